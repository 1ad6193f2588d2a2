/*
 * Drives the e-paper library under Robolectric against ContentServer, which is started once for
 * the whole class. Before each test, setUp resets ReadwhereLibrary, clears ApiClient's static
 * instance by reflection, and initializes the library with a blank host activity. The tests follow
 * the app from screen to screen. awaitStarted waits for the next intent the shadow application
 * recorded and checks its class, and start builds that activity from the same intent, so each
 * screen's launch feeds the next step. Push handling, shelf paging, ad banners and pack captions
 * are exercised directly on their objects.
 */
package android.wl.paidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.wl.paidlib.activity.CartActivity;
import android.wl.paidlib.activity.CheckoutActivity;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.activity.HomeActivity;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.activity.NavMenuItem;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.activity.TitleDescriptionActivity;
import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.awsPush.PushListenerService;
import android.wl.paidlib.helper.Helper;
import android.wl.paidlib.user.UserIdentity;

import androidx.appcompat.app.AppCompatActivity;

import com.android.viewerlib.ViewerActivity;
import com.android.viewerlib.Viewerlib;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.epaper.GenerateToken;
import com.lanrinia.android.oldcode.epaper.activities.EpaperHome;
import com.lanrinia.android.oldcode.utility.ShareContent;
import com.lanrinia.android.oldcode.utility.Util;
import com.lanrinia.android.stubs.ContentServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.fragment.JournalShelfView;
import app.model.SessionHelper;
import app.model.ShelfItem;
import app.navdrawer.DigicaseAdapter;
import app.network.ApiClient;

