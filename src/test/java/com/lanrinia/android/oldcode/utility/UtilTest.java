/*
 * Checks the Util and ShareContent helpers with fixed strings and with dates built relative to
 * today. It also drives MoEngageTab's profile call under Robolectric, through a shadow that
 * records the gender and birth date passed to MoEAnalyticsHelper instead of passing them on.
 */
package com.lanrinia.android.oldcode.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.model.UserGender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The Util rules the sign-in, subscription, e-paper issue and list screens branch on. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    /**
     * Moves today by the given number of days in the default time zone and formats the result. For
     * example, days -1 with "yyyy-MM-dd" gives yesterday's date, so the expiry checks never depend
     * on a fixed calendar day.
     */
    private static String daysFromToday(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    @Test
    public void signInAcceptsOnlyWellFormedMailAndMobile() {
        assertTrue(Util.isValidMail("reader@news.example"));
        assertFalse(Util.isValidMail("reader@"));
        assertTrue(Util.isValidMobile("9876543210"));
        assertFalse(Util.isValidMobile("98765abc"));
    }

    @Test
    public void subscriptionIsLiveThroughItsExpiryDay() {
        // A time on today's date that has almost always passed when the test runs must still count
        // as live, so the expiry day itself counts.
        assertTrue(Util.checkDate(daysFromToday(0, "yyyy-MM-dd") + " 00:00:01"));
        assertTrue(Util.checkDate(daysFromToday(30, "yyyy-MM-dd HH:mm:ss")));
        assertFalse(Util.checkDate(daysFromToday(-1, "yyyy-MM-dd HH:mm:ss")));
        // A string that does not parse is expected to give false rather than throw.
        assertFalse(Util.checkDate("not a date"));
    }

    @Test
    public void issueDatesAreCheckedAgainstTheSubscriptionWindow() {
        String issue = "March 03, 2024";
        // The issue day is expected to be a Sunday, and the day after it not.
        assertTrue(Util.checkIfSunday(issue));
        assertFalse(Util.checkIfSunday("March 04, 2024"));
        // A start later on the issue's own day still admits the issue, but a start at the next
        // midnight does not, so only the start's calendar day matters here.
        assertTrue(Util.checkDateWithSubscriptionStartDate(issue, "2024-03-03 23:59:00"));
        assertFalse(Util.checkDateWithSubscriptionStartDate(issue, "2024-03-04 00:00:00"));
        // An end at midnight on the issue day admits the issue, but an end one second earlier, on
        // the previous day, does not.
        assertTrue(Util.checkDateWithSubscriptionEndDate(issue, "2024-03-03 00:00:00"));
        assertFalse(Util.checkDateWithSubscriptionEndDate(issue, "2024-03-02 23:59:59"));
    }

    @Test
    public void episodeDatesThatDoNotParseAreShownAsServed() {
        // A full date-time is reformatted with the month as a short name. A date with no time part
        // comes back unchanged.
        assertEquals("30-Jun-2024", ShareContent.convertDate("2024-06-30 09:10:00"));
        assertEquals("2024-06-30", ShareContent.convertDate("2024-06-30"));
    }

    /** Keeps the gender and birth date the app hands the MoEngage stand-in. */
    @Implements(MoEAnalyticsHelper.class)
    public static class ShadowMoEAnalyticsHelper {
        /**
         * These are static fields: the shadowed calls set them and the test reads them after
         * MoEngageTab returns.
         */
        static UserGender gender;
        static String birthDate;

        @Implementation
        protected void setGender(Context context, UserGender value) {
            gender = value;
        }

        @Implementation
        protected void setBirthDate(Context context, String value) {
            birthDate = value;
        }
    }

    /**
     * Robolectric shadows only classes it instruments, so the MoEngage analytics package is listed
     * in instrumentedPackages for ShadowMoEAnalyticsHelper to take effect.
     */
    @Test
    @Config(instrumentedPackages = "com.moengage.core.analytics", shadows = ShadowMoEAnalyticsHelper.class)
    public void profileSendsGenderAndBirthDateAsStored() {
        Context context = RuntimeEnvironment.getApplication();
        // The "female" argument is expected to map to UserGender.FEMALE, and the birth date string
        // to pass through unchanged.
        MoEngageTab.setMoEngageTapUserProfile(context, "riya@news.example", "Riya", "Kapoor", "riya@news.example", "9800000001", "female", "1990-04-12");
        assertEquals(UserGender.FEMALE, ShadowMoEAnalyticsHelper.gender);
        assertEquals("1990-04-12", ShadowMoEAnalyticsHelper.birthDate);
        // No gender chosen: the birth date is still sent.
        MoEngageTab.setMoEngageTapUserProfile(context, "riya@news.example", "Riya", "Kapoor", "riya@news.example", "9800000001", "", "1991-05-06");
        // Gender is not checked after the empty value, because the static field still holds
        // whatever the last setGender call stored.
        assertEquals("1991-05-06", ShadowMoEAnalyticsHelper.birthDate);
    }

    @Test
    public void liveBlogMarkerPrefersTheNewLiveBlog() {
        // When the second flag is "YES", the result is live1 even with the first set. With only
        // the first set, it is live2. With neither, including a null second flag, it is the plain
        // "no".
        assertEquals("live1", Util.getFinalBlog("yes", "YES"));
        assertEquals("live2", Util.getFinalBlog("yes", "no"));
        assertEquals("no", Util.getFinalBlog("no", null));
    }
}
