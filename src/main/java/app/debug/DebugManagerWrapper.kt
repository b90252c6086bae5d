package app.debug

import debug.DebugManager

/** Holds the debug manager; its overrides stay off until a developer sets them. */
class DebugManagerWrapper(val debugManager: DebugManager? = DebugManager())
