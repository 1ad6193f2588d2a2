/*
 * STAND-IN (not part of the app): the content server's store and the answers built from it.
 *
 * The store is loaded from the data files in stubs/server/data (sections, cities, tags, authors,
 * stories, videos, galleries, podcast shows and episodes, seed comments). Every list is made per
 * request from the store: filtered by section, city, tag, author or show and cut to the page the
 * URL names. Comments, replies, likes, bookmarks, followed authors and saved interests are kept in
 * memory for the life of the server and listed back (UserData); accounts, sessions and plans are
 * in Accounts, ePaper titles and issues in Epaper, the e-paper library's store in EpaperStore.
 * Config documents (menu.json, the journey, the ads feed, ...) are served as they are from the route table files.json; home.json gets its items
 * from the store. ContentServer does the networking; see README.md, "The content server", for the
 * URL families.
 *
 * Paging rule of the feed lists: ".../<page>/<size>/" after the list's own path, the page counted
 * from 0, so page p holds items p*size .. p*size+size-1 (".../0/10/" is the first ten; a page past
 * the end is an empty list); podcasts/episodes/ counts its pages from 1 (".../1/10/" is the first
 * ten). Without numbers the first page of 10 is served; a query
 * "?offset=N&count=M" names the slice directly. Unknown ids and names answer 404.
 */
package com.lanrinia.android.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * ContentServer builds one store when it starts and calls answer() for each request from its
 * handler threads.
 */
final class ContentStore {

    /** One answer: status, content type and body. */
    static final class Reply {
        /**
         * Sent as the HTTP status by ContentServer.handle; an empty body makes it send no length
         * and no bytes.
         */
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Every error answer has this shape, with the HTTP code repeated in the body: error(404,
         * "no such post") gives {"status":false,"code":404,"message":"no such post"}.
         */
        static Reply error(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("code", status);
            o.addProperty("message", message);
            return json(status, o);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /**
     * Dates in the data files and in every reply use this pattern; newestFirst depends on it,
     * since strings in this form sort in time order.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * A fixed +05:30 offset, used to read data dates as instants and to stamp replies;
     * post_modified_gmt takes the same 5 h 30 min off.
     */
    private static final ZoneOffset ZONE = ZoneOffset.ofHoursMinutes(5, 30);
    /**
     * Page size when neither path nor query gives one, and the notification list's default record
     * count.
     */
    private static final int DEFAULT_SIZE = 10;

    static final String SITE = "https://news.example";
    static final String API = SITE + "/wp-json/wp/v3";
    /**
     * Every image URL an item carries lies under this prefix, and answer() serves any .png below
     * it as a generated picture.
     */
    private static final String UPLOADS = SITE + "/wp-content/uploads/";

    /** Hosts by family; files.json adds the hosts of the documents it serves. */
    private static final List<String> NEWS_HOSTS = Arrays.asList("news.example", "www.news.example");
    private static final List<String> COMMENT_HOSTS = Arrays.asList("comment-engine.news.example", "comment-engine.example");
    /**
     * Requests to these hosts go to UserData.activity; a null from it lets the later host families
     * try.
     */
    private static final List<String> ACTIVITY_HOSTS = Arrays.asList("user-activity.news.example", "user-activity.example",
            "user-activity.newsdaily.example", "socialapps.newsportal.example");

    /**
     * Route table from files.json: each key is a host followed by a path, and its value is the
     * data file served for it.
     */
    private final Map<String, Path> files = new LinkedHashMap<>();
    private final Path dataDir;

    /**
     * Kept in file order; section(), find() and cityNames scan them linearly by key.
     */
    private final List<JsonObject> sections;
    private final List<JsonObject> cities;
    /**
     * Keyed by slug in file order; the search list takes a tag's display name from here.
     */
    private final Map<String, JsonObject> tags = new LinkedHashMap<>();
    private final Map<String, JsonObject> authors = new LinkedHashMap<>();
    /**
     * Sorted newest first at load, so every list, each next_post and storiesBy give the newest
     * items first.
     */
    private final List<JsonObject> stories;
    private final List<JsonObject> videos;
    private final List<JsonObject> galleries;
    private final List<JsonObject> cartoons;
    /**
     * Shows keep file order and, unlike episodes, are not indexed in posts.
     */
    private final List<JsonObject> shows;
    private final List<JsonObject> episodes;
    /** Every post (story, video, gallery, episode) by id, as a built item. */
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();

    private final UserData users;
    private final Accounts accounts;
    private final EpaperAccounts epaperAccounts;
    private final Epaper epaper;
    private final EpaperStore epaperStore;
    private final Reading reading;
    private final Stories visualStories;
    private final Scores scores;

    /**
     * Order matters: stories are checked and the four post kinds indexed before any helper object
     * is made, so posts is already full by the time they are handed this store.
     */
    ContentStore(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        JsonObject table = read("files.json").getAsJsonObject("files");
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            // Paths are resolved once here; the files themselves are read again on every request
            // by document().
            files.put(e.getKey(), dataDir.resolve(e.getValue().getAsString()));
        }
        JsonObject s = read("sections.json");
        sections = list(s.getAsJsonArray("sections"));
        cities = list(s.getAsJsonArray("cities"));
        for (JsonObject t : list(s.getAsJsonArray("tags"))) {
            tags.put(str(t, "slug"), t);
        }
        for (JsonObject a : list(s.getAsJsonArray("authors"))) {
            authors.put(str(a, "slug"), a);
        }
        JsonObject media = read("media.json");
        stories = newestFirst(list(read("articles.json").getAsJsonArray("articles")));
        videos = newestFirst(list(media.getAsJsonArray("videos")));
        galleries = newestFirst(list(media.getAsJsonArray("galleries")));
        cartoons = newestFirst(list(media.getAsJsonArray("cartoons")));
        shows = list(media.getAsJsonArray("shows"));
        episodes = newestFirst(list(media.getAsJsonArray("episodes")));
        // storyItem reads the author's userid directly, so a story naming an unknown author would
        // fail there; this check stops the start with an IOException naming the story instead.
        for (JsonObject a : stories) {
            if (section(str(a, "section")) == null || authors.get(str(a, "author")) == null) {
                throw new IOException("articles.json: story " + str(a, "id") + " names an unknown section or author");
            }
        }
        // Builds every item once, stories first, so a later video, gallery or episode reusing a
        // story id makes index() throw.
        index(stories, this::storyItem);
        index(videos, this::videoItem);
        index(galleries, this::galleryItem);
        index(episodes, this::episodeItem);
        // Accounts comes first because EpaperAccounts and Epaper are handed it, and Epaper before
        // EpaperStore for the same reason.
        accounts = new Accounts(dataDir);
        epaperAccounts = new EpaperAccounts(accounts);
        epaper = new Epaper(dataDir, accounts);
        epaperStore = new EpaperStore(dataDir, epaper);
        visualStories = new Stories(this, dataDir);
        scores = new Scores(dataDir);
        users = new UserData(this, accounts, read("comments.json").getAsJsonArray("comments"));
        reading = new Reading(this, dataDir);
    }

