/*
 * Shows today's collected donation total and the list of gift receivers from Firebase Realtime
 * Database, plus a countdown to 23:59:59 local time that closes the screen when it runs out.
 * onCreate binds the RecyclerView adapter to giftList and attaches two value listeners under
 * "Gift". It then runs configureViews to capture today's date and the wheel views, and only after
 * that starts the CountDownTimer in configureEndOfDay. onDestroy cancels the timer and detaches
 * both listeners. The donate button opens DonasiAgreementActivity with a bundled page path.
 */
package com.drateno.online.chat.activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.Time
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.drateno.online.chat.R
import com.drateno.online.chat.adapters.GiftAdapter
import com.drateno.online.chat.helper.Tools
import com.drateno.online.chat.managers.Utils
import com.drateno.online.chat.models.GiftReceiver
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import kotlinx.android.synthetic.main.activity_landing_donasi.*

import java.util.ArrayList
import java.util.Calendar

class DonasiLandingActivity : BaseActivity() {

    private var mToolbar: Toolbar? = null

    var mDisplayHours: Int = 0
    var mDisplayMinutes: Int = 0
    var mDisplaySeconds: Int = 0

    /**
     * Reused for two purposes: configureViews sets it to now only to read today's date, and
     * configureEndOfDay then overwrites it with the target moment.
     */
    var endOfDayTime = Time(Time.getCurrentTimezone())

    var mHoursWheel: TextView? = null
    var mMinutesWheel: TextView? = null
    var mSecondsWheel: TextView? = null



    var countdown: CountDownTimer? = null







    /**
     * Target time of day for the countdown, the last second of the current day; combined with the
     * captured date in configureEndOfDay.
     */
    var hour = 23
    var minute = 59
    var second = 59
    var monthDay: Int = 0
    var month: Int = 0
    var year: Int = 0

