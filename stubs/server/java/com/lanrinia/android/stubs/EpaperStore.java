/*
 * STAND-IN (not part of the app): the e-paper library's store, shelf, cart and account API, over
 * the ePaper titles and issues of Epaper (epaper.json) and the settings in epaper-store.json.
 *
 * Library answers are HTTP 200 with {"status": true|false, "data": ..., "error": {"code", "message"}}.
 * A session is a "session_key" from the login below, sent as the "session-key" header or a
 * "session_key" form field or path segment. Kept in memory: sessions, profiles and carts.
 *  - https://api.epaper.example/v2/config/publisher/package/<package>   the publisher config
 *  - https://api.epaper-store.example/partner/{alpha,beta}/token/action/validate  (form token,
 *    volume_id): false, as the token service gives no reading token (no reader holds a subscription)
 *  - https://api.epaper.example/v2/content/volumepages/volume_id/<id>   the issue's page images:
 *    the whole issue only for a session that owns it, which none does (nothing is paid); everyone
 *    else gets the preview, its first page
 *  - https://api.epaper.example/v1/collection/getmeta/pub_slug/<slug>/order/order (also on
 *    api.publisher.example)   the store's collections: one per title type, with its titles
 *  - https://api.publisher.example/{v1,v2}/content/titlevolumes/title_id/<id>/page/<n>/record/<r>
 *    a title's issues, each as a title record; https://api.epaper.example/v2/content/titlevolumes/
 *    title_id/<id>/page/<n>[/yyyy/<y>/mm/<m>] the same as issue records (20 a page)
 *  - https://api.epaper.example/v2/content/volumedetail/volume_id/<id>/...   one issue
 *  - https://api.epaper.example/v2/content/search/publisher_id/<id>/q/<words>   issues by title
 *  - https://api.epaper.example/v2/user/cart/{get,add,remove}   the reader's cart
 *  - https://api.epaper.example/v2/user/shelf/isissueexists/...   whether the reader owns an issue
 *  - https://api.bookshelf.example, https://api.shelf.example, https://api.publisher.example
 *    /v2/user/shelf/...   the reader's shelf (always empty: nothing is paid)
 *  - https://www.epaper-store.example/m/checkoutv2   the checkout page: it tells the app the
 *    purchase was not paid
 *  - https://api.paperstand.example/v2/user/account/{login,sociallogin,register,generateotp,...}
 *    and /v2/user/profile/get/   sign-in with the accounts of accounts.json (a one-time password
 *    is the last four digits of the mobile number)
 *  - https://api.publisher.example/v2/geolocation/getcountrybyip, .../v1/user/profile/...,
 *    .../v2/user/shelf/lastactivesubscription/..., .../v2/digicase/..., .../v2/clip/get/...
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class EpaperStore {

    static final List<String> HOSTS = Arrays.asList("api.epaper.example", "api.epaper-store.example",
            "www.epaper-store.example", "api.bookshelf.example", "api.shelf.example", "api.paperstand.example",
            "api.publisher.example");
    private static final int PAGE_SIZE = 20;

    private final Epaper epaper;
    private final JsonObject settings;
    private final List<JsonObject> accounts = new ArrayList<>();
    /** session key -> account */
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    /** session key -> volume ids in the cart */
    private final Map<String, List<String>> carts = new LinkedHashMap<>();
    private int lastSession;

    EpaperStore(Path dataDir, Epaper epaper) throws IOException {
        this.epaper = epaper;
        settings = ContentStore.parse(read(dataDir, "epaper-store.json")).getAsJsonObject();
        for (JsonElement e : ContentStore.parse(read(dataDir, "accounts.json")).getAsJsonObject().getAsJsonArray("accounts")) {
            accounts.add(e.getAsJsonObject().deepCopy());
        }
    }

    private static String read(Path dir, String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    Reply answer(String method, String host, String path, Map<String, String> query, Map<String, String> headers,
                 Map<String, String> form) {
        List<String> seg = ContentStore.segments(path);
        String session = session(seg, headers, form);
        String p = String.join("/", seg) + "/";
        if (host.equals("www.epaper-store.example") && p.startsWith("m/checkoutv2/")) {
            return checkout();
        }
        if (host.equals("api.epaper-store.example") && p.matches("partner/\\w+/token/action/validate/")) {
            return ok(null, false);
        }
        if (host.equals("api.paperstand.example")) {
            return account(p, seg, session, form);
        }
        if (p.startsWith("v2/config/publisher/package/")) {
            boolean known = settings.getAsJsonArray("packages").contains(new com.google.gson.JsonPrimitive(seg.get(seg.size() - 1)));
            return known ? data(settings.get("config")) : error(1404, "Unknown app");
        }
        if (p.startsWith("v1/collection/getmeta/")) {
            return data(collections());
        }
        if (p.startsWith("v2/content/volumepages/volume_id/")) {
            return volumePages(seg.get(4));
        }
        if (p.startsWith("v2/content/volumedetail/volume_id/")) {
            JsonObject issue = issue(seg.get(4));
            return issue == null ? error(1404, "No such issue") : data(issueRecord(issue));
        }
        if (p.contains("content/titlevolumes/title_id/")) {
            return titleVolumes(host, seg);
        }
        if (p.startsWith("v2/content/search/")) {
            String words = seg.size() > 6 ? seg.get(6).toLowerCase(Locale.ROOT) : "";
            JsonArray found = new JsonArray();
            for (JsonObject t : epaper.titles()) {
                if (!words.isEmpty() && str(t, "title").toLowerCase(Locale.ROOT).contains(words)) {
                    epaper.issues(t, epaper.latest).forEach(i -> found.add(issueRecord(i)));
                }
            }
            return data(found);
        }
        if (p.startsWith("v2/user/cart/")) {
            return cart(seg.get(3), session, form);
        }
        if (p.startsWith("v2/user/shelf/isissueexists/")) {
            JsonObject result = new JsonObject();
            result.addProperty("result", false);
            return data(result);
        }
        if (p.startsWith("v2/user/shelf/titleissues/")) {
            return error(1102, "No issues on your shelf");
        }
        if (p.startsWith("v2/user/shelf/lastactivesubscription/")) {
            return error(1102, "No active subscription");
        }
        if (p.startsWith("v2/user/shelf/")) {
            return session == null ? error(1001, "User session has been invalidated.") : data(new JsonArray());
        }
        if (p.startsWith("v2/user/session/generatelink/")) {
            JsonObject link = new JsonObject();
            link.addProperty("link", "https://www.epaper-store.example/m/checkoutv2");
            return session == null ? error(1001, "User session has been invalidated.") : data(link);
        }
        if (p.startsWith("v1/content/publisherdetail/")) {
            JsonObject types = new JsonObject();
            types.addProperty("newspapers", count("paper"));
            types.addProperty("magazines", count("magazine"));
            JsonObject detail = new JsonObject();
            detail.addProperty("name", str(settings.getAsJsonObject("config"), "app_name"));
            detail.add("available_types", types);
            return data(detail);
        }
        if (p.startsWith("v2/geolocation/getcountrybyip/")) {
            JsonObject country = new JsonObject();
            country.addProperty("currency", "INR");
            country.addProperty("country_code", "IN");
            country.addProperty("country_name", "India");
            return data(country);
        }
        if (p.startsWith("v2/user/profile/get/")) {
            return profile(session);
        }
        if (p.startsWith("v1/user/profile/")) {
            return session == null ? error(1001, "User session has been invalidated.") : ok(null, true);
        }
        if (p.startsWith("v2/digicase/inapp/")) {
            return error(1500, "In-app purchase is not available");
        }
        if (p.startsWith("v2/digicase/") || p.startsWith("v2/clip/get/")) {
            return data(new JsonArray());
        }
        return null;
    }

    // ---- store --------------------------------------------------------------------------------

    private JsonArray collections() {
        JsonArray out = new JsonArray();
        for (String type : Arrays.asList("paper", "magazine")) {
            JsonArray titles = new JsonArray();
            for (JsonObject t : epaper.titles()) {
                List<JsonObject> issues = epaper.issues(t, epaper.latest);
                if (type.equals(typeOf(t)) && !issues.isEmpty()) {
                    titles.add(titleRecord(t, issues.get(0)));
                }
            }
            if (titles.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("collection_id", type);
                c.addProperty("type", "collection");
                c.addProperty("title", type.equals("paper") ? "Newspapers" : "Magazines");
                c.add("titles", titles);
                out.add(c);
            }
        }
        return out;
    }

    private Reply titleVolumes(String host, List<String> seg) {
        JsonObject title = ContentStore.find(epaper.titles(), "title_id", after(seg, "title_id"));
        if (title == null) {
            return error(1404, "No such title");
        }
        int page = ContentStore.number(after(seg, "page"), 1);
        LocalDate upTo = epaper.latest;
        String year = after(seg, "yyyy");
        String month = after(seg, "mm");
        List<JsonObject> issues = new ArrayList<>();
        for (JsonObject i : epaper.issues(title, upTo)) {
            String date = str(i, "date");
            if ((year.isEmpty() || date.startsWith(year + "-")) && (month.isEmpty() || date.substring(5, 7).equals(month))) {
                issues.add(i);
            }
        }
        int from = Math.min(issues.size(), (page - 1) * PAGE_SIZE);
        JsonArray out = new JsonArray();
        boolean asTitles = host.equals("api.publisher.example");
        for (JsonObject i : issues.subList(from, Math.min(issues.size(), from + PAGE_SIZE))) {
            out.add(asTitles ? titleRecord(title, i) : issueRecord(i));
        }
        return data(out);
    }

    private Reply volumePages(String volumeId) {
        JsonObject issue = issue(volumeId);
        if (issue == null) {
            return error(1404, "No such issue");
        }
        JsonObject v = new JsonObject();
        v.addProperty("volume_id", volumeId);
        v.addProperty("title", str(issue, "title"));
        v.addProperty("name", str(issue, "name"));
        v.addProperty("cover", str(issue, "coverimage"));
        // A session that owns the issue would get all its pages; nothing is paid (the shelf is
        // empty), so every reader gets the preview: the first page.
        JsonArray pages = new JsonArray();
        pages.add(ContentStore.SITE + "/wp-content/uploads/epaper-" + volumeId + "-page-1.png");
        v.add("pages", pages);
        return data(v);
    }

    private JsonObject issue(String volumeId) {
        for (JsonObject t : epaper.titles()) {
            JsonObject i = ContentStore.find(epaper.issues(t, epaper.latest), "id", volumeId);
            if (i != null) {
                return i;
            }
        }
        return null;
    }

    private String typeOf(JsonObject title) {
        return str(title, "type").isEmpty() ? "paper" : str(title, "type");
    }

    private int count(String type) {
        int n = 0;
        for (JsonObject t : epaper.titles()) {
            n += type.equals(typeOf(t)) ? 1 : 0;
        }
        return n;
    }

    private String price(String titleId) {
        JsonObject title = ContentStore.find(epaper.titles(), "title_id", titleId);
        return str(settings.getAsJsonObject("prices"), title == null ? "paper" : typeOf(title));
    }

    /** An issue as the title screens read it (a Title: the title with that issue as its volume). */
    private JsonObject titleRecord(JsonObject title, JsonObject issue) {
        JsonObject t = new JsonObject();
        t.addProperty("title_id", str(title, "title_id"));
        t.addProperty("name", str(title, "title"));
        t.addProperty("volume_id", str(issue, "id"));
        t.addProperty("volume_name", str(issue, "name"));
        t.addProperty("coverimage_300", str(issue, "coverimage"));
        t.addProperty("coverimage_600", str(issue, "coverimage"));
        t.addProperty("published", str(issue, "date") + " 00:00:00");
        t.addProperty("pid", str(settings.getAsJsonObject("config"), "publisher_id"));
        t.addProperty("price", price(str(title, "title_id")));
        t.addProperty("type", typeOf(title).equals("paper") ? "newspaper" : "magazine");
        t.addProperty("description", str(title, "description"));
        t.add("market_price", settings.get("plans"));
        t.addProperty("subscription", true);
        t.add("digicases", new JsonArray());
        return t;
    }

    /** An issue as the issue screens and the cart read it (an IssueInfo). */
    private JsonObject issueRecord(JsonObject issue) {
        JsonObject i = new JsonObject();
        i.addProperty("volume_id", str(issue, "id"));
        i.addProperty("title_id", str(issue, "title_id"));
        i.addProperty("title", str(issue, "title"));
        i.addProperty("name", str(issue, "name"));
        i.addProperty("type", "newspaper");
        i.addProperty("content_type", "pdf");
        i.addProperty("product_key", "vol-" + str(issue, "id"));
        i.addProperty("price", price(str(issue, "title_id")));
        i.addProperty("market_price", price(str(issue, "title_id")));
        i.addProperty("publish_date", str(issue, "date") + " 00:00:00");
        i.addProperty("description", str(issue, "description"));
        JsonObject cover = new JsonObject();
        for (String w : Arrays.asList("150", "300", "600")) {
            cover.addProperty(w, str(issue, "coverimage"));
        }
        i.add("cover", cover);
        return i;
    }

    // ---- cart and checkout --------------------------------------------------------------------

    private Reply cart(String action, String session, Map<String, String> form) {
        if (session == null) {
            return error(1001, "User session has been invalidated.");
        }
        List<String> items = carts.computeIfAbsent(session, k -> new ArrayList<>());
        String volume = form.getOrDefault("vol_id", "");
        if (action.equals("add")) {
            if (issue(volume) == null) {
                return error(1404, "No such issue");
            }
            if (items.contains(volume)) {
                return error(1202, "Item already exists in cart");
            }
            items.add(volume);
            return ok("Item added to cart", true);
        }
        if (action.equals("remove")) {
            return items.remove(volume) ? ok("Item removed", true) : error(1404, "Item is not in the cart");
        }
        JsonArray list = new JsonArray();
        double total = 0;
        for (String v : items) {
            JsonObject issue = issue(v);
            list.add(issueRecord(issue));
            total += Double.parseDouble(price(str(issue, "title_id")));
        }
        JsonObject cart = new JsonObject();
        cart.add("items", list);
        cart.addProperty("original_price", String.format(Locale.US, "%.2f", total));
        cart.addProperty("discount_price", String.format(Locale.US, "%.2f", total));
        return data(cart);
    }

    /** The checkout page: payment is not available here, so it answers the app unpaid. */
    private static Reply checkout() {
        String html = "<!DOCTYPE html><html><head><title>Checkout</title></head><body>"
                + "<p>Payment is not available.</p><script>if (window.Android) { Android.getUserData("
                + "'{\"status\": false, \"message\": \"Payment is not available\"}'); }</script></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- accounts -----------------------------------------------------------------------------

    private Reply account(String p, List<String> seg, String session, Map<String, String> form) {
        if (p.startsWith("v2/user/profile/get/")) {
            return profile(session);
        }
        String action = seg.size() > 3 ? seg.get(3) : "";
        switch (action) {
            case "login": {
                JsonObject account = "mobile".equals(form.get("login_type"))
                        ? ContentStore.find(accounts, "mobile_number", form.getOrDefault("mobile_number", ""))
                        : ContentStore.find(accounts, "email_address", form.getOrDefault("email", ""));
                boolean valid = account != null && ("mobile".equals(form.get("login_type"))
                        ? otp(account).equals(form.get("otp")) && !form.getOrDefault("token", "").isEmpty()
                        : str(account, "password").equals(form.get("password")));
                return valid ? login(account) : error(1101, "Invalid login details");
            }
            case "generateotp": {
                JsonObject account = ContentStore.find(accounts, "mobile_number", form.getOrDefault("mobile_number", ""));
                if (account == null) {
                    return error(1101, "No account with this mobile number");
                }
                JsonObject token = new JsonObject();
                token.addProperty("token", "otp-" + str(account, "mobile_number"));
                return data(token);
            }
            case "sociallogin":
                return error(1101, "Sign-in with " + form.getOrDefault("provider", "this provider") + " is not available");
            default:
                return error(1101, "This account action is not available");
        }
    }

    private Reply login(JsonObject account) {
        String key = "lib-session-" + (++lastSession);
        sessions.put(key, account);
        JsonObject data = new JsonObject();
        data.addProperty("session_key", key);
        return data(data);
    }

    private Reply profile(String session) {
        JsonObject account = session == null ? null : sessions.get(session);
        if (account == null) {
            return error(1001, "User session has been invalidated.");
        }
        JsonObject p = new JsonObject();
        p.addProperty("email", str(account, "email_address"));
        p.addProperty("mobile_number", str(account, "mobile_number"));
        p.addProperty("first_name", str(account, "first_name"));
        p.addProperty("last_name", str(account, "last_name"));
        p.addProperty("gender", str(account, "gender"));
        p.addProperty("country_name", str(account, "country"));
        p.addProperty("dob", str(account, "dob"));
        p.addProperty("about", "");
        p.addProperty("image", "");
        return data(p);
    }

    private static String otp(JsonObject account) {
        String mobile = str(account, "mobile_number");
        return mobile.length() < 4 ? "" : mobile.substring(mobile.length() - 4);
    }

    private String session(List<String> seg, Map<String, String> headers, Map<String, String> form) {
        String key = headers.get("session-key");
        if (key == null || key.isEmpty()) {
            key = form.get("session_key");
        }
        if (key == null || key.isEmpty()) {
            key = after(seg, "session_key");
        }
        return key != null && sessions.containsKey(key) ? key : null;
    }

    // ---- answers ------------------------------------------------------------------------------

    private static String after(List<String> seg, String name) {
        int i = seg.indexOf(name);
        return i >= 0 && i + 1 < seg.size() ? seg.get(i + 1) : "";
    }

    private static Reply data(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.add("data", data);
        return Reply.json(200, o);
    }

    private static Reply ok(String message, boolean status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (message != null) {
            o.addProperty("message", message);
        }
        return Reply.json(200, o);
    }

    private static Reply error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.addProperty("status", false);
        o.add("error", error);
        return Reply.json(200, o);
    }
}
