/*
 * Declares the client's server API as one interface of suspend functions, so every call must be
 * made from a coroutine or another suspend function, and each call yields a typed response object
 * or plain value. A single OrderRequest value carries an order through calculation, creation,
 * confirmation, update, price details, tariff lookup and saving favorites. A trip is addressed by
 * a Long id across tracking, chat, cancellation, rating, receipts and tips. Many parameters are
 * nullable, so callers may pass null wherever a signature allows. Three members return Unit and
 * give the caller nothing to inspect.
 */
package com.priravik.priravik.api

import android.location.Location

import com.priravik.priravik.struct.AccountMovement
import com.priravik.priravik.struct.ActivatePromoCodeResponse
import com.priravik.priravik.struct.AddressesResponse
import com.priravik.priravik.struct.BankCard
import com.priravik.priravik.struct.CalculateResponse
import com.priravik.priravik.struct.CancelReasonsResponse
import com.priravik.priravik.struct.CancelTripPenaltyInfo
import com.priravik.priravik.struct.City
import com.priravik.priravik.struct.CodeResponse
import com.priravik.priravik.struct.ConfirmAuthKeyResponse
import com.priravik.priravik.struct.Country
import com.priravik.priravik.struct.CountryInfo
import com.priravik.priravik.struct.DriverPosition
import com.priravik.priravik.struct.EmergencyPhone
import com.priravik.priravik.struct.EmergencyScreen
import com.priravik.priravik.struct.IdentityRequirements
import com.priravik.priravik.struct.JointTripInfo
import com.priravik.priravik.struct.JointTripsCountResponse
import com.priravik.priravik.struct.KasproTopUpMethodsList
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.MakeOrderResponse
import com.priravik.priravik.struct.Message
import com.priravik.priravik.struct.Option
import com.priravik.priravik.struct.PaymentMethod
import com.priravik.priravik.struct.PriceDetails
import com.priravik.priravik.struct.ProfileResponse
import com.priravik.priravik.struct.PushMessage
import com.priravik.priravik.struct.ReplenishmentInfo
import com.priravik.priravik.struct.RoutePointResponse
import com.priravik.priravik.struct.SearchJointTripsResponse
import com.priravik.priravik.struct.SendCodeType
import com.priravik.priravik.struct.SendCodeTypes
import com.priravik.priravik.struct.SendTicketResponse
import com.priravik.priravik.struct.ServiceItem
import com.priravik.priravik.struct.SharePromoResponse
import com.priravik.priravik.struct.SharePromoResponseEx
import com.priravik.priravik.struct.SpeedUpResponse
import com.priravik.priravik.struct.StringResponse
import com.priravik.priravik.struct.SuccessDoubleMessageResponse
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.TariffCalculateResponse
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.TicketMessagesResponse
import com.priravik.priravik.struct.TicketsResponse
import com.priravik.priravik.struct.TrackOrder
import com.priravik.priravik.struct.TripsResponse
import com.priravik.priravik.struct.User
import com.priravik.priravik.struct.debt.DebtDetailsResponse
import com.priravik.priravik.struct.debt.DebtInfoResponse
import com.priravik.priravik.struct.kaspro.KasproAccount
import com.priravik.priravik.struct.status.CallTypesResponse

import tb.OrderRequest
import payments.PaymentResponse
import tb.RoutePoint2
import tb.TicketMessage

import settings.SettingsResponse

import hello.SignInResult

/**
 * Server API of the client application.
 */
interface TaxiApi {

    /**
     * Takes no arguments, so it must act on whatever session the caller already holds.
     */
    suspend fun logout(): SuccessMessageResponse

    /**
     * @param account User's account
     * @param reason Reason of the request
     * @param lastError Error which occurred during the previous attempt
     */
    suspend fun hello(account: User, reason: String? = null, lastError: Exception? = null): SignInResult

    /**
     * Returns Unit, so the caller cannot read a server reply. Every parameter is nullable, which
     * means a null token or null identifiers are accepted at the type level.
     */
    suspend fun sendPushToken(
            token: String?, advertId: String?, appsFlyerUserId: String?, reason: String?, message: String?
    )

    /**
     * All four parameters are nullable, so a call can compile with a missing user, auth type,
     * token or code.
     */
    suspend fun confirmAuthKey(
            user: User?, authType: String?, token: String?, code: String?
    ): ConfirmAuthKeyResponse

