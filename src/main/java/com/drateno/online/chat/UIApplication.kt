/*
 * Simulates profit ticks: the application sets up the ad SDK, lifecycle tracking and the shared
 * SessionManager, while the companion keeps profit totals and a Handler-driven Runnable. Callers
 * schedule a tick with start(), cancel it with stop(), and restart() does both, optionally
 * replacing the profit percentage first. Each tick adds one increment to the stored totals and
 * sends the sums to Firebase.
 */
package com.drateno.online.chat

import android.app.Application
import android.os.Handler
import android.util.Log
import com.drateno.online.chat.constants.IConstants
import com.drateno.online.chat.fcm.ApplicationLifecycleManager
import com.drateno.online.chat.helper.GlobalVar
import com.drateno.online.chat.helper.SessionManager
import com.drateno.online.chat.managers.Utils
import com.google.android.gms.ads.MobileAds

class UIApplication : Application() {

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)

        registerActivityLifecycleCallbacks(ApplicationLifecycleManager())
        // session is lateinit, and the Runnable reads it (the log line included), so start() must
        // not run before onCreate.
        session = SessionManager(this)
    }

    companion object {

        private var instance: UIApplication? = null
        /**
         * The value -1 marks totals that are not known yet; the Runnable then computes zero
         * profit.
         */
        var currentProfit: Float = -1f
        var newProfit: Float = -1f
        var todayProfit: Float = -1f

        lateinit var session: SessionManager

        /**
         * A no-argument Handler binds to the Looper of the thread that initializes the companion.
         */
        private var myHandler = Handler()

        // Computes this tick's profit and pushes the updated totals to Firebase
        private var myRunnable = Runnable {
            if (currentProfit > -1) {
                if (IConstants.ENABLE_BACKGROUND_MINNING && session.activeMinning() && todayProfit <= GlobalVar.maxProfit) {
                    // Example: totalInvestasi 1000 and percentaseProfit 0.5 give 1000 × 0.005 = 5.
                    newProfit =
                        session.totalInvestasi.toLong() * (GlobalVar.percentaseProfit / 100f)

                } else {
                    newProfit = 0f
                }

            } else {
                newProfit = 0f
                todayProfit = 0f
            }

            val newCurrProfit = currentProfit + newProfit
            val newTodayProfit = todayProfit + newProfit


            // With currentProfit still -1, newCurrProfit stays -1, so nothing is written.
            if (newTodayProfit >= 0 && newCurrProfit >= 0) {
                Utils.updateProfitDiFirebase(
                    session.currentId,
                    Utils.printFloating(newCurrProfit),
                    Utils.printFloating(newTodayProfit)
                )
            }

            Log.e(
                "UPDATE PROFIT",
                "investasi:" + session.totalInvestasi + " --- profit:" + Utils.printFloating(
                    newProfit
                ) + " --- delay:" + GlobalVar.PROFIT_DELAY / 1000 + "s --- totalProfit:" + Utils.printFloating(
                    newCurrProfit
                )
            )
        }

        fun restart(newProfitPercentage: Float) {
            GlobalVar.percentaseProfit = newProfitPercentage
            stop()
            start()
        }


        fun restart() {
            stop()
            start()
        }

        /**
         * The Runnable does not post itself again, so each call yields a single tick after
         * PROFIT_DELAY.
         */
        fun start() {
            myHandler.postDelayed(myRunnable, GlobalVar.PROFIT_DELAY)
        }

        fun stop() {
            myHandler.removeCallbacks(myRunnable)
        }
    }
}