    /** Every host this server answers for, sorted. */
    List<String> hosts() {
        // The TreeSet sorts the hosts and drops those named by more than one family; ContentServer
        // writes this list into the hosts file and the certificate.
        TreeSet<String> all = new TreeSet<>();
        all.addAll(NEWS_HOSTS);
        all.addAll(COMMENT_HOSTS);
        all.addAll(ACTIVITY_HOSTS);
        all.addAll(Accounts.HOSTS);
        all.addAll(Epaper.HOSTS);
        all.addAll(EpaperStore.HOSTS);
        all.addAll(Stories.HOSTS);
        all.addAll(Scores.HOSTS);
        // Each files.json key is a host followed by a path; the text before its first slash is the
        // host.
        for (String key : files.keySet()) {
            all.add(key.substring(0, key.indexOf('/')));
        }
        return new ArrayList<>(all);
    }

    // ---- routing ----------------------------------------------------------------------------

    Reply answer(String method, String host, String rawPath, String rawQuery, Map<String, String> headers, String body) {
        // Path decoding keeps '+' as a plus (see decode), whereas query values turn '+' into a
        // space.
        String path = decode(rawPath == null ? "/" : rawPath);
        Map<String, String> query = query(rawQuery);
        Path file = files.get(host + path);
        // A request without the trailing slash still finds a key that has one; the reverse is not
        // tried.
        if (file == null && !path.endsWith("/")) {
            file = files.get(host + path + "/");
        }
        // Static documents win over every handler, but only for GET and HEAD; a POST to a listed
        // path falls through to the handlers below.
        if (file != null && ("GET".equals(method) || "HEAD".equals(method))) {
            // Only home.json is filled from the store; every other document goes out as written,
            // less its _about note.
            return file.getFileName().toString().equals("home.json") ? Reply.json(200, home(file)) : Reply.json(200, document(file));
        }
        // Reading is asked before any host family, whatever the host, and a null from it means it
        // did not take the request.
        Reply unlisted = reading.answer(method, host, path, query, body);
        if (unlisted != null) {
            return unlisted;
        }
        if (NEWS_HOSTS.contains(host)) {
            // Only GET and HEAD read the news API; the segments after the prefix pick the list in
            // feed().
            if (path.startsWith("/wp-json/wp/v3/") && ("GET".equals(method) || "HEAD".equals(method))) {
                return feed(segments(path.substring("/wp-json/wp/v3/".length())), query);
            }
            // The directory part is ignored: only the file name after the last slash sets the
            // picture's size and colour.
            if (path.startsWith("/wp-content/uploads/") && path.endsWith(".png")) {
                return image(path.substring(path.lastIndexOf('/') + 1));
            }
        }
        if (COMMENT_HOSTS.contains(host) && path.startsWith("/api/comment/")) {
            return users.comments(method, segments(path.substring("/api/comment/".length())), headers, body);
        }
        if (ACTIVITY_HOSTS.contains(host)) {
            Reply r = users.activity(method, path, query, headers, body);
            if (r != null) {
                return r;
            }
        }
        // EpaperAccounts is asked before Accounts and Epaper and gets the body parsed as form
        // fields; where it answers null, the later families still get their turn.
        Reply older = EpaperAccounts.HOSTS.contains(host) ? epaperAccounts.answer(method, path, query, headers, query(body)) : null;
        if (older != null) {
            return older;
        }
        if (Accounts.HOSTS.contains(host)) {
            Reply r = accounts.answer(method, host, path, query, headers, body);
            if (r != null) {
                return r;
            }
        }
        if (Epaper.HOSTS.contains(host)) {
            // Epaper also receives the body as form fields rather than as text.
            Reply r = epaper.answer(method, host, path, headers, query(body));
            if (r != null) {
                return r;
            }
        }
        if (Stories.HOSTS.contains(host)) {
            Reply r = visualStories.answer(method, path);
            if (r != null) {
                return r;
            }
        }
        if (EpaperStore.HOSTS.contains(host)) {
            Reply r = epaperStore.answer(method, host, path, query, headers, query(body));
            if (r != null) {
                return r;
            }
        }
        // Scores answers GET only; anything no family claimed ends as a 404 naming the method,
        // host and path.
        Reply r = Scores.HOSTS.contains(host) && "GET".equals(method) ? scores.answer(host, path, query) : null;
        return r != null ? r : Reply.error(404, "no such resource: " + method + " " + host + path);
    }

