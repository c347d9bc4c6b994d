/*
 * Collects a donation amount, a sender name and a transfer-proof image, then uploads them as one
 * multipart request. onCreate wires the preset-amount buttons, the image picker and the submit
 * button, and starts a live listener on the signed-in user's database node that fills user. A
 * picked image comes back through onActivityResult, which stores its URI and writes its path into
 * etImagePath. On submit, validData checks the fields, and doDonasi builds the request parts from
 * user, the inputs and the image. The upload runs on an IO thread and reports back on the main
 * thread, where a true succes flag closes the screen.
 */
package com.drateno.online.chat.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.drateno.online.chat.R
import com.drateno.online.chat.helper.RealPathUtil
import com.drateno.online.chat.helper.Tools
import com.drateno.online.chat.managers.Utils
import com.drateno.online.chat.models.DepositResponse
import com.drateno.online.chat.models.User
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Response

class DonasiActivity : BaseActivity() {
    companion object {
        /**
         * Request codes matched in onActivityResult to tell which picker returned a result.
         */
        private const val IMAGE_GALLERY_REQUEST = 1
        private const val IMAGE_CAMERA_REQUEST = 2
    }

    private var filePathImageCamera: File? = null
    /**
     * Holds the gallery pick; doDonasi resolves it to a real file path for the upload part.
     */
    private var selectedImageUri: Uri? = null

