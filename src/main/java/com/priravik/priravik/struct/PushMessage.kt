/*
 * Models a push message from three sources: the push data map, Gson from storage, and Parcels. For
 * a Parcel it is serialized to JSON by Gson and read back the same way, so new fields need no
 * parcel code. In the map constructor, a missing or non-numeric state becomes 0, params that fail
 * to parse become null, and an unknown display name gives a null displayType. The isNotifiable,
 * isListed and isOpenable flags treat a null displayType as Notification. PushMessageBuilder then
 * sets the display type and makes sure a uuid exists, which equality depends on.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.util.Objects
import java.util.UUID

/**
 * A push message as it arrives (the push data map) and as it is stored and passed in Intents.
 * Gson fills it from the server's JSON and from storage; it travels in a Parcel as that JSON.
 */
class PushMessage(
    var uuid: String? = null,
    var id: String? = null,
    var orderId: String? = null,
    var type: String? = null,
    var text: String? = null,
    var state: Int = 0,
    var params: PushMsgParams? = null,
    var displayType: DisplayType? = null,
    var receivedAt: Long = System.currentTimeMillis(),
) : Parcelable {

    /** Built from the data map of a push (or of a scheduled reminder). */
    constructor(data: Map<String, String>) : this(
        uuid = data["uuid"],
        id = data["messageid"],
        orderId = data["orderid"],
        type = data["messagetype"],
        text = data["message"],
        state = data["state"]?.toIntOrNull() ?: 0,
        params = data["params"]?.let { kotlin.runCatching { Gson().fromJson(it, PushMsgParams::class.java) }.getOrNull() },
        displayType = DisplayType.values().firstOrNull { it.name == data["display"] },
    )

    /** How a message is shown: in the notification shade, in the in-app list, opened from there. */
    enum class DisplayType(val notifiable: Boolean, val listed: Boolean, val openable: Boolean) {
        // The flags are shade, list, openable. Notification has all three. Dialogue only reaches
        // the shade. InApp is listed and openable but never notified.
        Notification(true, true, true),
        Dialogue(true, false, false),
        InApp(false, true, true),
    }

    /**
     * With no displayType the message behaves as a Notification. For example, a push without
     * "display" is notified, listed and openable.
     */
    val isNotifiable: Boolean get() = (displayType ?: DisplayType.Notification).notifiable
    val isListed: Boolean get() = (displayType ?: DisplayType.Notification).listed
    val isOpenable: Boolean get() = (displayType ?: DisplayType.Notification).openable

    /** One message is the same message however often it is read from storage. */
    override fun equals(other: Any?) = other is PushMessage && other.uuid == uuid && other.id == id

    /**
     * The hash uses the same fields as equals, so sets and maps hold a message once even if it is
     * read from storage many times. Two messages whose uuid and id are both null count as equal.
     */
    override fun hashCode() = Objects.hash(uuid, id)

    /**
     * The whole object goes in as a single JSON string. CREATOR parses it back with Gson.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    /**
     * Static helpers and the Parcelable creator. The companion has no name here, so CREATOR is an
     * explicit field.
     */
    companion object {
        /** Events reported to the server about a message (PushMessagesInteractor.sendEvent). */
        object Events {
            /**
             * The event name sent when a message has outlived its lifetime.
             */
            fun expired() = "EXPIRED"
        }

        /**
         * Milliseconds since receivedAt. The result is negative if receivedAt lies ahead of the
         * current clock.
         */
        fun ageMillis(pushMessage: PushMessage) = System.currentTimeMillis() - pushMessage.receivedAt

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushMessage> {
            override fun createFromParcel(parcel: Parcel): PushMessage = Gson().fromJson(parcel.readString(), PushMessage::class.java)
            override fun newArray(size: Int) = arrayOfNulls<PushMessage>(size)
        }
    }
}

/**
 * Display parameters of a push message. lifetime is in seconds; statuses lists the order states
 * the message may be shown in (none: any).
 */
class PushMsgParams(
    var sound: Int = 0,
    var priority: Int = 0,
    var lifetime: Int = 0,
    var maxCount: Int? = null,
    var expireMode: Int = 0,
    var title: String? = null,
    var buttons: List<DialogButton?>? = null,
    var customHeader: CustomHeader? = null,
    var statuses: List<Int>? = null,
) {
    /**
     * Null or empty statuses allow any state, including null. Otherwise the state must be in the
     * list. For example, with statuses [3, 5], state 5 passes while 4 and null do not.
     */
    fun isStatusAllowed(state: Int?): Boolean = statuses.isNullOrEmpty() || statuses!!.contains(state)
}

/** The picture header of a push: image and icon urls, or a drawn title and subtitle. */
class CustomHeader(
    var imageUrl: String? = null,
    var iconUrl: String? = null,
    var title: String? = null,
    var subtitle: String? = null,
)

/** A button of a push message or dialog; type goes back to the server as the pressed button. */
class DialogButton(
    var text: String? = null,
    var type: String? = null,
    var action: String? = null,
) : Parcelable {

    /**
     * Writes text, type, action, the order in which CREATOR reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(type)
        dest.writeString(action)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DialogButton> {
        override fun createFromParcel(parcel: Parcel) = DialogButton(parcel.readString(), parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<DialogButton>(size)
    }
}

object PushMessageBuilder {
    /** Gives the message its display type and a uuid when it has none. */
    @JvmStatic
    fun build(pushMessage: PushMessage, displayType: PushMessage.DisplayType): PushMessage = pushMessage.apply {
        // Replaces any display type already set. The same instance is changed and returned, not a
        // copy.
        this.displayType = displayType
        // A non-empty uuid is kept, so a message keeps its identity, and with it equality, across
        // builds.
        if (uuid.isNullOrEmpty()) uuid = UUID.randomUUID().toString()
    }
}
