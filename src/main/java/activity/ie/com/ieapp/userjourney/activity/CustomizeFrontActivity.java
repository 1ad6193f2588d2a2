/*
 * Shows an onboarding interest picker: a two-column grid of categories that the user taps to
 * follow or unfollow. The headline, subtitle and button labels come from a JSON screen model
 * passed in the intent. Categories come from the local database under "custom_home" and are
 * filtered to those whose on/off key appears in the comma-separated "PREF_CUSTOMIZE_TOPICS"
 * preference. Followed and unfollowed keys live in two lists loaded from SharedPrefManager, and
 * every tap rewrites both preferences through saveOrRemoveTopics. The continue and skip buttons
 * both check the selection count, log an analytics event, then route to the home page or a sign-in
 * screen depending on the model's login flag and the stored connection state.
 */
package activity.ie.com.ieapp.userjourney.activity;

import activity.ie.com.ieapp.BaseActivity;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.userjourney.model.Body;
import activity.ie.com.ieapp.userjourney.model.Ctum;
import activity.ie.com.ieapp.userjourney.model.Screen;
import activity.ie.com.ieapp.userjourney.model.UserJsonModel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.ie.bean.CategoriesBean;
import com.ie.epaper.activities.SignIn;
import com.ie.epaper.sso.EvolokSignIn;
import com.ie.epaper.sso.EvolokSignUp;
import com.ie.utility.MoEngageTab;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoMedium;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomizeFrontActivity extends AppCompatActivity {

    LinearLayout btnSave;
    String from = "";
    RecyclerView recyclerView;
    LinearLayout backLayout;
    SharedPreferences sp_city, sp_count;
    /**
     * Intent extra that shows the back row only when it equals "yes", ignoring case.
     */
    String isBackButtonVisible = "";
    /**
     * Stays "Phone" unless Util.DeviceType reports a tablet when a button is pressed; once set to
     * "Tablet" it is never reset.
     */
    String deviceType = "Phone";
    /**
     * Every category the database returns for "custom_home", in database order; findSection
     * searches this list.
     */
    ArrayList<CategoriesBean> customHomeList = null;
    /**
     * The subset of customHomeList that the grid shows; the adapter indexes into it by position.
     */
    ArrayList<CategoriesBean> addCustomHomeList = null;
    /**
     * selectedTopics and unSelectedTopics hold on/off keys, not display names;
     * customise_home_feedTopics holds the keys allowed on this screen.
     */
    private List<String> selectedTopics, unSelectedTopics, customise_home_feedTopics;
    SharedPreferences sharedPreferencesParsing;
    /**
     * Parsed from the "userJsonModel" intent extra in onCreate. Its second screen supplies all the
     * labels, and its login flags drive navigation.
     */
    UserJsonModel userJsonModel;

    TextviewRobotoRegular titleSelectInterest;
    TextviewRobotoRegular subHeading;
    TextviewRobotoMedium btnContinue;
    TextView btnSkip;


    String title;
    String description;
    String btnText;
    String btnSkipText;

    /**
     * Show flag of the skip call-to-action; "NO" in any case hides the skip button.
     */
    String isSkipEnable;

    boolean isLoggedIn = false;

    /**
     * Returns the category name of the first bean in customHomeList whose name equals the
     * argument, ignoring case. When nothing matches or the search throws, it returns the argument
     * itself; e.g. "sports" against a bean named "Sports" gives "Sports".
     */
    private String findSection(String selectedCategory) {
        try {
            for (CategoriesBean obj : customHomeList) {
                if (obj.getsCategory().equalsIgnoreCase(selectedCategory)) {
                    return obj.getsCategory();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedCategory;
    }

    /**
     * Must run before setDefaultBeahviour, which reads sharedPreferencesParsing and sets the
     * adapter on recyclerView, both assigned here.
     */
    private void getIds() {

        sharedPreferencesParsing = getSharedPreferences("pref_parsing", 0);

        if (getIntent() != null) {
            from = getIntent().getStringExtra("from");
            isBackButtonVisible = getIntent().getStringExtra("isBackButtonVisible");
        }

        sp_city = getSharedPreferences("sp_city", MODE_PRIVATE);
        sp_count = getSharedPreferences("sp_count", MODE_PRIVATE);

        btnSave = findViewById(R.id.save);
        recyclerView = findViewById(R.id.recycler_view);

        // Two cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


        backLayout = findViewById(R.id.backLayout);
        if (isBackButtonVisible.equalsIgnoreCase("yes")) {
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }

        // Closing this way plays the same transition and sets the same static flag as the hardware
        // back key in onKeyUp.
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            }
        });
    }

    /**
     * Binds the header and button views that onCreate fills from the JSON model, so it has to run
     * before those setText calls.
     */
    private void initViews(){
        titleSelectInterest = findViewById(R.id.title_select_interest);
        subHeading = findViewById(R.id.sub_heading);
        btnContinue = findViewById(R.id.btn_continue);
        btnSkip = findViewById(R.id.btn_skip);
    }

    /**
     * Loads followed and unfollowed keys and builds the grid list. Stored strings end in a comma:
     * e.g. "news,city," splits into ["news","city"] because split drops trailing empty pieces. An
     * empty preference splits to a single empty entry, which removeAll clears.
     */
    private void setDefaultBeahviour() {
        selectedTopics = new ArrayList<>();
        String userCategoriesFollow = SharedPrefManager.read("user_categories_follow", "");
        Collections.addAll(selectedTopics, userCategoriesFollow.split(","));
        selectedTopics.removeAll(Collections.singletonList(""));

        unSelectedTopics = new ArrayList<>();
        String userCategoriesUnfollow = SharedPrefManager.read("user_categories_unfollow", "");
        Collections.addAll(unSelectedTopics, userCategoriesUnfollow.split(","));
        unSelectedTopics.removeAll(Collections.singletonList(""));

        //ArrayList of Custom Home Topics
        customise_home_feedTopics = new ArrayList<>();

        Collections.addAll(customise_home_feedTopics, sharedPreferencesParsing.getString("PREF_CUSTOMIZE_TOPICS", "").split(","));
        customHomeList = new ArrayList<>();
        addCustomHomeList = new ArrayList<>();

        customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");

        // Keeps customHomeList order, and matching ignores case. A bean is added once per matching
        // key, so a key listed twice in the preference shows that category twice.
        for (CategoriesBean objHome : customHomeList) {
            for (int i = 0; i < customise_home_feedTopics.size(); i++) {
                if (objHome.getOnOff().equalsIgnoreCase(customise_home_feedTopics.get(i))) {
                    addCustomHomeList.add(objHome);
                }
            }
        }

        // With no matching categories no adapter is attached and the grid stays empty.
        if (addCustomHomeList.size() > 0) {
            UserAdapter userAdapter = new UserAdapter();
            recyclerView.setAdapter(userAdapter);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is chosen before super.onCreate so the activity is created with the matching
        // theme.
        if (SharedPrefManager.read("nightmode", false))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        getWindow();
        setContentView(R.layout.activity_customize_front);

        // Order matters: getIds must come before setDefaultBeahviour (see getIds), and initViews
        // must come before the header text is set below.
        getIds();
        setDefaultBeahviour();
        initViews();

        // The model is expected in the "userJsonModel" extra as a JSON string, parsed with Gson
        // into UserJsonModel.
        if (getIntent().getExtras()!=null){
            String userJsonList = getIntent().getStringExtra("userJsonModel");
            Gson gson=new Gson();
            userJsonModel = gson.fromJson(userJsonList, UserJsonModel.class);
        }

        // Index 1 is the second screen of the journey. Its first body item gives the title and
        // description, its second call-to-action the continue label, and its first call-to-action
        // the skip label and show flag.
        title = userJsonModel.getScreens().get(1).getBody().get(0).getTitle();
        description = userJsonModel.getScreens().get(1).getBody().get(0).getDesc();
        btnText = userJsonModel.getScreens().get(1).getCta().get(1).getName();
        btnSkipText = userJsonModel.getScreens().get(1).getCta().get(0).getName();


        isSkipEnable = userJsonModel.getScreens().get(1).getCta().get(0).getShow();

        titleSelectInterest.setText(title);
        subHeading.setText(description);
        btnContinue.setText(btnText);
        btnSkip.setText(btnSkipText);

        if (isSkipEnable.equalsIgnoreCase("NO")){
            btnSkip.setVisibility(View.GONE);
        }else {
            btnSkip.setVisibility(View.VISIBLE);
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts five from the followed count and needs the result to be at least four.
                // So nine followed keys pass (9 - 5 = 4), while eight show the toast (8 - 5 = 3).
                // The same difference is sent as City_Count.
                int giveCityCount = selectedTopics.size() - 5;

                if (giveCityCount >= 4) {

                    // Analytics failures are caught and ignored, so they never block the
                    // navigation below.
                    try {
                        if (Util.DeviceType(getApplicationContext())) {
                            deviceType = "Tablet";
                        }


                        MoEngageTab.setMoEngageTapThreeAttribute(
                                getApplicationContext(),
                                "User_Journey_interests",
                                "Platform", "Android",
                                "Device_type", deviceType,
                                "City_Count", String.valueOf(giveCityCount)
                        );

                        Util.sendEventGAFirebaseThreeAttribute(
                                "User_Journey_interests",
                                "Platform", "Android",
                                "Device_type", deviceType,
                                "City_Count", String.valueOf(giveCityCount)

                        );
                    } catch (Exception ee) {

                    }

                    /********************************** Check Login Screen is available or not *********************************************/
                    if (userJsonModel.getLoginScreen().equalsIgnoreCase("YES")) {

                        /******************************** Check User is logged in or not *****************************/
                        SharedPreferences sharedpreferencesForLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
                        // "isConnected" in the "login_credential" preferences decides whether the
                        // user counts as signed in; when the key is absent the user is treated as
                        // signed out.
                        boolean prefString = sharedpreferencesForLogin.getBoolean("isConnected", false);

                        // A signed-in user goes to the home page at position 0 and this screen
                        // finishes. On the sign-in branches it is not finished, so going back from
                        // sign-in returns here.
                        if (prefString) {
                            isLoggedIn = true;
                            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                            intent.putExtra("itemPosition", 0);
                            intent.putExtra("from", "city");
                            startActivity(intent);
                            finish();
                        } else {
                            isLoggedIn = false;
                            // "EVOLOK_SSO_USE" defaults to "no", which selects the in-app SignIn
                            // screen. Any other value opens EvolokSignIn with the model's
                            // login-skip flag and a visible back button.
                            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                                intent.putExtra("from", "FROM_SETTINGS");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), EvolokSignIn.class);
                                intent.putExtra("from", "initial");
                                intent.putExtra("isSkipEnable",userJsonModel.getLoginSkip());
                                intent.putExtra("isBackButtonVisible","yes");
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                            }
                        }
                    }
                    /********************************** Check Login Screen is available or not end*********************************************/
                    else {
                        // With no login screen in the journey, the user goes straight to the home
                        // page at position 0 with "from" set to "city".
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        finish();
                    }
                    // Runs on every branch once the count passes. It marks the topic step as done,
                    // so "is_front_topics_selected" becomes "yes" even when the user is sent to
                    // sign in.
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    SharedPrefManager.write("is_front_topics_selected", "yes");
                } else {
                    Toast.makeText(CustomizeFrontActivity.this, "Please Select minimum 4 interests", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same gate, analytics and routing as the save button, with one difference: the SSO branch
        // opens EvolokSignUp instead of EvolokSignIn and plays no transition of its own before the
        // shared one below.
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skipping still requires nine or more followed keys, the same as continuing.
                int giveCityCount = selectedTopics.size() - 5;

                if (giveCityCount >= 4) {
                    try {
                        if (Util.DeviceType(getApplicationContext())) {
                            deviceType = "Tablet";
                        }


                        MoEngageTab.setMoEngageTapThreeAttribute(
                                getApplicationContext(),
                                "User_Journey_interests",
                                "Platform", "Android",
                                "Device_type", deviceType,
                                "City_Count", String.valueOf(giveCityCount)
                        );

                        Util.sendEventGAFirebaseThreeAttribute(
                                "User_Journey_interests",
                                "Platform", "Android",
                                "Device_type", deviceType,
                                "City_Count", String.valueOf(giveCityCount)

                        );
                    } catch (Exception ee) {

                    }
                    /********************************** Check Login Screen is available or not *********************************************/
                    if (userJsonModel.getLoginScreen().equalsIgnoreCase("YES")) {

                        /******************************** Check User is logged in or not *****************************/
                        SharedPreferences sharedpreferencesForLogin = getSharedPreferences("login_credential", MODE_PRIVATE);
                        boolean prefString = sharedpreferencesForLogin.getBoolean("isConnected", false);


                        if (prefString) {
                            isLoggedIn = true;
                            Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                            intent.putExtra("itemPosition", 0);
                            intent.putExtra("from", "city");
                            startActivity(intent);
                            finish();
                        } else {
                            isLoggedIn = false;
                            if (SharedPrefManager.read("EVOLOK_SSO_USE", "no").equalsIgnoreCase("no")) {
                                Intent intent = new Intent(getApplicationContext(), SignIn.class);
                                intent.putExtra("from", "FROM_SETTINGS");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), EvolokSignUp.class);
                                intent.putExtra("from", "initial");
                                intent.putExtra("isSkipEnable",userJsonModel.getLoginSkip());
                                intent.putExtra("isBackButtonVisible","yes");
                                startActivity(intent);
                            }
                        }
                    }
                    /********************************** Check Login Screen is available or not end*********************************************/
                    else {
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                        intent.putExtra("itemPosition", 0);
                        intent.putExtra("from", "city");
                        startActivity(intent);
                        finish();
                    }
                    overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                    SharedPrefManager.write("is_front_topics_selected", "yes");
                } else {
                    Toast.makeText(CustomizeFrontActivity.this, "Please Select minimum 4 interest", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Handles back on key release and returns true so the event is consumed; every other key goes
     * to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            // Same exit as the back row: finish, slide transition, and
            // BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK set to true.
            BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Moves a key between the followed and unfollowed lists, then persists both as
     * comma-terminated strings. Adding an already followed key, or removing one not followed,
     * leaves the lists unchanged but still rewrites both preferences.
     */
    void saveOrRemoveTopics(String selectedCategory, boolean isSelected) {
        try {
            String sectionInSelectedCat = findSection(selectedCategory);
            if (sectionInSelectedCat != null) {
                sectionInSelectedCat = sectionInSelectedCat.substring(0, 1).toUpperCase() + sectionInSelectedCat.substring(1);
            }

            if (isSelected) {
                // The contains check keeps this method from adding a key to selectedTopics twice.
                if (!selectedTopics.contains(selectedCategory)) {
                    selectedTopics.add(selectedCategory);

                    unSelectedTopics.remove(selectedCategory);
                }
            } else {
                if (selectedTopics.contains(selectedCategory)) {
                    selectedTopics.remove(selectedCategory);

                    unSelectedTopics.add(selectedCategory);
                }
            }
            StringBuilder selTopics = new StringBuilder();


            // Builds the stored form; e.g. ["news","city"] becomes "news,city,". The trailing
            // comma is dropped again by split when setDefaultBeahviour reloads it.
            for (int i = 0; i < selectedTopics.size(); i++) {


                selTopics.append(selectedTopics.get(i));
                selTopics.append(",");
            }


            SharedPrefManager.write("user_categories_follow", "");
            SharedPrefManager.write("user_categories_follow", selTopics.toString());

            StringBuilder unSelTopics = new StringBuilder();

            for (int j = 0; j < unSelectedTopics.size(); j++) {


                unSelTopics.append(unSelectedTopics.get(j));
                unSelTopics.append(",");
            }

            SharedPrefManager.write("user_categories_unfollow", "");
            SharedPrefManager.write("user_categories_unfollow", unSelTopics.toString());

        } catch (Exception e) {

        }
    }


    /**
     * Holds the views of one grid cell from item_city_selection: the label, the state icon, the
     * clickable row, and the bordered box whose background shows selection.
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
     * Shows addCustomHomeList with a single view type. onCreateViewHolder would return null for
     * any other type, but getItemViewType always returns VIEW_TYPE_ITEM.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(CustomizeFrontActivity.this);

            if (viewType == VIEW_TYPE_ITEM) {
                View v1 = inflater.inflate(R.layout.item_city_selection, parent, false);
                holder = new UserViewHolder(v1);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UserViewHolder) {

                CategoriesBean categoriesBean = addCustomHomeList.get(position);

                UserViewHolder userViewHolder = (UserViewHolder) holder;
                // Beans whose on/off key is "city" are labelled "City"; all others show their
                // category name.
                if (categoriesBean.getOnOff().equalsIgnoreCase("city")) {
                    userViewHolder.cityName.setText("City");
                } else {
                    userViewHolder.cityName.setText(categoriesBean.getsCategory());
                }

                //isFollowingCategory check
                for (String curCat : selectedTopics) {
                    // Each followed key is checked in turn, ignoring case. A key that does not
                    // match sets the unselected style; the first matching key sets the selected
                    // style and stops the loop, so a match overrides any earlier unselected
                    // styling.
                    if (categoriesBean.getOnOff().equalsIgnoreCase(curCat)) {
                        userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                        userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                        userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                        userViewHolder.iconView.setColorFilter(CustomizeFrontActivity.this.getResources().getColor(R.color.red));
                        break;
                    } else {
                        userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                        userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                        userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                        userViewHolder.iconView.setColorFilter(CustomizeFrontActivity.this.getResources().getColor(R.color.grey_topics));
                    }
                }

                // The position is stored as a tag on every bind, so after recycling the click
                // handler resolves the bean at the cell's current position.
                userViewHolder.row.setTag(position);

                userViewHolder.row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads back the position tag set during binding; the row view is cast to
                        // LinearLayout to get it.
                        int pos = (int) ((LinearLayout) v).getTag();
                        CategoriesBean categoriesBean = addCustomHomeList.get(pos);
                        String selectedCategory = categoriesBean.getOnOff();

                        // Toggles by current membership: a followed key is removed and the cell is
                        // restyled as unselected, otherwise the key is added and the cell is
                        // styled as selected.
                        if (selectedTopics.contains(selectedCategory)) {
                            saveOrRemoveTopics(selectedCategory, false);
                            userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                            userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                            userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                        } else {
                            saveOrRemoveTopics(selectedCategory, true);
                            userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                            userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                            userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, not customHomeList, so only categories allowed by
            // "PREF_CUSTOMIZE_TOPICS" get a cell.
            int size = addCustomHomeList.size();
            return size;
        }

        @Override
        public int getItemViewType(int pos) {
            int type = VIEW_TYPE_ITEM;

            return type;
        }


    }


}