    /** The news API under https://news.example/wp-json/wp/v3/. */
    private Reply feed(List<String> seg, Map<String, String> query) {
        // A path ending at the prefix, such as /wp-json/wp/v3/, names no list.
        if (seg.isEmpty()) {
            return Reply.error(404, "no such list");
        }
        // The first segment picks the list and rest keeps what follows; each case drops its own
        // key or id before paging, so a numeric id is not read as a page number.
        String kind = seg.get(0);
        List<String> rest = seg.subList(1, seg.size());
        switch (kind) {
            case "category": {
                // /category/<section key or "latest">/<page>/<size>/[?filter[city]=a,b]
                String key = rest.isEmpty() || isNumber(rest.get(0)) ? "latest" : rest.get(0);
                // A missing key, or a number in its place, means the latest list: /category/2/5/
                // is page 2 of size 5, stories 10..14. Where no section is keyed latest, section
                // stays null and every story passes the section test.
                JsonObject section = section(key);
                if (section == null && !key.equals("latest")) {
                    return Reply.error(404, "no such section: " + key);
                }
                // filter[city] is a comma list compared exactly after lower-casing, so
                // ?filter[city]=North,east keeps stories whose city is north or east.
                List<String> wanted = query.containsKey("filter[city]")
                        ? Arrays.asList(query.get("filter[city]").toLowerCase(Locale.ROOT).split(",")) : null;
                Predicate<JsonObject> p = a -> (section == null || key.equals(str(a, "section")))
                        && (wanted == null || wanted.contains(str(a, "city")));
                // Block name: the section's name, else Latest without a city filter, else the
                // known city names joined by commas.
                String name = section == null ? (wanted == null ? "Latest" : cityNames(wanted)) : str(section, "name");
                return Reply.json(200, page(stories, p, rest, query, this::storyItem, name, key, API + "/category/" + key + "/", "article"));
            }
            case "city": {
                // The city key is dropped below so that only the numbers after it page the list;
                // an unknown key answers 404 first.
                String key = rest.isEmpty() ? "" : rest.get(0);
                JsonObject city = find(cities, "key", key);
                if (city == null) {
                    return Reply.error(404, "no such city: " + key);
                }
                return Reply.json(200, page(stories, a -> key.equals(str(a, "city")), rest.subList(1, rest.size()), query,
                        this::storyItem, str(city, "name"), key, API + "/city/" + key + "/", "article"));
            }
            case "search": {
                // /search/<tag slug or words>/<page>/<size>/ : stories with that tag, or whose
                // title or introduction holds the words; 404 when nothing matches (the search
                // screen's "no record").
                String term = rest.isEmpty() ? "" : rest.get(0).toLowerCase(Locale.ROOT);
                // A story matches when one of its tag slugs equals the term, or its title and
                // introduction contain the term with hyphens read as spaces: rain-alert matches a
                // title holding rain alert. An empty term matches nothing.
                Predicate<JsonObject> p = a -> !term.isEmpty() && (strings(a, "tags").contains(term)
                        || (str(a, "title") + " " + str(a, "intro")).toLowerCase(Locale.ROOT).contains(term.replace('-', ' ')));
                JsonObject tag = tags.get(term);
                // Math.min keeps subList valid when rest is empty, and dropping the term keeps a
                // numeric search word from being taken as a page.
                JsonObject found = page(stories, p, rest.subList(Math.min(1, rest.size()), rest.size()), query,
                        this::storyItem, tag != null ? str(tag, "name") : term, term, API + "/search/" + term + "/", "article");
                // total counts every match, not the page, so only an empty result answers 404; a
                // page past the end of a non-empty result is still 200 with no items.
                return found.get("total").getAsInt() == 0 ? Reply.error(404, "nothing found for " + term) : Reply.json(200, found);
            }
            case "author":
            case "authorbyslug": {
                // author and authorbyslug serve the same list; paging numbers follow the slug, and
                // the link always uses the authorbyslug path.
                String slug = rest.isEmpty() ? "" : rest.get(0);
                JsonObject author = authors.get(slug);
                if (author == null) {
                    return Reply.error(404, "no such author: " + slug);
                }
                JsonObject reply = page(stories, a -> slug.equals(str(a, "author")), rest.subList(1, rest.size()), query,
                        this::storyItem, str(author, "name"), slug, API + "/authorbyslug/" + slug + "/", "article");
                // The envelope always holds one block, so get(0) finds it even for an author with
                // no stories; the photo is a generated picture named by the slug.
                JsonObject block = reply.getAsJsonArray("list").get(0).getAsJsonObject();
                block.addProperty("photo", UPLOADS + "author-" + slug + ".png");
                block.addProperty("bio", str(author, "bio"));
                return Reply.json(200, reply);
            }
            case "authors": {
                // /authors/ : every author of the store, in the one-block list the followed-authors
                // screen reads (user_nicename is the slug its follows are kept by).
                JsonArray items = new JsonArray();
                // Authors in data-file order; user_url and user_thumb are built from the slug, not
                // read from the data.
                for (JsonObject a : authors.values()) {
                    String slug = str(a, "slug");
                    JsonObject i = new JsonObject();
                    i.addProperty("user_id", str(a, "userid"));
                    i.addProperty("user_name", str(a, "name"));
                    i.addProperty("user_nicename", slug);
                    i.addProperty("user_url", SITE + "/profile/author/" + slug + "/");
                    i.addProperty("user_thumb", UPLOADS + "author-" + slug + ".png");
                    items.add(i);
                }
                JsonObject block = new JsonObject();
                block.add("items", items);
                JsonArray list = new JsonArray();
                list.add(block);
                JsonObject reply = new JsonObject();
                reply.add("list", list);
                return Reply.json(200, reply);
            }
            case "notification-center": {
                // /notification-center/?page=<from 1>&records=<size> : the stories as sent alerts,
                // newest first (oldcode.ieapp.home.model.NotificationResponse); past the end = empty list.
                int records = Math.max(0, number(query.get("records"), DEFAULT_SIZE));
                // A missing, non-numeric or zero page becomes 1; records=0 gives an empty list.
                int pageNo = Math.max(1, number(query.get("page"), 1));
                // Pages count from 1 here, so page 3 with 10 records starts at story 20. The
                // product is taken as a long and capped at the story count, so a huge page gives
                // an empty list.
                int from = (int) Math.min(stories.size(), (long) (pageNo - 1) * records);
                JsonArray list = new JsonArray();
                for (JsonObject a : stories.subList(from, Math.min(stories.size(), from + records))) {
                    // Fields come from the built item in posts, so image is the story's thumb
                    // image and is_premium its yes or no.
                    JsonObject post = posts.get(str(a, "id"));
                    JsonObject i = new JsonObject();
                    i.addProperty("story_id", str(post, "id"));
                    i.addProperty("story_title", str(post, "title"));
                    i.addProperty("image", str(post.getAsJsonArray("images").get(0).getAsJsonObject(), "thumbImage"));
                    i.addProperty("site_for", "news");
                    i.addProperty("site_type", "Text");
                    i.addProperty("timestamp", str(post, "post_date"));
                    i.addProperty("is_premium", str(post, "is_premium"));
                    list.add(i);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("status", "success");
                reply.addProperty("format", "json");
                reply.addProperty("isOutPutFile", "no");
                reply.addProperty("base64", "");
                // noofrecords counts this page, and offset is the clamped start.
                reply.addProperty("page", pageNo);
                reply.addProperty("offset", from);
                reply.addProperty("noofrecords", list.size());
                reply.addProperty("readable-timestamp", false);
                reply.addProperty("request-datetime", now().getAsString());
                reply.add("list", list);
                return Reply.json(200, reply);
            }
            case "related": {
                // /related/<id>/ : the other posts of the same kind and section, newest first.
                JsonObject post = rest.isEmpty() ? null : posts.get(rest.get(0));
                if (post == null) {
                    return Reply.error(404, "no such post");
                }
                String id = str(post, "id");
                String section = str(post, "ev_section");
                // Candidates are posts of the same kind. The section comes from the built item,
                // which for videos, galleries and episodes is the fixed videos, photos or podcasts
                // key, so every other post of that kind qualifies.
                List<JsonObject> pool = source(str(post, "posttype"));
                Predicate<JsonObject> p = a -> !id.equals(str(a, "id")) && section.equals(str(posts.get(str(a, "id")), "ev_section"));
                // Paging numbers follow the id: /related/<id>/<page>/<size>/.
                return Reply.json(200, page(pool, p, rest.subList(1, rest.size()), query, a -> posts.get(str(a, "id")),
                        "Related", "related", API + "/related/" + id + "/", str(post, "posttype")));
            }
            case "single":
            case "video":
            case "podcast": {
                // One post by id or by "<slug>-<id>" (any kind), with next_post; extra path parts are ignored.
                JsonObject post = rest.isEmpty() ? null : posts.get(rest.get(0).replaceAll("^.*-(\\d+)$", "$1"));
                // single accepts any kind; video and podcast answer 404 for a post of another
                // kind.
                if (post == null || (kind.equals("video") && !"videos".equals(str(post, "posttype")))
                        || (kind.equals("podcast") && !"podcast".equals(str(post, "posttype")))) {
                    return Reply.error(404, "no such post");
                }
                // Offset 0 and total 1: the post sits alone in the envelope's block, labelled with
                // its own section and URL.
                return Reply.json(200, envelope(Collections.singletonList(post), 0, str(post, "parentsection"),
                        str(post, "ev_section"), str(post, "post_url"), str(post, "posttype"), 1));
            }
            case "gallery": {
                // Looked up in galleries, not posts, so only a gallery id works; the reply's items
                // are its photos, not the gallery item.
                JsonObject g = rest.isEmpty() ? null : find(galleries, "id", rest.get(0));
                if (g == null) {
                    return Reply.error(404, "no such gallery");
                }
                return Reply.json(200, envelope(galleryPhotos(g), 0, str(g, "title"), "photos",
                        str(posts.get(str(g, "id")), "post_url"), "photo", 1));
            }
            case "videos": {
                // /videos/[<category>/]<page>/<size>/
                String cat = rest.isEmpty() || isNumber(rest.get(0)) ? null : rest.get(0);
                if (cat != null && videos.stream().noneMatch(v -> cat.equals(str(v, "category")))) {
                    return Reply.error(404, "no such video category: " + cat);
                }
                return Reply.json(200, page(videos, v -> cat == null || cat.equals(str(v, "category")),
                        cat == null ? rest : rest.subList(1, rest.size()), query, this::videoItem,
                        "Videos", cat == null ? "videos" : cat, API + "/videos/" + (cat == null ? "" : cat + "/"), "videos"));
            }
            case "photos":
                // Photos and cartoons take no key, so every segment is a paging number.
                return Reply.json(200, page(galleries, g -> true, rest, query, this::galleryItem, "Photos", "photos", API + "/photos/", "photo"));
            case "cartoons":
                // Cartoons are not in posts, so each request builds their items afresh, and single
                // or related cannot find them.
                return Reply.json(200, page(cartoons, c -> true, rest, query, this::cartoonItem, "Cartoons", "cartoon-gallery", API + "/cartoons/", "cartoon"));
            case "podcasts":
                return podcasts(rest, query);
            default:
                return Reply.error(404, "no such list: " + kind);
        }
    }

    /** /podcasts/home/, /podcasts/shows/, /podcasts/show/<slug>/<page>/<size>/, /podcasts/episodes/<page from 1>/<size>/. */
    private Reply podcasts(List<String> rest, Map<String, String> query) {
        // /podcasts/ alone means home; more is what follows the sub-list name.
        String what = rest.isEmpty() ? "home" : rest.get(0);
        List<String> more = rest.isEmpty() ? rest : rest.subList(1, rest.size());
        switch (what) {
            case "home": {
                // Five blocks, read by position: latest episodes, all shows, all episodes,
                // recently updated episodes, popular shows; is_show "yes" shows a block on the audio home.
                JsonObject reply = envelope(Collections.emptyList(), 0, "", "", "", "podcast", 0);
                JsonArray list = new JsonArray();
                // Item counts: the 3 newest episodes, the 5 newest, and every show; the two
                // all-lists carry only links, and All Episodes is hidden by its is_show no.
                list.add(block("Latest", "podcast_priority", "", "yes", items(episodes, 3, this::episodeItem)));
                list.add(block("All Shows", "podcast_allshows", API + "/podcasts/shows/", "yes", new JsonArray()));
                list.add(block("All Episodes", "podcast_allepisodes", API + "/podcasts/episodes/", "no", new JsonArray()));
                list.add(block("Recently Updated", "podcast_recent", API + "/podcasts/episodes/", "yes", items(episodes, 5, this::episodeItem)));
                list.add(block("Popular Shows", "podcast_popularshows", API + "/podcasts/shows/", "yes", items(shows, shows.size(), this::showItem)));
                reply.add("list", list);
                reply.addProperty("noofrecord", list.size());
                return Reply.json(200, reply);
            }
            case "shows": {
                JsonObject reply = new JsonObject();
                reply.add("list", items(shows, shows.size(), this::showItem));
                return Reply.json(200, reply);
            }
            case "show": {
                // An unknown or missing slug answers 404; paging numbers follow the slug.
                String slug = more.isEmpty() ? "" : more.get(0);
                JsonObject show = find(shows, "slug", slug);
                if (show == null) {
                    return Reply.error(404, "no such show: " + slug);
                }
                JsonObject reply = page(episodes, e -> slug.equals(str(e, "show")), more.subList(1, more.size()), query,
                        this::episodeItem, str(show, "title"), slug, API + "/podcasts/show/" + slug + "/", "podcast");
                // Marks the page's block as shown, unlike the no that envelope sets.
                reply.getAsJsonArray("list").get(0).getAsJsonObject().addProperty("is_show", "yes");
                return Reply.json(200, reply);
            }
            case "episodes": {
                // The all-episodes screen, this list's one paging caller, counts its pages from 1.
                List<String> fromOne = new ArrayList<>(more);
                // Only the page number moves down by one, floored at 0: /podcasts/episodes/2/10/
                // becomes page 1, items 10..19, and /1/ and /0/ both give the first page.
                if (!fromOne.isEmpty() && isNumber(fromOne.get(0))) {
                    fromOne.set(0, String.valueOf(Math.max(0, Integer.parseInt(fromOne.get(0)) - 1)));
                }
                return Reply.json(200, page(episodes, e -> true, fromOne, query, this::episodeItem, "All Episodes", "episodes",
                        API + "/podcasts/episodes/", "podcast"));
            }
            default:
                return Reply.error(404, "no such podcast list: " + what);
        }
    }

    // ---- lists and envelopes ------------------------------------------------------------------

    /**
     * Filters the records and cuts the page named by the trailing "<page>/<size>" path numbers
     * (or ?offset=&count=), then wraps the page in the feed envelope.
     */
    private JsonObject page(List<JsonObject> records, Predicate<JsonObject> filter, List<String> pathNumbers, Map<String, String> query,
                            java.util.function.Function<JsonObject, JsonObject> item, String name, String key, String link, String posttype) {
        // Filtering comes first so that total counts every match, not just the page.
        List<JsonObject> all = records.stream().filter(filter).collect(Collectors.toList());
        int[] slice = slice(pathNumbers, query);
        // Both ends are clamped, so a page past the end is empty: with 25 matches, page 3 of size
        // 10 asks for offset 30, giving from = to = 25, no items, offset 25 and total 25.
        int from = Math.min(slice[0], all.size());
        int to = Math.min(all.size(), from + slice[1]);
        List<JsonObject> pageItems = new ArrayList<>();
        for (JsonObject r : all.subList(from, to)) {
            // Items come from the caller's function; the story, video, gallery and episode
            // builders hand back deep copies of the indexed items.
            pageItems.add(item.apply(r));
        }
        JsonObject reply = envelope(pageItems, from, name, key, link, posttype, all.size());
        return reply;
    }

    /** {offset, size} from ".../<page>/<size>" (page from 0) or ?offset=&count=; first 10 by default. */
    static int[] slice(List<String> pathNumbers, Map<String, String> query) {
        // An offset in the query overrides any path numbers, and count defaults to 10:
        // ?offset=5&count=3 gives {5, 3}.
        if (query.containsKey("offset")) {
            int count = query.containsKey("count") ? number(query.get("count"), DEFAULT_SIZE) : DEFAULT_SIZE;
            return new int[]{Math.max(0, number(query.get("offset"), 0)), Math.max(0, count)};
        }
        List<Integer> n = new ArrayList<>();
        for (String s : pathNumbers) {
            // Segments that are not numbers, such as a section key, are skipped, so the first
            // number is the page and the second the size.
            if (isNumber(s)) {
                n.add(Integer.parseInt(s));
            }
        }
        int page = n.isEmpty() ? 0 : n.get(0);
        int size = n.size() < 2 ? DEFAULT_SIZE : n.get(1);
        // Page 2 of size 5 gives {10, 5}; a single number as in .../2/ gives {20, 10}; none gives
        // {0, 10}.
        return new int[]{Math.max(0, page) * Math.max(0, size), Math.max(0, size)};
    }

    /** The feed envelope the app's list parsers share (Home, AudioPodcast, AuthorRoot, PhotoDetail, SinglePostArticlemodel). */
    JsonObject envelope(List<JsonObject> items, int offset, String name, String key, String link, String posttype, int total) {
        JsonObject reply = new JsonObject();
        reply.addProperty("format", "json");
        reply.addProperty("isOutPutFile", "no");
        reply.addProperty("base64", "");
        // noofrecord counts this page's items, total every match, and offset is the index of the
        // first item in the whole list.
        reply.addProperty("noofrecord", items.size());
        reply.addProperty("total", total);
        reply.addProperty("offset", offset);
        reply.addProperty("difference", false);
        // timestamp is now in epoch seconds, while datetime and lastupdatetime are now in DATE
        // form at +05:30, so each reply carries the request time, not a data date.
        long now = System.currentTimeMillis() / 1000;
        reply.addProperty("timestamp", now);
        String stamp = LocalDateTime.now(ZONE).format(DATE);
        reply.addProperty("datetime", stamp);
        reply.addProperty("lastupdatetime", stamp);
        JsonArray list = new JsonArray();
        JsonArray arr = new JsonArray();
        items.forEach(arr::add);
        // There is always exactly one block, not shown (is_show no); the author and show lists
        // change it through list.get(0).
        list.add(block(name, key, link, "no", arr));
        list.get(0).getAsJsonObject().addProperty("posttype", posttype);
        list.get(0).getAsJsonObject().addProperty("post_status", "publish");
        reply.add("list", list);
        return reply;
    }

    /**
     * is_show is kept as the string yes or no, not a boolean.
     */
    private static JsonObject block(String name, String key, String link, String isShow, JsonArray items) {
        JsonObject b = new JsonObject();
        b.addProperty("name", name);
        b.addProperty("key", key);
        b.addProperty("link", link);
        b.addProperty("is_show", isShow);
        b.add("items", items);
        return b;
    }

    private static JsonArray items(List<JsonObject> records, int count, java.util.function.Function<JsonObject, JsonObject> item) {
        JsonArray a = new JsonArray();
        // limit keeps the first count records, which for the sorted lists are the newest.
        records.stream().limit(count).map(item).forEach(a::add);
        return a;
    }

    /** home.json as written, each block's items filled from the store ('from', 'count'). */
    private JsonObject home(Path file) {
        // The file is read again on each request, so edits to home.json show without a restart.
        JsonObject doc = document(file);
        for (JsonElement e : doc.getAsJsonArray("list")) {
            JsonObject b = e.getAsJsonObject();
            // from and count are removed so they never reach the app; a block without from uses
            // its key, one without count gets 10. Any other from is taken as a section key, and a
            // key no story carries gives an empty items array.
            String from = b.has("from") ? b.remove("from").getAsString() : b.get("key").getAsString();
            int count = b.has("count") ? b.remove("count").getAsInt() : DEFAULT_SIZE;
            JsonArray items;
            switch (from) {
                case "videos":
                    items = items(videos, count, this::videoItem);
                    break;
                case "photos":
                    items = items(galleries, count, this::galleryItem);
                    break;
                case "podcasts":
                    items = items(episodes, count, this::episodeItem);
                    break;
                case "latest":
                    items = items(stories, count, this::storyItem);
                    break;
                default:
                    items = items(stories.stream().filter(a -> from.equals(str(a, "section"))).collect(Collectors.toList()), count, this::storyItem);
            }
            b.add("items", items);
        }
        long now = System.currentTimeMillis() / 1000;
        // noofrecord here is the number of blocks, not of items.
        doc.addProperty("noofrecord", doc.getAsJsonArray("list").size());
        doc.addProperty("timestamp", now);
        String stamp = LocalDateTime.now(ZONE).format(DATE);
        doc.addProperty("datetime", stamp);
        doc.addProperty("lastupdatetime", stamp);
        return doc;
    }

    // ---- items ------------------------------------------------------------------------------

    /** The common item shape (oldcode.parseHome.Item, detailscreen.model.Item): every field set. */
    private JsonObject baseItem(JsonObject r, String posttype, String sectionKey, String sectionName, String url, String next) {
        // Every post kind shares this shape and only overwrites or fills some fields afterwards,
        // so each field is present even when it is empty.
        JsonObject i = new JsonObject();
        String id = str(r, "id");
        String title = str(r, "title");
        String date = str(r, "date");
        // The data date must match the DATE pattern, or parse throws; it is read as wall-clock
        // time at +05:30.
        long epoch = LocalDateTime.parse(date, DATE).toEpochSecond(ZONE);
        // Without a body, the introduction becomes a one-paragraph body.
        String body = r.has("body") ? str(r, "body") : "<p>" + str(r, "intro") + "</p>";
        // Tags become spaces before trimming, so <p>Rain today</p> gives Rain today: 2 words, 10
        // characters.
        String text = body.replaceAll("<[^>]+>", " ").trim();
        i.addProperty("id", id);
        i.addProperty("title", title);
        i.addProperty("headline", title);
        i.addProperty("introduction", str(r, "intro"));
        i.addProperty("body", body);
        i.addProperty("body_raw", text);
        i.addProperty("creationdate", epoch);
        i.addProperty("updationdate", epoch);
        i.addProperty("post_date", date);
        i.addProperty("post_modified", date);
        // The same wall-clock time moved back by the zone's 5 h 30 min.
        i.addProperty("post_modified_gmt", LocalDateTime.parse(date, DATE).minusHours(5).minusMinutes(30).format(DATE));
        i.addProperty("cat_prefix", "");
        JsonArray cats = new JsonArray();
        JsonObject cat = new JsonObject();
        JsonObject section = section(sectionKey);
        // When the key names no section, as with the videos, photos and podcasts keys passed by
        // the other builders unless a section bears one of them, the category id is the fixed 100.
        cat.addProperty("id", section != null ? str(section, "id") : "100");
        cat.addProperty("name", sectionName);
        cat.addProperty("slug", sectionKey);
        cats.add(cat);
        i.add("categories", cats);
        i.add("tags", new JsonArray());
        i.addProperty("parentsection", sectionName);
        i.addProperty("childsection", "");
        i.addProperty("ev_section", sectionKey);
        i.addProperty("ev_category", sectionName);
        i.addProperty("posttype", posttype);
        i.addProperty("slug", slug(title));
        // These start empty; storyItem fills byline and postauthor and galleryItem fills
        // ext_image, while the rest stay empty.
        for (String empty : new String[]{"topic", "alt_topic", "exclusive", "byline", "content_writer", "postauthor", "scorecard",
                "agency_by", "curated_by", "edited_by", "reported_by", "ext_image", "producers", "cameraby"}) {
            i.add(empty, new JsonArray());
        }
        i.addProperty("topic_text", "");
        i.addProperty("agency", "");
        i.addProperty("city", "");
        i.addProperty("print", "");
        i.addProperty("post_url", url);
        i.addProperty("link", url);
        i.addProperty("liveblog", "no");
        i.addProperty("liveblog_new", "");
        i.addProperty("show_editedby", "no");
        i.addProperty("rating", "");
        i.addProperty("open_in_browser", "no");
        i.addProperty("featured_video", "");
        i.addProperty("is_sponsored", "no");
        // premium true in the data gives yes; an absent or false premium gives no.
        i.addProperty("is_premium", r.has("premium") && r.get("premium").getAsBoolean() ? "yes" : "no");
        i.addProperty("is_paywall", "no");
        i.addProperty("is_exclusive", "no");
        i.addProperty("is_agency", "no");
        i.addProperty("is_print", "no");
        i.addProperty("is_digital", "yes");
        i.addProperty("is_opinion", "no");
        // An empty text counts 0, since splitting an empty string would give one element.
        i.addProperty("words_count", text.isEmpty() ? 0 : text.split("\\s+").length);
        i.addProperty("chars_count", text.length());
        i.addProperty("social_embeds", 0);
        JsonArray images = new JsonArray();
        // Two images named from kind and id: for article 42 the first has article-42-medium.png
        // with thumb article-42-thumb.png, and the second points both URLs at
        // article-42-thumb.png.
        images.add(image(posttype + "-" + id + "-medium.png", title));
        images.add(image(posttype + "-" + id + "-thumb.png", title));
        i.add("images", images);
        i.addProperty("videoUrl", "");
        i.addProperty("bcVideoID", "");
        i.addProperty("duration", "");
        i.addProperty("totalphotos", 0);
        i.addProperty("podcast_url", "");
        i.addProperty("episode", "");
        i.addProperty("start_time", "");
        i.addProperty("end_time", "");
        // The caller's nextId result: the next older post of the same list, or empty for the
        // oldest.
        i.addProperty("next_post", next);
        return i;
    }

    JsonObject storyItem(JsonObject a) {
        String id = str(a, "id");
        // Once index() has run, every story is cached and this returns a deep copy; the code below
        // runs only while index() builds the item.
        if (posts.containsKey(id)) {
            return posts.get(id).deepCopy();
        }
        JsonObject section = section(str(a, "section"));
        String key = str(section, "key");
        // next_post follows within the story's own section, newest first.
        List<JsonObject> same = stories.stream().filter(x -> key.equals(str(x, "section"))).collect(Collectors.toList());
        JsonObject i = baseItem(a, "article", key, str(section, "name"),
                SITE + "/article/" + key + "/" + slug(str(a, "title")) + "-" + id + "/", nextId(same, id));
        i.addProperty("city", a.has("city") ? str(a, "city") : "");
        // The author's userid must be a number in the data, since it is read with getAsInt.
        JsonObject author = authors.get(str(a, "author"));
        JsonObject by = new JsonObject();
        by.addProperty("name", str(author, "name"));
        by.addProperty("slug", str(author, "slug"));
        by.addProperty("img", UPLOADS + "author-" + str(author, "slug") + ".png");
        by.addProperty("userid", author.get("userid").getAsInt());
        i.getAsJsonArray("byline").add(by);
        JsonObject pa = new JsonObject();
        pa.addProperty("name", str(author, "name"));
        pa.addProperty("userid", author.get("userid").getAsInt());
        i.getAsJsonArray("postauthor").add(pa);
        // Tag slugs missing from sections.json are left out of the item's tags, yet search still
        // matches them from the raw record.
        for (String t : strings(a, "tags")) {
            JsonObject tag = tags.get(t);
            if (tag != null) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(tag, "id"));
                o.addProperty("name", str(tag, "name"));
                o.addProperty("slug", t);
                i.getAsJsonArray("tags").add(o);
            }
        }
        return i;
    }