    /**
     * The trip id is nullable, so a price can be calculated from the OrderRequest alone.
     * getPriceDetails takes the same pair of arguments.
     */
    suspend fun calculate(tripId: Long?, order: OrderRequest): CalculateResponse

    /**
     * Same signature and return type as createOrder, so callers tell the two apart only by name.
     */
    suspend fun makeOrder(order: OrderRequest): MakeOrderResponse

    suspend fun createOrder(order: OrderRequest): MakeOrderResponse

    /**
     * Unlike makeOrder and createOrder, this needs a non-null trip id as well as the full
     * OrderRequest. updateOrder takes the same pair.
     */
    suspend fun confirmOrder(tripId: Long, order: OrderRequest): SuccessMessageResponse

    suspend fun updateOrder(tripId: Long, order: OrderRequest): SuccessMessageResponse

    /**
     * The list is nullable, so null and an empty list are distinct arguments.
     */
    suspend fun setTripServices(tripId: Long, services: List<Option>?): SuccessMessageResponse

    /**
     * The CalculateAction argument selects the calculation. The result is a list, which may hold
     * one entry per tariff.
     */
    suspend fun getTariffs(action: CalculateAction, orderParams: OrderRequest): List<TariffCalculateResponse>

    suspend fun getTrackOrder(tripId: Long): TrackOrder

    /**
     * favoriteId defaults to null, so getFavorites() can be called with no arguments.
     */
    suspend fun getFavorites(favoriteId: Int? = null): List<Template>

    /**
     * Takes an OrderRequest, while getFavorites returns Template objects, so the saved type and
     * the read type differ.
     */
    suspend fun saveFavorite(favorite: OrderRequest): SuccessMessageResponse

    /**
     * Uses an Int id, whereas moveFavorite takes Long ids for the same favorites.
     */
    suspend fun deleteFavorite(id: Int): SuccessMessageResponse

    /**
     * All three arguments are nullable, so a city can be requested by place id, by coordinates, or
     * by both.
     */
    suspend fun getCity(placeId: Int?, latitude: Double?, longitude: Double?): City

    /**
     * The coordinates are nullable here but non-null in findAddresses.
     */
    suspend fun getPointByCoordinates(latitude: Double?, longitude: Double?): RoutePointResponse

    suspend fun getHouseNumbers(addressId: Int?, streetId: Int?, house: String?): List<String>

    /**
     * tariffIds is passed as a single String, unlike getPaymentMethods, which takes a List<Int>.
     * pointIndex and voiceSearch are required.
     */
    suspend fun searchAddresses(
            pointIndex: Int,
            query: String?,
            placeId: Int?,
            voiceSearch: Boolean,
            tariffIds: String?,
            poiCategory: String?,
            orderGuid: String?
    ): List<RoutePointResponse>

    /**
     * lat and lon are non-null here, so a call always carries a position. forNewMap is a required
     * flag.
     */
    suspend fun findAddresses(
            lat: Double,
            lon: Double,
            pointIndex: Int,
            osmId: Long?,
            dbId: Long?,
            street: String?,
            house: String?,
            distanceToClosestObject: Int?,
            tariffIds: String?,
            poiCategory: String?,
            orderGuid: String?,
            forNewMap: Boolean
    ): AddressesResponse

    suspend fun confirmCode(code: String?): SuccessMessageResponse

    /**
     * Returns a bare String rather than a response wrapper.
     */
    suspend fun getTariffCode(tariffClass: Int, carrierId: Int): String

    suspend fun getTripMessages(tripId: Long): List<Message>

    suspend fun sendTripMessage(tripId: Long, text: String): SuccessMessageResponse

    /**
     * Every argument is nullable, including the trip id.
     */
    suspend fun updateTip(id: Long?, type: String?, value: Int?): SuccessMessageResponse

    suspend fun getPriceDetails(tripId: Long?, order: OrderRequest): PriceDetails

    suspend fun getLocalizedString(locale: String?, prefix: String?, code: String?): StringResponse

    suspend fun getTicketMessages(ticketId: Long): TicketMessagesResponse

    suspend fun sendTicketMessage(message: TicketMessage): SendTicketResponse

    /**
     * Both values are non-null Strings, so the type does not fix any date format.
     */
    suspend fun confirmIdentification(cpf: String, dateBirth: String): SuccessMessageResponse

