/*
 * Wraps one string as a Parcelable; DonasiResponse writes and reads its list by calling this
 * type's writeToParcel and CREATOR directly.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

data class TotalDonasi(
    var total_donasi: String,

):Parcelable {
    /**
     * A null read throws here through !!, which also makes the enclosing DonasiResponse read fail.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(total_donasi)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TotalDonasi> {
        override fun createFromParcel(parcel: Parcel): TotalDonasi {
            return TotalDonasi(parcel)
        }

        override fun newArray(size: Int): Array<TotalDonasi?> {
            return arrayOfNulls(size)
        }
    }
}
