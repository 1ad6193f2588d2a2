package com.lanrinia.android.oldcode.ieapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.detailscreen.singlearticle.SingleArticleDetail;
import com.lanrinia.android.detailscreen.view.ArticlePaginationDetail;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.oldcode.bean.CategoryCount;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.parser.JsonParser;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.CaptureUserData;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.EvolokHandling;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.ShowAd;
import com.lanrinia.android.oldcode.utility.StyledTextView;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.oldcode.utility.WaitForInternetCallback;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CategoryActivity extends BaseActivity {

    private AdViewBanner adViewBottomSticky;
    ProgressBar progressBar;
    private RecyclerView recyclerView;
    TextView savedCount;
    SwipeRefreshLayout swipeRefreshLayout;
    UserAdapter userAdapter;
    UserAdapterCategory userAdapterCategory;

    private Context mContext = null;



    /**
     * Empty defaults keep the equalsIgnoreCase and equals checks on these fields from throwing
     * before they are set.
     */
    String category = "", url = "", homeCategory = "", from = "",previous="";
    ArrayList<ItemModelStory> list = null;
    private List<ItemModelStory> LoadMore = new ArrayList<>();
    void setPager() {
        try {
            if (list != null && list.size() > 0 && from.equalsIgnoreCase("author")) {
                try {

                    userAdapter = new UserAdapter();
                    recyclerView.setAdapter(userAdapter);
                    userAdapter.setOnLoadMoreListener(() -> {
                        try {
                            // isLoadMore guards the author adapter and loading guards the section
                            // adapter. Each flag is reset only in getJsonDataLoadMore.
                            if (new WaitForInternetCallback(CategoryActivity.this).checkConnection() && !isLoadMore) {
                                isLoadMore = true;
                                list.add(null);
                                userAdapter.notifyItemInserted(list.size() - 1);

                                // The next page is one past the counter stored for this category.
                                // With no stored counter, the counter field keeps its current
                                // value.
                                if (IEApplication.db.retriveCounter(category).size() > 0)
                                    counter = ((CategoryCount) IEApplication.db.retriveCounter(category).get(0)).getCounter() + 1;

                                // No request is sent while counter is 0.
                                if (counter > 0)
                                    getJsonDataLoadMore(category, counter, url, list.size() - 1);
                            }
                        }catch (Exception e){
                            // do nothing
                        }
                        });
                    swipeRefreshLayout.setRefreshing(false);
                    Util.getAllVisibleItems(mContext, recyclerView, list);

                } catch (Exception ignored) {
                }

            } else if (list != null && list.size() >= 0) {
                userAdapterCategory = new UserAdapterCategory();
                recyclerView.setAdapter(userAdapterCategory);
                userAdapterCategory.setOnLoadMoreListener(() -> {
                    try {
                        if (new WaitForInternetCallback(CategoryActivity.this).checkConnection() && !loading) {
                            loading = true;
                            list.add(null);
                            userAdapterCategory.notifyItemInserted(list.size() - 1);

                            if (IEApplication.db.retriveCounter(category).size() > 0)
                                counter = ((CategoryCount) IEApplication.db.retriveCounter(category).get(0)).getCounter() + 1;

                            if (counter > 0)
                                getJsonDataLoadMore(category, counter, url, list.size() - 1);
                        }
                    }catch (Exception e){
                    }
                });
                swipeRefreshLayout.setRefreshing(false);
                Util.getAllVisibleItems(mContext, recyclerView, list);

                try {
                    // This call reports the section with the "section_tags" type, and its result
                    // is not used.
                    EvolokHandling.evolokCall((isSuccess, widgetId) -> {

                    }, mContext, "", "", "", "", "", "", "", category, "section_tags");

                } catch (Exception ignored) {
                }
            }
            // The banner is loaded only when the ad lookup for slot 3 of this category gives a
            // non-empty code.
            String adSecCode = ShowAd.getAdCode(category, 3);
            if (adSecCode != null && !adSecCode.equals("")) {
                ShowAd.adViewBanner(adViewBottomSticky, adSecCode);
            }
        } catch (Exception e) {
        }

    }

    public void showCustomToast(Context context, String msg) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View toastLayout = layoutInflater.inflate(R.layout.bookmark_toast,
                null);
        TextView msgTextView = toastLayout.findViewById(R.id.text);

        msgTextView.setText(msg);
        Toast toast = new Toast(context);
        toast.setView(toastLayout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();

    }


    int counter = 0;
    boolean isLoadMore = false,loading = false, isOncreate = false;

    private void getJsonData(String category, int counter, String url, boolean isFirstTime, boolean isRefresh) {
        try {
            // During a pull-to-refresh the swipe indicator already shows progress, so the bar
            // stays hidden.
            if (isRefresh)
                progressBar.setVisibility(View.GONE);

            else
                progressBar.setVisibility(View.VISIBLE);
            if (from.equalsIgnoreCase("author")) {
                SharedPreferences pref = mContext.getSharedPreferences("pref_parsing", MODE_PRIVATE);
                JsonParser.parseAuthor((isSuccess, storyArrayList) -> {
                    progressBar.setVisibility(View.GONE);
                    if (isSuccess && storyArrayList != null) {
                        try {
                            // list is rebuilt from the database, not from storyArrayList. Nothing
                            // changes unless the database holds rows for this category.
                            if (IEApplication.db.getCount(category) > 0) {

                                // There is one counter row per category: it is updated when it
                                // exists and inserted otherwise.
                                if (IEApplication.db.retriveCounter(category) != null && IEApplication.db.retriveCounter(category).size() > 0)
                                    IEApplication.db.updateCounter(category, counter);
                                else
                                    IEApplication.db.insertCounter(category, counter);
                                list = new ArrayList<>();
                                list.clear();
                                list = IEApplication.db.retriveAllWithoutPodcast(category);
                                setPager();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        if (isRefresh)
                            swipeRefreshLayout.setRefreshing(false);
                    }


                   // The "No Record Found" dialog appears only when the author result is null,
                   // even if isSuccess is true. Pressing OK closes this screen.
                   if(storyArrayList==null) {
                        try {
                            final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.epaper_error);
                            TextView dialogTitle = dialog.findViewById(R.id.tvErrorTitle);
                            dialogTitle.setVisibility(View.GONE);
                            TextView dialogText = dialog.findViewById(R.id.tvError);
                            dialogText.setText("No Record Found");
                            TextView tvOk = dialog.findViewById(R.id.tvOK);
                            tvOk.setOnClickListener(v -> {
                                SharedPrefManager.write("pref_follow_redirection", "");
                                CategoryActivity.this.finish();
                                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                                try {
                                    RESUME_FROM_ACTIVITY_AND_BACK = true;
                                } catch (Exception e) {
                                }
                                dialog.dismiss();
                            });
                            dialog.show();

                        } catch (Exception e) {
                        }
                    }
                }, category, url + counter + "/10/", url.replace(pref.getString("prefAuthorBySlugPostsURL", ""), "").replace("/", ""));

            } else {
                JsonParser.parseCategories((isSuccess, storyArrayList) -> {
                    progressBar.setVisibility(View.GONE);
                    if (isSuccess && storyArrayList != null) {
                        try {
                            if (IEApplication.db.getCount(category) > 0) {

                                if (IEApplication.db.retriveCounter(category) != null && IEApplication.db.retriveCounter(category).size() > 0) {
                                    IEApplication.db.updateCounter(category, counter);
                                } else {
                                    IEApplication.db.insertCounter(category, counter);
                                }
                                list = new ArrayList<>();
                                list.clear();
                                list = IEApplication.db.retriveAllWithoutPodcast(category);
                                setPager();
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        if (isRefresh)
                            swipeRefreshLayout.setRefreshing(false);
                    }

                }, category, url + counter + "/10/");
            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }

    }
    public void setSavedCount(String from) {
        // With the default "YES", the badge shows the local bookmark count. Otherwise a count kept
        // in preferences is moved by one for "inserted" or "removed". Any other value of from only
        // redisplays it.
        if (SharedPrefManager.read("stopLoadNextApi", "YES").equals("YES")) {
            if (IEApplication.db.getCount() > 0) {
                savedCount.setText("" + IEApplication.db.getCount());
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        } else {
            // parseInt throws if the stored value is not a whole number.
            int count = Integer.parseInt(SharedPrefManager.read(Constants.BOOKMARKS_COUNT_API, "0"));
            if (from.equals("inserted")) {
                count++;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            } else if (from.equals("removed")) {
                count--;
                SharedPrefManager.write(Constants.BOOKMARKS_COUNT_API, String.valueOf(count));
            }
            // A count of zero or below hides the badge.
            if (count > 0) {
                savedCount.setText("" + count);
                savedCount.setVisibility(View.VISIBLE);
            } else {
                savedCount.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Pages in through a trailing null placeholder row: size is the index of that placeholder,
     * which equals the number of real rows shown before the request. The request goes to url +
     * counter + "/10/", so url "…/" with counter 3 asks for "…/3/10/".
     */
    private void getJsonDataLoadMore(String category, int counter, String url, int size) {
        try {
            JsonParser.parseLoadMore((isSuccess, storyArrayList) -> {
                progressBar.setVisibility(View.GONE);
                if (isSuccess && storyArrayList != null) {
                    if (from.equalsIgnoreCase("author")) {
                        // The placeholder is removed before anything else.
                        // notifyItemRemoved(list.size()) then uses the shrunken size, which is
                        // exactly the index the placeholder had.
                        list.remove(list.size() - 1);
                        userAdapter.notifyItemRemoved(list.size());
                        // Only database rows from index start onward are appended. This relies on
                        // the stored rows keeping the same order as the rows already in list.
                        // Example: 10 rows shown and 20 stored appends rows 10 to 19.
                        int start = list.size();
                        LoadMore.clear();
                        LoadMore = IEApplication.db.retriveAll(category);
                        int end = LoadMore.size();
                        for (int i = start; i < end; i++) {
                            list.add(LoadMore.get(i));
                        }
                        try {
                            // The page counter is saved only when the database now holds more rows
                            // than were shown. A page that adds nothing leaves the stored counter
                            // unchanged, so the same page is asked for again next time.
                            if (LoadMore.size() > size) {
                                IEApplication.db.updateCounter(category, counter);
                                if (from.equalsIgnoreCase("author"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", "Load_More", null, null);
                                else if (from.equalsIgnoreCase("Menu"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, "Load_More", null);
                                else
                                    Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, "Load_More", null);

                            }
                        } catch (Exception ignored) {
                        }

                        LoadMore.clear();
                        userAdapter.notifyDataSetChanged();
                        userAdapter.setLoaded();
                        // Clearing the flag only after setLoaded lets the next scroll to the end
                        // start another page. Until then, repeated triggers are ignored by the
                        // guard in setPager.
                        isLoadMore = false;
                    } else {
                        list.remove(list.size() - 1);
                        userAdapterCategory.notifyItemRemoved(list.size());
                        int start = list.size();
                        LoadMore.clear();
                        LoadMore = IEApplication.db.retriveAllWithoutPodcast(category);
                        int end = LoadMore.size();
                        for (int i = start; i < end; i++) {
                            list.add(LoadMore.get(i));
                        }
                        try {
                            if (LoadMore.size() > size) {
                                IEApplication.db.updateCounter(category, counter);
                                if (from.equalsIgnoreCase("author"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Author Listing", "Load_More", null, null);
                                else if (from.equalsIgnoreCase("Menu"))
                                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu", homeCategory, "Load_More", null);
                                else
                                    Util.getInstance().sendScreensGAFirebase(mContext, "More", homeCategory, "Load_More", null);

                            }
                        } catch (Exception ignored) {
                        }

                        LoadMore.clear();
                        userAdapterCategory.notifyDataSetChanged();
                        userAdapterCategory.setLoaded();
                        loading = false;
                    }

                } else {
                    // On failure the placeholder is still removed and the flag reset, so a later
                    // scroll can retry the same page.
                    if (from.equalsIgnoreCase("author")) {
                        list.remove(list.size() - 1);
                        userAdapter.notifyItemRemoved(list.size());
                        userAdapter.setLoaded();
                        isLoadMore = false;
                    } else {
                        list.remove(list.size() - 1);
                        userAdapterCategory.notifyItemRemoved(list.size());
                        userAdapterCategory.setLoaded();
                        loading = false;
                    }
                }
            }, category, url + counter + "/10/");
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
        }
    }

    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    LinearLayout emailLayout;
    EditText enterEmail;
    TextView tvSubscribe, authorName1, authorName2, authorName3;
    View view1, view2;
    private BottomSheetBehavior bottomSheetBehavior;

    private void followAuthorData(String authorNames, String authorIds) {

        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        mContext.getSharedPreferences("login_credential", MODE_PRIVATE);

        // split takes a regular expression, so the pipe must be escaped. Any string, even an empty
        // one, gives at least one element, so authors[0] and ids[0] always exist.
        String[] authors = authorNames.split("\\|");
        String[] ids = authorIds.split("\\|");

        checkbox1.setChecked(false);
        checkbox2.setChecked(false);
        checkbox3.setChecked(false);

        if (authors.length > 0) {
            authorName1.setText(authors[0]);
            authorName1.setVisibility(View.VISIBLE);
            // Only the first author is offered. Its checkbox is hidden but checked, so subscribing
            // always follows that author.
            checkbox1.setVisibility(View.GONE);
            checkbox1.setChecked(true);
        } else {
            authorName1.setVisibility(View.GONE);
            checkbox1.setVisibility(View.GONE);
        }

        authorName2.setVisibility(View.GONE);
        checkbox2.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);
        authorName3.setVisibility(View.GONE);
        checkbox3.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);

        /* The email box is shown only when no email is known for the user.*/
        if (CaptureUserData.email(mContext).equalsIgnoreCase("")) {
            emailLayout.setVisibility(View.VISIBLE);
            enterEmail.setText("");
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        tvSubscribe.setOnClickListener(v -> {

            String emailID = "";

            // The email is read and checked only when the box is shown. Otherwise emailID stays
            // empty.
            if (emailLayout.getVisibility() == View.VISIBLE) {
                emailID = enterEmail.getText().toString().trim();

                if (emailID.equalsIgnoreCase("")) {
                    Toast.makeText(mContext, getString(R.string.enter_your_email_id), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Util.isValidMail(emailID)) {
                    Toast.makeText(mContext, getString(R.string.email_id_not_valid), Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Util.hideKeyboard(this);

            // The adapter is refreshed after saving so follow state shown in the rows can change.
            if (checkbox1.isChecked() && authors.length > 0) {
                CaptureUserData.saveSettings(() -> {
                    if (userAdapterCategory != null) {userAdapterCategory.notifyDataSetChanged();}
                    Toast.makeText(mContext, getString(R.string.thanks_for_following) + " " + authors[0], Toast.LENGTH_LONG).show();
                }, mContext, "1", ids[0], Util.getAuthorId(ids[0]), authors[0], Util.getAuthorUrl(ids[0]), emailID);
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            isOncreate = false;
        } catch (Exception ignored) {
        }
    }

    private void showAuthorDialog(String name, String image, String text) {
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.author_description);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView close = dialog.findViewById(R.id.close);
        ImageView authorPhoto = dialog.findViewById(R.id.authorPhoto);
        StyledTextView authorText = dialog.findViewById(R.id.authorDescription);
        TextView authorName = dialog.findViewById(R.id.authorName);
        close.setOnClickListener(v -> dialog.dismiss());
        authorName.setText(name);

        try {
            Glide.with(mContext).load(image)
                    .dontAnimate()
                    .into(authorPhoto);
        } catch (Exception ignored) {
        }
        authorText.setText(Html.fromHtml(text));
        dialog.show();
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Leaving with back clears the pending follow redirection and sets
        // RESUME_FROM_ACTIVITY_AND_BACK.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SharedPrefManager.write("pref_follow_redirection", "");
            finish();
            try {
                RESUME_FROM_ACTIVITY_AND_BACK = true;
            } catch (Exception ignored) {
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mLastClickTime = 0;
    protected void intentSend(String url) {
        // The network check comes before the debounce, so a tap while offline does not start the
        // 2-second window.
        if (!Util.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // A second tap within 2000 ms of the last accepted tap is ignored. elapsedRealtime is
        // monotonic, so clock changes do not affect this.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
            return;
        mLastClickTime = SystemClock.elapsedRealtime();

        Intent intent;
        // Coming from articlePaginationDetail opens a single article. Every other source opens the
        // paginated detail.
        if (Objects.equals(previous, "articlePaginationDetail")) {
            intent = new Intent(this, SingleArticleDetail.class);
        } else {
            intent = new Intent(this, ArticlePaginationDetail.class);
        }

        intent.putExtra("storyID", url);
        startActivity(intent);
        HomePageActivity.setArticleRead(url);
    }

    @Override
    protected void onDestroy() {
        // Child views are dropped before super.onDestroy so the recycler no longer holds item
        // views.
        if (recyclerView != null) {
            recyclerView.removeAllViews();
            recyclerView.removeAllViewsInLayout();
        }
        super.onDestroy();
    }
}
