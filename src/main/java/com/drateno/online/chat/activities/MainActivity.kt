/*
 * Sets up the home screen on top of BaseActivity. It stores the signed-in member's uid in the app
 * session and adds the two fragments only on first creation. It also ties the toolbar's profile
 * button to a drop-down menu whose item position picks Deposit, Withdraw or sign-out.
 */
package com.drateno.online.chat.activities

import android.content.Intent
import android.os.Bundle
import com.drateno.online.chat.R
import com.drateno.online.chat.UIApplication
import com.drateno.online.chat.fragments.EwalletFragment
import com.drateno.online.chat.fragments.FeedFragment
import com.drateno.online.chat.helper.PowerMenuUtils
import com.google.firebase.auth.FirebaseAuth
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import kotlinx.android.synthetic.main.activity_main.*

/**
 * Launcher: the member's home (FeedFragment) above the news (EwalletFragment), and the profile
 * menu on the toolbar.
 */
class MainActivity : BaseActivity() {

    private var profileMenu: PowerMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Beranda"

        // UIApplication's profit ticker writes to this member's record
        UIApplication.session.saveCurrentId(FirebaseAuth.getInstance().currentUser!!.uid)

        // Skipped on recreation, because the fragment manager restores the fragments itself and
        // adding them again would stack duplicates in each container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.feedContainer, FeedFragment())
                .add(R.id.newsContainer, EwalletFragment())
                .commit()
        }

        profileMenu = PowerMenuUtils.getProfilePowerMenu(this, this, onProfileItemClickListener)
        btnProfile.setOnClickListener { profileMenu!!.showAsDropDown(it) }
    }

    // Built at construction, before onCreate, so it is already set when onCreate passes it to the
    // menu.
    private val onProfileItemClickListener = OnMenuItemClickListener<PowerMenuItem> { position, _ ->
        profileMenu!!.dismiss()
        // Positions follow the menu's order: Deposit, Withdraw, Logout. Any other position does
        // nothing.
        when (position) {
            0 -> startActivity(Intent(this, DepositActivity::class.java))
            1 -> startActivity(Intent(this, WDActivity::class.java))
            2 -> {
                FirebaseAuth.getInstance().signOut()
                finish()
            }
        }
    }
}
