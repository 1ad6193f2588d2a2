/*
 * Shows a category's stories in a vertical pager: cached rows come from the local database first,
 * and a network fetch follows when the cache is empty or its interval check passes. onCreateView
 * reads the arguments, prepares a swipe-up hint animation and the touch and page listeners, then
 * calls setData. setData calls setPager for cached rows and getJsonData when a fetch is due, and
 * getJsonData's callback calls setPager again. The isVisible flag, set by setUserVisibleHint,
 * decides whether setPager reports a premium first story and offers the premium dialog.
 */
package com.lanrinia.android.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.oldcode.adapter.MorningBriefAdapter;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.CustomVerticalViewPager;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class MorningBriefFragment extends Fragment {
    /**
     * Set by setUserVisibleHint; it gates the premium reporting and dialog in setPager, so a pager
     * filled while the tab is hidden reports nothing.
     */
    boolean isVisible=false;
    private Activity mActivity = null;
    private CustomVerticalViewPager viewPager;
    /**
     * Replaced wholesale by setPager and read by the page listener, which indexes it by the
     * selected page.
     */
    private List<ItemModelStory> List = new ArrayList<>();
    private String category = "";
    private String url = "";
    private int position = 0;
    private ProgressBar progressBar;
    private RelativeLayout swipeUpLayout;
    private TranslateAnimation tAnimation;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_morningbreif, container, false);
        mActivity = getActivity();
        Bundle b = getArguments();
        if (b != null) {
            position = b.getInt("position");
            url = b.getString("url");
            category = b.getString("category");
        }
        swipeUpLayout= view.findViewById(R.id.swipeUpLayout);

        // Moves the pager from 0 to -180 pixels vertically, which is upward, as a swipe hint;
        // setFillAfter keeps it shifted until the touch listener clears the animation.
        tAnimation = new TranslateAnimation(0, 0, 0, -180);

        tAnimation.setDuration(1000);
        tAnimation.setRepeatCount(0);
        tAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        tAnimation.setFillAfter(true);
        tAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The hint overlay is shown only when the nudge actually starts, so it stays
                // hidden if the hint never runs.
                swipeUpLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

       viewPager = view.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {

                try{
                    // Pages are zero-based, so page 0 is reported as "Page Swipe 1"; any exception
                    // here, such as an index past the list, is swallowed.
                    Util.getInstance().sendScreensGAFirebase(mActivity, "Top Nav", "Daily Brief", "Page Swipe " + (position + 1), List.get(position).getStoryId());


                    if(List.get(position).getIsPremium() != null && List.get(position).getIsPremium().equalsIgnoreCase("yes")){
                        Util.getInstance().firebasePremiumContent(mActivity,"Top Nav Daily Brief","Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity,"PREMIUM_CONTENT","Story Impression","Top_Menu Daily Brief");
                        // The dialog is offered only while the PREMIUM_POPUP_SHOWN preference
                        // still reads "no", with "no" also being the default when it is unset.
                        if(SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                            Util.showPremiumDialog(mActivity, List,position);
                    }
                }catch (Exception f){}
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

// The first touch hides the hint, undoes the shifted position and records "no" so later visibility
// changes skip the hint.
viewPager.setOnTouchListener(new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        swipeUpLayout.setVisibility(View.GONE);
        try{


        if(viewPager!=null)
            viewPager.clearAnimation();
    } catch (Exception e) {
        }
    SharedPrefManager.write("show_brief_slide", "no");

    // Returning false leaves the event unconsumed, so the pager still receives the touch and can
    // swipe.
    return false;
    }
});
        progressBar = view.findViewById(R.id.progressBar);
        // MULTIPLY tints the spinner's indeterminate drawable with the given red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        setData();


        return view;
    }
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if (visible)
        {
            // The preference defaults to "yes", so the hint plays each time the tab becomes
            // visible until a touch writes "no"; viewPager is null if this runs before
            // onCreateView.
            if(SharedPrefManager.read("show_brief_slide", "yes").equalsIgnoreCase("yes")){
                try {

                    if(viewPager!=null)
                        viewPager.startAnimation(tAnimation);
                } catch (Exception e) {
                }
            }

            try {
                // Set before the checks below and before setPager can run, so a later setPager
                // call also reports.
                isVisible = true;
                if(List!=null && !List.isEmpty() && List.get(0).getIsPremium() != null && List.get(0).getIsPremium().equalsIgnoreCase("yes")){

                    if(SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                        Util.showPremiumDialog(mActivity, List,0);

                }
                // Repeats the first-story premium check and also sends the impression events; with
                // the popup preference still "no", the dialog call is reached here as well.
                if (isVisible ) {

                   if( List.get(0).getIsPremium() != null && List.get(0).getIsPremium().equalsIgnoreCase("yes")) {
                       Util.getInstance().firebasePremiumContent(mActivity,"Top Nav Daily Brief","Story Impression");
                       MoEngageTab.setMoEngageTapOneAttribute(mActivity,"PREMIUM_CONTENT","Story Impression","Top_Menu Daily Brief");

                       if(isVisible && SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                           Util.showPremiumDialog(mActivity, List, 0);
                   }
                }
            }catch (Exception e){}}
        else
        {
            isVisible = false;
        }
    }
    private void setData() {
        try {
            // Cached rows are shown at once; the fetch below happens only if the interval check
            // says the cache is due for a refresh.
            if (IEApplication.db.retriveAllWithoutPodcast(category).size() > 0) {
                setPager();
            }

            // With cached rows and the interval not due, nothing is fetched and the cached pager
            // stands.
            if (IEApplication.db.retriveAllWithoutPodcast(category).size() > 0 && IEApplication.db.checkCategoryInterval(category)) {
                if (new WaitForInternetCallback(mActivity).checkConnection()) {
                    getJsonData(category, url);
                } else {
                    showCustomToast();
                }
            } else if (IEApplication.db.retriveAllWithoutPodcast(category).size() <= 0) {
                if (new WaitForInternetCallback(mActivity).checkConnection()) {
                    getJsonData(category, url);
                } else {
                    showCustomToast();
                }
            }

        } catch (Exception e) {
        }
    }

    public void showCustomToast() {
        ShareContent.showNoInternet(mActivity);
    }

    /**
     * Builds a toast from the bookmark_toast layout with the given text, centered on screen for
     * the short duration.
     */
    public void showCustomToast(Context context, String texts) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.bookmark_toast, null);
        TextView text = layout.findViewById(R.id.text);
        text.setText(texts);
        Toast toast = new Toast(context);
        toast.setView(layout);

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    private void getJsonData(String category, String srcFull) {
        try {
            // The spinner shows for the whole fetch and is hidden in the callback or when starting
            // the parse throws.
            progressBar.setVisibility(View.VISIBLE);
            JsonParser.parseN((status, feedModelList) -> {
                progressBar.setVisibility(View.GONE);
                // feedModelList is only checked for null; setPager reloads the rows from the
                // database instead of using it.
                if (status && feedModelList != null) {
                    setPager();
                }
            }, category, srcFull);
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    private void setPager() {
        try {
            // Uses retriveAll, not the retriveAllWithoutPodcast query that setData counts, so the
            // pager's rows can differ from the rows counted there.
            List = IEApplication.db.retriveAll(category);
            if (List != null && !List.isEmpty()) {
                // A new adapter is attached on every call, so the cached display is replaced when
                // a fetch succeeds.
                viewPager.setAdapter(new MorningBriefAdapter(mActivity,  List));
                if (isVisible ) {

                    if( List.get(0).getIsPremium() != null && List.get(0).getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity,"Top Nav Daily Brief","Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity,"PREMIUM_CONTENT","Story Impression","Top_Menu Daily Brief");

                        if(isVisible && SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                            Util.showPremiumDialog(mActivity, List, 0);
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
