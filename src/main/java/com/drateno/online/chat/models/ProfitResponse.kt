/*
 * Carries a status, a flag and two strings as a Parcelable; writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

data class ProfitResponse(
    var status: String,
    var succes: Boolean,
    var name: String,
    var delay_time: String,

    ):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The flag is stored as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (succes) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(delay_time)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfitResponse> {
        override fun createFromParcel(parcel: Parcel): ProfitResponse {
            return ProfitResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProfitResponse?> {
            return arrayOfNulls(size)
        }
    }
}
