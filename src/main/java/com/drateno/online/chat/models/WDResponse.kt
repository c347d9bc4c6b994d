/*
 * Holds a status string, a succes flag and a message string.
 */
package com.drateno.online.chat.models

data class WDResponse(
    val status: String,
    val succes: Boolean,
    val message: String,
)
