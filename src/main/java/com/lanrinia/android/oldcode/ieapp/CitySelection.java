/*
 * Lets the user pick up to four cities from a two-column grid and saves the picks for the home
 * feed. onCreate loads the city list from the app database, or from the saved "selected_city"
 * JSON, and UserAdapter reads and flips the selected flag on that same shared list as rows are
 * tapped. The save button walks the list, checks the count, writes the JSON, a display name and a
 * feed URL through SharedPrefManager, and reopens HomePageActivity. Every bottom-bar tab except
 * epaper, the back button and the back key all write a "pref_follow_redirection" value and finish
 * the activity.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.Locale;

public class CitySelection extends AppCompatActivity {

    /**
     * Set at the start of onCreate; the adapter inflates rows with it and the save button builds
     * its Intent from it.
     */
    private Context mContext = null;
    RecyclerView recyclerView;

    SharedPreferences sp_city, sp_count;
    LinearLayout home, yourSaves, epaper, menu, notification;
    TextView savedCount;
    TextviewRobotoRegular subHeading;
    String cat = "", url = "", from = "";
    /**
     * Shared by onCreate, the save button and UserAdapter. Each entry's selected flag is the only
     * record of the user's picks until save serialises the whole list.
     */
    ArrayList<CategoriesBean> cities = null;
    int select = 0;
    ArrayList<CategoriesBean> category = null;
    TextviewRobotoRegular bottomCatText;
    LinearLayout save, backLayout;

    /**
     * Loads categories from the database and removes the first entry whose trimmed name equals
     * "breaking" ignoring case. The break after one removal means the shifted indexes are never
     * revisited. If the database call throws, category stays the empty list assigned just before
     * it.
     */
    void getCategory() {
        try {
            category = new ArrayList<>();
            category = IEApplication.db.retriveCategory();

            for (int i = 0; i < category.size(); i++) {
                if ("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    category.remove(i);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.city_selection);

        try {

            // from stays null when the Intent carries no "from" extra.
            if (getIntent() != null) {
                from = getIntent().getStringExtra("from");
            }

            getCategory();

            notification = findViewById(R.id.notification);

            // The tab is hidden only when the stored flag reads "gone" ignoring case; a missing
            // value reads as "" and leaves it visible.
            if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone")) {
                notification.setVisibility(View.GONE);
            } else {
                notification.setVisibility(View.VISIBLE);
            }

            home = findViewById(R.id.home);
            yourSaves = findViewById(R.id.your_save);
            epaper = findViewById(R.id.epaper);
            menu = findViewById(R.id.menu);
            savedCount = findViewById(R.id.savedCount);
            subHeading = findViewById(R.id.sub_heading);
            subHeading.setText("Receive Top news and Notifications from the selected city. It can be changed anytime from profile.");

            bottomCatText = findViewById(R.id.bottomCatText);
            // The fourth tab is labelled for settings when the user is logged in and for login
            // otherwise.
            if (SharedPrefManager.read("user_login_status", false)) {
                bottomCatText.setText(getString(R.string.bottom_navigation_settings));
            } else {
                bottomCatText.setText(getString(R.string.bottom_navigation_login));
            }


            sp_city = getSharedPreferences("sp_city", MODE_PRIVATE);
            sp_count = getSharedPreferences("sp_count", MODE_PRIVATE);
                cities = IEApplication.db.retriveCities("city");
                // Once saved, the grid shows the "selected_city" JSON. The save button writes that
                // JSON with each city's selected flag, so earlier picks come back highlighted.
                if (!SharedPrefManager.read("selected_city", "").equals("")) {
                    cities = new Gson().fromJson(SharedPrefManager.read("selected_city", ""), new TypeToken<ArrayList<CategoriesBean>>() {
                    }.getType());
                }
                // Drops entries named "Mumbai Confidential" (ignoring case) from whichever list
                // was loaded, before the adapter is built over it.
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getsCategory().equalsIgnoreCase("Mumbai Confidential")) {
                        cities.remove(i);
                    }
                }

            backLayout = findViewById(R.id.backLayout);
            // Unlike the tabs, this writes an empty redirection value, and it sets
            // BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK after finishing.
            backLayout.setOnClickListener((View v) -> {
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            });

            // Each tab stores its target name ("home", "bookmark", "notification" or "settings")
            // and finishes; this screen never starts the target itself.
            home.setOnClickListener((View v) -> {
                SharedPrefManager.write("pref_follow_redirection", "home");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            // Opens the e-paper without finishing this screen; any exception from it is swallowed.
            epaper.setOnClickListener((View v) -> {
                try {

                    ShareContent.ePaper(CitySelection.this);
                } catch (Exception e) {

                }
            });

            yourSaves.setOnClickListener((View v) -> {
                SharedPrefManager.write("pref_follow_redirection", "bookmark");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            notification.setOnClickListener((View v) -> {
                SharedPrefManager.write("pref_follow_redirection", "notification");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });

            menu.setOnClickListener((View v) -> {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            });


            save = findViewById(R.id.save);
            save.setOnClickListener((View v) -> {

                // stringBuffer joins the chosen names with "_" for the stored name and the
                // profile; stringBuffer1 joins lowercased names with "," for the feed filter. With
                // Pune and Delhi selected they end as "Pune_Delhi" and "pune,delhi" once the
                // trailing separators are cut.
                StringBuffer stringBuffer = new StringBuffer();
                StringBuffer stringBuffer1 = new StringBuffer();
                int selectedCities = 0;

                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).isSelected()) {
                        selectedCities++;
                        stringBuffer.append(cities.get(i).getsCategory());
                        stringBuffer.append("_");
                        stringBuffer1.append(cities.get(i).getsCategory().toLowerCase(Locale.ROOT));
                        stringBuffer1.append(",");
                    }
                }

                // Both count checks run before anything is written, so a rejected selection leaves
                // the stored prefs as they were; five picks shows the maximum toast and returns.
                if (selectedCities > 4) {
                    Toast.makeText(CitySelection.this,"You can select maximum of 4 cities",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedCities == 0) {
                    Toast.makeText(CitySelection.this,"Please select atleast one city",Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    // The whole list, unselected entries included, is stored so the next onCreate
                    // restores every flag.
                    SharedPrefManager.write("selected_city", new Gson().toJson(cities));
                    // At least one city passed the checks, so each buffer ends with exactly one
                    // separator to strip here.
                    stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                    stringBuffer1.deleteCharAt(stringBuffer1.length() - 1);
                    SharedPrefManager.write("city_name", stringBuffer.toString());

                    // The lowercased comma list becomes the city filter parameter, for example
                    // "...filter[city]=pune,delhi".
                    SharedPrefManager.write("city_url", "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=" + stringBuffer1.toString());

                    Util.userProfileCityProperty(CitySelection.this, stringBuffer.toString());
                    // Clears the database rows kept under "city" before HomePageActivity is opened
                    // at item position 0 with from set to "city".
                    IEApplication.db.deleteRowHome("city");
                    Intent openMainActivity = new Intent(mContext, HomePageActivity.class);
                    // If HomePageActivity is already in the task, CLEAR_TOP finishes the
                    // activities above it, this screen included.
                    openMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    openMainActivity.putExtra("itemPosition", 0);
                    openMainActivity.putExtra("from", "city");
                    startActivity(openMainActivity);
                    overridePendingTransition(0, 0);
                    Toast.makeText(mContext, "Your city has been updated. You can change it from the settings tab.", Toast.LENGTH_LONG).show();
                } catch (Exception e) {

                }
            });

            recyclerView = findViewById(R.id.recycler_view);

            GridLayoutManager grid = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(grid);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // An empty list leaves the grid with no adapter. Any exception in the setup above is
            // swallowed, so later views may stay unwired.
            if (cities.size() > 0) {
                UserAdapter adapter = new UserAdapter();
                recyclerView.setAdapter(adapter);
            }
        } catch (Exception e) {

        }

        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Customize City", null, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Binds rows straight from the activity's cities list. There is only one view type, so
     * onCreateViewHolder returns a UserViewHolder for every row.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int VIEW_TYPE_ITEM = 0;

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UserViewHolder) {
                CategoriesBean userBean = cities.get(position);
                UserViewHolder userViewHolder = (UserViewHolder) holder;

                userViewHolder.cityName.setText(userBean.getsCategory());
                // Selected rows get the selected border, red text and the tick icon; the others
                // get the plain border, grey text and the plus icon. Because views are recycled,
                // both branches must set every view.
                if (userBean.isSelected()) {
                    cat = userBean.getsCategory();
                    url = userBean.getsUrl();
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

                // The position is kept as the row's tag and read back on click, so the toggle
                // changes the entry bound to this row. A tap changes only the flag and this
                // holder's views; nothing is saved until the save button.
                userViewHolder.row.setTag(position);
                userViewHolder.row.setOnClickListener((View v) -> {
                    LinearLayout linearLayout = (LinearLayout) v;
                    if (cities.get((Integer) linearLayout.getTag()).isSelected()) {
                        userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                        userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                        userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                        cities.get((Integer) linearLayout.getTag()).setSelected(false);
                    } else {
                        userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                        userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                        cities.get((Integer) linearLayout.getTag()).setSelected(true);
                        userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                    }
                });

            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_selection, parent, false);
                viewHolder = new UserViewHolder(view);
            }
            return viewHolder;
        }
    }


    /**
     * Holds the four views of item_city_selection so binding needs no lookups.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView cityName;
        LinearLayout row;
        ImageView iconView;
        RelativeLayout textBorderBox;

        public UserViewHolder(View itemView) {
            super(itemView);
            cityName = itemView.findViewById(R.id.city_name);
            row = itemView.findViewById(R.id.row);
            iconView = itemView.findViewById(R.id.icon);
            textBorderBox = itemView.findViewById(R.id.text_border_box);
        }
    }

    /**
     * Hardware back acts like the back button: it clears the redirection key, finishes, sets the
     * BaseActivity flag, then passes the event to the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }

        return super.onKeyUp(keyCode, event);
    }
}
