/*
 * Shows the cartoon gallery as a swipeable pager of images with share buttons, above a bottom
 * navigation bar. onCreate first fills the pager from the photo-gallery rows already stored in the
 * database for the "cartoon" category. It then decides whether to fetch fresh data: getJsonData
 * asks JsonParser to parse the feed at the intent's url, reloads the rows from the database and
 * calls setPager again. The list and pos fields are shared by these steps, so a reload rebuilds
 * the adapter on the page last viewed. Most navigation tabs store a redirection key in shared
 * preferences and close this screen; search and e-paper open something instead.
 */
package activity.ie.com.ieapp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.ie.bean.PhotoGalleryItem;
import com.ie.bean.SectionPromo;
import com.ie.parser.JsonParser;
import com.ie.utility.EvolokHandling;
import com.ie.utility.MoEngageTab;
import com.ie.utility.ShareContent;
import com.ie.utility.SharedPrefManager;
import com.ie.utility.TextviewGraphic;
import com.ie.utility.TextviewRobotoRegular;
import com.ie.utility.Util;
import com.ie.utility.WaitForInternetCallback;

import java.util.ArrayList;

public class CartoonGalleryActivity extends AppCompatActivity {

    private Context mContext = null;
    ViewPager pager;
    ArticleAdapter adapter;
    ProgressBar progressBar;
    /**
     * Database category key used for every cache read, delete and fetch in this screen.
     */
    String category = "cartoon";
    TextviewGraphic menuText;
    ImageView bottomCatImage, epaper_top;
    /**
     * Feed address taken from the launching intent's "url" extra; it stays empty when the intent
     * has no extras, and becomes null when extras exist without that key.
     */
    String url = "";
    /**
     * Index of the page last selected; the page listener updates it and setPager reuses it, so a
     * rebuilt adapter opens on the same page, e.g. after swiping to page 3 a refresh reopens page
     * 3.
     */
    int pos=0;
    /**
     * Rows currently shown; each reload replaces the whole list rather than appending to it.
     */
    ArrayList<PhotoGalleryItem> list = new ArrayList<PhotoGalleryItem>();
    LinearLayout home, notification, search, yourSaves, epaper, menu,backLayout;
    TextviewRobotoRegular bottomCatText;
    ArrayList<SectionPromo> sectionPromoList = new ArrayList<SectionPromo>();
    TextView savedCount;