    private JsonObject videoItem(JsonObject v) {
        String id = str(v, "id");
        if (posts.containsKey(id)) {
            return posts.get(id).deepCopy();
        }
        // next_post runs over all videos, not within one category.
        JsonObject i = baseItem(v, "videos", "videos", "Videos",
                SITE + "/videos/" + str(v, "category") + "/" + slug(str(v, "title")) + "-" + id + "/", nextId(videos, id));
        // Media URLs are built from the id, not read from the data.
        i.addProperty("videoUrl", SITE + "/wp-content/uploads/video-" + id + ".mp4");
        i.addProperty("duration", str(v, "duration"));
        i.addProperty("childsection", str(v, "category"));
        return i;
    }

    private JsonObject galleryItem(JsonObject g) {
        String id = str(g, "id");
        if (posts.containsKey(id)) {
            return posts.get(id).deepCopy();
        }
        JsonObject i = baseItem(g, "photo", "photos", "Photos", SITE + "/photos/" + slug(str(g, "title")) + "-" + id + "/", nextId(galleries, id));
        JsonArray photos = g.getAsJsonArray("photos");
        // At most the first three photos become ext_image URLs; totalphotos counts them all.
        for (int n = 0; n < photos.size() && n < 3; n++) {
            i.getAsJsonArray("ext_image").add(UPLOADS + "photo-" + id + "-" + (n + 1) + ".png");
        }
        i.addProperty("totalphotos", photos.size());
        return i;
    }

