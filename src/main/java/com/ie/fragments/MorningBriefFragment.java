/*
 * Shows one category's stories as vertical pages, drawing them from the local database first and
 * fetching again over the network when the cache is empty or due. onCreateView reads the
 * arguments, builds the swipe-hint animation and both listeners, then calls setData. setData calls
 * setPager directly, or getJsonData, whose parse callback calls setPager. setPager replaces
 * storyList and the adapter together, so the page listener indexes the list the pager shows. The
 * isVisible flag from setUserVisibleHint gates premium impressions and the premium popup, and
 * SharedPrefManager flags decide whether the hint and popup appear.
 */
package com.ie.fragments;

import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ie.adapter.MorningBriefAdapter;
import com.ie.bean.ItemModelStory;
import com.ie.parser.JsonParser;
import com.ie.utility.CustomVerticalViewPager;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;
import java.util.List;

public class MorningBriefFragment extends Fragment {
    /**
     * Set by setUserVisibleHint; setPager sends premium impressions and opens the popup only while
     * it is true.
     */
    boolean isVisible=false;
    /**
     * Captured in onCreateView and used as the context for analytics, dialogs and toasts; it is
     * null before then.
     */
    private Activity mActivity=null;
    private CustomVerticalViewPager viewPager;
    /**
     * Starts empty so the page listener and visibility handler have a list to read before any data
     * loads; setPager replaces it with the database result.
     */
    private List<ItemModelStory> storyList=new ArrayList<>();
    private ProgressBar progressBar;
    private RelativeLayout swipeUpLayout;
    /**
     * Built in onCreateView but started from setUserVisibleHint, which can be called before the
     * view exists.
     */
    private TranslateAnimation tAnimation;
    private String category="";
    private String url="";
    private int position=0;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Not attached here; the fragment manager adds the returned view to container.
        View view = inflater.inflate(R.layout.fragment_morningbreif,container,false);
        mActivity=getActivity();
        Bundle bundle=this.getArguments();
        // Arguments are optional; without them position, url and category keep their initial
        // values.
        if(bundle!=null)
        {

            position=bundle.getInt("position");
            url=bundle.getString("url");
            category=bundle.getString("category");
        }
        swipeUpLayout = (RelativeLayout) view.findViewById(R.id.swipeUpLayout);
        // Swipe-up hint: slides the pager up once and reveals the hint layout
        tAnimation = new TranslateAnimation(0,0,0,-180);
        // The four-float constructor moves the pager 180 pixels up over one second, played once;
        // fill-after holds it at that offset until clearAnimation runs.
        tAnimation.setDuration(1000);
        tAnimation.setRepeatCount(0);
        tAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        tAnimation.setFillAfter(true);
        tAnimation.setAnimationListener(new Animation.AnimationListener()
        {

            @Override
            public void onAnimationStart(Animation animation)
            {
                // The hint appears as the slide starts; only the pager's touch listener hides it
                // again.
                swipeUpLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
            }
        });


