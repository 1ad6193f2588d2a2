/*
 * STAND-IN (not part of the app): what the article screens read beyond the published stories, from
 * stubs/server/data/reading.json:
 *  - unpublished stories, served by id at https://news.example/wp-json/wp/v3/single/<id>/ with their
 *    post_status (never listed, never a next_post);
 *  - live stories, served by id the same way with liveblog_new "yes" and their scorecard game, their
 *    live-blog entries at .../liveblog-new/<id>/ and the game's score at .../scorecard/<type>/<id>/
 *    (menu.json's liveblog_api_new and scorecard_api);
 *  - the metering service at menu.json's evolokMeteringUrl (https://accounts.example/ic/api/metering):
 *    sessionKeys (new ones when the request has none), the device's meter (distinct stories read,
 *    up to the meter's max) and the result: REQUIRE_LOGIN for a premium story (no reader holds a
 *    paid subscription), REQUIRE_LOGIN with requireEntitlement for another story once the meter is
 *    spent (max stories read), else ALLOW_ACCESS;
 *  - its notifier (POST .../notifier) and paywall (POST .../paywall): {"content": "<json>"}, the
 *    meter message with the posted count and total, or the blocker for the posted displayOn.
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class Reading {

    private static final String API = "/wp-json/wp/v3/";
    private static final String METERING = "/ic/api/";

    private final ContentStore store;
    private final Map<String, JsonObject> unpublished = new LinkedHashMap<>();
    private final Map<String, JsonObject> live = new LinkedHashMap<>();
    private final JsonObject meter;
    private final JsonObject notifier;
    private final JsonObject paywall;
    /** ev_did -> stories read */
    private final Map<String, Set<String>> read = new LinkedHashMap<>();
    private int lastKey;

    Reading(ContentStore store, Path dataDir) throws IOException {
        this.store = store;
        JsonObject data = ContentStore.parse(new String(Files.readAllBytes(dataDir.resolve("reading.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("unpublished")) {
            JsonObject a = e.getAsJsonObject();
            if (store.post(str(a, "id")) != null || store.section(str(a, "section")) == null) {
                throw new IOException("reading.json: story " + str(a, "id") + " repeats a post id or names an unknown section");
            }
            unpublished.put(str(a, "id"), a);
        }
        for (JsonElement e : data.getAsJsonArray("live")) {
            JsonObject a = e.getAsJsonObject();
            if (store.post(str(a, "id")) != null || unpublished.containsKey(str(a, "id")) || store.section(str(a, "section")) == null) {
                throw new IOException("reading.json: live story " + str(a, "id") + " repeats a post id or names an unknown section");
            }
            live.put(str(a, "id"), a);
        }
        meter = data.getAsJsonObject("meter");
        notifier = data.getAsJsonObject("notifier");
        paywall = data.getAsJsonObject("paywall");
    }

    /** The answer for an unpublished or live story or the metering service; null for anything else. */
    synchronized Reply answer(String method, String host, String path, Map<String, String> query, String body) {
        if (host.endsWith("news.example") && path.startsWith(API) && method.equals("GET")) {
            List<String> seg = ContentStore.segments(path.substring(API.length()));
            JsonObject story = seg.size() < 2 ? null : seg.get(0).equals("single") ? unpublished.getOrDefault(seg.get(1), live.get(seg.get(1)))
                    : seg.get(0).equals("liveblog-new") ? live.get(seg.get(1)) : null;
            if (seg.size() == 3 && seg.get(0).equals("scorecard")) {
                return score(seg.get(1), seg.get(2));
            }
            if (story == null) {
                return null;
            }
            return Reply.json(200, seg.get(0).equals("single") ? single(story) : liveBlog(story));
        }
        if (!host.equals("accounts.example") || !path.startsWith(METERING)) {
            return null;
        }
        String what = path.substring(METERING.length()).replace("/", "");
        if (what.equals("metering") && method.equals("GET")) {
            String id = query.getOrDefault("articleId", "");
            JsonObject post = live.containsKey(id) ? store.storyItem(live.get(id)) : store.post(id);
            if (post == null) {
                return Reply.error(404, "no such post");
            }
            JsonObject keys = new JsonObject();
            keys.addProperty("ev_sid", key(query.get("ev_sid"), "sid"));
            keys.addProperty("ev_did", key(query.get("ev_did"), "did"));
            Set<String> stories = read.computeIfAbsent(str(keys, "ev_did"), k -> new LinkedHashSet<>());
            int max = meter.get("max").getAsInt();
            boolean spent = !stories.contains(str(post, "id")) && stories.size() >= max;
            if (!spent) {
                stories.add(str(post, "id"));
            }
            JsonObject active = new JsonObject();
            active.addProperty("max", max);
            active.addProperty("count", stories.size());
            JsonObject reply = new JsonObject();
            reply.add("sessionKeys", keys);
            reply.add("activeMeter", active);
            reply.add("segments", meter.get("segments").deepCopy());
            reply.addProperty("result", "yes".equals(str(post, "is_premium")) || spent ? "REQUIRE_LOGIN" : "ALLOW_ACCESS");
            reply.addProperty("requireEntitlement", spent && !"yes".equals(str(post, "is_premium")));
            return Reply.json(200, reply);
        }
        if ((what.equals("notifier") || what.equals("paywall")) && method.equals("POST")) {
            JsonElement parsed = ContentStore.parse(body);
            JsonObject in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String content;
            if (what.equals("notifier")) {
                content = notifier.toString().replace("{count}", str(in, "count")).replace("{total}", str(in, "total"));
            } else {
                JsonElement blocker = paywall.get(str(in, "displayOn"));
                content = blocker == null ? "" : blocker.toString();
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("content", content);
            return Reply.json(200, reply);
        }
        return null;
    }

    /** One story in the feed envelope: unpublished with its status, or live with its game. */
    private JsonObject single(JsonObject story) {
        JsonObject item = store.storyItem(story);
        if (story.has("scorecard")) {
            JsonObject game = story.getAsJsonObject("scorecard");
            JsonObject card = new JsonObject();
            card.addProperty("game_id", str(game, "gameId"));
            card.addProperty("game_type", str(game, "gameType"));
            item.getAsJsonArray("scorecard").add(card);
            item.addProperty("liveblog_new", "yes");
        }
        JsonObject reply = store.envelope(Collections.singletonList(item), 0, str(item, "parentsection"), str(item, "ev_section"),
                str(item, "post_url"), "article", 1);
        if (story.has("status")) {
            reply.getAsJsonArray("list").get(0).getAsJsonObject().addProperty("post_status", str(story, "status"));
        }
        return reply;
    }

    /** The live-blog feed of a live story: its entries, newest first, on one page. */
    private static JsonObject liveBlog(JsonObject story) {
        JsonArray entries = new JsonArray();
        JsonArray given = story.getAsJsonArray("liveblog");
        for (int n = 0; n < given.size(); n++) {
            JsonObject e = given.get(n).getAsJsonObject().deepCopy();
            e.addProperty("id", str(story, "id") + "-" + (given.size() - n));
            e.addProperty("type", "new");
            e.addProperty("key_event", false);
            for (String empty : new String[]{"css_classes", "highlight", "render", "share_link", "socialshare"}) {
                e.addProperty(empty, "");
            }
            entries.add(e);
        }
        JsonObject reply = new JsonObject();
        reply.add("entries", entries);
        reply.addProperty("page", 1);
        reply.addProperty("pages", 1);
        return reply;
    }

    /** The score of a live story's game, as {"matches": [...]}; 404 for another game. */
    private Reply score(String type, String id) {
        for (JsonObject story : live.values()) {
            JsonObject game = story.getAsJsonObject("scorecard");
            if (game != null && type.equals(str(game, "gameType")) && id.equals(str(game, "gameId"))) {
                JsonArray matches = new JsonArray();
                matches.add(game.getAsJsonObject("match").deepCopy());
                JsonObject reply = new JsonObject();
                reply.add("matches", matches);
                return Reply.json(200, reply);
            }
        }
        return Reply.error(404, "no such game");
    }

    private String key(String given, String kind) {
        return given == null || given.isEmpty() ? "ev-" + kind + "-" + (++lastKey) : given;
    }
}
