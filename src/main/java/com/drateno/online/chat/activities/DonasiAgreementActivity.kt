/*
 * Shows an agreement page in a WebView, with the address taken from the linkPath extra. Pressing
 * agree opens DonasiActivity and closes this screen.
 */
package com.drateno.online.chat.activities

import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.drateno.online.chat.R
import com.drateno.online.chat.managers.Utils

class DonasiAgreementActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donasi_agreement)

        // Any failure while setting up the toolbar is handed to Utils.getErrors, so the page still
        // loads.
        try {
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = "Donasi Agreement"

            toolbar.setNavigationOnClickListener { finish() }
        } catch (e: Exception) {
            Utils.getErrors(e)
        }

        try {
            val linkPath = intent.getStringExtra("linkPath")
            val myWebView = findViewById<WebView>(R.id.webView)
            // JavaScript is turned on after loadUrl is called, before the page is drawn.
            myWebView.loadUrl(linkPath)
            val webSettings = myWebView.settings
            webSettings.javaScriptEnabled = true
        } catch (e: Exception) {
            Utils.getErrors(e)
        }

        // finish keeps this screen off the back stack, so Back from DonasiActivity does not return
        // here.
        findViewById<Button>(R.id.btnAgree).setOnClickListener {
            startActivity(Intent(this, DonasiActivity::class.java))
            finish()
        }
    }
}
