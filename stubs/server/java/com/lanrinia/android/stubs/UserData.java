/*
 * STAND-IN (not part of the app): what the content server keeps for its users, in memory for the
 * life of the server: comments, replies and their likes (comment-engine hosts), bookmarks, user
 * ids, followed authors and saved interests (user-activity hosts). Everything posted is checked
 * against the store (a comment or bookmark must name a known post) and listed back.
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class UserData {

    static final int LIKE = 11;
    static final int DISLIKE = 21;

    private final ContentStore store;
    private final Accounts accounts;

    /** Comments and replies by id, in the order posted. */
    private final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    /** commentId -> (user -> emoticon) */
    private final Map<Integer, Map<String, Integer>> reactions = new LinkedHashMap<>();
    private int lastCommentId;

    /** token (Authorization header) -> bookmarks, newest last */
    private final Map<String, List<JsonObject>> bookmarks = new LinkedHashMap<>();

    /** user id -> followed authors (savepref) */
    private final Map<String, Map<String, JsonObject>> follows = new LinkedHashMap<>();
    /** user id -> saved interests (PostUserInterests) */
    private final Map<String, JsonObject> interests = new LinkedHashMap<>();
    private int lastUserId;
    private int events;

    UserData(ContentStore store, Accounts accounts, JsonArray seedComments) {
        this.store = store;
        this.accounts = accounts;
        for (JsonElement e : seedComments) {
            JsonObject c = e.getAsJsonObject();
            int id = c.get("id").getAsInt();
            int parent = c.get("parentCommentId").getAsInt();
            if (store.post(str(c, "articleId")) == null || (parent != 0 && !comments.containsKey(parent))) {
                throw new IllegalStateException("comments.json: comment " + id + " names an unknown post or parent");
            }
            JsonObject made = comment(id, str(c, "articleId"), parent, str(c, "name"), str(c, "content"), str(c, "addedOn"), "seed");
            made.getAsJsonObject("emoticonData").addProperty("likes", c.get("likes").getAsInt());
            made.getAsJsonObject("emoticonData").addProperty("dislikes", c.get("dislikes").getAsInt());
            comments.put(id, made);
            lastCommentId = Math.max(lastCommentId, id);
        }
    }

    // ---- comments: https://comment-engine.news.example/api/comment/... ----------------------

    synchronized Reply comments(String method, List<String> seg, Map<String, String> headers, String body) {
        JsonElement parsed = ContentStore.parse(body);
        JsonObject in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        // GET article/<id>/ : the post's comments, newest first (?page= is not needed by the app)
        if (seg.size() == 2 && seg.get(0).equals("article") && method.equals("GET")) {
            if (store.post(seg.get(1)) == null) {
                return Reply.error(404, "no such post");
            }
            List<JsonObject> top = new ArrayList<>();
            for (JsonObject c : comments.values()) {
                if (str(c, "articleId").equals(seg.get(1)) && c.get("parentCommentId").getAsInt() == 0) {
                    top.add(view(c));
                }
            }
            Collections.reverse(top);
            return Reply.json(200, listing(top));
        }
        // POST (empty) : a new comment on a post
        if (seg.isEmpty() && method.equals("POST")) {
            String article = str(in, "articleId");
            if (store.post(article) == null) {
                return Reply.error(404, "no such post: " + article);
            }
            return add(article, 0, in);
        }
        // POST emoticon/ : like (11) or dislike (21); the same again takes it back
        if (seg.size() == 1 && seg.get(0).equals("emoticon") && method.equals("POST")) {
            int id = ContentStore.number(str(in, "commentId"), -1);
            JsonObject c = comments.get(id);
            int emoticon = ContentStore.number(str(in, "emoticon"), -1);
            if (c == null) {
                return Reply.error(404, "no such comment");
            }
            if (emoticon != LIKE && emoticon != DISLIKE) {
                return Reply.error(400, "emoticon must be 11 (like) or 21 (dislike)");
            }
            String user = user(in, headers);
            Map<String, Integer> byUser = reactions.computeIfAbsent(id, k -> new LinkedHashMap<>());
            Integer before = byUser.remove(user);
            if (before == null || before != emoticon) {
                byUser.put(user, emoticon);
            }
            JsonObject counts = c.getAsJsonObject("emoticonData");
            if (before != null) {
                bump(counts, before, -1);
            }
            if (before == null || before != emoticon) {
                bump(counts, emoticon, 1);
            }
            JsonObject reply = new JsonObject();
            reply.add("emoticonData", counts.deepCopy());
            return Reply.json(200, reply);
        }
        if (seg.size() == 2 && ContentStore.isNumber(seg.get(0))) {
            JsonObject c = comments.get(Integer.parseInt(seg.get(0)));
            if (c == null) {
                return Reply.error(404, "no such comment");
            }
            // POST <id>/flag/
            if (seg.get(1).equals("flag") && method.equals("POST")) {
                c.addProperty("totalFlags", c.get("totalFlags").getAsInt() + 1);
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.addProperty("message", "Comment reported");
                reply.addProperty("totalFlags", c.get("totalFlags").getAsInt());
                return Reply.json(200, reply);
            }
            if (seg.get(1).equals("reply")) {
                int id = c.get("id").getAsInt();
                // GET <id>/reply/ : the replies, oldest first
                if (method.equals("GET")) {
                    List<JsonObject> replies = new ArrayList<>();
                    for (JsonObject r : comments.values()) {
                        if (r.get("parentCommentId").getAsInt() == id) {
                            replies.add(view(r));
                        }
                    }
                    JsonObject reply = listing(replies);
                    reply.add("userBlackList", new JsonArray());
                    return Reply.json(200, reply);
                }
                // POST <id>/reply/ : a reply to the comment
                if (method.equals("POST")) {
                    return add(str(c, "articleId"), id, in);
                }
            }
        }
        return Reply.error(404, "no such comment resource");
    }

    private Reply add(String article, int parent, JsonObject in) {
        String content = str(in, "content").trim();
        if (content.isEmpty()) {
            return Reply.error(400, "content is empty");
        }
        JsonObject info = in.has("userInfo") && in.get("userInfo").isJsonObject() ? in.getAsJsonObject("userInfo") : new JsonObject();
        String name = str(info, "name").isEmpty() ? "Reader" : str(info, "name");
        int id = ++lastCommentId;
        JsonObject c = comment(id, article, parent, name, content, ContentStore.now().getAsString(), str(in, "pluuid"));
        c.addProperty("sessionId", str(in, "sessionId"));
        c.addProperty("anonymous", in.has("isAnonymous") && in.get("isAnonymous").getAsBoolean());
        comments.put(id, c);
        return Reply.json(201, view(c));
    }

    private JsonObject comment(int id, String article, int parent, String name, String content, String when, String pluuid) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("articleId", Integer.parseInt(article));
        c.addProperty("parentCommentId", parent);
        c.addProperty("commentType", parent == 0 ? "comment" : "reply");
        c.addProperty("content", content);
        c.addProperty("addedOn", when);
        c.addProperty("active", true);
        c.addProperty("adminApproved", true);
        c.addProperty("anonymous", false);
        c.addProperty("pinned", false);
        c.addProperty("sessionId", "");
        c.addProperty("totalEdits", 0);
        c.addProperty("totalFlags", 0);
        c.addProperty("userReportStatus", false);
        c.add("images", new JsonArray());
        c.add("replies", null);
        c.add("userActivityData", null);
        JsonObject emoticons = new JsonObject();
        for (String k : Arrays.asList("likes", "dislikes", "love", "laugh", "frown", "furious")) {
            emoticons.addProperty(k, 0);
        }
        c.add("emoticonData", emoticons);
        JsonObject user = new JsonObject();
        user.addProperty("id", 100 + Math.abs(name.hashCode() % 900));
        user.addProperty("name", name);
        user.addProperty("centralUserId", "");
        user.addProperty("pluuid", pluuid);
        c.add("userData", user);
        return c;
    }

    /** A comment as listed: with its current reply count. */
    private JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        int id = c.get("id").getAsInt();
        v.addProperty("totalReplies", (int) comments.values().stream().filter(r -> r.get("parentCommentId").getAsInt() == id).count());
        return v;
    }

    private static JsonObject listing(List<JsonObject> results) {
        JsonObject reply = new JsonObject();
        reply.addProperty("count", results.size());
        reply.addProperty("totalCount", results.size());
        reply.add("next", null);
        reply.add("previous", null);
        JsonArray a = new JsonArray();
        results.forEach(a::add);
        reply.add("results", a);
        return reply;
    }

    private static void bump(JsonObject counts, int emoticon, int by) {
        String k = emoticon == LIKE ? "likes" : "dislikes";
        counts.addProperty(k, Math.max(0, counts.get(k).getAsInt() + by));
    }

    private static String user(JsonObject in, Map<String, String> headers) {
        for (String k : Arrays.asList("pluuid", "fpuuid")) {
            if (!str(in, k).isEmpty()) {
                return str(in, k);
            }
        }
        return headers.getOrDefault("authorization", "anonymous");
    }

    // ---- user activity: bookmarks, ids, follows, interests ------------------------------------

    /** Answers the user-activity hosts; null when the path is not one of theirs. */
    synchronized Reply activity(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
        JsonElement parsed = ContentStore.parse(body);
        JsonObject in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (path.startsWith("/user-activity/v1/")) {
            String what = path.substring("/user-activity/v1/".length()).replace("/", "");
            if (!what.equals("bookmark") && !what.equals("get-bookmark")) {
                return null;
            }
            // "Authorization: Bearer <token>"; a central token from sign-in keys the bookmarks by
            // account, any other token by itself.
            String token = headers.getOrDefault("authorization", "").trim();
            if (token.replaceFirst("^Bearer", "").trim().isEmpty()) {
                return Reply.error(401, "Authorization token missing");
            }
            String guid = accounts.guidForToken(token);
            token = guid != null ? guid : token;
            List<JsonObject> mine = bookmarks.computeIfAbsent(token, k -> new ArrayList<>());
            if (what.equals("get-bookmark") && method.equals("GET")) {
                // ?page= (from 0) &limit= ; newest first
                List<JsonObject> newest = new ArrayList<>(mine);
                Collections.reverse(newest);
                int limit = ContentStore.number(query.get("limit"), 20);
                int from = Math.min(newest.size(), ContentStore.number(query.get("page"), 0) * limit);
                JsonArray a = new JsonArray();
                newest.subList(from, Math.min(newest.size(), from + limit)).forEach(b -> a.add(b.deepCopy()));
                JsonObject reply = new JsonObject();
                reply.add("bookmark", a);
                reply.addProperty("totalCount", newest.size());
                return Reply.json(200, reply);
            }
            String postId = str(in, "centralContentId");
            JsonObject post = store.post(postId);
            if (what.equals("bookmark") && method.equals("POST")) {
                if (post == null) {
                    return Reply.error(404, "no such post: " + postId);
                }
                JsonObject existing = ContentStore.find(mine, "centralContentId", postId);
                if (existing == null) {
                    existing = new JsonObject();
                    // The app reads a bookmark's id as the story to open (BookmarkFragment,
                    // ServiceDownloadBookmark).
                    existing.addProperty("id", Integer.parseInt(postId));
                    existing.addProperty("centralContentId", Integer.parseInt(postId));
                    existing.addProperty("channelId", ContentStore.number(str(in, "centralChannelId"), 2));
                    existing.addProperty("title", str(post, "title"));
                    existing.addProperty("url", str(post, "post_url"));
                    existing.addProperty("imageUrl", str(post.getAsJsonArray("images").get(0).getAsJsonObject(), "mediumImage"));
                    existing.addProperty("postType", str(post, "posttype"));
                    existing.addProperty("publishedOn", str(post, "post_date"));
                    existing.addProperty("modifiedOn", ContentStore.now().getAsString());
                    mine.add(existing);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("message", "Bookmark saved");
                reply.addProperty("id", existing.get("id").getAsInt());
                reply.addProperty("totalCount", mine.size());
                return Reply.json(201, reply);
            }
            if (what.equals("bookmark") && method.equals("PUT")) {
                JsonObject existing = ContentStore.find(mine, "centralContentId", postId);
                if (existing == null) {
                    return Reply.error(404, "not bookmarked: " + postId);
                }
                mine.remove(existing);
                JsonObject reply = new JsonObject();
                reply.addProperty("message", "Bookmark removed");
                reply.addProperty("totalCount", mine.size());
                return Reply.json(200, reply);
            }
            return Reply.error(405, method + " not allowed here");
        }
        if (!path.startsWith("/ua/")) {
            return null;
        }
        String what = path.substring("/ua/".length());
        if (what.startsWith("resolve/genmob")) {
            // new first-party ids for this device or user
            int n = ++lastUserId;
            JsonObject reply = new JsonObject();
            reply.addProperty("fpuuid", String.format("fp-%06d", n));
            reply.addProperty("pluuid", String.format("pl-%06d", n));
            reply.addProperty("uuid", String.format("u-%06d", n));
            return Reply.json(200, reply);
        }
        if (what.startsWith("capture/v2/uamob") && method.equals("POST")) {
            events++;
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.addProperty("events", events);
            return Reply.json(200, reply);
        }
        if (what.startsWith("capture/savepref") && method.equals("POST")) {
            // form fields: uuid, statusId (1 follow, 0 unfollow), folloSlug, folloTitle, ...
            Map<String, String> form = ContentStore.query(body);
            String uuid = form.getOrDefault("uuid", "");
            if (uuid.isEmpty()) {
                return Reply.error(400, "uuid missing");
            }
            Map<String, JsonObject> mine = follows.computeIfAbsent(uuid, k -> new LinkedHashMap<>());
            String slug = form.getOrDefault("folloSlug", "");
            if ("0".equals(form.get("statusId"))) {
                mine.remove(slug);
            } else if (!slug.isEmpty()) {
                JsonObject f = new JsonObject();
                form.forEach(f::addProperty);
                mine.put(slug, f);
            }
            return Reply.json(200, followList(mine));
        }
        if (what.startsWith("capture/getpref")) {
            // the followed authors with their latest stories from the store
            JsonArray a = new JsonArray();
            for (JsonObject f : follows.getOrDefault(query.getOrDefault("uuid", ""), Collections.emptyMap()).values()) {
                JsonObject o = f.deepCopy();
                JsonArray feeds = new JsonArray();
                for (JsonObject item : store.storiesBy(str(f, "folloSlug"), 5)) {
                    JsonObject by = item.getAsJsonArray("byline").get(0).getAsJsonObject();
                    JsonObject image = item.getAsJsonArray("images").get(0).getAsJsonObject();
                    JsonObject feed = new JsonObject();
                    feed.addProperty("postId", str(item, "id"));
                    feed.addProperty("postTitle", str(item, "title"));
                    feed.addProperty("postUrl", str(item, "post_url"));
                    feed.addProperty("postExcerpt", str(item, "introduction"));
                    feed.addProperty("postPublishDate", str(item, "post_date"));
                    feed.addProperty("postFeaturedImage", str(image, "mediumImage"));
                    feed.addProperty("postFeaturedImageAlt", str(image, "altText"));
                    feed.addProperty("authorName", str(by, "name"));
                    feed.addProperty("authorImage", str(by, "img"));
                    feeds.add(feed);
                }
                o.add("feeds", feeds);
                a.add(o);
            }
            return Reply.json(200, a);
        }
        if (what.startsWith("interests/save") && method.equals("POST")) {
            String uuid = str(in, "uuid");
            if (uuid.isEmpty()) {
                return Reply.error(400, "uuid missing");
            }
            interests.put(uuid, in.deepCopy());
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            reply.add("data", in);
            return Reply.json(200, reply);
        }
        if (what.startsWith("interests/fetch")) {
            JsonObject saved = interests.get(query.getOrDefault("uuid", ""));
            if (saved == null) {
                return Reply.error(404, "no interests saved for this uuid");
            }
            return Reply.json(200, saved);
        }
        return null;
    }

    private static JsonObject followList(Map<String, JsonObject> mine) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        JsonArray a = new JsonArray();
        mine.values().forEach(f -> a.add(f.deepCopy()));
        reply.add("data", a);
        return reply;
    }
}
