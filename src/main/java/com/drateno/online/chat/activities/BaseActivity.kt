/*
 * Gives every screen that extends it a Retrofit ApiInterface, built in onCreate with Gson
 * conversion and RxJava2 calls, and one progress dialog that showProgress and hideProgress share.
 */
package com.drateno.online.chat.activities

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.drateno.online.chat.api.ApiInterface
import com.drateno.online.chat.helper.GlobalVar
import com.google.firebase.auth.FirebaseUser
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Parent of the app's screens: the backend's API on GlobalVar.BASE_API_URL and a progress
 * indicator for its calls.
 */
open class BaseActivity : AppCompatActivity() {

    lateinit var mActivity: Activity
    lateinit var apiInterface: ApiInterface
    var firebaseUser: FirebaseUser? = null
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        // GlobalVar.BASE_API_URL is read on each onCreate, so a screen created after it changes
        // calls the new address while screens already open keep the old one. Touching apiInterface
        // before this runs throws.
        apiInterface = Retrofit.Builder()
            .baseUrl(GlobalVar.BASE_API_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiInterface::class.java)
    }

    fun showProgress() {
        // The dialog is created on first use and then reused; calling hideProgress before any
        // showProgress does nothing.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setMessage("Mohon tunggu...")
                setCancelable(false)
            }
        }
        progressDialog!!.show()
    }

    fun hideProgress() {
        progressDialog?.dismiss()
    }
}
