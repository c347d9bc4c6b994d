/*
 * Gathers stateless helpers: random session IDs, multipart image parts for OkHttp uploads,
 * UTC-to-Jakarta date handling and compact view counts. Each date helper builds a fresh formatter
 * per call.
 */
package com.drateno.online.chat.helper

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class Tools {
    companion object {
        fun createSessionID(): String {
            var uniqueID = UUID.randomUUID().toString()
            // A 36-character UUID loses its four hyphens, leaving 32 hex digits, which are then
            // uppercased.
            uniqueID = uniqueID.replace("-", "")
            return uniqueID.toUpperCase()
        }

        fun partFromFile(varName: String, file: File): MultipartBody.Part {
            val requestFile = RequestBody.create("image/*".toMediaTypeOrNull(), file)
            return MultipartBody.Part.createFormData(varName, file.name, requestFile)
        }

        fun String.getDateWithServerTimeStamp(): Date? {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            // The 'Z' is a quoted literal, so the zone is pinned to GMT to read the text as UTC.
            dateFormatter.timeZone = TimeZone.getTimeZone("GMT")

            return try {
                dateFormatter.parse(this)
            } catch (e: ParseException) {
                null
            }
        }

        fun Date.getStringTimeStampWithDate(): String {
            val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            // Jakarta time can place an instant on a different day than UTC.
            dateFormatter.timeZone = TimeZone.getTimeZone("Asia/Jakarta")

            return dateFormatter.format(this)
        }

        fun formattedViews(nilai: Int): String {
            if (nilai < 1000) {
                return nilai.toString()
            } else if (nilai < 1000000) {
                return (nilai / 1000).toString() + "K"
            } else {
                return (nilai / 1000000).toString() + "M"
            }
        }

        fun getCurrentDate(): String {
            val dateFormatter = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            dateFormatter.timeZone = TimeZone.getTimeZone("Asia/Jakarta")
            return dateFormatter.format(Date())
        }
    }
}
