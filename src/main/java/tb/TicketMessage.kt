package tb

/**
 * A message of a support ticket; sent with ticketId null it opens a new ticket of the given type.
 */
class TicketMessage(
    var ticketId: Long? = null,
    var tripId: Long? = null,
    var type: String? = null,
    var text: String? = null,
    var date: String? = null,
)