    /**
     * Unlike cancelOrder, this carries a nullable status code and a nullable KeyValue reason.
     */
    suspend fun cancelTripWithReason(tripId: Long, statusCode: String?, reason: KeyValue?): SuccessMessageResponse

    suspend fun addCallLog(tripId: Long, contactType: String, callType: String): SuccessMessageResponse

    suspend fun getTickets(tripId: Long?): TicketsResponse

    /**
     * Takes an untyped map of Any? values, so its keys and value types go unchecked at compile
     * time.
     */
    suspend fun getPushMessage(params: Map<String, Any?>): PushMessage

    /**
     * Takes a PushMessage, such as one returned by getPushMessage, together with nullable status
     * and button strings.
     */
    suspend fun sendPushAction(pushMessage: PushMessage, status: String?, buttonType: String?): SuccessMessageResponse

    suspend fun saveEmergencyPhone(emergencyPhone: EmergencyPhone): SuccessMessageResponse

    suspend fun sendEmergencyMessage(tripId: Long): SuccessMessageResponse

    /**
     * Shares its parameter list with getJointTripsCount, so the same route, date and cacheGuid can
     * be passed to both calls.
     */
    suspend fun searchJointTrips(
            from: RoutePoint2?,
            to: RoutePoint2?,
            date: String?,
            cacheGuid: String?,
    ): SearchJointTripsResponse

    suspend fun getJointTripsCount(
            from: RoutePoint2?,
            to: RoutePoint2?,
            date: String?,
            cacheGuid: String?,
    ): JointTripsCountResponse

    suspend fun getSettings(): SettingsResponse

    suspend fun getKeyValues(): List<KeyValue>

    suspend fun completeTrip(tripId: Long): SuccessMessageResponse

    /**
     * The account id is an Int, and the result uses the same PaymentResponse type as createPayment
     * and getCardBinding.
     */
    suspend fun getBalance(accountId: Int): PaymentResponse

    /**
     * The sum is passed as a String, so the caller decides how the amount is formatted.
     */
    suspend fun createPayment(sum: String, guid: String): PaymentResponse

    suspend fun getCancelReasons(tripId: Long): CancelReasonsResponse

    /**
     * keys is a nullable Set, so duplicate keys collapse before the call is made.
     */
    suspend fun rateTrip(tripId: Long, like: Boolean, keys: Set<String>?, comment: String?): SuccessMessageResponse

    suspend fun rateTicket(ticketId: Long, baseId: Int, rating: String): SuccessMessageResponse

    /**
     * Returns SuccessDoubleMessageResponse, unlike most mutating calls, which return
     * SuccessMessageResponse.
     */
    suspend fun sendReceiptByEmail(tripId: Long, email: String): SuccessDoubleMessageResponse

    suspend fun shareTrip(tripId: Long): SuccessMessageResponse

    /**
     * archiveOrderDate is nullable. getTripsByArchiveDate adds a required trip id to the same
     * value.
     */
    suspend fun getArchivedTrips(archiveOrderDate: Long?): TripsResponse

    suspend fun getTripsByArchiveDate(tripId: Long, archiveOrderDate: Long?): TripsResponse

    suspend fun getCountries(): List<Country>

    suspend fun getCountryInfos(): List<CountryInfo>

    suspend fun getSendCodeTypes(user: User?): SendCodeTypes

    /**
     * phone is required while user and type are nullable. lastFirebaseError passes on the previous
     * failure, much as hello does with lastError.
     */
    suspend fun sendAuthCode(
            user: User?, phone: String, type: SendCodeType.Kind?, isDefault: Boolean, lastFirebaseError: Throwable?
    ): CodeResponse

    suspend fun getSuggestionTexts(): List<String>

    /**
     * The price is a Double, so it carries no currency or rounding rule at the type level.
     */
    suspend fun offerPrice(tripId: Long, price: Double): SuccessMessageResponse

    suspend fun acceptOffer(tripId: Long, offerId: String): SuccessMessageResponse

    suspend fun rejectOffer(tripId: Long, offerId: String): SuccessMessageResponse

    suspend fun profile(): ProfileResponse

    /**
     * Takes the same ProfileResponse type that profile() returns, so a fetched profile can be
     * edited and sent back.
     */
    suspend fun saveProfile(profileUserData: ProfileResponse, forceRequiredFields: Boolean): SuccessMessageResponse

