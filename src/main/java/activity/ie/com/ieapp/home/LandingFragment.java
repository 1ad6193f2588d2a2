/*
 * Builds the home screen's top tabs and paged content from the menu categories stored in the app
 * database. onViewCreated reads the launch arguments. If categories are stored, it loads the
 * top-link menu and calls getData at once. Otherwise it shows only a progress bar until getData is
 * called through MenuApiCallback. getData adds the tabs and calls setPager, which picks the start
 * page from fromWhere and then links the tabs to the pager and relabels them. TabsPagerAdapter
 * builds one fragment per menu entry and reads the shared topMenuList each time it is asked for a
 * count or a page.
 */
package activity.ie.com.ieapp.home;

import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.databinding.LandingFragmentBinding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.ie.bean.CategoriesBean;
import com.ie.fragments.HomeFragment;
import com.ie.fragments.MorningBriefFragment;
import com.ie.fragments.OtherTopLinksFragment;
import com.ie.fragments.PhotoFragment;
import com.ie.fragments.PodcastFragment;
import com.ie.fragments.VideoFragment;
import com.ie.fragments.WebviewFragment;
import com.ie.utility.MyTell;

import java.util.ArrayList;

public class LandingFragment extends Fragment implements HomePageActivity.MenuApiCallback {
    private TabsPagerAdapter mAdapter;
    private LandingFragmentBinding binding=null;
    /**
     * Null until getCategory or getData assigns it. Every position lookup and the pager adapter
     * index into this list.
     */
    ArrayList<CategoriesBean> topMenuList = null;
    String from = "",fromWhere = "";
    /**
     * Read only when fromWhere is "articleDetailScreen", to choose the start tab.
     */
    String articleSection,categoryMain;