    private var giftAdapter: GiftAdapter? = null
    private val giftList = ArrayList<GiftReceiver>()
    /**
     * Assigned in loadFirebaseGift during onCreate; onDestroy reads all four, so that call has to
     * stay ahead of any early exit from onCreate.
     */
    private lateinit var totalRef: DatabaseReference
    private lateinit var receiverRef: DatabaseReference
    private lateinit var totalListener: ValueEventListener
    private lateinit var receiverListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_landing_donasi)
        giftAdapter = GiftAdapter(giftList, this)
        rvPaymentHistory.layoutManager = LinearLayoutManager(this)
        rvPaymentHistory.adapter = giftAdapter

        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.title = "Info Donasi"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        loadFirebaseGift()
        // configureViews has to run before configureEndOfDay. It fills year, month and
        // monthDay for the target time and binds the wheel views that onTick dereferences with !!.
        configureViews()
        configureEndOfDay()



        setListener()

    }



    private fun loadFirebaseGift() {
        totalRef = FirebaseDatabase.getInstance().getReference("Gift").child("totalDonasi")
        val c = Calendar.getInstance().time
        val currentDate = with(Tools) { c.getStringTimeStampWithDate() } // Jakarta date
        title_total_donasi.text = "Donasi terkumpul hari ini " + currentDate

        Log.e("Current GMT", currentDate)


        totalListener = totalRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    // When the totalDonasi node has no children at all, the previous text is left
                    // as it is; when it has children but none for today's date, "0" is shown.
                    if(dataSnapshot.hasChildren()) {
                        // total collected for the current date
                        val total = dataSnapshot.child(currentDate).value
                        // Guards both a missing child and a value whose string form is the text
                        // "null".
                        if (total == null || total.toString() == "null") {
                            totalDonasi.text = "0"
                        } else {
                            // removePrefix drops a leading "Rp" only if the formatted string
                            // starts with it, so the view shows just the amount.
                            totalDonasi.text = Utils.intToDollar(total.toString()).removePrefix("Rp")
                        }
                    }



                } catch (e: Exception) {

                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })


        receiverRef = FirebaseDatabase.getInstance().getReference("Gift").child("penerimaGift")
        receiverListener = receiverRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                try {

                    // Each change notification passes every child of penerimaGift to the adapter, in
                    // place of the ones shown before.
                    giftList.clear()
                    // Notifying right after clear makes the list drop its old rows before the new
                    // items arrive through addItem.
                    giftAdapter!!.notifyDataSetChanged()
                    for (data in dataSnapshot.children) {

                        // getValue yields null for a child without data, and that null is passed
                        // on to addItem unchanged.
                        val gift = data.getValue(GiftReceiver::class.java)
                        giftAdapter!!.addItem(gift)

                    }


                } catch (dbException: Exception) {
                    Log.e("Error Firebase", dbException.message)
                }
            }


            override fun onCancelled(databaseError: DatabaseError) {}
        })

    }

    private fun setListener(){
        btnDonasi.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                val gIntent = Intent(this@DonasiLandingActivity, DonasiAgreementActivity::class.java)
                // The asset page location is handed over under the "linkPath" extra for the next
                // screen to load.
                gIntent.putExtra("linkPath", "file:///android_asset/toc_gift.html")
                startActivity(gIntent)
            }

        })
    }

    private fun configureViews() {


        // Uses the device's current timezone, so the date and the countdown target follow local
        // time.
        endOfDayTime.setToNow()

        year = endOfDayTime.year
        monthDay = endOfDayTime.monthDay
        month = endOfDayTime.month


        mHoursWheel = findViewById(R.id.activity_countdown_timer_hours)
        mMinutesWheel = findViewById(R.id.activity_countdown_timer_minutes)
        mSecondsWheel = findViewById(R.id.activity_countdown_timer_seconds)
    }

    private fun configureEndOfDay() {
        // Argument order for Time.set is second, minute, hour, then day, month, year, which gives
        // today at 23:59:59.
        endOfDayTime.set(second,
                minute,
                hour,
                monthDay,
                month,
                year)
        // normalize(true) recomputes the fields while ignoring the daylight-saving flag, and
        // toMillis(true) follows the same rule.
        endOfDayTime.normalize(true)
        val endOfDayMillis = endOfDayTime.toMillis(true)

        val now = Time(Time.getCurrentTimezone())
        now.setToNow()
        now.normalize(true)
        val nowMillis = now.toMillis(true)

        // Example: at 20:30:15 the gap to 23:59:59 is 3 h 29 min 44 s, so milis is 12,584,000.
        val milis = endOfDayMillis - nowMillis

        countdown = object : CountDownTimer(milis, 1000) {
            override fun onTick(millisUntilFinished: Long) {

                // Integer division drops leftover milliseconds. For 12,584,000 ms, totalSeconds is
                // 12584, hours is 3, minutes is (12584 - 10800) / 60 = 29, and seconds is 12584 %
                // 60 = 44.
                val totalSeconds = millisUntilFinished / 1000
                mDisplayHours = (totalSeconds / 3600).toInt()
                mDisplayMinutes =
                        ((totalSeconds - mDisplayHours * 3600) / 60).toInt()
                mDisplaySeconds = (totalSeconds % 60).toInt()

                mHoursWheel!!.text = mDisplayHours.toString()
                mMinutesWheel!!.text = mDisplayMinutes.toString()

                // rotate animation for the digits; created but never started
                val rotateMinutesAnimation = RotateAnimation(
                        0f,
                        90f,
                        250f,
                        273f)
                rotateMinutesAnimation.fillAfter = true
                mSecondsWheel!!.text = mDisplaySeconds.toString()
            }

            override fun onFinish() {
                Log.d(TAG, "Timer Finished...")
                // Reaching the end of the day closes the screen, because onBackPressed here only
                // calls finish.
                countdown?.cancel()
                onBackPressed()
            }
        }.start()



    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from firing after the activity is gone, and
        // removing the listeners stops database callbacks from writing into views that no longer
        // exist.
        countdown?.cancel()
        totalRef.removeEventListener(totalListener)
        receiverRef.removeEventListener(receiverListener)
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toolbar's Up arrow finishes this activity rather than navigating to a declared parent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){

            android.R.id.home ->{
                finish()
                return true
            }

            else->{

                return super.onOptionsItemSelected(item)
            }

        }
    }

    companion object {


        /**
         * Log tag used when the countdown finishes.
         */
        private val TAG = "CountdownTimer"
    }
}
