/*
 * STAND-IN (not part of the app): the content server's reader accounts, sessions and plans.
 *
 * Kept in memory, seeded from stubs/server/data/accounts.json:
 *  - the SSO API at https://accounts.example/ic/api/ (menu.json's Splashscreen.evolokSSOUrl, and the
 *    app's own account-deletion URL): sign-up, sign-in with password, one-time passwords, profile
 *    read and update, password change and reset, sign-out, account deletion;
 *  - the central token at https://authentication.newsportal.example/api/vendor/2/oauth-user/?token=;
 *  - the older account API at https://newaccounts.newsportal.example/api/sso/ and
 *    https://accounts.newsportal.example/api/sso/ (form posts);
 *  - the plan groups at https://plans.example/pm/api/v2/widget/productgroup/<id> (plans.json).
 * A one-time password is the last four digits of the mobile number; an email gets none. Nobody
 * has a paid subscription (billing stand-ins answer unpaid).
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

/**
 * Routes each call in answer by host to the handler for that API, and returns null for a host or
 * path it does not serve. The handlers share one account map keyed by guid; sessions,
 * one-time-password requests and central tokens are kept in maps that point back to a guid.
 * Sign-in and session refresh each create two new sessions, and these take their numbers from the
 * same lastId counter that numbers one-time-password requests and central tokens. Deleting an
 * account drops its sessions and central tokens, while its pending one-time-password requests stay
 * and then answer not found.
 */
final class Accounts {

    static final List<String> HOSTS = Arrays.asList("accounts.example", "authentication.newsportal.example",
            "newaccounts.newsportal.example", "accounts.newsportal.example", "plans.example");

    private static final Pattern SESSION = Pattern.compile("(?:sessionId|secureSessionId)=([A-Za-z0-9-]+)");
    private static final List<String> PROFILE_FIELDS = Arrays.asList("email_address", "mobile_number", "first_name",
            "last_name", "city", "state", "country", "gender", "dob", "zip");

    /** guid -> account (attributes by name, "password" among them) */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** session id -> guid */
    private final Map<String, String> sessions = new LinkedHashMap<>();
    /** one-time-password request id -> {guid, code} */
    private final Map<String, String[]> otps = new LinkedHashMap<>();
    /** central token -> guid */
    private final Map<String, String> centralTokens = new LinkedHashMap<>();
    private final JsonObject plans;
    private int lastId;
    private int lastGuid;