        viewPager=(CustomVerticalViewPager)view.findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                try {
                    // Pages are reported one-based: selecting index 1 sends "Page Swipe 2" with
                    // that story's id.
                    Util.getInstance().sendScreensGAFirebase(mActivity,"Top Nav","Daily Brief","Page Swipe " + Integer.toString(i + 1),storyList.get(i).getStoryId());
                    // Premium is matched case-insensitively against "yes"; a null flag counts as
                    // not premium.
                    if(storyList.get(i).getIsPremium()!=null&&storyList.get(i).getIsPremium().equalsIgnoreCase("yes")) {
                        Util.getInstance().firebasePremiumContent(mActivity, "Top Nav Daily Brief", "Story Impression");
                        MoEngageTab.setMoEngageTapOneAttribute(mActivity,"PREMIUM_CONTENT","Story Impression","Top_Menu Daily Brief");
                        // Reading with the default "no" means the popup keeps showing until that
                        // preference holds some other value.
                        if(SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                            Util.showPremiumDialog(mActivity, storyList, i);
                    }
                }
                catch (Exception e)
                {

                }



            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // First touch hides the swipe hint and stops it from showing again
        viewPager.setOnTouchListener(
                (v, event) ->
                {
                    swipeUpLayout.setVisibility(View.GONE);
                    try {
                        // clearAnimation drops the fill-after offset, so the pager returns to its
                        // laid-out position.
                        if (viewPager != null)
                            viewPager.clearAnimation();
                    } catch (Exception e) {
                    }
                    SharedPrefManager.write("show_brief_slide", "no");
                    // Returning false leaves the touch unconsumed, so the pager still receives it
                    // and can swipe.
                    return false;
                }
        );

        progressBar=(ProgressBar)view.findViewById(R.id.progressBar);
        // Multiplies the spinner's indeterminate drawable with a fixed color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);
        // Runs last because setData can reach setPager and getJsonData, which use viewPager and
        // progressBar.
        setData();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // The default "yes" plays the slide hint each time the fragment becomes visible, until
            // the first touch stores "no".
            if(SharedPrefManager.read("show_brief_slide","yes").equalsIgnoreCase("yes"))
            {
                try
                {
                    // If this hint arrives before onCreateView, viewPager is still null and no
                    // animation starts.
                    if(viewPager!=null)
                        viewPager.startAnimation(tAnimation);
                }
                catch (Exception e)
                {

                }
            }

            try
            {

                // Set before the premium checks so a later setPager call also treats the page as
                // showing.
                isVisible = true;

                if(storyList!=null && ! storyList.isEmpty())
                    if(storyList.get(0).getIsPremium()!=null&&storyList.get(0).getIsPremium().equalsIgnoreCase("yes"))
                        if(SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                        Util.showPremiumDialog(mActivity,storyList,0);


                if(isVisible && storyList.get(0).getIsPremium()!=null&&storyList.get(0).getIsPremium().equalsIgnoreCase("yes")) {
                    Util.getInstance().firebasePremiumContent(mActivity, "Top Nav Daily Brief", "Story Impression");
                    MoEngageTab.setMoEngageTapOneAttribute(mActivity,"PREMIUM_CONTENT","Story Impression","Top_Menu Daily Brief");

                    if(isVisible && SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                        Util.showPremiumDialog(mActivity, storyList, 0);
                }

            }
            catch (Exception e)
            {

            }
        }
        else {

            // While hidden, setPager skips premium tracking until the next visible hint.
            isVisible = false;

        }


    }
    public void showCustomToast() {
        // setData calls this when a fetch is needed but checkConnection reports no connection.
        ShareContent.showNoInternet(mActivity);
    }


    // Shows cached stories, then refreshes from the network when the cache is empty or stale
    private void setData()
    {
        try
        {
            // Each check runs a fresh query; the pager itself is filled from retriveAll, a
            // different query.
            if(IEApplication.db.retriveAllWithoutPodcast(category).size()>0)
            setPager();

            // A non-empty cache is fetched again only when checkCategoryInterval returns true; an
            // empty cache is always fetched when connected. Example: ten cached stories with the
            // interval not due show in the pager and no request is made.
            if(IEApplication.db.retriveAllWithoutPodcast(category).size()>0&&IEApplication.db.checkCategoryInterval(category))
            {
                if(new WaitForInternetCallback(mActivity).checkConnection())
                    getJsonData(category,url);
                else showCustomToast();

            }
            else if(IEApplication.db.retriveAllWithoutPodcast(category).size()<=0)
            {
                if(new WaitForInternetCallback(mActivity).checkConnection())
                    getJsonData(category,url);
                else showCustomToast();

            }


        }
        catch (Exception e)
        {

        }
    }

    private void getJsonData(String category,String  url)
    {
        try
        {
            // Stays visible until the parse callback hides it.
            progressBar.setVisibility(View.VISIBLE);



            // The callback does not use czoneList's contents; on success setPager reloads stories
            // from the database. A failed or null result leaves the pager as it was.
            JsonParser.parseN((status, czoneList) -> {

                progressBar.setVisibility(View.GONE);
                if(status && czoneList!=null){
                    setPager();
                }

            },category,url);
        }
        catch (Exception e)
        {
            // If starting the parse throws, the callback never runs, so the spinner is hidden here
            // instead.
            progressBar.setVisibility(View.GONE);
            e.printStackTrace();
        }


    }

    /**
     * Builds a short, centered toast from a custom layout with the message set on its text view;
     * any context that supplies an inflater works.
     */
    public void showCustomToast(Context ctx, String msgToShow) {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout's root parameters are ignored; the toast supplies its own.
        View layout = inflater.inflate(R.layout.bookmark_toast, null);

        TextView text = (TextView) layout.findViewById(com.comscore.R.id.text);
        text.setText(msgToShow);

        Toast toast = new Toast(ctx);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }


    private void setPager()
    {
        try
        {
            // Assigned before the adapter is set so that page-listener indices refer to the same
            // list the new adapter shows.
            storyList=IEApplication.db.retriveAll(category);

            // A null or empty result returns before setAdapter, so the pager keeps what it showed
            // before.
            if (storyList == null || storyList.isEmpty()) {
                return;
            }

            viewPager.setAdapter(new MorningBriefAdapter(mActivity,storyList));

            // Only the first story is checked here; later pages are tracked by the page listener
            // as they are selected.
            if (isVisible && storyList.get(0).getIsPremium() != null && storyList.get(0).getIsPremium().equalsIgnoreCase("yes")) {
                Util.getInstance().firebasePremiumContent(mActivity, "Top Nav Daily Brief", "Story Impression");
                MoEngageTab.setMoEngageTapOneAttribute(mActivity,"PREMIUM_CONTENT","Story Impression","Top_Menu Daily Brief");
                if(isVisible && SharedPrefManager.read("PREMIUM_POPUP_SHOWN","no").equalsIgnoreCase("no"))
                    Util.showPremiumDialog(mActivity, storyList, 0);
            }

        }
        catch (Exception e)
        {

        }

    }




}
