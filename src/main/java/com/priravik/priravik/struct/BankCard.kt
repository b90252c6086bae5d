/*
 * Carries a bank card through a Parcel. writeToParcel writes id, title and selected, and the
 * Parcel constructor reads them back in that same order, so both must change together.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable

/**
 * A bank card bound to a payment method; travels inside PaymentMethod.
 */
class BankCard(
    val id: Long? = null,
    val title: String? = null,
    val selected: Boolean = false,
) : Parcelable {

    /**
     * id uses readValue, so a null id survives. selected comes back true for any non-zero byte,
     * and writeToParcel only writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(title)
        dest.writeByte(if (selected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BankCard> {
        override fun createFromParcel(parcel: Parcel) = BankCard(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BankCard>(size)
    }
}
