/*
 * Shows the user's bookmarked stories from the app database and reloads them every time the
 * fragment resumes. getBookMarkList either attaches a new adapter and scroll listener to the list
 * or shows the empty view. It then reports the bookmark count and, when the shared BaseActivity
 * flag is set, a screen view, clearing that flag afterwards. The adapter calls back into
 * savedArticleData, which passes the story to ShareContent and re-reads the bookmarks to refresh
 * the list and the empty view. The binding created in onCreateView must exist before onResume
 * runs.
 */
package activity.ie.com.ieapp.home;

import activity.ie.com.ieapp.BaseActivity;
import activity.ie.com.ieapp.HomePageActivity;
import activity.ie.com.ieapp.IEApplication;
import activity.ie.com.ieapp.R;
import activity.ie.com.ieapp.databinding.BookmarkFragmentBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ie.adapter.SavedArticlesAdapter;
import com.ie.bean.ItemModelStory;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.Util;

import java.util.ArrayList;
import java.util.List;

public class BookmarkFragment extends Fragment implements SavedArticlesAdapter.SavedArticleListener {
    private SavedArticlesAdapter mAdapter;
    private BookmarkFragmentBinding binding = null;
    private RecyclerView.OnScrollListener mScrollListener = null;
    /**
     * Holds the latest bookmark list read from the database. Each reload assigns a new list rather
     * than changing this one, and the scroll listener reads the field when it fires, so it always
     * sees the current list.
     */
    private List<ItemModelStory> List = new ArrayList<>();
    /**
     * Passed to the adapter, and decides which screen name is sent in getBookMarkList.
     */
    String from = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bookmark, container, false);
        View view = binding.getRoot();
       return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up bookmarks that other screens added or removed while
        // this fragment was hidden.
        getBookMarkList();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void getBookMarkList() {
        List = IEApplication.db.retriveAllBookmark("bookmark");
        if (List != null && !List.isEmpty()){
            binding.noArticle.setVisibility(View.GONE);
            // Each non-empty reload attaches a new adapter and layout manager, so the list is
            // rebuilt from the fresh data.
            mAdapter = new SavedArticlesAdapter(getContext(),from,this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            binding.recyclerView.setLayoutManager(mLayoutManager);
            binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
            binding.recyclerView.setAdapter(mAdapter);
            mAdapter.setBookmarkList(List);

            // The previous listener is removed before a new one is added, so only one listener is
            // attached. Without this, the analytics and bottom bar calls would repeat once for
            // every resume.
            if (mScrollListener != null) {
                binding.recyclerView.removeOnScrollListener(mScrollListener);
            }
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Util.ScrollingPercentageRecyclerView(getContext(),recyclerView,"ARTICLE_DETAIL","Saved articles");
                    Util.getAllVisibleItems(getContext(),recyclerView,List);

                    //showing hiding of bottom bar
                    if(getActivity()!=null){
                        // dy is the vertical scroll delta. For example, dy 12 hides the bottom
                        // bar, dy -5 shows it, and dy 0 leaves it as it is. The cast assumes the
                        // host activity is a HomePageActivity.
                        if(dy > 0){
                            ((HomePageActivity)getActivity()).hideBottomBar();
                        } else if(dy < 0){
                            ((HomePageActivity)getActivity()).showBottomBar();
                        }
                    }
                }
            };
            binding.recyclerView.addOnScrollListener(mScrollListener);
            try{
                // The result callback is empty. Any exception is swallowed so that this call
                // cannot stop the list from being shown.
                EvolokHandling.evolokCall((isSuccess, output) -> {
                }, getContext(), "", "","","","",
                        getString(R.string.content_type_bookmark),"",
                        getString(R.string.content_type_bookmark),"bookmark_tags");
            }catch (Exception ex){

            }
        }else{
            binding.recyclerView.setAdapter(null);
            binding.noArticle.setVisibility(View.VISIBLE);
        }

        // The count is sent even when it is 0 and is skipped only when the database returned null.
        if(List!=null){
            try{
                MoEngageTab.setMoEngageTapSavedClick(getContext(),"SAVED_ARTICLES_CLICKED",List.size());
            }catch (Exception ex){

            }
        }
        // The flag is static and shared across screens. It is reset right after the check, so the
        // screen view is sent once per return, whether or not sending succeeded.
        if(BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK){
            try{
                if(from.equalsIgnoreCase("saved-articles")) {
                    Util.getInstance().sendScreensGAFirebase(getContext(), "Menu", "Your Saves", null, null);
                }else {
                    Util.getInstance().sendScreensGAFirebase(getContext(), "Your Saves",null,null,null);
                }
            }catch (Exception e) {

            }
        }
        BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = false;

    }

    @Override
    public void savedArticleData(String category, String title, String section, String subsection, String DFP, String storyType, String shortdesc, String liveStatus, String articleURL, String optimizerId, ImageView imageView, Context context, String VideoUrl, String thumbnail,
                                 String ShareStrcutured,String authors,String previewText,String timeStamp,String topics,String source, String nativeBanner,String enableComment, String disableComment, String bigScreenKeywords, String shareContent, String categoryId, String CategoryFirebase, String nextStoryId, String previousStoryId, String podcastType, String chapter_details, String photoGallery, String extraField1, String extraField2, String extraField3) {
        ShareContent.bookmarkFragment(category,title,section,subsection,DFP,storyType,shortdesc,liveStatus,articleURL,optimizerId,imageView,context,VideoUrl,thumbnail,ShareStrcutured,authors,previewText,timeStamp,topics,source,nativeBanner,enableComment,disableComment,bigScreenKeywords,shareContent,categoryId,CategoryFirebase, nextStoryId, previousStoryId, podcastType, chapter_details, photoGallery, extraField1, extraField2, extraField3);
        List = IEApplication.db.retriveAllBookmark("bookmark");
        if(List!=null && !List.isEmpty()){
            binding.noArticle.setVisibility(View.GONE);
        }else{
            // When the last bookmark is gone, the adapter is detached and the empty view is shown.
            // The detached adapter still receives the empty list below.
            binding.recyclerView.setAdapter(null);
            binding.noArticle.setVisibility(View.VISIBLE);
        }
        mAdapter.setBookmarkList(List);
    }

}
