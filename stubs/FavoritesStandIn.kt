// Stand-in for the taxi server's favourites (part of TaxiServer, the server stand-in): each signed-in user's saved
// trips, in the user's order, listed, saved, deleted and moved. The user is the one whose session the request's
// cookie names (TaxiServer.caller).
package stubs

import com.google.gson.JsonObject
import com.priravik.priravik.struct.SuccessMessageResponse
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.route_meta.RoutePoint
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong
import tb.OrderRequest

class FavoritesStandIn(private val server: TaxiServer) {

    private val byPhone = ConcurrentHashMap<String, MutableList<Template>>()
    private val nextId = AtomicLong(1)

    /** A user's favourites in order, to seed and read. */
    fun of(phone: String): MutableList<Template> = byPhone.getOrPut(phone) { CopyOnWriteArrayList() }

    /** Saves a favourite for a user, as saveFavorite does; returns it with its new id. */
    fun add(phone: String, name: String?, vararg route: RoutePoint) =
        Template(nextId.getAndIncrement(), name, route.toList()).also { of(phone) += it }

    private fun mine() = server.caller.get()?.let(::of) ?: throw IllegalStateException("Not signed in")

    private fun JsonObject.long(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asLong

    val handlers: Map<String, (JsonObject) -> Any?> = mapOf(
        "getFavorites" to { p -> p.long("favoriteId").let { id -> mine().filter { id == null || it.id == id } } },
        "saveFavorite" to { p ->
            val request = server.gson.fromJson(p.get("favorite"), OrderRequest::class.java)
            val list = mine()
            val route = request.route?.map { RoutePoint(it.address, it.lat, it.lon) }
            val index = list.indexOfFirst { it.id == request.id }
            if (index >= 0) list[index] = Template(list[index].id, request.name, route)
            else list += Template(nextId.getAndIncrement(), request.name, route)
            SuccessMessageResponse(success = true)
        },
        "deleteFavorite" to { p ->
            val id = p.long("id")
            val removed = mine().removeIf { it.id == id }
            SuccessMessageResponse(removed, if (removed) null else "No favourite $id")
        },
        // The favourite takes the place of the target, which moves one step towards where the favourite was.
        "moveFavorite" to { p ->
            val list = mine()
            val moving = list.firstOrNull { it.id == p.long("favoriteId") }
            val to = list.indexOfFirst { it.id == p.long("targetFavoriteId") }
            if (moving == null || to < 0) SuccessMessageResponse(false, "No such favourite")
            else synchronized(list) {
                list.remove(moving)
                list.add(to, moving)
                SuccessMessageResponse(success = true)
            }
        },
    )
}
