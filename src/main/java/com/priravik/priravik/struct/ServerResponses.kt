/*
 * Holds the plain answer types of the server, and IdentityRequirements also names where identity
 * is asked for. Most are either a success flag with a message and a result, or a wrapper around
 * one list. A success field that defaults to false reads as a failure when an object is built
 * without it.
 */
package com.priravik.priravik.struct

import app.trips.TripInfo
import tb.TicketMessage

// Small holders of the server's answers (TaxiApi). Gson fills them: field names are the JSON names.

class StringResponse(
    val success: Boolean? = null,
    val value: String? = null,
)

/**
 * Like SuccessMessageResponse, but with a separate title for the message.
 */
class SuccessDoubleMessageResponse(
    val success: Boolean = false,
    val title: String? = null,
    val message: String? = null,
)

/**
 * success with a message, and the computed price when there is one.
 */
class CalculateResponse(
    val success: Boolean = false,
    val message: String? = null,
    val price: Double? = null,
)

/**
 * The price of one tariff, keyed by tariffId.
 */
class TariffCalculateResponse(
    val tariffId: Int? = null,
    val price: Double? = null,
)

/**
 * The total plus its breakdown as key and display-text lines.
 */
class PriceDetails(
    val total: Double? = null,
    val items: List<KeyValue>? = null,
)

/**
 * tripId is the placed trip's id, and null when none was given.
 */
class MakeOrderResponse(
    val success: Boolean = false,
    val message: String? = null,
    val tripId: Long? = null,
)

/**
 * result and message are both free strings, with no fixed set of values in this code.
 */
class CodeResponse(
    val result: String? = null,
    val message: String? = null,
)

/**
 * Wraps the list of code channels offered for a login.
 */
class SendCodeTypes(
    val types: List<SendCodeType>? = null,
)

class ConfirmAuthKeyResponse(
    val success: Boolean = false,
    val message: String? = null,
)

class ActivatePromoCodeResponse(
    val success: Boolean = false,
    val message: String? = null,
)

/**
 * Its fields are var, so a profile can be edited in place.
 */
class ProfileResponse(
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
)

class Country(
    val id: Int? = null,
    val code: String? = null,
    val name: String? = null,
)

class AddressesResponse(
    val addresses: List<RoutePointResponse>? = null,
)

/**
 * The cancel reasons are key and display-text pairs.
 */
class CancelReasonsResponse(
    val success: Boolean = false,
    val message: String? = null,
    val reasons: List<KeyValue>? = null,
)

/**
 * The penalty amount, with the text shown about it.
 */
class CancelTripPenaltyInfo(
    val penalty: Double? = null,
    val message: String? = null,
)

/**
 * The result of speeding up a trip, with its new price when given.
 */
class SpeedUpResponse(
    val success: Boolean = false,
    val message: String? = null,
    val price: Double? = null,
)

class TripsResponse(
    val trips: List<TripInfo>? = null,
)

class Message(
    val id: Long? = null,
    val text: String? = null,
    val date: String? = null,
    val fromDriver: Boolean = false,
)

class Ticket(
    val id: Long = 0,
    val baseId: Int? = null,
    val title: String? = null,
)

class TicketsResponse(
    val tickets: List<Ticket>? = null,
)

class TicketMessagesResponse(
    val messages: List<TicketMessage>? = null,
)

class SendTicketResponse(
    val success: Boolean = false,
    val message: String? = null,
    val ticketId: Long? = null,
)

/**
 * A named phone number listed on the emergency screen.
 */
class EmergencyPhone(
    var name: String? = null,
    var phone: String? = null,
)

/**
 * The text of the emergency screen and its list of phones.
 */
class EmergencyScreen(
    val title: String? = null,
    val text: String? = null,
    val phones: List<EmergencyPhone>? = null,
)

/**
 * required defaults to false, so requirements built without the flag ask for nothing.
 */
class IdentityRequirements(
    val required: Boolean = false,
    val message: String? = null,
) {
    /** Where the identity is asked for. */
    enum class Place { ORDER, PAYMENT }
}

/**
 * lat and lon default to 0.0, not null. bearing stays null when unknown.
 */
class DriverPosition(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val bearing: Float? = null,
)

class JointTripInfo(
    val id: Long? = null,
    val reservedSeats: Int? = null,
)

/**
 * cacheGuid goes with the trips it was returned with.
 */
class SearchJointTripsResponse(
    val cacheGuid: String? = null,
    val trips: List<ShortJointTrip>? = null,
)

/**
 * A trip count together with its cacheGuid.
 */
class JointTripsCountResponse(
    val cacheGuid: String? = null,
    val count: Int? = null,
)

class SharePromoResponse(
    val text: String? = null,
    val url: String? = null,
)

class SharePromoResponseEx(
    val action: String? = null,
    val title: String? = null,
)

/**
 * One movement of the account balance, with a signed or plain sum as given.
 */
class AccountMovement(
    val id: Long? = null,
    val date: String? = null,
    val sum: Double? = null,
    val description: String? = null,
)

/**
 * The top-up methods as key and display-text pairs.
 */
class KasproTopUpMethodsList(
    val methods: List<KeyValue>? = null,
)

class ReplenishmentInfo(
    val text: String? = null,
)
