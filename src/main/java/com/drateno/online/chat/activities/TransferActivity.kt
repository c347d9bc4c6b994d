/*
 * Runs a deposit screen: it shows a random code, lets the user pick a destination wallet from a
 * drop-down menu, attach a proof image from the gallery and submit the deposit as a multipart
 * request, and lists earlier deposits fetched from the server. onCreate wires everything in an
 * order that matters: initProfileData sets currentId before loadDepositHistori reads it. The
 * Firebase user listener fills user, and doDeposit needs user before it sends anything. A
 * three-minute timer, started by the first typed amount, closes the screen through onBackPressed,
 * and onDestroy cancels the timer and detaches the listener.
 */
package com.drateno.online.chat.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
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
import java.util.Random
import kotlinx.android.synthetic.main.activity_transfer.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response

class TransferActivity : BaseActivity() {

    /**
     * Set by a gallery result in onActivityResult and read by doDeposit to find the proof file.
     */
    private var selectedImageUri: Uri? = null
    private var mToolbar: Toolbar? = null
    /**
     * Checked only in the camera branch of onActivityResult, where its absolute path is shown if
     * the file exists.
     */
    private var filePathImageCamera: File? = null
    /**
     * Built in onCreate before any listener can fire, which is what the non-null assertions
     * elsewhere rely on.
     */
    private var walletMenu: PowerMenu? = null
    private lateinit var user: User
    /**
     * Assigned in initProfileData, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentId: String
    private lateinit var walletAdapter: WalletAdapter
    private lateinit var userRef: DatabaseReference
    private lateinit var userListener: ValueEventListener
    private lateinit var timer: CountDownTimer

    /**
     * Passed to WalletAdapter when the adapter is built; history entries are added through the
     * adapter.
     */
    private val trxList = mutableListOf<WalletHistori>()

    lateinit var mAdView: AdView

    /**
     * Holds the random code shown in kodeUnik; doDeposit sends the view's text, not this field.
     */
    private var kode = 0

    companion object {
        private const val IMAGE_GALLERY_REQUEST = 1
        private const val IMAGE_CAMERA_REQUEST = 2
    }

    /**
     * Copies the chosen wallet's title into etJenisPembayaran, which isValidAmount requires to be
     * non-empty, then closes the menu.
     */
    private val onWalletItemClickListener: OnMenuItemClickListener<PowerMenuItem> =
            OnMenuItemClickListener<PowerMenuItem> { position, item ->
                etJenisPembayaran.setText(item.title)
                walletMenu!!.dismiss()
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer)

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.title = "Deposit"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        val size = android.graphics.Point()
        windowManager.defaultDisplay.getSize(size)
        val width = size.x
        // The menu is sized to the screen width minus 50 pixels, so on a 1080-pixel-wide display
        // it is 1030 pixels wide.
        walletMenu = PowerMenuUtils.getTujuanPembayaran(this, this, onWalletItemClickListener)
        walletMenu!!.setWidth(width-50)

        walletAdapter = WalletAdapter(trxList, this)
        rvPaymentHistory.layoutManager = LinearLayoutManager(this)
        rvPaymentHistory.adapter = walletAdapter

        // initProfileData must stay before loadDepositHistori, because the history request reads
        // currentId.
        setListener()
        initProfileData()
        loadDepositHistori()

        // randomNumber(0, 999) calls nextInt(999), so the code shown is between 0 and 998.
        kode = randomNumber(0, 999)
        kodeUnik.text = kode.toString()

