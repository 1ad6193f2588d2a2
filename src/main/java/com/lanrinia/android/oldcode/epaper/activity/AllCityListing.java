/*
 * Shows the latest e-paper issue for a chosen city and up to two magazine issues, all fetched with
 * one GET request. onCreate binds the views and starts loadCityListing. EpaperParser splits the
 * Volley response into cityList and magazineList, which then feed setSpinnerData and
 * setMagazinedata. The city spinner's position is the shared key: setSelection picks a starting
 * position from SharedPreferences, and each later selection redraws the e-paper card and stores
 * that position for the next visit. Click handlers read the lists when clicked, so they are
 * attached only after the lists have been filled.
 */
package com.lanrinia.android.oldcode.epaper.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.epaper.model.EpaperModel;
import com.lanrinia.android.oldcode.epaper.parser.EpaperParser;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;

public class AllCityListing extends AppCompatActivity implements AdapterView.OnItemSelectedListener{


    /**
     * Shown only while the listing request is in flight. Both the success and the error callback
     * hide it.
     */
    private ProgressBar progressBar;

    String cityListingUrl = "https://app.publisher.example/api/epaper-sdk/home/";
    /**
     * Created on first use in loadCityListing and reused after that. onStop cancels requests
     * tagged with TAG, and onDestroy stops the queue.
     */
    RequestQueue mRequestQueue;
    StringRequest stringRequest;

    private LinearLayout epaperLayout,sundayEyeLayout,ie100Layout,clickIe100,clickSundayEye;
    private ImageView epaperImage,sundayEyeImage,ie100Image;
    private RelativeLayout readEpaper;
    private TextviewRobotoRegular epaperDate,sundayEyeDate,ie100Date;
    private LinearLayout previousEpaperIssues;
    private LinearLayout previousSundayEyeIssues,previousIe100Issues;

    /**
     * Null until the first successful response, and onRestart uses that null to decide whether to
     * fetch again. Its indexes equal spinner positions because setSpinnerData builds the spinner
     * labels from it in order.
     */
    ArrayList<EpaperModel> cityList;
    /**
     * At most the first two entries are shown: index 0 on the Sunday Eye card and index 1 on the
     * IE 100 card.
     */
    ArrayList<EpaperModel> magazineList;

    private Spinner spinner;
    ArrayList<String> cities;
    /**
     * Holds "spinner", set to "yes" once a city has been picked, and "selection", the last spinner
     * index. setSelection reads both keys.
     */
    SharedPreferences sp_spinner;


