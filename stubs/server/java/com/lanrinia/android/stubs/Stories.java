/*
 * STAND-IN (not part of the app): the visual-stories feed the home screen's story strip and the
 * story player read (oldcode.instaStory.InstaManager: a JSON array of instaStory.model.Post).
 *
 *  - https://stories.news.example/feed/   one story per photo gallery of media.json, newest first:
 *    its title and first caption ("title\ncaption\n", the form the player splits), the gallery's
 *    page as link, its photos as the story's image items, its first photo as thumbnail.
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class Stories {

    static final List<String> HOSTS = Collections.singletonList("stories.news.example");
    private static final String UPLOADS = ContentStore.SITE + "/wp-content/uploads/";

    private final ContentStore store;
    private final List<JsonObject> galleries = new ArrayList<>();

    Stories(ContentStore store, Path dataDir) throws IOException {
        this.store = store;
        JsonObject media = com.google.gson.JsonParser.parseString(
                new String(Files.readAllBytes(dataDir.resolve("media.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement g : media.getAsJsonArray("galleries")) {
            galleries.add(g.getAsJsonObject());
        }
        galleries.sort(Comparator.comparing((JsonObject g) -> str(g, "date")).reversed());
    }

    Reply answer(String method, String path) {
        if (!"/feed/".equals(path) || !("GET".equals(method) || "HEAD".equals(method))) {
            return null;
        }
        JsonArray feed = new JsonArray();
        for (JsonObject g : galleries) {
            String id = str(g, "id");
            JsonArray photos = g.getAsJsonArray("photos");
            JsonObject post = new JsonObject();
            post.addProperty("id", "story-" + id);
            post.addProperty("title", str(g, "title") + "\n" + str(photos.get(0).getAsJsonObject(), "caption") + "\n");
            post.addProperty("link", str(store.post(id), "post_url"));
            post.addProperty("thumbnail", UPLOADS + "photo-" + id + "-1.png");
            post.addProperty("createdTime", str(g, "date"));
            post.addProperty("type", "image");
            JsonArray items = new JsonArray();
            for (int n = 1; n <= photos.size(); n++) {
                JsonObject item = new JsonObject();
                item.addProperty("type", "image");
                item.addProperty("url", UPLOADS + "photo-" + id + "-" + n + ".png");
                items.add(item);
            }
            post.add("media", items);
            JsonObject location = new JsonObject();
            location.addProperty("name", "");
            post.add("location", location);
            feed.add(post);
        }
        return Reply.json(200, feed);
    }
}
