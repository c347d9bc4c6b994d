package com.drateno.online.chat.models

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Transaction(
    type: String,
    amount: String,
    dateTime: String,
    wallet: String,
    member: String
) {


    var type = type

    var amount = amount

    var dateTime = dateTime

    var wallet = wallet

    var member = member

    /**
     * Must stay declared above the init block. Initializers run in order, and init copies this
     * time-only value, such as "14:05:09", into dateTime.
     */
    var currentTime: String= SimpleDateFormat("HH:mm:ss", Locale("id", "ID")).format(
        Date()
    )

    // The stored date time is always the creation time, not the passed value.
    init {
        this.dateTime = currentTime
    }


}