    LinearLayout back;
    public static final String TAG = "MyTag";
    LinearLayout home,yourSaves,epaper,menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.epaper_home);
        getIds();
        loadCityListing(cityListingUrl);

    }


    private void getIds() {
        home = (LinearLayout) findViewById(R.id.home);
        yourSaves = (LinearLayout) findViewById(R.id.your_save);
        epaper = (LinearLayout) findViewById(R.id.epaper);
        menu = (LinearLayout) findViewById(R.id.menu);

        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opened before the request starts, so it is ready before any spinner callback tries to
        // write to it.
        sp_spinner = getSharedPreferences("sp_spinner",MODE_PRIVATE);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AllCityListing.this.overridePendingTransition(0, 0);
            }
        });


        progressBar= findViewById(R.id.progress_bar);
        progressBar.setVisibility((View.GONE));

        readEpaper= (RelativeLayout) findViewById(R.id.readEpaper);
        epaperLayout= (LinearLayout) findViewById(R.id.epaperLayout);
        epaperImage= (ImageView) findViewById(R.id.epaperImage);
        epaperDate= findViewById(R.id.epaperDate);
        spinner = findViewById(R.id.spinner);
        previousEpaperIssues = findViewById(R.id.previousIssues);
        previousSundayEyeIssues =findViewById(R.id.sundayEyePreviousIssues);
        previousIe100Issues = findViewById(R.id.ie100PreviousIssues);

        sundayEyeLayout= (LinearLayout) findViewById(R.id.sundayeyeLayout);
        sundayEyeImage=  findViewById(R.id.sundayeyeImage);
        sundayEyeDate=  findViewById(R.id.sundayEyeDate);


        ie100Layout= (LinearLayout) findViewById(R.id.ie100Layout);
        ie100Image=  findViewById(R.id.ie100Image);
        ie100Date=  findViewById(R.id.ie100Date);

        clickIe100 = findViewById(R.id.clickIe100);
        clickSundayEye= findViewById(R.id.clickSundayEye);

    }

    private void Onclick() {

      // Both targets read the spinner's selected city. These listeners are only attached from
      // setLatestCitydata, after its emptiness check.
      readEpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the card opens whichever city is selected
                // now, not the one shown when the listener was attached.
                int pos = spinner.getSelectedItemPosition();
                Util.callEpaper(AllCityListing.this,cityList.get(pos).getPaperId(),
                        cityList.get(pos).getCityId());
            }

        });


        previousEpaperIssues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previousIssues = new Intent(AllCityListing.this, PreviousIssuesListing.class);
                previousIssues.putExtra("headerName","E-paper");
                // The selected city's id becomes the category of the previous-issues list.
                previousIssues.putExtra("category",cityList.get(spinner.getSelectedItemPosition()).getCityId());
                startActivity(previousIssues);
                AllCityListing.this.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * i is a spinner position and is used as a cityList index. Each call redraws the card's image
     * and date, then attaches both click listeners again through Onclick.
     */
    private void setLatestCitydata(int i) {
        if(!cityList.isEmpty()) {
            epaperLayout.setVisibility(View.VISIBLE);
            // An empty image URL skips the Glide load. Any exception from Glide is swallowed, so
            // the date and the listeners are still set.
            if (!cityList.get(i).getCityImage().equalsIgnoreCase("")) {
                try {
                    Glide.with(this).load(cityList.get(i).getCityImage()).into(epaperImage);
                }catch (Exception ex){

                }
            }
            epaperDate.setText(cityList.get(i).getCityDate());
            Onclick();
        }
    }

    /**
     * Fills the magazine cards. Entry 0 is always used when the list is not empty, and the IE 100
     * card is filled only when there are at least two entries. For example, a size of 1 leaves
     * ie100Layout and its listeners untouched.
     */
    private void setMagazinedata() {
        if(!magazineList.isEmpty()){
            sundayEyeLayout.setVisibility(View.VISIBLE);
            if(!magazineList.get(0).getCityImage().equalsIgnoreCase("")){
                try {
                    Glide.with(this).load(magazineList.get(0).getCityImage()).into(sundayEyeImage);
                }catch (Exception ex){

                }
            }
            sundayEyeDate.setText(magazineList.get(0).getCityDate());

            clickSundayEye.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Util.callEpaper(AllCityListing.this,magazineList.get(0).getPaperId(),
                            magazineList.get(0).getCityId());

                }
            });


            previousSundayEyeIssues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent previousIssues = new Intent(AllCityListing.this, PreviousIssuesListing.class);
                    previousIssues.putExtra("headerName","Sunday Eye");
                    previousIssues.putExtra("category",magazineList.get(0).getCityId());
                    startActivity(previousIssues);
                    AllCityListing.this.overridePendingTransition(0, 0);
                }
            });

            if(magazineList.size()>=2) {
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
                    public void onClick(View v) {
                        Util.callEpaper(AllCityListing.this, magazineList.get(1).getPaperId(),
                                magazineList.get(1).getCityId());
                    }
                });

                previousIe100Issues.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent previousIssues = new Intent(AllCityListing.this, PreviousIssuesListing.class);
                        previousIssues.putExtra("headerName", "IE 100");
                        previousIssues.putExtra("category", magazineList.get(1).getCityId());
                        startActivity(previousIssues);
                        AllCityListing.this.overridePendingTransition(0, 0);
                    }
                });
            }

        }
    }

    /**
     * Builds the spinner labels from the cityList titles in list order, so spinner position i maps
     * to cityList.get(i).
     */
    private void setSpinnerData()  {
        cities = new ArrayList<>();
        for(int i=0;i<cityList.size();i++){
                cities.add(cityList.get(i).getCityTitle());
        }
        // The listener is attached before the adapter and selection are set, so selection changes
        // from here on reach onItemSelected.
        spinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item, cities);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);


        setSelection(spinner);


    }

    private void setSelection(Spinner spinner) {

        // "yes" is written only by setSpinnerSelection. Until then the default branch runs.
        // A stored index past the end of the current city list falls back to the default.
        int position = sp_spinner.getInt("selection",0);
        if (sp_spinner.getString("spinner", "no").equalsIgnoreCase("yes") && position < cities.size()) {

            // The card is filled right away instead of waiting for the spinner's selection
            // callback.
            spinner.setSelection(position);
            setLatestCitydata(position);

        } else {

            // No stored choice yet: default to Delhi if present, else the first city
            int pos = 0;
            // The match ignores case. For example, titles ["Mumbai","DELHI","Pune"] give pos 1,
            // and with no match pos stays 0.
            for(int i=0;i<cities.size();i++){
                if(cities.get(i).equalsIgnoreCase("delhi")){
                    pos = i;
                    break;
                }
            }

            spinner.setSelection(pos);
            setLatestCitydata(pos);
        }

    }

    /**
     * Both lists are replaced with new ones on each response, and each UI step runs only when its
     * list is not empty. On error only the progress bar is hidden. cityList keeps its old value,
     * which is null on a first load, and that lets onRestart try again.
     */
    void loadCityListing(String cityListingUrl) {
            progressBar.setVisibility((View.VISIBLE));
            stringRequest = new StringRequest(Request.Method.GET, cityListingUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            progressBar.setVisibility((View.GONE));
                            cityList =new ArrayList<>();
                            magazineList =new ArrayList<>();
                            EpaperParser.parseData(response, cityList, magazineList);
                            if(!cityList.isEmpty()){
                                setSpinnerData();
                            }

                            if(!magazineList.isEmpty()){
                                setMagazinedata();
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility((View.GONE));
                }
            });
            if (mRequestQueue == null)
                mRequestQueue= Volley.newRequestQueue(getApplicationContext());
            // The arguments are the timeout in ms, the maximum number of retries and the backoff
            // multiplier. Here each attempt gets 500000 ms, there is one retry, and a multiplier
            // of 1.0 keeps the retry's timeout at 500000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    500000,
                    1,
                    1.0f));
            // The tag lets onStop cancel this request through cancelAll(TAG).
            stringRequest.setTag(TAG);
            mRequestQueue.add(stringRequest);

    }





    @Override
    public void onStop () {
        super.onStop();
        if (mRequestQueue != null) {
            // A cancelled request never reaches its response listener, so if the first load was
            // still pending, cityList stays null.
            mRequestQueue.cancelAll(TAG);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetches again only when no response has been stored. A listing that is already filled is
        // kept as it is when the user returns to the screen.
        if (cityList == null) {
            loadCityListing(cityListingUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            // Stops the queue's dispatchers when the activity is destroyed. onStop has already
            // cancelled the tagged requests by then.
            mRequestQueue.stop();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // The card is redrawn first, then the position is saved so the next setSelection restores
        // it.
        setLatestCitydata(i);
        setSpinnerSelection(i);
    }

    private void setSpinnerSelection(int position) {
        SharedPreferences.Editor editor = sp_spinner.edit();
        editor.putString("spinner","yes");
        editor.putInt("selection",position);
        // commit writes synchronously and returns after the values are stored.
        editor.commit();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }



    //overriding back button
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // The back key closes the screen without a transition animation, and super still receives
        // the same key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            AllCityListing.this.overridePendingTransition(0, 0);

        }

        return super.onKeyUp(keyCode, event);
    }
}
