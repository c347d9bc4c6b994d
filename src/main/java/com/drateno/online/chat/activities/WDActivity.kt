/*
 * Lets the signed-in user request a profit withdrawal and see their past withdrawals. onCreate
 * reads the Firebase user and subscribes to that user's record under "Users", which rebuilds the
 * destination dropdown and the available-profit label. It also fetches withdrawal history from the
 * API and appends it to the RecyclerView adapter. While an amount is typed, its converted value at
 * GlobalVar.KURS_WITHDRAW is shown live. Submitting runs validWD, then posts the request with
 * fields from the latest user record and closes the screen when the response reports success.
 */
package com.drateno.online.chat.activities

import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drateno.online.chat.R
import com.drateno.online.chat.UIApplication
import com.drateno.online.chat.adapters.WalletAdapter
import com.drateno.online.chat.helper.GlobalVar
import com.drateno.online.chat.helper.PowerMenuUtils
import com.drateno.online.chat.managers.Utils
import com.drateno.online.chat.models.User
import com.drateno.online.chat.models.WDListResponse
import com.drateno.online.chat.models.WDResponse
import com.drateno.online.chat.models.WalletHistori
import com.google.android.gms.ads.AdRequest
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
import kotlinx.android.synthetic.main.activity_wd.*

class WDActivity : BaseActivity() {
    private var mToolbar:Toolbar? = null
    private var walletMenu: PowerMenu ?= null
    private var fragment:Fragment? = null
    // Overwritten with user.totalInvestasi on every user-record update.
    private var currentInvestasiFb:Long = 0
    // Backing list handed to WalletAdapter; history items reach it only through
    // walletAdapter.addItem in addHistoriToList.
    private val trxList = mutableListOf<WalletHistori>()
    private lateinit var currentId:String
    lateinit var mAdView : com.google.android.gms.ads.AdView
    // Latest User read from Firebase; the submit request takes its id, username and email from
    // here.
    private lateinit var user:User
    private var walletAdapter: WalletAdapter? = null
    private lateinit var userRef: DatabaseReference
    // Kept so onDestroy can detach the same listener that was registered on userRef.
    private lateinit var userListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wd)

        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar!!.title = "Withdraw"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // initProfileData dereferences this with !!, so the screen expects a signed-in user.
        firebaseUser = FirebaseAuth.getInstance().currentUser

        walletAdapter = WalletAdapter(trxList, this)
        rvPaymentHistory.setLayoutManager(LinearLayoutManager(this))
        rvPaymentHistory.setAdapter(walletAdapter)
        // Shows the withdrawal rate itself, formatted as rupiah.
        kursWd.text = Utils.intToRupiah(GlobalVar.KURS_WITHDRAW)

        // initProfileData must run before loadWithdrawHistori, because it sets currentId, which the
        // history request reads.
        initProfileData()
        setListener()
        loadWithdrawHistori()
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)

        etJumlahWD.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Recomputed on every keystroke: the typed amount times KURS_WITHDRAW. For example,
            // with a rate of 15000, typing 10 passes 150000 to intToRupiah. Clearing the field
            // shows the rupiah form of 0.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()){
                    val jml = s.toString().toInt() * GlobalVar.KURS_WITHDRAW
                    jmlWithdrawRupiah.text = Utils.intToRupiah(jml)
                }else{
                    jmlWithdrawRupiah.text = Utils.intToRupiah(0)
                }
            }
        })

    }

    private fun loadWithdrawHistori(){
        // Runs on the io scheduler and delivers on the main thread, so the adapter is touched only
        // from the UI thread.
        apiInterface.getWithdraw(currentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<retrofit2.Response<WDListResponse>> {
                override fun onComplete() {
                    hideProgress()
                }

                override fun onSubscribe(d: Disposable) {
                }

                // Unsuccessful HTTP responses add nothing and show no message; only transport
                // failures reach onError.
                override fun onNext(response: retrofit2.Response<WDListResponse>) {
                    if (response.isSuccessful){
                        addHistoriToList(response.body()?.data)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    Toast.makeText(this@WDActivity, "Terjadi gangguan koneksi ke server", Toast.LENGTH_SHORT).show()
                }
            })
    }

    // A null list adds nothing. Items are appended in response order after anything already held.
    private fun addHistoriToList(data: List<WalletHistori>?) {
        if (data != null){
            for (histori in data){
                walletAdapter!!.addItem(histori)
            }
        }
    }

    private fun setListener() {
        etTujuanPenarikan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // walletMenu stays null until the user record arrives from Firebase, so a tap
                // before then opens nothing. The -370 x-offset shifts the dropdown left of the
                // field.
                walletMenu?.showAsDropDown(v, -370, 0)
            }
        })

        btnSubmitWd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (validWD()){
                    val namaPenerima = etnamaPenerima.text.toString()
                    val jumlahPenarikan = etJumlahWD.text.toString()
                    val metodePenarikan = etTujuanPenarikan.text.toString()
                    // The progress indicator opened here is closed by either onComplete or
                    // onError.
                    showProgress()
                    // The amount goes as the raw typed string, and the destination is whatever
                    // text the dropdown wrote into etTujuanPenarikan.
                    apiInterface.postWithdraw(user.id, user.username, user.email, jumlahPenarikan, metodePenarikan, namaPenerima)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<retrofit2.Response<WDResponse>> {
                            override fun onError(e: Throwable) {
                                hideProgress()
                                Toast.makeText(this@WDActivity, e.message, Toast.LENGTH_SHORT).show()
                            }

                            override fun onComplete() {
                                hideProgress()
                            }

                            override fun onSubscribe(d: Disposable) {
                            }

                            override fun onNext(response: retrofit2.Response<WDResponse>) {
                                // Shows the server's message, or the connection-error text when
                                // the body or message is null. Only succes == true closes the
                                // screen; any other result leaves the form for another try.
                                Toast.makeText(this@WDActivity, response.body()?.message ?: "Terjadi gangguan koneksi ke server", Toast.LENGTH_SHORT).show()
                                if (response.body()?.succes == true){
                                    finish()
                                }
                            }

                        })
                }
            }

        })
    }


    // Checks run in order, and only the first failure shows a toast. The order is: empty amount,
    // amount above UIApplication.currentProfit, amount below EXTRA_MINIMAL_WD, empty destination,
    // empty recipient name. For example, typing 5 with currentProfit 3 stops at the second check.
    internal fun validWD(): Boolean{
        var isValid = true
        if (etJumlahWD.text.length == 0){
            Toast.makeText(mActivity, "Jumlah withdraw harus diisi", Toast.LENGTH_SHORT).show()
            isValid = false
        }else if (etJumlahWD.text.toString().toInt() > UIApplication.currentProfit){
            Toast.makeText(mActivity, "Jumlah penarikan melebihi profit yang dimiliki", Toast.LENGTH_SHORT).show()
            isValid = false
        }else if (etJumlahWD.text.toString().toFloat() < GlobalVar.EXTRA_MINIMAL_WD){
            Toast.makeText(mActivity, "Minimal penarikan ${Utils.intToDollar(GlobalVar.EXTRA_MINIMAL_WD)}", Toast.LENGTH_SHORT).show()
            isValid = false
        }else if (etTujuanPenarikan.text.length == 0){
            Toast.makeText(mActivity, "Tujuan penarikan harus diisi", Toast.LENGTH_SHORT).show()
            isValid = false
        }else if (etnamaPenerima.text.length == 0){
            Toast.makeText(mActivity, "Nama penerima harus diisi", Toast.LENGTH_SHORT).show()
            isValid = false
        }
        return isValid
    }

    // A back press first closes an open dropdown; only the next press finishes the activity.
    override fun onBackPressed() {
        if (walletMenu?.isShowing == true){
            walletMenu!!.dismiss()
        }else{
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the value listener would keep firing and writing to views of a destroyed
        // activity.
        userRef.removeEventListener(userListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            // Up finishes this activity instead of navigating to a declared parent.
            android.R.id.home -> {finish();true}
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initProfileData() {
        currentId = firebaseUser!!.uid
        Log.e("Current UID", currentId)
        // Points at Users/<uid>, the node whose changes drive the menu and the profit label.
        userRef = FirebaseDatabase.getInstance().getReference("Users")
            .child(currentId)
        // addValueEventListener fires again on every change to the user record until onDestroy,
        // so the menu and the profit label are rebuilt each time.
        userListener = userRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snap: DataSnapshot) {
                // A snapshot with no children changes nothing, so user and walletMenu keep their
                // previous state.
                if (snap.hasChildren()){
                    // The !! assumes a record with children always maps to a non-null User.
                    user = snap.getValue(User::class.java)!!
                    // A new menu replaces the previous instance on each update, so its
                    // destinations follow the current user data.
                    setPowerMenu(user)
                    currentInvestasiFb = user.totalInvestasi!!
                    // An empty totalProfit string shows as 0; otherwise it is parsed as a float.
                    // For example, "12.5" is shown via printFloating(12.5f).
                    val tampil = if (user.totalProfit.isEmpty()) 0F else user.totalProfit.toFloat()
                    tvWithdrawableAmount.text = "Profit tersedia : $" + Utils.printFloating(tampil)
                }
            }

            override fun onCancelled(error: DatabaseError) {
            }
        })

    }

    private val onWalletItemClickListener = object : OnMenuItemClickListener<PowerMenuItem> {
        override fun onItemClick(position: Int, item: PowerMenuItem) {
            // Copies the chosen item's title into the destination field, which validWD then
            // requires to be non-empty.
            etTujuanPenarikan.setText(item.title)
            walletMenu!!.dismiss()
        }
    }

    private fun setPowerMenu(user: User) {
        this.walletMenu = PowerMenuUtils.getTujuanPenarikan(this, user, this, onWalletItemClickListener)
        // menu spans the screen width minus a small margin
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        // For example, a display 1080 pixels wide gives a menu 1030 pixels wide.
        walletMenu!!.setWidth(width - 50)
    }
}
