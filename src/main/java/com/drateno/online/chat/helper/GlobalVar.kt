/*
 * Holds app-wide mutable settings in a companion object, so any code can read or reassign them
 * without an instance.
 */
package com.drateno.online.chat.helper

class GlobalVar {

    companion object {
        var BASE_API_URL = "http://backend.example"
        var PROFIT_DELAY : Long = 1000
        var percentaseProfit : Float = 0.00001f
        var maxProfit : Float = 10f
        var KURS_WITHDRAW : Int = 13000
        var KURS_DEPOSIT : Int = 14259
        var EXTRA_MINIMAL_WD : Float = 10f
        var EXTRA_MINIMAL_INVEST : Long = 5

        /**
         * Starts at zero; no code here ever assigns it.
         */
        var WITHDRAWABLE_AMOUNT : Float = 0f
    }
}
