/*
 * Shows one publication title's detail screen: the latest cover and date, recent issues and clips,
 * the purchase and plan options, and the digicase product lists. onCreate binds the views and then
 * does one of two things. It passes a Title from the intent extras to bindTitle, or it fetches the
 * title's volumes by id through listener classes that receive this activity. bindTitle copies the
 * title into fields, then calls refreshPurchase and populateViews. refreshPurchase asks the shelf
 * endpoint whether the volume is owned, or falls back to Preview or Read with the plan buttons.
 * Plan button clicks set selectedPlan, which addToCart posts, and openSignIn comes first when
 * there is no session.
 */
package android.wl.paidlib.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.wl.paidlib.R
import android.wl.paidlib.constant.Constant
import android.wl.paidlib.helper.Helper
import android.wl.paidlib.views.ExpandableGridView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navdrawer.DigicaseAdapter
import app.navdrawer.DigicaseGroupAdapter
import app.navdrawer.VolumeDateAdapter
import app.activity.ShelfBaseActivity
import app.config.AppConfig
import app.config.BillingManager
import app.config.ItemListLoader
import app.model.DigicaseGroup
import app.model.ProductItem
import app.model.SessionHelper
import app.model.Title
import app.geo.GeoLocationFetcher
import app.network.ApiClient
import app.prefs.PreferenceHelper
import com.android.viewerlib.Viewerlib
import com.android.viewerlib.clips.ClipsActivity
import com.android.viewerlib.utility.RWViewerLog
import com.squareup.picasso.Picasso
import mehdi.sakout.fancybuttons.FancyButton
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

open class TitleDescriptionActivity : ShelfBaseActivity() {

    /**
     * Backing list for VolumeDateAdapter in showRecentIssues; null or empty hides the
     * previous-issue section.
     */
    @JvmField
    var prevIssueList: ArrayList<Title>? = null
    /**
     * onConfigurationChanged checks this list: non-empty re-renders the recent issues, otherwise
     * it starts a new "PrevIssue" load.
     */
    @JvmField
    var issueList: ArrayList<Any>? = null
    @JvmField
    var clipsList: ArrayList<Any>? = null
    lateinit var activity: TitleDescriptionActivity
    lateinit var appContext: TitleDescriptionActivity
    @JvmField
    val tagName = "com.readwhere.whitelabel.paper.TitleDescriptionActivity"
    /**
     * Set first from the "title_id" extra and overwritten by bindTitle; it is appended to every
     * title URL and sent in the cart parameters.
     */
    @JvmField
    var titleId: String? = ""
    @JvmField
    var titleName: String? = ""
    /**
     * Appended to Constant.publisherGroupCollectionUrl when the listing type is not
     * "digicaseListing".
     */
    var publisherGroupId: String? = ""
    /**
     * When true, refreshPurchase skips showPlanButtons even if price is positive.
     */
    @JvmField
    var isFree: Boolean = false
    /**
     * Plan id sent as "subscription_id": single issue 1, three months 2, six months 3, twelve
     * months 4, one month 5. Default 1 matches the single-issue button greyed in onCreate.
     */
    var selectedPlan: Int = 1
    /**
     * The plan prices are filled only by showPlanButtons from priceJson; 0 means that plan's
     * button is never made visible.
     */
    var threeMonthPrice: Double = 0.toDouble()
    var sixMonthPrice: Double = 0.toDouble()
    var oneMonthPrice: Double = 0.toDouble()
    var singleIssuePrice: Double = 0.toDouble()
    var yearPrice: Double = 0.toDouble()
    /**
     * While true, onRestart skips the purchase and subscription refresh; openSignIn and the
     * add-to-cart click both reset it to false.
     */
    @JvmField
    var loginPending: Boolean = false
    /**
     * Cleared before a cart post and set after a non-skip sign-in result.
     */
    @JvmField
    var needsRefresh: Boolean = false
    /**
     * A single list instance that is changed only in place (clear/addAll). It is handed to
     * DigicaseAdapter once, so notifyDataSetChanged sees later filtering and sorting.
     */
    @JvmField
    val digicaseItems = ArrayList<ProductItem>()
    @JvmField
    var selectedProductItem: ProductItem? = null
    @JvmField
    var digicaseCallbacks: BillingManager? = null

