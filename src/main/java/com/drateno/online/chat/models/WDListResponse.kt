/*
 * Holds a status string, a succes flag and a mutable WalletHistori list.
 */
package com.drateno.online.chat.models

data class WDListResponse(
    val status: String,
    val succes: Boolean,
    val data: MutableList<WalletHistori>
)
