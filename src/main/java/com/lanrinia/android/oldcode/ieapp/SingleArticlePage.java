package com.lanrinia.android.oldcode.ieapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanrinia.android.oldcode.bean.CategoriesBean;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.oldcode.instaStory.model.Post;
import com.lanrinia.android.oldcode.utility.AdViewBanner;
import com.lanrinia.android.oldcode.utility.AdViewMediumRectangle;
import com.lanrinia.android.oldcode.utility.TextviewRobotoMedium;
import com.lanrinia.android.oldcode.utility.TextviewRobotoRegular;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public class SingleArticlePage extends BaseActivity {

    LinearLayout notification, llStory, llStoryRootLayout, llEvolokNotifier;
    List<Post> storyList;
    TextView tvSubscribe;
    EditText enterEmail;
    ScrollingPagerIndicator tabLayout;
    View itemView;
    LinearLayout imgViewHolder;
    int currentPos;
    TextviewRobotoMedium tvWatchAll, tvAllViewed;
    private AdViewMediumRectangle adViewFirstMediumRectangle;
    private AdViewMediumRectangle adViewSecondMediumRectangle;
    AdViewBanner adViewTopSticky;
    AdViewBanner adViewBottomSticky;
    ViewPager pager;
    ArticleAdapter adapter;
    ProgressBar progressBar;

    android.webkit.WebView webView;
    LinearLayout textsize;
    LinearLayout share, save, epaper, liveBlog, yourSaves;
    LinearLayout menuBottom, textLayout;
    TextView textsizesmallest, textsizesmall, textsizenormal, textsizebig,
            textsizebiggest, authorName1, authorName2, authorName3;
    TextView savedCount;
    ImageView bookmark, closeBottomSheet;
    View view1,view2;
    WebSettings settings;
    android.webkit.WebView webView2, webView3, webViewTop;

    int ap1;
    int ap2;
    AppBarLayout appBarLayout;
    ImageView back;
    LinearLayout backLayout;
    LinearLayout emailLayout;
    private Runnable finalizer;
    LinearLayout home;
    String isUserSubscribedUser;
    LinearLayout relatedLayout;
    LinearLayout shareLayout;
    long storyId;
    private TextviewRobotoRegular textSetting;
    LinearLayout titleLayout;

    private final int REQUEST_CODE_STORY_ACTIVITY = 1001;
    Map<Integer, android.webkit.WebView> map = null, map2 = null, map3 = null, topWebviewMap = null;
    Map<Integer, LinearLayout> instaStory = null;
    Map<Integer, TextviewRobotoMedium> instaText = null;
    Map<Integer, NestedScrollView> mapScroll = null;
    Map<Integer, TextView> titleMap = null;
    Map<Integer, ImageView> imageViewMap = null;

    LinearLayout bottom_navigation_bar;

    CityData loadAsync = null;

    /**
     * Request codes must differ from each other and from REQUEST_CODE_STORY_ACTIVITY so each
     * returning result can be told apart.
     */
    private static final int RC_SIGN_IN = 1003;
    private static final int RC_SIGN_IN_FB = 1004;
    AppCompatCheckBox checkbox1, checkbox2, checkbox3;
    private final int STORY_DURATION = 8000;
    BottomSheetBehavior bottomSheetBehavior;
    LinearLayout bottom_sheet;
    NestedScrollView scrollView;
    SharedPreferences sharedPreferencesParsing;

    int notiId = 0;
    ArrayList<ItemModelStory> list = new ArrayList<>();
    ArrayList<ItemModelStory> relatedItems = new ArrayList<>();
    LoadRelated asyncRelated = null;
    LoadNotification loadNotification = null;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so posted
     * runnables run on that thread.
     */
    private final Handler handler = new Handler();
    private View shadow;
    SharedPreferences spLogin;
    SharedPreferences sp_text_to_speech;
    private GoogleApiClient mGoogleApiClient;
    int pos = 0;
    ArrayList<CategoriesBean> categoryList = null;
    String notificatioId = "";
    String content = "";
    String source = "";
    String cleverTapCategory = "";
    String relatedMainCategory = "";
    String homeCategory = "";
    String deviceType = "Phone";
    String userType = "";
    String gaSource = "";
    String keyGASource = "";
    String actionOTP = "";
    String loggedInVia = "Email";
    String from = "";
    String category = "";
    String url = "";
    String voiceClip = "";
    ImageView voice;
    boolean isScrollBottom = false;
    boolean isShownPremiumBox = false, isShownCityWidget = false;
    boolean isEvolokLoginClicked = false;
    private Context mContext = null;

    private String firstLoad = "yes";
    boolean textToSpeechFlag = false, textToSpeechMetring = false;

   
    
    /**
     * Android creates activities through a public no-argument constructor, so this must stay.
     */
    public SingleArticlePage() {
    }


    // Recursively deletes a directory and everything below it.
    public static boolean deleteDir(File dir) {
        try {
            if (dir != null && dir.isDirectory()) {
                String[] children = dir.list();
                // list() returns null when the directory cannot be read, in which case no children
                // are removed and only the final delete is tried.
                if (children != null) {
                    for (String aChildren : children) {
                        boolean success = deleteDir(new File(dir, aChildren));
                        // Stops at the first child that cannot be removed and returns false,
                        // leaving that child, the remaining ones and this directory in place.
                        if (!success) {
                            return false;
                        }
                    }
                }
            }
        }
        catch (Exception e){
        }
        // File.delete() removes only an empty directory, so the children must be gone before this
        // call; for a plain file the loop is skipped and the file is deleted directly.
        return dir.delete();
    }


}
