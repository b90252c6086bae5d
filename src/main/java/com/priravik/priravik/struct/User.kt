/*
 * Carries the login account through a Parcel. The avatar is reduced to its url: reading wraps a
 * non-null url in a new Avatar. So a null avatar and an Avatar with a null url both come back as a
 * null avatar.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable

/**
 * The account a login runs for; travels in the login fragment's arguments.
 */
class User(
    val id: Long? = null,
    val phone: String? = null,
    val avatar: Avatar? = null,
) : Parcelable {

    /**
     * The order is id (boxed, so null survives), phone, avatar url, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readString()?.let { Avatar(it) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(phone)
        dest.writeString(avatar?.url)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel) = User(parcel)
        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }
}

/** The account's picture. */
class Avatar(val url: String? = null)
