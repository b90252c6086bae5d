/*
 * Carries a payment method and its bound cards through a Parcel. writeToParcel and the Parcel
 * constructor keep one order of twelve fields. The nullable Long and Boolean fields go through
 * writeValue and readValue so that null survives. The cards travel as a typed list rebuilt by
 * BankCard.CREATOR. copy(cards) is the only way shown to swap the card list, since cards is a val.
 */
package com.priravik.priravik.struct

import android.os.Parcel
import android.os.Parcelable

/**
 * A payment method offered for an order; travels in Bundles and Intents ("payment_method", "method").
 */
class PaymentMethod(
    val id: Long? = null,
    val type: String? = null,
    val title: String? = null,
    val name: String? = null,
    var description: String? = null,
    val enabled: Boolean? = null,
    val canBindCard: Boolean? = null,
    val canAddCard: Boolean? = null,
    val cardsAvailable: Boolean? = null,
    val cardsEnabled: Boolean? = null,
    val cards: List<BankCard>? = null,
    val debt: String? = null,
) : Parcelable {

    /**
     * The order is id, type, title, name, description, five Booleans, cards, debt. It must match
     * writeToParcel field for field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.createTypedArrayList(BankCard.CREATOR),
        parcel.readString()
    )

    /**
     * Builds a new method with every field the same except cards. description is copied as it
     * stands at the time of the call.
     */
    fun copy(cards: List<BankCard>?) = PaymentMethod(id, type, title, name, description, enabled, canBindCard,
        canAddCard, cardsAvailable, cardsEnabled, cards, debt)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeValue(enabled)
        dest.writeValue(canBindCard)
        dest.writeValue(canAddCard)
        dest.writeValue(cardsAvailable)
        dest.writeValue(cardsEnabled)
        // A null card list comes back as null, and an empty list as empty.
        dest.writeTypedList(cards)
        dest.writeString(debt)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PaymentMethod> {
        override fun createFromParcel(parcel: Parcel) = PaymentMethod(parcel)
        override fun newArray(size: Int) = arrayOfNulls<PaymentMethod>(size)
    }
}
