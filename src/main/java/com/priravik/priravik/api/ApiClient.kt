/*
 * Turns each TaxiApi call into a blocking OkHttp POST that runs on the IO dispatcher. call gathers
 * the named parameters. post serializes them with one shared Gson into a UTF-8 JSON body, sends it
 * and returns the response text. call then decodes that text into the reified return type, and
 * skips decoding when the type is Unit. Parameter names are copied into the body as written and in
 * the same order, so renaming a pair changes what the server receives.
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

import app.remote.RemoteServiceSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.io.IOException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The one implementation of TaxiApi: each member is a POST to `<baseUrl>/<memberName>` whose body is a JSON object
 * of the parameters by name; the answer is decoded into the member's declared type. An HTTP error or an
 * unreachable server throws to the caller.
 */
class ApiClient(private val okHttpClient: OkHttpClient, private val settings: RemoteServiceSettings) : TaxiApi {

    /**
     * Throwables are written as their toString text rather than field by field, so an IOException
     * with message timeout becomes "java.io.IOException: timeout". The adapter is registered for
     * the whole hierarchy, so every subclass takes this path, such as the Exception passed to
     * hello.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeHierarchyAdapter(Throwable::class.java, JsonSerializer<Throwable> { e, _, _ -> JsonPrimitive(e.toString()) })
        .create()

    /**
     * Blocks: execute waits for the reply on the calling thread. Only call uses this method, and
     * always inside Dispatchers.IO.
     */
    private fun post(name: String, params: Array<out Pair<String, Any?>>): String {
        // Trailing slashes of baseUrl are dropped before one is added, so a base of "api/" or
        // "api" both give "api/logout" for logout. The map keeps the pairs in order, and a
        // repeated name would keep only its last value. Null values are left out of the body,
        // because this Gson does not serialize nulls.
        val request = Request.Builder()
            .url(settings.baseUrl.trimEnd('/') + "/" + name)
            .post(gson.toJson(params.toMap()).toRequestBody(JSON))
            .build()
        // use closes the response on every path, including the throw for a non-2xx status. For
        // example, a 404 on getCity throws IOException("HTTP 404 from getCity").
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $name")
            // Reads the whole body into memory as one string; a null body throws through !!.
            return response.body!!.string()
        }
    }

    /**
     * javaType is experimental in the standard library, so it needs this opt-in. The function is
     * inline and reified so that each caller's declared return type, generic arguments included,
     * reaches the decoder.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private suspend inline fun <reified T> call(name: String, vararg params: Pair<String, Any?>): T =
        withContext(Dispatchers.IO) {
            // Both the request and the decoding run on Dispatchers.IO, so callers may suspend here
            // from the main thread.
            val body = post(name, params)
            // typeOf keeps generic arguments, so List<Template> decodes into Template objects
            // rather than generic maps. A Unit return skips parsing, so that body is read and then
            // discarded.
            if (T::class == Unit::class) Unit as T else gson.fromJson<T>(body, typeOf<T>().javaType)
        }

    /**
     * Has no parameters, so the empty object {} is posted to logout.
     */
    override suspend fun logout(): SuccessMessageResponse = call("logout")
    /**
     * lastError is sent as its toString text. A null reason or a null error is simply absent from
     * the body.
     */
    override suspend fun hello(account: User, reason: String?, lastError: Exception?): SignInResult = call("hello", "account" to account, "reason" to reason, "lastError" to lastError)
    /**
     * Returns Unit, so the reply must still be 2xx, but its body is never decoded.
     */
    override suspend fun sendPushToken(token: String?, advertId: String?, appsFlyerUserId: String?, reason: String?, message: String?) = call<Unit>("sendPushToken", "token" to token, "advertId" to advertId, "appsFlyerUserId" to appsFlyerUserId, "reason" to reason, "message" to message)
    override suspend fun confirmAuthKey(user: User?, authType: String?, token: String?, code: String?): ConfirmAuthKeyResponse = call("confirmAuthKey", "user" to user, "authType" to authType, "token" to token, "code" to code)
    /**
     * A null tripId is omitted, so the body becomes {"order":{...}} with only the order's own
     * fields.
     */
    override suspend fun calculate(tripId: Long?, order: OrderRequest): CalculateResponse = call("calculate", "tripId" to tripId, "order" to order)
    override suspend fun makeOrder(order: OrderRequest): MakeOrderResponse = call("makeOrder", "order" to order)
    /**
     * Takes the same request shape as makeOrder but posts it to createOrder. Both decode into
     * MakeOrderResponse.
     */
    override suspend fun createOrder(order: OrderRequest): MakeOrderResponse = call("createOrder", "order" to order)
    /**
     * tripId is a Long and goes into the JSON as a plain number, e.g. {"tripId":42,"order":{...}}.
     */
    override suspend fun confirmOrder(tripId: Long, order: OrderRequest): SuccessMessageResponse = call("confirmOrder", "tripId" to tripId, "order" to order)
    override suspend fun updateOrder(tripId: Long, order: OrderRequest): SuccessMessageResponse = call("updateOrder", "tripId" to tripId, "order" to order)
    /**
     * A null services list is omitted rather than sent as an empty array.
     */
    override suspend fun setTripServices(tripId: Long, services: List<Option>?): SuccessMessageResponse = call("setTripServices", "tripId" to tripId, "services" to services)
    override suspend fun getTariffs(action: CalculateAction, orderParams: OrderRequest): List<TariffCalculateResponse> = call("getTariffs", "action" to action, "orderParams" to orderParams)
    override suspend fun getTrackOrder(tripId: Long): TrackOrder = call("getTrackOrder", "tripId" to tripId)
    /**
     * A null favoriteId leaves the body as {}.
     */
    override suspend fun getFavorites(favoriteId: Int?): List<Template> = call("getFavorites", "favoriteId" to favoriteId)
    override suspend fun saveFavorite(favorite: OrderRequest): SuccessMessageResponse = call("saveFavorite", "favorite" to favorite)
    override suspend fun deleteFavorite(id: Int): SuccessMessageResponse = call("deleteFavorite", "id" to id)
    /**
     * placeId and the coordinates may each be null, and each null is dropped, so getCity(null,
     * 1.5, 2.5) posts {"latitude":1.5,"longitude":2.5}.
     */
    override suspend fun getCity(placeId: Int?, latitude: Double?, longitude: Double?): City = call("getCity", "placeId" to placeId, "latitude" to latitude, "longitude" to longitude)
    override suspend fun getPointByCoordinates(latitude: Double?, longitude: Double?): RoutePointResponse = call("getPointByCoordinates", "latitude" to latitude, "longitude" to longitude)
    override suspend fun getHouseNumbers(addressId: Int?, streetId: Int?, house: String?): List<String> = call("getHouseNumbers", "addressId" to addressId, "streetId" to streetId, "house" to house)
    /**
     * voiceSearch and pointIndex are non-null, so they always appear in the body. The query and
     * the other filters appear only when set.
     */
    override suspend fun searchAddresses(pointIndex: Int, query: String?, placeId: Int?, voiceSearch: Boolean, tariffIds: String?, poiCategory: String?, orderGuid: String?): List<RoutePointResponse> = call("searchAddresses", "pointIndex" to pointIndex, "query" to query, "placeId" to placeId, "voiceSearch" to voiceSearch, "tariffIds" to tariffIds, "poiCategory" to poiCategory, "orderGuid" to orderGuid)
    /**
     * Sends up to twelve fields. lat, lon, pointIndex and forNewMap are non-null and always sent;
     * the other eight appear only when non-null.
     */
    override suspend fun findAddresses(lat: Double, lon: Double, pointIndex: Int, osmId: Long?, dbId: Long?, street: String?, house: String?, distanceToClosestObject: Int?, tariffIds: String?, poiCategory: String?, orderGuid: String?, forNewMap: Boolean): AddressesResponse = call("findAddresses", "lat" to lat, "lon" to lon, "pointIndex" to pointIndex, "osmId" to osmId, "dbId" to dbId, "street" to street, "house" to house, "distanceToClosestObject" to distanceToClosestObject, "tariffIds" to tariffIds, "poiCategory" to poiCategory, "orderGuid" to orderGuid, "forNewMap" to forNewMap)
    override suspend fun confirmCode(code: String?): SuccessMessageResponse = call("confirmCode", "code" to code)
    /**
     * The reply is decoded by Gson into a String, so a JSON string literal "\"T1\"" yields T1.
     */
    override suspend fun getTariffCode(tariffClass: Int, carrierId: Int): String = call("getTariffCode", "tariffClass" to tariffClass, "carrierId" to carrierId)
    override suspend fun getTripMessages(tripId: Long): List<Message> = call("getTripMessages", "tripId" to tripId)
    override suspend fun sendTripMessage(tripId: Long, text: String): SuccessMessageResponse = call("sendTripMessage", "tripId" to tripId, "text" to text)
    /**
     * All three parameters may be null; updateTip(null, null, null) posts the empty object {}.
     */
    override suspend fun updateTip(id: Long?, type: String?, value: Int?): SuccessMessageResponse = call("updateTip", "id" to id, "type" to type, "value" to value)
    override suspend fun getPriceDetails(tripId: Long?, order: OrderRequest): PriceDetails = call("getPriceDetails", "tripId" to tripId, "order" to order)
    override suspend fun getLocalizedString(locale: String?, prefix: String?, code: String?): StringResponse = call("getLocalizedString", "locale" to locale, "prefix" to prefix, "code" to code)
    override suspend fun getTicketMessages(ticketId: Long): TicketMessagesResponse = call("getTicketMessages", "ticketId" to ticketId)
    override suspend fun sendTicketMessage(message: TicketMessage): SendTicketResponse = call("sendTicketMessage", "message" to message)
    /**
     * Both values are sent exactly as the caller gives them, with no formatting here.
     */
    override suspend fun confirmIdentification(cpf: String, dateBirth: String): SuccessMessageResponse = call("confirmIdentification", "cpf" to cpf, "dateBirth" to dateBirth)
    override suspend fun cancelTripWithReason(tripId: Long, statusCode: String?, reason: KeyValue?): SuccessMessageResponse = call("cancelTripWithReason", "tripId" to tripId, "statusCode" to statusCode, "reason" to reason)
    override suspend fun addCallLog(tripId: Long, contactType: String, callType: String): SuccessMessageResponse = call("addCallLog", "tripId" to tripId, "contactType" to contactType, "callType" to callType)
    override suspend fun getTickets(tripId: Long?): TicketsResponse = call("getTickets", "tripId" to tripId)
    /**
     * The map is nested under the key params, so {"a":1} is sent as {"params":{"a":1}}. Null
     * values inside it are dropped too.
     */
    override suspend fun getPushMessage(params: Map<String, Any?>): PushMessage = call("getPushMessage", "params" to params)
    /**
     * The whole PushMessage is nested under pushMessage; a null status or buttonType is left out.
     */
    override suspend fun sendPushAction(pushMessage: PushMessage, status: String?, buttonType: String?): SuccessMessageResponse = call("sendPushAction", "pushMessage" to pushMessage, "status" to status, "buttonType" to buttonType)
    override suspend fun saveEmergencyPhone(emergencyPhone: EmergencyPhone): SuccessMessageResponse = call("saveEmergencyPhone", "emergencyPhone" to emergencyPhone)
    override suspend fun sendEmergencyMessage(tripId: Long): SuccessMessageResponse = call("sendEmergencyMessage", "tripId" to tripId)
    /**
     * from and to are nested as JSON objects. A null one is omitted, like a null date or
     * cacheGuid.
     */
    override suspend fun searchJointTrips(from: RoutePoint2?, to: RoutePoint2?, date: String?, cacheGuid: String?): SearchJointTripsResponse = call("searchJointTrips", "from" to from, "to" to to, "date" to date, "cacheGuid" to cacheGuid)
    override suspend fun getJointTripsCount(from: RoutePoint2?, to: RoutePoint2?, date: String?, cacheGuid: String?): JointTripsCountResponse = call("getJointTripsCount", "from" to from, "to" to to, "date" to date, "cacheGuid" to cacheGuid)
    override suspend fun getSettings(): SettingsResponse = call("getSettings")
    override suspend fun getKeyValues(): List<KeyValue> = call("getKeyValues")
    override suspend fun completeTrip(tripId: Long): SuccessMessageResponse = call("completeTrip", "tripId" to tripId)
    override suspend fun getBalance(accountId: Int): PaymentResponse = call("getBalance", "accountId" to accountId)
    /**
     * sum travels as a string, so its decimal form is exactly what the caller built, e.g. "10.50"
     * stays "10.50".
     */
    override suspend fun createPayment(sum: String, guid: String): PaymentResponse = call("createPayment", "sum" to sum, "guid" to guid)
    override suspend fun getCancelReasons(tripId: Long): CancelReasonsResponse = call("getCancelReasons", "tripId" to tripId)
    /**
     * keys is written as a JSON array in the set's iteration order. rateTrip(7, true,
     * setOf("fast"), null) posts {"tripId":7,"like":true,"keys":["fast"]}, and the null comment is
     * dropped.
     */
    override suspend fun rateTrip(tripId: Long, like: Boolean, keys: Set<String>?, comment: String?): SuccessMessageResponse = call("rateTrip", "tripId" to tripId, "like" to like, "keys" to keys, "comment" to comment)
    /**
     * Each value keeps its JSON kind: rateTicket(9, 2, "5") posts
     * {"ticketId":9,"baseId":2,"rating":"5"}.
     */
    override suspend fun rateTicket(ticketId: Long, baseId: Int, rating: String): SuccessMessageResponse = call("rateTicket", "ticketId" to ticketId, "baseId" to baseId, "rating" to rating)
    override suspend fun sendReceiptByEmail(tripId: Long, email: String): SuccessDoubleMessageResponse = call("sendReceiptByEmail", "tripId" to tripId, "email" to email)
    override suspend fun shareTrip(tripId: Long): SuccessMessageResponse = call("shareTrip", "tripId" to tripId)
    /**
     * A null archiveOrderDate is omitted, so getArchivedTrips(null) posts {}.
     */
    override suspend fun getArchivedTrips(archiveOrderDate: Long?): TripsResponse = call("getArchivedTrips", "archiveOrderDate" to archiveOrderDate)
    override suspend fun getTripsByArchiveDate(tripId: Long, archiveOrderDate: Long?): TripsResponse = call("getTripsByArchiveDate", "tripId" to tripId, "archiveOrderDate" to archiveOrderDate)
    override suspend fun getCountries(): List<Country> = call("getCountries")
    override suspend fun getCountryInfos(): List<CountryInfo> = call("getCountryInfos")
    override suspend fun getSendCodeTypes(user: User?): SendCodeTypes = call("getSendCodeTypes", "user" to user)
    /**
     * lastFirebaseError goes through the Throwable adapter as one string. phone and isDefault are
     * always present; user, type and the error only when non-null.
     */
    override suspend fun sendAuthCode(user: User?, phone: String, type: SendCodeType.Kind?, isDefault: Boolean, lastFirebaseError: Throwable?): CodeResponse = call("sendAuthCode", "user" to user, "phone" to phone, "type" to type, "isDefault" to isDefault, "lastFirebaseError" to lastFirebaseError)
    override suspend fun getSuggestionTexts(): List<String> = call("getSuggestionTexts")
    /**
     * price is a Double, so 150.0 is written as 150.0 in the body.
     */
    override suspend fun offerPrice(tripId: Long, price: Double): SuccessMessageResponse = call("offerPrice", "tripId" to tripId, "price" to price)
    /**
     * offerId is a string while tripId is a number: acceptOffer(5, "a1") posts
     * {"tripId":5,"offerId":"a1"}.
     */
    override suspend fun acceptOffer(tripId: Long, offerId: String): SuccessMessageResponse = call("acceptOffer", "tripId" to tripId, "offerId" to offerId)
    override suspend fun rejectOffer(tripId: Long, offerId: String): SuccessMessageResponse = call("rejectOffer", "tripId" to tripId, "offerId" to offerId)
    override suspend fun profile(): ProfileResponse = call("profile")
    /**
     * The whole profile is nested under profileUserData. forceRequiredFields always appears, as
     * true or false.
     */
    override suspend fun saveProfile(profileUserData: ProfileResponse, forceRequiredFields: Boolean): SuccessMessageResponse = call("saveProfile", "profileUserData" to profileUserData, "forceRequiredFields" to forceRequiredFields)
    override suspend fun activatePromoCode(code: String): ActivatePromoCodeResponse = call("activatePromoCode", "code" to code)
    override suspend fun activateAccount(): SuccessMessageResponse = call("activateAccount")
    override suspend fun deleteAccount(): SuccessMessageResponse = call("deleteAccount")
    /**
     * Returns Unit, so only the HTTP status matters. installReferrer and the three numeric values
     * are always sent; advertId and appsFlyerUserId only when non-null.
     */
    override suspend fun sendInstallReferrer(installReferrer: String, installBeginTimestamp: Long, referrerClickTimestamp: Long, referrerResponseCode: Int, advertId: String?, appsFlyerUserId: String?) = call<Unit>("sendInstallReferrer", "installReferrer" to installReferrer, "installBeginTimestamp" to installBeginTimestamp, "referrerClickTimestamp" to referrerClickTimestamp, "referrerResponseCode" to referrerResponseCode, "advertId" to advertId, "appsFlyerUserId" to appsFlyerUserId)
    override suspend fun confirmEmail(confirmationCode: String): SuccessMessageResponse = call("confirmEmail", "confirmationCode" to confirmationCode)
    override suspend fun updateContact(name: String, phone: String): SuccessMessageResponse = call("updateContact", "name" to name, "phone" to phone)
    override suspend fun cancelOrder(tripId: Long): SuccessMessageResponse = call("cancelOrder", "tripId" to tripId)
    /**
     * A null id makes the body {}.
     */
    override suspend fun getSpeedUpInfo(id: Long?): SpeedUpResponse = call("getSpeedUpInfo", "id" to id)
    override suspend fun speedUpOrder(id: Long?): SuccessMessageResponse = call("speedUpOrder", "id" to id)
    override suspend fun getCancelPenalty(id: Long?, code: String?): CancelTripPenaltyInfo = call("getCancelPenalty", "id" to id, "code" to code)
    override suspend fun getSharePromoList(): List<SharePromoResponseEx> = call("getSharePromoList")
    /**
     * Decoded into a String in the same way as getTariffCode.
     */
    override suspend fun getShareUrl(action: String): String = call("getShareUrl", "action" to action)
    /**
     * point is handed to Gson as is and nested under point; tariffId is omitted when null.
     */
    override suspend fun getDriverPositions(point: Location, tariffId: Int?): List<DriverPosition> = call("getDriverPositions", "point" to point, "tariffId" to tariffId)
    /**
     * Both values may be null; setReservedSeats(8, 2) posts {"id":8,"reservedSeats":2}.
     */
    override suspend fun setReservedSeats(id: Long?, reservedSeats: Int?): SuccessMessageResponse = call("setReservedSeats", "id" to id, "reservedSeats" to reservedSeats)
    override suspend fun getSharePromo(): SharePromoResponse = call("getSharePromo")
    override suspend fun getDebtInfo(): DebtInfoResponse = call("getDebtInfo")
    override suspend fun getDebtDetails(): DebtDetailsResponse = call("getDebtDetails")
    override suspend fun getServiceList(): List<ServiceItem> = call("getServiceList")
    override suspend fun getKasproAccount(): KasproAccount = call("getKasproAccount")
    override suspend fun getKasproProfile(): KasproAccount = call("getKasproProfile")
    /**
     * A null name or surname is left out of the body.
     */
    override suspend fun registerKaspro(name: String?, surname: String?): KasproAccount = call("registerKaspro", "name" to name, "surname" to surname)
    override suspend fun getAccountMovements(accountId: Int): List<AccountMovement> = call("getAccountMovements", "accountId" to accountId)
    override suspend fun getKasproTopUpMethods(): KasproTopUpMethodsList = call("getKasproTopUpMethods")
    override suspend fun getReplenishmentInfo(): ReplenishmentInfo = call("getReplenishmentInfo")
    /**
     * tripId and sipActive always appear; place appears only when non-null.
     */
    override suspend fun getCallTypes(tripId: Long, sipActive: Boolean, place: String?): CallTypesResponse = call("getCallTypes", "tripId" to tripId, "sipActive" to sipActive, "place" to place)
    override suspend fun getEmergencyScreen(): EmergencyScreen = call("getEmergencyScreen")
    override suspend fun getIdentityRequirements(place: IdentityRequirements.Place): IdentityRequirements = call("getIdentityRequirements", "place" to place)
    /**
     * ids is sent as a JSON array of numbers, so listOf(3L, 4L) becomes "ids":[3,4], and an empty
     * list sends [].
     */
    override suspend fun deleteTripsByIds(ids: List<Long>): SuccessMessageResponse = call("deleteTripsByIds", "ids" to ids)
    /**
     * Returns Unit, so the reply only has to carry a 2xx status.
     */
    override suspend fun sendTripEvent(tripId: Long, type: String) = call<Unit>("sendTripEvent", "tripId" to tripId, "type" to type)
    /**
     * Both ids are non-null Longs, so both always appear in the body.
     */
    override suspend fun moveFavorite(favoriteId: Long, targetFavoriteId: Long): SuccessMessageResponse = call("moveFavorite", "favoriteId" to favoriteId, "targetFavoriteId" to targetFavoriteId)
    override suspend fun getJointTripInfo(id: Long?): JointTripInfo = call("getJointTripInfo", "id" to id)
    override suspend fun redeemCode(id: Long?, code: String?): SuccessMessageResponse = call("redeemCode", "id" to id, "code" to code)
    override suspend fun getBankCards(accountId: Int): List<BankCard> = call("getBankCards", "accountId" to accountId)
    override suspend fun getCardBinding(accountId: Int, bindingId: Long): PaymentResponse = call("getCardBinding", "accountId" to accountId, "bindingId" to bindingId)
    /**
     * A null bindingId is dropped, so the body then holds only accountId.
     */
    override suspend fun unbindCard(accountId: Int, bindingId: Long?): SuccessMessageResponse = call("unbindCard", "accountId" to accountId, "bindingId" to bindingId)
    /**
     * selectedTariffs is always sent, as an array; an empty list gives "selectedTariffs":[]. A
     * null tripId is omitted.
     */
    override suspend fun getPaymentMethods(tripId: Long?, selectedTariffs: List<Int>): List<PaymentMethod> = call("getPaymentMethods", "tripId" to tripId, "selectedTariffs" to selectedTariffs)

    /**
     * Holds the media type, built once and shared by every request body.
     */
    private companion object {
        // The Content-Type of every POST. toRequestBody encodes the JSON text in this charset.
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
