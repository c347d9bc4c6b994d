/*
 * Lets the signed-in user request a deposit: they type an amount, pick a destination wallet from a
 * drop-down, name the sender and attach a proof image, and the activity posts it all as a
 * multipart request. onCreate wires the views, then reads the Firebase user id, which both the
 * history request and the live profile listener depend on. Past deposits load once through
 * apiInterface into a WalletAdapter backed by trxList. The typed amount is converted to rupiah on
 * every keystroke and held in two fields that doDeposit sends later.
 */
package com.drateno.online.chat.activities

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.drateno.online.chat.R
import com.drateno.online.chat.adapters.WalletAdapter
import com.drateno.online.chat.helper.GlobalVar
import com.drateno.online.chat.helper.PowerMenuUtils
import com.drateno.online.chat.helper.RealPathUtil
import com.drateno.online.chat.helper.Tools
import com.drateno.online.chat.managers.Utils
import com.drateno.online.chat.models.DepositResponse
import com.drateno.online.chat.models.User
import com.drateno.online.chat.models.WDListResponse
import com.drateno.online.chat.models.WalletHistori
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.skydoves.powermenu.OnMenuItemClickListener
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.activity_deposit.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response

class DepositActivity : BaseActivity() {

    lateinit var mAdView : AdView
    private lateinit var user:User
    /**
     * Shared with walletAdapter, which appends to it through addItem as history arrives.
     */
    private val trxList:MutableList<WalletHistori> = mutableListOf()
    private var mToolbar: androidx.appcompat.widget.Toolbar? = null
    private var walletMenu: PowerMenu? = null
    /**
     * Kept in step with etDepositDollar by the TextWatcher; both stay 0 until the user types, and
     * doDeposit sends whatever they last held.
     */
    private var jumlahDepositUSD:Int = 0
    private var jumlahDepositIDR:Int = 0
    private lateinit var walletAdapter:WalletAdapter
    private lateinit var currentId :  String
    /**
     * Set only by a gallery pick in onActivityResult; doDeposit turns it into a file path through
     * RealPathUtil.
     */
    private var selectedImageUri: Uri? = null
    private var filePathImageCamera: File? = null
    private lateinit var userRef: DatabaseReference
    private lateinit var userListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)

        mAdView = findViewById(R.id.adView)
        val adRequest: AdRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.title = "Deposit"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x

        // Width is the display width in pixels, so the wallet menu is drawn 50 pixels narrower
        // than the screen.
        walletMenu = PowerMenuUtils.getTujuanPembayaran(this@DepositActivity, this,onWalletItemClickListener)
        walletMenu!!.setWidth(width - 50)

        walletAdapter = WalletAdapter(trxList, this@DepositActivity)
        rvPaymentHistory.layoutManager = LinearLayoutManager (this@DepositActivity)
        rvPaymentHistory.adapter = walletAdapter


        // Shows the fixed rate that the TextWatcher multiplies by, so the user can check the
        // converted figure.
        kursDeposit.text = Utils.intToRupiah(GlobalVar.KURS_DEPOSIT)

        setListener()
        // Must run before loadDepositHistori, because it assigns currentId, which the history
        // request reads; a lateinit read before assignment would throw.
        initProfileData()
        loadDepositHistori()

        etDepositDollar.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // An emptied field resets only the label; jumlahDepositUSD and jumlahDepositIDR
                // keep their last values. Otherwise, with a rate of 15000, typing 10 stores 10 and
                // 150000.
                if (s.isNotEmpty()){
                    jumlahDepositUSD = s.toString().toInt()
                    jumlahDepositIDR = jumlahDepositUSD * GlobalVar.KURS_DEPOSIT
                    jmlDepositIDR.text = Utils.intToRupiah(jumlahDepositIDR)

                }else{
                    jmlDepositIDR.text = "0"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {}
        })
    }
    /**
     * Fetches this user's deposit history once, on an IO thread, and hands the list back on the
     * main thread, where the adapter may be touched.
     */
    private fun loadDepositHistori(){
        val post = apiInterface.getDeposit(currentId)
        post.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<WDListResponse>> {
                    override fun onSubscribe(d: Disposable) {
                    }
                    override fun onNext(t: Response<WDListResponse>) {
                        // A non-2xx response is dropped silently; only transport errors reach
                        // onError and its toast.
                        if (t.isSuccessful) {
                            val resHistori = t.body()
                            addHistoriToList(resHistori?.data)
                        }

                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        Toast.makeText(
                            this@DepositActivity, "Terjadi gangguan koneksi ke server",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onComplete() {
                        hideProgress()
                    }


                })
    }


    /**
     * A null body or null data leaves the list unchanged; each entry goes through the adapter so
     * it can update the view.
     */
    private fun addHistoriToList(data: MutableList<WalletHistori>?) {
        if (data != null) {
            for (wh in data){
                walletAdapter.addItem(wh)
            }
        }
    }


    private fun initProfileData() {
        val firebaseAuth      = FirebaseAuth.getInstance()
        val currentUser       = firebaseAuth.currentUser
        // Assumes a signed-in user; with none, the !! throws before any view is usable.
        currentId        =currentUser!!.uid
        Log.e("Current UID", currentId)
        val refUser=FirebaseDatabase.getInstance().getReference("Users")
        // addValueEventListener keeps firing on every change to this user node until onDestroy
        // removes it, so user is reassigned each time the profile updates.
        userRef = refUser.child(currentId)
        userListener = userRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {

                // Check if current_user_id has created a profile yet. Means has he setup a profile
                if (dataSnapshot.hasChildren()) {

                    // user stays unset until a snapshot with children arrives. doDeposit reads
                    // user.id, username and email, so it sends nothing before this has fired.
                    user = dataSnapshot.getValue(User::class.java)!!
                }
            }
            override fun onCancelled(databaseError: DatabaseError) {
            }
        })

    }



    private fun setListener() {
        etJenisPembayaran.setOnClickListener{
            // The negative x offset moves the drop-down to the left of the field it is anchored
            // to.
            walletMenu!!.showAsDropDown(it, -370, 0)
        }

        layoutAddImage.setOnClickListener {
            photoGalleryIntent()
        }
        btnSubmitDeposit.setOnClickListener{doDeposit()}
    }
    /**
     * Copies the chosen title into etJenisPembayaran, which isValidAmount later requires to be
     * non-empty.
     */
    private val onWalletItemClickListener =
        OnMenuItemClickListener<PowerMenuItem> { _, item ->
            etJenisPembayaran.setText(item.title)
            walletMenu!!.dismiss()
        }


     /**
      * Asks any app that serves images through ACTION_GET_CONTENT; the result returns to
      * onActivityResult under IMAGE_GALLERY_REQUEST.
      */
     private fun photoGalleryIntent() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT

        startActivityForResult(Intent.createChooser(intent, this.getString(R.string.select_picture_title)),IMAGE_GALLERY_REQUEST)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Only the URI's path is shown in etImagePath; that text is what isValidAmount
                // checks, while the upload uses selectedImageUri.
                selectedImageUri = data!!.data
                if(selectedImageUri!=null){
                    etImagePath.setText(selectedImageUri!!.path)
                }
            }
        }
        else if (requestCode == IMAGE_CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The path is shown only when the file really exists on disk.
                if (filePathImageCamera != null && filePathImageCamera!!.exists()) {
                    etImagePath.setText(filePathImageCamera!!.absolutePath)

                }
            }
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the value listener added in initProfileData so it no longer fires for this
        // activity after it is gone.
        userRef.removeEventListener(userListener)
    }

    override fun onBackPressed() {
        // The first back press closes an open wallet menu; only a later press finishes the
        // activity.
        if (walletMenu!!.isShowing){
            walletMenu!!.dismiss()
        }else{
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled in onCreate, closes the screen the same way back does.
        return if(item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    companion object {
        private const val IMAGE_GALLERY_REQUEST = 1
        private const val IMAGE_CAMERA_REQUEST = 2
    }



    /**
     * Checks run in order and the when stops at the first failing one, so only one toast appears.
     * For example, an empty amount is read as 0 and fails the minimum check first, even if other
     * fields are blank too.
     */
    private fun isValidAmount(): Boolean {
        var valid = true
        val strMoney = etDepositDollar.text.toString()
        val intMoney = if (strMoney.isNotEmpty()) Integer.valueOf(strMoney) else 0
        val minimal = GlobalVar.EXTRA_MINIMAL_INVEST
        when{
            (intMoney < minimal) -> {
                valid = false
                Toast.makeText(mActivity,"Minimal investasi sebesar "+Utils.intToDollar(minimal),Toast.LENGTH_SHORT).show()
            }
            etJenisPembayaran.text.isEmpty()->{
                valid = false
                Toast.makeText(mActivity,"Pilih wallet tujuan deposit",Toast.LENGTH_SHORT).show()
            }
            etNamaPengirim.text.isEmpty() -> {
                valid = false
                Toast.makeText(mActivity,"Nama pengirim harus diisi ",Toast.LENGTH_SHORT).show()
            }
            etImagePath.text.isEmpty() -> {
                valid = false
                Toast.makeText(mActivity,"Bukti transaksi harus disertakan",Toast.LENGTH_SHORT).show()
            }

        }
        return valid
    }

    private fun doDeposit() {
        // Both must hold: the form must be valid and the profile snapshot must have arrived. If
        // either fails nothing is sent, and when only the profile is missing no message is shown.
        if (isValidAmount() && ::user.isInitialized) {
            val namePengirim    = etNamaPengirim.text.toString()
            val jenisPembayaran = etJenisPembayaran.text.toString()
            // Turns the content URI into a file path so the image can be wrapped as the
            // bukti_transfer multipart part.
            val imagePath       = RealPathUtil.getRealPath(this@DepositActivity, selectedImageUri!!)
            val file            = File(imagePath)
            val partImage       = Tools.partFromFile("bukti_transfer", file)
            val _uid            = RequestBody.create("text/plain".toMediaTypeOrNull(), user.id)
            val _username       = RequestBody.create("text/plain".toMediaTypeOrNull(), user.username)
            val _email          = RequestBody.create("text/plain".toMediaTypeOrNull(), user.email)
            val _jml_rupiah     = RequestBody.create("text/plain".toMediaTypeOrNull(), jumlahDepositIDR.toString())
            val _jml_deposit    = RequestBody.create("text/plain".toMediaTypeOrNull(), jumlahDepositUSD.toString())
            val _jenis_pembayaran = RequestBody.create("text/plain".toMediaTypeOrNull(), jenisPembayaran)
            val _nama_pengirim    = RequestBody.create("text/plain".toMediaTypeOrNull(), namePengirim)
            val map               = HashMap<String, RequestBody>()
            map["uid"] = _uid
            map["username"] = _username
            map["email"] = _email
            // The dollar amount goes under jumlah_depo and the converted rupiah amount under
            // angka_unik, both as plain-text parts.
            map["jumlah_depo"] = _jml_deposit
            map["angka_unik"] = _jml_rupiah
            map["jenis_pembayaran"] = _jenis_pembayaran
            map["nama_pengirim"] = _nama_pengirim

            // The progress indicator is cleared in onError or onComplete, whichever ends the
            // stream.
            showProgress()
            val post = apiInterface.postDeposit(map,partImage)
            post.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<DepositResponse>> {
                        override fun onSubscribe(d: Disposable) {
                        }
                        override fun onNext(t: Response<DepositResponse>) {
                            // Shows the server's message, or the fallback text when the body is
                            // missing, for example on an error status.
                            Toast.makeText(this@DepositActivity, t.body()?.message ?: "Terjadi gangguan koneksi ke server",
                                Toast.LENGTH_SHORT).show()
                            // The screen closes only on an explicit success flag; otherwise the
                            // user stays on the form and can resubmit.
                            if (t.body()?.succes == true)finish()
                        }

                        // Network or parsing failures show the exception's own message instead of
                        // the fixed connection text used by the history load.
                        override fun onError(e: Throwable) {
                            hideProgress()
                            Toast.makeText(this@DepositActivity,e.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onComplete() {
                            hideProgress()
                        }


                    })
        }
    }


}