        // Leaves the screen three minutes after the first amount input
        timer = object: CountDownTimer(180000, 1000) {
            override fun onFinish() {
               onBackPressed()
            }

            // Ticks arrive every second but do nothing; only onFinish acts.
            override fun onTick(millisUntilFinished: Long) {

            }
        }
        etDepositDollar.addTextChangedListener(object : TextWatcher {
            // Makes the timer start once: clearing the field and typing again does not restart the
            // countdown.
            private var started = false

            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                if (s.isNotEmpty() && !started) {
                   started = true
                   timer.start()
                }
            }
        })
    }

    private fun setKodeUnik(){
       randomNumber(0, 999)

    }

    /**
     * Returns Random().nextInt(dari + ke), a value from 0 up to dari + ke minus 1; dari is not a
     * lower bound, and a sum of zero or less makes nextInt throw.
     */
    private fun randomNumber(dari: Int, ke: Int): Int {
        return Random().nextInt(dari + ke)
    }

    private fun loadDepositHistori() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so they
        // can touch views.
        apiInterface.getDeposit(currentId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<WDListResponse>> {
                    override fun onComplete() {
                        hideProgress()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(wdListResponse: Response<WDListResponse>) {
                        // Only successful responses reach the list; a response with no body adds
                        // nothing.
                        if (wdListResponse.isSuccessful){
                            addHistoriToList(wdListResponse.body()?.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        Toast.makeText(this@TransferActivity, "Terjadi gangguan koneksi ke server", Toast.LENGTH_SHORT).show()
                    }

                })
    }

    /**
     * A null list is ignored; otherwise every entry is passed to the adapter in the order
     * received.
     */
    private fun addHistoriToList(data: MutableList<WalletHistori>?) {
        if (data != null) {
            for (histori in data){
                walletAdapter.addItem(histori)
            }
        }
    }

    private fun initProfileData() {
        val mAuth = FirebaseAuth.getInstance()
        // Requires a signed-in Firebase user; with none, the assertion throws and the screen fails
        // to start.
        currentId = mAuth.currentUser!!.uid

        Log.e("Current UID", currentId)
        userRef = FirebaseDatabase.getInstance().getReference("Users")
                .child(currentId)
        // The listener stays attached until onDestroy and reassigns user on every change. Until a
        // snapshot with children arrives, user is uninitialized, and doDeposit() sends nothing.
        userListener = userRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A snapshot with no children leaves user as it was, uninitialized on the first
                // load.
                if (dataSnapshot.hasChildren()) {
                    user = dataSnapshot.getValue(User::class.java)!!
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    private fun setListener() {
        etJenisPembayaran.setOnClickListener {
            // The drop-down is anchored to the wallet field and moved 370 pixels to the left.
            walletMenu!!.showAsDropDown(etJenisPembayaran, -370, 0)
        }
        layoutAddImage.setOnClickListener { photoGalleryIntent() }
        btnSubmitDeposit.setOnClickListener {
            doDeposit()
        }

    }

    /**
     * Opens a chooser for any image, and the picked item comes back to onActivityResult under
     * IMAGE_GALLERY_REQUEST.
     */
    private fun photoGalleryIntent() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(Intent.createChooser(intent,
                getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_GALLERY_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The content URI is kept for upload, while the field shows only its path part to
                // satisfy the proof check.
                selectedImageUri = data!!.data
                if (selectedImageUri != null) {
                    etImagePath.setText(selectedImageUri!!.path)
                }
            }
        } else if (requestCode == IMAGE_CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (filePathImageCamera != null) {
                    if (filePathImageCamera!!.exists()) {
                        etImagePath.setText(filePathImageCamera!!.absolutePath)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onFinish from calling onBackPressed after the screen is gone.
        timer.cancel()
        // Detaching stops later database changes from reassigning user on this screen.
        userRef.removeEventListener(userListener)
    }

    override fun onBackPressed() {
        // A first back press closes an open wallet menu instead of leaving, and when the timer
        // calls this with the menu open, only the menu closes.
        if (walletMenu!!.isShowing) {
            walletMenu!!.dismiss()
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button finishes at once, without the menu check that onBackPressed
            // makes.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    // The first failing check alone is shown, in the order amount sent, wallet, sender, proof.
    private fun isValidAmount(): Boolean {
        val strMoney = etJumlahDeposit.text.toString()
        // An empty field counts as 0, which fails the minimum check, so its message is the one
        // shown.
        val intMoney = if (strMoney.isNotEmpty()) Integer.valueOf(strMoney) else 0
        val message = when {
            intMoney < GlobalVar.EXTRA_MINIMAL_INVEST -> "Minimal investasi sebesar ${Utils.intToDollar(GlobalVar.EXTRA_MINIMAL_INVEST)}"
            etJenisPembayaran.text.isEmpty() -> "Pilih wallet tujuan deposit"
            etNamaPengirim.text.isEmpty() -> "Nama pengirim harus diisi "
            etImagePath.text.isEmpty() -> "Bukti transaksi harus disertakan"
            else -> return true
        }
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
        return false
    }

    private fun doDeposit() {
        // Sends nothing until the user snapshot has arrived, and gives no message in that case.
        if (isValidAmount() && ::user.isInitialized) {

            val namaPengirim = etNamaPengirim.text.toString()
            val jnsPembayaran = etJenisPembayaran.text.toString()
            val jmlDeposit = etJumlahDeposit.text.toString()
            val kodeUnik = kodeUnik.text.toString()

            // The chosen content URI is turned into a file path by RealPathUtil, and that file
            // becomes the part built with the name bukti_transfer.
            val fileBuktiTfPath = RealPathUtil.getRealPath(this, selectedImageUri!!)
            val fbuktitransfer = File(fileBuktiTfPath)
            val partImage = Tools.partFromFile(
                    "bukti_transfer", fbuktitransfer)

            // Each text field becomes its own text/plain part; the map keys set the part names the
            // server receives.
            val idRB = RequestBody.create("text/plain".toMediaTypeOrNull(), user.id)
            val unameRB = RequestBody.create("text/plain".toMediaTypeOrNull(), user.username)
            val emailRB = RequestBody.create("text/plain".toMediaTypeOrNull(), user.email)
            val jmlDepoRB = RequestBody.create("text/plain".toMediaTypeOrNull(), jmlDeposit)
            val kodeUnikRB = RequestBody.create("text/plain".toMediaTypeOrNull(), kodeUnik)

            val jnsPembayaranRB = RequestBody.create("text/plain".toMediaTypeOrNull(), jnsPembayaran)
            val namaPengirimRB = RequestBody.create("text/plain".toMediaTypeOrNull(), namaPengirim)

            val params = hashMapOf<String, RequestBody>()
            params["uid"] = idRB
            params["username"] = unameRB
            params["email"] = emailRB
            params["jumlah_depo"] = jmlDepoRB
            params["angka_unik"] = kodeUnikRB
            params["jenis_pembayaran"] = jnsPembayaranRB
            params["nama_pengirim"] = namaPengirimRB

            // The progress shown here is hidden in onComplete or onError, whichever ends the
            // request.
            showProgress()
            apiInterface.postDeposit(params, partImage).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<DepositResponse>> {
                        override fun onComplete() {
                            hideProgress()
                        }

                        override fun onSubscribe(d: Disposable) {

                        }

                        // The server message is shown whether or not the deposit succeeded. A
                        // response with no body, such as an HTTP error, shows the connection message.
                        override fun onNext(response: Response<DepositResponse>) {
                            Toast.makeText(this@TransferActivity, response.body()?.message ?: "Terjadi gangguan koneksi ke server", Toast.LENGTH_SHORT)
                                    .show()
                            // Only an explicit true in succes closes the screen; a false or
                            // missing value keeps it open so the user can retry.
                            if (response.body()?.succes == true) {
                                finish()
                            }
                        }

                        override fun onError(e: Throwable) {
                            hideProgress()
                            // Shows the throwable's own message, which is how network failures
                            // reach the user here.
                            Toast.makeText(this@TransferActivity, e.message, Toast.LENGTH_SHORT).show()
                        }

                    })
        }
    }

}
