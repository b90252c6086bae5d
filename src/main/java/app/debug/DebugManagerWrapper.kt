package app.debug

import debug.DebugManager

/** Holds the debug manager, which only debug builds have. */
class DebugManagerWrapper(val debugManager: DebugManager? = null)
