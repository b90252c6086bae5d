package trips

/** Something the passenger tells about a trip. */
sealed class TripFieldsEvent {

    /** The passenger confirmed the driver and sends message to them. */
    class Confirm(val orderId: Long, val message: String) : TripFieldsEvent()
}
