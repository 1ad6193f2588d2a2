/*
 * Shows one e-paper cover with its date and a list of magazine covers, all fetched as JSON through
 * Volley, and opens a reader or a previous-issues screen on tap. onCreate wires the views through
 * getIds, reads the subscription saved in the login preferences and, for multi-edition or global
 * plans, fills a spinner; each path then calls loadCityListing, whose response parseData splits
 * into cityList and magazineList. setLatestCitydata picks the paper entry matching the spinner or
 * the saved subscription name, or, for the Sunday plan id, asks loadPreviousIssuesListing for a
 * Sunday issue instead. Click handlers read the shared selection index and lists at tap time, and
 * onStop and onStart cancel and replay an unfinished load.
 */
package com.ie.epaper.activities;

import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.WebPage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.ie.epaper.model.EpaperModel;
import com.ie.epaper.models.Renewal;
import com.ie.utility.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own spinner listener, so each spinner pick stores the plan where needed and reloads
 * the listing.
 */
public class EpapersListing extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Paper entries from the latest listing response, rebuilt on every load; selection indexes
     * into it. After a Sunday-plan lookup it holds just the one Sunday issue.
     */
    ArrayList<EpaperModel> cityList;
    /**
     * Magazine entries from the same response, drawn as rows by addListViews.
     */
    ArrayList<EpaperModel> magazineList;
    /**
     * Spinner labels. In multi-edition mode they follow the renewal plan order, so a spinner
     * position is also an index into getRenewalPlans().
     */
    ArrayList<String> cities;
    private ProgressBar progressBar;
    private LinearLayout epaperLayout;
    private ImageView epaperImage;
    private TextView epaperDate;

    LinearLayout llList, popupLayout;
    private Spinner spinner;
    private TextView ie100Date;
    private LinearLayout previousEpaperIssues, previousIe100Issues, previousSundayEyeIssues;
    SharedPreferences sp_spinner, sharedPreferencesParsing;
    private SharedPreferences spLogin;
    TextView issuename, tvContinue, tvNo;
    private SharedPreferences.Editor editorLogin;
    private Context mContext = null;
    /**
     * Both URLs are built in onCreate from the stored PREF_EPAPER_SDK_BASE_URL prefix.
     */
    String cityListingUrl = "";
    String previousIssuesListingUrl = "";
    /**
     * Compared with the saved plan id in setLatestCitydata to switch to the Sunday-issue lookup.
     */
    String sundayPlanId = "";
    LinearLayout readNowSundayEye, readNowTodayEpaper, readIE100;
    /**
     * Index into cityList of the entry shown and opened by the read-now button; it keeps its last
     * value when a new listing has no matching title.
     */
    int selection = 0;
    RequestQueue mRequestQueue;
    StringRequest stringRequest;
    /**
     * Every request is tagged with this so onStop can cancel them together.
     */
    public static final String TAG = "MyTag";
    Renewal renewalPlans;
    boolean isSubscriptionValid = false, isMultiEdition = false, isGlobalPlan = false;
    /**
     * Set by onStop when a load was still running, consumed by onStart.
     */
    private boolean reloadOnStart = false;
    String plan_edition_id, plan_id;
    LinearLayout back;

    private ImageView ie100Image;
    private LinearLayout ie100Layout, sundayEyeLayout;
    private TextView sundayEyeDate;
    private ImageView sundayEyeImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow();
        // getIds must run before the block below: it creates spLogin and editorLogin, which this
        // method and every later one read.
        setContentView(R.layout.epaper_home);
        getIds();

        // Any failure while reading settings leaves the affected values at their field defaults,
        // for example isMultiEdition stays false.
        try {
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            cityListingUrl = sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "") + "home/";
            previousIssuesListingUrl = sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "") + "epaper";
            sundayPlanId = sharedPreferencesParsing.getString("PREF_SUNDAY_PLAN_ID", "");

            isMultiEdition = spLogin.getBoolean("user_multi_edition", false);
            plan_edition_id = spLogin.getString("user_plan_edition", "");
            plan_id = spLogin.getString("user_subscription_plan_id", "");
        } catch (Exception e) {
        }
        // Three paths: multi-edition users get a spinner of their renewal plans; plan id 40 or 41
        // with edition id "0" gets the fixed city spinner and isGlobalPlan; everyone else gets one
        // listing matched on the saved subscription name shown in issuename.
        if (isMultiEdition) {
            renewalPlans = com.ie.utility.Util.getRenewalModel();
            setSpinnerData();
        } else {
            issuename.setText(spLogin.getString("user_subscription_name", ""));
            if (plan_id.equalsIgnoreCase("40") || plan_id.equalsIgnoreCase("41")) {
                if (plan_edition_id.equalsIgnoreCase("0")) {
                    isGlobalPlan = true;
                    setSpinnerDataForGlobalPlan();
                } else
                    loadCityListing(cityListingUrl);
            } else
                loadCityListing(cityListingUrl);
        }


    }

    private void setSpinnerData() {
        cities = new ArrayList<>();
        // Adds one label per renewal plan in list order, so label i always belongs to plan i
        // whatever digital_only holds.
        for (int i = 0; i < renewalPlans.getRenewalPlans().size(); i++) {
            if ((renewalPlans.getRenewalPlans().get(i).getDigital_only()) != null) {
                if (renewalPlans.getRenewalPlans().get(i).getDigital_only().equalsIgnoreCase("true")) {
                    cities.add(renewalPlans.getRenewalPlans().get(i).getIssue_name());
                } else cities.add(renewalPlans.getRenewalPlans().get(i).getIssue_name());
            } else cities.add(renewalPlans.getRenewalPlans().get(i).getIssue_name());
        }
        // Android spinners normally report their starting selection through onItemSelected once
        // laid out, which runs setSpinnerSelection and loadCityListing again for that position.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text, cities);
        cityAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinner.setAdapter(cityAdapter);
        spinner.setSelection(0);
        spinner.setVisibility(View.VISIBLE);
        // Writes plan 0 into the login preferences before the load, so setLatestCitydata matches
        // on that plan's issue name.
        setSpinnerSelection(0);
        loadCityListing(cityListingUrl);
    }

    private void setSpinnerDataForGlobalPlan() {
        cities = new ArrayList<>();
        // These labels are matched case-insensitively against paper titles in setLatestCitydata,
        // e.g. "Pune" selects an entry titled "PUNE".
        cities.add("Mumbai");
        cities.add("Lucknow");
        cities.add("Pune");
        cities.add("Delhi");
        cities.add("Ahmedabad");
        cities.add("Kolkata");
        cities.add("Jaipur");
        cities.add("Chandigarh");

        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(cityAdapter);
        spinner.setSelection(0);
        spinner.setVisibility(View.VISIBLE);
        loadCityListing(cityListingUrl);
    }

    /**
     * Copies the chosen renewal plan's dates, name, ids and status into the login preferences;
     * posi must be a valid plan index. commit writes synchronously, so a load started right after
     * already sees the new values.
     */
    private void setSpinnerSelection(int posi) {
        editorLogin.putString("user_subscription_start_date", renewalPlans.getRenewalPlans().get(posi).getStartDate());
        editorLogin.putString("user_subscription_end_date", renewalPlans.getRenewalPlans().get(posi).getEndDate());
        editorLogin.putString("user_subscription_name", renewalPlans.getRenewalPlans().get(posi).getIssue_name());
        editorLogin.putString("user_subscription_id", renewalPlans.getRenewalPlans().get(posi).getIssue_id());
        editorLogin.putString("user_subscription_plan_id", renewalPlans.getRenewalPlans().get(posi).getSubscription_plan_id());
        editorLogin.putString("user_subscription_status", renewalPlans.getRenewalPlans().get(posi).getIssue_status());
        editorLogin.commit();
    }

    // Restores the saved spinner position, or defaults to Delhi when none was saved
    private void setSelection(Spinner spinner) {
        // Only the stored string "yes", in any case, counts as a saved position; a missing key
        // reads as "no".
        boolean saved = sp_spinner.getString("spinner", "no").equalsIgnoreCase("yes");
        int position = 0;
        if (!saved) {
            // Takes the first label equal to "delhi" ignoring case; if none matches, position
            // stays 0.
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).equalsIgnoreCase("delhi")) {
                    position = i;
                    break;
                }
            }
            spinner.setSelection(position);
            return;
        }
        spinner.setSelection(sp_spinner.getInt("selection", 0));
    }

    /**
     * Runs after each display of paper data; setOnClickListener replaces the earlier listener, so
     * repeated calls do not stack handlers, and both handlers read cityList and selection when
     * tapped, not when wired.
     */
    private void Onclick() {

        readNowTodayEpaper.setOnClickListener(view -> {

            // The saved end date is rechecked on every tap, so a plan switch through the spinner
            // takes effect at once; a false result shows the purchase popup instead.
            isSubscriptionValid = com.ie.epaper.Util.Util.checkDate(spLogin.getString("user_subscription_end_date", ""));
            if (isSubscriptionValid) {
                com.ie.epaper.Util.Util.callEpaper(mContext, cityList.get(selection).getPaperId(), cityList.get(selection).getCityId());
            } else {
                popupLayout.setVisibility(View.VISIBLE);
            }
        });

        previousEpaperIssues.setOnClickListener(view -> {

            Intent viewPager = new Intent(mContext, EpaperPreviousIssuesListing.class);
            viewPager.putExtra("headerName", "E-paper");
            // Global-plan users browse by the selected paper's title_id; others by the saved issue
            // id.
            if (isGlobalPlan)
                viewPager.putExtra("category", cityList.get(selection).getCityId());
            else
                viewPager.putExtra("category", spLogin.getString("user_subscription_id", ""));

            startActivity(viewPager);
            // Passing 0 for both animations turns off the activity transition.
            overridePendingTransition(0, 0);

        });

    }

    /**
     * Finds views, opens the login and spinner preferences and wires the back, continue and cancel
     * buttons.
     */
    private void getIds() {

        issuename = findViewById(R.id.issuename);
        spLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
        editorLogin = spLogin.edit();
        sp_spinner = getSharedPreferences("sp_spinner", MODE_PRIVATE);

        back = findViewById(R.id.back);
        back.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
        });

        llList = findViewById(R.id.llList);
        progressBar = findViewById(com.facebook.R.id.progress_bar);
        // The progress bar also serves as the busy flag that onStop reads.
        progressBar.setVisibility(View.GONE);
        epaperLayout = findViewById(R.id.epaperLayout);
        epaperImage = findViewById(R.id.epaperImage);
        epaperDate = findViewById(R.id.epaperDate);
        spinner = findViewById(R.id.spinner);
        spinner.setVisibility(View.GONE);
        previousEpaperIssues = findViewById(R.id.previousIssues);
        previousSundayEyeIssues = findViewById(R.id.sundayEyePreviousIssues);
        previousIe100Issues = findViewById(R.id.ie100PreviousIssues);
        sundayEyeLayout = findViewById(R.id.sundayeyeLayout);
        sundayEyeImage = findViewById(R.id.sundayeyeImage);
        sundayEyeDate = findViewById(R.id.sundayEyeDate);
        ie100Layout = findViewById(R.id.ie100Layout);
        ie100Image = findViewById(R.id.ie100Image);
        ie100Date = findViewById(R.id.ie100Date);
        readNowTodayEpaper = findViewById(R.id.readNowTodayEpaper);
        readNowSundayEye = findViewById(R.id.readNowSundayEye);
        readIE100 = findViewById(R.id.readIE100);
        popupLayout = findViewById(R.id.popupLayout);
        tvContinue = findViewById(R.id.tvContinue);
        // Each step runs in its own try block, so a failure in building the URL or starting
        // WebPage still lets the later steps run. The stored redirect URL gets the fixed campaign
        // query appended, giving
        // "<redirect>?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android".
        tvContinue.setOnClickListener(view -> {
            popupLayout.setVisibility(View.GONE);
            String url = "";
            try {
                sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                url = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL", "");
                try {
                    url = url + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
            try {
                Intent viewPager = new Intent(mContext, WebPage.class);
                viewPager.putExtra("url", url);
                viewPager.putExtra("category", "subscription");
                startActivity(viewPager);
                overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
            try {
                Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");

            } catch (Exception e) {
            }
        });
        tvNo = findViewById(R.id.tvNo);
        // Dismisses the purchase popup without any further action.
        tvNo.setOnClickListener(view -> {
            popupLayout.setVisibility(View.GONE);
        });

        try {
            // The screen view is logged once per activity creation, not on each reload.
            Util.getInstance().sendScreensGAFirebase(mContext, "Today_newstand", null, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the progress bar while the GET is in flight; a response hides it, resets both lists
     * and parses, while an error only hides it and leaves the previous data on screen.
     */
    void loadCityListing(final String url) {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            progressBar.setVisibility(View.GONE);
            cityList = new ArrayList<>();
            magazineList = new ArrayList<>();
            parseData(response);
        }, error -> {
            error.printStackTrace();
            progressBar.setVisibility(View.GONE);
        });
        // One queue is built on first use and reused. onStop cancels TAG requests on it.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);
        // DefaultRetryPolicy takes the timeout in milliseconds, so each attempt may wait 500000 ms
        // (about 8.3 minutes) before Volley's default retries and backoff apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Expects {"data":{"paper":[...],"magazine":[...]}}. In each entry a missing id, name,
     * coverimage, description, title or title_id becomes an empty string; name is stored as the
     * date and title_id as the city id.
     */
    private void parseData(final String response) {

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONObject obj = jsonObject.getJSONObject("data");
            JSONArray papers = obj.getJSONArray("paper");
            for (int i = 0; i < papers.length(); i++) {
                JSONObject object = papers.getJSONObject(i);
                String id = object.has("id") ? object.getString("id") : "";
                String date = object.has("name") ? object.getString("name") : "";
                String image = object.has("coverimage") ? object.getString("coverimage") : "";
                String description = object.has("description") ? object.getString("description") : "";
                String title = object.has("title") ? object.getString("title") : "";
                String category = object.has("title_id") ? object.getString("title_id") : "";
                EpaperModel cities = new EpaperModel();
                cities.setPaperId(id);
                cities.setCityId(category);
                cities.setCityDate(date);
                cities.setCityImage(image);
                cities.setCityDescription(description);
                cities.setCityTitle(title);
                cityList.add(cities);
            }

            // A missing magazine array throws before either display call below, so the papers
            // parsed above are then not shown either.
            JSONArray magazines = obj.getJSONArray("magazine");
            for (int i = 0; i < magazines.length(); i++) {
                JSONObject object = magazines.getJSONObject(i);
                String id = object.has("id") ? object.getString("id") : "";
                String date = object.has("name") ? object.getString("name") : "";
                String image = object.has("coverimage") ? object.getString("coverimage") : "";
                String description = object.has("description") ? object.getString("description") : "";
                String title = object.has("title") ? object.getString("title") : "";
                String category = object.has("title_id") ? object.getString("title_id") : "";
                EpaperModel magazine = new EpaperModel();
                magazine.setPaperId(id);
                magazine.setCityId(category);
                magazine.setCityDate(date);
                magazine.setCityImage(image);
                magazine.setCityDescription(description);
                magazine.setCityTitle(title);
                magazineList.add(magazine);
            }


            // Display runs only after both loops, and only for lists that got entries.
            if (!cityList.isEmpty())
                setLatestCitydata();

            if (!magazineList.isEmpty())
                setMagazinedata();

        } catch (JSONException e) {
        }
    }


    /**
     * Picks the entry to show, then either displays it and wires clicks or, for the Sunday plan,
     * replaces it with a Sunday issue fetched separately.
     */
    private void setLatestCitydata() {
        if (!cityList.isEmpty()) {
            if (isGlobalPlan) {
                // Global plan: the first title equal to the spinner text wins, e.g. spinner
                // "Delhi" and titles ["Mumbai","DELHI"] gives selection 1.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCityTitle().equalsIgnoreCase(spinner.getSelectedItem().toString().trim())) {
                        selection = i;
                        break;
                    }
                }
            } else {
                // Other plans match on the saved subscription name, which multi-edition users
                // update through setSpinnerSelection.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCityTitle().equalsIgnoreCase(spLogin.getString("user_subscription_name", ""))) {
                        selection = i;
                        break;
                    }
                }
            }

            // Any plan id other than the stored Sunday plan id shows the chosen entry directly.
            if (!spLogin.getString("user_subscription_plan_id", "").equalsIgnoreCase(sundayPlanId)) {
                epaperLayout.setVisibility(View.VISIBLE);

                if (!cityList.get(selection).getCityImage().equalsIgnoreCase("")) {
                    try {
                        Glide.with(mContext).load(cityList.get(selection).getCityImage()).into(epaperImage);
                    } catch (Exception e) {
                    }
                }
                epaperDate.setText(cityList.get(selection).getCityDate());
                Onclick();
            } else {
                // Builds "<base>epaper/<cityId>/10/0", e.g. city id "12" gives
                // "<base>epaper/12/10/0".
                loadPreviousIssuesListing(previousIssuesListingUrl + "/" + cityList.get(selection).getCityId() + "/10/" + "0");
            }
        }
    }

    private void setMagazinedata() {
        if (!magazineList.isEmpty()) {
            addListViews(llList, magazineList);
        }
    }

    /**
     * On success scans the parsed issues in order and keeps the first whose date checkIfSunday
     * accepts, replacing cityList with that single entry before displaying it; an empty list or no
     * Sunday match leaves the display unchanged apart from hiding the progress bar.
     */
    void loadPreviousIssuesListing(final String url) {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            progressBar.setVisibility(View.GONE);
            ArrayList<EpaperModel> list = parsePreviousIssues(response);
            if (list == null || list.isEmpty()) {
                return;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (com.ie.epaper.Util.Util.checkIfSunday(list.get(i).getCityDate())) {
                        cityList.clear();
                        cityList.add(list.get(i));
                        setSundayEyedata();
                        return;
                    }
                }
            }
        }, error -> progressBar.setVisibility(View.GONE));
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Unlike parseData, id, name, coverimage and description are all required here; a
     * JSONException stops parsing and returns the entries read before it, or an empty list.
     */
    private ArrayList<EpaperModel> parsePreviousIssues(String response) {
        ArrayList<EpaperModel> list = new ArrayList<>();
        try {

            JSONObject obj = new JSONObject(response);
            JSONArray papers = obj.getJSONArray("data");
            for (int i = 0; i < papers.length(); i++) {
                JSONObject object = papers.getJSONObject(i);
                String id = object.getString("id");
                String date = object.getString("name");
                String previousImage = object.getString("coverimage");
                String previousTitle = object.getString("description");
                EpaperModel cities = new EpaperModel();
                cities.setPaperId(id);
                cities.setCityId("");
                cities.setCityDate(date);
                cities.setCityImage(previousImage);
                cities.setCityDescription(previousTitle);
                cities.setCityTitle("");
                list.add(cities);

            }

        } catch (JSONException e) {
        }
        return list;
    }

    /**
     * selection is reset to 0 because cityList now holds one entry only.
     */
    private void setSundayEyedata() {
        if (!cityList.isEmpty()) {
            selection = 0;
            epaperLayout.setVisibility(View.VISIBLE);

            if (!cityList.get(selection).getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(mContext).load(cityList.get(selection).getCityImage()).into(epaperImage);
                } catch (Exception e) {
                }
            }
            epaperDate.setText(cityList.get(selection).getCityDate());
            Onclick();
        }
    }


    /**
     * Clears the container first so a reload does not duplicate rows. Each row's tag stores its
     * list index so its listeners can find their entry.
     */
    private void addListViews(ViewGroup llList, ArrayList<EpaperModel> arrayList) {

        llList.removeAllViews();
        for (int i = 0; i < arrayList.size(); i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.magazine_list_item, null, false);
            item.setTag(i);
            LinearLayout magazine_previousIssues = item.findViewById(R.id.ie100PreviousIssues);
            ImageView magazine_image = item.findViewById(R.id.ie100Image);
            TextView magazine_date = item.findViewById(R.id.ie100Date);
            LinearLayout readIE100 = item.findViewById(R.id.readIE100);
            TextView magazine_title = item.findViewById(R.id.ie100Title);

            if (!arrayList.get(i).getCityImage().equalsIgnoreCase("")) {

                try {
                    Glide.with(mContext).load(arrayList.get(i).getCityImage()).into(magazine_image);
                } catch (Exception e) {

                }
            }
            magazine_title.setText(arrayList.get(i).getCityTitle());
            magazine_date.setText(arrayList.get(i).getCityDate());

            // The index is read back from the row tag at tap time, e.g. the third row has tag 2
            // and opens arrayList.get(2).
            readIE100.setOnClickListener(view1 -> {
                isSubscriptionValid = com.ie.epaper.Util.Util.checkDate(spLogin.getString("user_subscription_end_date", ""));
                if (isSubscriptionValid) {
                    com.ie.epaper.Util.Util.callEpaper(mContext, arrayList.get((int) item.getTag()).getPaperId(), arrayList.get((int) item.getTag()).getCityId());
                } else {
                    popupLayout.setVisibility(View.VISIBLE);
                }
            });

            magazine_previousIssues.setOnClickListener(view -> {
                Intent viewPager = new Intent(mContext, EpaperPreviousIssuesListing.class);
                // The previous-issues screen gets the magazine's title as header and its title_id
                // as category.
                viewPager.putExtra("headerName", arrayList.get((int) item.getTag()).getCityTitle());
                viewPager.putExtra("category", arrayList.get((int) item.getTag()).getCityId());
                startActivity(viewPager);
                overridePendingTransition(0, 0);
            });

            llList.addView(item);

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (isMultiEdition)
            setSpinnerSelection(position);
        spinner.setSelection(position);
        // Hides a purchase popup left over from the previous selection.
        popupLayout.setVisibility(View.GONE);
        loadCityListing(cityListingUrl);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Null until the first load has been started. A load cut short here runs again at the
        // next start.
        if (mRequestQueue != null) {
            if (progressBar.getVisibility() == View.VISIBLE)
                reloadOnStart = true;
            // Volley delivers neither response nor error for cancelled requests, so the flag set
            // above is what restarts the load.
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (reloadOnStart) {
            reloadOnStart = false;
            loadCityListing(cityListingUrl);
        }
    }

    @Override
    protected void onDestroy() {
        // stop halts the queue's dispatchers, so nothing started after this point is processed.
        super.onDestroy();
        if (mRequestQueue != null)
            mRequestQueue.stop();
    }

}
