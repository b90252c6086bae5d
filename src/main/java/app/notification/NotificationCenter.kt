/*
 * Turns stored push messages into system notifications and keeps them in step with local storage.
 * When LocalDataSource reports a change to push messages, onDataChanged loads them on an IO
 * coroutine and rebuilds the notifications under the jobsByUuid lock. The rebuild posts one
 * notification per order id and one per notifiable message without an order, then cancels ids from
 * the previous rebuild that are gone. processNewPushMessage and processExistingPushMessage filter
 * messages by order status, count and lifetime, and schedule expiry coroutines that later delete
 * them. New uuids are marked in pendingUuids so the next rebuild plays the new-message sound.
 * Separately, the class keeps one active notification under id 4242, with delayed vibration and
 * sound, and an order status notification under id 424242 that removes itself after a delay.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Vibrator
import android.util.Pair
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.actions.ActionButton
import app.analytics.NotificationAnalytics
import app.analytics.UniversalDialogAnalytics
import app.images.NotificationImages
import app.listeners.OrderIdListener
import app.cache.MemoryCache
import app.orders.PushMessagesInteractor
import app.images.PictureCache
import app.images.PictureType
import app.storage.DataChangeListener
import app.storage.DataType
import app.storage.JsonSerializer
import app.storage.LocalDataSource
import app.util.OrderKeys
import com.priravik.base.R
import com.priravik.priravik.PriravikApplication
import com.priravik.priravik.feature.loader.LoaderActivity
import com.priravik.priravik.feature.main.MainActivityV2
import com.priravik.priravik.feature.notifications.NotificationsActivity
import com.priravik.priravik.feature.receivers.NotificationBroadcastReceiver
import com.priravik.priravik.feature.services.PlaySoundService
import com.priravik.priravik.feature.services.tracking.TrackingService
import com.priravik.priravik.struct.DialogButton
import com.priravik.priravik.struct.PushMessage
import com.priravik.priravik.struct.PushMessageBuilder
import com.priravik.priravik.struct.PushMsgParams
import com.priravik.tools.MiUiHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Collections
import java.util.Random
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class NotificationCenter(private var context: Context,
                         jsonSerializer: JsonSerializer,
                         private val pushMessagesInteractor: PushMessagesInteractor,
                         private val localDataSource: LocalDataSource,
                         private val pictureCache: PictureCache,
                         private val memoryCache: MemoryCache,
                         private val soundManager: SoundManager,
                         private val notificationAnalytics: NotificationAnalytics,
                         private val universalDialogAnalytics: UniversalDialogAnalytics
) : DataChangeListener, OrderIdListener {

    /** Сервисные функции **/
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Prints the failure of any coroutine in scope. Nothing is retried, so a failed rebuild or
         * expiry job is simply lost.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }

    /**
     * SupervisorJob keeps one failed child, such as an expiry job, from cancelling the other
     * coroutines in the scope. Dispatchers.IO runs the storage calls off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + LoggingExceptionHandler())
    /**
     * Non-null while an active notification is held. After its 5 s delay it is replaced by a child
     * Job rather than cleared, so hasActiveJob keeps returning true until cancelActiveNotification
     * or the next showActiveNotification.
     */
    private var activeJob: Job? = null
    /**
     * The notification last posted under id 4242, paired with the tag passed to
     * showActiveNotification. getActiveNotification matches against that tag.
     */
    private var activeNotification: Pair<Notification, String>? = null
    /**
     * Coroutine that removes the order status notification (id 424242) after its delay. It is
     * cancelled whenever a new status notification replaces it.
     */
    private var orderStatusJob: Job? = null

    /**
     * Cleared by the first loadInitialData or onDataChanged call, so loadInitialData triggers at
     * most one load.
     */
    private var isFirstLoad = true
    /**
     * False until the first updateNotifications finishes. While it is false, showNotifications
     * cancels every notification of the app before posting.
     */
    private var isRebuilt = false
    private var refreshJob: Job? = null
    /**
     * Expiry coroutines keyed by OrderKeys.key(uuid). The map also serves as the lock shared by
     * the rebuild and the push checks.
     */
    private val jobsByUuid = HashMap<String, Job>()
    /**
     * Notification ids recorded by the last rebuild. The next rebuild cancels any of them that it
     * does not record again.
     */
    private val shownNotificationIds = mutableListOf<Int>()

    /**
     * Keys of messages received since they were last shown. A rebuild that finds one removes it
     * and gives that notification the new-message sound. The list is synchronized because
     * processNewPushMessage adds to it outside the jobsByUuid lock.
     */
    private val pendingUuids = Collections.synchronizedList(mutableListOf<String>())

    init {
        // All strings built later (titles, reminder text) come from this wrapped context, so they
        // follow the locale of LanguageHandler rather than the system locale.
        this.context = ContextUtils.wrapContext(context, LanguageHandler.getInstance().getLocale())
        // From here on, every change to stored push messages reaches onDataChanged.
        localDataSource.addDataObserver(this, DataType.PushMessages)
        pictureCache.addListener(this)
        jsonSerializer.register(this)
    }

    /**
     * Called only from onDataChanged, inside synchronized(jobsByUuid), so the map and id lists are
     * never rebuilt by two coroutines at once.
     */
    private fun updateNotifications(pushMessages: List<PushMessage>) {
        // Cancels and drops every expiry job whose key matches no stored message's uuid, since the
        // message it would delete is already gone.
        val iterator = jobsByUuid.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val uuid = entry.key
            val found = pushMessages.any { it.uuid == uuid }
            if (!found) {
                entry.value.cancel()
                iterator.remove()
            }
        }
        // The sound service keeps playing while any stored message has a non-zero sound, and stops
        // once none does.
        val playSound = pushMessages.any {
            (it.params?.sound ?: 0) != 0
        }
        if (playSound) {
            PlaySoundService.playSound(context, SoundManager.SoundType.MESSAGE)
        } else {
            PlaySoundService.stopSound(context)
        }
        // While the user is logged in and not busy, system notifications are posted only when the
        // first stored message has priority 3. Otherwise, or when logged out or busy, every
        // message is rebuilt as a notification.
        val shownIds: List<Int>? = if (ContextUtils.isLoggedIn(context) && !ContextUtils.isBusy(context)) {
            // Only the first message is checked. A priority 3 message further down the list does
            // not trigger this branch.
            if (pushMessages.isNotEmpty() && pushMessages[0].params?.priority == 3) {
                showNotifications(pushMessages)
            } else {
                // новые сообщения уже в списке: снимаем отметку и проигрываем звук
                var isRemovedAny = false
                // Without posting anything, the pending marks are consumed here, and the in-app
                // message sound plays once if any was found.
                pushMessages.forEach { msg ->
                    msg.uuid?.takeIf { it.isNotEmpty() }?.also { uuid ->
                        if (pendingUuids.contains(uuid)) {
                            isRemovedAny = true
                            pendingUuids.remove(uuid)
                        }
                    }
                }
                if (isRemovedAny) {
                    soundManager.playSound(SoundManager.SoundType.MESSAGE, true)
                }
                null
            }
        } else {
            showNotifications(pushMessages)
        }

        // Если уведомления не строились, сохраняем идентификаторы всех сообщений
        val notificationIds = shownIds ?: mutableListOf<Int>().also { ids ->
            pushMessages.forEach { msg ->
                val orderId = msg.orderId
                // Uses the same formula as showNotifications, so notifications for messages still
                // stored keep their ids and survive the cancel loop below. For example, orderId
                // "abc" gives abs(96354) = 96354 for every message of that order.
                val id = if (!orderId.isNullOrEmpty()) abs(orderId.hashCode()) else abs(msg.hashCode())
                if (!ids.contains(id)) {
                    ids.add(id)
                }
            }
        }

        // Removes only notifications this class posted in the previous rebuild that are missing
        // from the new id list. Notifications posted elsewhere are untouched.
        with(NotificationManagerCompat.from(context)) {
            shownNotificationIds.forEach { id ->
                if (!notificationIds.contains(id)) {
                    cancel(id)
                }
            }
        }
        shownNotificationIds.clear()
        shownNotificationIds.addAll(notificationIds)
        // Set even when nothing was posted, so the cancelAll in showNotifications can run only
        // during the very first rebuild.
        isRebuilt = true
    }

    /**
     * Returns the ids actually posted. A message whose builder returns null, because it is not
     * notifiable or its images are not cached yet, adds no id, so its old notification is
     * cancelled by updateNotifications.
     */
    private fun showNotifications(pushMessages: List<PushMessage>): List<Int> {
        // Группировка сообщений по RideId
        val rideIds = HashSet<String>()

        // The set removes duplicates, so an order with five messages yields one grouped
        // notification.
        pushMessages.forEach {
            val ride = it.orderId
            if (!ride.isNullOrEmpty()) {
                rideIds.add(ride)
            }
        }

        NotificationManagerCompat.from(context).run {
            // Если ещё ничего не показано, убираем все старые уведомления
            if (!isRebuilt) {
                // This runs only on the first rebuild after process start. cancelAll also removes
                // the 4242 and 424242 notifications if they are showing.
                cancelAll()
            }
        }

        val ids = mutableListOf<Int>()
        // Строим уведомление для каждого RideID
        rideIds.forEach {
            // Same id formula as the fallback in updateNotifications, so an order keeps the same
            // notification id across rebuilds and reposting updates it in place.
            val notificationId = abs(it.hashCode())
            buildOrderNotification(
                notificationId = notificationId,
                orderId = it,
                pushMessages = pushMessages.filterNotifiable().filterByOrderId(it)
            )?.also { notification ->
                val first = pushMessages.first { msg -> msg.orderId == it }
                notificationAnalytics.onPushShown(first) // аналитика на показ пуша
                NotificationHelper.show(
                    context = context,
                    id = notificationId,
                    notification = notification
                )
                ids.add(notificationId)
            }
        }

        // Строим уведомление для RideId == null
        pushMessages.forEach {
            val rideId = it.orderId
            // Messages of an order were handled above. Here each remaining message needs to be
            // notifiable and to have a non-empty uuid.
            if (rideId.isNullOrEmpty() && it.isNotifiable) {
                val id = it.uuid
                if (!id.isNullOrEmpty()) {
                    // The id comes from PushMessage.hashCode, matching the fallback ids in
                    // updateNotifications.
                    val notificationId = abs(it.hashCode())
                    buildPushNotification(
                        notificationId = notificationId,
                        pushMessage = it,
                        isHeadsUp = it.params?.priority == 3
                    )?.also { notification ->
                        notificationAnalytics.onPushShown(it) // аналитика на показ пуша
                        NotificationHelper.show(
                            context = context,
                            id = notificationId,
                            notification = notification
                        )
                        ids.add(notificationId)
                    }
                }
            }
        }

        return ids
    }

    private fun List<PushMessage>.filterNotifiable(): List<PushMessage> {
        return filter { it.isNotifiable }
    }

    private fun List<PushMessage>.filterByOrderId(rideId:String?): List<PushMessage> {
        // A null rideId matches nothing, because messages without an order id are excluded.
        return filter { it.orderId != null && it.orderId == rideId}
    }

    /**
     * For example, 3 messages use MessagesFromFmt, formatted with 3 and the long app name. A
     * single message uses MessageFromFmt, formatted with the app name only.
     */
    private fun buildTitle(context: Context, messagesCount: Int): String {
        val resId: Int
        resId = if (messagesCount > 1) {
            R.string.MessagesFromFmt
        } else {
            R.string.MessageFromFmt
        }
        var title = context.getString(resId)
        title = if (messagesCount > 1) title.format(messagesCount, context.getString(R.string.app_name_long)) else title.format(context.getString(R.string.app_name_long))
        return title
    }

    /**
     * With restore true the receiver also gets extraRestore. This intent becomes the deleteIntent
     * of the active notification in showActiveNotification.
     */
    private fun createDeleteIntent(restore: Boolean): PendingIntent? {
        val intent = Intent(context, NotificationBroadcastReceiver::class.java)
        intent.putExtra(NotificationBroadcastReceiver.extraCancelled, true)
        if (restore) {
            intent.putExtra(NotificationBroadcastReceiver.extraRestore, true)
        }
        intent.action = context.packageName + ".NOTIFICATION_CANCELLED"
        // Request code 0: Android does not compare extras when matching PendingIntents, so the
        // dismiss intents of createDismissIntent take other codes to keep their own extras.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntentUtils.getImmutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Runs after delay ms on the IO scope unless updateNotifications cancels it first. The expired
     * event is sent only when expireMode is 1.
     */
    private fun scheduleExpiredMessageJob(pushMessage:PushMessage, params: PushMsgParams, delay:Long): Job {
        return scope.launch {
            delay(delay)
            if (params.expireMode == 1) {
                pushMessagesInteractor.sendEvent(pushMessage, PushMessage.Companion.Events.expired(), null)
            }
            // Stops the shared sound service, even if other stored messages with sound are still
            // present. The next rebuild starts it again in that case.
            if (params.sound!=0) { // Если сообщение со звуком и пора его выключить
                PlaySoundService.stopSound(context)
            }
            // A message without uuid is left in storage. Otherwise removal by uuid is tried first,
            // and removal by id is the fallback when nothing matched.
            val uuid = pushMessage.uuid ?: return@launch
            if (!localDataSource.removeByUuids(listOf(uuid))) {
                if (pushMessage.id!=null) localDataSource.removePushMessagesByIds(listOf(pushMessage.id!!))
            }
        }
    }

    /**
     * Returns null when the package has no launcher activity. Callers then fall back to an empty
     * Intent.
     */
    private fun getLaunchIntent(context: Context): Intent? {
        return context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
            action = ""
        }
    }

    /**
     * @param pushMessages - сообщения для удаления
     * @return PendingIntent на удаление уведомления по остальным пушам
     */
    private fun createDismissIntent(pushMessages: List<PushMessage>): PendingIntent? {
        val list = pushMessages
                .filter { it.state != 2 } // отбрасываем сообщения в состоянии 2
                .mapNotNull { it.uuid }
                .toMutableList()

        // The receiver gets only the uuids of the listed messages, and shares the action string
        // used by createDeleteIntent.
        val intent = Intent(context, NotificationBroadcastReceiver::class.java)

        intent.putStringArrayListExtra(NotificationBroadcastReceiver.extraUuids, ArrayList(list))
        intent.action = context.packageName + ".NOTIFICATION_CANCELLED"
        // One request code per list of uuids, so each notification's intent keeps its own uuids
        return PendingIntent.getBroadcast(context, list.hashCode(), intent, PendingIntentUtils.getImmutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Each button gets its own request code from its hashCode, so two buttons keep separate extras
     * instead of overwriting each other through FLAG_UPDATE_CURRENT.
     */
    private fun createButtonIntent(
        pushMessage: PushMessage,
        button: DialogButton
    ):PendingIntent? {

        // The loader waits 500 ms when the application object is not yet initialized, for example
        // after a cold start from the notification, and opens at once otherwise.
        val intent = LoaderActivity.createIntent(
            context,
            delay = if (PriravikApplication.isInitialized()) 0L else 500L
        )?.apply {
            putExtra("extraPushMessage", pushMessage)
            putExtra("extraPushMessageButton", button)
        }
        return PendingIntent.getActivity(context, button.hashCode(), intent, PendingIntentUtils.getImmutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun buildOrderNotification(
            notificationId: Int,
            orderId: String,
            pushMessages: List<PushMessage>
    ): Notification? {

        // Returns null for an order whose messages are all non-notifiable, so that order gets no
        // notification in this rebuild.
        if (pushMessages.isEmpty()) return null

        var newItem = false // если соообщение новое включаем новый звук
        // Stops at the first pending uuid, so one rebuild consumes only one mark per order. Any
        // other marks of the same order stay in pendingUuids.
        for (msg in pushMessages) {
            val uuid = msg.uuid
            if (!uuid.isNullOrEmpty() && pendingUuids.contains(uuid)) {
                pendingUuids.remove(uuid)
                newItem = true
                break
            }
        }

        val list = pushMessages.toMutableList()

        // The text shows only the first message of the order, while the title counts all of them.
        val message = list[0]


        // While the tracking service runs, tapping opens MainActivityV2 directly. Otherwise it
        // opens the launcher activity. In both cases ride_id_extra carries the order id.
        var intent = if (TrackingService.isRunning(context)) {
            Intent(context, MainActivityV2::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            getLaunchIntent(context)
        }
        intent  = intent?.apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("ride_id_extra", orderId)
        } ?: Intent()


        // Each order notification's id is its request code, so each keeps its own ride_id_extra
        // (Android does not compare extras when matching PendingIntents).
        val contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntentUtils.getImmutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)

        // Кнопки
        val actions = mutableListOf<ActionButton>()

        val title = buildTitle(context, list.size)

        // Chat messages of type CLI_CHAT get the driver-message prefix on its own line. A null
        // text becomes an empty string.
        val text = if ("CLI_CHAT" == message.type) { context.getString(R.string.message_from_driver) + "\r\n" + message.text } else { message.text ?: "" }

        // The custom sound uri is passed only for an order that just received a new message. On
        // later rebuilds the notification is reposted without it.
        return NotificationHelper.build(
                context,
                false,
                title,
                text,
                null,
                null,
                null,
                null,
                null,
                contentIntent,
                null,
                createDismissIntent(list),
                actions,
                "1",
                if (newItem) Uri.parse("android.resource://" + context.packageName + "/"+ R.raw.message_new)
                else null,
                null,
                NotificationCompat.CATEGORY_ALARM,
                false,
                true,
                longArrayOf(0, 300, 300, 300, 300)
        )
    }

    private fun buildPushNotification(
        notificationId: Int,
        pushMessage: PushMessage,
        isHeadsUp: Boolean
    ): Notification? {

        // Unlike the order variant, the mark is consumed here even when the method later returns
        // null for missing images.
        var newItem = false // если соообщение новое включаем новый звук

        pushMessage.uuid?.takeIf { it.isNotEmpty() }?.also { uuid ->
            if (pendingUuids.contains(uuid)) {
                newItem = true
                pendingUuids.remove(uuid)
            }
        }

        // проверка нужных картинок, если картинки обязательны ,мы должны их дождаться из кеша, иначе не показываем пуш
        pushMessage.params?.customHeader?.also { header ->
            if (header.imageUrl?.isNotEmpty() == true) {
                // Returns null while a required header image or icon is not in the cache yet. The
                // message then stays unposted until a later rebuild finds the pictures cached.
                pictureCache.get(header.imageUrl, PictureType.PRIMARY) ?: return null
            }
            if (header.iconUrl?.isNotEmpty() == true) {
                pictureCache.get(header.iconUrl, PictureType.PRIMARY) ?: return null
            }
        }


        // Listed, openable messages open NotificationsActivity. All others open the launcher
        // activity. Either way the message travels in extraNotificationClick.
        var intent = (if (pushMessage.isListed && pushMessage.isOpenable) {
            Intent(context, NotificationsActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        } else {
            getLaunchIntent(context)
        }) ?: Intent()
        intent.putExtra("extraNotificationClick", pushMessage)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Only LOGIN messages ask the opened activity to show login when needed.
        if ("LOGIN" == pushMessage.type) {
            intent.putExtra("open_login_if_needed", true)
        }

        val contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntentUtils.getImmutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)
        // Every heads-up notification shares request code 0 and an empty Intent for this
        // placeholder.
        val fullscreenIntent = PendingIntent.getActivity(context, 0, Intent(), PendingIntentUtils.getImmutableFlag() or PendingIntent.FLAG_UPDATE_CURRENT)

        // Кнопки
        val actions = mutableListOf<ActionButton>()

        // Action buttons are attached only to heads-up (priority 3) messages. Each non-null button
        // opens the loader with the message and that button.
        if (isHeadsUp) {
            pushMessage.params?.also { params ->
                if (params.buttons != null) {
                    // проверка на нулли
                    val buttons = mutableListOf<DialogButton>()
                    params.buttons?.forEach {
                        if (it!=null) {
                            buttons.add(it)
                        }
                    }

                    if (buttons.isNotEmpty()) {
                        buttons.forEach { button ->
                            actions.add(ActionButton(
                                    R.drawable.ic_chevron_small_right
                                    ,button.text
                                    ,createButtonIntent(
                                    pushMessage = pushMessage,
                                    button = button
                            )))
                        }
                    }
                }
            }
        }

        // The message's own title is used when non-empty. Otherwise the single-message title is
        // built from the app name.
        val title:String = (if (pushMessage.params?.title.isNullOrEmpty()) {
            buildTitle(context, 1)
        } else {
            pushMessage.params?.title}) ?: ""

        val text = pushMessage.text ?: ""


        val smallIconBitmap = pictureCache.get(pushMessage.params?.customHeader?.iconUrl, PictureType.PRIMARY)
        val largeIconBitmap = pictureCache.get(pushMessage.params?.customHeader?.imageUrl, PictureType.PRIMARY)

        // Без картинки рисуем заголовок и подзаголовок из шапки
        val headerBitmap: Bitmap? = if (largeIconBitmap == null && pushMessage.params?.customHeader?.title?.isNotEmpty() == true && pushMessage.params?.customHeader?.subtitle?.isNotEmpty() == true) {
            NotificationImages.createHeaderBitmap(
                    context,
                    pushMessage.params?.customHeader?.title ?: "",
                    pushMessage.params?.customHeader?.subtitle ?: "",
                    AppUtils.dpToPx(context, 16),
                    500,
                    250
            )
        } else {
            null
        }

        // A heads-up message uses the placeholder intent as its content intent. It also gets it as
        // the full-screen intent, except on MIUI and EMUI, which get none.
        return NotificationHelper.build(
                context,
                false,
                title,
                text,
                null,
                null,
                null,
                smallIconBitmap,
                largeIconBitmap ?: headerBitmap,
                if (isHeadsUp) fullscreenIntent else contentIntent,
                if (isHeadsUp && !MiUiHelper.isMiUi() && !MiUiHelper.isEmUi()) fullscreenIntent else null,
                createDismissIntent(listOf(pushMessage)),
                actions,
                "1",
                if (newItem) Uri.parse("android.resource://" + context.packageName + "/"+ R.raw.message_new)
                            else null,
                null,
                NotificationCompat.CATEGORY_ALARM,
                false,
                if (isHeadsUp) null else true,
                longArrayOf(0, 300, 300, 300, 300)
        )
    }

    /** Интерфейс **/

    fun hasActiveJob(): Boolean {return activeJob!=null}

    /**
     * Removing notification 4242 and clearing the stored pair also makes getActiveNotification and
     * refreshActiveNotification do nothing until the next showActiveNotification.
     */
    fun cancelActiveNotification() {
        refreshJob?.cancel()
        refreshJob = null
        activeJob?.cancel()
        activeJob = null
        NotificationManagerCompat.from(context).cancel(4242)
        activeNotification = null
    }

    fun cancelOrderStatusNotification() {
        orderStatusJob?.cancel()
        orderStatusJob = null
        NotificationManagerCompat.from(context).cancel(424242)
    }

    /**
     * входящие сообщение для проверки перед показом в спиоке сообщений
     * @return true нужно показать, false скрыть
     */
    suspend fun processExistingPushMessage(pushMessage: PushMessage): Boolean {
        // Messages without params are always shown, with no lifetime, status or sound handling.
        val params = pushMessage.params ?: return true

        // Если сообщение с ограничением по времени отображения
        if (params.lifetime>0) {
            // Example: lifetime 60 s and age 45 000 ms give ageSeconds 45, so the message is still
            // valid and the delay below is 60*1000 - 45 000 = 15 000 ms. At age 60 000 ms it
            // expires here.
            val lifetimeSeconds = params.lifetime  // срок жизни в секундах
            // PushMessage.ageMillis is divided by 1000 with integer division, so a message aged 59
            // 999 ms counts as 59 s.
            val ageSeconds = PushMessage.ageMillis(pushMessage) / 1000  // возраст сообщения в секундах

            // прошло ли время валидности
            if (lifetimeSeconds <= ageSeconds) {
                pushMessagesInteractor.sendEvent(pushMessage, PushMessage.Companion.Events.expired(), null)
                // When expired, the message is reported and removed by uuid, with removal by id as
                // the fallback. A message without uuid is hidden but stays stored.
                val uuid = pushMessage.uuid ?: return false
                if (!localDataSource.removeByUuids(listOf(uuid))) {
                    if (pushMessage.id!=null) localDataSource.removePushMessagesByIds(listOf(pushMessage.id!!))
                }
                return false
            }

            // The remaining lifetime in ms. A message checked on each rebuild schedules its expiry
            // only once, because an existing job under the same key is kept.
            val delay = (params.lifetime*1000 - PushMessage.ageMillis(pushMessage)).toInt()

            synchronized(jobsByUuid) {
                if (jobsByUuid[OrderKeys.key(pushMessage.uuid)]==null) {
                    jobsByUuid[OrderKeys.key(pushMessage.uuid)] =  scheduleExpiredMessageJob(pushMessage, params, delay.toLong())
                }
            }
        }

        // Фильтрация по статусу заказа
        if (!checkPushMessageStatus(pushMessage)) {
            // A message filtered by order status is deleted from storage when it has an id, and
            // hidden either way.
            if (pushMessage.id!=null) localDataSource.removePushMessagesByIds(listOf(pushMessage.id!!))
            return false
        }

        // Every check of a shown message with sound starts the sound service again.
        // updateNotifications stops it once no stored message has sound.
        if (params.sound!=0) { // Если сообщение со звуком
            PlaySoundService.playSound(context, SoundManager.SoundType.MESSAGE)
        }

        return true
    }

    /**
     * новое входящие сообщение
     */
    suspend fun processNewPushMessage(pushMessage: PushMessage) {
        // The key is added before any filtering, so even messages rejected below leave a pending
        // mark.
        pushMessage.uuid?.takeIf { it.isNotEmpty() }?.also { uuid ->
            pendingUuids.add(OrderKeys.key(pushMessage.uuid))
        }

        val params = pushMessage.params
        if (params != null) {

            if(checkPushMessageStatus(pushMessage)) {
                // Если есть ограничение на количество событий
                val maxCount: Int? = params.maxCount
                // For example, maxCount 3 with a stored count of 2 for this type saves 3 and
                // continues, while a stored count of 3 drops the message unsaved. Counts are kept
                // per message type.
                if (maxCount != null && maxCount > 0) {
                    val count: Int = localDataSource.getCount(pushMessage.type)
                    if (maxCount <= count) return
                    localDataSource.saveCount(pushMessage.type, count + 1)
                }
            } else {
                // A message failing the status check is removed by id, or simply dropped when it
                // has no id.
                val id = pushMessage.id ?: return
                localDataSource.removePushMessagesByIds(listOf(id))
                return
            }

            // Если сообщение со звуком
            if (params.sound!=0) {
                PlaySoundService.playSound(context, SoundManager.SoundType.MESSAGE)
            }

            // Для сообщений с приоритетом 1 или 2 без срока жизни задаём срок жизни
            if (params.lifetime<=0 && (params.priority == 1 || params.priority == 2)) {
                // Priority 1 and 2 messages without a lifetime expire after 10 seconds, and the
                // new lifetime is written back into the message before it is saved.
                params.lifetime = 10
                pushMessage.params = params
            }

            // Если сообщение ограничено по времени то отменим его позже
            if (params.lifetime>0) {

                // The new expiry job is stored under the message key, taking the place of any job
                // already stored there.
                synchronized(jobsByUuid) {
                    jobsByUuid[OrderKeys.key(pushMessage.uuid)] =
                        scheduleExpiredMessageJob(pushMessage, params, params.lifetime * 1000.toLong())
                }
            }
        }

        // Messages without text stop here. This includes DELETE and DELETE_ALL messages, which
        // then have no effect.
        if (pushMessage.text.isNullOrEmpty()) return

        // DELETE_ALL clears trip data and DELETE removes the message with this id. Only other
        // types are saved, which in turn leads to a rebuild through onDataChanged.
        when (pushMessage.type) {
            "DELETE_ALL" -> {
                localDataSource.clearTripData()
            }
            "DELETE" -> {
                val id = pushMessage.id ?: return
                localDataSource.removePushMessagesByIds(listOf(id))
            }
            else -> {
                // Универсальная аналитика шторки
                universalDialogAnalytics.onMessageReceived(pushMessage)
                localDataSource.savePushMessages(listOf(pushMessage))
            }
        }

    }

    private suspend fun checkPushMessageStatus(pushMessage: PushMessage): Boolean {
        // Messages without an order id or without params always pass.
        val rideId = pushMessage.orderId
        if (rideId.isNullOrEmpty()) return true

        val params = pushMessage.params ?: return true
        // ошибка разбора номера или загрузки статуса не скрывает сообщение
        return runCatching {
            // A non-numeric order id makes toLong throw, and that failure falls through to
            // getOrDefault(true).
            params.isStatusAllowed(localDataSource.getTripStatus(rideId.toLong())?.state)
        }.getOrDefault(true)
    }

    /**
     * Has no effect once onDataChanged has run, because that call also clears isFirstLoad.
     */
    fun loadInitialData() {
        if (isFirstLoad) {
            isFirstLoad = false
            onDataChanged(DataType.PushMessages)
        }
    }

    /**
     * Asks for a full rebuild from storage, the same path as a change to push messages.
     */
    override fun onRefreshRequested() {
        onDataChanged(DataType.PushMessages)
    }

    /**
     * Does nothing unless an active notification is held. A delay of zero or less reposts it at
     * once. Otherwise it is reposted after the delay, if one is still stored then.
     */
    fun refreshActiveNotification(delay: Long) {
        if (hasActiveJob()) {
            activeNotification?.let {
                if(delay <= 0) {
                    NotificationHelper.show(context, 4242, it.first)
                } else {
                    refreshJob = scope.launch {
                        delay(delay)
                        activeNotification?.first?.let {
                            NotificationHelper.show(context, 4242, it)
                        }
                        // refreshJob becomes a child Job of activeJob, so it stays non-null until
                        // cancelActiveNotification or showActiveNotification cancels it.
                        refreshJob = Job(activeJob)
                        refreshJob?.start()
                    }
                }
            }
        }
    }

    /**
     * A null context does nothing, and any failure while building or scheduling is swallowed by
     * runCatching.
     */
    fun sendLoginReminder(context: Context?) {
        context ?: return
        runCatching {
            val rnd = Random()
            val param = HashMap<String, String>()
            param["messageid"] = (rnd.nextInt() + 10000).toString()
            param["messagetype"] = "LOGIN"
            param["message"] = getReminderText(context, "LOGIN")
            val calendar = Calendar.getInstance()
            // The day is moved forward and the hour set to 12, while minutes and seconds stay as
            // they are. Called at 09:30, the reminder fires at 12:30 the next day, about 27 hours
            // later.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            calendar[Calendar.HOUR_OF_DAY] = 12
            val scheduleTimeMillis = calendar.timeInMillis
            ContextUtils.scheduleNotification(
                context,
                72611657,
                PushMessageBuilder.build(PushMessage(param), PushMessage.DisplayType.Dialogue),
                scheduleTimeMillis - Calendar.getInstance().timeInMillis)
        }
    }

    /**
     * Replaces any active notification: earlier jobs are cancelled, the new notification is posted
     * under id 4242 and stored with its tag. Vibration and sound follow only after 5 s, and only
     * if nothing cancels the job first.
     */
    fun showActiveNotification(notification: Notification, tag: String = "", restore: Boolean = true, vibrate: Boolean = true, soundType: SoundManager.SoundType? = null) {

        refreshJob?.cancel()
        activeJob?.cancel()

        // The delete intent is set before posting so that dismissing the notification reaches
        // NotificationBroadcastReceiver, carrying extraRestore when restore is true.
        notification.deleteIntent = createDeleteIntent(restore)
        
        refreshJob = null
        
        NotificationHelper.show(context, 4242, notification)
        activeNotification = Pair.create(notification, tag)


        
        activeJob = scope.launch {
            delay(5000)
            
            // Vibration is skipped when AppUtils reports silent mode. Failures from the vibrator
            // service are swallowed.
            if (vibrate && !AppUtils.isSilent(context)) {
                runCatching {
                    (context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(longArrayOf(0L, 300L, 300L, 300L, 300L), -1)
                }
            }

            if (soundType != null) {
                soundManager.playSound(soundType)
            }

            activeJob?.start()
            // activeJob is replaced by a child Job of the finished coroutine, which keeps
            // hasActiveJob true.
            activeJob = Job(activeJob)
            activeJob?.start()
        }
    }

    /**
     * Any earlier removal job is cancelled, so the new notification stays for the full delay (5000
     * ms by default) before being removed.
     */
    fun showOrderStatusNotification(notification: Notification, delay: Long = 5000) {
        orderStatusJob?.cancel()
        orderStatusJob = null
        NotificationHelper.show(context, 424242, notification)

        if (orderStatusJob == null || orderStatusJob!!.isCancelled) {
            orderStatusJob = scope.launch {
                delay(delay)
                NotificationManagerCompat.from(context).cancel(424242)
            }
        }
    }

    /**
     * Loads stored messages on the IO scope and rebuilds all notifications from them, one rebuild
     * at a time: the rebuild and the push checks share the lock of jobsByUuid.
     */
    override fun onDataChanged(dataType: DataType) {
        // Other data types are ignored. Messages are read on the IO scope, and a null result is
        // treated as an empty list, which cancels every notification shown by the last rebuild.
        if (dataType === DataType.PushMessages) {
            isFirstLoad = false
            scope.launch {
                val pushMessages = localDataSource.getPushMessages().orEmpty()
                synchronized(jobsByUuid) { updateNotifications(pushMessages) }
            }
        }
    }

    override fun onItemAdded(key: String) {
        super.onItemAdded(key)
    }

    override fun onItemRemoved(key: String) {
        super.onItemRemoved(key)
    }

    /**
     * A null context or id does nothing. Errors from ContextUtils are swallowed.
     */
    fun cancelNotification(context: Context?, id: Int?) {
        context ?: return
        id ?: return

        runCatching {
            ContextUtils.cancelNotification(context, id)
        }
    }

    companion object

    /**
     * The stored notification is returned only when the tag matches exactly. A notification shown
     * with the default tag is matched only by "".
     */
    fun getActiveNotification(tag: String): Notification? {
        return if (activeNotification != null && tag == activeNotification?.second) {
            activeNotification?.first
        } else {
            null
        }
    }

    /**
     * Only type LOGIN yields text, the registration reminder string. Any other type, or a null
     * context, gives an empty string.
     */
    fun getReminderText(context: Context?, type: String): String {
        var text = ""
        if ("LOGIN" == type) {
            context?.also {
                it.getString(R.string.registration_reminder)?.also {
                    text = it
                }
            }
        }
        return text
    }

}
