/*
 * Runs the two JsonParser list calls against the content server started once for the class, waits
 * for each callback's success flag, then reads the rows back from IEApplication.db under the same
 * key and checks what was stored.
 */
package com.lanrinia.android.oldcode.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrinia.android.IEApplication;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.bean.ItemModelStory;
import com.lanrinia.android.stubs.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The feed rules the section lists rest on, read back from the database as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    /**
     * The tests append the category and related paths to this base, and the content server has to
     * serve those paths for either callback to report true.
     */
    private static final String API = "https://news.example/wp-json/wp/v3";

    @BeforeClass
    public static void startServer() throws Exception {
        // This runs once before all tests, so both tests read from the same server.
        ContentServer.start();
    }

    /** The list callback's answer: null while none has come. */
    private static Boolean awaitAnswer(AtomicReference<Boolean> answer) {
        // If Served.await returns while no answer has come, this gives null, and assertTrue then
        // fails with a NullPointerException when it unboxes that null.
        Served.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void sectionPageStoresTheFieldsItsRowsShow() throws Exception {
        // CategoryActivity asks for url + counter + "/10/"; SectionScreensTest counts the pages.
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The callback keeps only the success flag and ignores the list. "latest" is the key the
        // rows are stored under and read back by.
        JsonParser.parseCategories((ok, list) -> answer.set(ok), "latest", API + "/category/latest/0/10/");
        assertTrue(awaitAnswer(answer));
        // get(0) needs the parse to have stored at least one row under "latest".
        ItemModelStory first = IEApplication.db.retriveAllWithoutPodcast("latest").get(0);
        assertEquals("latest", first.getSTopicCategory());
        assertFalse(first.getStitle().isEmpty());
        assertFalse(first.getByLine().isEmpty());
        assertEquals("no", first.getSguid());
    }

    @Test
    public void relatedStoriesAreStoredUnderTheStoryKey() throws Exception {
        // SingleArticlePage: key category + story id, url prefRelatedUrl + id + "/".
        AtomicReference<Boolean> answer = new AtomicReference<>();
        // The key is the category followed by the story id ("india" + "9100001"), and the read
        // below must use the same key.
        JsonParser.parseRelated((ok, list) -> answer.set(ok), "india9100001", API + "/related/9100001/");
        assertTrue(awaitAnswer(answer));
        List<ItemModelStory> related = IEApplication.db.retriveAll("india9100001");
        // For this story the served related feed is expected to give seven stories. None of them
        // is the story itself, and each is marked "Related".
        assertEquals(7, related.size());
        for (ItemModelStory s : related) {
            assertFalse(s.getStoryId().equals("9100001"));
            assertEquals("Related", s.getScategory());
        }
    }
}
