/*
 * Carries six strings through an Android Parcel. writeToParcel writes them in declaration order
 * and the Parcel constructor reads them back in that same order, so both must change together;
 * CREATOR rebuilds instances through that constructor.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

data class Withdrawal(
    var fullname: String,
    var totalInvestasi: String,
    var rekBCA: String,
    var rekDana: String,
    var rekPaypal: String,
    var rekDoge: String,
) : Parcelable{
    /**
     * A null string in the Parcel makes the !! assertion throw.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fullname)
        writeString(totalInvestasi)
        writeString(rekBCA)
        writeString(rekDana)
        writeString(rekPaypal)
        writeString(rekDoge)

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, as Parcelable requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Withdrawal> = object : Parcelable.Creator<Withdrawal> {
            override fun createFromParcel(source: Parcel): Withdrawal = Withdrawal(source)
            override fun newArray(size: Int): Array<Withdrawal?> = arrayOfNulls(size)
        }
    }
}