    /** The photos of one gallery, as the gallery-detail items (oldcode.parsePhotoDetail.Item). */
    private List<JsonObject> galleryPhotos(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray photos = g.getAsJsonArray("photos");
        for (int n = 0; n < photos.size(); n++) {
            JsonObject p = new JsonObject();
            // Photo ids and files number from 1: gallery 7's second photo is 7-2 with
            // photo-7-2.png, the same files galleryItem lists.
            p.addProperty("id", str(g, "id") + "-" + (n + 1));
            p.addProperty("gal_title", str(g, "title"));
            p.addProperty("title", str(g, "title"));
            p.addProperty("caption", str(photos.get(n).getAsJsonObject(), "caption"));
            p.addProperty("image", UPLOADS + "photo-" + str(g, "id") + "-" + (n + 1) + ".png");
            p.addProperty("parentsection", "Photos");
            p.addProperty("post_modified", str(g, "date"));
            p.addProperty("post_url", str(posts.get(str(g, "id")), "post_url"));
            out.add(p);
        }
        return out;
    }

    /** One cartoon, as the cartoon-gallery item (oldcode.parseCartoonGallery.Item). */
    private JsonObject cartoonItem(JsonObject c) {
        // Carries no id field; link and image are derived from the cartoon's id.
        JsonObject i = new JsonObject();
        i.addProperty("gal_title", str(c, "title"));
        i.addProperty("post_title", str(c, "title"));
        i.addProperty("caption", str(c, "caption"));
        i.addProperty("image", UPLOADS + "cartoon-" + str(c, "id") + ".png");
        i.addProperty("link", SITE + "/cartoons/" + slug(str(c, "title")) + "-" + str(c, "id") + "/");
        i.addProperty("parentsection", "Cartoons");
        i.addProperty("post_date", str(c, "date"));
        i.addProperty("post_modified", str(c, "date"));
        return i;
    }