    suspend fun activatePromoCode(code: String): ActivatePromoCodeResponse

    suspend fun activateAccount(): SuccessMessageResponse

    suspend fun deleteAccount(): SuccessMessageResponse

    /**
     * Returns Unit. The two timestamps are Long values and the response code is an Int.
     */
    suspend fun sendInstallReferrer(
            installReferrer: String,
            installBeginTimestamp: Long,
            referrerClickTimestamp: Long,
            referrerResponseCode: Int,
            advertId: String?,
            appsFlyerUserId: String?
    )

    suspend fun confirmEmail(confirmationCode: String): SuccessMessageResponse

    suspend fun updateContact(name: String, phone: String): SuccessMessageResponse

    suspend fun cancelOrder(tripId: Long): SuccessMessageResponse

    // ---------------------------------------------------------------------------------------------
    // SpeedUP
    // ---------------------------------------------------------------------------------------------
    suspend fun getSpeedUpInfo(id: Long?): SpeedUpResponse

    /**
     * Takes the same nullable id as getSpeedUpInfo.
     */
    suspend fun speedUpOrder(id: Long?): SuccessMessageResponse

    /**
     * Both the id and the code are nullable.
     */
    suspend fun getCancelPenalty(id: Long?, code: String?): CancelTripPenaltyInfo

    suspend fun getSharePromoList(): List<SharePromoResponseEx>

    suspend fun getShareUrl(action: String): String

    /**
     * Takes an android Location rather than separate coordinates. The tariff id is nullable.
     */
    suspend fun getDriverPositions(point: Location, tariffId: Int?): List<DriverPosition>

    /**
     * Both the id and the seat count are nullable.
     */
    suspend fun setReservedSeats(id: Long?, reservedSeats: Int?): SuccessMessageResponse

    suspend fun getSharePromo(): SharePromoResponse

    suspend fun getDebtInfo(): DebtInfoResponse

    suspend fun getDebtDetails(): DebtDetailsResponse

    suspend fun getServiceList(): List<ServiceItem>

    suspend fun getKasproAccount(): KasproAccount

    suspend fun getKasproProfile(): KasproAccount

    /**
     * Returns the same KasproAccount type as getKasproAccount and getKasproProfile. Both name
     * parts are nullable.
     */
    suspend fun registerKaspro(name: String?, surname: String?): KasproAccount

    suspend fun getAccountMovements(accountId: Int): List<AccountMovement>

    suspend fun getKasproTopUpMethods(): KasproTopUpMethodsList

    suspend fun getReplenishmentInfo(): ReplenishmentInfo

    /**
     * sipActive is required, while place is nullable.
     */
    suspend fun getCallTypes(tripId: Long, sipActive: Boolean, place: String?): CallTypesResponse

    suspend fun getEmergencyScreen(): EmergencyScreen

    /**
     * The argument is the nested IdentityRequirements.Place type.
     */
    suspend fun getIdentityRequirements(place: IdentityRequirements.Place): IdentityRequirements

    /**
     * The type accepts an empty list.
     */
    suspend fun deleteTripsByIds(ids: List<Long>): SuccessMessageResponse

    /**
     * Returns Unit, so the caller cannot confirm that the event was recorded.
     */
    suspend fun sendTripEvent(tripId: Long, type: String)

    /**
     * Takes Long ids, unlike deleteFavorite, which takes an Int.
     */
    suspend fun moveFavorite(favoriteId: Long, targetFavoriteId: Long): SuccessMessageResponse

    suspend fun getJointTripInfo(id: Long?): JointTripInfo

    /**
     * Both the id and the code are nullable.
     */
    suspend fun redeemCode(id: Long?, code: String?): SuccessMessageResponse

    suspend fun getBankCards(accountId: Int): List<BankCard>

    /**
     * bindingId is non-null here but nullable in unbindCard.
     */
    suspend fun getCardBinding(accountId: Int, bindingId: Long): PaymentResponse

    suspend fun unbindCard(accountId: Int, bindingId: Long?): SuccessMessageResponse

    /**
     * The trip id is nullable, but selectedTariffs must be a list, even if that list is empty.
     */
    suspend fun getPaymentMethods(tripId: Long?, selectedTariffs: List<Int>): List<PaymentMethod>
    // ---------------------------------------------------------------------------------------------
}
