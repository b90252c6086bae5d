/*
 * Carries a country and its phone formats through a Parcel. CountryInfo writes its formats as a
 * typed list, and createTypedArrayList rebuilds that list through PhoneFormat's CREATOR. Each
 * class reads its fields in the order it writes them, so a new field needs both the write and the
 * read, in matching position.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable

/**
 * A country of the login screen with its phone formats; travels in the login fragment's arguments.
 */
class CountryInfo(
    val code: String? = null,
    val name: String? = null,
    private val phoneFormats: List<PhoneFormat>? = null,
) : Parcelable {

    /**
     * Returns the private list as it was given, which is null when no formats were supplied.
     */
    fun getPhoneFormats(): List<PhoneFormat>? = phoneFormats

    /**
     * PhoneFormat here is its companion object, which is the Parcelable.Creator. A null list
     * written by writeTypedList comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(PhoneFormat)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeTypedList(phoneFormats)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CountryInfo> {
        override fun createFromParcel(parcel: Parcel) = CountryInfo(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CountryInfo>(size)
    }
}

/**
 * A phone format of a country: type "local" or "international", the dialling prefix without "+"
 * and a mask of the rest of the number, one '#' per digit.
 */
class PhoneFormat(
    val type: String? = null,
    val prefix: String? = null,
    val mask: String? = null,
) : Parcelable {

    /**
     * Reads type, prefix and mask in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(prefix)
        dest.writeString(mask)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PhoneFormat> {
        override fun createFromParcel(parcel: Parcel) = PhoneFormat(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PhoneFormat>(size)
    }
}
