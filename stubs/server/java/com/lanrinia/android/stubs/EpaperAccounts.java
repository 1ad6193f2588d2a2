/*
 * STAND-IN (not part of the app): the older e-paper account API, over the accounts of Accounts.
 *
 * On newaccounts.newsportal.example and accounts.newsportal.example (menu.json's ssoBaseUrl), form
 * posts as the e-paper sign-in screens send them; a signed-in reader sends "Authorization: Bearer
 * <token>" with the token the sign-in answered:
 *   POST /api/sso/login      user_email (email or mobile), user_password (MD5) or p_user_password
 *   POST /api/sso/user       sign up: user_email, user_password (MD5)
 *   GET|PUT /api/sso/user    the reader's profile; PUT changes the fields it names
 *   GET /api/sso/user/subscription/ (and get_user_subscription_details/, menu.json's
 *                            ssoUserSubscription, with a central token)   the reader's
 *                            subscription: none (nothing is paid)
 *   POST /api/sso/otp        send a one-time password to user_mobile (email or mobile) for
 *                            action_type register, login, forgetpassword or profileupdate
 *   GET /api/v2/sso/otp?user_mobile=&user_otp=&action_type=   check it
 *   POST /api/sso/password   new_password after a checked forgetpassword code, or
 *                            current_password and new_password with a token
 *   POST /api/sso/reset_password   user_id (or a token), current_password, new_password ({status, msg})
 *   POST /api/sso/logout     ends the token
 * The code sent to a mobile number is its last four digits; the code sent to an email is 0000.
 * Errors answer {"detail": message}.
 */
package com.lanrinia.android.stubs;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.lanrinia.android.stubs.ContentStore.Reply;
import static com.lanrinia.android.stubs.ContentStore.str;

final class EpaperAccounts {

    static final List<String> HOSTS = Arrays.asList("newaccounts.newsportal.example", "accounts.newsportal.example");

    /** Form field -> account attribute, for sign-up and profile changes. */
    private static final String[][] FIELDS = {{"first_name", "first_name"}, {"last_name", "last_name"},
            {"user_gender", "gender"}, {"user_dob", "dob"}, {"user_country", "country"}, {"user_state", "state"},
            {"user_city", "city"}, {"user_zip", "zip"}, {"user_location", "location"}, {"user_email", "email_address"},
            {"user_phone", "mobile_number"}};

    private final Accounts accounts;
    /** address + "|" + action -> code sent */
    private final Map<String, String> sent = new HashMap<>();
    /** address + "|" + action, once its code was checked */
    private final Set<String> checked = new HashSet<>();

    EpaperAccounts(Accounts accounts) {
        this.accounts = accounts;
    }

    Reply answer(String method, String path, Map<String, String> query, Map<String, String> headers, Map<String, String> form) {
        synchronized (accounts) {
            if (path.equals("/api/v2/sso/otp") && method.equals("GET")) {
                return check(query);
            }
            if (!path.startsWith("/api/sso/")) {
                return null;
            }
            String action = path.substring("/api/sso/".length());
            JsonObject reader = accounts.account(accounts.guidForToken(headers.getOrDefault("authorization", "")));
            switch (method + " " + action) {
                case "POST login":
                    return form.containsKey("p_user_password") ? login(form) : null;
                case "POST user":
                    return signUp(form);
                case "GET user":
                    return reader == null ? detail(401, "Please sign in") : Reply.json(200, user(reader, "Profile"));
                case "PUT user":
                    return reader == null ? detail(401, "Please sign in") : update(reader, form);
                case "GET user/subscription/":
                case "GET get_user_subscription_details/":
                    return reader == null ? detail(401, "Please sign in") : Reply.json(200, status(true));
                case "POST otp":
                    return send(form, reader);
                case "POST password":
                    return password(form, reader);
                case "POST reset_password":
                    return resetPassword(form, reader);
                case "POST logout":
                    if (reader == null) {
                        return detail(401, "Please sign in");
                    }
                    accounts.dropToken(headers.getOrDefault("authorization", ""));
                    return message("You have been logged out.");
                default:
                    return null;
            }
        }
    }

    private Reply login(Map<String, String> form) {
        JsonObject account = byAddress(form.getOrDefault("user_email", ""));
        if (account == null || !passwordMatches(account, form.getOrDefault("p_user_password", ""), form.getOrDefault("user_password", ""))) {
            return detail(401, "Invalid username or password");
        }
        return withToken(user(account, "You are logged in."), account);
    }

    private Reply signUp(Map<String, String> form) {
        String address = form.getOrDefault("user_email", "");
        if (address.isEmpty() || form.getOrDefault("user_password", "").isEmpty()) {
            return detail(400, "Email or mobile and password are required");
        }
        if (byAddress(address) != null) {
            return detail(409, "This email or mobile is already registered");
        }
        JsonObject attrs = new JsonObject();
        attrs.addProperty(address.contains("@") ? "email_address" : "mobile_number", address);
        attrs.addProperty("password_md5", form.get("user_password"));
        JsonObject account = accounts.add(attrs);
        return withToken(user(account, "Your account has been created."), account);
    }

    private Reply update(JsonObject account, Map<String, String> form) {
        for (String[] f : FIELDS) {
            if (form.containsKey(f[0]) && (f[1].equals("email_address") || f[1].equals("mobile_number"))) {
                JsonObject holder = accounts.find(f[1], form.get(f[0]));
                if (holder != null && holder != account) {
                    return detail(409, "This email or mobile is already registered");
                }
            }
        }
        for (String[] f : FIELDS) {
            if (form.containsKey(f[0])) {
                account.addProperty(f[1], form.get(f[0]));
            }
        }
        return Reply.json(200, user(account, "Your profile has been updated."));
    }

