/*
 * Pairs a record id with a video_id, both held as strings.
 */
package com.drateno.online.chat.models

data class VideoList(
    val id: String,
    val video_id: String
)
