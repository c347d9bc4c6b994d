/*
 * Carries a status, a flag, a list of TotalDonasi entries and a time zone as a Parcelable, writing
 * the list inline so the reader can rebuild it entry by entry before it reads the last string.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

data class DonasiResponse(
    var status: String,
    var succes: Boolean,
    var total_donasi: MutableList<TotalDonasi>,
    var time_zone: String,

    ):Parcelable {
    /**
     * The list size is read first, and MutableList then calls TotalDonasi's creator that many
     * times; with two entries, two strings are read before time_zone.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        MutableList(parcel.readInt()) { TotalDonasi.CREATOR.createFromParcel(parcel) },
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(if (succes) 1 else 0)
        // the list is stored as its size followed by each entry
        parcel.writeInt(total_donasi.size)
        for (donasi in total_donasi) {
            donasi.writeToParcel(parcel, 0)
        }
        parcel.writeString(time_zone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DonasiResponse> {
        override fun createFromParcel(parcel: Parcel): DonasiResponse {
            return DonasiResponse(parcel)
        }

        override fun newArray(size: Int): Array<DonasiResponse?> {
            return arrayOfNulls(size)
        }
    }
}