    @JvmField
    var subscribeLayout: LinearLayout? = null
    var publisherText: TextView? = null
    var latestTitleText: TextView? = null
    var latestVolumeImage: ImageView? = null
    @JvmField
    var activeSubscriptionText: TextView? = null
    @JvmField
    var subscriptionPeriodText: TextView? = null
    lateinit var buyButton: FancyButton
    @JvmField
    var pdfButton: FancyButton? = null
    @JvmField
    var buttonsLayout: LinearLayout? = null
    var subscribeButton: FancyButton? = null
    var loadMoreButton: FancyButton? = null
    var clipsButton: FancyButton? = null
    var prevIssueGrid: ExpandableGridView? = null
    @JvmField
    var recentClipGrid: ExpandableGridView? = null
    /**
     * loadingDialog covers the initial bind and is dismissed at the end of populateViews;
     * progressDialog is shown by addToCart.
     */
    var loadingDialog: ProgressDialog? = null
    @JvmField
    var progressDialog: ProgressDialog? = null
    @JvmField
    var purchaseProgress: ProgressBar? = null
    @JvmField
    var publicationLayout: LinearLayout? = null
    lateinit var subButtonsLayout: LinearLayout
    lateinit var addToCartLayout: LinearLayout

    lateinit var oneMonthButton: Button
    lateinit var threeMonthButton: Button
    lateinit var sixMonthButton: Button
    lateinit var yearButton: Button
    lateinit var addToCartButton: Button
    lateinit var singleIssueButton: Button

    lateinit var prevIssueLayout: RelativeLayout
    @JvmField
    var clipsLayout: RelativeLayout? = null
    var parentLayout: LinearLayout? = null
    var titleDescription: String? = null
    @JvmField
    var isPreviewing: Boolean = false
    /**
     * Set by refreshPurchase (true only for a priced title without ownership) and passed to the
     * viewer in openViewer2.
     */
    @JvmField
    var previewMode: Boolean = false
    @JvmField
    var coverUrl: String? = null
    /**
     * Derived from the screen width via Helper.getcol in onCreate.
     */
    @JvmField
    var columnCount: Int = 0
    // Digicase page views
    @JvmField
    var digicaseAdapter: DigicaseAdapter? = null
    @JvmField
    var groupAdapter: DigicaseGroupAdapter? = null
    @JvmField
    var digicaseRecycler: RecyclerView? = null
    @JvmField
    var noDigicaseText: TextView? = null
    /**
     * Starts as an empty list so the size checks in loadRenewList and the sort loop in
     * setupDigicases work before any group data arrives.
     */
    @JvmField
    var digicaseGroups: ArrayList<DigicaseGroup>? = ArrayList()
    var volumeDate: String? = ""

    /**
     * Raw price JSON from the title's marketPriceJson; getPriceValue parses it again on every
     * call.
     */
    var priceJson: String? = null
    var volumeId: String? = null
    @JvmField
    var prevIssueApiUrl: String? = null
    @JvmField
    var clipsApiUrl: String? = null
    /**
     * Parsed from the title's price string; any value above 0 switches on the paid paths in
     * refreshPurchase, openViewer2 and onClickRead. A failed parse keeps the previous value.
     */
    @JvmField
    var price: Double = 0.toDouble()
    /**
     * Copied from the title's subscription flag; only when it is true does showPlanButtons read
     * and show the plan prices.
     */
    var hasPlans: Boolean = false

    @JvmField
    var scrollLocked: Boolean = false

    /**
     * Re-read from SessionHelper in onResume and in refreshPurchase; Helper.isContainValue on it
     * decides between logged-in and logged-out paths.
     */
    @JvmField
    var sessionKey: String? = null
    @JvmField
    var settings: ItemListLoader? = null
    var toolbar7: Toolbar? = null
    @JvmField
    val cartItems = ArrayList<Any>()

    /**
     * Draws the unselected plan look: white fill, black text, a 4px stroke in rlColorPrimary and a
     * corner radius of 10. styleGreyButton marks the selected one.
     */
    fun styleWhiteButton(button: Button) {
        val white = Color.parseColor("#FFFFFF")
        val root = GradientDrawable()
        button.setTextColor(Color.parseColor("#000000"))
        root.setColor(white)
        root.cornerRadius = 10.0f
        root.setStroke(4, resources.getColor(R.color.rlColorPrimary))
        button.background = root

    }

    /**
     * Opens AllIssuesActivity for this title, passing "title_id" and "title_name" extras.
     */
    open fun btn_loadmoreClick(view: View) {
        val intent = Intent(this.activity, AllIssuesActivity::class.java)
        intent.putExtra("title_id", this.titleId)
        intent.putExtra("title_name", this.titleName)
        this.activity.startActivity(intent)
    }

    /**
     * The "v_id" extra is built by string concatenation, so a null volumeId is sent as the text
     * "null".
     */
    open fun btn_loadmoreclipsClick(view: View) {
        RWViewerLog.d("clips", "" + volumeId)
        val intent = Intent(this.activity, ClipsActivity::class.java)
        intent.putExtra("v_id", "" + volumeId)

        this.activity.startActivity(intent)
    }

