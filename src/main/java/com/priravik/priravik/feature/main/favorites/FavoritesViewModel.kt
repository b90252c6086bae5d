/*
 * Builds the favourites list from server templates and from addresses stored in preferences, and
 * turns a chosen favourite into an order through OrderFlow. Lasting state goes out as LiveData,
 * and one-shot outcomes go out as SingleLiveEvent. Every write uses value, which LiveData allows
 * only on the main thread, so the launched coroutines must run there. The moving flag links
 * refresh and moveItem: while a move is being saved, refresh loads nothing and isUserAuthorized
 * carries the lock.
 */
package com.priravik.priravik.feature.main.favorites

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notification.ContextUtils
import app.orders.OrderFlow
import app.orders.TemplatesRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.priravik.base.R
import com.priravik.priravik.feature.core.ViewModelCoroutineScope
import com.priravik.priravik.struct.Template
import com.priravik.priravik.struct.route_meta.RoutePoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

class FavoritesViewModel(
    private val context: Context,
    private val templatesRepository: TemplatesRepository,
    private val orderFlow: OrderFlow
) : ViewModelCoroutineScope() {

    /**
     * (signed in, refresh locked); refresh is locked while a move is being saved, so a refresh
     * cannot bring back the old order.
     */
    private val _isUserAuthorized = MutableLiveData<Pair<Boolean, Boolean>>()
    val isUserAuthorized: LiveData<Pair<Boolean, Boolean>> = _isUserAuthorized

    private val _shimmerVisible = MutableLiveData<Boolean>()
    val shimmerVisible: LiveData<Boolean> = _shimmerVisible

    /**
     * Saved trips from the server and the order flow's selected position.
     */
    private val _templates = MutableLiveData<Pair<List<Template>, Int?>>()
    val templates: LiveData<Pair<List<Template>, Int?>> = _templates

    private val _editEnabled = MutableLiveData<Boolean>()
    val editEnabled: LiveData<Boolean> = _editEnabled

    private val _speedDialVisible = MutableLiveData<Boolean>()
    val speedDialVisible: LiveData<Boolean> = _speedDialVisible

    private val _historyCleared = SingleLiveEvent<Unit>()
    val historyCleared: LiveData<Unit> = _historyCleared

    private val _errorMessage = SingleLiveEvent<String>()
    val errorMessage: LiveData<String> = _errorMessage

    private val _templateSelected = SingleLiveEvent<Long>()
    val templateSelected: LiveData<Long> = _templateSelected

    /**
     * (favourite id, its route) when a point of the route must be specified before ordering.
     */
    private val _specifyPointEvent = SingleLiveEvent<Pair<Long, List<RoutePoint>>>()
    val specifyPointEvent: LiveData<Pair<Long, List<RoutePoint>>> = _specifyPointEvent

    /**
     * Addresses of earlier orders, listed after the saved trips. Their ids are negative so they
     * never match a favourite on the server.
     */
    var historyAddresses: List<Template> = emptyList()
        private set

    /**
     * Lets a second refresh return early while a load is still active.
     */
    private var refreshJob: Job? = null
    private var moving = false

    fun refresh() {
        val authorized = ContextUtils.isLoggedIn(context)
        // Sent on every call, even when the load is skipped below.
        _isUserAuthorized.value = Pair(authorized, moving)
        _speedDialVisible.value = authorized
        if (!authorized) {
            _shimmerVisible.value = false
            return
        }
        if (refreshJob?.isActive == true || moving) return
        // The shimmer covers only the first load; later refreshes keep the list on screen.
        if (_templates.value == null) _shimmerVisible.value = true
        // Turned back on in finally, after success, failure or cancellation alike.
        _editEnabled.value = false
        refreshJob = launch {
            try {
                // History is read first, so a failed server load still leaves historyAddresses
                // fresh while templates keeps its last list.
                historyAddresses = readHistory(context)
                publish(templatesRepository.loadTemplates(true))
            } catch (e: Exception) {
                onError(e)
            } finally {
                _shimmerVisible.value = false
                _editEnabled.value = true
            }
        }
    }

    fun applyTemplate(id: Long) {
        launch {
            try {
                // A template without a route counts as an empty one, which has no incomplete point
                // and so goes straight to ordering.
                val route = templatesRepository.getTemplate(id).route.orEmpty()
                // One point missing either coordinate is enough, e.g. a two-point route whose
                // second point lacks lon sends (id, route) to the view instead of ordering.
                if (route.any { it.lat == null || it.lon == null }) {
                    _specifyPointEvent.value = Pair(id, route)
                } else {
                    startOrder(id, null)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    fun onPointSpecified(routeId: Long, index: Int) {
        launch {
            // E.g. with three templates and history ids -1 and -2, routeId -2 gives 4, and an id
            // in neither list gives -1.
            try {
                // The favourite's own list position, as a tap gives it (templates, then history addresses).
                startOrder(routeId, (_templates.value?.first.orEmpty() + historyAddresses).indexOfFirst { it.id == routeId })
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * items is the list as the adapter shows it after the drag; it stays unless the server refuses
     * the move, in which case the server's order is shown again.
     */
    fun moveItem(id: Long, targetId: Long, items: MutableList<Template>) {
        // Set before launching, so a refresh called right after the drag already sees the lock.
        moving = true
        _isUserAuthorized.value = Pair(ContextUtils.isLoggedIn(context), true)
        _editEnabled.value = false
        launch {
            try {
                if (templatesRepository.moveTemplate(id, targetId)) {
                    // Accepted: the dragged order stays but loses its history entries, since
                    // templates carries server items only; matching uses equals against
                    // historyAddresses.
                    publish(items.filter { it !in historyAddresses })
                } else {
                    publish(templatesRepository.getTemplates())
                    _errorMessage.value = context.getString(R.string.ProgramErrorMsg)
                }
            } catch (e: Exception) {
                onError(e)
            } finally {
                // In finally so that a failed or cancelled save still unlocks refresh; the sign-in
                // state is read again, not reused.
                moving = false
                _isUserAuthorized.value = Pair(ContextUtils.isLoggedIn(context), false)
                _editEnabled.value = true
            }
        }
    }

    fun clearHistory(context: Context) {
        // apply() writes to disk in the background; the in-memory list and the event do not wait
        // for it.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_HISTORY).apply()
        historyAddresses = emptyList()
        _historyCleared.value = Unit
    }

    private suspend fun startOrder(id: Long, targetPosition: Int?) {
        // The selection is sent only once the order flow returns; if it throws, the caller's
        // onError runs and nothing is selected.
        orderFlow.createOrderFromFavorite(id, targetPosition)
        _templateSelected.value = id
    }

    private fun publish(items: List<Template>) {
        // The position is read at publish time, so each list goes out with the flow's position at
        // that moment.
        _templates.value = Pair(items, orderFlow.selectedPosition())
    }

    private fun onError(e: Exception) {
        // Cancellation is rethrown so that a cancelled job ends without an error message.
        if (e is CancellationException) throw e
        reportError(e)
        _errorMessage.value = context.getString(R.string.ProgramErrorMsg)
    }

    companion object {
        private const val PREFS = "favorites"
        private const val KEY_HISTORY = "history_addresses"

        private fun readHistory(context: Context): List<Template> {
            // Nothing stored, or JSON that parses to null, gives an empty list; malformed JSON
            // throws from Gson and reaches refresh's catch.
            val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_HISTORY, null)
                ?: return emptyList()
            val points: List<RoutePoint> = Gson().fromJson(json, object : TypeToken<List<RoutePoint>>() {}.type)
                ?: return emptyList()
            // Ids count down from -1 in stored order, e.g. three points become ids -1, -2 and -3,
            // each a one-point template named by its address.
            return points.mapIndexed { index, point ->
                Template(id = -(index + 1L), name = point.address, route = listOf(point))
            }
        }
    }
}
