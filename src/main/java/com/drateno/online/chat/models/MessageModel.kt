/*
 * Carries five nullable strings between Android components as a Parcelable, written and read in
 * the same field order.
 */
package com.drateno.online.chat.models

import android.os.Parcel
import android.os.Parcelable

data class MessageModel(
    var strSender: String?,
    var strReceiver: String?,
    var sender: String?,
    var receiver: String?,
    var message: String?,

    ):Parcelable {
    /**
     * There is no !! here, because readString returns null for a string written as null, so null
     * fields survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(strSender)
        parcel.writeString(strReceiver)
        parcel.writeString(sender)
        parcel.writeString(receiver)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageModel> {
        override fun createFromParcel(parcel: Parcel): MessageModel {
           return MessageModel(parcel)
        }

        /**
         * Only allocates the array; its slots start as null.
         */
        override fun newArray(size: Int): Array<MessageModel?> {
          return arrayOfNulls(size)
        }
    }
}
