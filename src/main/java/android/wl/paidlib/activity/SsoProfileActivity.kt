/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, queues a profile fetch,
 * and fills the inputs from values stored in PreferenceHelper. Taps on date of birth, gender and
 * country open pickers. A tap on the avatar asks for an image permission, which leads to an image
 * chooser and then to onActivityResult. A picked image lands in selectedBitmap or goes through
 * AvatarImageTask, and the save button either uploads an image as Base64 or posts the text fields.
 * Request codes 112 and 0 tie each permission request and chooser launch to its result callback,
 * and menu item id 2 ties the logout entry to its handler.
 */
package android.wl.paidlib.activity

import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import android.wl.paidlib.R
import android.wl.paidlib.helper.AvatarView
import android.wl.paidlib.helper.Helper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import app.activity.ShelfBaseActivity
import app.config.AppConfig
import app.config.AvatarCallback
import app.config.AvatarImageTask
import app.config.AvatarTransformation
import app.config.FileUtils
import app.config.PlaceholderTransformation
import app.model.SessionHelper
import app.navdrawer.CountryAdapter
import app.network.ApiClient
import app.network.ErrorResponseListener
import app.network.FormJsonRequest
import app.network.ProfileRequest
import app.network.RequestManager2
import app.network.ResponseListener
import app.prefs.PreferenceHelper
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.joanzapata.android.iconify.IconDrawable
import com.joanzapata.android.iconify.Iconify
import com.kaopiz.kprogresshud.KProgressHUD
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Acts as the click listener for each tappable view it wires, and as the AvatarCallback handed to
 * AvatarImageTask.
 */
class SsoProfileActivity : ShelfBaseActivity(), View.OnClickListener, AvatarCallback {
    lateinit var toolbar6: Toolbar
    lateinit var firstNameInput: AppCompatEditText
    lateinit var lastNameInput: AppCompatEditText
    lateinit var emailInput: AppCompatEditText
    lateinit var genderInput: AppCompatEditText
    lateinit var dobInput: AppCompatEditText
    lateinit var countryInput: AppCompatEditText
    lateinit var aboutInput: AppCompatEditText
    lateinit var contactView: TextView
    lateinit var saveButton: AppCompatButton
    lateinit var backgroundImage: AppCompatImageView
    lateinit var avatarView: AvatarView
    lateinit var prefs: PreferenceHelper
    lateinit var progressHud: KProgressHUD
    /**
     * Holds this same instance. It is assigned first in onCreate, and reading it before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: SsoProfileActivity
    @JvmField
    var countryIso:String?=null
    var selectedFile: File? = null
    @JvmField
    var photoFile: File? = null
    /**
     * Bitmap decoded from an inline chooser result. uploadProfileImage prefers it over photoFile,
     * and either one being non-null makes save take the image upload path.
     */
    var selectedBitmap: Bitmap? = null
    /**
     * Applies the placeholder transformation and then the avatar one, in list order. A value
     * containing http is loaded as a URL, and anything else is treated as a local file path. A
     * value that is only whitespace shows bg_shadow_s instead, and so does any exception while
     * building the request.
     */
    fun loadProfileImage(imageView: AppCompatImageView, imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty() && !TextUtils.isEmpty(imageUrl)) {
            try {
                val tfs = ArrayList<Transformation>()
                val picassoInstance = Picasso.get()
                tfs.add(
                    PlaceholderTransformation(
                        picassoInstance,
                        R.drawable.placeholder_default_image
                    )
                )
                tfs.add(AvatarTransformation(activity))

                val profileImage = imageUrl.trim { it <= ' ' }
                if (!TextUtils.isEmpty(profileImage)) {
                    if (profileImage.contains("http")) {
                        picassoInstance.load(imageUrl)
                            .transform(tfs)
                            .into(imageView)
                    } else {
                        val file = File(imageUrl)
                        picassoInstance.load(file)
                            .transform(tfs)
                            .into(imageView)
                    }
                } else {
                    imageView.setImageResource(R.drawable.bg_shadow_s)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                imageView.setImageResource(R.drawable.bg_shadow_s)
            }
        }else{
            Picasso.get().load(imageUrl).into(imageView)
        }
    }

