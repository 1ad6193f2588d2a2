/*
 * Full-screen interest-picker step of the user journey. It shows a two-column grid of custom-home
 * categories, lets the user toggle each one as followed, and on continue or skip routes to the
 * home page or to a sign-in screen. The followed and unfollowed lists are loaded from
 * SharedPrefManager as comma-separated strings, changed in memory by saveOrRemoveTopics, and
 * written back after every toggle. The heading and button texts come from the second screen of a
 * UserJsonModel passed as a JSON intent extra.
 */
package com.lanrinia.android.interest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.initial_screen.model.UserJsonModel;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.epaper.activities.SignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignUp;
import com.lanrinia.android.oldcode.ieapp.BaseActivity;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomizeFrontActivity extends AppCompatActivity {
    LinearLayout backLayout;
    TextviewRobotoMedium btnContinue;
    TextView btnSkip;
    RecyclerView recyclerView;
    LinearLayout btnSave;
    String from = "";
    /**
     * Overwritten in getIds by the intent extra of the same name, which must be present because
     * the value is then compared with equalsIgnoreCase.
     */
    String isBackButtonVisible = "";
    /**
     * Sent with analytics events; set to "Tablet" when Util.DeviceType returns true and never set
     * back.
     */
    String deviceType = "Phone";
    /**
     * All categories of the database's custom_home set; addCustomHomeList is the subset whose
     * getOnOff key appears in PREF_CUSTOMIZE_TOPICS, and it backs the grid adapter.
     */
    ArrayList<CategoriesBean> customHomeList = null;
    ArrayList<CategoriesBean> addCustomHomeList = null;
    UserJsonModel userJsonModel;
    String title,description, btnText, btnSkipText, isSkipEnable;
    TextviewRobotoRegular titleSelectInterest,subHeading;
    /**
     * Keys (getOnOff values) of followed categories, parsed from user_categories_follow and
     * written back to it after each toggle.
     */
    private List<String> selectedTopics;
    private List<String> unSelectedTopics;
    private List<String> customise_home_feedTopics;
    SharedPreferences sharedPreferencesParsing, sp_city;
    SharedPreferences sp_count;

    boolean isLoggedIn = false;

    @Override
    protected void onCreate( Bundle bundle) {
        // Night mode is applied before super.onCreate so the activity is created with the chosen
        // theme.
        if (SharedPrefManager.read("nightmode", false))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView( R.layout.activity_customize_front);

        // getIds must run before setDefaultBeahviour, because that method reads
        // sharedPreferencesParsing and sets the adapter on recyclerView, both assigned in getIds.
        getIds();
        setDefaultBeahviour();
        initViews();
        // The reads below dereference userJsonModel, so this screen requires the userJsonModel
        // extra.
        if (getIntent().getExtras() != null) {
            String s = getIntent().getStringExtra("userJsonModel");
            userJsonModel = new Gson().fromJson(s, UserJsonModel.class);
        }

        // Index 1 is the second entry in Screens. Its first body item supplies the heading and
        // description, cta item 1 the continue label, and cta item 0 the skip label and its show
        // flag.
        title = userJsonModel.getScreens().get(1).getBody().get(0).getTitle();
        description = userJsonModel.getScreens().get(1).getBody().get(0).getDesc();
        btnText = userJsonModel.getScreens().get(1).getCta().get(1).getName();
        btnSkipText = userJsonModel.getScreens().get(1).getCta().get(0).getName();
        isSkipEnable = userJsonModel.getScreens().get(1).getCta().get(0).getShow();


        titleSelectInterest.setText(title);
        subHeading.setText(description);
        btnContinue.setText(btnText);
        btnSkip.setText(btnSkipText);

        // Only "NO", in any case, hides skip; any other value shows it.
        if(isSkipEnable.equalsIgnoreCase("NO")){
            btnSkip.setVisibility(View.GONE);
        }
        else{
            btnSkip.setVisibility(View.VISIBLE);
        }


        // The save and skip listeners run the same gate and routing; they differ only in which
        // Evolok screen opens when SSO is in use.
        btnSave.setOnClickListener(view -> {
            // Example: 9 selected topics gives 9 - 5 = 4, which passes; 8 gives 3 and shows the
            // toast. The same difference is reported as City_Count.
            int follow_city = selectedTopics.size() - 5;
            if(follow_city >= 4) {
                // Analytics errors are caught and ignored so navigation still happens.
                try {
                    if (Util.DeviceType(getApplicationContext())) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapThreeAttribute(getApplicationContext(), "User_Journey_interests", "Platform", "Android", "Device_type", deviceType, "City_Count", String.valueOf(follow_city));
                    Util.sendEventGAFirebaseThreeAttribute(  "User_Journey_interests", "Platform", "Android", "Device_type", deviceType, "City_Count", String.valueOf(follow_city));
                } catch (Exception e) {
                }

                // With loginScreen YES, a logged-in user goes home and this activity finishes;
                // otherwise a sign-in screen opens on top and this activity stays in the back
                // stack.
                if(userJsonModel.getLoginScreen().equalsIgnoreCase("YES")){
                    // check user login
                    if (getSharedPreferences("login_credential", MODE_PRIVATE).getBoolean("isConnected",false)) {
                        isLoggedIn = true;
                        Intent intent = new Intent(getApplicationContext(),HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        finish();

                    }
                    else {
                        isLoggedIn = false;
                        // EVOLOK_SSO_USE defaults to "no", so the plain SignIn screen is used
                        // unless the preference holds another value.
                        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                            Intent intent = new Intent(getApplicationContext(), SignIn.class);
                            intent.putExtra("from", "FROM_SETTINGS");
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(getApplicationContext(), EvolokSignIn.class);
                            intent.putExtra("from", "initial");
                            intent.putExtra("isBackButtonVisible", "yes");
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    }
                }
                else {
                    Intent intent = new Intent(getApplicationContext(),HomePageActivity.class);
                    intent.putExtra("itemPosition", 0);
                    intent.putExtra("from", "city");
                    startActivity(intent);
                    finish();
                }
                overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left);
                // Set on every passing path, including the paths that only open a sign-in screen.
                SharedPrefManager.write("is_front_topics_selected", "yes");


            }else{
                Toast.makeText(this, "Please Select minimum 4 interests", Toast.LENGTH_SHORT).show();
            }
        });

        // Same minimum-selection gate as save, so skipping still needs at least 4 counted
        // selections; without login under SSO it opens EvolokSignUp instead of EvolokSignIn.
        btnSkip.setOnClickListener( view -> {
            int follow_city = selectedTopics.size() - 5;
            if(follow_city >= 4) {
                try {
                    if (Util.DeviceType(getApplicationContext())) {
                        deviceType = "Tablet";
                    }
                    MoEngageTab.setMoEngageTapThreeAttribute(getApplicationContext(), "User_Journey_interests", "Platform", "Android", "Device_type", deviceType, "City_Count", String.valueOf(follow_city));
                    Util.sendEventGAFirebaseThreeAttribute( "User_Journey_interests", "Platform", "Android", "Device_type", deviceType, "City_Count", String.valueOf(follow_city));
                } catch (Exception e) {
                }

                if(userJsonModel.getLoginScreen().equalsIgnoreCase("YES")){
                    // check user login
                    if (getSharedPreferences("login_credential", MODE_PRIVATE).getBoolean("isConnected",false)) {
                        isLoggedIn = true;
                        Intent intent = new Intent(getApplicationContext(),HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        finish();

                    }
                    else {
                        isLoggedIn = false;
                        if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                            Intent intent = new Intent(getApplicationContext(), SignIn.class);
                            intent.putExtra("from", "FROM_SETTINGS");
                            startActivity(intent);
                        }
                        else {
                            Intent intent = new Intent(getApplicationContext(), EvolokSignUp.class);
                            intent.putExtra("from", "initial");
                            intent.putExtra("isBackButtonVisible", "yes");
                            startActivity(intent);
                        }
                    }
                }
                else {
                    Intent intent = new Intent(getApplicationContext(),HomePageActivity.class);
                    intent.putExtra("itemPosition", 0);
                    intent.putExtra("from", "city");
                    startActivity(intent);
                    finish();
                }
                overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left);
                SharedPrefManager.write("is_front_topics_selected", "yes");


            }else{
                Toast.makeText(this, "Please Select minimum 4 interest", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns the sCategory of the first customHomeList entry whose sCategory equals the argument
     * ignoring case, that is, the stored spelling of the same text. Example: "sports" against a
     * stored "Sports" returns "Sports". With no match, or if the scan throws, the argument is
     * returned unchanged.
     */
    private String findSection(String category){
        try {
            for(CategoriesBean obj : customHomeList){
                if(obj.getsCategory().equalsIgnoreCase(category)){
                    return obj.getsCategory();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return category;
    }

    /**
     * Binds the views and preference files that later setup steps depend on.
     */
    private void getIds() {
        sharedPreferencesParsing = getSharedPreferences("pref_parsing", MODE_PRIVATE);
        if(getIntent()!= null){
            from = getIntent().getStringExtra("from");
            isBackButtonVisible = getIntent().getStringExtra("isBackButtonVisible");
        }

        sp_city = getSharedPreferences("sp_city", MODE_PRIVATE);
        sp_count = getSharedPreferences("sp_count", MODE_PRIVATE);

        btnSave = (LinearLayout) findViewById(R.id.save);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Two category tiles per row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        backLayout = (LinearLayout) findViewById(R.id.backLayout);
        if(isBackButtonVisible.equalsIgnoreCase("yes"))
            backLayout.setVisibility(View.VISIBLE);
        else
            backLayout.setVisibility(View.GONE);
        // The back arrow and the hardware back key do the same thing: finish with the slide
        // transition and set the static BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK flag.
        backLayout.setOnClickListener(v -> {
            finish();
            overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left);
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
        });
    }

    private void initViews() {
        titleSelectInterest = (TextviewRobotoRegular) findViewById(R.id.title_select_interest);
        subHeading = (TextviewRobotoRegular) findViewById(R.id.sub_heading);
        btnContinue = (TextviewRobotoMedium) findViewById(R.id.btn_continue);
        btnSkip =  findViewById(R.id.btn_skip);

    }

    /**
     * Builds the in-memory topic lists from stored comma-separated strings and chooses which
     * categories the grid shows. String.split drops trailing empty strings, so "city,sports,"
     * gives [city, sports], but an empty preference gives one empty item.
     */
    private void setDefaultBeahviour() {
        selectedTopics = new ArrayList<>();
        String[] items = SharedPrefManager.read("user_categories_follow", "").split(",");
        Collections.addAll(selectedTopics, items);
        // Removes every empty entry, for example the one from "" or those from ",,", so an unset
        // preference becomes an empty list.
        selectedTopics.removeAll(Collections.singletonList(""));

        unSelectedTopics = new ArrayList<>();
        String[] items2 = SharedPrefManager.read("user_categories_unfollow", "").split(",");
        Collections.addAll(unSelectedTopics, items2);
        unSelectedTopics.removeAll(Collections.singletonList(""));

        customise_home_feedTopics = new ArrayList<>();
        // Not filtered for empty entries; an empty entry can only match a category whose getOnOff
        // is empty.
        String[] items3 = sharedPreferencesParsing.getString("PREF_CUSTOMIZE_TOPICS", "").split(",");
        Collections.addAll(customise_home_feedTopics, items3);

        customHomeList = new ArrayList<>();
        addCustomHomeList = new ArrayList<>();
        customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");
        // Adds a category once for each matching entry in PREF_CUSTOMIZE_TOPICS, in database
        // order, so a key listed twice adds that category twice.
        for (CategoriesBean obj : customHomeList) {
            for (int i = 0; i < customise_home_feedTopics.size(); i++) {
                if (obj.getOnOff().equalsIgnoreCase(customise_home_feedTopics.get(i))) {
                    addCustomHomeList.add(obj);
                }
            }
        }
        // No adapter is set when nothing matched, so the grid stays empty.
        if(addCustomHomeList.size() >0){
            recyclerView.setAdapter(new UserAdapter());
        }
    }

    /**
     * Returning true consumes the key-up, so the default back handling does not also run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            overridePendingTransition( R.anim.enter_from_right, R.anim.exit_to_left);
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Holds the tile views inflated from item_city_selection.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        ImageView iconView;
        LinearLayout row;
        RelativeLayout textBorderBox;

        public UserViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city_name);
            iconView = itemView.findViewById(R.id.icon);
            row = itemView.findViewById(R.id.row);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
        }
    }

    /**
     * Binds each entry of addCustomHomeList to one tile. It reads the activity's list and
     * selectedTopics directly rather than keeping its own copies.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;

        UserAdapter() {

        }

        @Override
        public int getItemCount() {
            return addCustomHomeList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh = null;
            View view;
            // getItemViewType always returns VIEW_TYPE_ITEM, so this branch always runs.
            if (viewType == VIEW_TYPE_ITEM) {
                view = LayoutInflater.from(CustomizeFrontActivity.this).inflate(R.layout.item_city_selection, parent, false);
                vh = new UserViewHolder(view);
            }
            return vh;
        }

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UserViewHolder) {
                CategoriesBean item = addCustomHomeList.get(position);
                UserViewHolder userVh = (UserViewHolder) holder;

                // the city item always shows the label "City"
                if(item.getOnOff().equalsIgnoreCase("city")){
                    userVh.cityName.setText("City");
                }else {
                    userVh.cityName.setText(item.getsCategory());
                }

                // A match paints the selected style and stops the loop; each non-matching topic
                // checked before it paints the unselected style. If selectedTopics is empty, the
                // loop sets no style.
                for (String s : selectedTopics) {
                    if(item.getOnOff().equalsIgnoreCase(s)){
                        userVh.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                       userVh. cityName.setTextColor(Color.parseColor("#FF0000"));
                       userVh. iconView.setBackgroundResource(R.drawable.small_icon_right);
                       userVh. iconView.setColorFilter(getResources().getColor(R.color.red));
                        break;
                    }else{
                        userVh.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                       userVh. cityName.setTextColor(Color.parseColor("#444444"));
                       userVh. iconView.setBackgroundResource(R.drawable.small_icon_plus);
                       userVh. iconView.setColorFilter(getResources().getColor(R.color.grey_topics));
                    }
                }

                // The position is stored in the tag and read back on click to find the entry.
                userVh.row.setTag(position);
                userVh.row.setOnClickListener(view -> {
                    LinearLayout v = (LinearLayout) view;
                    int pos = (int) v.getTag();
                    String record = addCustomHomeList.get(pos).getOnOff();
                    // Toggles the key between followed and unfollowed, then restyles only this
                    // tile instead of rebinding the list.
                    if (selectedTopics.contains(record)) {
                        saveOrRemoveTopics(record, false);
                        userVh.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                        userVh.cityName.setTextColor(Color.parseColor("#444444"));
                        userVh.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                    } else {
                        saveOrRemoveTopics(record, true);
                        userVh.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                        userVh.cityName.setTextColor(Color.parseColor("#FF0000"));
                        userVh.iconView.setBackgroundResource(R.drawable.small_icon_right);
                    }

                });
            }
        }
    }

    /**
     * Moves name between selectedTopics and unSelectedTopics, then rewrites both preference
     * strings with a comma after each entry. Example: selected [city, sports] is stored as
     * "city,sports,". The contains checks make repeated adds or removes do nothing, so this method
     * creates no duplicates. Any exception is caught and ignored, so changes made before it stay
     * in effect.
     */
    void saveOrRemoveTopics(String name, boolean isAdd) {
        try {
            String section = findSection(name);
            if (section != null) {
                section = section.substring(0, 1).toUpperCase() + section.substring(1);
            }
            if (isAdd) {
                if (!selectedTopics.contains(name)) {
                    selectedTopics.add(name);
                    // remove drops only the first equal entry from the list.
                    unSelectedTopics.remove(name);
                }
            } else {
                if (selectedTopics.contains(name)) {
                    selectedTopics.remove(name);
                    unSelectedTopics.add(name);
                }
            }

            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedTopics.size(); i++) {
                builder.append(selectedTopics.get(i)).append(",");
            }

            SharedPrefManager.write( "user_categories_follow", "");
            SharedPrefManager.write( "user_categories_follow", builder.toString());

            StringBuilder builderUnfollowupp = new StringBuilder();
            for (int i = 0; i < unSelectedTopics.size(); i++) {
                builderUnfollowupp.append(unSelectedTopics.get(i)).append(",");
            }

            SharedPrefManager.write( "user_categories_unfollow", "");
            SharedPrefManager.write( "user_categories_unfollow", builderUnfollowupp.toString());
        } catch (Exception exp) {

        }
    }
}