    private JsonObject episodeItem(JsonObject e) {
        String id = str(e, "id");
        if (posts.containsKey(id)) {
            return posts.get(id).deepCopy();
        }
        // An unknown show gives null, and str() turns that into an empty childsection rather than
        // failing.
        JsonObject show = find(shows, "slug", str(e, "show"));
        JsonObject i = baseItem(e, "podcast", "podcasts", "Audio", SITE + "/audio/" + str(e, "show") + "/" + slug(str(e, "title")) + "-" + id + "/",
                nextId(episodes, id));
        i.addProperty("childsection", str(show, "title"));
        i.addProperty("podcast_url", SITE + "/wp-content/uploads/podcast-" + id + ".mp3");
        i.addProperty("duration", str(e, "duration"));
        i.addProperty("episode", str(e, "episode"));
        i.addProperty("description", str(e, "intro"));
        // camel-case names as well, for the single-podcast reader
        i.addProperty("podcastUrl", str(i, "podcast_url"));
        i.addProperty("postUrl", str(i, "post_url"));
        i.addProperty("postModified", str(i, "post_modified"));
        return i;
    }

    /** A podcast show, in the shape of oldcode.parsePodcast.AudioPodcastItem. */
    private JsonObject showItem(JsonObject s) {
        String slug = str(s, "slug");
        JsonObject i = new JsonObject();
        // A show's id is its slug, and post_count is the number of episodes naming that slug, as a
        // string.
        i.addProperty("id", slug);
        i.addProperty("title", str(s, "title"));
        i.addProperty("headline", str(s, "title"));
        i.addProperty("description", str(s, "description"));
        i.addProperty("introduction", str(s, "description"));
        i.addProperty("url", API + "/podcasts/show/" + slug + "/");
        i.addProperty("link", SITE + "/audio/" + slug + "/");
        i.addProperty("thumb_url", UPLOADS + "show-" + slug + ".png");
        i.addProperty("post_count", String.valueOf(episodes.stream().filter(e -> slug.equals(str(e, "show"))).count()));
        JsonArray images = new JsonArray();
        // Both image entries point at one file, since a name without -medium gets the same medium
        // and thumb URL.
        images.add(image("show-" + slug + ".png", str(s, "title")));
        images.add(image("show-" + slug + ".png", str(s, "title")));
        i.add("images", images);
        return i;
    }

