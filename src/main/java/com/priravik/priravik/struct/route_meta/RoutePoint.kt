/*
 * Carries a saved route point through a Parcel. lat and lon go through writeValue and readValue,
 * so a point without coordinates keeps its nulls instead of turning into 0.0. The Parcel
 * constructor reads address, lat, lon in the order written.
 */
package com.priravik.priravik.struct.route_meta

import android.os.Parcel
import android.os.Parcelable

/**
 * A point of a saved route (favourite); one without coordinates has to be specified before ordering.
 */
class RoutePoint(
    val address: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
) : Parcelable {

    /**
     * readValue with a Double class loader gives back null for a null coordinate written by
     * writeValue.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeValue(lat)
        dest.writeValue(lon)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RoutePoint> {
        override fun createFromParcel(parcel: Parcel) = RoutePoint(parcel)
        override fun newArray(size: Int) = arrayOfNulls<RoutePoint>(size)
    }
}
