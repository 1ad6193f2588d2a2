package com.lanrinia.android.stubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The paging and lookup rules the app's lists rest on, asked of the running content server (the
 * stand-in in stubs/server) through the app's own https URLs: the hosts file and trust store the
 * test JVM is given point news.example at the server.
 */
public class ContentServerTest {

    private static final String SECTION = "https://news.example/wp-json/wp/v3/category/india/";
    private static final String SINGLE = "https://news.example/wp-json/wp/v3/single/";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ContentServer.stop();
    }

    @Test
    public void pagesFollowPageAndSizeAndUnknownIdsAreNotFound() throws Exception {
        // The whole section, then the same section in pages of 3: ".../<page>/<size>/", page from 0.
        List<String> all = ids(get(SECTION + "0/100/"));
        assertEquals(8, all.size());
        List<String> paged = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            List<String> ids = ids(get(SECTION + page + "/3/"));
            assertEquals(page < 2 ? 3 : 2, ids.size());
            paged.addAll(ids);
        }
        assertEquals(all, paged);
        assertTrue(ids(get(SECTION + "3/3/")).isEmpty());
        // An explicit ?offset=&count= names the slice directly.
        assertEquals(all.subList(1, 4), ids(get(SECTION + "?offset=1&count=3")));

        // One post by id: next_post is the next story of its section; the last has none.
        JsonObject first = items(get(SINGLE + all.get(0) + "/")).get(0).getAsJsonObject();
        assertEquals(all.get(0), first.get("id").getAsString());
        assertEquals(all.get(1), first.get("next_post").getAsString());
        JsonObject last = items(get(SINGLE + all.get(7) + "/")).get(0).getAsJsonObject();
        assertEquals("", last.get("next_post").getAsString());

        // Unknown ids and names are 404.
        assertEquals(404, status(SINGLE + "1/"));
        assertEquals(404, status("https://news.example/wp-json/wp/v3/category/no-such-section/0/10/"));
    }

    private static List<String> ids(JsonObject reply) {
        List<String> out = new ArrayList<>();
        items(reply).forEach(e -> out.add(e.getAsJsonObject().get("id").getAsString()));
        return out;
    }

    private static JsonArray items(JsonObject reply) {
        return reply.getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("items");
    }

    private static JsonObject get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static int status(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        return c.getResponseCode();
    }
}
