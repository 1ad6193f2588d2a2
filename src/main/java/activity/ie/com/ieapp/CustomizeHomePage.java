/*
 * Shows a screen of toggle chips that lets the user choose which topics appear on their front
 * page, and stores the choices as comma-joined preference strings. On creation, getIds loads
 * preferences and views, then setDefaultBeahviour reads the followed, unfollowed and available
 * topic lists. It then pulls the custom_home categories from the local database and builds a chip
 * for each category whose on/off key matches an available topic. Tapping a chip calls
 * saveOrRemoveTopics, which updates the two in-memory lists and rewrites both preference strings.
 * Back, by the layout or the key, closes the screen without animation and sets a static flag on
 * BaseActivity.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.ie.bean.CategoriesBean;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomizeHomePage extends AppCompatActivity {
    private Context mContext = null;
    private ChipGroup topicGroup;
    /**
     * Followed topic keys, kept in the spelling read from preferences and rewritten to
     * user_categories_follow after every chip change.
     */
    private List<String> selectedTopics;
    private List<String> unSelectedTopics;
    /**
     * Available topic keys from PREF_CUSTOMIZE_TOPICS. Each chip's tag is an index into this list,
     * so the list must not be reordered while chips are shown.
     */
    private List<String> customise_home_feedTopics;
    LinearLayout backLayout;
    SharedPreferences sp_city, sp_count, sharedPreferencesParsing;
    String from = "";

    /**
     * Categories from the database, set in setDefaultBeahviour and read by findSection for display
     * names.
     */
    ArrayList<CategoriesBean> customHomeList = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = CustomizeHomePage.this;
        getWindow();
        setContentView(R.layout.custom_category_selection);

        // getIds must run first because it sets sharedPreferencesParsing and topicGroup, which
        // setDefaultBeahviour uses straight away.
        getIds();
        setDefaultBeahviour();
        // Any exception from the analytics call is caught and ignored.
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Customize Topics", null, null, null);
        } catch (Exception e) {

        }
    }

    /**
     * Returns the name of the first category equal to sectionValue ignoring case, or sectionValue
     * unchanged when none matches. If customHomeList is null, the loop throws, the catch logs it
     * and the input is returned.
     */
    private String findSection(String sectionValue) {
        String section = sectionValue;
        try {
            for (CategoriesBean model : customHomeList) {
                if (model.getsCategory().equalsIgnoreCase(sectionValue)) {
                    section = model.getsCategory();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return section;
    }

    private void getIds() {
        try {
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
            if (getIntent() != null)
                from = getIntent().getStringExtra("from");
        } catch (Exception e) {
        }

        sp_city = mContext.getSharedPreferences("sp_city", Context.MODE_PRIVATE);
        sp_count = mContext.getSharedPreferences("sp_count", Context.MODE_PRIVATE);

        topicGroup = findViewById(R.id.topicGroup);
        backLayout = findViewById(R.id.backLayout);

        // Sets the static RESUME_FROM_ACTIVITY_AND_BACK flag on BaseActivity after closing;
        // onKeyUp repeats the same steps for the back key.
        backLayout.setOnClickListener(view -> {
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }
        });

    }

    private void setDefaultBeahviour() {
        selectedTopics = new ArrayList<>();
        // String.split drops trailing empty parts, so a stored "sports,city," gives [sports,
        // city], while an empty or missing value gives a single empty string.
        Collections.addAll(selectedTopics, SharedPrefManager.read("user_categories_follow", "").split(","));
        unSelectedTopics = new ArrayList<>();
        Collections.addAll(unSelectedTopics, SharedPrefManager.read("user_categories_unfollow", "").split(","));
        customise_home_feedTopics = new ArrayList<>();
        Collections.addAll(customise_home_feedTopics, sharedPreferencesParsing.getString("PREF_CUSTOMIZE_TOPICS", "").split(","));

        customHomeList = new ArrayList<>();
        // Replaces the list just created, and chip order below follows the order returned here
        // rather than the preference order.
        customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");

        topicGroup.removeAllViews();
        // A chip is made for each category and topic pair whose on/off key equals the topic
        // ignoring case. A category matching two entries gets two chips, and a category with no
        // match gets none.
        for (CategoriesBean model : customHomeList) {
            for (int i = 0; i < customise_home_feedTopics.size(); i++) {
                if (model.getOnOff().equalsIgnoreCase(customise_home_feedTopics.get(i))) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_chips, null, false);
                    Chip chip = view.findViewById(R.id.chip);
                    // the tag holds the topic's index in customise_home_feedTopics
                    chip.setTag(i);
                    //Name showing in the list in customize.....
                    if (model.getOnOff().equalsIgnoreCase("city")) {
                        String city = "City";
                        chip.setText(city);
                    } else {
                        chip.setText(model.getsCategory());
                    }
                    // A chip starts checked when the category key matches any followed topic,
                    // ignoring case.
                    for (String follow : selectedTopics) {
                        if (model.getOnOff().equalsIgnoreCase(follow)) {
                            chip.setChecked(true);
                            break;
                        }
                    }

                    chip.setOnClickListener(chipClickListener);
                    topicGroup.addView(view);

                }
            }
        }
    }

    /**
     * Chip is checkable, so isChecked already holds the state after the tap when onClick runs. The
     * topic string is read through the index stored in the tag.
     */
    private View.OnClickListener chipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Chip chip = (Chip) v;
            String topic = customise_home_feedTopics.get((int) chip.getTag());
            boolean checked = chip.isChecked();
            if (checked) {
                saveOrRemoveTopics(topic, true);
            } else {
                saveOrRemoveTopics(topic, false);
            }
        }
    };

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes without animation, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {

            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Adds or removes the topic in the in-memory lists, shows a toast naming it, then rewrites
     * both lists to preferences. Any exception stops the remaining steps without notice.
     */
    void saveOrRemoveTopics(String topic, boolean save) {
        try {
            String section = findSection(topic);
            if (section != null) {
                // Upper-cases the first letter, so sports becomes Sports. An empty section makes
                // substring throw, and the catch then skips everything below.
                section = section.substring(0, 1).toUpperCase() + section.substring(1);
            }
            if (save) {
                // contains is case-sensitive here, unlike the removal branch. A topic already
                // followed changes nothing and shows no toast, but both lists are still rewritten.
                if (!selectedTopics.contains(topic)) {
                    selectedTopics.add(topic);
                    unSelectedTopics.remove(topic);
                    Toast.makeText(CustomizeHomePage.this, section + " has been added to your front page", Toast.LENGTH_SHORT).show();
                }
            } else {
                String stored = null;
                // Finds the stored spelling ignoring case so that exact element can be removed;
                // removing city deletes a stored City.
                for (String follow : selectedTopics) {
                    if (follow.equalsIgnoreCase(topic)) {
                        stored = follow;
                        break;
                    }
                }
                if (stored != null) {
                    selectedTopics.remove(stored);
                    unSelectedTopics.add(topic);
                    Toast.makeText(CustomizeHomePage.this, section + " has been removed from your front page", Toast.LENGTH_SHORT).show();
                }
            }


            // Each entry is followed by a comma, so [sports, city] is saved as "sports,city,",
            // which the split in setDefaultBeahviour reads back as two entries.
            StringBuilder userSelectedSectionBuilder = new StringBuilder();
            for (int i = 0; i < selectedTopics.size(); i++) {
                userSelectedSectionBuilder.append(selectedTopics.get(i));
                userSelectedSectionBuilder.append(",");
            }
            SharedPrefManager.write("user_categories_follow", "");
            SharedPrefManager.write("user_categories_follow", userSelectedSectionBuilder.toString());

            StringBuilder unUserSelectedSectionBuilder = new StringBuilder();
            for (int i = 0; i < unSelectedTopics.size(); i++) {
                unUserSelectedSectionBuilder.append(unSelectedTopics.get(i));
                unUserSelectedSectionBuilder.append(",");
            }
            SharedPrefManager.write("user_categories_unfollow", "");
            SharedPrefManager.write("user_categories_unfollow", unUserSelectedSectionBuilder.toString());
        } catch (Exception e) {

        }
    }
}
