/*
 * Carries four values that can be passed between Android components as a Parcelable: writeToParcel
 * writes them in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

data class AppVersionResponse(
    var status: String,
    var succes: Boolean,
    var apps_version: String,
    var kode_unik: String,

    ):Parcelable {
    /**
     * Reads the fields in writeToParcel's order; each !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeInt(if (succes) 1 else 0)
        parcel.writeString(apps_version)
        parcel.writeString(kode_unik)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppVersionResponse> {
        override fun createFromParcel(parcel: Parcel): AppVersionResponse {
            return AppVersionResponse(parcel)
        }

        override fun newArray(size: Int): Array<AppVersionResponse?> {
            return arrayOfNulls(size)
        }
    }

}