/**
 * The e-paper library's jobs from the entries that reach them: the e-paper tab and
 * oldcode.epaper.GenerateToken for reading an issue, ReadwhereLibrary's own launchers for the
 * store, against the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class EpaperLibraryTest {

    /**
     * Used as the volume id by the reading, preview, cart and last-read tests.
     */
    private static final String VOLUME = "50120240630";

    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lanrinia.android.com.squareup.picasso");
        // A plain set-up Activity is enough as the host; its class is what initialize receives as
        // the third argument.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs before the ApiClient reset and initialize, so each test begins from its own call to
        // initialize.
        ReadwhereLibrary.getInstance().doRecreateInstance();
        // The library's network client keeps the application it was first made with; each test has its own.
        Field client = ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        // A null target works because the field is static; if ApiClient's field were renamed,
        // getDeclaredField would throw and every test would fail in setUp.
        client.set(null, null);
        ReadwhereLibrary.getInstance().initialize(host, "com.lanrinia.epaper", host.getClass());
    }

    @Test
    public void anUnpaidReaderIsShownThePlansAndRefusedAReadingToken() throws Exception {
        // Stored from the menu feed by the user flow.
        app.getSharedPreferences("pref_parsing", 0).edit()
                .putString("PREF_SSP_BASE_URL", "https://newaccounts.newsportal.example/api/sso/").apply();
        // The e-paper tab, as the home screen opens it: a reader who is not signed in is offered sign-in and the plans.
        ShareContent.ePaper(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // awaitStarted fails unless ShareContent.ePaper started EpaperHome; start then builds that
        // screen from the recorded intent.
        EpaperHome epaper = (EpaperHome) start(awaitStarted(EpaperHome.class));
        assertEquals(View.VISIBLE, epaper.findViewById(com.lanrinia.android.R.id.topLayout).getVisibility());
        assertEquals(View.VISIBLE, epaper.findViewById(com.lanrinia.android.R.id.showPlans).getVisibility());

        // What an edition's Read starts: the token service refuses, and GenerateToken closes without opening the library.
        Util.callEpaper(epaper, VOLUME, "501");
        // Util.callEpaper's intent is consumed here, which leaves nothing else queued before
        // GenerateToken runs.
        GenerateToken generate = (GenerateToken) start(awaitStarted(GenerateToken.class));
        assertTrue(Served.await(generate::isFinishing));
        // getNextStartedActivity removes each intent it returns, and every earlier launch was
        // consumed by awaitStarted. A null here therefore means GenerateToken started nothing of
        // its own.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTokenTheServiceDidNotGiveIsRefused() throws Exception {
        // The token string is built here rather than issued by a token service; ConfigActivity
        // must refuse it, show the toast and finish.
        ReadwhereLibrary.getInstance().readVolume(new UserIdentity("", ""), "read-" + VOLUME + "-1", VOLUME, "pdf");

        Activity config = start(awaitStarted(ConfigActivity.class));
        assertTrue(Served.await(config::isFinishing));
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
        // Null confirms that ConfigActivity opened no reader or store screen after refusing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the page as the device does
    public void aPreviewShowsTheFirstPageOnly() throws Exception {
        // Opening the store first sets the library up the way a reader reaches a volume; the
        // VolumeActivity itself is then built directly with a volume_id extra.
        openHome();
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class,
                new Intent(app, VolumeActivity.class).putExtra("volume_id", VOLUME)).setup().get();
        // The preview button is only expected to show once the volume has loaded, so the test
        // waits instead of asserting at once.
        assertTrue(Served.await(() -> volume.previewButton.getVisibility() == View.VISIBLE));

        volume.previewButton.performClick();
        ViewerActivity viewer = (ViewerActivity) start(awaitStarted(ViewerActivity.class));
        TextView page = viewer.findViewById(com.android.viewerlib.R.id.pageNumber);
        // "1 / 1" is the viewer's page counter, showing that the preview holds a single page.
        assertTrue(Served.await(() -> "1 / 1".contentEquals(page.getText())));
        TextView name = viewer.findViewById(com.android.viewerlib.R.id.docNameText);
        assertTrue(name.getText().toString().startsWith("Delhi Edition"));
        // The page is drawn: the served 640x360 page image is in the viewer, and no error shows.
        ImageView image = viewer.findViewById(com.android.viewerlib.R.id.ImageView_image);
        TextView error = viewer.findViewById(com.android.viewerlib.R.id.no_data_text);
        // The wait ends on either a drawable or a visible error, so a failed load shows up in the
        // error-text assertion below rather than as a timeout.
        assertTrue(Served.await(() -> image.getDrawable() != null || error.getVisibility() == View.VISIBLE));
        assertEquals("", error.getText().toString());
        // Assumes the viewer sets a BitmapDrawable; any other drawable type fails the cast.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(640, bitmap.getWidth());
        assertEquals(360, bitmap.getHeight());
    }

    @Test
    public void theStoreHomeListsTheServedTitles() throws Exception {
        HomeActivity home = openHome();
        // The pager's tab order is fixed: index 0 is Newspapers and index 1 is Magazines.
        assertEquals("Newspapers", home.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Magazines", home.viewPager.getAdapter().getPageTitle(1));
        // Draining the main looper lets the pager attach its first fragment and create its view
        // before that view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridView titles = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.gvIssues);
        assertEquals(3, titles.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 0.
        View first = titles.getAdapter().getView(0, null, titles);
        assertEquals("Delhi Edition", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void anIssueAddedToTheCartCannotBePaidAtCheckout() throws Exception {
        // Signing in first stores a session key, which the checkout post below sends.
        signIn();
        openHome();
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class,
                new Intent(app, VolumeActivity.class).putExtra("volume_id", VOLUME)).setup().get();
        // The buy button is expected to appear only after the volume has loaded.
        assertTrue(Served.await(() -> volume.buyButton.getVisibility() == View.VISIBLE));

        volume.buyButton.performClick();
        CheckoutActivity checkout = (CheckoutActivity) start(awaitStarted(CheckoutActivity.class));
        // A separate CartActivity reads the cart from the server to confirm that the click added
        // exactly one item.
        ListView items = Robolectric.buildActivity(CartActivity.class).setup().get().findViewById(R.id.lv_itemList);
        assertTrue(Served.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 1));

        // Robolectric's WebView runs no script: hand on what the served checkout page tells the app.
        String page = post(checkout.checkoutUrl, "session_key=" + SessionHelper.getSessionKey(app));
        ((CheckoutActivity.JavaScriptInterface) shadowOf(checkout.webView).getJavascriptInterface("Android"))
                .getUserData(page.substring(page.indexOf("getUserData('") + 13, page.indexOf("')")));
        // The value handed to getUserData is the text between the first "getUserData('" in the
        // served page, 13 characters long (hence the +13), and the first "')". That call should
        // make CheckoutActivity finish with the purchase-failure toast.
        assertTrue(checkout.isFinishing());
        assertEquals("Unable to Purchase.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastReadsAreListedAndDeleted() throws Exception {
        Viewerlib.getInstance().setEpaperCacheApi("https://api.epaper.example/v2/content/volumepages/volume_id/");
        // Opening the viewer on the volume is what records a last read; the cache API base is set
        // just before so the viewer has somewhere to load pages from.
        Viewerlib.getInstance().openViewer(app, "pdf", VOLUME, false);
        start(awaitStarted(ViewerActivity.class));
        // The last read is recorded after the viewer opens, not at once, so the test waits for it.
        assertTrue(Served.await(() -> !Viewerlib.getInstance().getLastReads(app).isEmpty()));

        LastReadActivity lastReads = Robolectric.buildActivity(LastReadActivity.class).setup().get();
        // The adapter is assigned only once the last reads have been loaded, so it can still be
        // null right after setup.
        assertTrue(Served.await(() -> lastReads.lastReadsAdapter != null));
        assertEquals(1, lastReads.lastReadsAdapter.getCount());
        // Row 0 is inflated against the grid so its toolbar menu exists to act on.
        View row = lastReads.lastReadsAdapter.getView(0, null, lastReads.gridView);
        androidx.appcompat.widget.Toolbar toolbar = row.findViewById(R.id.toolbar);
        // performIdentifierAction returns true only when the row's menu holds lastread_delete and
        // handled it.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.lastread_delete, 0));

        assertEquals("No last reads", lastReads.noDataText.getText().toString());
        // Both the screen text and Viewerlib's own store must be empty, so the delete reached
        // storage and not just the list.
        assertTrue(Viewerlib.getInstance().getLastReads(app).isEmpty());
    }

    @Test
    public void aSignedInReaderWithNothingBoughtSeesAnEmptyShelf() throws Exception {
        signIn();
        HomeActivity home = openHome();
        // Linear search for the drawer entry titled "My Purchases", skipping entries that are not
        // NavMenuItem; if none matches, get throws once the index passes the end.
        int purchases = 0;
        while (!(home.drawerItems.get(purchases) instanceof NavMenuItem)
                || !"My Purchases".equals(((NavMenuItem) home.drawerItems.get(purchases)).title)) {
            purchases++;
        }
        // A RecyclerView binds view holders only after measure and layout. The 600 by 3000 size is
        // meant to give the purchases row a bound holder; findViewHolderForAdapterPosition returns
        // null for a position that has none.
        home.drawerRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        home.drawerRecyclerView.layout(0, 0, 600, 3000);
        home.drawerRecyclerView.findViewHolderForAdapterPosition(purchases).itemView.performClick();

        ShelfActivity shelf = (ShelfActivity) start(awaitStarted(ShelfActivity.class));
        // The error view is looked up again on each poll because it may not exist until the shelf
        // has loaded.
        assertTrue(Served.await(() -> shelf.findViewById(R.id.errorTV) != null
                && "No newspaper found".contentEquals(((TextView) shelf.findViewById(R.id.errorTV)).getText())));
    }

    @Test
    public void aTitlePromotionPushPostsItsNotification() throws Exception {
        openHome();
        Bundle message = new Bundle();
        message.putString("default", "A new issue is out");
        // type TITLE_PROMOTION with content "501" asks for a notification that opens that title;
        // "default" carries the message text.
        message.putString("type", "TITLE_PROMOTION");
        message.putString("content", "501");
        ServiceController<PushListenerService> push = Robolectric.buildService(PushListenerService.class).create();
        // Called directly with "sns" as the sender instead of through a real push delivery.
        push.get().onMessageReceived("sns", message);
        // The service ends once the message is handled; its notification stays.
        push.destroy();
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // The title is "News ePaper" here after openHome, while the next test, which skips
        // openHome, expects "Epaper".
        assertEquals("News ePaper", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(TitleDescriptionActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The tap opens the title by its id; the loaded latest issue's date is shown.
        Activity title = start(shadowOf(shown.contentIntent).getSavedIntent());
        // The saved content intent is started as a tap would start it, so TitleDescriptionActivity
        // receives the title id from the push.
        TextView date = title.findViewById(R.id.tv_latest_title_date);
        assertTrue(Served.await(() -> date.getVisibility() == View.VISIBLE));
        // The latest issue's date is expected in the "Jun 30, 2024" form.
        assertEquals("Jun 30, 2024", date.getText().toString());
    }

    @Test
    public void aTitlePromotionPushBeforeTheStoreWasOpenedIsStillShown() {
        Bundle message = new Bundle();
        message.putString("default", "A new issue is out");
        message.putString("type", "TITLE_PROMOTION");
        message.putString("content", "501");
        Robolectric.buildService(PushListenerService.class).create().get().onMessageReceived("sns", message);
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        // Nothing initializes the store here beyond setUp, and the notification still posts, with
        // "Epaper" as its title.
        assertEquals("Epaper", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aTitlePromotionPushShowsItsThumbnail() {
        Bundle message = new Bundle();
        message.putString("default", "A new issue is out");
        message.putString("type", "TITLE_PROMOTION");
        message.putString("content", "501");
        message.putString("thumb_url", "https://news.example/wp-content/uploads/show-epaper.png");
        Robolectric.buildService(PushListenerService.class).create().get().onMessageReceived("sns", message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With a thumbnail URL the notification is posted only after the image has been fetched,
        // so the test waits for it to appear.
        assertTrue(Served.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The served 320 x 180 thumbnail, scaled down to the large icon's size.
        Bitmap thumbnail = ((BitmapDrawable) shown.getLargeIcon().loadDrawable(app)).getBitmap();
        // Checks the 320:180 aspect ratio, not a fixed size, using integer division; a scaled
        // width of 128 gives 128 * 180 / 320 = 72 as the expected height.
        assertEquals(thumbnail.getWidth() * 180 / 320, thumbnail.getHeight());
    }

    @Test
    public void aJournalPageThatFailedOfflineIsAskedForAgain() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JournalShelfView shelf = new JournalShelfView(host);
        ArrayList<ShelfItem> titles = new ArrayList<>();
        titles.add(new ShelfItem(new JSONObject().put("title_name", "Journal")));
        // The title list is static, so it is set on the class before the view is attached.
        JournalShelfView.setTitleList(titles);
        // A null active network makes the device look offline, so the next page request fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The whole list is on screen, so laying it out asks for page 2, which fails.
        host.setContentView(shelf);
        // One loaded title and no request in flight mean the attempt for page 2 has ended.
        assertTrue(Served.await(() -> shelf.loadedCount == 1 && !shelf.loading));
        // page stays at 2, the page that failed, so the next request asks for it again.
        assertEquals(2, JournalShelfView.page);
    }

    @Test
    public void theMediumBannerIsAMediumRectangle() {
        // A publisher config with ads on and a banner unit.
        AppConfig.getInstance().adsEnabledByApi = true;
        AppConfig.getInstance().bannerAdsId = "banner-unit";
        LinearLayout slot = new LinearLayout(app);
        Helper.setMediumAdBanner(slot, app);
        // Ads are switched off again before the assertion, so a failing check does not leave them
        // on for other tests.
        AppConfig.getInstance().adsEnabledByApi = false;
        assertEquals(AdSize.MEDIUM_RECTANGLE, ((AdView) slot.getChildAt(0)).getAdSize());
    }

    @Test
    public void aPacksDescriptionIsCutToTwoLinesAndExpandsOnItsOwn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout rows = new LinearLayout(host);
        rows.setOrientation(LinearLayout.VERTICAL);
        TextView first = new TextView(host);
        TextView second = new TextView(host);
        rows.addView(first);
        rows.addView(second);
        host.setContentView(rows);
        // A 600-pixel width gives both TextViews a real width, which postCaption needs to count
        // lines and cut at two.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rows.layout(0, 0, 600, rows.getMeasuredHeight());
        // An empty pack list is enough, because postCaption works on the TextView it is given.
        DigicaseAdapter adapter = new DigicaseAdapter(host, new ArrayList<>(), "");
        // Short lines: the second line ends before the room the "Read more" link takes.
        Spanned description = Html.fromHtml("Daily<br>Weekly<br>Monthly<br>Yearly", Html.FROM_HTML_MODE_COMPACT);

        adapter.postCaption(first, description);
        // postCaption posts its work to the main thread, so the looper is drained before the text
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getText().toString().endsWith("Read more"));
        // A click on a cut caption expands it and switches the link to "Read less".
        first.performClick();
        assertTrue(first.getText().toString().endsWith("Read less"));
        // A row bound after another was expanded starts cut.
        adapter.postCaption(second, description);
        shadowOf(Looper.getMainLooper()).idle();
        // Expanding the first row must not carry over, so the second caption still starts cut.
        assertTrue(second.getText().toString().endsWith("Read more"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The store's home, as ReadwhereLibrary.start opens it through ConfigActivity for a reader. */
    private HomeActivity openHome() throws Exception {
        // start opens ConfigActivity first, and ConfigActivity then starts HomeActivity; both
        // launches are consumed in order below.
        ReadwhereLibrary.getInstance().start(new UserIdentity("", ""));
        start(awaitStarted(ConfigActivity.class));
        HomeActivity home = (HomeActivity) start(awaitStarted(HomeActivity.class));
        // The pager adapter is set only after the store data has loaded, so callers get a home
        // screen that is ready.
        assertTrue(Served.await(() -> home.viewPager.getAdapter() != null));
        return home;
    }

    private Intent awaitStarted(Class<? extends Activity> expected) {
        // A one-element array, because the lambda cannot assign a local variable; it carries the
        // intent out of the wait.
        Intent[] next = new Intent[1];
        assertTrue(expected.getSimpleName() + " was not started",
                Served.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        // Fails when the launch that came next was a different activity than expected.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        // The class is resolved from the intent's component name; the unchecked cast holds because
        // only activity intents reach here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume, so the returned activity has its views built.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void signIn() throws Exception {
        // Logs in by posting the form straight to the account API rather than through the app's
        // screens.
        JSONObject reply = new JSONObject(post("https://api.paperstand.example/v2/user/account/login",
                "email=reader%40news.example&password=reader-pass-1&login_type=email"));
        // Only the session_key inside the reply's data object is kept, saved where the app's
        // session code reads it.
        SessionHelper.save(app, reply.getJSONObject("data").getString("session_key"));
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws from getInputStream when the status is 400 or higher, so an
        // error reply fails the test here instead of returning its body.
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            // The body is decoded as UTF-8, matching the encoding used for the form sent above.
            return body.toString("UTF-8");
        }
    }
}