    public LandingFragment() {

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_landing, container, false);
        View v = binding.getRoot();
        return v;
    }

    @Override
    public void onViewCreated(View view , Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);
        // Arguments are optional. Bundle.getString returns null for a missing key, so from,
        // fromWhere and the section fields can become null here.
        Bundle b = getArguments();
        if(b != null) {
            try {
                from = b.getString("from");
                fromWhere = b.getString("fromWhere");
                categoryMain = b.getString("categoryMain");
                articleSection = b.getString("articleSection");
            }catch (Exception ex){}
        }


        // Any stored category is taken to mean the top-link menu can be read now. Otherwise the
        // tabs wait until getData is called with a list.
        if(IEApplication.db.retriveCategory()!=null && IEApplication.db.retriveCategory().size()>0) {
            getCategory();
            getData(topMenuList);
        } else {
            binding.progressBar.setVisibility(View.VISIBLE);
            // Tints the indeterminate spinner red while the screen waits for data.
            binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e41d2d"), PorterDuff.Mode.MULTIPLY);
        }
    }

    private void getCategory() {
        topMenuList = new ArrayList<>();
        topMenuList = IEApplication.db.retrieveTopLinksMenu("toplink_topic");
    }

    /**
     * Tries articleSection first and falls back to categoryMain only when the result is 0. Because
     * 0 also means not found, a section that matches the first tab also falls back. Example: a
     * section found at index 3 gives 3. A section that is not found uses the categoryMain index,
     * and 0 if that is also missing. A null articleSection returns 0 without checking
     * categoryMain, and any exception also gives 0.
     */
    private int getCategoryPosition(){
        int position = 0;
        try {
            if(articleSection!=null) {
                position = getTabArticlePosition(articleSection);
                if (position == 0) {
                    position = getTabCategoryPosition(categoryMain);
                }
            }
        } catch (Exception ex) {

        }
        return position;
    }

    /**
     * Exact, case-sensitive match on the category name. The first match wins, and 0 is returned
     * when nothing matches.
     */
    private int getTabArticlePosition(String section) {
        int position = 0;
        for (int i = 0; i < topMenuList.size(); i++) {
            if (topMenuList.get(i).getsCategory().equals(section)) {
                position = i;
                return position;
            }
        }
        return position;
    }

    /**
     * Same lookup as getTabArticlePosition, applied to the fallback category name.
     */
    private int getTabCategoryPosition(String category) {
        int position = 0;
        for (int i = 0; i < topMenuList.size(); i++) {
            if (topMenuList.get(i).getsCategory().equals(category)) {
                position = i;
                return position;
            }
        }
        return position;
    }

    /**
     * Finds the first entry whose key is "daily-brief", ignoring case, and returns 0 if there is
     * none.
     */
    private int getTabPosition(ArrayList<CategoriesBean> topMenulist){
        int position = 0;
        for(int i = 0;i<topMenulist.size();i++){
            if("daily-brief".equalsIgnoreCase(topMenulist.get(i).getKey())){
                position = i;
                return position;
            }
        }
        return position;
    }

    /**
     * Pages are managed by this fragment's child fragment manager. The start page is chosen
     * before the tabs are linked.
     */
    private void setPager(){
        mAdapter = new TabsPagerAdapter(getChildFragmentManager());
        binding.pager.setAdapter(mAdapter);
        if(fromWhere!=null) {
            if (fromWhere.equalsIgnoreCase("brief")) {
                // A "brief" launch opens on the daily brief tab, and an article launch opens on
                // the article's section or category tab. Any other or null fromWhere opens the
                // first tab.
                binding.pager.setCurrentItem(getTabPosition(topMenuList));
            } else if (fromWhere.equalsIgnoreCase("articleDetailScreen")) {
                binding.pager.setCurrentItem(getCategoryPosition());
            } else {
                binding.pager.setCurrentItem(0);
            }
        }else{
            binding.pager.setCurrentItem(0);
        }
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the tabs added in
        // getData. The adapter supplies no page titles, so the loop below sets the labels again.
        binding.tabs.setupWithViewPager(binding.pager);
        for(int i=0;i<topMenuList.size();i++){
            // getTabAt(i) expects one tab per list entry. This holds because the adapter's
            // getCount returns topMenuList.size().
            binding.tabs.getTabAt(i).setText(topMenuList.get(i).getsCategory());
        }
        try {
            // getActivity can be null if the fragment has detached, so any failure to start the
            // service is swallowed.
            getActivity().startService(new Intent(getContext(), MyTell.class));
        }catch (Exception ex){
        }
    }

    /**
     * Entry point for both the stored menu and MenuApiCallback. It replaces topMenuList, and a
     * null or empty list leaves the tabs and progress bar unchanged. Any exception during setup is
     * only printed.
     */
    @Override
    public void getData(final ArrayList<CategoriesBean> topMenuList) {
        try {
            this.topMenuList=topMenuList;
            if (topMenuList != null && topMenuList.size() > 0) {
                for (int i = 0; i < this.topMenuList.size(); i++) {
                    binding.tabs.addTab(binding.tabs.newTab().setText(this.topMenuList.get(i).getsCategory()));
                }


                // Keeps the pager in step when the user taps a tab.
                binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        binding.pager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(final TabLayout.Tab tab) {
                    }
                });
                setPager();
                // The spinner is hidden only after the pager has been built successfully.
                binding.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FragmentStatePagerAdapter creates pages on demand and may destroy and recreate them. For
     * that reason, getItem builds a new fragment from topMenuList on every call. getCount needs
     * topMenuList to be non-null, which holds because setPager runs only after a non-empty list is
     * assigned.
     */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {
        @Override
        public int getCount() {
            return topMenuList.size();
        }
        TabsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Branches are checked in order. Position 0 is always HomeFragment, whatever its entry
            // says. Next, a webview flag of "yes" wins over the key. Then the key is matched
            // ignoring case. Example: an entry at position 2 with webview "Yes" and key "videos"
            // becomes a WebviewFragment.
            if (position == 0) {
                HomeFragment mHome = new HomeFragment();
                Bundle mBundle = new Bundle();
                mBundle.putString("from", from);
                mHome.setArguments(mBundle);
                return mHome;
            }else if (topMenuList.get(position).getWebview() != null && topMenuList.get(position).getWebview().equalsIgnoreCase("yes")) {
                WebviewFragment mWebview = new WebviewFragment();
                Bundle mBundle = new Bundle();
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mWebview.setArguments(mBundle);
                return mWebview;
            }
            else if (topMenuList.get(position).getKey().equalsIgnoreCase("videos")) {
                VideoFragment mVideo = new VideoFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBundle.putString("source", "Top Nav");
                mVideo.setArguments(mBundle);
                return mVideo;
            } else if (topMenuList.get(position).getKey().equalsIgnoreCase("photos")) {
                PhotoFragment mPhotos = new PhotoFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBundle.putString("source", "Top Nav");
                mPhotos.setArguments(mBundle);
                return mPhotos;
            } else if (topMenuList.get(position).getKey().equalsIgnoreCase("audio") ||
                    topMenuList.get(position).getKey().equalsIgnoreCase("podcasts")) {
                PodcastFragment fragmentObject = new PodcastFragment();
                Bundle fragmentBundleObject = new Bundle();
                fragmentBundleObject.putString("from", "Top Nav");
                fragmentObject.setArguments(fragmentBundleObject);
                return fragmentObject;
            } else if (topMenuList.get(position).getKey().equalsIgnoreCase("daily-brief")) {
                MorningBriefFragment mBrief = new MorningBriefFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBrief.setArguments(mBundle);
                return mBrief;
            } else if (topMenuList.get(position).getKey().equalsIgnoreCase("webview")) {
                WebviewFragment mWebview = new WebviewFragment();
                Bundle mBundle = new Bundle();
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mWebview.setArguments(mBundle);
                return mWebview;
            } else if (topMenuList.get(position).getKey().equalsIgnoreCase("opinion")) {
                OtherTopLinksFragment mOpinion = new OtherTopLinksFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBundle.putString("topStores", topMenuList.get(position).getTopStories());
                mBundle.putString("source", "Top Nav");
                mOpinion.setArguments(mBundle);
                return mOpinion;
            } else {
                OtherTopLinksFragment otherTopics = new OtherTopLinksFragment();
                Bundle mBundle = new Bundle();
                mBundle.putInt("position", position);
                mBundle.putString("url", topMenuList.get(position).getsUrl());
                mBundle.putString("category", topMenuList.get(position).getsCategory());
                mBundle.putString("topStores", topMenuList.get(position).getTopStories());
                mBundle.putString("source", "Top Nav");
                otherTopics.setArguments(mBundle);
                return otherTopics;
            }
        }
    }
}
