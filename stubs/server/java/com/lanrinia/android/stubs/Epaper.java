/*
 * STAND-IN (not part of the app): the content server's ePaper titles and issues.
 *
 * From stubs/server/data/epaper.json: each title has one issue every 'every' days (default 1),
 * 'days' of them, up to 'latest'. Served under /api/epaper-sdk/ on app.publisher.example (menu.json's
 * epaperSDKBaseUrl), api.publisher.example and app.newspaper.example (the URLs written in the code):
 *   home/                                  latest issue of every title: {"data":{"paper":[],"magazine":[]}}
 *   epaper/<title>/<count>/<page>          a title's issues, newest first, page from 0
 *   search/<title>/<yyyy-M-d>/<count>/<page>   the same, from that date back
 * and the reading token at https://token-service.example/token/action/generate (form volume_id,
 * title_id, api_key; the reader's "Authorization: Bearer" token of the older account API): a token
 * only for a signed-in reader whose subscription covers the title, asked with the publisher's key.
 * No reader holds an e-paper subscription (nothing is paid), so it refuses every reader with
 * {"status": false, "message"}. Unknown titles and issues answer 404.
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class Epaper {

    static final List<String> HOSTS = Arrays.asList("app.publisher.example", "api.publisher.example",
            "app.newspaper.example", "token-service.example");
    private static final String SDK = "/api/epaper-sdk/";
    private static final DateTimeFormatter NAME = DateTimeFormatter.ofPattern("dd MMM yyyy");

    private final Accounts accounts;
    private final List<JsonObject> titles = new ArrayList<>();
    final LocalDate latest;

    Epaper(Path dataDir, Accounts accounts) throws IOException {
        this.accounts = accounts;
        JsonObject doc = ContentStore.parse(new String(Files.readAllBytes(dataDir.resolve("epaper.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        latest = LocalDate.parse(str(doc, "latest"));
        for (JsonElement e : doc.getAsJsonArray("titles")) {
            titles.add(e.getAsJsonObject());
        }
    }

    Reply answer(String method, String host, String path, Map<String, String> headers, Map<String, String> body) {
        if (host.equals("token-service.example")) {
            if (!path.startsWith("/token/action/generate") || !method.equals("POST")) {
                return null;
            }
            JsonObject title = ContentStore.find(titles, "title_id", body.getOrDefault("title_id", ""));
            String volume = body.getOrDefault("volume_id", "");
            if (title == null || issues(title, latest).stream().noneMatch(i -> str(i, "id").equals(volume))) {
                return Reply.error(404, "no such issue");
            }
            JsonObject reader = accounts.account(accounts.guidForToken(headers.getOrDefault("authorization", "")));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", false);
            reply.addProperty("message", body.getOrDefault("api_key", "").isEmpty() ? "Invalid API key"
                    : reader == null ? "Please sign in to read this edition" : "No subscription covers " + str(title, "title"));
            return Reply.json(200, reply);
        }
        if (!path.startsWith(SDK) || !(method.equals("GET") || method.equals("HEAD"))) {
            return null;
        }
        List<String> seg = ContentStore.segments(path.substring(SDK.length()));
        String what = seg.isEmpty() ? "home" : seg.get(0);
        if (what.equals("home")) {
            JsonArray papers = new JsonArray();
            JsonArray magazines = new JsonArray();
            for (JsonObject t : titles) {
                List<JsonObject> list = issues(t, latest);
                if (!list.isEmpty()) {
                    ("magazine".equals(str(t, "type")) ? magazines : papers).add(list.get(0));
                }
            }
            JsonObject data = new JsonObject();
            data.add("paper", papers);
            data.add("magazine", magazines);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("data", data);
            return Reply.json(200, reply);
        }
        if ((what.equals("epaper") && seg.size() >= 2) || (what.equals("search") && seg.size() >= 3)) {
            JsonObject title = ContentStore.find(titles, "title_id", seg.get(1));
            if (title == null) {
                return Reply.error(404, "no such title");
            }
            LocalDate upTo = latest;
            int at = 2;
            if (what.equals("search")) {
                String[] ymd = seg.get(2).split("-");
                try {
                    upTo = LocalDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
                } catch (RuntimeException e) {
                    return Reply.error(400, "date must be yyyy-M-d");
                }
                at = 3;
            }
            int count = seg.size() > at ? ContentStore.number(seg.get(at), 10) : 10;
            int page = seg.size() > at + 1 ? ContentStore.number(seg.get(at + 1), 0) : 0;
            List<JsonObject> list = issues(title, upTo.isAfter(latest) ? latest : upTo);
            int from = Math.min(list.size(), page * count);
            JsonArray data = new JsonArray();
            list.subList(from, Math.min(list.size(), from + count)).forEach(data::add);
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.addProperty("total", list.size());
            reply.add("data", data);
            return Reply.json(200, reply);
        }
        return Reply.error(404, "no such ePaper resource");
    }

    /** The titles, as in epaper.json. */
    List<JsonObject> titles() {
        return titles;
    }

    /** A title's issues up to a date, newest first. */
    List<JsonObject> issues(JsonObject title, LocalDate upTo) {
        List<JsonObject> out = new ArrayList<>();
        int every = title.has("every") ? title.get("every").getAsInt() : 1;
        int days = title.get("days").getAsInt();
        for (int n = 0; n < days; n++) {
            LocalDate d = latest.minusDays((long) n * every);
            if (d.isAfter(upTo)) {
                continue;
            }
            String id = str(title, "title_id") + d.toString().replace("-", "");
            JsonObject i = new JsonObject();
            i.addProperty("id", id);
            i.addProperty("title_id", str(title, "title_id"));
            i.addProperty("title", str(title, "title"));
            i.addProperty("name", d.format(NAME));
            i.addProperty("date", d.toString());
            i.addProperty("description", str(title, "description"));
            i.addProperty("coverimage", ContentStore.SITE + "/wp-content/uploads/epaper-" + id + "-thumb.png");
            out.add(i);
        }
        return out;
    }
}