    private Reply send(Map<String, String> form, JsonObject reader) {
        String address = form.getOrDefault("user_mobile", "");
        String action = form.getOrDefault("action_type", "");
        JsonObject holder = byAddress(address);
        if (address.isEmpty()) {
            return detail(400, "Email or mobile is required");
        }
        if ((action.equals("register") || action.equals("profileupdate")) && holder != null && holder != reader) {
            return detail(409, "This email or mobile is already registered");
        }
        if ((action.equals("login") || action.equals("forgetpassword")) && holder == null) {
            return detail(404, "This email or mobile is not registered");
        }
        if (action.equals("profileupdate") && reader == null) {
            return detail(401, "Please sign in");
        }
        String digits = address.replaceAll("[^0-9]", "");
        sent.put(address + "|" + action, address.contains("@") || digits.length() < 4 ? "0000" : digits.substring(digits.length() - 4));
        checked.remove(address + "|" + action);
        return message("OTP sent to " + address + ".");
    }

    private Reply check(Map<String, String> query) {
        String key = query.getOrDefault("user_mobile", "") + "|" + query.getOrDefault("action_type", "");
        if (!sent.containsKey(key)) {
            return detail(404, "No OTP was sent to this email or mobile");
        }
        if (!sent.get(key).equals(query.getOrDefault("user_otp", ""))) {
            return detail(401, "Invalid OTP");
        }
        sent.remove(key);
        checked.add(key);
        return message("OTP verified.");
    }

    private Reply password(Map<String, String> form, JsonObject reader) {
        String password = form.getOrDefault("new_password", "");
        if (password.isEmpty()) {
            return detail(400, "New password is required");
        }
        JsonObject account;
        if (form.containsKey("current_password")) {
            account = reader;
            if (account == null) {
                return detail(401, "Please sign in");
            }
            if (!passwordMatches(account, form.get("current_password"), "")) {
                return detail(401, "Current password is wrong");
            }
        } else {
            String address = form.getOrDefault("user_mobile", "");
            account = byAddress(address);
            if (account == null || !checked.remove(address + "|" + form.getOrDefault("action_type", ""))) {
                return detail(401, "Please verify the OTP first");
            }
        }
        setPassword(account, password);
        return message("Your Password has been changed successfully.");
    }

    private Reply resetPassword(Map<String, String> form, JsonObject reader) {
        String id = form.getOrDefault("user_id", "");
        JsonObject account = id.isEmpty() ? reader : accounts.account(id);
        JsonObject reply = new JsonObject();
        if (account == null || !passwordMatches(account, form.getOrDefault("current_password", ""), "")) {
            reply.addProperty("status", "0");
            reply.addProperty("msg", "Current password is wrong");
        } else {
            setPassword(account, form.getOrDefault("new_password", ""));
            reply.addProperty("status", "1");
            reply.addProperty("msg", "Password changed successfully.");
        }
        return Reply.json(200, reply);
    }

    // ---- helpers ----------------------------------------------------------------------------

    private JsonObject byAddress(String address) {
        return accounts.find(address.contains("@") ? "email_address" : "mobile_number", address);
    }

    /** A plain password, or (when plain is empty) the MD5 the app sends. */
    private static boolean passwordMatches(JsonObject account, String plain, String md5) {
        String stored = str(account, "password");
        if (!plain.isEmpty()) {
            return !stored.isEmpty() ? stored.equals(plain) : str(account, "password_md5").equals(md5(plain));
        }
        return !md5.isEmpty() && (stored.isEmpty() ? str(account, "password_md5") : md5(stored)).equals(md5);
    }

    private static void setPassword(JsonObject account, String password) {
        account.remove("password_md5");
        account.addProperty("password", password);
    }

    /** As the app writes it: the digest as an unpadded hexadecimal number. */
    private static String md5(String s) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))).toString(16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject user(JsonObject account, String message) {
        JsonObject user = Accounts.user(account);
        if (!str(account, "location").isEmpty()) {
            user.addProperty("user_location", str(account, "location"));
        }
        user.addProperty("user_name", str(account, "email_address").isEmpty() ? str(account, "mobile_number") : str(account, "email_address"));
        user.addProperty("refs_id", str(account, "guid"));
        user.addProperty("user_pic", "");
        user.addProperty("user_country_abbreviation", "");
        user.addProperty("user_state_abbreviation", "");
        user.addProperty("plan_current_status", "inactive");
        JsonObject data = new JsonObject();
        data.add("user", user);
        JsonObject reply = status(true);
        reply.addProperty("display_msg", message);
        reply.add("data", data);
        return reply;
    }

    private Reply withToken(JsonObject reply, JsonObject account) {
        reply.addProperty("token", accounts.token(str(account, "guid")));
        return Reply.json(200, reply);
    }

    private static JsonObject status(boolean ok) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        return o;
    }

    private static Reply message(String text) {
        JsonObject o = status(true);
        o.addProperty("display_msg", text);
        return Reply.json(200, o);
    }

    private static Reply detail(int code, String text) {
        JsonObject o = status(false);
        o.addProperty("detail", text);
        return Reply.json(code, o);
    }
}
