/*
 * Builds a tabbed top-navigation screen: a TabLayout and ViewPager are filled from a list of
 * CategoriesBean menu entries, and each tab gets a child fragment chosen by the entry's webview
 * flag and key. The list comes from IEApplication.db when it already holds categories. Otherwise a
 * tinted progress bar stays up until getData is invoked through the
 * HomePageActivity.MenuApiCallback interface. getData adds the tabs and calls setPager, which
 * attaches the adapter, picks the first page from the launch arguments and registers a page
 * listener. That listener reports each selected section to CaptureUserData, Chartbeat and
 * MoEngage. topMenuList is shared by the adapter, the listener and the position helpers, so it
 * must be set before setPager runs.
 */
package com.lanrinia.android.oldcode.ieapp.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chartbeat.androidsdk.Tracker;
import com.google.android.material.tabs.TabLayout;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.databinding.LandingFragmentBinding;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.home.fragment.HomeFragment;
import com.lanrinia.android.home.fragment.MorningBriefFragment;
import com.lanrinia.android.home.fragment.OtherTopLinksFragment;
import com.lanrinia.android.home.fragment.PhotoFragment;
import com.lanrinia.android.home.fragment.PodcastFragment;
import com.lanrinia.android.home.fragment.VideoFragment;
import com.lanrinia.android.home.fragment.WebviewFragment;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.MoEngageTab;
import com.lanrinia.android.oldcode.utility.MyTell;

import java.util.ArrayList;

