/*
 * Lets the user pick up to four cities from a two-column grid, stores the choice in shared
 * preferences and then returns to HomePageActivity. onCreate reads the city list from
 * IEApplication.db, replaces it with the JSON selection saved earlier when one exists, and hands
 * it to UserAdapter, which draws each entry and flips its selected flag on tap. The cities list is
 * the shared state: the adapter changes the flags in place and onSaveClick reads them back. The
 * back and bottom-bar handlers write a redirection value under pref_follow_redirection and finish
 * this screen.
 */
package activity.ie.com.ieapp;

import android.content.Context;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ie.bean.CategoriesBean;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.Locale;

public class CitySelection extends AppCompatActivity {

    RecyclerView recyclerView;
    LinearLayout save;

    LinearLayout home,epaper,yourSaves,notification,menu,backLayout;
    TextviewRobotoRegular subHeading,bottomCatText;
    TextView savedCount;

    SharedPreferences cityPrefs;
    SharedPreferences countPrefs;

    private Context mContext = null;

    String cat="";
    String url="";
    String from = "";

    /**
     * Shared between the adapter and onSaveClick; each item's selected flag is the only record of
     * the current choice until it is saved.
     */
    ArrayList<CategoriesBean> cities = null;

    int select=0;
    ArrayList<CategoriesBean> category = null;

    /**
     * Fills category from the database and removes the first entry whose trimmed name equals
     * "breaking", ignoring case. The loop breaks right after the removal, so the index shift
     * caused by remove never skips an element. If the database call throws, category is left as
     * the empty list created just before it.
     */
    void getCategory(){
        try {
            category = new ArrayList<CategoriesBean>();

            category = IEApplication.db.retriveCategory();

            for(int i=0;i<category.size();i++){

                if("breaking".equalsIgnoreCase(category.get(i).getsCategory().trim())) {
                    category.remove(i);
                    break;
                }
            }

        }catch (Exception ex){

        }
    }


