/*
 * Shows a paged list of stories for either a category or an author, chosen by the from field, and
 * lets the user follow an author from a bottom sheet. Page requests go through JsonParser, whose
 * callbacks store rows in IEApplication.db. The callbacks then rebuild or extend the shown list
 * from the database rather than from the parsed list, and save the last fetched page number per
 * category. The author path uses userAdapter and isLoadMore, and the category path uses
 * userAdapterCategory and loading. Load-more appends a null placeholder row and relies on the
 * parse callback to remove it.
 */
package activity.ie.com.ieapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.ie.bean.CategoriesBean;
import com.ie.bean.CategoryCount;
import com.ie.bean.ItemModelStory;
import com.ie.parser.JsonParser;
import com.ie.utility.CaptureUserData;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.StyledTextView;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;
import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends BaseActivity {

    private RelativeLayout adView;
    private RecyclerView recyclerView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefreshLayout;
    DrawerLayout drawerLayout;
    UserAdapterCategory userAdapterCategory;
    UserAdapter userAdapter;
    LinearLayout notification, myAuthor, home, epaper,bottom_navigation_bar,menuLayout,menu,search,yourSaves;
    /**
     * Rows backing the visible list; while a load-more request is pending, its last entry is a
     * null placeholder that the callbacks remove before appending.
     */
    ArrayList<ItemModelStory> list = null;
    ArrayList<CategoriesBean> categoryList = null;
    /**
     * loading guards category load-more and isLoadMore guards author load-more, so a second scroll
     * trigger is ignored until the callback clears the flag.
     */
    boolean loading = false, isLoadMore = false, isOncreate = false;
    /**
     * Page index for the next request; refresh resets it to 0 and load-more sets it to the stored
     * page plus one.
     */
    int counter = 0;
    private long mLastClickTime = 0L;
    TextviewGraphic  menuText;
    private Context mContext = null;
    /**
     * from equal to "author" (case-insensitive) selects the author path; "Menu" only changes the
     * analytics label sent after load-more.
     */
    String category = "", url = "", from = "",homeCategory="";
    ImageView closeBottomSheet;
    ImageView epaper_top;
    ImageView bottomCatImage;
    TextviewRobotoRegular bottomCatText;
    TextView tvSubscribe,authorName1,authorName2,authorName3,savedCount;
    AppCompatCheckBox checkbox1,checkbox2,checkbox3;
    View view1,view2;
    EditText enterEmail;
    LinearLayout emailLayout;


    // Behavior to manage sheet behavior
    private BottomSheetBehavior bottomSheetBehavior;
    private View shadow;

    /**
     * Hides the follow sheet completely instead of collapsing it.
     */
    public void onCloseBottomSheetClick(View v){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Opens the follow sheet for pipe-separated names and URLs, such as "A|B" giving ["A","B"].
     * Only the first author is shown. Its checkbox is hidden but preset to checked, so tapping
     * subscribe follows that author.
     */
    private void followAuthorData(final String authorNames,String authorUrls){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mContext.getSharedPreferences("login_credential", Context.MODE_PRIVATE);
        // split takes a regex, so the pipe is escaped; "|" alone splits to an empty array and
        // takes the else branch, while "" gives one empty name.
        final String[] authorNamesArray = authorNames.split("\\|");
        final String[] authorUrlsArray = authorUrls.split("\\|");

        // Checkboxes are reset first so the state from an earlier opening of the sheet does not
        // carry over.
        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        if(authorNamesArray.length > 0){
            authorName1.setText(authorNamesArray[0]);
            authorName1.setVisibility(View.VISIBLE);
            checkbox1.setVisibility(View.GONE);
            checkbox1.setChecked(true);
        }else{
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }
        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);

        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        // The email field appears only when no email is stored for the user, and it is cleared
        // each time.
        if(CaptureUserData.email(mContext).equalsIgnoreCase("")){
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        }else{
            emailLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on every opening, so it always captures the arrays from the
        // latest call.
        tvSubscribe.setOnClickListener(v -> {
            onFollowClicked(authorNamesArray,authorUrlsArray,v);
        });
    }

    /**
     * Refreshes the category adapter so follow state redraws, then thanks the user by the first
     * name; authorNames2 must be non-empty or indexing [0] throws.
     */
    public void showFollowThanks(final String[] authorNames2){
        if(userAdapterCategory != null){
            userAdapterCategory.notifyDataSetChanged();
        }

        Toast.makeText(mContext,getString(R.string.thanks_for_following)+" "+authorNames2[0], Toast.LENGTH_LONG).show();
    }

    /**
     * When the email field is visible, an empty or malformed address shows a toast and returns
     * before the sheet collapses, so the user can correct it. After that only the first author is
     * saved, and only if its checkbox is checked.
     */
    public void onFollowClicked(final String[] authorNamesArray,final String[] authorUrlsArray,View view){
        String userEnterEmail = "";
        if(emailLayout.getVisibility() == View.VISIBLE){
            userEnterEmail = enterEmail.getText().toString().trim();
            if (userEnterEmail.equalsIgnoreCase(""))
            {
                Toast.makeText(mContext, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                return;
            }
            else if (!com.ie.epaper.Util.Util.isValidMail(userEnterEmail))
            {
                Toast.makeText(mContext, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Util.hideKeyboard(this);
        if(checkbox1.isChecked() && authorNamesArray.length > 0){
            // The author id and author URL are both derived from the first URL. showFollowThanks
            // runs from the save callback, not straight after this call.
            CaptureUserData.saveSettings(() -> {
                        showFollowThanks(authorNamesArray);
                    }, mContext,
                    "1",authorUrlsArray[0],Util.getAuthorId(authorUrlsArray[0]),authorNamesArray[0],Util.getAuthorUrl(authorUrlsArray[0]),userEnterEmail);
        }
    }

    /**
     * Requests one page and routes the result to the matching parse callback. When isProgressBar
     * is true, the centre spinner is hidden because refresh shows its own swipe indicator;
     * otherwise the spinner is shown. A synchronous exception only hides the spinner.
     */
    private void getJsonData(final String categoryValue,final int counter,final String baseUrl,final boolean isForLoadMoreOrPull,final boolean isProgressBar) {
        try {
            if(isProgressBar) {
                progressBar.setVisibility(View.GONE);
            }else{
                progressBar.setVisibility(View.VISIBLE);
            }
            // The author URL gets a slash before the page number. The slug is baseUrl with the
            // stored prefAuthorBySlugPostsURL prefix removed and every slash stripped. For
            // example, "x/authors/jane" with prefix "x/authors" becomes "/jane" and then "jane".
            if(from.equalsIgnoreCase("author")){

                SharedPreferences sharedPref = mContext.getSharedPreferences("pref_parsing", Context.MODE_PRIVATE);
                JsonParser.parseAuthor((isValidFetch, parsedList) -> {
                    onCategoryParsedFallback(categoryValue,counter,isProgressBar,isValidFetch,parsedList);
                },categoryValue,baseUrl+"/"+counter+"/10/",baseUrl.replace(sharedPref.getString("prefAuthorBySlugPostsURL",""),"").replace("/",""));
            }else{
                // No slash is inserted here, so a category baseUrl must already end with one;
                // counter 2 requests baseUrl + "2/10/".
                JsonParser.parseCategories((isValidFetch, parsedList) -> {
                    onCategoryParsed(categoryValue,counter,isProgressBar,isValidFetch,parsedList);
                }, categoryValue, baseUrl + counter + "/10/");
            }
        }catch(Exception e){
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * check is the index of the null placeholder and is passed on as lastIndex to decide whether
     * the page added rows.
     */
    private void getJsonDataLoadMore(final String categoryValue,final int counter,final String baseUrl,int check) {
        try {
            JsonParser.parseLoadMore((isValidFetch, parsedList) -> {
                onLoadMoreParsed(categoryValue, check, counter, isValidFetch, parsedList);
            }, categoryValue, baseUrl + counter + "/10/");
        }catch(Exception e){
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads categories from the database and drops the first entry whose trimmed name is
     * "breaking", ignoring case. The break stops after one removal, which also avoids skipping the
     * element that shifts into index i. Any exception is swallowed.
     */
    void getCategory() {
        try {
            categoryList = new ArrayList<CategoriesBean>();
            categoryList = IEApplication.db.retriveCategory();
            for(int i = 0;i < categoryList.size(); i ++){
                if("breaking".equalsIgnoreCase(categoryList.get(i).getsCategory().trim())) {
                    categoryList.remove(i);
                    break;
                }
            }
        }catch(Exception e){

        }
    }

    /**
     * Runs only online and when no category load-more is in flight. It inserts the placeholder
     * row, then picks the next page as the stored counter plus one; for example, stored 3 requests
     * page 4.
     */
    public void onLoadMoreCategory() {
        try {
            if (new WaitForInternetCallback(this).checkConnection()) {
                if (!loading) {
                    loading = true;
                    list.add(null);
                    userAdapterCategory.notifyItemInserted(list.size() - 1);
                    if (IEApplication.db.retriveCounter(category).size() > 0) {
                        ArrayList<CategoryCount> counterList = IEApplication.db.retriveCounter(category);
                        counter = counterList.get(0).getCounter() + 1;
                    }
                    // With no stored counter and counter still 0 there is nothing to continue
                    // from, so the placeholder is undone and the flag cleared.
                    if(counter > 0) {
                        getJsonDataLoadMore(category,counter,url,(list.size() - 1));
                    } else {
                        list.remove(list.size() - 1);
                        // After removal, list.size() equals the index the placeholder occupied.
                        userAdapterCategory.notifyItemRemoved(list.size());
                        userAdapterCategory.setLoaded();
                        loading = false;
                    }
                }
            } else {
                // Offline, setLoaded is still called so the adapter can trigger load-more again
                // later.
                userAdapterCategory.setLoaded();
            }
        }catch(Exception e){

        }
    }

    /**
     * Author counterpart of onLoadMoreCategory, using userAdapter and isLoadMore; page numbering
     * and placeholder handling are the same.
     */
    public void onLoadMoreAuthor() {
        try {
            if (new WaitForInternetCallback(this).checkConnection()) {
                if (!isLoadMore) {

                    isLoadMore = true;
                    list.add(null);
                    userAdapter.notifyItemInserted(list.size() - 1);
                    if (IEApplication.db.retriveCounter(category).size() > 0) {
                        ArrayList<CategoryCount> counterList = IEApplication.db.retriveCounter(category);
                        counter = counterList.get(0).getCounter() + 1;
                    }
                    if(counter > 0) {
                        getJsonDataLoadMore(category,counter,url,(list.size() - 1));
                    } else {
                        list.remove(list.size() - 1);
                        userAdapter.notifyItemRemoved(list.size());
                        userAdapter.setLoaded();
                        isLoadMore = false;
                    }

                }
            } else {
                userAdapter.setLoaded();
            }
        }catch(Exception e){

        }
    }

    /**
     * Acts only when the parse succeeded, the list is non-null and the database holds rows for
     * catType. It saves counter as that category's page, updating an existing row or inserting
     * one, then reloads the full list from the database and rebuilds the pager. On failure it
     * stops the swipe indicator only when the call came from refresh.
     */
    public void onCategoryParsed(String catType,int counter,boolean isProgressBar,boolean isSuccess,ArrayList<ItemModelStory> list) {
        progressBar.setVisibility(View.GONE);
        if ((isSuccess)&&(list != null)) {
            try {
                    if (IEApplication.db.getCount(catType) > 0) {
                        if (IEApplication.db.retriveCounter(catType) != null && IEApplication.db.retriveCounter(catType).size() > 0) {
                            IEApplication.db.updateCounter(catType, counter);
                        } else {
                            IEApplication.db.insertCounter(catType, counter);
                        }
                        this.list = new ArrayList<ItemModelStory>();
                        this.list.clear();
                        this.list = IEApplication.db.retriveAllWithoutPodcast(catType);
                        setPager();
                    }
            } catch (Exception e) {

            }
        }else if(isProgressBar){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Same handling as onCategoryParsed, reached from the author fetch in getJsonData.
     */
    public void onCategoryParsedFallback(String catType,int counter,boolean isProgressBar,boolean isSuccess,ArrayList<ItemModelStory> list) {
        progressBar.setVisibility(View.GONE);
        if ((isSuccess)&&(list != null)) {
            try {
                if (IEApplication.db.getCount(catType) > 0) {
                    if (IEApplication.db.retriveCounter(catType) != null && IEApplication.db.retriveCounter(catType).size() > 0) {
                        IEApplication.db.updateCounter(catType, counter);
                    } else {
                        IEApplication.db.insertCounter(catType, counter);
                    }
                    this.list = new ArrayList<ItemModelStory>();
                    this.list.clear();
                    this.list = IEApplication.db.retriveAllWithoutPodcast(catType);
                    setPager();
                }
            } catch (Exception e) {

            }
        }else if(isProgressBar){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Scratch holder for a load-more; it is reassigned to the database result each time and
     * cleared afterwards.
     */
    private List<ItemModelStory> LoadMore = new ArrayList<ItemModelStory>();

    /**
     * Removes the placeholder first, so this.list.size() equals the count of real rows. It then
     * appends database rows from that index onward; with 10 shown rows and 20 stored, indexes 10
     * to 19 are added. The page counter advances only when the stored row count exceeds lastIndex.
     * For example, placeholder index 10 with 20 stored rows counts as new data and logs an
     * analytics event.
     */
    public void onLoadMoreParsed(String catType,int lastIndex,int counter, boolean isSuccussfullParse,ArrayList<ItemModelStory> list){
        progressBar.setVisibility(View.GONE);
        if((isSuccussfullParse)&&(list != null)) {
            if (from.equalsIgnoreCase("author")) {
                this.list.remove(this.list.size() - 1);
                userAdapter.notifyItemRemoved(this.list.size());
                LoadMore.clear();
                LoadMore = IEApplication.db.retriveAllWithoutPodcast(catType);
                // The author path reads retriveAllWithoutPodcast, like the category path, so the
                // appended rows come from the same row set as the shown list.
                for (int i = this.list.size(); i < LoadMore.size(); i++) {
                    this.list.add(LoadMore.get(i));
                }
                try {
                    if (LoadMore.size() > lastIndex) {
                        IEApplication.db.updateCounter(catType, counter);
                        if (from.equalsIgnoreCase("author")) {
                            Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", "Load_More", null, null);
                        } else {
                            if (from.equalsIgnoreCase("Menu")) {
                                Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, "Load_More", null);
                            } else {
                                Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, "Load_More", null);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                LoadMore.clear();
                userAdapter.notifyDataSetChanged();
                userAdapter.setLoaded();
                isLoadMore = false;
            } else {
                // Category branch mirrors the author branch but uses userAdapterCategory and
                // clears loading.
                this.list.remove(this.list.size() - 1);
                userAdapterCategory.notifyItemRemoved(this.list.size());
                LoadMore.clear();
                LoadMore = IEApplication.db.retriveAllWithoutPodcast(catType);
                for (int i = this.list.size(); i < LoadMore.size(); i++) {
                    this.list.add(LoadMore.get(i));
                }

                try {
                    if (LoadMore.size() > lastIndex) {
                        IEApplication.db.updateCounter(catType, counter);
                        if (from.equalsIgnoreCase("author")) {
                            Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", "Load_More", null, null);
                        } else {
                            if (from.equalsIgnoreCase("Menu")) {
                                Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, "Load_More", null);
                            } else {
                                Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, "Load_More", null);
                            }
                        }
                    }
                } catch (Exception e) {
                }

                LoadMore.clear();
                userAdapterCategory.notifyDataSetChanged();
                userAdapterCategory.setLoaded();
                loading = false;
            }
        }else{
            if (from.equalsIgnoreCase("author")) {
                this.list.remove(this.list.size() - 1);
                userAdapter.notifyItemRemoved(this.list.size());
                userAdapter.setLoaded();
                isLoadMore = false;
            } else {
                this.list.remove(this.list.size() - 1);
                userAdapterCategory.notifyItemRemoved(this.list.size());
                userAdapterCategory.setLoaded();
                loading = false;
            }
        }

    }
    /**
     * Pull-to-refresh restarts from page 0 and hides the centre spinner. The author path refetches
     * cached rows only when checkCategoryInterval allows it; otherwise it just stops the
     * indicator. The category path refetches whenever it is online. Offline, both stop the
     * indicator and show a toast.
     */
    public void onRefreshCategory() {
        try {
            if (from.equalsIgnoreCase("author")) {

                if ((IEApplication.db.getCount(category) > 0) && (IEApplication.db.checkCategoryInterval(category))) {
                    if (new WaitForInternetCallback(this).checkConnection()) {
                        counter = 0;
                        getJsonData(category,counter,url,false,true);
                        return;
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                        return;
                    }
                } else if (IEApplication.db.getCount(category) <= 0) {
                    if (new WaitForInternetCallback(this).checkConnection()) {
                        counter = 0;
                        getJsonData(category,counter,url,true,true);
                        return;
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                        return;
                    }
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
            } else {

                if ((IEApplication.db.getCount(category) > 0)) {
                    if (new WaitForInternetCallback(this).checkConnection()) {
                        counter = 0;
                        getJsonData(category,counter,url,false,true);
                        return;
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                        return;
                    }
                } else if (IEApplication.db.getCount(category) <= 0) {
                    if (new WaitForInternetCallback(this).checkConnection()) {
                        counter = 0;
                        getJsonData(category,counter,url,true,true);
                        return;
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                        showCustomToast();
                        return;
                    }
                }
            }
        }catch(Exception e){

        }
    }

    /**
     * Stores the destination under pref_follow_redirection before closing, with a slide-out
     * transition.
     */
    public void onNotificationClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "notification");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Clickability is cleared before launching MyNews, so further taps do nothing while it stays
     * false.
     */
    public void onMyAuthorClick(View v) {
        if (myAuthor.isClickable()) {
            myAuthor.setClickable(false);
            startActivity(new Intent(mContext,MyNews.class));
            overridePendingTransition(0,0);
        }
    }

    public void onHomeClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "home");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    /**
     * Errors from opening the e-paper are swallowed, so a failure leaves the screen unchanged.
     */
    public void onEpaperClick(View v) {
        try {
            ShareContent.ePaper(mContext);
        } catch (Exception e) {
        }
    }

    public void onBookmarkClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "bookmark");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public void onSettingsClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "settings");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    public void onSearchClick(View v) {
        startActivity(new Intent(mContext, Search.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        try{
            MoEngageTab.setMoEngageTapOneAttribute(mContext,"SEARCH_CLICKED", "current_tab", "All category");
        }catch (Exception e){}
    }

    /**
     * Clears the redirection value so no destination is requested, and sets the inherited
     * RESUME_FROM_ACTIVITY_AND_BACK flag.
     */
    public void onBackClick(View v) {
        SharedPrefManager.write("pref_follow_redirection", "");
        finish();
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
        try {
            RESUME_FROM_ACTIVITY_AND_BACK = true;
        }catch(Exception e){

        }
    }

    static void onElementParsed(boolean isAuthorParsing,JsonElement categoryData){

    }

    /**
     * Makes the touched view focusable and returns false, so the touch is not consumed and normal
     * handling continues.
     */
    static final boolean onFocusTouch(View v, MotionEvent event) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        return false;
    }

    static void dismissDialog(Dialog value,View view) {
        value.dismiss();
    }

    /**
     * Shows a fullscreen translucent dialog with the author name, a photo loaded by Glide and an
     * HTML-rendered description. A Glide exception is swallowed and leaves the photo empty.
     */
    private void showAuthorDialog(final String authorNames,final String descImage,String description){
        Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.author_description);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        ImageView close = dialog.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            dismissDialog(dialog,view);
        });
        TextView authorName = dialog.findViewById(R.id.authorName);
        authorName.setText(authorNames);
        ImageView authorImage = dialog.findViewById(R.id.authorPhoto);
        try {
            Glide.with(mContext)
                    .load(descImage)
                    .dontAnimate()
                    .into(authorImage);
        } catch (Exception e) {
        }
        StyledTextView authorDescription = dialog.findViewById(R.id.authorDescription);
        authorDescription.setText(Html.fromHtml(description));
        dialog.show();
    }

    /**
     * Slides the navigation bar down only while it is shown, so repeated calls do not animate it
     * again; showBottomBar slides it up without such a check.
     */
    private void hideBottomBar(){
        if (bottom_navigation_bar.isShown()){
            Util.slideDown(bottom_navigation_bar);
        }
    }
    private void showBottomBar(){
        Util.slideUp(bottom_navigation_bar);
    }
}
