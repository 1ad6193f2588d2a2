/*
 * Shows a two-column grid of cities during onboarding and stores the user's picks before moving
 * on. onCreate reads the onboarding JSON from the launching intent and fills in this screen's
 * texts. It then loads the city list from the database, or a previously saved list if one exists,
 * and binds it to UserAdapter. Tapping a row flips the isSelected flag on the shared cities list.
 * Either bottom button checks that between one and four cities are picked, then saves them to
 * SharedPrefManager and opens the next screen chosen by the onboarding config and login state.
 */
package activity.ie.com.ieapp.userjourney.activity;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.userjourney.model.UserJsonModel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ie.bean.CategoriesBean;
import com.ie.epaper.activities.SignIn;
import com.ie.epaper.sso.EvolokSignIn;
import com.ie.epaper.sso.EvolokSignUp;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class CityScreenActivity extends AppCompatActivity {

    private Context mContext = null;
    /**
     * Hold the name and sUrl of the last selected city bound by onBindViewHolder; each selected
     * row overwrites them.
     */
    String cat = "";
    String url = "";
    RecyclerView recyclerView;
    String from = "";
    /**
     * Switched to "Tablet" by the analytics step when Util.DeviceType is true, and never set back
     * to "Phone".
     */
    String deviceType = "Phone";
    public CityScreenActivity() {
    }

    /**
     * Backing list of the adapter; each item's isSelected flag is the selection state read by both
     * continue methods.
     */
    ArrayList<CategoriesBean> cities = null;
    /**
     * Row that starts out selected when no saved selection exists; stays 0 unless a city matches
     * the stored city_name.
     */
    int select = 0;
    UserJsonModel userJsonData;
    ArrayList<CategoriesBean> category = null;
    /**
     * userJsonModel keeps the raw JSON string from the intent so it can be forwarded unchanged to
     * CustomizeFrontActivity.
     */
    String title, description, btnText, btnSkipText, isSkipEnable , userJsonModel;
    LinearLayout save;
    TextviewRobotoRegular titleCity ,subHeading;
    TextviewRobotoMedium btnContinue;
    TextView btnSkip;
    SharedPreferences sp_city;
    SharedPreferences  sp_count;

    /**
     * Must run after setContentView, or findViewById returns null for these ids.
     */
    private void initViews() {
        titleCity = findViewById(R.id.title_city);
        subHeading = findViewById(R.id.sub_heading);
        btnContinue = findViewById(R.id.btn_continue);
        btnSkip = findViewById(R.id.btn_skip);
    }

    /**
     * Loads all categories from the database and drops the first one named "breaking" (case and
     * surrounding spaces ignored); break stops after a single removal.
     */
    void getCategory()
    {
        category = new ArrayList<>();
        category = IEApplication.db.retriveCategory();
        for (int i=0; i<category.size(); i++)
        {
            if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                category.remove(i);
                break;
            }
        }
    }

    /**
     * Bound to the skip button. It collects the selected cities, validates the count, saves the
     * choice, then routes onward; on the Evolok path it opens EvolokSignIn.
     */
    public void continueWithSignIn(View view)
    {
        int count = 0;
        StringBuffer strName = new StringBuffer();
        StringBuffer strUrl = new StringBuffer();
        // Builds two joined strings in list order, e.g. Delhi and Pune selected gives
        // "Delhi_Pune_" and "delhi,pune," before the trailing separator is cut.
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).isSelected()) {
                strName.append(cities.get(i).getsCategory()).append("_");
                strUrl.append(cities.get(i).getsCategory().toLowerCase(Locale.ROOT)).append(",");
                count++;
            }
        }
        // The count must be 1 to 4; outside that range only a toast is shown and nothing is saved.
        if (count > 4) {
            Toast.makeText(CityScreenActivity.this, "You can select maximum of 4 cities", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if(count == 0) {
                Toast.makeText(CityScreenActivity.this, "Please select minimum one city", Toast.LENGTH_SHORT).show();
            }
            else {

                // Analytics failures are swallowed so they cannot stop the save and navigation
                // below.
                try {
                    if (Util.DeviceType(mContext)) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapThreeAttribute(mContext, "User_Journey_City", "Platform", "Android",
                            "Device_type", deviceType, "City_Count", String.valueOf(count));
                    Util.sendEventGAFirebaseThreeAttribute("User_Journey_City", "Platform", "Android", "Device_type",  deviceType,
                            "City_Count", String.valueOf(count));
                }catch (Exception e){}


                // Saves the whole list, unselected items included, so onCreate can later restore
                // every flag from "selected_city".
                Gson gson = new Gson();
                String json = gson.toJson(cities);
                SharedPrefManager.write("selected_city", json);
                // Removes the trailing "_" and ","; this cannot hit an empty buffer because count
                // is at least 1 here.
                strName.deleteCharAt(strName.length() - 1);
                strUrl.deleteCharAt(strUrl.length() - 1);
                SharedPrefManager.write("city_name", strName.toString());
                // The city filter takes the lowercase comma list, e.g.
                // "...filter[city]=delhi,pune".
                SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=" + strUrl.toString());
                Util.userProfileCityProperty(CityScreenActivity.this, strName.toString());
                IEApplication.db.deleteRowHome("city");

                // If the second onboarding screen is active, CustomizeFrontActivity opens next;
                // this activity is not finished, so it stays on the back stack.
                if (userJsonData.getScreens().get(1).getActive().equalsIgnoreCase("YES")){
                    Intent intent=new Intent(CityScreenActivity.this, CustomizeFrontActivity.class);
                    intent.putExtra("userJsonModel",userJsonModel);
                    intent.putExtra("isBackButtonVisible","yes");
                    startActivity(intent);
                    SharedPrefManager.write("is_city_selected","yes");
                }
                else {
                    if (userJsonData.getLoginScreen().equalsIgnoreCase("YES")) {

                        // A stored isConnected flag means the user is already logged in, so the
                        // login step is skipped and the home page opens.
                        SharedPreferences prefs = getSharedPreferences("login_credential", MODE_PRIVATE);
                        if (prefs.getBoolean("isConnected", false)) {

                            Intent iHome = new Intent(getApplicationContext(),HomePageActivity.class);
                            iHome.putExtra("itemPosition",0);
                            iHome.putExtra("from","city");
                            startActivity(iHome);
                            finish();
                        }
                        else
                        {
                            // With no stored EVOLOK_SSO_USE value the read yields "no", which
                            // picks the SignIn activity.
                            String loginChannel=SharedPrefManager.read("EVOLOK_SSO_USE","no");
                            if (loginChannel.equalsIgnoreCase("no")){
                                Intent iSignUp = new Intent(getApplicationContext(), SignIn.class);
                                iSignUp.putExtra("from","FROM_SETTINGS");
                                startActivity(iSignUp);
                            }
                            else{
                                Intent iSignUp=new Intent(getApplicationContext(), EvolokSignIn.class);
                                iSignUp.putExtra("from","initial");
                                iSignUp.putExtra("isSkipEnable",userJsonData.getLoginSkip());
                                iSignUp.putExtra("isBackButtonVisible","yes");
                                startActivity(iSignUp);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        }

                    }
                    else {
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from","city");
                        startActivity(intent);
                        finish();
                    }
                }
                // Applies the slide transition to whichever activity was started above; a second
                // call on the Evolok path repeats the same animation.
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                // Written on every path that passes validation, whichever screen opens next.
                SharedPrefManager.write("is_front_topics_selected","yes");

            }
        }
    }
    /**
     * Bound to the save layout; it runs the same steps as continueWithSignIn, except that the
     * Evolok path opens EvolokSignUp and adds no extra transition call.
     */
    public void continueWithSignUp(View view)
    {
        int count = 0;
        StringBuffer strName = new StringBuffer();
        StringBuffer strUrl = new StringBuffer();
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).isSelected()) {
                strName.append(cities.get(i).getsCategory()).append("_");
                strUrl.append(cities.get(i).getsCategory().toLowerCase(Locale.ROOT)).append(",");
                count++;
            }
        }
        if (count > 4) {
            Toast.makeText(CityScreenActivity.this, "You can select maximum of 4 cities", Toast.LENGTH_SHORT).show();
        }
        else
        {
            if(count == 0) {
                Toast.makeText(CityScreenActivity.this, "Please select minimum one city", Toast.LENGTH_SHORT).show();
            }
            else {

                try {
                    if (Util.DeviceType(mContext))
                    {
                        deviceType="Tablet";
                    }
                    MoEngageTab.setMoEngageTapThreeAttribute(mContext, "User_Journey_City", "Platform", "Android",
                            "Device_type", deviceType , "City_Count", String.valueOf(count));
                    Util.sendEventGAFirebaseThreeAttribute("User_Journey_City", "Platform", "Android", "Device_type", deviceType ,
                            "City_Count", String.valueOf(count));
                }catch (Exception e){}

                Gson gson = new Gson();
                String json = gson.toJson(cities);
                SharedPrefManager.write("selected_city", json);
                strName.deleteCharAt(strName.length() - 1);
                strUrl.deleteCharAt(strUrl.length() - 1);
                SharedPrefManager.write("city_name", strName.toString());
                SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=" + strUrl.toString());
                Util.userProfileCityProperty(CityScreenActivity.this, strName.toString());
                IEApplication.db.deleteRowHome("city");
                // Second entry of getScreens decides whether the front-topics screen follows;
                // screens.get(0) is this screen.
                if (userJsonData.getScreens().get(1).getActive().equalsIgnoreCase("YES")){
                    Intent intent=new Intent(CityScreenActivity.this, CustomizeFrontActivity.class);
                    intent.putExtra("userJsonModel",userJsonModel);
                    intent.putExtra("isBackButtonVisible","yes");
                    startActivity(intent);
                    SharedPrefManager.write("is_city_selected","yes");
                }
                else {
                    if (userJsonData.getLoginScreen().equalsIgnoreCase("YES")) {
                        SharedPreferences prefs = getSharedPreferences("login_credential", MODE_PRIVATE);
                        if (prefs.getBoolean("isConnected", false)) {

                            Intent iHome = new Intent(getApplicationContext(),HomePageActivity.class);
                            iHome.putExtra("itemPosition",0);
                            iHome.putExtra("from","city");
                            startActivity(iHome);
                            finish();
                        }
                        else
                        {
                            String loginChannel=SharedPrefManager.read("EVOLOK_SSO_USE","no");
                            if (loginChannel.equalsIgnoreCase("no")){

                                Intent iSignUp = new Intent(getApplicationContext(), SignIn.class);
                                iSignUp.putExtra("from","FROM_SETTINGS");
                                startActivity(iSignUp);
                            }
                            else {
                                // Gets the same extras as the sign-in branch, including the skip
                                // flag from the onboarding config.
                                Intent iSignUp=new Intent(getApplicationContext(), EvolokSignUp.class);
                                iSignUp.putExtra("from","initial");
                                iSignUp.putExtra("isSkipEnable",userJsonData.getLoginSkip());
                                iSignUp.putExtra("isBackButtonVisible","yes");
                                startActivity(iSignUp);
                            }
                        }

                    }
                    else {
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from","city");
                        startActivity(intent);
                        finish();
                    }
                }
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                SharedPrefManager.write("is_front_topics_selected","yes");

            }
        }
    }
    /**
     * Sets the night mode, reads the onboarding config, fills the texts and builds the grid.
     * Failures in the grid setup are caught, which can leave the grid without an adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The night mode is set before super.onCreate so the activity is created with it already
        // in effect.
        if(SharedPrefManager.read("nightmode", false))
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        }
        else
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        super.onCreate(savedInstanceState);
        getWindow();
        mContext = this;

        setContentView(R.layout.activity_city_screen);
        initViews();

        // Without extras userJsonData stays null; the text lookups below then throw, get caught,
        // and leave the titles null.
        if(getIntent().getExtras() != null)
        {
            userJsonModel=getIntent().getStringExtra("userJsonModel");
            userJsonData=new Gson().fromJson(userJsonModel,UserJsonModel.class);

        }
        try {
            // Index rules of the config: body 0 gives title and description, cta 1 names the
            // continue button, cta 0 names the skip button and holds its show flag.
            title=userJsonData.getScreens().get(0).getBody().get(0).getTitle();
            description=userJsonData.getScreens().get(0).getBody().get(0).getDesc();
            btnText=userJsonData.getScreens().get(0).getCta().get(1).getName();
            btnSkipText=userJsonData.getScreens().get(0).getCta().get(0).getName();
            isSkipEnable=userJsonData.getScreens().get(0).getCta().get(0).getShow();

        } catch (Exception e) {
            e.printStackTrace();
        }

        titleCity.setText(title);
        subHeading.setText(description);
        btnContinue.setText(btnText);
        btnSkip.setText(btnSkipText);

        // Only the value "NO", in any case, hides skip; a null or other value keeps it visible.
        if("NO".equalsIgnoreCase(isSkipEnable)){
            btnSkip.setVisibility(View.GONE);
        }
        else {
            btnSkip.setVisibility(View.VISIBLE);
        }

        try {

            getCategory();
            sp_city = getSharedPreferences("sp_city", MODE_PRIVATE);
            sp_count = getSharedPreferences("sp_count", MODE_PRIVATE);
            // The database list is used only when no saved JSON exists; a saved list replaces it
            // and brings back earlier isSelected flags.
            cities = IEApplication.db.retriveCities("city");
            Gson gson = new Gson();
            String json = SharedPrefManager.read("selected_city", "");
            if (!json.equalsIgnoreCase("")) {
                Type type = new TypeToken<ArrayList<CategoriesBean>>() {
                }.getType();
                cities = gson.fromJson(json, type);
            }
            // Drops "Mumbai Confidential" from whichever list was loaded.
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getsCategory().equalsIgnoreCase("Mumbai Confidential")) {
                    cities.remove(i);
                }
            }
            // Finds the last index whose name equals the stored city_name. A joined value such as
            // "Delhi_Pune" matches no single city, so select stays 0.
            if (!SharedPrefManager.read("city_name", "").equalsIgnoreCase("")) {
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getsCategory().equalsIgnoreCase(SharedPrefManager.read("city_name", ""))) {
                        select = i;
                    }
                }
            }
            save = findViewById(R.id.save);
            // The skip button runs the sign-in variant and the save layout runs the sign-up
            // variant.
            btnSkip.setOnClickListener(view -> continueWithSignIn(view));
            save.setOnClickListener(view -> continueWithSignUp(view));
            recyclerView = findViewById(R.id.recycler_view);
            // Span count 2 lays the cities out in two columns.
            GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // An empty list gets no adapter, which also avoids calling get(select) on an empty
            // list.
            if (cities.size() > 0) {
                // With no saved selection, the row at select starts out selected. With select at
                // its default of 0, that is the first city.
                if (json.equalsIgnoreCase("")) {
                    cities.get(select).setSelected(true);
                }
                recyclerView.setAdapter(new CityScreenActivity.UserAdapter());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Caches the four views of one item_city_selection row so binding does not search the layout
     * again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;
        LinearLayout row;
        ImageView iconView;
        RelativeLayout textBorderBox;
        public UserViewHolder(View view) {
            super(view);
            cityName = view.findViewById(R.id.city_name);
            row = view.findViewById(R.id.row);
            iconView = view.findViewById(R.id.icon);
            textBorderBox = view.findViewById(R.id.text_border_box);



        }


    }

    /**
     * Inner class so it can read and change the activity's cities list directly; only one view
     * type exists.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM = 0;

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        /**
         * Toggles the clicked city and restyles the row at once. The four-city limit is not
         * checked here, only when a continue button is pressed.
         */
        public void onRowClicked(UserViewHolder holder, View view) {
            LinearLayout row = (LinearLayout) view;
            // The position comes from the tag set in onBindViewHolder, so it follows the row when
            // views are recycled.
            int clickedPosition = (Integer) row.getTag();
            if (cities.get(clickedPosition).isSelected()) {
                holder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);

                holder.cityName.setTextColor(Color.parseColor("#444444"));

                holder.iconView.setBackgroundResource(R.drawable.small_icon_plus);

                cities.get(clickedPosition).setSelected(false);
            } else
            {
                holder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                holder.cityName.setTextColor(Color.parseColor("#FF0000"));
                cities.get(clickedPosition).setSelected(true);
                holder.iconView.setBackgroundResource(R.drawable.small_icon_right);


            }

        }

        /**
         * Styles each row from its isSelected flag, red border and tick when selected, grey and
         * plus otherwise, so recycled views always show the current state.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolder) {
                CategoriesBean singleModel = cities.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) holder;

                userViewHolder.cityName.setText(singleModel.getsCategory());

                if (singleModel.isSelected()) {

                    cat = singleModel.getsCategory();
                    url = singleModel.getsUrl();
                    userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                    userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                    userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                    userViewHolder.iconView.setColorFilter(getResources().getColor(R.color.red));
                }
                else
                {
                    userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                    userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                    userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                    userViewHolder.iconView.setColorFilter(getResources().getColor(R.color.grey_topics));

                }

                // Stores the current adapter position for onRowClicked to read back.
                userViewHolder.row.setTag(position);


                userViewHolder.row.setOnClickListener(view -> onRowClicked(userViewHolder, view));


            }
        }

        /**
         * Always inflates item_city_selection, since getItemViewType only returns VIEW_TYPE_ITEM.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View v = LayoutInflater.from(CityScreenActivity.this).inflate(R.layout.item_city_selection, parent, false);
                viewHolder = new CityScreenActivity.UserViewHolder(v);
            }
            return viewHolder;
        }
    }


}