    /**
     * Writes an empty redirection value, where the bottom-bar handlers write a destination name,
     * then finishes with the slide animation and sets BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK.
     */
    public void onBackClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
    }
    /**
     * Each bottom-bar handler stores its destination name under pref_follow_redirection before
     * finishing; onEpaperClick alone opens the e-paper through ShareContent, keeps this screen
     * open and ignores any exception.
     */
    public void onHomeClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "home");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }


    public void onEpaperClick(View v) {
        try {
            ShareContent.ePaper(CitySelection.this);
        } catch (Exception e) {}
    }
    public void onYourSavesClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "bookmark");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
    public void onNotificationClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "notification");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }
    public void onMenuClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "settings");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }








    /**
     * Walks cities once, joining selected names with "_" and their Locale.ROOT lower-case forms
     * with ",". With Pune and Delhi selected, cityName becomes "Pune_Delhi_" and cityParam becomes
     * "pune,delhi," before the trailing separators are dropped.
     */
    public void onSaveClick(View v) {

        StringBuffer cityName = new StringBuffer();
        StringBuffer cityParam = new StringBuffer();
        int count = 0;

        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).isSelected()) {
                cityName.append(cities.get(i).getsCategory());
                cityName.append("_");
                cityParam.append(cities.get(i).getsCategory().toLowerCase(Locale.ROOT));
                cityParam.append(",");
                count++;
            }
        }

        // The count is checked before anything is written, so a selection of zero, or of five or
        // more, leaves every stored value untouched and the screen stays open.
        if(count > 4) {
            Toast.makeText(this, "You can select maximum of 4 cities", Toast.LENGTH_SHORT).show();
            return;
        } else if(count == 0) {
            Toast.makeText(this, "Please select atleast one city", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The whole list is serialised, unselected entries included, so that onCreate can
            // restore the state of every tile on the next visit.
            String jsonText = new Gson().toJson(cities);
            SharedPrefManager.write("selected_city", jsonText);

            // drop the trailing separators
            cityName.deleteCharAt(cityName.length()-1);
            // A count of at least one guarantees that each buffer ends in a separator, so
            // length()-1 is never negative here.
            cityParam.deleteCharAt(cityParam.length()-1);

            // cityParam becomes the filter[city] value exactly as built; the example gives a URL
            // ending in filter[city]=pune,delhi.
            String url = "https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]="+cityParam.toString();
            SharedPrefManager.write("city_name", cityName.toString());
            SharedPrefManager.write("city_url", url);
            // The profile property gets the joined list of selected city names built above.
            Util.userProfileCityProperty(CitySelection.this,cityName.toString());

            // Removes the database's home row keyed "city" before the home screen is brought back.
            IEApplication.db.deleteRowHome("city");


            // If HomePageActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes every
            // activity above it, this one included; the extras request item position 0 and mark
            // the source as "city".
            Intent homePage = new Intent(mContext,HomePageActivity.class);
            homePage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homePage.putExtra("itemPosition",0);
            homePage.putExtra("from","city");
            mContext.startActivity(homePage);
            // Passing 0 for both animations switches screens without a transition.
            overridePendingTransition(0,0);

            Toast.makeText(mContext,"Your city has been updated. You can change it from the settings tab.",Toast.LENGTH_LONG).show();


        } catch (Exception exp) {

        }
    }

    /**
     * Sets the screen up in a fixed order: layout, intent extra, bottom bar, city list, click
     * handlers, grid. Every step after setContentView shares one try block, so an exception at any
     * step skips all later steps, including the listener wiring and the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mContext = this;

        getWindow();
        setContentView(R.layout.city_selection);
        try {
            if (getIntent() != null) {
                // getStringExtra returns null when the launching intent has no "from" extra, so
                // from may be null after this.
                from = getIntent().getStringExtra("from");
            }
            getCategory();

            notification= (LinearLayout) findViewById(R.id.notification);
            String visibility = SharedPrefManager.read("isNotificationVisible", "");
            // The empty default means that a missing key keeps the notification tab visible; only
            // "gone", in any letter case, hides it.
            if (visibility.equalsIgnoreCase("gone")) {
                notification.setVisibility(View.GONE);
            } else {
                notification.setVisibility(View.VISIBLE);
            }

            home= (LinearLayout) findViewById(R.id.home);
            yourSaves= (LinearLayout) findViewById(R.id.your_save);
            epaper= (LinearLayout) findViewById(R.id.epaper);
            menu= (LinearLayout) findViewById(R.id.menu);

            savedCount = (TextView) findViewById(R.id.savedCount);

            subHeading= (TextviewRobotoRegular) findViewById(R.id.sub_heading);
            subHeading.setText("Receive Top news and Notifications from the selected city. It can be changed anytime from profile.");

            bottomCatText= (TextviewRobotoRegular) findViewById(R.id.bottomCatText);
            // Logged-in users see the settings label on the last bottom tab, and everyone else
            // sees the login label.
            if (SharedPrefManager.read("user_login_status", false)) {
                bottomCatText.setText(getString(R.string.bottom_navigation_settings));
            }else {
                bottomCatText.setText(getString(R.string.bottom_navigation_login));
            }

            cityPrefs = getSharedPreferences("sp_city", 0);
            countPrefs = getSharedPreferences("sp_count", 0);


            // This database list is kept only when no selection has been saved yet.
            cities = IEApplication.db.retriveCities("city");

            // a saved selection, if there is one, replaces the list read from the database
            String selectedCity = SharedPrefManager.read("selected_city", "");
            Gson gson = new Gson();
            // A non-empty value is the JSON written by onSaveClick, parsed back with a TypeToken
            // so that each element is a CategoriesBean carrying its saved selected flag.
            if (!"".equals(selectedCity)) {
                cities = gson.fromJson(selectedCity,
                        new TypeToken<ArrayList<CategoriesBean>>() {}.getType());
            }

            // Entries whose name matches the one in the check, ignoring case, are dropped, whether
            // the list came from the database or was restored.
            for(int i=0;i<cities.size();i++){
                if(cities.get(i).getsCategory().equalsIgnoreCase("Mumbai Confidential")){
                    cities.remove(i);
                }
            }


            backLayout = (LinearLayout) findViewById(R.id.backLayout);
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick(v);
                }
            });

            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onHomeClick(v);
                }
            });


            epaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onEpaperClick(v);
                }
            });
            yourSaves.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onYourSavesClick(v);
                }
            });


            notification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNotificationClick(v);
                }
            });


            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMenuClick(v);
                }
            });

            save = (LinearLayout) findViewById(R.id.save);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSaveClick(v);
                }
            });


            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

            // Two columns per row; the adapter is attached only when at least one city remains, so
            // an empty list leaves the grid with no adapter.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (cities.size() > 0) {
                UserAdapter adapter = new UserAdapter();
                recyclerView.setAdapter(adapter);
            }


        }catch (Exception ex){

        }

        try {
            // Analytics run in their own try block, so the screen view is still reported even if
            // setup above threw.
            Util.getInstance().sendScreensGAFirebase(mContext, "Customize City", null, null, null);
        } catch (Exception e) { }
    }

    /**
     * Releasing the back key does what onBackClick does: it writes an empty redirection value,
     * finishes with the slide animation and sets the resume flag.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();

            overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            }catch (Exception e){}
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Caches the views of one inflated item_city_selection row so that binding and clicks need no
     * further lookups.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;
        LinearLayout row;
        RelativeLayout textBorderBox;
        ImageView iconView;

        public UserViewHolder(View view) {
            super(view);
            cityName = (TextView) view.findViewById(R.id.city_name);
            row = (LinearLayout) view.findViewById(R.id.row);

            iconView = (ImageView) view.findViewById(R.id.icon);
            textBorderBox = (RelativeLayout) view.findViewById(R.id.text_border_box);
        }
    }

    /**
     * Reads the activity's cities list directly, so getItemCount and each bind see the current
     * list and its flags.
     */
    class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int VIEW_TYPE_ITEM=0;
        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_ITEM;
        }

        /**
         * The row's tag holds the position set in onBindViewHolder and picks the entry to toggle.
         * The flag flips and the same views are repainted as a bind would, without notifying the
         * adapter; no limit is enforced here, so more than four can be ticked until onSaveClick
         * rejects them.
         */
        public void onRowClick(UserViewHolder holder,View view){
            LinearLayout toast =(LinearLayout) view;



            if(cities.get((Integer)toast.getTag()).isSelected()) {
                holder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                holder.cityName.setTextColor(Color.parseColor("#444444"));
                holder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                cities.get((Integer)toast.getTag()).setSelected(false);
            }
            else {
                holder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                holder.cityName.setTextColor(Color.parseColor("#FF0000"));
                cities.get((Integer)toast.getTag()).setSelected(true);
                holder.iconView.setBackgroundResource(R.drawable.small_icon_right);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof UserViewHolder) {
                final CategoriesBean categoryBean = cities.get(position);
                final UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.cityName.setText(categoryBean.getsCategory());

                // Each selected row that is bound copies its name and URL into the activity fields
                // cat and url, so these hold the most recently bound selected row.
                if(categoryBean.isSelected()) {
                    cat = categoryBean.getsCategory();
                    url = categoryBean.getsUrl();
                    userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_selected);
                    userViewHolder.cityName.setTextColor(Color.parseColor("#FF0000"));
                    userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_right);
                    userViewHolder.iconView.setColorFilter(getResources().getColor(R.color.red));
                }else{
                    userViewHolder.textBorderBox.setBackgroundResource(R.drawable.rounded_border_unselected);
                    userViewHolder.cityName.setTextColor(Color.parseColor("#444444"));
                    userViewHolder.iconView.setBackgroundResource(R.drawable.small_icon_plus);
                    userViewHolder.iconView.setColorFilter(getResources().getColor(R.color.grey_topics));
                }

                // The tag and the listener are set on every bind, so a recycled row always points
                // at its current position.
                userViewHolder.row.setTag(position);

                userViewHolder.row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRowClick(userViewHolder,view);
                    }
                });
            }




        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType only ever returns VIEW_TYPE_ITEM, so the null branch is never taken.
            if (viewType == VIEW_TYPE_ITEM) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_city_selection, parent, false);
                return new UserViewHolder(view);
            }

            return null;
        }
    }
}
