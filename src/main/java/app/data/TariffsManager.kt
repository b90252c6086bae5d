package app.data

/** Keeps the tariffs the server sent. */
class TariffsManager
