/*
 * Holds one history record as string fields, which Gson maps from JSON keys.
 */
package com.drateno.online.chat.models

import com.google.gson.annotations.SerializedName

data class WalletHistori(
    val id: String,
    val uid: String,
    val username: String,
    val email: String,
    @SerializedName(value = "jumlah_pembayaran", alternate = ["jumlah_depo"])
    val jumlah_pembayaran: String,
    val jenis_pembayaran: String,
    @SerializedName(value = "nama_penerima", alternate = ["nama_pengirim"])
    val nama_penerima: String,
)
