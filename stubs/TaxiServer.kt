// Stand-in for the taxi server (the real one can't be had here): a small HTTP server on a free port of 127.0.0.1
// that answers the app's TaxiApi calls from state it keeps in memory. It speaks ApiClient's form: POST /<member>
// with the parameters as a JSON object by name, the answer as JSON. Tests start it in-process, seed its state and
// read what arrived; the app reaches it through the `server_url` preference (RemoteServiceSettings).
package stubs

import android.content.Context
import android.preference.PreferenceManager
import app.remote.RemoteServiceSettings
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.priravik.priravik.struct.KeyValue
import com.priravik.priravik.struct.PushMessage
import com.priravik.priravik.struct.StringResponse
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.Ticket
import com.priravik.priravik.struct.TicketsResponse
import com.priravik.priravik.struct.User
import com.sun.net.httpserver.HttpServer
import hello.SignInResult
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import settings.SettingsResponse

class TaxiServer : AutoCloseable {

    /** A push action as it arrived: the message it is reported against, its status and button. */
    data class PushAction(val messageId: String?, val uuid: String?, val status: String?, val buttonType: String?)

    val gson = Gson()

    /** Every request as it arrived: member name and JSON body, in order. */
    val requests = CopyOnWriteArrayList<Pair<String, JsonObject>>()

    /** String tables by (locale, platform prefix): code -> text. */
    val strings = ConcurrentHashMap<Pair<String, String>, MutableMap<String, String>>()
    /** Support tickets by trip id. */
    val tickets = ConcurrentHashMap<Long, MutableList<Ticket>>()
    val ticketTypes = CopyOnWriteArrayList<KeyValue>()
    val pushActions = CopyOnWriteArrayList<PushAction>()
    @Volatile var settings = SettingsResponse()
    /** Signed-in sessions: phone -> token. */
    val sessions = ConcurrentHashMap<String, String>()

    /** One handler per TaxiApi member, over the request's JSON parameters; its result is the answer. */
    val handlers: MutableMap<String, (JsonObject) -> Any?> = ConcurrentHashMap(mapOf(
        "getLocalizedString" to { p ->
            val text = strings[p.str("locale") to p.str("prefix")]?.get(p.str("code"))
            StringResponse(success = text != null, value = text)
        },
        "getTickets" to { p ->
            val tripId = p.obj<Long>("tripId")
            TicketsResponse(if (tripId == null) tickets.values.flatten() else tickets[tripId].orEmpty())
        },
        "getKeyValues" to { _ -> ticketTypes.toList() },
        "sendPushAction" to { p ->
            val message = p.obj<PushMessage>("pushMessage")
            pushActions += PushAction(message?.id, message?.uuid, p.str("status"), p.str("buttonType"))
            SuccessMessageResponse(success = true)
        },
        "getSettings" to { _ -> settings },
        "hello" to { p ->
            val token = p.obj<User>("account")?.phone?.let { sessions[it] }
            SignInResult(success = token != null, token = token, message = if (token == null) "Not signed in" else null)
        },
    ))
    /** The sign-in part: countries, send-code types, sendAuthCode. */
    val login = LoginStandIn().also { handlers += it.handlers }
    /** The favourites part: each user's saved trips. */
    val favorites = FavoritesStandIn(this).also { handlers += it.handlers }
    /** The ordering part: prices, orders made, trips held for the driver confirmation, comments. */
    val orders = OrdersStandIn(gson).also { handlers += it.handlers }
    /** The active trips' part: statuses a test changes, cancels with a reason, completions, offers per trip. */
    val trips = TripsStandIn(this).also { handlers += it.handlers }
    /** The payments part: payment methods per trip and tariff, bank cards per account, debts. */
    val payments = PaymentsStandIn(gson).also { handlers += it.handlers }
    /** The signed-in phone whose session cookie (set by a SignInResult with a token) the request being answered carries. */
    val caller = ThreadLocal<String?>()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.use {
                val name = it.requestURI.path.trim('/')
                val params = gson.fromJson(it.requestBody.reader().readText(), JsonObject::class.java) ?: JsonObject()
                requests += name to params
                val cookie = it.requestHeaders["Cookie"].orEmpty().flatMap { c -> c.split(';') }.map(String::trim)
                caller.set(sessions.entries.firstOrNull { s -> "session=${s.value}" in cookie }?.key)
                val handler = handlers[name]
                val (code, body) = if (handler == null) 404 to "no member $name" else
                    runCatching { 200 to gson.toJson(handler(params).also { r ->
                        (r as? SignInResult)?.token?.let { t -> it.responseHeaders.add("Set-Cookie", "session=$t; Path=/") } }) }
                        .getOrElse { e -> 500 to e.toString() }
                val bytes = body.toByteArray()
                it.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
                it.sendResponseHeaders(code, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun start() = apply { server.start() }

    override fun close() = server.stop(0)

    /** Points the app's server setting at this server. */
    @Suppress("DEPRECATION")
    fun pointApp(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).edit()
        .putString(RemoteServiceSettings.KEY_SERVER_URL, url).commit()

    /** The string table of a locale and platform prefix, to seed. */
    fun strings(locale: String, prefix: String) = strings.getOrPut(locale to prefix) { ConcurrentHashMap() }

    /** Signs a phone in: hello answers with this session's token. */
    fun signIn(phone: String) = UUID.randomUUID().toString().also { sessions[phone] = it }

    /** The names of the members asked, in order. */
    fun asked() = requests.map { it.first }

    private fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

    private inline fun <reified T> JsonObject.obj(name: String): T? =
        get(name)?.takeUnless(JsonElement::isJsonNull)?.let { gson.fromJson(it, T::class.java) }
}