public class LandingFragment extends Fragment implements HomePageActivity.MenuApiCallback {
        private LandingFragmentBinding binding=null;
        private TabsPagerAdapter mAdapter;
        /**
         * Menu entries in tab order: index i backs tab i, pager page i and the analytics sent when
         * page i is selected. Null until getCategory or getData sets it.
         */
        ArrayList<CategoriesBean> topMenuList=null;
        /**
         * from is passed unchanged to the HomeFragment on page 0, and fromWhere picks the starting
         * page in setPager; either becomes null when the argument Bundle lacks its key, since
         * getString returns null then.
         */
        String from="";
        String fromWhere="";
        /**
         * Elapsed-realtime millis of the last MoEngage tab event; the starting 0 lets the first
         * selection through.
         */
        private long mLastClickTime = 0L;
        /**
         * categoryMain and articleSection are section names matched exactly against tab titles
         * when the screen is opened from an article detail.
         */
        String categoryMain;
        String articleSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          binding = DataBindingUtil.inflate(inflater, R.layout.fragment_landing, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before the tabs are built because setPager and the adapter use them;
        // without a Bundle, fromWhere stays "" and the first page is shown.
        Bundle bundle=getArguments();
        if (bundle!=null){
            try {
            from=bundle.getString("from");
            fromWhere=bundle.getString("fromWhere");
            categoryMain=bundle.getString("categoryMain");
            articleSection=bundle.getString("articleSection");
            }catch (Exception e){}
        }
        // With cached categories the tabs are built at once; retriveCategory only decides the
        // branch, while the tab list itself comes from retrieveTopLinksMenu.
        if (IEApplication.db.retriveCategory()!=null && IEApplication.db.retriveCategory().size()>0){
            getCategory();
            getData(topMenuList);
        }else {
            // No cache yet: the spinner is tinted red and stays visible until getData receives a
            // non-empty list.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"),
                    android.graphics.PorterDuff.Mode.MULTIPLY);
        }



    }

    private void getCategory() {
        topMenuList=new ArrayList<>();
        // The ArrayList created above is replaced at once by the database result, which may be
        // null or empty; getData then builds nothing.
        topMenuList = IEApplication.db.retrieveTopLinksMenu("toplink_topic");
    }

    @Override
    public void getData(ArrayList<CategoriesBean> menuList) {
        try{
            topMenuList=menuList;
            if (topMenuList!=null && topMenuList.size()>0){
                for (int i = 0; i < topMenuList.size(); i++) {
                    // These tabs are short-lived: setupWithViewPager in setPager clears the
                    // TabLayout and recreates one tab per adapter page.
                    binding.tabs.addTab(binding.tabs.newTab().setText(topMenuList.get(i).getsCategory()));
                }
                // Tab taps move the pager; setupWithViewPager later also links pager swipes back
                // to tab selection.
                binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        binding.pager.setCurrentItem(tab.getPosition());
                    }
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });
                setPager();
                binding.progressBar.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }






    //========================= Tabs Viewpager =====================
    private void setPager() {
        // Pages are hosted by this fragment's child fragment manager.
        mAdapter = new TabsPagerAdapter(getChildFragmentManager());
        // The starting page is chosen after setAdapter because ViewPager ignores setCurrentItem
        // while it has no adapter.
        binding.pager.setAdapter(mAdapter);


        // A fromWhere of "brief" opens the tab keyed daily-brief, and "articleDetailScreen" opens
        // the tab matching the article's section or category. Anything else, or null, opens tab 0.
        // Example: keys [home, india, daily-brief] with "brief" start on page 2.
        if (fromWhere != null) {
            if (fromWhere.equalsIgnoreCase("brief")) {
                binding.pager.setCurrentItem(getTabPosition(topMenuList));
            }else if(fromWhere.equalsIgnoreCase("articleDetailScreen")) {
                binding.pager.setCurrentItem(getCategoryPosition());
            } else {
                binding.pager.setCurrentItem(0);
            }
        } else {
            binding.pager.setCurrentItem(0);
        }


        // setupWithViewPager rebuilds the tabs from the adapter, which supplies no page titles, so
        // the loop restores each title from topMenuList.
        binding.tabs.setupWithViewPager(binding.pager);
        for (int i = 0; i < topMenuList.size(); i++)
            binding.tabs.getTabAt(i).setText(topMenuList.get(i).getsCategory());


        try {
            // MyTell is started each time the pager is set up, and a failure to start it is
            // swallowed so the tabs still work.
            requireActivity().startService(new Intent(getContext(), MyTell.class));
        } catch (Exception ignored) {
        }

        // Registered after the starting page was set, so that first selection produces no
        // analytics; only later swipes or tab taps report.
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The whole handler runs inside a try, so a bad entry or a detached fragment
                // (requireContext throws) only skips reporting for that page.
                try {
                    // Email and mobile default to "" when none have been stored.
                    SharedPreferences pref = requireContext().getSharedPreferences("login_credential", Context.MODE_PRIVATE);
                    String str_email = pref.getString("user_email", "");

                    String str_mob = pref.getString("user_mobile", "");
                    CaptureUserData.pushUaMob(requireContext(), "0", str_email, str_mob, "", "Top Nav", topMenuList.get(position).getsCategory(), topMenuList.get(position).getsUrl(), topMenuList.get(position).getsCategory(), "", "", "");
                    // trackViewSectionUrl is a static field, so the value computed here for the
                    // selected tab remains after the handler returns.
                    Constants.trackViewSectionUrl = topMenuList.get(position).getsUrl();

                    // Map feed URLs to the public section URL used for Chartbeat tracking
                    if (Constants.trackViewSectionUrl == null || Constants.trackViewSectionUrl.equalsIgnoreCase("")) {
                        Constants.trackViewSectionUrl = "https://news.example/" + topMenuList.get(position).getKey() + "/";
                    } else {
                        if (Constants.trackViewSectionUrl.startsWith("https://feeds.news.example/app-feed-2018/site/")) {
                            Constants.trackViewSectionUrl = "https://news.example/";
                        } else if (Constants.trackViewSectionUrl.startsWith("https://news.example/wp-json/wp/v3/category/")) {
                            Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/category", "section");
                        } else if (Constants.trackViewSectionUrl.startsWith("https://news.example/wp-json/wp/v3/videos/")) {
                            Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/", "");
                        } else if (Constants.trackViewSectionUrl.startsWith("https://news.example/wp-json/wp/v3/photos/")) {
                            Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/", "");
                        } else if (Constants.trackViewSectionUrl.startsWith("https://news.example/wp-json/wp/v3/podcasts/home/")) {
                            Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("wp-json/wp/v3/podcasts/home", "audio");
                        } else if (Constants.trackViewSectionUrl.contains("/?webview=true")) {
                            Constants.trackViewSectionUrl = Constants.trackViewSectionUrl.replace("?webview=true", "");
                        }
                    }

                    // Nothing goes to Chartbeat or MoEngage for an entry whose category name is
                    // null or empty.
                    if (topMenuList.get(position).getsCategory() != null && !topMenuList.get(position).getsCategory().equalsIgnoreCase("")) {
                        Tracker.trackView(requireContext(), Constants.trackViewSectionUrl, topMenuList.get(position).getsCategory());
                        Tracker.setSections(topMenuList.get(position).getsCategory());

                        // Skip the MoEngage event when pages change within two seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            // Returning here skips only the MoEngage event; the Chartbeat calls
                            // above have already run.
                            return;
                        }
                        // The timestamp moves only when an event is actually sent. Example: sent
                        // at 0 ms, then swipes at 1500 and 2500 ms; the 1500 one is dropped and
                        // the 2500 one is sent.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        MoEngageTab.sendMoEngageEventWithTwoAttribute(getContext(), "Lisiting_pages", "Section", topMenuList.get(position).getsCategory(), "Place", "Top Nav");
                    }


                } catch (Exception ignored) {

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the first entry whose key equals daily-brief ignoring case, or 0 when none does, so
     * a miss and a brief on tab 0 look the same.
     */
    private int getTabPosition(ArrayList<CategoriesBean> topMenuList) {
        for (int i = 0; i < topMenuList.size(); i++) {
            if ("daily-brief".equalsIgnoreCase(topMenuList.get(i).getKey())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * articleSection is tried first, then categoryMain if that gave 0. Example: titles [Home,
     * India, Sports], articleSection "Cricket", categoryMain "Sports" gives 2. A real match at
     * index 0 also falls through to categoryMain, and a null articleSection skips both and gives
     * 0. An exception, such as from a null title, also leaves 0.
     */
    private int getCategoryPosition() {
    int tabPostition=0;
    try{
        if(articleSection!=null){
            tabPostition=getTabArticlePosition(articleSection);
            if(tabPostition==0){
                tabPostition=getTabCategoryPosition(categoryMain);
            }
        }
    }catch (Exception e){}
        return tabPostition;
    }
    /**
     * Exact, case-sensitive title match; 0 when nothing matches.
     */
    private int getTabArticlePosition(String articleSection) {
        for (int i = 0; i < topMenuList.size(); i++) {
            if(topMenuList.get(i).getsCategory().equals(articleSection)){
                return i;
            }
        }
        return 0;
    }
    /**
     * The same exact match applied to categoryMain; a null categoryMain simply matches no title,
     * since equals(null) is false.
     */
    private int getTabCategoryPosition(String categoryMain) {
        for (int i = 0; i < topMenuList.size(); i++) {
            if(topMenuList.get(i).getsCategory().equals(categoryMain)){
                return i;
            }
        }
        return 0;
    }
    /**
     * Creates each page's fragment from topMenuList. As a FragmentStatePagerAdapter, it destroys
     * pages that leave the pager's retained range, saves their state and recreates them through
     * getItem.
     */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {

            TabsPagerAdapter(FragmentManager fragmentManager) {
                super(fragmentManager);
            }
            @Override
            public Fragment getItem(int position) {
                // Page 0 is always HomeFragment, whatever entry 0 holds; only its tab title comes
                // from that entry.
                if (position == 0) {  // if the position is 0 we are returning the First tab
                    HomeFragment tab1 = new HomeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", from);
                    tab1.setArguments(bundle);
                    return tab1;
                }
                else{
                    // A webview flag of "yes" overrides the key, so such an entry opens in
                    // WebviewFragment even when its key is videos.
                    if(topMenuList.get(position).getWebview()!=null && topMenuList.get(position).getWebview().equalsIgnoreCase("yes")){
                        WebviewFragment webviewFragment = new WebviewFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("category", topMenuList.get(position).getsCategory());
                        bundle2.putString("url", topMenuList.get(position).getsUrl());
                        webviewFragment.setArguments(bundle2);
                        return webviewFragment;
                    }

                    else{
                        // Keys match ignoring case. audio and podcasts share PodcastFragment,
                        // which receives only a source label and no URL or category.
                        if(topMenuList.get(position).getKey().equalsIgnoreCase("videos")) {
                            VideoFragment videoFragment = new VideoFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("position", position);
                            bundle2.putString("url", topMenuList.get(position).getsUrl());
                            bundle2.putString("category", topMenuList.get(position).getsCategory());
                            bundle2.putString("source", "Top Nav");
                            videoFragment.setArguments(bundle2);
                            return videoFragment;
                        }else if(topMenuList.get(position).getKey().equalsIgnoreCase("photos")) {
                            PhotoFragment photoFragment= new PhotoFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("position", position);
                            bundle2.putString("url", topMenuList.get(position).getsUrl());
                            bundle2.putString("category", topMenuList.get(position).getsCategory());
                            bundle2.putString("source", "Top Nav");

                            photoFragment.setArguments(bundle2);
                            return photoFragment;
                        }else if(topMenuList.get(position).getKey().equalsIgnoreCase("audio") || topMenuList.get(position).getKey().equalsIgnoreCase("podcasts")) {
                            PodcastFragment podcastFragment = new PodcastFragment();
                            Bundle bundle3=new Bundle();
                            bundle3.putString("from", "Top Nav");
                            podcastFragment.setArguments(bundle3);
                            return podcastFragment;
                        }else if(topMenuList.get(position).getKey().equalsIgnoreCase("daily-brief")) {
                            MorningBriefFragment morningbriefFragment = new MorningBriefFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putString("url", topMenuList.get(position).getsUrl());
                            bundle.putString("category", topMenuList.get(position).getsCategory());
                            morningbriefFragment.setArguments(bundle);
                            return morningbriefFragment;
                        }
                        else if(topMenuList.get(position).getKey().equalsIgnoreCase("webview")) {
                            WebviewFragment webviewFragment=new WebviewFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("category", topMenuList.get(position).getsCategory());
                            bundle2.putString("url", topMenuList.get(position).getsUrl());
                            webviewFragment.setArguments(bundle2);
                            return webviewFragment;
                        }else if(topMenuList.get(position).getKey().equalsIgnoreCase("opinion")) {
                            // The opinion branch and the fallback build identical
                            // OtherTopLinksFragment arguments, including the entry's top-stories
                            // value under topStores.
                            OtherTopLinksFragment tab2 = new OtherTopLinksFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("position", position);
                            bundle2.putString("url", topMenuList.get(position).getsUrl());
                            bundle2.putString("category", topMenuList.get(position).getsCategory());
                            bundle2.putString("topStores",topMenuList.get(position).getTopStories());
                            bundle2.putString("source", "Top Nav");
                            tab2.setArguments(bundle2);
                            return tab2;
                        }
                        else {
                            OtherTopLinksFragment tab2 = new OtherTopLinksFragment();
                            Bundle bundle2 = new Bundle();
                            bundle2.putInt("position", position);
                            bundle2.putString("url", topMenuList.get(position).getsUrl());
                            bundle2.putString("category", topMenuList.get(position).getsCategory());
                            bundle2.putString("topStores",topMenuList.get(position).getTopStories());
                            bundle2.putString("source", "Top Nav");
                            tab2.setArguments(bundle2);
                            return tab2;
                        }
                    }
                }
            }
            @Override
            public int getCount() {
                // The page count equals the menu size with entry 0 included, so tabs and pages
                // stay one to one.
                return topMenuList.size();
            }
        }

}
