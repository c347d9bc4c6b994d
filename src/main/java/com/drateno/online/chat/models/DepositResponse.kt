/*
 * Holds three response values as a plain data class, without Parcelable support.
 */
package com.drateno.online.chat.models

data class DepositResponse(
    val status:String,
    val succes:Boolean,
    val message:String,

)
