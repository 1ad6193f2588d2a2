package android.wl.paidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.wl.paidlib.activity.CartActivity;
import android.wl.paidlib.activity.CheckoutActivity;
import android.wl.paidlib.activity.ConfigActivity;
import android.wl.paidlib.activity.HomeActivity;
import android.wl.paidlib.activity.LastReadActivity;
import android.wl.paidlib.activity.ShelfActivity;
import android.wl.paidlib.activity.VolumeActivity;
import android.wl.paidlib.user.UserIdentity;

import com.android.viewerlib.ViewerActivity;
import com.android.viewerlib.Viewerlib;
import com.lanrinia.android.stubs.ContentServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.model.SessionHelper;
import app.navdrawer.NavMenuViewHolder;

/**
 * The e-paper library's jobs, from the entry the program calls (ReadwhereLibrary, as
 * oldcode.epaper.GenerateToken calls it) against the content stand-in server. The library needs
 * nothing of the host app's Application, so a plain one runs it. The JDK's TLS talks to the
 * server (Conscrypt's client handshake stalls against it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpaperLibraryTest {

    private static final String PACKAGE = "com.lanrinia.epaper";
    private static final String TITLE = "501";
    private static final String VOLUME = "50120240630";

    private Application app;
    private Activity host;
    /** The screen started last. */
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ContentServer.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.lanrinia.android.com.squareup.picasso");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ReadwhereLibrary.getInstance().doRecreateInstance();
        ReadwhereLibrary.getInstance().initialize(host, PACKAGE, host.getClass());
    }

    @Test
    public void aServedTokenOpensTheVolumeInTheViewerAndKeepsItAsALastRead() throws Exception {
        ReadwhereLibrary.getInstance().readVolume(new UserIdentity("", ""), token(VOLUME), VOLUME, "pdf");

        ViewerActivity viewer = (ViewerActivity) next(ConfigActivity.class, ViewerActivity.class);
        TextView page = viewer.findViewById(com.android.viewerlib.R.id.pageNumber);
        await(() -> "1 / 6".contentEquals(page.getText()));
        TextView name = viewer.findViewById(com.android.viewerlib.R.id.docNameText);
        assertTrue(name.getText().toString().startsWith("Delhi Edition"));
        assertEquals(VOLUME, Viewerlib.getInstance().getLastReads(app).get(0).get_VID());
    }

    @Test
    public void aTokenForAnotherVolumeIsRefused() throws Exception {
        ReadwhereLibrary.getInstance().readVolume(new UserIdentity("", ""), token("50220240630"), VOLUME, "pdf");

        Activity config = start(nextIntent(ConfigActivity.class));
        await(config::isFinishing);
        assertEquals("Unable to show epaper currently.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theStoreHomeListsTheServedTitles() throws Exception {
        ReadwhereLibrary.getInstance().start();

        HomeActivity home = (HomeActivity) next(ConfigActivity.class, HomeActivity.class);
        await(() -> home.viewPager.getAdapter() != null);
        assertEquals("Newspapers", home.viewPager.getAdapter().getPageTitle(0));
        assertEquals("Magazines", home.viewPager.getAdapter().getPageTitle(1));
        shadowOf(Looper.getMainLooper()).idle();
        GridView titles = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.gvIssues);
        assertEquals(3, titles.getAdapter().getCount());
        View first = titles.getAdapter().getView(0, null, titles);
        assertEquals("Delhi Edition", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void anIssueAddedToTheCartCannotBePaidAtCheckout() throws Exception {
        ReadwhereLibrary.getInstance().start();
        next(ConfigActivity.class, HomeActivity.class);
        signIn();
        VolumeActivity volume = Robolectric.buildActivity(VolumeActivity.class,
                new Intent(app, VolumeActivity.class).putExtra("volume_id", VOLUME)).setup().get();
        await(() -> volume.buyButton.getVisibility() == View.VISIBLE);

        volume.buyButton.performClick();
        CheckoutActivity checkout = (CheckoutActivity) start(awaitStarted(CheckoutActivity.class));
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ListView items = cart.findViewById(R.id.lv_itemList);
        await(() -> items.getAdapter() != null);
        assertEquals(1, items.getAdapter().getCount());

        String page = post("https://www.epaper-store.example/m/checkoutv2?src=epaperstore.android", "session_key=x");
        assertTrue(page.contains("status: false"));
        CheckoutActivity.JavaScriptInterface android = (CheckoutActivity.JavaScriptInterface)
                shadowOf(checkout.webView).getJavascriptInterface("Android");
        android.getUserData("{\"status\": false, \"message\": \"Payment is not available\"}");
        assertTrue(checkout.isFinishing());
        assertEquals("Unable to Purchase.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lastReadsAreListedAndDeleted() throws Exception {
        Viewerlib.getInstance().setEpaperCacheApi("https://api.epaper.example/v2/content/volumepages/volume_id/");
        Viewerlib.getInstance().openViewer(host, "pdf", VOLUME, false);
        start(awaitStarted(ViewerActivity.class));
        await(() -> !Viewerlib.getInstance().getLastReads(app).isEmpty());

        LastReadActivity lastReads = Robolectric.buildActivity(LastReadActivity.class).setup().get();
        await(() -> lastReads.lastReadsAdapter != null);
        assertEquals(1, lastReads.lastReadsAdapter.getCount());
        View row = lastReads.lastReadsAdapter.getView(0, null, lastReads.gridView);
        androidx.appcompat.widget.Toolbar toolbar = row.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.lastread_delete, 0));

        assertEquals("No last reads", lastReads.noDataText.getText().toString());
        assertTrue(Viewerlib.getInstance().getLastReads(app).isEmpty());
    }

    @Test
    public void aSignedInReaderWithNothingBoughtSeesAnEmptyShelf() throws Exception {
        ReadwhereLibrary.getInstance().start();
        HomeActivity home = (HomeActivity) next(ConfigActivity.class, HomeActivity.class);
        await(() -> home.viewPager.getAdapter() != null);
        signIn();
        controller.pause().resume();
        int purchases = -1;
        for (int i = 0; i < home.drawerAdapter.getItemCount(); i++) {
            if (home.drawerItems.get(i) instanceof android.wl.paidlib.activity.NavMenuItem
                    && "My Purchases".equals(((android.wl.paidlib.activity.NavMenuItem) home.drawerItems.get(i)).title)) {
                purchases = i;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        home.drawerRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        home.drawerRecyclerView.layout(0, 0, 600, 3000);
        assertTrue("My Purchases is listed", purchases >= 0);
        NavMenuViewHolder item = (NavMenuViewHolder) home.drawerRecyclerView.findViewHolderForAdapterPosition(purchases);
        item.itemView.performClick();

        ShelfActivity shelf = (ShelfActivity) start(awaitStarted(ShelfActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = shelf.findViewById(R.id.errorTV);
        await(() -> error != null && "No newspaper found".contentEquals(error.getText()));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Starts the screen the library asked for (expectedFirst), then the one that one opens. */
    private Activity next(Class<? extends Activity> expectedFirst, Class<? extends Activity> expectedNext) throws Exception {
        start(nextIntent(expectedFirst));
        return start(awaitStarted(expectedNext));
    }

    private Intent nextIntent(Class<? extends Activity> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent awaitStarted(Class<? extends Activity> expected) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                assertEquals(expected.getName(), next.getComponent().getClassName());
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The reading token, as GenerateToken gets it from the token service. */
    private static String token(String volume) throws Exception {
        return new JSONObject(post("https://token-service.example/token/action/generate",
                "volume_id=" + volume + "&title_id=" + volume.substring(0, 3))).getString("token");
    }

    private void signIn() throws Exception {
        JSONObject reply = new JSONObject(post("https://api.paperstand.example/v2/user/account/login",
                "email=reader%40news.example&password=reader-pass-1&login_type=email"));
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
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }
}