    /**
     * Shows the spinner and starts the parse of url; in the callback it hides the spinner and
     * rebuilds the pager only when parsing succeeded and the category has at least one stored row,
     * so a failed parse leaves whatever pager was already set.
     */
    private void getJsonData(final String categoryName, String url)
    {
        try {
            progressBar.setVisibility(View.VISIBLE);
            // Reload the gallery from the database once parsing has stored it
            JsonParser.parseCartoonGallery((isParsed, items) -> {
                progressBar.setVisibility(View.GONE);
                if(isParsed)
                {
                    list = IEApplication.db.retriveAllPhotoGalleryDetail(categoryName);
                    if(list!=null && !list.isEmpty())
                    {
                        setPager();
                    }
                }
            }, url);
        }
        catch (Exception e){
            // Reached if starting the parse throws; hides the spinner so it does not keep
            // spinning.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous listeners and the adapter can reach this activity as a Context.
        mContext = this;
        getWindow();
        setContentView(R.layout.cartoon_gallery);

        savedCount = findViewById(R.id.savedCount);
        bottomCatImage = findViewById(R.id.bottomCatImage);
        bottomCatText = findViewById(R.id.bottomCatText);
        // Login state decides whether the bottom tab reads as settings or login; onResume repeats
        // this so the label follows a login made on another screen.
        if(SharedPrefManager.read("user_login_status",false))
        {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        menuText = findViewById(R.id.menuText);
        menuText.setText("CARTOON GALLERY");
        search = findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,Search.class));
                overridePendingTransition(0, 0);
                try{
                    MoEngageTab.setMoEngageTapOneAttribute(mContext,"SEARCH_CLICKED","current_tab","Cartoon gallery");
                }catch (Exception e){

                }
            }
        });

        pager = (ViewPager) findViewById(R.id.viewPager);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Tints the spinner by multiplying its drawable with the colour e41d2d.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#" + "e41d2d"), PorterDuff.Mode.MULTIPLY);
        progressBar.setVisibility(View.GONE);

        notification =  findViewById(R.id.notification);
        // Only the stored value "gone", in any letter case, hides the notification tab; any other
        // value shows it.
        if (SharedPrefManager.read("isNotificationVisible", "").equalsIgnoreCase("gone"))
        {
            notification.setVisibility(View.GONE);
        }
        else
        {
            notification.setVisibility(View.VISIBLE);
        }

        home = findViewById(R.id.home);
        yourSaves = findViewById(R.id.your_save);
        epaper = findViewById(R.id.epaper);
        menu = findViewById(R.id.menu);
        epaper_top = findViewById(R.id.epaper_top);
        ShareContent.showEpaperHighlight(mContext,epaper_top);

        // Each of these bottom tabs writes its own key to pref_follow_redirection and then
        // finishes this screen with the same slide-out transition.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "home");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        // Opens the e-paper through ShareContent instead of finishing; exceptions are dropped, so
        // a failure leaves this screen as it is.
        epaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShareContent.ePaper(mContext);
                }catch (Exception e){

                }
            }
        });

        yourSaves.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "bookmark");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "notification");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPrefManager.write("pref_follow_redirection", "settings");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
            }
        });

        backLayout = findViewById(R.id.backLayout);
        backLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Clears the redirection key so going back carries no destination; onKeyUp does
                // the same for the hardware back key.
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    // Set after finish(), which only schedules the close, so this line still runs.
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {

                }
            }
        });

        if(getIntent().getExtras()!=null)
        {
            url = getIntent().getStringExtra("url");
        }

        // Cached rows are shown at once, before any network check, so the screen has content while
        // a refresh runs.
        list = IEApplication.db.retriveAllPhotoGalleryDetail(category);
        if(list!=null && list.size() > 0)
        {
            setPager();
        }
        try {
            // Three cases: cached rows plus a true interval check means delete the cache and
            // refetch; cached rows otherwise means keep them; no rows means fetch. Without a
            // connection, either fetching case shows the no-internet message, and in the first
            // case the cached pager stays because the delete is skipped.
            if(IEApplication.db.retriveAllPhotoGalleryDetail(category).size() > 0 && IEApplication.db.checkCategoryInterval30min(category))
            {
                boolean isNetworkAvailable = false;
                if(new WaitForInternetCallback(this).checkConnection())
                {
                    isNetworkAvailable = true;
                }
                if(isNetworkAvailable)
                {
                    // The delete runs before the fetch, while the pager keeps showing the list
                    // already held in memory until getJsonData calls setPager with new rows.
                    IEApplication.db.deletePhotoGallery(category);
                    getJsonData(category,url);
                }
                else
                {
                    ShareContent.showNoInternet(mContext);
                }
            }
            else if(IEApplication.db.retriveAllPhotoGalleryDetail(category).size() > 0)
            {
                //Do nothing
            }
            else
            {
                boolean isNetworkAvailable = false;
                if(new WaitForInternetCallback(this).checkConnection())
                {
                    isNetworkAvailable = true;
                }
                if(isNetworkAvailable)
                {
                    getJsonData(category,url);
                }
                else
                {
                    ShareContent.showNoInternet(mContext);
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles the hardware back key the same way as backLayout; other keys fall straight
        // through to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SharedPrefManager.write("pref_follow_redirection", "");
                finish();
                overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
                try {
                    BaseActivity.RESUME_FROM_ACTIVITY_AND_BACK = true;
                } catch (Exception e) {

                }
                break;
        }
        // The event still goes to the superclass after finish().
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        // Makes sure these three tabs accept clicks again whenever the screen comes back.
        home.setClickable(true);
        yourSaves.setClickable(true);
        menu.setClickable(true);
        if(SharedPrefManager.read("user_login_status",false))
        {
            bottomCatText.setText(getString(R.string.bottom_navigation_settings));
        }else{
            bottomCatText.setText(getString(R.string.bottom_navigation_login));
        }
        try {
            // The bookmark badge shows the saved count, e.g. 4 saved items shows "4"; a count of
            // zero or a database exception hides it.
            if(IEApplication.db.getCount() > 0 )
            {
                savedCount.setText(IEApplication.db.getCount()+"");
                savedCount.setVisibility(View.VISIBLE);
            }
            else
            {
                savedCount.setVisibility(View.GONE);
            }
        }catch (Exception e){
            savedCount.setVisibility(View.GONE);
        }
        super.onResume();

    }

    void setPager()
    {
        try{
            // Guards against being called with no rows, since the adapter's page count is the list
            // size.
            if(list!=null && !list.isEmpty())
            {
                // A new adapter is built on each call over the current list, starting at pos.
                adapter = new ArticleAdapter(mContext, list, pager, pos);
                pager.setAdapter(adapter);
                pager.setCurrentItem(pos);
                // Keeps two pages on each side of the current one attached, e.g. on page 5 pages 3
                // to 7 stay alive; pages further away go through destroyItem and are inflated
                // again when reached.
                pager.setOffscreenPageLimit(2);
                try {
                    Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Cartoon Gallery", null, null, null);
                } catch (Exception e) {

                }
                // setPager can run twice, once for cached rows and again after a fetch, so old
                // listeners are removed first to stop each page change from being handled twice.
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int pos) {
                        // The parameter shadows the field, so the outer instance is named
                        // explicitly.
                        CartoonGalleryActivity.this.pos = pos;
                        try{
                            Util.getInstance().sendScreensGAFirebase(mContext, "Menu|Cartoon Gallery", null, null, null);
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
                //Evolok API
                EvolokHandling.evolokCall((boolean success, JsonElement element) -> {
                                          },mContext,"",
                        "","","","",getString(R.string.content_type_cartoon),"",getString(R.string.content_type_cartoon),"cartoon_gallery_tags");
            }
        }catch (Exception e){

        }
    }


    /**
     * Inflates one cartoon_item page per index of its list and fills the date, the image and four
     * share buttons, whose listeners read the item at that page's index.
     */
    public class ArticleAdapter extends PagerAdapter {

        Context context = null;
        ArrayList<PhotoGalleryItem> list=null;
        LayoutInflater inflater;
        /**
         * Reassigned on every instantiateItem, so these fields point at the most recently inflated
         * page, not the one on screen; the click listeners use list and position instead.
         */
        ImageView image,fb,twitter,share,whatsapp;
        TextView date;
        ViewPager pager;
        /**
         * Starting page passed in by setPager; instantiateItem ignores it and uses its own
         * position argument.
         */
        int position;

        public ArticleAdapter(Context context, ArrayList<PhotoGalleryItem> list, ViewPager pager,int position) {
            this.context  = context;
            this.list = list;
            this.pager = pager;
            this.position = position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires cartoon_item's root view to be a RelativeLayout, since
            // instantiateItem returns that root as the page key.
            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            // setPager builds the adapter only for a non-empty list, so the pager starts with at
            // least one page.
            return list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.cartoon_item, container, false);
            image = (ImageView) itemView.findViewById(R.id.image);
            date = (TextView) itemView.findViewById(R.id.date);
            fb = (ImageView) itemView.findViewById(R.id.fb);
            twitter = (ImageView) itemView.findViewById(R.id.twitter);
            share = (ImageView) itemView.findViewById(R.id.share);
            whatsapp = (ImageView) itemView.findViewById(R.id.whatsapp);
            try {
                // The date line is set only for a non-blank date; this step and the image load
                // share one try, so an exception in the date step also skips the image.
                if(!list.get(position).getsDate().trim().equalsIgnoreCase(""))
                {
                    date.setText("Published on: "+ShareContent.getDate(list.get(position).getsDate()));
                }


                // Glide loads the item's thumbnail into this page's image and falls back to
                // gallery_default on a load error.
                Glide
                        .with(context).load(list.get(position).getSthumburl())
                        .error(R.drawable.gallery_default)
                        .into(image);
            }catch (Exception e){

            }


            try {
                // The Facebook button is shown only when ShareContent reports the app as
                // installed.
                if (ShareContent.isFacebookInstalled(context)) {
                    fb.setVisibility(View.VISIBLE);
                } else {
                    fb.setVisibility(View.GONE);
                }
            }catch (Exception e){

            }
            fb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title goes through Html.fromHtml to drop markup before sharing; the
                    // item's content is passed as the second argument.
                    ShareContent.shareOnFacebook(context, Html.fromHtml(list.get(position).getPhotoGalleryTitle()).toString(), list.get(position).getScontent(), "");

                    //Moengage
                    try{
                        // This tracking call differs from the other three buttons' calls in the
                        // method used and in its yes/no arguments; the WhatsApp, Twitter and share
                        // calls also pass the item's link.
                        MoEngageTab.setMoEngageTapArticleSharedFacebook (mContext,"ARTICLE_SHARED","NA",
                                list.get(position).getScontent(), list.get(position).getStitle(), "NA",
                                list.get(position).getScategory(),"NA","","Home Page",
                                "NA","NA","YES","NO","NO","NA");

                    }catch (Exception e){

                    }
                }
            });
            whatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareContent.shareWhatsapp(context, Html.fromHtml(list.get(position).getPhotoGalleryTitle()).toString(), list.get(position).getScontent(), "");
                    try{
                        MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED","NA",
                                list.get(position).getScontent(), list.get(position).getStitle(), "NA",
                                list.get(position).getScategory(),"NA","","Home Page",
                                "NA","NA","NO","YES","NO",list.get(position).getSlink(),"NO", "NA","NA","NA");

                    }catch (Exception e){

                    }

                }
            });
            twitter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareContent.shareTwitter(context, Html.fromHtml(list.get(position).getPhotoGalleryTitle()).toString(), list.get(position).getScontent(), "");
                    try{
                        MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED","NA",
                                list.get(position).getScontent(), list.get(position).getStitle(), "NA",
                                list.get(position).getScategory(),"NA","","Home Page",
                                "NA","NA","YES","NO","NO",list.get(position).getSlink(),"NO", "NA","NA","NA");

                    }catch (Exception e){

                    }
                }
            });
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareContent.shareAll(context, Html.fromHtml(list.get(position).getPhotoGalleryTitle()).toString(), list.get(position).getScontent(), "");
                    try{
                        MoEngageTab.setMoEngageTapArticleShared(mContext,"ARTICLE_SHARED","NA",
                                list.get(position).getScontent(), list.get(position).getStitle(), "NA",
                                list.get(position).getScategory(),"NA","","Home Page",
                                "NA","NA","NO","NO","NO",list.get(position).getSlink(),"NO", "NA","NA","NA");

                    }catch (Exception e){

                    }
                }
            });
            // A PagerAdapter must add the page to the container itself; the pager does not attach
            // the returned view.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as the key object.
            return view == object;
        }
    }


}
