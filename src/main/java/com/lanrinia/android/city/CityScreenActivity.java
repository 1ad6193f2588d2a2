/*
 * Shows an onboarding screen where the user picks between one and four cities from a two-column
 * grid. onCreate first reads the screen's texts and button labels from a JSON config passed in the
 * launching Intent. It then builds the city list, either from the database or from a previously
 * saved selection, and marks a default choice. The list is shared: the adapter's row clicks flip
 * each city's selected flag, and the skip and save buttons read those flags. Both buttons check
 * the count, save the selection to SharedPrefManager, log analytics and open the next screen
 * chosen by the config.
 */
package com.lanrinia.android.city;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.initial_screen.model.UserJsonModel;
import com.lanrinia.android.interest.CustomizeFrontActivity;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.epaper.activities.SignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignUp;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.Locale;

public class CityScreenActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used as the Context for the device-type check and MoEngage logging
     * in both button handlers.
     */
    private Context mContext = null;
    RecyclerView recyclerView;
    LinearLayout save;
    SharedPreferences sp_city, sp_count;
    String cat = "", url = "";
    TextviewRobotoRegular titleCity, subHeading;
    TextviewRobotoMedium btnContinue;
    String deviceType = "Phone";
    TextView btnSkip;
    /**
     * The one list shared by the adapter and both button handlers: rows toggle the selected flag
     * in place, and the handlers serialize the whole list, flags included.
     */
    ArrayList<CategoriesBean> cities = null;
    /**
     * Index of the city to preselect when no saved list exists; it stays 0 unless a city matches
     * the saved city_name.
     */
    int select = 0;
    ArrayList<CategoriesBean> category = null;
    /**
     * Filled from the config in onCreate; any that are not reached before a parsing failure stay
     * null.
     */
    String title, description, btnText, btnSkipText, isSkipEnable;
    String userJsonModel;
    UserJsonModel userJsonData;

    private void initViews() {
        titleCity = (TextviewRobotoRegular) findViewById(R.id.title_city);
        subHeading = (TextviewRobotoRegular) findViewById(R.id.sub_heading);
        btnContinue = (TextviewRobotoMedium) findViewById(R.id.btn_continue);
        btnSkip = (TextView) findViewById(R.id.btn_skip);
    }

    /**
     * Replaces category with the database list and removes the first entry whose trimmed name
     * equals "breaking", ignoring case; the break stops after one removal. If no entry matches,
     * the list is left as returned.
     */
    void getCategory() {
        category = new ArrayList<>();
        category = IEApplication.db.retriveCategory();
        for (int i = 0; i < category.size(); i++) {
            if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                category.remove(i);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before super.onCreate, so the activity is built with the theme
        // that matches the saved preference.
        if (SharedPrefManager.read("nightmode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mContext = CityScreenActivity.this;
        setContentView(R.layout.activity_city_screen);
        initViews();
        // Without extras, userJsonModel and userJsonData stay null, and the try block below fails
        // on its first line.
        if (getIntent().getExtras() != null){
            userJsonModel = getIntent().getStringExtra("userJsonModel");
            userJsonData = new Gson().fromJson(userJsonModel, UserJsonModel.class);
        }
        try{
            title =  userJsonData.getScreens().get(0).getBody().get(0).getTitle();
            description =  userJsonData.getScreens().get(0).getBody().get(0).getDesc();
            btnText =  userJsonData.getScreens().get(0).getCta().get(1).getName();
            btnSkipText =  userJsonData.getScreens().get(0).getCta().get(0).getName();
            isSkipEnable =  userJsonData.getScreens().get(0).getCta().get(0).getShow();
        }catch (Exception e){
            e.printStackTrace();
        }
        // From API 33 on, POST_NOTIFICATIONS is a runtime permission. The request uses code 101,
        // and the screen goes on building without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
        )
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    101
            );

        }
        titleCity.setText(title);
        subHeading.setText(description);
        btnContinue.setText(btnText);
        btnSkip.setText(btnSkipText);
        // The skip button is hidden only when the flag equals "NO", ignoring case. Null or any
        // other value leaves it visible.
        if ("NO".equalsIgnoreCase(isSkipEnable)){
            btnSkip.setVisibility(View.GONE);
        }else {
            btnSkip.setVisibility(View.VISIBLE);
        }
        // A failure anywhere in this block is swallowed, and the steps after it do not run:
        // listeners, layout manager and adapter may be left unset.
        try {
            getCategory();
            sp_city = getSharedPreferences("sp_city", MODE_PRIVATE);
            sp_count = getSharedPreferences("sp_count", MODE_PRIVATE);
            // The database list is the starting point. A non-empty saved "selected_city" JSON
            // replaces it wholesale, and that saved list carries the selected flags from the last
            // save.
            cities = IEApplication.db.retriveCities("city");
            Gson gson=new Gson();
            String json = SharedPrefManager.read("selected_city","");
            if(!json.equalsIgnoreCase(""))
                cities =gson.fromJson(json,new TypeToken<ArrayList<CategoriesBean>>() {}.getType());
            // Drops entries named "Mumbai Confidential" (case-insensitive) so they are never shown
            // or saved.
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getsCategory().equalsIgnoreCase("Mumbai Confidential")) {
                    cities.remove(i);
                }
            }
            // Finds the saved city name in the list, with the last match winning because there is
            // no break. For example, with saved "Delhi" and cities [Mumbai, Delhi], select becomes
            // 1.
            if (!(SharedPrefManager.read("city_name", "")).equalsIgnoreCase("")) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getsCategory().equalsIgnoreCase(SharedPrefManager.read("city_name", ""))) {
                        select = i;
                    }
                }
            }
            // With no saved selection, the row at select starts out selected. With select at its
            // default of 0, that is the first city.
            if (json.equalsIgnoreCase("") && !cities.isEmpty())
                cities.get(select).setSelected(true);
            save = (LinearLayout) findViewById(R.id.save);
            // Collects the selected rows into two strings. For example, if Delhi and Pune are
            // selected, count is 2, buffer is "Delhi_Pune_" and filterCity is "delhi,pune,".
            btnSkip.setOnClickListener(v->{
                StringBuffer buffer = new StringBuffer();
                StringBuffer filterCity = new StringBuffer();
                int count = 0;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).isSelected()) {
                        buffer.append(cities.get(i).getsCategory());
                        buffer.append("_");
                        filterCity.append(cities.get(i).getsCategory().toLowerCase(Locale.ROOT));
                        filterCity.append(",");
                        count++;
                    }
                }
                // Both limits are checked before anything is written, so a rejected tap leaves the
                // stored selection unchanged. The count of zero is rejected too, which keeps the
                // buffers non-empty before deleteCharAt below.
                if (count > 4) {
                    Toast.makeText(CityScreenActivity.this, "You can select maximum of 4 cities", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (count == 0) {
                    Toast.makeText(CityScreenActivity.this, "Please select minimum one city", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Analytics failures are swallowed, so the selection is still saved and navigation
                // still happens. Once deviceType is set to "Tablet", it stays so for the life of
                // the activity.
                try {
                    if (Util.DeviceType(mContext))
                        deviceType = "Tablet";

                    MoEngageTab.setMoEngageTapThreeAttribute(mContext, "User_Journey_City", "Platform","Android" ,"Device_type" ,deviceType, "City_Count", String.valueOf(count));
                    Util.sendEventGAFirebaseThreeAttribute("User_Journey_City", "Platform", "Android","Device_type",deviceType, "City_Count", String.valueOf(count));
                } catch (Exception e) {}

                // The whole list is stored, unselected cities included, so the next launch
                // restores both the order and the flags through the JSON branch in onCreate.
                String json1 = new Gson().toJson(cities);
                SharedPrefManager.write("selected_city",json1);

                // Removes the trailing separator, turning "Delhi_Pune_" into "Delhi_Pune" and
                // "delhi,pune," into "delhi,pune".
                buffer.deleteCharAt(buffer.length() - 1);
                filterCity.deleteCharAt(filterCity.length() - 1);
                SharedPrefManager.write("city_name", buffer.toString());
                // The lower-cased, comma-joined names become the city filter value of the stored
                // feed URL.
                SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=" + filterCity.toString());
                Util.userProfileCityProperty(CityScreenActivity.this,buffer.toString());
                IEApplication.db.deleteRowHome("city");
                // Routing order: if config screen 1 is active, the flow continues to
                // CustomizeFrontActivity. Otherwise, if the config asks for login, a signed-in
                // user goes home and anyone else goes to a sign-in screen. Otherwise the user goes
                // home.
                if (userJsonData.getScreens().get(1).getActive().equalsIgnoreCase("YES")){
                    // The raw config JSON is passed on unchanged for the next screen to read. This
                    // activity is not finished here, so going back returns to it.
                    Intent intent = new Intent(this, CustomizeFrontActivity.class);
                    intent.putExtra("userJsonModel", userJsonModel);
                    intent.putExtra("isBackButtonVisible", "yes");
                    startActivity(intent);
                    SharedPrefManager.write("is_city_selected", "yes");
                }else {
                    if (userJsonData.getLoginScreen().equalsIgnoreCase("YES")){

                        SharedPreferences sp_login = getSharedPreferences("login_credential", MODE_PRIVATE);
                        // Read from the "login_credential" preferences; it counts as false when it
                        // has never been written.
                        Boolean isConnected = sp_login.getBoolean("isConnected", false);

                        if(isConnected){
                            // finish() is called only on the home paths, so the city screen does
                            // not stay under the home page.
                            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                            intent.putExtra("itemPosition", 0);
                            intent.putExtra("from", "city");
                            startActivity(intent);
                            finish();
                        } else {
                            // "no" is both the stored default and the value that selects the plain
                            // SignIn screen. Any other value opens the SSO sign-in.
                            String epaperSSO =  SharedPrefManager.read("EVOLOK_SSO_USE","no");
                            if (epaperSSO.equalsIgnoreCase("no")){
                                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                                intent.putExtra("from","FROM_SETTINGS");
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(getApplicationContext(), EvolokSignIn.class);
                                intent.putExtra("from","initial");
                                intent.putExtra("isBackButtonVisible","yes");
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }

                        }
                    }else {
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        finish();
                    }
                }
                // Runs after whichever activity was started above, so every path uses the same
                // slide animation.
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                // Written on every path that passes validation, unlike is_city_selected, which is
                // written only on the customize path.
                SharedPrefManager.write("is_front_topics_selected", "yes");
            });
            // Same validation, saving and routing as the skip handler. The only difference is the
            // SSO branch, which opens EvolokSignUp without its own transition call.
            save.setOnClickListener(v -> {
                StringBuffer buffer = new StringBuffer();
                StringBuffer filterCity = new StringBuffer();
                int count = 0;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).isSelected()) {
                        buffer.append(cities.get(i).getsCategory());
                        buffer.append("_");
                        filterCity.append(cities.get(i).getsCategory().toLowerCase(Locale.ROOT));
                        filterCity.append(",");
                        count++;
                    }
                }
                if (count > 4) {
                    Toast.makeText(CityScreenActivity.this, "You can select maximum of 4 cities", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (count == 0) {
                    Toast.makeText(CityScreenActivity.this, "Please select minimum one city", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    if (Util.DeviceType(mContext))
                                deviceType = "Tablet";

                    MoEngageTab.setMoEngageTapThreeAttribute(mContext, "User_Journey_City", "Platform","Android" ,"Device_type" ,deviceType, "City_Count", String.valueOf(count));
                    Util.sendEventGAFirebaseThreeAttribute("User_Journey_City", "Platform", "Android","Device_type",deviceType, "City_Count", String.valueOf(count));
                } catch (Exception e) {}

                String json1 = new Gson().toJson(cities);
                SharedPrefManager.write("selected_city",json1);

                buffer.deleteCharAt(buffer.length() - 1);
                filterCity.deleteCharAt(filterCity.length() - 1);
                SharedPrefManager.write("city_name", buffer.toString());
                SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=" + filterCity.toString());
                Util.userProfileCityProperty(CityScreenActivity.this,buffer.toString());
                IEApplication.db.deleteRowHome("city");
                if (userJsonData.getScreens().get(1).getActive().equalsIgnoreCase("YES")){
                    Intent intent = new Intent(this, CustomizeFrontActivity.class);
                    intent.putExtra("userJsonModel", userJsonModel);
                    intent.putExtra("isBackButtonVisible", "yes");
                    startActivity(intent);
                    SharedPrefManager.write("is_city_selected", "yes");
                }else {
                    if (userJsonData.getLoginScreen().equalsIgnoreCase("YES")){

                        SharedPreferences sp_login = getSharedPreferences("login_credential", MODE_PRIVATE);
                        Boolean isConnected = sp_login.getBoolean("isConnected", false);

                        if(isConnected){
                            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                            intent.putExtra("itemPosition", 0);
                            intent.putExtra("from", "city");
                            startActivity(intent);
                            finish();
                        } else {
                            String epaperSSO =  SharedPrefManager.read("EVOLOK_SSO_USE","no");
                            if (epaperSSO.equalsIgnoreCase("no")){
                                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                                intent.putExtra("from","FROM_SETTINGS");
                                startActivity(intent);
                            }else {
                                // This is where save differs from skip: the SSO path opens the
                                // sign-up screen instead of the sign-in screen.
                                Intent intent = new Intent(getApplicationContext(), EvolokSignUp.class);
                                intent.putExtra("from","initial");
                                intent.putExtra("isBackButtonVisible","yes");
                                startActivity(intent);
                            }

                        }
                    }else {
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        finish();
                    }
                }
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                SharedPrefManager.write("is_front_topics_selected", "yes");
            });

            // Two columns per row. The adapter is attached only when at least one city remains, so
            // an empty list shows an empty grid.
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            GridLayoutManager layoutManager=new GridLayoutManager(this,2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if(cities.size()>0){
                recyclerView.setAdapter(new UserAdapter());
            }
        } catch (Exception e) {}
    }

    /**
     * Binds each entry of cities to an item_city_selection row and toggles its selected flag on
     * tap. The four-city limit is not enforced on tap; only the button handlers check it.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View v;
                LayoutInflater vi = LayoutInflater.from(CityScreenActivity.this);
                v = vi.inflate(R.layout.item_city_selection, parent, false);
                return new UserViewHolder(v);
            }
            // Reached only for a view type other than VIEW_TYPE_ITEM, which getItemViewType never
            // returns.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolder) {
                CategoriesBean cb = cities.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.cityName.setText(cb.getsCategory());
                // A selected row gets the red border, red text and a tick icon tinted red; an
                // unselected row gets the grey border, dark text and a plus icon tinted grey.
                if (cb.isSelected()) {
                    // cat and url keep the values of whichever selected row was bound last.
                    cat = cb.getsCategory();
                    url = cb.getsUrl();
                    userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                    userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                    userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                    userViewHolder.iconView.setColorFilter(getResources().getColor(R.color.red));
                } else {
                    userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                    userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                    userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                    userViewHolder.iconView.setColorFilter(getResources().getColor(R.color.grey_topics));
                }

                // The tag stores the position at bind time, and the click handler reads its index
                // from the tag. When a recycled holder is rebound, the tag is overwritten with the
                // new position.
                userViewHolder.row.setTag(position);
                // The tap flips the flag in cities and restyles this holder's views directly,
                // without notifying the adapter.
                userViewHolder.row.setOnClickListener(v -> {
                    LinearLayout rl = (LinearLayout)v;
                    if (cities.get((int)rl.getTag()).isSelected()) {
                        userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                        userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                        userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                        cities.get((int)rl.getTag()).setSelected(false);
                    } else {
                        userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                        userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                        cities.get((int)rl.getTag()).setSelected(true);
                        userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                    }
                });
            }
        }

        @Override
        public int getItemCount() { return cities.size(); }
    }

    /**
     * Caches the four views of an item_city_selection row so that binding does not look them up
     * again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        LinearLayout row;
        ImageView iconView;
        RelativeLayout textBorderBox;
        public UserViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.city_name);
            row = (LinearLayout)itemView.findViewById(R.id.row);
            iconView = (ImageView)itemView.findViewById(R.id.icon);
            textBorderBox = (RelativeLayout) itemView.findViewById(R.id.text_border_box);
        }
    }
}
