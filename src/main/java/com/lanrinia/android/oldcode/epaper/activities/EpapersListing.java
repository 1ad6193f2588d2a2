/*
 * Shows the latest newspaper edition and a list of magazines, both fetched as JSON, and lets the
 * user read an issue or browse its previous issues only while the stored subscription end date is
 * valid. onCreate reads base URLs and plan details from two preference files. It then builds an
 * edition spinner from renewal plans, or builds a fixed city spinner for a global plan, or loads
 * the listing straight away. Every load goes through loadCityListing, whose response parseData
 * splits into cityList and magazineList before filling the edition card and rebuilding the
 * magazine rows. When the stored plan id equals the Sunday plan id, the edition card is filled
 * from a second request that picks the first issue dated on a Sunday. Both requests share one
 * Volley queue and one tag, so onStop can cancel them and onStart can rerun an interrupted load.
 */
package com.lanrinia.android.oldcode.epaper.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.model.EpaperModel;
import com.lanrinia.android.oldcode.epaper.models.Renewal;
import com.lanrinia.android.oldcode.ieapp.WebPage;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EpapersListing extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Tag set on every request so that onStop can cancel all pending ones with a single cancelAll
     * call.
     */
    public static final String TAG = "MyTag";
    TextView issuename;
    private Context mContext = null;
    private LinearLayout epaperLayout;
    private ImageView epaperImage;
    private TextView epaperDate;
    private LinearLayout previousEpaperIssues;
    private LinearLayout previousSundayEyeIssues;
    private LinearLayout previousIe100Issues;
    private LinearLayout ie100Layout;
    private ImageView ie100Image;
    private TextView ie100Date;
    LinearLayout back;
    private Spinner spinner;
    /**
     * Rebuilt as an empty list for each listing response and filled from the "paper" array;
     * loadPreviousIssuesListing can replace its contents with a single Sunday issue.
     */
    ArrayList<EpaperModel> cityList;
    ArrayList<EpaperModel> magazineList;
    StringRequest stringRequest;
    RequestQueue mRequestQueue;
    LinearLayout readNowTodayEpaper;
    LinearLayout readIE100;
    private ProgressBar progressBar;
    LinearLayout llList;
    SharedPreferences sharedPreferencesParsing;
    private SharedPreferences spLogin;
    private SharedPreferences.Editor editorLogin;
    SharedPreferences sp_spinner;
    String cityListingUrl = "";
    private LinearLayout sundayEyeLayout;
    private ImageView sundayEyeImage;
    private TextView sundayEyeDate;
    LinearLayout readNowSundayEye;
    String previousIssuesListingUrl = "";
    String sundayPlanId = "";
    /**
     * Index into cityList of the edition shown; it is only reassigned on a title match, so with no
     * match it keeps the value from the previous load, starting at 0.
     */
    int selection = 0;
    /**
     * Only set for multi-edition users; spinner positions map one-to-one onto its plan list.
     */
    Renewal renewalPlans;
    /**
     * Overwritten on each read click with the result of Util.checkDate on the stored end date.
     */
    boolean isSubscriptionValid = false;
    boolean isMultiEdition = false;
    /**
     * True only when the plan id is 40 or 41 with edition id 0; it makes city choice follow the
     * spinner text and makes previous issues use the city id as category.
     */
    boolean isGlobalPlan = false;
    ArrayList<String> cities;
    String plan_edition_id, plan_id;
    LinearLayout popupLayout;
    TextView tvContinue, tvNo;
    /**
     * Set in onStop when a request was still running, so that onStart knows to reload.
     */
    private boolean reloadOnStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.epaper_home);
        // Must run before the preference reads below, because it assigns spLogin.
        getIds();
        // Any failure here leaves the URLs and ids at their initial values and isMultiEdition
        // false.
        try {
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", 0);
            // A base URL B gives B + "home/" for the listing and B + "epaper" for previous issues,
            // to which a city id and "/10/0" are later appended.
            cityListingUrl = sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "") + "home/";
            previousIssuesListingUrl = sharedPreferencesParsing.getString("PREF_EPAPER_SDK_BASE_URL", "") + "epaper";
            sundayPlanId = sharedPreferencesParsing.getString("PREF_SUNDAY_PLAN_ID", "");
            isMultiEdition = spLogin.getBoolean("user_multi_edition", false);
            plan_edition_id = spLogin.getString("user_plan_edition", "");
            plan_id = spLogin.getString("user_subscription_plan_id", "");
        } catch (Exception e) {

        }

        // Three setups: multi-edition users pick among renewal plans, global plans pick among
        // fixed cities, and everyone else loads the listing for the stored subscription; the first
        // two also end in loadCityListing.
        if (isMultiEdition) {
            renewalPlans = Util.getRenewalModel();
            setSpinnerData();
        } else {
            // The header shows the stored subscription name, which setLatestCitydata also uses to
            // find the matching city.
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


    //get reference of views
    private void getIds() {
        issuename = findViewById(R.id.issuename);

        // Login preferences hold the active subscription fields; editorLogin writes to them when
        // the multi-edition spinner changes.
        spLogin = getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        editorLogin = spLogin.edit();

        sp_spinner = getSharedPreferences("sp_spinner", Context.MODE_PRIVATE);


        back = findViewById(R.id.back);
        // Closes without a transition animation, matching the back key handling in onKeyUp.
        back.setOnClickListener(v -> {
            finish();
            overridePendingTransition(0, 0);

        });

        llList = findViewById(R.id.llList);

        progressBar = findViewById(R.id.progress_bar);
        // Hidden until a request starts; onStop treats it being visible as a load in progress.
        progressBar.setVisibility(View.GONE);

        epaperLayout = findViewById(R.id.epaperLayout);
        epaperImage = findViewById(R.id.epaperImage);
        epaperDate = findViewById(R.id.epaperDate);

        spinner = findViewById(R.id.spinner);
        // Shown only by the two spinner setup methods.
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
        // Purchase prompt confirm: hides the popup, opens WebPage on the stored redirect URL with
        // campaign query parameters appended, and logs a click event; each step has its own catch
        // so one failing does not stop the next.
        tvContinue.setOnClickListener(view -> {
            popupLayout.setVisibility(View.GONE);
            String redirectCompleteUrl = "";
            try {
                sharedPreferencesParsing = getSharedPreferences("pref_parsing", 0);
                redirectCompleteUrl = sharedPreferencesParsing.getString("PREF_SSO_REDIRECT_URL", "");
                try {
                    redirectCompleteUrl = redirectCompleteUrl + "?utm_campaign_name=epaper&utm_campaign_type=purchase&utm_campaign_platform=android";
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
            try {
                Intent intent = new Intent(mContext, WebPage.class);
                intent.putExtra("url", redirectCompleteUrl);
                intent.putExtra("category", "subscription");
                startActivity(intent);
                overridePendingTransition(0, 0);
            } catch (Exception e) {
            }

            try {
                Util.getInstance().sendEventGAFirebase(mContext, "Choose_Plan", "CLICKED", "");
            } catch (Exception e) {
            }
        });
        tvNo = findViewById(R.id.tvNo);
        // Dismisses the purchase prompt without further action.
        tvNo.setOnClickListener(view -> popupLayout.setVisibility(View.GONE));


        //Google Analytics for Screen
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Today_newstand", null, null, null);
        } catch (Exception e) {
        }

    }

    /**
     * Wires the edition card buttons; it runs after each display, and setOnClickListener replaces
     * the earlier listeners, while the handlers read the selection field at click time.
     */
    private void Onclick() {
        readNowTodayEpaper.setOnClickListener(view -> {
            // Assigns and tests in one step: a valid end date opens the selected paper by paper id
            // and city id, otherwise the purchase popup appears.
            if (isSubscriptionValid = Util.checkDate(spLogin.getString("user_subscription_end_date", "")))
                Util.callEpaper(mContext, cityList.get(selection).getPaperId(), cityList.get(selection).getCityId());
            else
                popupLayout.setVisibility(View.VISIBLE);
        });
        previousEpaperIssues.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, EpaperPreviousIssuesListing.class);
            intent.putExtra("headerName", "E-paper");
            // Global plans list previous issues by the chosen city's id; other plans use the
            // stored subscription id.
            if (isGlobalPlan)
                intent.putExtra("category", cityList.get(selection).getCityId());
            else
                intent.putExtra("category", spLogin.getString("user_subscription_id", ""));
            startActivity(intent);
            overridePendingTransition(0, 0);
        });
    }

    /**
     * Picks the edition to show and chooses between the regular card and the Sunday lookup.
     */
    private void setLatestCitydata() {
        if (!cityList.isEmpty()) {
            // For example, titles ["Delhi", "Pune"] and spinner text "pune" match
            // case-insensitively at index 1, so selection becomes 1.
            if (isGlobalPlan) {
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCityTitle().equalsIgnoreCase(spinner.getSelectedItem().toString().trim())) {
                        selection = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getCityTitle().equalsIgnoreCase(spLogin.getString("user_subscription_name", ""))) {
                        selection = i;
                        break;
                    }
                }
            }
            // Reads the plan id from preferences rather than the plan_id field, so a plan written
            // by setSpinnerSelection before the reload is the one compared here.
            if (!spLogin.getString("user_subscription_plan_id", "").equalsIgnoreCase(sundayPlanId)) {
                epaperLayout.setVisibility(View.VISIBLE);
                // With an empty cover URL Glide is not called, and the image view keeps whatever
                // it showed before.
                if (!cityList.get(selection).getCityImage().equalsIgnoreCase("")) {
                    try {
                        Glide.with(mContext)
                                .load(cityList.get(selection).getCityImage())
                                .into(epaperImage);
                    } catch (Exception e) {
                    }
                }
                epaperDate.setText(cityList.get(selection).getCityDate());
                Onclick();
            } else {
                // Sunday plans show the latest Sunday issue from the selected city's previous
                // issues, fetched from the previous-issues URL plus "/" + city id + "/10/0".
                loadPreviousIssuesListing(previousIssuesListingUrl + "/" + cityList.get(selection).getCityId() + "/10/0");
            }
        }
    }

    /**
     * Fills the edition card from the single Sunday issue that loadPreviousIssuesListing leaves in
     * cityList, hence the fixed index 0; that entry's city id is the empty string set by
     * parsePreviousIssues.
     */
    private void setSundayEyedata() {
        if (!cityList.isEmpty()) {
            selection = 0;
            epaperLayout.setVisibility(View.VISIBLE);
            if (!cityList.get(selection).getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(mContext)
                            .load(cityList.get(selection).getCityImage())
                            .into(epaperImage);
                } catch (Exception e) {
                }
            }
            epaperDate.setText(cityList.get(selection).getCityDate());
            Onclick();
        }
    }

    private void setMagazinedata() {
        if (!magazineList.isEmpty()) {
            addListViews(llList, magazineList);
        }
    }

    /**
     * Clears parent first so a reload replaces rows instead of appending; each row stores its
     * index as a tag, and its click handlers look the item up through that tag.
     */
    private void addListViews(final ViewGroup parent, ArrayList<EpaperModel> list) {
        parent.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.magazine_list_item, null, false);
            v.setTag(i);
            LinearLayout previousIssues = v.findViewById(R.id.ie100PreviousIssues);
            ImageView ie100Image = v.findViewById(R.id.ie100Image);
            TextView ie100Date = v.findViewById(R.id.ie100Date);
            LinearLayout readIE100 = v.findViewById(R.id.readIE100);
            TextView ie100Title = v.findViewById(R.id.ie100Title);

            if (!list.get(i).getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(mContext)
                            .load(list.get(i).getCityImage())
                            .into(ie100Image);
                } catch (Exception e) {
                }
            }
            ie100Date.setText(list.get(i).getCityDate());
            ie100Title.setText(list.get(i).getCityTitle());

            // Same gating as the edition card: the end date is read afresh on each click.
            readIE100.setOnClickListener(view -> {
                if (isSubscriptionValid = Util.checkDate(spLogin.getString("user_subscription_end_date", "")))
                    Util.callEpaper(mContext, list.get((Integer) v.getTag()).getPaperId(), list.get((Integer) v.getTag()).getCityId());
                else
                    popupLayout.setVisibility(View.VISIBLE);
            });
            previousIssues.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, EpaperPreviousIssuesListing.class);
                // A magazine's previous issues use its title as header and its title id as
                // category.
                intent.putExtra("headerName", list.get((Integer) v.getTag()).getCityTitle());
                intent.putExtra("category", list.get((Integer) v.getTag()).getCityId());
                startActivity(intent);
                overridePendingTransition(0, 0);
            });
            parent.addView(v);
        }
    }

    /**
     * Builds the edition spinner from renewal plans in plan order, so spinner position i is plan
     * i, which setSpinnerSelection depends on.
     */
    private void setSpinnerData() {
        cities = new ArrayList<String>();
        for (int i = 0; i < renewalPlans.getRenewalPlans().size(); i++) {
            if (renewalPlans.getRenewalPlans().get(i).getDigital_only() != null && !renewalPlans.getRenewalPlans().get(i).getDigital_only().equalsIgnoreCase("true"))
                cities.add(renewalPlans.getRenewalPlans().get(i).getIssue_name());
            else
                cities.add(renewalPlans.getRenewalPlans().get(i).getIssue_name());
        }
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_text, cities);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
        spinner.setVisibility(View.VISIBLE);

        // Writes the first plan into the login preferences before the first load, so
        // setLatestCitydata matches against its name.
        setSpinnerSelection(0);
        loadCityListing(cityListingUrl);
    }

    /**
     * Global plans choose among a fixed list of eight city names; setLatestCitydata matches the
     * spinner text against the listing's titles.
     */
    private void setSpinnerDataForGlobalPlan() {
        cities = new ArrayList<String>();
        cities.add("Mumbai");
        cities.add("Lucknow");
        cities.add("Pune");
        cities.add("Delhi");
        cities.add("Ahmedabad");
        cities.add("Kolkata");
        cities.add("Jaipur");
        cities.add("Chandigarh");
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, cities);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
        spinner.setVisibility(View.VISIBLE);
        loadCityListing(cityListingUrl);
    }


    //Method to keep the same selection after coming back
    private void setSelection(Spinner spinner) {
        // A stored flag of "yes" restores the saved index; otherwise the index of "delhi" in
        // cities is used, or 0 when it is absent.
        String trueOrfalse = sp_spinner.getString("spinner", "no");
        if (trueOrfalse.equalsIgnoreCase("yes")) {
            spinner.setSelection(sp_spinner.getInt("selection", 0));
        } else {
            //Default Selection of Delhi
            int selection = 0;
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).equalsIgnoreCase("delhi")) {
                    selection = i;
                    break;
                }
            }
            spinner.setSelection(selection);
        }
    }


    /**
     * Fetches the home listing; the response lambda resets both lists before parseData so a reload
     * never mixes results of two loads, and an error only hides the progress bar, leaving the
     * screen as it was.
     */
    void loadCityListing(String url) {

        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    cityList = new ArrayList<>();
                    magazineList = new ArrayList<>();

                    parseData(response);

                },
                error -> {
                    error.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                });

        // The queue is created once and reused by both loaders, so a single cancelAll in onStop
        // reaches every request.
        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);
        // Volley retry policy: 500000 ms initial timeout, one retry, default backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets onStop cancel the requests still pending in the queue.
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Fetches a city's previous issues and shows the first one, in response order, whose date
     * string Util.checkIfSunday accepts; if the list is empty or has no such issue, the screen
     * stays as it was.
     */
    void loadPreviousIssuesListing(String url) {
        progressBar.setVisibility(View.VISIBLE);
        stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    ArrayList<EpaperModel> previousIssuesList = parsePreviousIssues(response);
                    if (previousIssuesList == null || (previousIssuesList != null && previousIssuesList.isEmpty()))
                        return;
                    else {
                        for (int i = 0; i < previousIssuesList.size(); i++) {
                            if (Util.checkIfSunday(previousIssuesList.get(i).getCityDate())) {
                                // Replaces cityList's contents in place, so later clicks on the
                                // edition card use this Sunday issue.
                                cityList.clear();
                                cityList.add(previousIssuesList.get(i));
                                setSundayEyedata();
                                return;
                            }
                        }
                    }
                },
                error -> {
                    progressBar.setVisibility(View.GONE);
                });

        if (mRequestQueue == null)
            mRequestQueue = Volley.newRequestQueue(mContext);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    /**
     * Maps each entry of the "data" array, putting name into the date field and leaving city id
     * and title empty; all four keys are required, and a JSONException stops parsing and returns
     * the entries built so far.
     */
    private ArrayList<EpaperModel> parsePreviousIssues(String response) {
        ArrayList<EpaperModel> previousIssuesList = new ArrayList<>();
        try {
            JSONObject responseObject = new JSONObject(response);
            JSONArray dataArray = responseObject.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                String id = dataObject.getString("id");
                String name = dataObject.getString("name");
                String coverimage = dataObject.getString("coverimage");
                String description = dataObject.getString("description");

                EpaperModel epaperModel = new EpaperModel();
                epaperModel.setPaperId(id);
                epaperModel.setCityId("");
                epaperModel.setCityDate(name);
                epaperModel.setCityImage(coverimage);
                epaperModel.setCityDescription(description);
                epaperModel.setCityTitle("");
                previousIssuesList.add(epaperModel);
            }
        } catch (JSONException e) {
        }
        return previousIssuesList;
    }

    /**
     * Stops pending listing requests so their responses don't update a stopped screen. A load cut
     * short this way runs again at the next start.
     */
    @Override
    public void onStop() {
        // Visible progress at stop time means the cancel below would drop a response, so the
        // reload flag is set first.
        super.onStop();
        if (mRequestQueue != null) {
            if (progressBar.getVisibility() == View.VISIBLE)
                reloadOnStart = true;
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reruns the whole listing load, which repeats the Sunday lookup too when the stored plan
        // calls for it.
        if (reloadOnStart) {
            reloadOnStart = false;
            loadCityListing(cityListingUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Stops the queue's dispatchers once the activity is gone.
            mRequestQueue.stop();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For multi-edition users the chosen plan is committed to the login preferences before the
        // reload, so parseData and the read checks see its dates, name and plan id.
        if (isMultiEdition)
            setSpinnerSelection(position);
        spinner.setSelection(position);
        popupLayout.setVisibility(View.GONE);
        // Each selection reloads the full listing instead of reusing the last response.
        loadCityListing(cityListingUrl);
    }

    private void setSpinnerSelection(int position) {
        // Copies the chosen renewal plan's fields into the login preferences; commit writes before
        // returning, so the values are in place for the request issued just after.
        editorLogin.putString("user_subscription_start_date", renewalPlans.getRenewalPlans().get(position).getStartDate());
        editorLogin.putString("user_subscription_end_date", renewalPlans.getRenewalPlans().get(position).getEndDate());
        editorLogin.putString("user_subscription_name", renewalPlans.getRenewalPlans().get(position).getIssue_name());
        editorLogin.putString("user_subscription_id", renewalPlans.getRenewalPlans().get(position).getIssue_id());
        editorLogin.putString("user_subscription_plan_id", renewalPlans.getRenewalPlans().get(position).getSubscription_plan_id());
        editorLogin.putString("user_subscription_status", renewalPlans.getRenewalPlans().get(position).getIssue_status());
        editorLogin.commit();

    }

    /**
     * Missing item keys default to "", but "data", "paper" and "magazine" are required: a
     * JSONException on any of them skips both display steps below, even when papers were already
     * parsed.
     */
    private void parseData(String response) {
        try {
            JSONObject responseObject = new JSONObject(response);
            JSONObject data1Object = responseObject.getJSONObject("data");

            JSONArray dataObject = data1Object.getJSONArray("paper");

            for (int i = 0; i < dataObject.length(); i++) {
                JSONObject dataObject1 = dataObject.getJSONObject(i);
                String id = dataObject1.has("id") ? dataObject1.getString("id") : "";
                String name = dataObject1.has("name") ? dataObject1.getString("name") : "";
                String coverimage = dataObject1.has("coverimage") ? dataObject1.getString("coverimage") : "";
                String description = dataObject1.has("description") ? dataObject1.getString("description") : "";
                String title = dataObject1.has("title") ? dataObject1.getString("title") : "";
                String title_id = dataObject1.has("title_id") ? dataObject1.getString("title_id") : "";

                EpaperModel epaperModel = new EpaperModel();
                epaperModel.setPaperId(id);
                // title_id becomes the city id used to open the paper and to list previous issues;
                // name is shown as the date.
                epaperModel.setCityId(title_id);
                epaperModel.setCityDate(name);
                epaperModel.setCityImage(coverimage);
                epaperModel.setCityDescription(description);
                epaperModel.setCityTitle(title);
                cityList.add(epaperModel);
            }

            JSONArray dataObject2 = data1Object.getJSONArray("magazine");

            for (int i = 0; i < dataObject2.length(); i++) {
                JSONObject dataObject3 = dataObject2.getJSONObject(i);
                String id = dataObject3.has("id") ? dataObject3.getString("id") : "";
                String name = dataObject3.has("name") ? dataObject3.getString("name") : "";
                String coverimage = dataObject3.has("coverimage") ? dataObject3.getString("coverimage") : "";
                String description = dataObject3.has("description") ? dataObject3.getString("description") : "";
                String title = dataObject3.has("title") ? dataObject3.getString("title") : "";
                String title_id = dataObject3.has("title_id") ? dataObject3.getString("title_id") : "";

                // With the "isUpsc" preference true, its default, every magazine is kept;
                // otherwise the one title matched exactly by the check below is dropped.
                if (SharedPrefManager.read("isUpsc", true)) {
                    EpaperModel epaperModel2 = new EpaperModel();
                    epaperModel2.setPaperId(id);
                    epaperModel2.setCityId(title_id);
                    epaperModel2.setCityDate(name);
                    epaperModel2.setCityImage(coverimage);
                    epaperModel2.setCityDescription(description);
                    epaperModel2.setCityTitle(title);
                    magazineList.add(epaperModel2);
                } else {
                    if (!title.equals("UPSC Essentials")) {
                        EpaperModel epaperModel2 = new EpaperModel();
                        epaperModel2.setPaperId(id);
                        epaperModel2.setCityId(title_id);
                        epaperModel2.setCityDate(name);
                        epaperModel2.setCityImage(coverimage);
                        epaperModel2.setCityDescription(description);
                        epaperModel2.setCityTitle(title);
                        magazineList.add(epaperModel2);
                    }
                }
            }

            // Papers are shown before magazine rows; either list can be empty without affecting
            // the other.
            if (!cityList.isEmpty())
                setLatestCitydata();
            if (!magazineList.isEmpty())
                setMagazinedata();

        } catch (JSONException e) {
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back closes the screen without animation; super still runs afterwards.
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(0, 0);
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