    Accounts(Path dataDir) throws IOException {
        JsonObject seed = ContentStore.parse(new String(Files.readAllBytes(dataDir.resolve("accounts.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            accounts.put(str(a, "guid"), a);
            lastGuid++;
        }
        plans = ContentStore.parse(new String(Files.readAllBytes(dataDir.resolve("plans.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("groups");
    }

    /** The account a central token (as sent in "Authorization: Bearer ...") belongs to, or null. */
    synchronized String guidForToken(String token) {
        return centralTokens.get(token.startsWith("Bearer ") ? token.substring(7).trim() : token);
    }

    synchronized Reply answer(String method, String host, String path, Map<String, String> query, Map<String, String> headers, String body) {
        switch (host) {
            case "accounts.example":
                return path.startsWith("/ic/api/") ? sso(method, ContentStore.segments(path.substring("/ic/api/".length())), query, headers, body) : null;
            case "authentication.newsportal.example":
                return path.startsWith("/api/vendor/2/oauth-user") ? centralToken(query.getOrDefault("token", "")) : null;
            case "newaccounts.newsportal.example":
            case "accounts.newsportal.example":
                return path.startsWith("/api/sso/") && method.equals("POST") || path.startsWith("/api/sso/get_all")
                        ? older(path.substring("/api/sso/".length()).replace("/", ""), ContentStore.query(body), headers) : null;
            case "plans.example": {
                String prefix = "/pm/api/v2/widget/productgroup/";
                if (!path.startsWith(prefix)) {
                    return null;
                }
                JsonElement group = plans.get(path.substring(prefix.length()).replace("/", ""));
                return group == null ? Reply.error(404, "no such product group") : Reply.json(200, group);
            }
            default:
                return null;
        }
    }

    // ---- https://accounts.example/ic/api/ ---------------------------------------------------

    private Reply sso(String method, List<String> seg, Map<String, String> query, Map<String, String> headers, String body) {
        JsonElement parsed = ContentStore.parse(body);
        JsonObject in = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String first = seg.isEmpty() ? "" : seg.get(0);
        if (first.equals("session")) {
            // POST session/registration : sign in with an identifier and a password
            if (seg.size() == 2 && seg.get(1).equals("registration") && method.equals("POST")) {
                JsonObject id = firstOf(in, "identifiers");
                JsonObject account = find(str(id, "name"), str(id, "value"));
                if (account == null) {
                    return code(404, "USER_PROFILE_NOT_FOUND");
                }
                if (!str(account, "password").equals(str(firstOf(in, "validators"), "value"))) {
                    return code(401, "INVALID_CREDENTIALS");
                }
                return Reply.json(200, session(str(account, "guid")));
            }
            // POST session/oneTimePassword : sign in with a one-time password
            if (seg.size() == 2 && seg.get(1).equals("oneTimePassword") && method.equals("POST")) {
                String[] otp = otps.get(str(in, "oneTimePasswordRequestId"));
                if (otp == null || !accounts.containsKey(otp[0])) {
                    return code(404, "ONE_TIME_PASSWORD_REQUEST_NOT_FOUND");
                }
                if (!otp[1].equals(str(in, "oneTimePasswordCode"))) {
                    return code(401, "INVALID_ONE_TIME_PASSWORD");
                }
                otps.remove(str(in, "oneTimePasswordRequestId"));
                return Reply.json(200, session(otp[0]));
            }
            // POST session/<id>/refresh ; DELETE session/<id> (sign out)
            if (seg.size() >= 2 && sessions.containsKey(seg.get(1))) {
                String guid = sessions.get(seg.get(1));
                if (method.equals("DELETE")) {
                    sessions.values().removeIf(guid::equals);
                    return new Reply(204, "application/json", new byte[0]);
                }
                if (seg.size() == 3 && seg.get(2).equals("refresh") && method.equals("POST")) {
                    sessions.remove(seg.get(1));
                    return Reply.json(200, session(guid));
                }
            }
            return code(404, "SESSION_NOT_FOUND");
        }
        if (!first.equals("userProfile")) {
            return null;
        }
        // POST userProfile : sign up
        if (seg.size() == 1 && method.equals("POST")) {
            JsonObject attrs = attributes(in);
            String email = str(attrs, "email_address");
            String mobile = str(attrs, "mobile_number");
            if ((email.isEmpty() && mobile.isEmpty()) || str(attrs, "password").isEmpty()) {
                return code(400, "MISSING_ATTRIBUTES");
            }
            if ((!email.isEmpty() && find("email_address", email) != null) || (!mobile.isEmpty() && find("mobile_number", mobile) != null)) {
                return code(409, "USER_PROFILE_ALREADY_EXISTS");
            }
            String guid = String.format("guid-%04d", ++lastGuid);
            attrs.addProperty("guid", guid);
            accounts.put(guid, attrs);
            return Reply.json(201, profile(attrs));
        }
        // POST userProfile/oneTimePassword : send a one-time password to a mobile number
        if (seg.size() == 2 && seg.get(1).equals("oneTimePassword") && method.equals("POST")) {
            JsonObject id = firstOf(in, "identifiers");
            JsonObject account = find(str(id, "name"), str(id, "value"));
            String mobile = str(account, "mobile_number");
            if (account == null || mobile.length() < 4) {
                return code(404, "USER_PROFILE_NOT_FOUND");
            }
            String request = "otp-" + (++lastId);
            otps.put(request, new String[]{str(account, "guid"), mobile.substring(mobile.length() - 4)});
            JsonObject reply = new JsonObject();
            reply.addProperty("oneTimePasswordRequestId", request);
            return Reply.json(200, reply);
        }
        // POST userProfile/resetAttributeWorkflow/default?email_address=... : forgotten password
        if (seg.size() >= 2 && seg.get(1).equals("resetAttributeWorkflow")) {
            JsonObject account = find("email_address", query.getOrDefault("email_address", ""));
            if (account == null) {
                return code(404, "USER_PROFILE_NOT_FOUND");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "Password reset email sent");
            return Reply.json(200, reply);
        }
        String guid = seg.size() >= 2 ? seg.get(1) : "";
        JsonObject account = accounts.get(guid);
        if (account == null) {
            return code(404, "USER_PROFILE_NOT_FOUND");
        }
        if (!allowed(guid, headers)) {
            return code(401, "INVALID_SESSION");
        }
        // GET userProfile/<guid> ; PUT userProfile/<guid> (update) ; PUT userProfile/<guid>/resetpassword
        if (seg.size() == 2 && method.equals("GET")) {
            return Reply.json(200, profile(account));
        }
        if (method.equals("PUT") && (seg.size() == 2 || (seg.size() == 3 && seg.get(2).equals("resetpassword")))) {
            JsonObject changes = attributes(in);
            if (seg.size() == 3 && str(changes, "password").isEmpty()) {
                return code(400, "MISSING_PASSWORD");
            }
            for (String unique : Arrays.asList("email_address", "mobile_number")) {
                JsonObject holder = find(unique, str(changes, unique));
                if (holder != null && holder != account) {
                    return code(409, "USER_PROFILE_ALREADY_EXISTS");
                }
            }
            changes.entrySet().forEach(e -> account.add(e.getKey(), e.getValue()));
            return Reply.json(200, profile(account));
        }
        // DELETE userProfile/<guid> : delete the account
        if (seg.size() == 2 && method.equals("DELETE")) {
            accounts.remove(guid);
            sessions.values().removeIf(guid::equals);
            centralTokens.values().removeIf(guid::equals);
            JsonObject reply = new JsonObject();
            reply.addProperty("message", "Successfully removed UserProfile " + guid);
            return Reply.json(200, reply);
        }
        return Reply.error(405, method + " not allowed here");
    }

    /** A request may touch an account with a live session of that account or with an API key. */
    private boolean allowed(String guid, Map<String, String> headers) {
        String auth = headers.getOrDefault("authorization", "");
        if (auth.contains("api.key=")) {
            return true;
        }
        Matcher m = SESSION.matcher(auth);
        while (m.find()) {
            if (guid.equals(sessions.get(m.group(1)))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject session(String guid) {
        JsonObject reply = new JsonObject();
        reply.addProperty("guid", guid);
        for (String kind : Arrays.asList("mainSession", "secureSession")) {
            String id = "s-" + (++lastId) + "-" + Integer.toHexString((guid + lastId).hashCode());
            sessions.put(id, guid);
            JsonObject s = new JsonObject();
            s.addProperty("sessionId", id);
            s.addProperty("expiry", java.time.Instant.now().plusSeconds(30L * 24 * 3600).toString());
            reply.add(kind, s);
        }
        return reply;
    }

    private static JsonObject profile(JsonObject account) {
        JsonArray attrs = new JsonArray();
        for (Map.Entry<String, JsonElement> e : account.entrySet()) {
            if (!e.getKey().equals("password") && !e.getKey().equals("guid")) {
                JsonObject a = new JsonObject();
                a.addProperty("name", e.getKey());
                a.add("value", e.getValue());
                attrs.add(a);
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("guid", str(account, "guid"));
        p.addProperty("realmName", "default_realm");
        p.add("attributes", attrs);
        JsonObject reply = new JsonObject();
        reply.addProperty("guid", str(account, "guid"));
        reply.add("userProfile", p);
        return reply;
    }

    // ---- central token ------------------------------------------------------------------------

    /** ?token=<guid, session id or central token> */
    private Reply centralToken(String token) {
        String guid = accounts.containsKey(token) ? token : sessions.containsKey(token) ? sessions.get(token) : centralTokens.get(token);
        JsonObject account = guid == null ? null : accounts.get(guid);
        if (account == null) {
            return code(401, "INVALID_TOKEN");
        }
        String central = token(guid);
        JsonObject user = user(account);
        JsonObject subscription = new JsonObject();
        subscription.addProperty("is_digital", false);
        subscription.addProperty("is_combo", false);
        subscription.addProperty("is_epaper", false);
        JsonObject data = new JsonObject();
        data.add("user", user);
        data.add("subscription", subscription);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("token", central);
        reply.add("data", data);
        return Reply.json(200, reply);
    }

    /** A new central token of an account. */
    synchronized String token(String guid) {
        String central = "ct-" + (++lastId) + "-" + Integer.toHexString(guid.hashCode());
        centralTokens.put(central, guid);
        return central;
    }

    synchronized void dropToken(String token) {
        centralTokens.remove(token.startsWith("Bearer ") ? token.substring(7).trim() : token);
    }

    synchronized JsonObject account(String guid) {
        return guid == null ? null : accounts.get(guid);
    }

    /** Adds an account with these attributes; returns it with its new guid. */
    synchronized JsonObject add(JsonObject attrs) {
        String guid = String.format("guid-%04d", ++lastGuid);
        attrs.addProperty("guid", guid);
        accounts.put(guid, attrs);
        return attrs;
    }

    /** An account as the central token and the older account API name its fields. */
    static JsonObject user(JsonObject account) {
        JsonObject user = new JsonObject();
        String[][] map = {{"user_first_name", "first_name"}, {"user_last_name", "last_name"}, {"user_email", "email_address"},
                {"user_phone", "mobile_number"}, {"user_city", "city"}, {"user_state", "state"}, {"user_country", "country"},
                {"user_gender", "gender"}, {"user_dob", "dob"}, {"user_zip", "zip"}, {"user_location", "city"}};
        for (String[] m : map) {
            user.addProperty(m[0], str(account, m[1]));
        }
        user.addProperty("user_id", str(account, "guid"));
        return user;
    }

    // ---- https://newaccounts.newsportal.example/api/sso/ (form posts) -------------------------

    private Reply older(String action, Map<String, String> form, Map<String, String> headers) {
        JsonObject reply = new JsonObject();
        JsonObject byEmail = find("email_address", form.getOrDefault("user_email", ""));
        switch (action) {
            case "is_user_exists":
                reply.addProperty("status", byEmail == null ? "0" : "2");
                if (byEmail != null) {
                    reply.addProperty("user_id", str(byEmail, "guid"));
                }
                return Reply.json(200, reply);
            case "create_profile": {
                if (byEmail != null) {
                    reply.addProperty("status", "0");
                    reply.addProperty("message", "This email is already registered");
                    return Reply.json(200, reply);
                }
                String email = form.getOrDefault("user_email", "");
                if (email.isEmpty()) {
                    reply.addProperty("status", "0");
                    reply.addProperty("message", "user_email missing");
                    return Reply.json(200, reply);
                }
                JsonObject a = new JsonObject();
                String guid = String.format("guid-%04d", ++lastGuid);
                a.addProperty("guid", guid);
                a.addProperty("email_address", email);
                a.addProperty("password", form.getOrDefault("user_password", ""));
                a.addProperty("first_name", form.getOrDefault("first_name", ""));
                a.addProperty("last_name", form.getOrDefault("last_name", ""));
                accounts.put(guid, a);
                JsonObject data = new JsonObject();
                data.addProperty("user_id", guid);
                reply.addProperty("status", "1");
                reply.add("data", data);
                return Reply.json(200, reply);
            }
            case "login": {
                boolean ok = byEmail != null && str(byEmail, "password").equals(form.getOrDefault("user_password", ""));
                reply.addProperty("status", ok ? "1" : "0");
                if (ok) {
                    JsonObject data = new JsonObject();
                    data.addProperty("user_id", str(byEmail, "guid"));
                    data.addProperty("user_email", str(byEmail, "email_address"));
                    reply.add("data", data);
                }
                return Reply.json(200, reply);
            }
            case "generate_otp":
            case "validate_otp": {
                JsonObject byMobile = find("mobile_number", form.getOrDefault("user_mobile", ""));
                String mobile = str(byMobile, "mobile_number");
                if (byMobile == null) {
                    reply.addProperty("status", "0");
                    reply.addProperty("data", "Mobile number not registered");
                } else if (action.equals("generate_otp")) {
                    reply.addProperty("status", "1");
                    reply.addProperty("data", "OTP sent");
                } else {
                    boolean ok = mobile.substring(Math.max(0, mobile.length() - 4)).equals(form.getOrDefault("user_otp", ""));
                    reply.addProperty("status", ok ? "1" : "0");
                    reply.addProperty("data", ok ? "OTP verified" : "Wrong OTP");
                }
                return Reply.json(200, reply);
            }
            case "forgot_password":
                reply.addProperty("status", byEmail == null ? "0" : "1");
                reply.addProperty("message", byEmail == null ? "Email not registered" : "Password reset email sent");
                return Reply.json(200, reply);
            case "get_user_subscription_details": {
                JsonObject subscription = new JsonObject();
                subscription.addProperty("is_digital", false);
                subscription.addProperty("is_combo", false);
                subscription.addProperty("is_epaper", false);
                JsonObject data = new JsonObject();
                data.add("subscription", subscription);
                reply.addProperty("status", "1");
                reply.add("data", data);
                return Reply.json(200, reply);
            }
            case "get_all_subscription_plans": {
                reply.addProperty("status", "1");
                reply.add("data", plans.deepCopy());
                return Reply.json(200, reply);
            }
            default:
                return null;
        }
    }

    // ---- helpers ----------------------------------------------------------------------------

    synchronized JsonObject find(String attribute, String value) {
        if (value.isEmpty()) {
            return null;
        }
        for (JsonObject a : accounts.values()) {
            if (str(a, attribute).equalsIgnoreCase(value)) {
                return a;
            }
        }
        return null;
    }

    /** {"attributes":[{"name":..,"value":..}]} as one object by name (only profile fields and password). */
    private static JsonObject attributes(JsonObject in) {
        JsonObject out = new JsonObject();
        if (in.has("attributes") && in.get("attributes").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("attributes")) {
                JsonObject a = e.getAsJsonObject();
                String name = str(a, "name");
                if (PROFILE_FIELDS.contains(name) || name.equals("password")) {
                    out.addProperty(name, str(a, "value"));
                }
            }
        }
        return out;
    }

    private static JsonObject firstOf(JsonObject in, String array) {
        if (in.has(array) && in.get(array).isJsonArray() && in.getAsJsonArray(array).size() > 0) {
            return in.getAsJsonArray(array).get(0).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static Reply code(int status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", code.replace('_', ' ').toLowerCase(java.util.Locale.ROOT));
        return Reply.json(status, o);
    }
}
