/*
 * Drives the start-up activities under Robolectric against the content server, following each
 * hand-off through the application shadow's queue of started intents. The helpers form a loop.
 * next waits until an intent is queued. launch builds whichever activity that intent names. row
 * lays out a choice grid so its rows exist. tap lets the main looper run past the screens' tap
 * throttle, clicks, then idles the looper so the click's posted work completes. Each choice is
 * checked through SharedPrefManager, the pref_parsing preferences and the app database.
 */
package com.lanrinia.android.userflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrinia.android.IEApplication;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.city.CityScreenActivity;
import com.lanrinia.android.home.activity.HomePageActivity;
import com.lanrinia.android.initial_screen.activity.InitialScreenActivity;
import com.lanrinia.android.interest.CustomizeFrontActivity;
import com.lanrinia.android.interest.view.KInterestSelectionActivity;
import com.lanrinia.android.kotlin.setting.SettingCityScreen;
import com.lanrinia.android.kotlin.setting.SettingInterestScreen;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;
import com.lanrinia.android.userflow.view.UserFlowActivity;
import com.lanrinia.android.userjourneycity.view.KCitySelectionActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start-up routing and the city and interest choice, against the content server's menu and journey. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // This runs once before all tests, so every test reads the same served menu and journey.
        ContentServer.start();
    }

    @Before
    public void device() {
        // Set before each test so every activity sees the same device id and finds the
        // notification permission already granted.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void userFlowStoresTheServedConfigAndOpensTheJourneysCityScreen() {
        // Once the config is loaded, the first activity UserFlowActivity starts is expected to be
        // the journey's city screen.
        Intent city = journey();
        assertEquals(KCitySelectionActivity.class.getName(), city.getComponent().getClassName());
        // Mode 0 is Context.MODE_PRIVATE. Note that the topic list stored here ends with a
        // trailing comma.
        SharedPreferences parsing = RuntimeEnvironment.getApplication().getSharedPreferences("pref_parsing", 0);
        assertEquals("https://feeds.news.example/app-feed-2018/site/", parsing.getString("prefCustomHome", null));
        assertEquals("india,world,business,sports,technology,", parsing.getString("PREF_CUSTOMIZE_TOPICS", null));
        assertEquals("https://feeds.news.example/app-feed/live/userjourney.json", SharedPrefManager.read("userJourneyApi", ""));
        assertEquals("https://user-activity.news.example/ua/interests/save", SharedPrefManager.read("userInterestSave", ""));
    }

    @Test
    public void cityAndInterestChoicesAreStoredAndLeadHome() {
        Activity city = launch(journey());
        // Row 0 starts selected on the journey's city screen: tapping it alone leaves no city in
        // the next test. So tapping row 1 adds a second city. Names join with "_" in row order,
        // and the URL filter lists them in lowercase, separated by commas.
        tap(row(city, 1));
        tap(city.findViewById(R.id.save));
        assertEquals("Delhi_Mumbai", SharedPrefManager.read("city_name", ""));
        assertEquals("https://news.example/wp-json/wp/v3/category/latest/0/10/?filter[city]=delhi,mumbai", SharedPrefManager.read("city_url", ""));

        Intent next = next();
        assertEquals(KInterestSelectionActivity.class.getName(), next.getComponent().getClassName());
        Activity interests = launch(next);
        // Tapping four interest rows in order stores the four topics in that order,
        // comma-separated, with no trailing comma.
        for (int i = 0; i < 4; i++) {
            tap(row(interests, i));
        }
        tap(interests.findViewById(R.id.save));
        assertEquals("india,world,business,sports", SharedPrefManager.read("user_categories_follow", ""));
        next = next();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // The "from" extra tells HomePageActivity it was reached through the city flow.
        assertEquals("city", next.getStringExtra("from"));
    }

    @Test
    public void skipStoresTheCityLikeContinueAndNoCityStaysWithANotice() {
        Activity city = launch(journey());
        // Row 0 starts selected, so this tap clears it. Saving with nothing chosen must show the
        // toast, start nothing and store no city.
        tap(row(city, 0));
        tap(city.findViewById(R.id.save));
        assertEquals("Please select minimum one city", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so null here means nothing was
        // started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("", SharedPrefManager.read("city_name", ""));

        // Row 2 on its own gives Kolkata. Skip stores it just as save would, then moves on to
        // interests.
        tap(row(city, 2));
        tap(city.findViewById(R.id.btn_skip));
        assertEquals("Kolkata", SharedPrefManager.read("city_name", ""));
        assertEquals(KInterestSelectionActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void interestScreenOffGoesStraightHomeAndTheNextStartSkipsTheJourney() {
        Intent city = journey();
        // The journey JSON reaches the city screen in the userJsonModel extra. Here it is edited
        // so the second entry in Screens has active "NO", and the relaunched city screen is
        // expected to skip it and go home.
        JsonObject model = JsonParser.parseString(city.getStringExtra("userJsonModel")).getAsJsonObject();
        model.getAsJsonArray("Screens").get(1).getAsJsonObject().addProperty("active", "NO");
        Activity cities = launch(city.putExtra("userJsonModel", model.toString()));
        // Saves with the city that starts selected, so no row tap is needed.
        tap(cities.findViewById(R.id.save));
        Intent home = next();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());

        launch(home);
        // A fresh UserFlowActivity is expected to go straight home and finish itself, so by this
        // point the journey has been recorded as done.
        Activity flow = Robolectric.buildActivity(UserFlowActivity.class).setup().get();
        assertEquals(HomePageActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(flow.isFinishing());
    }

    @Test
    public void initialScreenSeedsTheHomeTablesAndWalksCityAndTopicsHome() {
        // InitialScreenActivity is expected to route to CityScreenActivity, and by then it must
        // have filled the tables counted below: ten top-link topics and four cities.
        Robolectric.buildActivity(InitialScreenActivity.class).setup();
        Intent next = next();
        assertEquals(CityScreenActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(IEApplication.db.retriveCategory().isEmpty());
        assertEquals(10, IEApplication.db.retrieveTopLinksMenu("toplink_topic").size());
        assertEquals(4, IEApplication.db.retriveCities("city").size());
        assertFalse(IEApplication.db.retriveCategoryToplinks("custom_home").isEmpty());

        // Saving the city screen as it opens, then the customize screen as it opens, is expected
        // to reach home.
        tap(launch(next).findViewById(R.id.save));
        next = next();
        assertEquals(CustomizeFrontActivity.class.getName(), next.getComponent().getClassName());
        tap(launch(next).findViewById(R.id.save));
        assertEquals(HomePageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void citiesChosenOnTheStartScreenComeBackAsChosen() {
        Robolectric.buildActivity(InitialScreenActivity.class).setup();
        Intent cityScreen = next();
        Activity city = launch(cityScreen);
        // Rows 0, 1 and 3 are tapped, yet only Mumbai and Chennai remain. So row 0 starts selected
        // on this screen too, and the tap clears it.
        tap(row(city, 0));
        tap(row(city, 1));
        tap(row(city, 3));
        tap(city.findViewById(R.id.save));
        assertEquals("Mumbai_Chennai", SharedPrefManager.read("city_name", ""));

        // Relaunching the same intent and saving without a tap keeps the stored pair, so the
        // screen reopens with the saved cities chosen.
        tap(launch(cityScreen).findViewById(R.id.save));
        assertEquals("Mumbai_Chennai", SharedPrefManager.read("city_name", ""));
    }

    @Test
    public void settingsScreensChangeTheStoredChoice() {
        // Marks the journey as done, so UserFlowActivity's first target is the home screen, whose
        // settings button is tapped next.
        SharedPrefManager.write("is_journey_completed", "YES");
        Activity home = launch(journey());
        tap(home.findViewById(R.id.setting_btn));
        tap(home.findViewById(R.id.layout_city));
        Intent next = next();
        assertEquals(SettingCityScreen.class.getName(), next.getComponent().getClassName());
        Activity city = launch(next);
        RecyclerView cities = city.findViewById(R.id.recycler_view);
        // The settings city list fills in after launch, so the test waits for all four rows before
        // tapping.
        assertTrue(Served.await(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 4));
        // Row 3 joins the city already selected when the screen opens, giving Delhi_Chennai.
        tap(row(city, 3));
        tap(city.findViewById(R.id.save));
        assertEquals("Delhi_Chennai", SharedPrefManager.read("city_name", ""));

        tap(home.findViewById(R.id.layout_custom_category));
        next = next();
        assertEquals(SettingInterestScreen.class.getName(), next.getComponent().getClassName());
        ChipGroup chips = launch(next).findViewById(R.id.topic_group);
        // The topic chips also arrive after launch. Tapping the fourth chip, at index 3, leaves
        // sports as the only followed topic.
        assertTrue(Served.await(() -> chips.getChildCount() == 5));
        tap(chips.getChildAt(3).findViewById(R.id.chip));
        assertEquals("sports", SharedPrefManager.read("user_categories_follow", ""));
    }

    /** UserFlowActivity from the start: the screen it opens once the menu and journey are loaded. */
    private static Intent journey() {
        // setup() runs create, start and resume, so the activity begins loading the menu and
        // journey.
        Robolectric.buildActivity(UserFlowActivity.class).setup();
        return next();
    }

    private static Intent next() {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent that made the condition true, because
        // getNextStartedActivity removes it and a second call would not return it. If the wait
        // gives up, this returns null, and callers fail on getComponent.
        Served.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) {
        try {
            // The intent names its target class only as a string, so the class is loaded by
            // reflection. The activity is built with that same intent so its extras reach it.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The exception is wrapped so a wrong class name fails the test as an assertion, and
            // the callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** The tappable row of a choice grid. */
    private static View row(Activity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The grid is measured and laid out at 1080 by 2000 so the RecyclerView attaches its
        // visible rows. getChildAt counts only attached rows and gives null for a position beyond
        // them.
        grid.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        return grid.getChildAt(position).findViewById(R.id.row);
    }

    /** A tap a second after the last one (the screens drop taps that come quicker). */
    private static void tap(View view) {
        // Advances the main looper's clock by two seconds first, running any delayed work due in
        // that time, so the click is not dropped as too soon after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        // Idles afterwards so work the click posted, such as starting the next activity, has run
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