    /**
     * Sets each input from preferences only when the stored value is non-empty and is not the text
     * null in any letter case, so a stored NULL leaves that field as the layout has it. It must
     * run after onCreate has bound the views.
     */
    fun populateFields() {
        prefs = PreferenceHelper(this)

        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_FIRST_NAME","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_FIRST_NAME","").equals("null", ignoreCase = true)) {
            firstNameInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_FIRST_NAME",""))
        }
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_LAST_NAME","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_LAST_NAME","").equals("null", ignoreCase = true)) {
            lastNameInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_LAST_NAME",""))
        }
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_EMAIL","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_EMAIL","").equals("null", ignoreCase = true)) {
            emailInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_EMAIL",""))
        }
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_COUNTRY","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_COUNTRY","").equals("null", ignoreCase = true)) {
            countryInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_COUNTRY",""))
        }
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_DOB","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_DOB","").equals("null", ignoreCase = true)) {
            dobInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_DOB",""))
        }
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_ABOUT","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_ABOUT","").equals("null", ignoreCase = true)) {
            aboutInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_ABOUT",""))
        }
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_GENDER","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_GENDER","").equals("null", ignoreCase = true)) {
            genderInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_GENDER",""))
        }

        // Show the e-mail, or the mobile number when there is no e-mail
        var contact: String? = ""
        if(!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_EMAIL",""))&& !prefs.preferences.getString("PREF_KEY_CURRENT_USER_EMAIL","").equals("null", ignoreCase = true)){
            contact = prefs.preferences.getString("PREF_KEY_CURRENT_USER_EMAIL","")
        }
        else if(!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_MOBILE","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_MOBILE","").equals("null", ignoreCase = true)){
            contact = prefs.preferences.getString("PREF_KEY_CURRENT_USER_MOBILE","")
        }
        contactView.text=contact

        // With no stored country, the device locale supplies both the shown name and the code: for
        // en_US that is United States and US.
        if(!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_COUNTRY","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_COUNTRY","").equals("null", ignoreCase = true)) {
            countryInput.setText(prefs.preferences.getString("PREF_KEY_CURRENT_USER_COUNTRY",""))
        }else{
            countryInput.setText(java.util.Locale.getDefault().displayCountry)
            countryIso = java.util.Locale.getDefault().country

        }

        avatarView.setOnClickListener(this)
        avatarView.setTextSize(32f)
        avatarView.setContext(this)
        // Joins the first and last names with a space. With neither name stored, the view receives
        // a single space.
        avatarView.setUserFullName(prefs.preferences.getString("PREF_KEY_CURRENT_USER_FIRST_NAME","") + " " + prefs.preferences.getString("PREF_KEY_CURRENT_USER_LAST_NAME",""))

        avatarView.setUserAvatarUrl(prefs.preferences.getString("PREF_KEY_CURRENT_USER_PROFILE_IMAGE",""))

        // A real profile image is drawn behind the contact text, so the text turns white over it.
        // An empty or default value keeps the text black.
        if (!TextUtils.isEmpty(prefs.preferences.getString("PREF_KEY_CURRENT_USER_PROFILE_IMAGE","")) && !prefs.preferences.getString("PREF_KEY_CURRENT_USER_PROFILE_IMAGE","")
                .equals("default", ignoreCase = true)
        ) {
            loadProfileImage(backgroundImage, prefs.preferences.getString("PREF_KEY_CURRENT_USER_PROFILE_IMAGE",""))
            contactView.setTextColor(Color.WHITE)
        } else {
            contactView.setTextColor(Color.BLACK)
        }
    }

    /**
     * Handles only the chooser launched with request code 0 that returns RESULT_OK. An inline-data
     * result is decoded straight into selectedBitmap and uploaded at once. Any other result is
     * turned into a file and passed to AvatarImageTask together with an output directory.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0 && resultCode == RESULT_OK) {

            try {
                if (data != null && "inline-data" == data.action) {
                    try {
                        selectedBitmap = null
                        // A content URI is read through the resolver, and otherwise a Bitmap is
                        // taken from the data extra. use closes the stream whether decoding
                        // succeeds or throws.
                        if (data.data != null) {
                            selectedBitmap =
                                contentResolver.openInputStream(
                                    data.data!!
                                )?.use { BitmapFactory.decodeStream(it) }
                        } else {
                            selectedBitmap = data.extras!!.get("data") as Bitmap?
                        }
                        uploadProfileImage()
                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                    }

                    if (selectedBitmap == null) {
                        Helper.showToast(activity, "Invalid Image")
                    }
                } else {
                    // A null data intent throws here, and the outer catch only logs it.
                    selectedFile =
                        FileUtils.getFileFromUri(this, data!!.data)

                    // API 29 and above write into the app's external files directory, while older
                    // releases use the external storage root.
                    val outputPath = if (Build.VERSION.SDK_INT >= 29) {
                        activity.getExternalFilesDir(null)!!.toString()
                    } else {
                        Environment.getExternalStorageDirectory().toString()
                    }

                    // The activity is passed in as the task's AvatarCallback, and every task
                    // argument is passed as a string.
                    val tasks = AvatarImageTask(this)
                    tasks.execute(selectedFile!!.absolutePath, "$outputPath/",true.toString(),512.toString())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Dispatches by view identity for the inputs and the save button, and by id for the avatar,
     * whose click listener populateFields registered.
     */
    override fun onClick(view: View) {
        if (view === dobInput) {
            val calendar = Calendar.getInstance()
            var year = calendar[Calendar.YEAR]
            var month = calendar[Calendar.MONTH]
            var dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
            // Prefills the picker from a year-month-day string. For example, 1990-05-17 gives year
            // 1990, month 4 because Calendar months start at 0, and day 17. A value such as 1990
            // alone sets the year before the missing part throws, so month and day stay at today's
            // values.
            if (!TextUtils.isEmpty(dobInput.text.toString().trim { it <= ' ' })) {
                val date = dobInput.text.toString().trim { it <= ' ' }.split("-")
                try {
                    year = Integer.valueOf(date[0])
                    month = Integer.valueOf(date[1]) - 1
                    dayOfMonth = Integer.valueOf(date[2])
                } catch (ignored: Exception) {
                    // An unparsable date leaves the picker on today's date
                }
            }
            val datePickerDialog = DatePickerDialog(
                this, DatePickedListener(this),
                year,
                month,
                dayOfMonth
            )
            // Caps selection at the current moment, so a future birth date cannot be picked.
            datePickerDialog.datePicker.maxDate = Date().time
            datePickerDialog.show()
        }
        else if(view === genderInput){
            // Not cancelable, so back presses and outside taps do not close it. Closing rests on
            // the listeners attached to its views below.
            val dialog= Dialog(this, R.style.CustomDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_gender)
            val menu = dialog.findViewById<AppCompatImageButton>(R.id.crossIB)
            val male = dialog.findViewById<AppCompatTextView>(R.id.maleTV)
            val female = dialog.findViewById<AppCompatTextView>(R.id.femaleTV)
            val other = dialog.findViewById<AppCompatTextView>(R.id.otherTV)
            menu.setOnClickListener(DialogDismissListener(dialog))
            male.setOnClickListener(MaleOptionClickListener(this@SsoProfileActivity,dialog))
            female.setOnClickListener(GenderFemaleClickListener(this@SsoProfileActivity,dialog))
            other.setOnClickListener(OtherOptionClickListener(this@SsoProfileActivity,dialog))
            // Stretches the dialog to full width and anchors it to the bottom over a transparent
            // background, giving a bottom-sheet look.
            dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
        else if(view === countryInput){
            val dialog= Dialog(this, R.style.CustomDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_country)
            val menu = dialog.findViewById<AppCompatImageButton>(R.id.crossIB)
            menu.setOnClickListener(CountryDialogDismissListener(dialog))
            val list = dialog.findViewById<RecyclerView>(R.id.recyCountries)
            // Lists every two-letter ISO 3166 country code known to the JVM. The adapter's
            // listener receives this activity and the dialog.
            val adapter = CountryAdapter(Locale.getISOCountries())
            list.adapter=adapter
            adapter.listener = DialogCloseCallback(this@SsoProfileActivity,dialog)
            dialog.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.show()
        }
        else if (view === saveButton){
            // Showing only when hidden avoids a second show call on repeated taps.
            if(!progressHud.isShowing){
                progressHud.show()
            }
            // An image chosen since the last save goes through the image upload. Otherwise only
            // the text fields are posted.
            if (selectedBitmap != null || photoFile != null) {
                uploadProfileImage()
            } else {
                updateProfileData()
            }
        } else if (view.id==R.id.ivProfilePic) {
            // On API 33 and above, READ_MEDIA_IMAGES is requested under code 112. The settings
            // dialog appears instead only when the helper reports the permission missing and the
            // system says a rationale is due.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!com.android.viewerlib.helper.Helper.checkIfAlreadyhaveReadImagePermission(this)) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    ) {
                        val alertDialog = AlertDialog.Builder(activity)
                        alertDialog.setTitle("Permission Access")
                        alertDialog
                            .setMessage("To continue, go to settings and turn on permission")
                            .setCancelable(true)
                            .setNegativeButton(
                                "Not Now",
                                PermissionDenyListener()
                            )
                            .setPositiveButton("Go to settings",
                                OpenSettingsListener(activity)
                            )
                            .show()
                    } else {
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            112
                        )
                    }
                } else {
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        112
                    )
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 to 32 request WRITE_EXTERNAL_STORAGE under the same code. Below API 23
                // neither branch runs.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    112
                )
            }
        }
    }

    /**
     * Order matters here. activity is set before anything reads it, views are bound before
     * listeners and populateFields touch them, and the fetch is queued before the fields are
     * filled from stored values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        setContentView(R.layout.activity_sso_profile)
        toolbar6 = findViewById(R.id.toolbar)
        firstNameInput = findViewById(R.id.firstNameET)
        lastNameInput = findViewById(R.id.lastNameET)
        emailInput = findViewById(R.id.emailET)
        avatarView = findViewById(R.id.ivProfilePic)
        saveButton = findViewById(R.id.btnSave)
        backgroundImage = findViewById(R.id.ivImageBg)
        genderInput = findViewById(R.id.genderET)
        dobInput = findViewById(R.id.dobET)
        countryInput = findViewById(R.id.countryET)
        aboutInput = findViewById(R.id.aboutET)
        contactView = findViewById(R.id.tvEmail)

        dobInput.setOnClickListener(this)
        genderInput.setOnClickListener(this)
        countryInput.setOnClickListener(this)
        saveButton.setOnClickListener(this)

        setupActionBarTitle("My Profile")
        // Cancellable spinner created here. In this class only the save branch of onClick shows
        // it.
        progressHud =
            KProgressHUD.create(activity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait...")
                .setDetailsLabel("")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)

        fetchProfile(true)
        populateFields()
    }
    /**
     * Tints a sign-out icon with the theme's iconsColor, which defaults to white. An unparsable
     * color throws before the item is added, so the catch leaves the menu without a logout item.
     * Id 2 is the value onOptionsItemSelected matches.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean{
        try {
            val color =
                Color.parseColor(
                    AppConfig.getInstance().themeConfig.data.optString(
                        "iconsColor",
                        "#FFFFFF"
                    )
                )
            val icon =
                IconDrawable(
                    this,
                    Iconify.IconValue.fa_sign_out
                ).color(color)
                    .actionBarSize()

            val menuItem = menu.add(0, 2, 0, "Logout")

            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            menuItem.icon = icon

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        super.onCreateOptionsMenu(menu)

        return true
    }

    /**
     * Home navigates back, and id 2 asks for logout confirmation. Both cases fall through to the
     * superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        } else if (item.itemId == 2) {
            val builder =
                AlertDialog.Builder(
                    ContextThemeWrapper(
                        this,
                        R.style.AppTheme_Base
                    )
                )
            builder.setTitle("Logout")
                .setMessage("Are you sure you want to logout?")
                .setPositiveButton("Yes", LogoutConfirmListener(this))
                .setNegativeButton("No", LogoutCancelListener()).show()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs after onCreate has finished and tints the toolbar's navigation icon when one exists.
     * MULTIPLY with the default #FFFFFF leaves the icon's colors unchanged, while a darker color
     * darkens it. A bad color string is caught and logged.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            val upArrow =
                toolbar6.navigationIcon
            if (upArrow != null) {
                upArrow.setColorFilter(
                    Color.parseColor(
                        AppConfig.getInstance().themeConfig.data.optString(
                            "iconsColor",
                            "#FFFFFF"
                        )
                    ), PorterDuff.Mode.MULTIPLY
                )
                toolbar6.navigationIcon = upArrow
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Reacts only to code 112. One permission is requested per call, so the first result decides.
     * A grant opens a chooser over ACTION_PICK on the shared image collection, whose result
     * arrives in onActivityResult under code 0. A denial shows the settings dialog.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 112) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Names a jpg in the external storage root after the current time in milliseconds.
                val root = Environment.getExternalStorageDirectory().absolutePath
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                // Define the file
                val photo = File(root, fileName)
                Uri.fromFile(photo)

                val intentList = ArrayList<Parcelable>()

                val pickIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                val chooserIntent: Intent =
                    Intent.createChooser(pickIntent, "Select Way")
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toTypedArray()
                )

                startActivityForResult(chooserIntent, 0)
            } else {
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle("Permission Access")
                alertDialog
                    .setMessage("To continue, go to settings and turn on permission")
                    .setCancelable(true)
                    .setNegativeButton(
                        "Not Now",
                        PermissionDenyListener()
                    )
                    .setPositiveButton("Go to settings",
                        OpenSettingsListener(activity)
                    )
                    .show()
            }
        }
    }
    /**
     * Adds only the fields whose trimmed text is non-empty, so a cleared input is left out of the
     * request rather than sent blank. The session key is always included, and the response goes to
     * ProfileUpdateListener.
     */
    fun updateProfileData(){
        val apiClient = ApiClient.getInstance(activity)
        val params = HashMap<String, String?>()
        if(!TextUtils.isEmpty(firstNameInput.text.toString().trim { it <= ' ' })) {
            params["first_name"] = firstNameInput.text.toString().trim { it <= ' ' }
        }
        if(!TextUtils.isEmpty(lastNameInput.text.toString().trim { it <= ' ' })) {
            params["last_name"] = lastNameInput.text.toString().trim { it <= ' ' }
        }
        if(!TextUtils.isEmpty(genderInput.text.toString().trim { it <= ' ' })) {
            // Lowercased with the default locale, so Male is sent as male.
            params["gender"] = genderInput.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
        }
        if(!TextUtils.isEmpty(dobInput.text.toString().trim { it <= ' ' })) {
            params["dob"] = dobInput.text.toString().trim { it <= ' ' }
        }
        if(!TextUtils.isEmpty(aboutInput.text.toString().trim { it <= ' ' })) {
            params["about"] = aboutInput.text.toString().trim { it <= ' ' }
        }
        if(!TextUtils.isEmpty(countryIso)) {
            params["country_iso"] = countryIso
        }
        if(!TextUtils.isEmpty(countryInput.text.toString().trim())) {
            params["country"] = countryInput.text.toString().trim()
        }
        params["session_key"] = SessionHelper.getSessionKey(activity)
        apiClient.post("https://api.publisher.example/v1/user/profile/updateuserdata", params, ProfileUpdateListener(this))
    }
    /**
     * Encodes selectedBitmap, or else the image at photoFile, as PNG and then as Base64 into
     * user_image. PNG is lossless, so the quality argument is ignored. Out-of-memory during
     * encoding and any other failure each show a toast and leave the string empty. An empty string
     * returns before any request is built.
     */
    fun uploadProfileImage() {
        val params = HashMap<String, String?>()
        params["session_key"] = SessionHelper.getSessionKey(activity)

        var ba = ""
        if (selectedBitmap != null) {
            try {

                val baos = ByteArrayOutputStream()
                selectedBitmap!!.compress(Bitmap.CompressFormat.PNG, 70, baos)
                val byteArray = baos.toByteArray()
                try {
                    ba = Base64.encodeToString(byteArray, Base64.DEFAULT)
                } catch (e: OutOfMemoryError) {
                    Helper.showToast(this, "Image is too large")
                }
            } catch (e: Exception) {
                Helper.showToast(this, "Invalid Image")
            }
        }else{
            val localImage = photoFile

            try {
                val baos = ByteArrayOutputStream()
                // A null photoFile throws here, and the catch reports it as Invalid Image.
                val bitmap = BitmapFactory.decodeFile(localImage!!.absolutePath)

                bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos)
                val byteArray = baos.toByteArray()
                try {
                    ba = Base64.encodeToString(byteArray, Base64.DEFAULT)
                } catch (e: OutOfMemoryError) {
                    Helper.showToast(this, "Image is too large")
                }
            } catch (e: Exception) {
                Helper.showToast(this, "Invalid Image")
            }
        }

        if (TextUtils.isEmpty(ba)) {
            return
        }
        params["user_image"] = ba

        val apiClient = ApiClient.getInstance(activity)
        val responseListener = ImageUploadListener(this)

        // The success and error wrappers share one ImageUploadListener.
        val customRequest =
            FormJsonRequest(
                apiClient.context,
                "https://api.publisher.example/v1/user/profile/updateuserimage",
                params,
                ResponseListener(responseListener),
                ErrorResponseListener(responseListener)
            )
        // Sets a 20 second initial timeout with Volley's default retry count and backoff
        // multiplier.
        customRequest.retryPolicy = DefaultRetryPolicy(
            20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        RequestManager2.getInstance(apiClient.context)
            .addToRequestQueue(customRequest, "https://api.publisher.example/v1/user/profile/updateuserimage")
    }
    /**
     * Queues a ProfileRequest whose success goes to ProfileFetchListener, carrying refreshProfile,
     * and whose errors go to ProfileFetchErrorListener. The request is tagged with its endpoint
     * string.
     */
    fun fetchProfile(refreshProfile: Boolean) {
        val prefHelper = PreferenceHelper(activity)
        val params: MutableMap<String, String?> =
            HashMap()
        try {
            params["sessionKey"] =
                prefHelper.preferences.getString(
                    "PREF_KEY_USER_SESSION_KEY",
                    ""
                )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val apiClient = ApiClient.getInstance(activity)
        val responseListener =
            ProfileFetchListener(this, refreshProfile)
        val customRequest: JsonObjectRequest =
            ProfileRequest(
                apiClient,
                responseListener,
                ProfileFetchErrorListener(this)
            )
        customRequest.retryPolicy = DefaultRetryPolicy(
            20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // The request itself is marked cacheable, while the shared manager's cacheEnabled flag is
        // cleared before queueing.
        customRequest.setShouldCache(true)
        RequestManager2.getInstance(apiClient.context).cacheEnabled = false
        RequestManager2.getInstance(apiClient.context)
            .addToRequestQueue(customRequest, "https://api.publisher.example/v2/user/profile/get/")
    }
}
