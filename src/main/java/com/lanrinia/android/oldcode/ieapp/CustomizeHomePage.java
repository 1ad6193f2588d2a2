/*
 * Shows home-page topics as chips and keeps the user's followed and unfollowed topic lists in
 * SharedPrefManager. onCreate calls getIds before setDefaultBeahviour, which reads the
 * "pref_parsing" preferences and fills the chip group that getIds looks up. A chip is made for
 * each database "custom_home" entry whose on/off key matches a name in the comma-separated
 * PREF_CUSTOMIZE_TOPICS list, and it starts checked when that key is in the follow list. A chip
 * tap calls saveOrRemoveTopics, which updates both lists in memory and rewrites both prefs.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomizeHomePage extends AppCompatActivity {

    private Context mContext = null;
    SharedPreferences sp_city, sp_count;

    SharedPreferences sharedPreferencesParsing;
    String from = "";
    LinearLayout backLayout;
    /**
     * Topic keys in stored order. Each chip's tag is an index into this list, and that is how the
     * click handler maps a chip back to its key.
     */
    private List<String> customise_home_feedTopics;
    private ChipGroup topicGroup;
    private List<String> selectedTopics;
    private List<String> unSelectedTopics;
    /**
     * Filled in setDefaultBeahviour; findSection searches it to turn a key into a display name.
     */
    ArrayList<CategoriesBean> customHomeList = null;


    /**
     * Returns the name of the first entry whose category equals parameter ignoring case, otherwise
     * parameter itself; an exception also falls back to parameter. For example, "sports" with an
     * entry "Sports" gives "Sports".
     */
    private String findSection(String parameter) {
        String bigtitle=parameter;
        try {

            for (CategoriesBean bean : customHomeList) {
                if (bean.getsCategory().equalsIgnoreCase(parameter)) {
                    bigtitle=  bean.getsCategory();
                    break; // Exit the loop once match is found
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            bigtitle=parameter;
        }


        return bigtitle;
    }

    private void getIds() {
        try {
            sharedPreferencesParsing = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
            if (getIntent() != null) {
                from = getIntent().getStringExtra("from");
            }
        } catch (Exception e) {

        }

        sp_city = mContext.getSharedPreferences("sp_city", MODE_PRIVATE);
        sp_count = mContext.getSharedPreferences("sp_count", MODE_PRIVATE);

        topicGroup = findViewById(R.id.topic_group);
        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener((View v) -> {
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
        // split drops trailing empty strings, so the trailing comma that saveOrRemoveTopics writes
        // adds no entry; an empty pref still yields one "" entry.
        Collections.addAll(selectedTopics, SharedPrefManager.read("user_categories_follow", "").split(","));
        unSelectedTopics = new ArrayList<>();
        Collections.addAll(unSelectedTopics, SharedPrefManager.read("user_categories_unfollow", "").split(","));
        customise_home_feedTopics = new ArrayList<>();
        Collections.addAll(customise_home_feedTopics, sharedPreferencesParsing.getString("PREF_CUSTOMIZE_TOPICS", "").split(","));
        customHomeList = new ArrayList<>();
        customHomeList = IEApplication.db.retriveCategoryToplinks("custom_home");
        // Removing the old chips first keeps a repeated call from duplicating them.
        topicGroup.removeAllViews();
        for (CategoriesBean customHomePage : customHomeList) {

            // Every index is checked, so a key listed twice in PREF_CUSTOMIZE_TOPICS gets two
            // chips, each tagged with its own index.
            for (int i = 0; i < customise_home_feedTopics.size(); i++) {
                if (customHomePage.getOnOff().equalsIgnoreCase(customise_home_feedTopics.get(i))) {

                    View chipItem = LayoutInflater.from(this).inflate(R.layout.item_chips, null, false);
                    Chip chip = chipItem.findViewById(R.id.chip);
                    chip.setTag(i);
                    // The "city" key is always labelled "City" instead of its category name.
                    if (customHomePage.getOnOff().equalsIgnoreCase("city")) {
                        chip.setText("City");
                    } else {
                        chip.setText(customHomePage.getsCategory());
                    }


                    // Checked state is set by an ignoring-case match against the follow list,
                    // before the click listener is attached.
                    for (String onOfItem : selectedTopics) {
                        if (customHomePage.getOnOff().equalsIgnoreCase(onOfItem)) {
                            chip.setChecked(true);
                            break;
                        }
                    }
                    chip.setOnClickListener(chipClickListener);
                    topicGroup.addView(chipItem);
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_category_selection);
        getIds();
        setDefaultBeahviour();
        try {
            Util.getInstance().sendScreensGAFirebase(mContext, "Customize Topics", null, null, null);
        } catch (Exception e) {
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            overridePendingTransition(0, 0);
            try {
                BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    private View.OnClickListener chipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The chip has already toggled when onClick runs, so checked means the user has just
            // followed the topic.
            Chip chip123 = (Chip) v;
            String topic = customise_home_feedTopics.get((Integer) chip123.getTag());
            if (chip123.isChecked()) {
                saveOrRemoveTopics(topic, true);
            } else {
                saveOrRemoveTopics(topic, false);
            }
        }
    };


    /**
     * Changes the in-memory lists and then rewrites both prefs. For example, following "sports"
     * with a follow list of [news] writes "news,sports,". The add path checks for the exact
     * spelling of the key.
     */
    void saveOrRemoveTopics(String topic, boolean add) {

        try {

            // The toast name is findSection's result with its first letter made uppercase. An
            // empty result throws at substring, and the exception is swallowed before anything is
            // saved.
            String img = findSection(topic);
            if(img!=null) {
                img = img.substring(0, 1).toUpperCase() + img.substring(1);
            }

            if (add) {
                if (!selectedTopics.contains(topic)) {
                    selectedTopics.add(topic);
                    unSelectedTopics.remove(topic);
                    Toast.makeText(this, img + " has been added to your front page", Toast.LENGTH_SHORT).show();

                }
            } else {
                // The follow entry is matched ignoring case, as for the checked state, and its
                // stored spelling is removed.
                String followed = null;
                for (String onOfItem : selectedTopics) {
                    if (onOfItem.equalsIgnoreCase(topic)) {
                        followed = onOfItem;
                        break;
                    }
                }
                if (followed != null) {
                    selectedTopics.remove(followed);
                    // The key is added to the unfollow list as tapped, with no check for an entry
                    // already there.
                    unSelectedTopics.add(topic);
                    Toast.makeText(this, img + " has been removed from your front page", Toast.LENGTH_SHORT).show();
                }
            }
            StringBuilder selectedTopic = new StringBuilder();
            for (int i = 0; i < selectedTopics.size(); i++) {
                selectedTopic.append(selectedTopics.get(i));
                selectedTopic.append(",");
            }
            // Each pref is written as every entry followed by ","; setDefaultBeahviour's split
            // removes the trailing comma when the list is read back.
            SharedPrefManager.write("user_categories_follow", "");
            SharedPrefManager.write("user_categories_follow", selectedTopic.toString());

            StringBuilder unselectedTopic = new StringBuilder();
            for (int i = 0; i < unSelectedTopics.size(); i++) {
                unselectedTopic.append(unSelectedTopics.get(i));
                unselectedTopic.append(",");
            }
            SharedPrefManager.write("user_categories_unfollow", "");
            SharedPrefManager.write("user_categories_unfollow", unselectedTopic.toString());


        } catch (Exception e) {
        }

    }
}
