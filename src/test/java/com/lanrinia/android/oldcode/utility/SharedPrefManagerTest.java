package com.lanrinia.android.oldcode.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPrefManagerTest {

    @Test
    public void valuesWrittenAtStartAreReadBackByType() {
        SharedPrefManager.init(RuntimeEnvironment.getApplication());
        assertFalse(SharedPrefManager.read("nightmode", false));
        assertEquals("", SharedPrefManager.read("userJourneyApi", ""));

        SharedPrefManager.write("nightmode", true);
        SharedPrefManager.write("userJourneyApi", "https://news.example/journey.json");
        SharedPrefManager.write("text_size", 22);

        assertTrue(SharedPrefManager.read("nightmode", false));
        assertEquals("https://news.example/journey.json", SharedPrefManager.read("userJourneyApi", ""));
        assertEquals(22, SharedPrefManager.read("text_size", 18));
    }
}