    private lateinit var user: User
    private lateinit var userRef: DatabaseReference
    /**
     * Kept so onDestroy can detach the same listener instance that addValueEventListener returned.
     */
    private lateinit var userListener: ValueEventListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_donasi)

        setListener()
        initProfileData()
    }

    private fun setListener() {
        // The amount form stays hidden until one of the preset amounts below is tapped.
        findViewById<LinearLayout>(R.id.containerDonasi).visibility = View.GONE

        // Each preset button writes a fixed amount into etJumlahDonasi and reveals the form. The
        // user can still edit that text before submitting.
        findViewById<TextView>(R.id.balance10k).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.etJumlahDonasi).setText("10000")
                findViewById<LinearLayout>(R.id.containerDonasi).visibility = View.VISIBLE
            }
        })

        findViewById<TextView>(R.id.balance50k).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.etJumlahDonasi).setText("50000")
                findViewById<LinearLayout>(R.id.containerDonasi).visibility = View.VISIBLE
            }
        })

        findViewById<TextView>(R.id.balance100k).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.etJumlahDonasi).setText("100000")
                findViewById<LinearLayout>(R.id.containerDonasi).visibility = View.VISIBLE
            }
        })

        findViewById<TextView>(R.id.balance500k).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.etJumlahDonasi).setText("500000")
                findViewById<LinearLayout>(R.id.containerDonasi).visibility = View.VISIBLE
            }
        })

        findViewById<TextView>(R.id.balance1000k).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                findViewById<EditText>(R.id.etJumlahDonasi).setText("1000000")
                findViewById<LinearLayout>(R.id.containerDonasi).visibility = View.VISIBLE
            }
        })

        // Only the gallery picker is launched from here, so selectedImageUri is the image source
        // doDonasi reads.
        findViewById<LinearLayout>(R.id.layoutAddImage).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                photoGalleryIntent()
            }
        })

        findViewById<Button>(R.id.btnSubmitDonasi).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // validData runs first, so its toasts appear even when user has not loaded yet.
                if(validData() && ::user.isInitialized){
                    doDonasi()
                }
            }
        })
    }

    /**
     * Checks run in order and only the first failing one shows its toast. A true result needs
     * every check to pass.
     */
    private fun validData(): Boolean {
        if (Utils.isNowAfter23WIB()) {
            Toast.makeText(mActivity, "Maksimal donasi jam 23:00 WIB", Toast.LENGTH_SHORT).show()
        } else if (findViewById<EditText>(R.id.etJumlahDonasi).text.length == 0 || findViewById<EditText>(R.id.etJumlahDonasi).text.length < 3) {
            Toast.makeText(mActivity, "Isi jumlah donasi", Toast.LENGTH_SHORT).show()
        } else if (findViewById<EditText>(R.id.etNamaPengirim).text.length == 0) {
            Toast.makeText(mActivity, "Isi nama pengirim", Toast.LENGTH_SHORT).show()
        } else if (findViewById<EditText>(R.id.etImagePath).text.length == 0) {
            Toast.makeText(mActivity, "Harus menyertakan bukti transfer anda", Toast.LENGTH_SHORT).show()
        } else {
            return true
        }
        return false
    }

    /**
     * The listener stays attached until onDestroy, so user is reassigned on every change to this
     * node. It is assigned only once a snapshot with children arrives, and doDonasi reads it, so
     * submit sends nothing before then.
     */
    private fun initProfileData() {
        val firebaseAuth = FirebaseAuth.getInstance()
        // Needs a signed-in user, otherwise the !! throws before any listener is attached.
        val currentUID = firebaseAuth.currentUser!!.uid
        Log.e("Current UID", currentUID)

        // Points at Users/<uid>, the node that a User object is read from.
        userRef = FirebaseDatabase.getInstance().getReference("Users").child(currentUID)
        userListener = userRef.addValueEventListener(object :
            ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.hasChildren()) {
                    user = dataSnapshot.getValue(User::class.java)!!
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // userRef and userListener are both set in onCreate, so they are initialized by the time
        // this runs.
        userRef.removeEventListener(userListener)
    }

    private fun photoGalleryIntent() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        // The chooser wraps an ACTION_GET_CONTENT request for any image type; its result comes
        // back with IMAGE_GALLERY_REQUEST.
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_picture_title)), IMAGE_GALLERY_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMAGE_GALLERY_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply is assumed to carry an Intent, since data is dereferenced with
                // !! here.
                selectedImageUri = data!!.data
                if (selectedImageUri != null) {
                    // The URI path is shown only to fill the field that validData checks. The
                    // upload uses selectedImageUri itself.
                    findViewById<EditText>(R.id.etImagePath).setText(selectedImageUri!!.path)
                }
            }
        } else if(requestCode == IMAGE_CAMERA_REQUEST){
            if(resultCode == Activity.RESULT_OK){
                var file: File? = filePathImageCamera
                if(null != file) {
                    if (file.exists()) {
                        findViewById<EditText>(R.id.etImagePath).setText(file.absolutePath)
                    }
                }
            }
        }
    }

    private fun doDonasi() {
        val namaPengirim = findViewById<EditText>(R.id.etNamaPengirim).text.toString()
        val jmlDonasi = findViewById<EditText>(R.id.etJumlahDonasi).text.toString()

        // Converts the content URI into a filesystem path so the image can be sent as a File under
        // the part name bukti_transfer.
        val realPath = RealPathUtil.getRealPath(this, selectedImageUri!!)
        val file = File(realPath!!)
        val image = Tools.partFromFile("bukti_transfer", file)

        // Every text field is wrapped as a text/plain body, so the server receives them as
        // multipart form fields.
        val uid = RequestBody.create("text/plain".toMediaTypeOrNull(), user.id)
        val username = RequestBody.create("text/plain".toMediaTypeOrNull(), user.username)
        val email = RequestBody.create("text/plain".toMediaTypeOrNull(), user.email)
        val jmlDepo = RequestBody.create("text/plain".toMediaTypeOrNull(), jmlDonasi)
        val jnsPembayaran = RequestBody.create("text/plain".toMediaTypeOrNull(), "BNI 1234567890 a/n Sample Foundation")
        val namaPengirimREQ = RequestBody.create("text/plain".toMediaTypeOrNull(), namaPengirim)


        // The keys are the form field names sent with postDonasi, next to the image part.
        val map: MutableMap<String, RequestBody> = HashMap()
        map.put("uid", uid)
        map.put("username", username)
        map.put("email", email)
        map.put("jumlah_depo", jmlDepo)
        map.put("jenis_pembayaran", jnsPembayaran)
        map.put("nama_pengirim", namaPengirimREQ)

        // The progress indicator is hidden again in onError or onComplete, whichever ends the
        // stream.
        showProgress()

        apiInterface.postDonasi(map, image).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Response<DepositResponse>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: Response<DepositResponse>) {
                    // Shows the server's message when there is a body, and a fixed fallback text
                    // when body() is null, for example on a non-2xx response.
                    Toast.makeText(this@DonasiActivity, response.body()?.message ?: "Terjadi gangguan koneksi ke server", Toast.LENGTH_SHORT).show()

                    // Only an explicit true closes the screen. False or a missing body keeps the
                    // form open for another try.
                    if (response.body()?.succes == true) {
                        finish()
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    Toast.makeText(this@DonasiActivity, e.message, Toast.LENGTH_SHORT).show()
                }

                override fun onComplete() {
                    hideProgress()
                }
            })
    }
}
