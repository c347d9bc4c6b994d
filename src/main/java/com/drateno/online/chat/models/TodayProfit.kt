/*
 * Wraps one date string as a Parcelable that writes and reads just that string.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

/**
 * This is not a data class, so equals and hashCode compare by identity rather than by date.
 */
class TodayProfit(
    var date: String,

):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<TodayProfit> {
        override fun createFromParcel(parcel: Parcel): TodayProfit {
            return TodayProfit(parcel)
        }

        override fun newArray(size: Int): Array<TodayProfit?> {
            return arrayOfNulls(size)
        }
    }
}