    private static JsonObject image(String file, String alt) {
        JsonObject o = new JsonObject();
        o.addProperty("mediumImage", UPLOADS + file);
        o.addProperty("thumbImage", UPLOADS + file.replace("-medium", "-thumb"));
        o.addProperty("captionText", alt);
        o.addProperty("altText", alt);
        return o;
    }

    /**
     * posts is shared by all four kinds, so an id must be unique across stories, videos, galleries
     * and episodes, and a repeat throws. The id is not yet in posts while its builder runs, so the
     * builder makes the full item once.
     */
    private void index(List<JsonObject> records, java.util.function.Function<JsonObject, JsonObject> item) {
        for (JsonObject r : records) {
            String id = str(r, "id");
            if (posts.containsKey(id)) {
                throw new IllegalStateException("two posts with id " + id);
            }
            posts.put(id, item.apply(r));
        }
    }

    /** The built item of a post, or null. */
    JsonObject post(String id) {
        JsonObject p = posts.get(id);
        // A copy each call, so callers may change it without touching the index.
        return p == null ? null : p.deepCopy();
    }

    /** The newest built stories of one author (empty for an unknown author). */
    List<JsonObject> storiesBy(String authorSlug, int count) {
        List<JsonObject> out = new ArrayList<>();
        // storyItem hands back the cached copies, newest first; a count of 0 gives an empty list.
        stories.stream().filter(a -> authorSlug.equals(str(a, "author"))).limit(count).forEach(a -> out.add(storyItem(a)));
        return out;
    }

