/*
 * Shows the e-paper home screen: one GET request fetches a listing that EpaperParser splits into a
 * city edition list and a magazine list, and the response fills a city spinner and up to two
 * magazine cards. The spinner's labels are built in the same order as cityList, so a spinner
 * position is used directly as a cityList index by the read and previous-issues buttons. The
 * chosen position is saved in the "sp_spinner" preferences and restored on the next load. Read
 * buttons pass a paper id and city id to Util.callEpaper, and previous-issue buttons open
 * PreviousIssuesListing with a header name and that item's city id. The pending request is
 * cancelled in onStop, and onRestart fetches again if no listing has arrived.
 */
package com.ie.epaper.activity;

import activity.ie.com.ieapp.SavedArticles;
import activity.ie.com.ieapp.SettingsActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.R;
import com.ie.epaper.Util.Util;
import com.ie.epaper.model.EpaperModel;
import com.ie.epaper.parser.EpaperParser;
import com.ie.utility.TextviewRobotoRegular;

import java.util.ArrayList;

public class AllCityListing extends AppCompatActivity implements
        AdapterView.OnItemSelectedListener {

    private LinearLayout epaperLayout;
    private LinearLayout sundayEyeLayout;
    private LinearLayout ie100Layout;
    private RelativeLayout readEpaper;
    private TextviewRobotoRegular epaperDate;
    private TextviewRobotoRegular sundayEyeDate;
    private TextviewRobotoRegular ie100Date;
    /**
     * Stays null until the first successful response, which onRestart uses to decide whether to
     * fetch again; each response replaces it with a new list.
     */
    ArrayList<EpaperModel> cityList;
    /**
     * Filled alongside cityList; index 0 feeds the Sunday Eye card and index 1 the IE 100 card.
     */
    ArrayList<EpaperModel> magazineList;
    LinearLayout back;
    LinearLayout home;
    LinearLayout yourSaves;
    private  LinearLayout clickIe100;
    private LinearLayout clickSundayEye;
    private ImageView epaperImage;
    private ImageView sundayEyeImage;
    private ImageView ie100Image;
    /**
     * Set on every listing request so onStop can cancel them all at once.
     */
    public static final String TAG = "MyTag";
    LinearLayout epaper;
    LinearLayout menu;
    StringRequest stringRequest;
    /**
     * Created lazily by loadCityListing, reused by later loads, and stopped in onDestroy.
     */
    RequestQueue mRequestQueue;
    private Spinner spinner;
    private LinearLayout previousEpaperIssues, previousSundayEyeIssues, previousIe100Issues;
    private ProgressBar progressBar;
    /**
     * Spinner labels, one per cityList entry and in the same order.
     */
    ArrayList<String> cities;
    String cityListingUrl = "https://app.newspaper.example/api/epaper-sdk/home/";
    /**
     * Holds "spinner" ("yes" once a city has been picked) and "selection" (the picked position).
     */
    SharedPreferences sp_spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(activity.ie.com.ieapp.R.layout.epaper_home);
        // getIds must run before loadCityListing, which shows the progress bar and later fills the
        // spinner and layouts found there.
        getIds();
        loadCityListing(cityListingUrl);
    }

    /**
     * Binds the e-paper read and previous-issues buttons; the listeners read the spinner position
     * at click time, so they follow later city changes, and calling this again just replaces them.
     */
    private void Onclick() {
        readEpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Usable as a cityList index because cities was built from cityList in the same
                // order.
                int pos = spinner.getSelectedItemPosition();
                Util.callEpaper(AllCityListing.this, cityList.get(pos).getPaperId(), cityList.get(pos).getCityId());

            }
        });

        previousEpaperIssues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AllCityListing.this, PreviousIssuesListing.class);
                intent.putExtra("headerName", "E-paper");
                // The city id goes under "category", the same key the magazine buttons use for
                // their own ids.
                intent.putExtra("category", cityList.get(spinner.getSelectedItemPosition()).getCityId());
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Looks up the views and wires the bottom bar and back button.
     */
    private void getIds() {

        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(activity.ie.com.ieapp.R.id.your_save);
        epaper = (LinearLayout) findViewById(activity.ie.com.ieapp.R.id.epaper);
        menu = (LinearLayout) findViewById(activity.ie.com.ieapp.R.id.menu);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), SavedArticles.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
        // Opened here so it exists before setSelection reads it once the response arrives.
        sp_spinner = getSharedPreferences("sp_spinner", Context.MODE_PRIVATE);

        back = (LinearLayout) findViewById(activity.ie.com.ieapp.R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, 0);
            }
        });
        progressBar = findViewById(R.id.progress_bar);
        // Hidden until loadCityListing starts a request.
        progressBar.setVisibility(View.GONE);
        readEpaper = findViewById(activity.ie.com.ieapp.R.id.readEpaper);

        epaperLayout = findViewById(activity.ie.com.ieapp.R.id.epaperLayout);
        epaperImage = findViewById(activity.ie.com.ieapp.R.id.epaperImage);
        epaperDate = findViewById(activity.ie.com.ieapp.R.id.epaperDate);
        spinner = findViewById(activity.ie.com.ieapp.R.id.spinner);
        previousEpaperIssues = findViewById(activity.ie.com.ieapp.R.id.previousIssues);
        previousSundayEyeIssues = findViewById(activity.ie.com.ieapp.R.id.sundayEyePreviousIssues);
        previousIe100Issues = findViewById(activity.ie.com.ieapp.R.id.ie100PreviousIssues);
        sundayEyeLayout = findViewById(activity.ie.com.ieapp.R.id.sundayeyeLayout);
        sundayEyeImage = findViewById(activity.ie.com.ieapp.R.id.sundayeyeImage);
        sundayEyeDate = findViewById(activity.ie.com.ieapp.R.id.sundayEyeDate);
        ie100Layout = findViewById(activity.ie.com.ieapp.R.id.ie100Layout);
        ie100Image = findViewById(activity.ie.com.ieapp.R.id.ie100Image);
        ie100Date = findViewById(activity.ie.com.ieapp.R.id.ie100Date);
        clickIe100 = findViewById(activity.ie.com.ieapp.R.id.clickIe100);
        clickSundayEye = findViewById(activity.ie.com.ieapp.R.id.clickSundayEye);
    }

    /**
     * Fills the e-paper card for the city at pos, which must be a valid cityList index.
     */
    private void setLatestCitydata(int pos) {
        if (!cityList.isEmpty()) {
            epaperLayout.setVisibility(View.VISIBLE);
            // Glide is skipped when the image string is empty, and any exception from it is
            // swallowed so the date and buttons are still set.
            if (!cityList.get(pos).getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(this).load(cityList.get(pos).getCityImage()).into(epaperImage);
                } catch (Exception ex) {
                }
            }

            epaperDate.setText(cityList.get(pos).getCityDate());
            // The buttons are bound only once city data exists, so they have no listeners before
            // the first successful load.
            Onclick();
        }
    }


    /**
     * Fills the magazine cards from the first two entries of magazineList; further entries are not
     * shown.
     */
    private void setMagazinedata() {
        if (!magazineList.isEmpty()) {
            sundayEyeLayout.setVisibility(View.VISIBLE);
            if (!magazineList.get(0).getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(this).load(magazineList.get(0).getCityImage()).into(sundayEyeImage);
                } catch (Exception ex) {
                }
            }
            sundayEyeDate.setText(magazineList.get(0).getCityDate());
            clickSundayEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // magazineList is read at click time, so a reload that replaces the list is
                    // picked up.
                    Util.callEpaper(AllCityListing.this, magazineList.get(0).getPaperId(), magazineList.get(0).getCityId());
                }
            });
            previousSundayEyeIssues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(AllCityListing.this, PreviousIssuesListing.class);
                    intent.putExtra("headerName", "Sunday Eye");
                    intent.putExtra("category", magazineList.get(0).getCityId());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            });
            // The IE 100 card is made visible here only when a second entry exists; a one-entry
            // list fills only the Sunday Eye card.
            if (magazineList.size() >= 2) {
                ie100Layout.setVisibility(View.VISIBLE);
                if (!magazineList.get(1).getCityImage().equalsIgnoreCase("")) {
                    try {
                        Glide.with(this).load(magazineList.get(1).getCityImage()).into(ie100Image);
                    } catch (Exception ex) {
                    }
                }
                ie100Date.setText(magazineList.get(1).getCityDate());
                clickIe100.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Util.callEpaper(AllCityListing.this, magazineList.get(1).getPaperId(), magazineList.get(1).getCityId());
                    }
                });
                previousIe100Issues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AllCityListing.this, PreviousIssuesListing.class);
                        intent.putExtra("headerName", "IE 100");
                        intent.putExtra("category", magazineList.get(1).getCityId());
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });
            }

        }
    }

    /**
     * Restores the saved position when one was stored and still fits the current list; otherwise
     * picks the first title equal to "delhi" ignoring case, or position 0 if none matches.
     * Example: a stored selection of 5 with only 3 cities falls through to the Delhi search.
     */
    private void setSelection(Spinner spinner) {
        String sp = sp_spinner.getString("spinner", "no");
        int selectPos = sp_spinner.getInt("selection", 0);
        if (sp.equalsIgnoreCase("yes") && selectPos < cities.size()) {
            spinner.setSelection(selectPos);
            setLatestCitydata(selectPos);
        } else {
            // No stored choice yet: default to Delhi if present
            int defaultSelectPos = 0;
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).equalsIgnoreCase("delhi")) {
                    defaultSelectPos = i;
                    break;
                }
            }
            spinner.setSelection(defaultSelectPos);
            setLatestCitydata(defaultSelectPos);
        }
    }

    /**
     * Called only when cityList is non-empty; rebuilds cities from the cityList titles, attaches
     * the adapter and then applies the saved or default selection.
     */
    private void setSpinnerData() {
        cities = new ArrayList<String>();

        for (int j = 0; j < cityList.size(); j++) {
            cities.add(cityList.get(j).getCityTitle());
        }

        spinner.setOnItemSelectedListener(this);
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, cities);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        setSelection(spinner);
    }

    /**
     * Refreshes the e-paper card for the picked position and saves it so the next load restores
     * it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

        setLatestCitydata(position);

        setSpinnerSelection(position);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * commit() writes synchronously, so the position is stored before this returns.
     */
    private void setSpinnerSelection(int position) {
        SharedPreferences.Editor editor = sp_spinner.edit();
        editor.putString("spinner", "yes");
        editor.putInt("selection", position);
        editor.commit();
    }

    /**
     * Fetches the home listing and hides the progress bar on success or failure. The RequestQueue
     * is created on the first call and reused afterwards.
     */
    void loadCityListing(String url) {
        progressBar.setVisibility(View.VISIBLE);

        stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                // New lists on each response, so a reload never appends to old entries.
                cityList = new ArrayList<>();
                magazineList = new ArrayList<>();
                // The parser is handed both empty lists to fill; which entries land in which list
                // is decided there.
                EpaperParser.parseData(response, cityList, magazineList);
                // With no cities the spinner is left without an adapter and the e-paper buttons
                // stay unbound.
                if (!cityList.isEmpty()) {
                    setSpinnerData();
                }
                if (!magazineList.isEmpty()) {
                    setMagazinedata();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure only hides the progress bar; cityList stays null, so onRestart will
                // try again.
                progressBar.setVisibility(View.GONE);
            }
        }
        );
        if (mRequestQueue == null) {
            mRequestQueue = Volley
                    .newRequestQueue(getApplicationContext());
        }

        // Timeout of 500000 ms with one retry; Volley grows the timeout by timeout times
        // multiplier, so with 1.0 the retry waits up to 1000000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                1,
                1.0f));
        stringRequest.setTag(TAG);
        mRequestQueue.add(stringRequest);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mRequestQueue != null) {
            // Cancelling by TAG drops a response still in flight, so its callback never runs on
            // the stopped screen; if that was the first load, cityList stays null and onRestart
            // fetches again.
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches only when no listing has been received yet; an existing listing is kept as it
        // is.
        if (cityList == null) {
            loadCityListing(cityListingUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Ends the queue's dispatch threads once the screen is gone.
            mRequestQueue.stop();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key finishes without a transition animation; the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyUp(keyCode, event);
    }
}
