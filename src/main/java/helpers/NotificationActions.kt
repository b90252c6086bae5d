/*
 * Action strings for notification links. Supported.actions returns a new list of both on every
 * call, with OPEN_TRIP first and OPEN_CHAT second.
 */
package helpers

/** Intent actions that notifications put on the links they open. */
object NotificationActions {

    const val OPEN_TRIP = "com.priravik.action.OPEN_TRIP"
    const val OPEN_CHAT = "com.priravik.action.OPEN_CHAT"

    /** The actions a link activity passes on to the screen it opens. */
    object Supported {
        @JvmStatic
        fun actions(): List<String> = listOf(OPEN_TRIP, OPEN_CHAT)
    }
}