    /**
     * Reads one plan price from priceJson. Given {"months_3":"299.00"}, key "months_3" returns
     * 299.0. A missing key, the text "null" or "0.00", a non-numeric value, a null priceJson or
     * malformed JSON all return 0.0.
     */
    fun getPriceValue(key: String): Double {
        var value = 0.0
        try {
            val priceText = priceJson
            if (priceText != null) {
                // A malformed priceJson throws here and is caught by the outer handler; a missing
                // key throws from getString and is caught by the inner one.
                val json = JSONObject(priceText)
                try {
                    val valueText = json.getString(key)
                    if (valueText != null && !valueText.equals("null", ignoreCase = true) && !valueText.equals("0.00", ignoreCase = true)) {
                        try {
                            value = valueText.toDouble()
                        } catch (ex: NumberFormatException) {
                            ex.printStackTrace()
                        }

                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return value
    }

    /**
     * Runs only with a session key; ApiSuccessListener and ApiErrorListener receive this activity
     * to handle the last-active-subscription response for titleId.
     */
    fun fetchSubscription() {
        if (Helper.isContainValue(sessionKey)) {
            val url = "https://api.publisher.example/v2/user/shelf/lastactivesubscription/title_id/" + titleId

            ApiClient.get(appContext).fetch(url, ApiSuccessListener(this), ApiErrorListener(this), false)
        }
    }

    /**
     * With the location check enabled, loading is deferred to the GeoLocationFetcher callback,
     * which calls reloadContent, and the method returns. Otherwise it does the same work as
     * reloadContent right away.
     */
    fun checkAndLoad() {
        if (AppConfig.getConfig().locationCheckEnabled) {
            val fetcher = GeoLocationFetcher(appContext) { reloadContent() }
            fetcher.fetchCountryByIp()
            return
        }
        // Filtering first means setupDigicases only ever shows items in the chosen currency.
        filterByCurrency()
        if (AppConfig.getConfig().listingType.equals("digicaseListing", ignoreCase = true)) {
            setupDigicases()
        } else {
            val url = Constant.publisherGroupCollectionUrl + publisherGroupId
            ApiClient.get(appContext).fetch(url, GroupSuccessListener(this), GroupErrorListener(), true)
        }
    }

    /**
     * Needs progressDialog, which is created in onCreate. The response goes to
     * CartResponseListener with this activity.
     */
    fun addToCart() {
        progressDialog!!.show()
        needsRefresh = false
        val params = HashMap<String, String?>()
        try {
            params["session_key"] = sessionKey
            params["vol_id"] = "" + volumeId
            params["title_id"] = titleId
            // The plan id is sent as text, for example "5" after the one-month button was tapped.
            params["subscription_id"] = "" + selectedPlan
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        params.toString()
        ApiClient.get(appContext).post(Constant.addCartUrl, params, CartResponseListener(this))

    }

    /**
     * Keeps only digicase items whose currency matches the stored preference, case-insensitively;
     * an empty preference means "INR". Example: items in INR, USD, inr with no preference keep the
     * first and third. An empty list is left untouched, and the list is changed in place so any
     * adapter holding it stays valid.
     */
    fun filterByCurrency() {
        var currency = PreferenceHelper(appContext).preferences
                .getString("PREF_KEY_DIGICASE_CURENCY", "")
        if (TextUtils.isEmpty(currency)) {
            currency = "INR"
        }
        if (digicaseItems.size > 0) {
            val filtered = ArrayList<ProductItem>()
            for (i in digicaseItems.indices) {
                val item = digicaseItems.get(i)
                if (item.currency.equals(currency, ignoreCase = true)) {
                    filtered.add(item)
                }
            }
            digicaseItems.clear()
            digicaseItems.addAll(filtered)
        }
    }

    /**
     * Called by the location fetcher once its check is done.
     */
    fun reloadContent() {
        filterByCurrency()
        // "digicaseListing" shows the locally held items; every other listing type fetches the
        // publisher group collection, handled by GroupSuccessListener.
        if (AppConfig.getConfig().listingType.equals("digicaseListing", ignoreCase = true)) {
            setupDigicases()
        } else {
            val url = Constant.publisherGroupCollectionUrl + publisherGroupId
            ApiClient.get(appContext)
                    .fetch(url, GroupSuccessListener(this), GroupErrorListener(), true)
        }
    }

    /**
     * Builds a fresh VolumeDateAdapter on every call and sets the row click handler. The ad
     * container is cleared before a new medium banner is added, so repeated calls keep one banner
     * instead of stacking them.
     */
    fun showRecentIssues() {
        val issueAdapter = VolumeDateAdapter(this, R.layout.recent_item, prevIssueList)
        prevIssueGrid!!.setAdapter(issueAdapter)

        prevIssueGrid!!.setOnItemClickListener(TitleRowClickListener(this))
        val issues = prevIssueList
        if (issues != null && issues.size > 0) {
            val linearLayout = findViewById(R.id.linearLayoutRecentIssues) as LinearLayout

            linearLayout.removeAllViews()

            Helper.setMediumAdBanner(linearLayout, this)

            prevIssueLayout.visibility = View.VISIBLE
        } else {
            prevIssueLayout.visibility = View.GONE
        }
    }

    /**
     * Stores the previous-issue and clip URLs (page 1, 20 records) before starting the two
     * TitleDescriptionTask loads. It also checks the subscription and finally dismisses
     * loadingDialog. It runs from onCreate and again from bindTitle.
     */
    fun populateViews() {
        prevIssueApiUrl = "https://api.publisher.example/v2/content/titlevolumes/title_id/" + titleId + "/page/1/record/20"
        clipsApiUrl = "https://api.publisher.example/v2/clip/get/title_id/" + titleId + "/page/1/record/20"
        val date = volumeDate
        // An empty or null volume date hides the date text instead of showing a blank line.
        if (date != null && !date.equals("", ignoreCase = true)) {
            latestTitleText!!.text = date
            latestTitleText!!.visibility = View.VISIBLE
        } else latestTitleText!!.visibility = View.GONE
        publisherText!!.text = titleName
        setupActionBarTitle(titleName)
        if (coverUrl != null && !TextUtils.isEmpty(coverUrl)) {
            Picasso.get().load(coverUrl).into(latestVolumeImage)
        }
        // Tapping the cover is handled by OpenPricesClickListener with this activity.
        latestVolumeImage!!.setOnClickListener(OpenPricesClickListener(this))
        TitleDescriptionTask(this).execute("PrevIssue")
        TitleDescriptionTask(this).execute("Clips")
        fetchSubscription()
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }

    }

    /**
     * Brings the viewer library's login state in line with the current session before opening.
     * Clips are enabled only when price is 0 or less. The volume opens as "pdf", in preview mode
     * when previewMode is set.
     */
    fun openViewer2() {
        if (Helper.isContainValue(sessionKey)) {
            Viewerlib.getInstance().dologin(appContext, sessionKey)
        } else {
            Viewerlib.getInstance().dologout(appContext)
        }
        if (price > 0) {
            Viewerlib.getInstance().enableClip(false)
        } else {
            Viewerlib.getInstance().enableClip(true)
        }

        if (previewMode) {
            val items = ArrayList<Parcelable>()
            val viewedProduct = Bundle()
            viewedProduct.putString("price", priceJson)
            viewedProduct.putString("item_name", titleName)
            viewedProduct.putString("item_id", titleId)
            items.add(viewedProduct)

            val bundle = Bundle()
            bundle.putParcelableArrayList("items", items)

        }
        // The HD setting is applied from app config before each open.
        Viewerlib.getInstance().setHDViewerEnabled(AppConfig.getConfig().hdViewerEnabled)
        Viewerlib.getInstance().openViewer(appContext, "pdf", volumeId, previewMode)
    }

    /**
     * Starts the sign-up screen with request code 1112; onActivityResult handles that code.
     */
    fun openSignIn() {
        loginPending = false
        val intent = Intent(baseContext, SsoLoginActivity::class.java)
        intent.putExtra("screen_open", "signUp")
        intent.putExtra("from", "epaper")
        intent.putExtra("title_id", titleId)
        startActivityForResult(intent, 1112)
    }

    /**
     * Always shows the plan area, the add-to-cart button and the single-issue button. Each plan
     * button is made visible only when hasPlans is true and its price is above 0. Labels use the
     * Double's text form; for example, months_3 "299.00" becomes "3 months", a line break, then
     * "INR 299.0".
     */
    fun showPlanButtons() {
        subButtonsLayout.visibility = View.VISIBLE
        addToCartLayout.visibility = View.VISIBLE
        addToCartButton.setVisibility(View.VISIBLE)
        singleIssueButton.setVisibility(View.VISIBLE)
        if (hasPlans) {

            singleIssuePrice = getPriceValue("issue")
            oneMonthPrice = getPriceValue("months_1")
            threeMonthPrice = getPriceValue("months_3")
            sixMonthPrice = getPriceValue("months_6")
            yearPrice = getPriceValue("months_12")

            if (singleIssuePrice > 0) {
                singleIssueButton.visibility = View.VISIBLE
                singleIssueButton.text = "Single\nIssue" + System.getProperty("line.separator") + "INR " + singleIssuePrice

            }

            if (oneMonthPrice > 0) {
                oneMonthButton.visibility = View.VISIBLE
                oneMonthButton.text = "1 month" + System.getProperty("line.separator") + "INR " + oneMonthPrice

            }

            if (threeMonthPrice > 0) {
                threeMonthButton.visibility = View.VISIBLE
                threeMonthButton.text = "3 months" + System.getProperty("line.separator") + "INR " + threeMonthPrice
            }

            if (sixMonthPrice > 0) {
                sixMonthButton.visibility = View.VISIBLE
                sixMonthButton.text = "6 months" + System.getProperty("line.separator") + "INR " + sixMonthPrice
            }

            if (yearPrice > 0) {
                yearButton.visibility = View.VISIBLE
                yearButton.text = "12 months" + System.getProperty("line.separator") + "INR " + yearPrice
            }
        }
    }

    /**
     * Requests the renew list when there are digicase items or groups;
     * otherwise hides the digicase views.
     */
    fun loadRenewList() {
        // Both branches post the same wl_key request to TitleListResponseHandler. Only when there
        // are neither items nor groups are the digicase list and its empty-state text hidden.
        if (digicaseItems.size > 0) {
            val params = hashMapOf("wl_key" to AppConfig.getConfig().wlKey)
            val apiUrl = "https://api.publisher.example/v2/digicase/getrenewlist"
            params.toString()

            ApiClient.get(appContext).post(apiUrl, params,
                    TitleListResponseHandler(this))
        } else if ((digicaseGroups?.size ?: 0) > 0) {
            val params = hashMapOf("wl_key" to AppConfig.getConfig().wlKey)
            val apiUrl = "https://api.publisher.example/v2/digicase/getrenewlist"
            params.toString()
            ApiClient.get(appContext).post(apiUrl, params,
                    TitleListResponseHandler(this))
        } else {
            digicaseRecycler?.visibility = View.GONE
            noDigicaseText?.visibility = View.GONE
        }
    }

    /**
     * Only RESULT_OK results are acted on. For 1234, a true "status" extra opens the viewer. For
     * 1112 (openSignIn), a "from" extra of "skip" opens the viewer directly. Any other result
     * refreshes the subscription and ownership with shouldReload true.
     */
    public final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                if (data != null && data.getBooleanExtra("status", false)) {
                    openViewer2()
                }
            } else if (requestCode == 1112) {
                if (data != null && data.extras != null && data.extras!!.getString("from", "").equals("skip", ignoreCase = true)) {
                    openViewer2()
                } else {
                    needsRefresh = true
                    fetchSubscription()
                    refreshPurchase(true)
                }
            }
        }
    }

    final override fun onBackPressed() {
        super.onBackPressed()
        isTaskRoot
    }

    /**
     * Any plan button first resets all five to the white style and then greys the tapped one, so
     * exactly one looks selected. The add-to-cart button posts the cart with a session, or opens
     * sign-in without one.
     */
    open fun onClick(v: View) {
        if (v === singleIssueButton || v === threeMonthButton || v === sixMonthButton || v === yearButton || v === oneMonthButton) {
            styleWhiteButton(singleIssueButton)
            styleWhiteButton(oneMonthButton)
            styleWhiteButton(threeMonthButton)
            styleWhiteButton(sixMonthButton)
            styleWhiteButton(yearButton)
        }
        if (v === singleIssueButton) {
            styleGreyButton(singleIssueButton)
            selectedPlan = 1
        } else if (v === oneMonthButton) {
            styleGreyButton(oneMonthButton)

            selectedPlan = 5
        } else if (v === threeMonthButton) {
            styleGreyButton(threeMonthButton)

            selectedPlan = 2
        } else if (v === sixMonthButton) {
            styleGreyButton(sixMonthButton)

            selectedPlan = 3
        } else if (v === yearButton) {
            styleGreyButton(yearButton)

            selectedPlan = 4
        }

        if (v === addToCartButton) {
            loginPending = false
            if (Helper.isContainValue(sessionKey)) {
                addToCart()
            } else {
                openSignIn()
            }
        }
    }

    /**
     * Both branches open the viewer. The toast appears only when the session key is null (an empty
     * key does not count) and the title is priced.
     */
    open fun onClickRead(v: View) {

        val sessionKey_ = sessionKey

        Helper.isContainValue(sessionKey_)
        if (sessionKey_ == null && price > 0) {
            Toast.makeText(applicationContext, "If you have purchased this then please login to read complete issue", Toast.LENGTH_LONG).show()
            openViewer2()
        } else {
            openViewer2()
        }

    }

    /**
     * The screen is locked to portrait in onCreate. Here, already loaded issues are re-rendered;
     * if none are loaded yet, the "PrevIssue" load is started again.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val width = Helper.getScreenDisplay(activity).widthPixels

        val colcount = Helper.getMorecol(appContext)

        val issues = issueList
        if (issues != null && issues.isNotEmpty()) {
            issues.size
            showRecentIssues()
        } else {
            TitleDescriptionTask(this).execute("PrevIssue")
        }


    }

    /**
     * The order matters: setContentView must come before the findViewById calls, and appContext
     * must be set before the ProgressDialogs and ContextCompat colors that use it. The lateinit
     * views must also be bound before populateViews touches them.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.title_description_new)
        appContext = this
        toolbar7 = findViewById(R.id.toolbar) as Toolbar
        this.activity = this

        this.appContext = this

        this.prevIssueGrid = findViewById(R.id.prevIssueGridView) as ExpandableGridView
        this.prevIssueGrid!!.setVerticalScrollBarEnabled(false)
        this.prevIssueGrid!!.setExpanded(true)

        recentClipGrid = findViewById(R.id.recentClipGridView) as ExpandableGridView
        recentClipGrid!!.setVerticalScrollBarEnabled(false)
        recentClipGrid!!.setExpanded(true)

        publisherText = findViewById(R.id.tv_publisher) as TextView
        this.loadMoreButton = findViewById(R.id.btn_loadmore) as FancyButton
        styleButton(loadMoreButton!!)
        this.clipsButton = findViewById(R.id.btn_loadmoreclips) as FancyButton
        styleButton(clipsButton!!)
        prevIssueLayout = findViewById(R.id.ll_prev_issue) as RelativeLayout
        parentLayout = findViewById(R.id.parentLL) as LinearLayout
        clipsLayout = findViewById(R.id.ll_clips) as RelativeLayout
        activeSubscriptionText = findViewById(R.id.activeSubscriptionTV) as TextView
        subscriptionPeriodText = findViewById(R.id.subscriptionPeriodTV) as TextView

        pdfButton = findViewById(R.id.btn_pdf) as FancyButton

        buyButton = findViewById(R.id.buyBT) as FancyButton
        pdfButton!!.setRadius(8)
        digicaseRecycler = findViewById(R.id.digicaseRecyclerView) as RecyclerView
        noDigicaseText = findViewById(R.id.noDigiTV) as TextView
        styleButton(buyButton)
        pdfButton!!.setFocusBackgroundColor(Color.parseColor("#dddddd"))
        subscribeButton = findViewById(R.id.btn_subscribe) as FancyButton
        styleButton(subscribeButton!!)
        this.latestVolumeImage = findViewById(R.id.iv_latest_vol_image) as ImageView
        this.subscribeLayout = findViewById(R.id.ll_subscribe) as LinearLayout
        this.buttonsLayout = findViewById(R.id.buttonsLL) as LinearLayout
        val subscribeText = findViewById(R.id.tv_subscribe_text) as TextView

        this.latestTitleText = findViewById(R.id.tv_latest_title_date) as TextView
        purchaseProgress = findViewById(R.id.purchasedPB) as ProgressBar
        // addToCart calls show() on this dialog without a null check, so it has to be created
        // here.
        progressDialog = ProgressDialog(appContext)
        progressDialog!!.setMessage("Please wait ...")
        val infoLayout = findViewById(R.id.infoLL) as LinearLayout
        val infoImage = findViewById(R.id.infoIV) as ImageView

        buyButton.visibility = View.GONE
        buyButton.setOnClickListener(BuyClickListener(this))
        prevIssueLayout.visibility = View.GONE
        clipsLayout!!.visibility = View.GONE
        loadingDialog = ProgressDialog(activity)
        loadingDialog!!.setCancelable(true)
        loadingDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        val screenWidth = Helper.getScreenDisplay(this).widthPixels
        this.columnCount = Helper.getcol(screenWidth)

        styleButton(pdfButton!!)
        this.clipsButton!!.setBorderWidth(2)
        clipsButton!!.setBorderColor(ContextCompat.getColor(appContext, R.color.colorOnBackground))
        this.loadMoreButton!!.setBorderWidth(2)
        this.loadMoreButton!!.setBorderColor(ContextCompat.getColor(appContext, R.color.colorOnBackground))

        subscribeButton!!.setBorderWidth(2)
        subscribeButton!!.setBorderColor(ContextCompat.getColor(appContext, R.color.colorOnBackground))

        subButtonsLayout = findViewById(R.id.ll_subbtns) as LinearLayout
        publicationLayout = findViewById(R.id.publicationParentLL) as LinearLayout
        addToCartLayout = findViewById(R.id.ll_addtocart) as LinearLayout
        singleIssueButton = findViewById(R.id.single_issue) as Button
        oneMonthButton = findViewById(R.id.onemonth_sub) as Button
        threeMonthButton = findViewById(R.id.threemonth_sub) as Button
        sixMonthButton = findViewById(R.id.sixmonth_sub) as Button
        yearButton = findViewById(R.id.year_sub) as Button
        addToCartButton = findViewById(R.id.addtocart) as Button

        // The initial look matches the default selectedPlan of 1, with the single-issue button
        // selected.
        styleGreyButton(singleIssueButton)
        styleWhiteButton(oneMonthButton)
        styleWhiteButton(threeMonthButton)
        styleWhiteButton(sixMonthButton)
        styleWhiteButton(yearButton)
        styleWhiteButton(addToCartButton)




        if (Helper.isContainValue(coverUrl)) {


            Picasso.get()
                    .load(coverUrl)
                    .into(latestVolumeImage)
        }
        pdfButton!!.setOnClickListener(ReadClickListener(this))
        this.subscribeButton!!.setOnClickListener(SubscribeClickListener())

        this.loadMoreButton!!.setOnClickListener(GroupLoadClickListener(this))
        this.clipsButton!!.setOnClickListener(ClipsLoadClickListener(this))

        if (!this.isFinishing) {
            if (this.loadingDialog != null && !this.loadingDialog!!.isShowing) {
                this.loadingDialog!!.isShowing
                this.loadingDialog!!.setMessage("Loading...")
                this.loadingDialog!!.show()
            }
        }

        // Two entry forms are read: a serialized Title under "title_object", and a bare
        // "title_id".
        val intent = intent
        var titleObj: Title? = null
        var titleId: String? = ""
        val extras = intent.extras
        if (extras != null) {
            titleObj = extras.getSerializable("title_object") as Title?
            titleId = extras.getString("title_id")
            this.titleId = titleId
        }

        // A Title object is bound directly. With no object and no id, bindTitle(null) shows "No
        // Data Found".
        if (titleObj != null || TextUtils.isEmpty(titleId)) {
            bindTitle(titleObj)
        }


        // With an id, a separate dialog is shown and the content is hidden. TitleResponseListener
        // and TitleErrorListener receive that dialog along with this activity.
        if (titleId != null && !titleId.isEmpty()) {
            val titleProgressDialog = ProgressDialog(this.activity)
            titleProgressDialog.setCancelable(true)
            titleProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            if (!this.isFinishing) {
                if (!titleProgressDialog.isShowing) {
                    titleProgressDialog.setMessage("Loading...")
                    titleProgressDialog.setCancelable(true)
                    titleProgressDialog.show()
                }
            }
            parentLayout!!.visibility = View.INVISIBLE
            val url = "https://api.publisher.example/v1/content/titlevolumes/title_id/" + titleId + "/page/1/record/20"
            ApiClient.get(appContext).fetch(url, TitleResponseListener(this, titleProgressDialog),
                    TitleErrorListener(this, titleProgressDialog), true)
        }
        // Runs on every create, even before the title response arrives, and bindTitle calls it
        // again, so its loads can start twice.
        populateViews()
    }

    public final override fun onDestroy() {

        super.onDestroy()
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            super.onBackPressed()
            isTaskRoot
            return true
        }
        item.itemId
        return super.onOptionsItemSelected(item)
    }

    public final override fun onPause() {
        super.onPause()
    }

    /**
     * Tints the toolbar's navigation icon with the theme's "iconsColor" (white by default) using
     * MULTIPLY. A color string that Color.parseColor rejects throws and is only printed.
     */
    public final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        try {
            val navIcon = toolbar7!!.navigationIcon
            if (navIcon != null) {
                navIcon.setColorFilter(
                        Color.parseColor(AppConfig.getConfig().themeConfig.json.optString("iconsColor", "#FFFFFF")),
                        PorterDuff.Mode.MULTIPLY)
                toolbar7!!.navigationIcon = navIcon
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * For request code 112, a denied permission or an empty result array (a cancelled request)
     * shows the storage warning.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 112) {
            if (grantResults.size <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "The app was not allowed to write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Returning from another screen refreshes ownership without reload and the subscription,
     * unless a login is still pending.
     */
    public final override fun onRestart() {
        super.onRestart()
        if (!loginPending) {
            refreshPurchase(false)
            fetchSubscription()
        }

    }

    /**
     * Re-reads the session on every resume and hides the subscribe area. Each ad container is
     * cleared before its banner is added, so resumes do not stack banners.
     */
    public final override fun onResume() {
        super.onResume()
        sessionKey = SessionHelper.getSession(appContext)
        subscribeLayout!!.visibility = View.GONE
        val linearLayoutTop = findViewById(R.id.linearLayoutTop) as LinearLayout
        val linearLayoutRecentClips = findViewById(R.id.linearLayoutRecentClips) as LinearLayout
        linearLayoutTop.removeAllViews()
        linearLayoutRecentClips.removeAllViews()

        Helper.setAdBanner(linearLayoutTop, this)

        Helper.setMediumAdBanner(linearLayoutRecentClips, this)
    }

    // Shows the digicase items, or the digicase groups for group listings,
    // in the recycler view.
    fun setupDigicases() {
        noDigicaseText!!.visibility = View.GONE
        digicaseRecycler!!.visibility = View.VISIBLE

        val layoutManager = LinearLayoutManager(appContext)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        digicaseRecycler!!.layoutManager = layoutManager

        val navLabel = AppConfig.getConfig().listingType
        try {
            var gi = 0
            // The loop stops at the first exception, so a failing sort leaves the remaining groups
            // unsorted.
            while (gi < digicaseGroups!!.size) {
                Collections.sort(digicaseGroups!![gi].oneTimeDigicases, DigicaseSortComparator())
                Collections.sort(digicaseGroups!![gi].subscribeDigicases, DigicaseDateComparator())
                gi++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (navLabel.equals("groupListing", ignoreCase = true) ||
                navLabel.equals("groupListingGrid", ignoreCase = true)) {
            if (groupAdapter == null) {
                groupAdapter = DigicaseGroupAdapter(appContext, digicaseGroups!!,
                        coverUrl ?: "", navLabel)
                digicaseRecycler!!.adapter = groupAdapter
            } else {
                groupAdapter!!.digicasesArrayList = digicaseGroups!!
                groupAdapter!!.notifyDataSetChanged()
            }
            groupAdapter!!.purchaseCallback = TitleDescriptionItemListener(this)
        } else {
            try {
                Collections.sort(digicaseItems, DigicaseNameComparator())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (digicaseAdapter == null) {
                digicaseAdapter = DigicaseAdapter(appContext, digicaseItems as ArrayList<Any>, coverUrl ?: "")
                digicaseRecycler!!.adapter = digicaseAdapter
            } else {
                digicaseAdapter!!.notifyDataSetChanged()
            }
            digicaseAdapter!!.listener = TitleCallbackAdapter(this)
        }
    }


    /**
     * Copies a Title into the screen's fields, then calls refreshPurchase(false) before
     * populateViews. A null title only shows a toast.
     */
    fun bindTitle(titleObj: Title?) {
        if (titleObj != null) {
            parentLayout!!.visibility = View.VISIBLE
            if (!this.isFinishing) {
                if (this.loadingDialog != null && !this.loadingDialog!!.isShowing) {
                    this.loadingDialog!!.setMessage("Loading...")
                    this.loadingDialog!!.show()
                }
            }
            this.hasPlans = titleObj.subscription
            this.titleId = titleObj.titleId
            this.titleName = titleObj.name
            this.publisherGroupId = titleObj.pid
            this.volumeDate = Helper.getVolumeDate(titleObj.published)
            this.volumeId = titleObj.volumeId
            // Uses the 600 cover when it has a value, otherwise the 300 cover.
            this.coverUrl = if (Helper.isContainValue(titleObj.coverImage600)) titleObj.coverImage600 else titleObj.coverImage300

            this.titleDescription = titleObj.titleDescription
            this.priceJson = titleObj.marketPriceJson
            this.isFree = titleObj.isFreeContent

            val strPrice = titleObj.price
            if (Helper.isContainValue(strPrice)) {
                try {
                    this.price = java.lang.Double.parseDouble(strPrice)
                } catch (ex: NumberFormatException) {
                    ex.printStackTrace()
                }

            }

            // Keeps only digicases whose subscriptionType is "single". The old list is cleared
            // only when the new title has digicases, so items from an earlier bind remain
            // otherwise.
            if (titleObj.digicases != null && titleObj.digicases.size > 0) {
                digicaseItems.clear()
                for (i in titleObj.digicases.indices) {
                    if ((titleObj.digicases[i] as ProductItem).subscriptionType.equals("single", ignoreCase = true)) {
                        digicaseItems.add(titleObj.digicases[i] as ProductItem)
                    }
                }
            }

            refreshPurchase(false)
            populateViews()
        } else {
            Toast.makeText(appContext, "No Data Found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Example: with a session key and price 49.0, it hides the buttons, shows the progress bar and
     * asks the shelf API about volumeId through ReadStatusListener. Without a session or with
     * price 0, it loads the renew list and sets the button to "Preview" (previewMode true, plans
     * unless free) or "Read" (previewMode false).
     */
    fun refreshPurchase(shouldReload: Boolean) {
        val sessionKey_ = SessionHelper.getSession(appContext)
        this.sessionKey = sessionKey_

        if (Helper.isContainValue(sessionKey_) && this.price > 0) {
            purchaseProgress!!.visibility = View.VISIBLE
            buttonsLayout!!.visibility = View.GONE
            val apliUrl = Constant.userShelfApi + "session_key/" + sessionKey_ + "/vol_id/" + volumeId
            ApiClient.get(appContext).fetch(apliUrl, ReadStatusListener(this, shouldReload),
                    ShelfErrorListener(this), true)
        } else {
            loadRenewList()
            if (this.price > 0) {
                pdfButton!!.text = "Preview"
                this.previewMode = true
                buyButton.visibility = View.GONE
                if (!this.isFree) showPlanButtons()
            } else {
                pdfButton!!.setText("Read")
                this.previewMode = false
                buyButton.visibility = View.GONE
            }
        }

    }

    /**
     * Static members shared by every instance.
     */
    companion object {

        /**
         * Shared flag on the class; nothing shown here reads it.
         */
        @JvmField
        var debugMode = false

        @JvmStatic
        fun styleGreyButton(button: Button) {
            val black = Color.parseColor("#000000")
            val root = GradientDrawable()
            button.setTextColor(black)
            root.setColor(Color.parseColor("#E6E6E6"))
            root.cornerRadius = 10.0f
            root.setStroke(4, black)
            button.background = root
        }
    }
}
