package app.permissions

/** Hears when the user grants or refuses the cell permissions. */
interface CellPermissionListener