    private List<JsonObject> source(String posttype) {
        // Anything other than videos, photo or podcast, including article, uses the stories.
        switch (posttype) {
            case "videos":
                return videos;
            case "photo":
                return galleries;
            case "podcast":
                return episodes;
            default:
                return stories;
        }
    }

    private static String nextId(List<JsonObject> ordered, String id) {
        // The loop stops before the last element, so the oldest item and an unknown id both get an
        // empty string: over ids [9, 7, 4], 7 gives 4 and 4 gives empty.
        for (int n = 0; n < ordered.size() - 1; n++) {
            if (id.equals(str(ordered.get(n), "id"))) {
                return str(ordered.get(n + 1), "id");
            }
        }
        return "";
    }

    // ---- images -----------------------------------------------------------------------------

    /** A plain picture for any image name the items give (colour from the name). */
    private static Reply image(String name) {
        // Thumb names and author- and show- pictures are 320x180; all others are 640x360.
        boolean thumb = name.contains("thumb") || name.startsWith("author-") || name.startsWith("show-");
        int w = thumb ? 320 : 640;
        int h = thumb ? 180 : 360;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        // The low 16 bits of the name's hash set the hue, so a name always draws the same colours.
        float hue = (name.hashCode() & 0xffff) / 65535f;
        int light = Color.HSBtoRGB(hue, 0.35f, 0.85f);
        int dark = Color.HSBtoRGB(hue, 0.45f, 0.65f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Top two thirds light, rest dark: for h = 360, rows 0..239 are light.
                img.setRGB(x, y, y < h * 2 / 3 ? light : dark);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // Unchecked, so ContentServer.handle's RuntimeException catch turns a failed encode
            // into a 500 reply.
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- helpers ----------------------------------------------------------------------------

    JsonObject section(String key) {
        return find(sections, "key", key);
    }

    private String cityNames(List<String> keys) {
        List<String> names = new ArrayList<>();
        for (String k : keys) {
            JsonObject c = find(cities, "key", k);
            if (c != null) {
                names.add(str(c, "name"));
            }
        }
        // Unknown city keys are dropped; when none is known, the block is named City News.
        return names.isEmpty() ? "City News" : String.join(", ", names);
    }

    private JsonObject read(String name) throws IOException {
        // Reads relative to the data directory and is called only from the constructor.
        return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A data file as it is, less its top-level "_about" note. */
    private static JsonObject document(Path file) {
        try {
            // Read again on every call; a read error becomes an UncheckedIOException, which
            // ContentServer.handle answers with a 500.
            JsonObject doc = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            doc.remove("_about");
            return doc;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            // Every element must be an object, or getAsJsonObject throws.
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> sorted = new ArrayList<>(records);
        // Comparing the strings gives time order because the DATE pattern is zero-padded with the
        // largest unit first; the sort is stable, so equal dates keep file order.
        sorted.sort(Comparator.comparing((JsonObject r) -> str(r, "date")).reversed());
        return sorted;
    }

    static JsonObject find(List<JsonObject> records, String field, String value) {
        for (JsonObject r : records) {
            // The first match in list order wins; null when there is none.
            if (str(r, field).equals(value)) {
                return r;
            }
        }
        return null;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        // A missing field, a null object and a JSON null all give an empty string, while arrays
        // and objects give their JSON text, such as [1,2].
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static List<String> strings(JsonObject o, String field) {
        List<String> out = new ArrayList<>();
        if (o.has(field)) {
            for (JsonElement e : o.getAsJsonArray(field)) {
                // An absent field gives an empty list; each element must be a primitive.
                out.add(e.getAsString());
            }
        }
        return out;
    }

    private static String slug(String title) {
        // Runs of anything other than a-z and 0-9 become one hyphen, and hyphens at either end go:
        // Rain, Floods & More! gives rain-floods-more.
        return title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("(^-|-$)", "");
    }

    static boolean isNumber(String s) {
        // Digits only and at most 9 of them, so Integer.parseInt cannot overflow; signs, spaces
        // and empty strings are not numbers.
        return s != null && !s.isEmpty() && s.chars().allMatch(Character::isDigit) && s.length() < 10;
    }

    static int number(String s, int fallback) {
        // Negatives and non-digits also get the fallback, so the result is never below 0 unless
        // the fallback is.
        return isNumber(s) ? Integer.parseInt(s) : fallback;
    }

    static List<String> segments(String path) {
        List<String> out = new ArrayList<>();
        // Empty parts from doubled, leading or trailing slashes are dropped: /a//b/ gives [a, b].
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    static String decode(String s) {
        try {
            // '+' is escaped first so URLDecoder keeps it as a plus in paths; a malformed escape
            // such as %zz leaves the path undecoded.
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            // A pair without '=' gets an empty value, and a repeated key keeps its last value;
            // keys are decoded too, so filter%5Bcity%5D becomes filter[city]. answer() also runs
            // form-encoded request bodies through this.
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(formDecode(k), formDecode(v));
        }
        return q;
    }

    static String formDecode(String s) {
        try {
            // Form decoding turns '+' into a space; a malformed escape gives the text back as it
            // came.
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static JsonElement parse(String body) {
        try {
            // Never throws: null, empty or malformed JSON all give JsonNull.
            return body == null || body.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        } catch (RuntimeException e) {
            return JsonNull.INSTANCE;
        }
    }

    static JsonPrimitive now() {
        // The current wall-clock time at +05:30, in DATE form.
        return new JsonPrimitive(LocalDateTime.now(ZONE).format(DATE));
    }
}
