/*
 * Carries the waiting offer through a Parcel as three strings. The Parcel constructor reads them
 * in the order writeToParcel writes them: title, message, buttonText.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable

/**
 * An offer shown while the user waits for a driver; travels in the offer dialog's arguments.
 */
class WaitDriverOffer(
    val title: String? = null,
    val message: String? = null,
    val buttonText: String? = null,
) : Parcelable {

    /**
     * The read order is title, message, buttonText, which must stay aligned with writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(buttonText)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<WaitDriverOffer> {
        override fun createFromParcel(parcel: Parcel) = WaitDriverOffer(parcel)
        override fun newArray(size: Int) = arrayOfNulls<WaitDriverOffer>(size)
    }
}
