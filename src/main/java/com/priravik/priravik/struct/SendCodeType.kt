/*
 * Carries a login code channel through a Parcel. kind travels as its enum name and isDefault as a
 * nullable Boolean, read back in the order they are written.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable

/**
 * A way the server can send the login code; travels in the login fragment's arguments.
 */
class SendCodeType(
    val kind: Kind? = null,
    val isDefault: Boolean? = null,
) : Parcelable {

    /**
     * The entry names are what goes into the Parcel, so a renamed entry changes what valueOf
     * accepts when reading.
     */
    enum class Kind { SMS, CALL }

    /**
     * A null name gives a null kind. A non-null name is resolved by valueOf, which throws if no
     * entry has that name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?.let { Kind.valueOf(it) },
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind?.name)
        dest.writeValue(isDefault)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SendCodeType> {
        override fun createFromParcel(parcel: Parcel) = SendCodeType(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SendCodeType>(size)
    }
}
