/*
 * Wraps account and sign-on HTTP requests as static methods, each of which builds a Retrofit call,
 * enqueues it and passes the outcome to a callback from one of the two interfaces at the end. The
 * exception is saveCentralToken, which chains two requests itself. Addresses and session values
 * are read from SharedPrefManager at call time: the base address, the GUID, and the main and
 * secure session ids. Those must therefore already be stored before the profile, password, link,
 * refresh and logout requests are made. Request bodies are built with JSONStringer and sent as
 * JSON, and saveCentralToken writes its resulting token back into preferences.
 */
package com.lanrinia.android.oldcode.epaper.sso;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.google.gson.JsonElement;
import com.lanrinia.android.oldcode.epaper.EpaperApiInterface;
import com.lanrinia.android.oldcode.epaper.EpaperRetrofitClient;
import com.lanrinia.android.oldcode.utility.Constants;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.oldcode.utility.Util;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONStringer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class holds no fields, and every method re-reads preferences on each call. A value written
 * to SharedPrefManager therefore takes effect on the next request without any reset.
 */
public class EvolokApiCalls {

    /**
     * Reports through CallbackEvolokLogin, so the body arrives already converted to a JsonElement.
     * saveCentralToken reads its "token" field through token().
     */
    public static void evolokGetAccessToken(final CallbackEvolokLogin callbackEvolok) {
        try {
            // Built on EpaperRetrofitClient, unlike most methods further down, which use
            // EvolokRetrofitClient with a string argument.
            EpaperApiInterface epaperApiInterface = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
            // The address is the two stored strings joined with no separator, so EVOLOK_GET_TOKEN
            // must end exactly where the GUID belongs. For example, "A/" plus "g1" gives "A/g1".
            // Each read passes "" as its fallback.
            Call<JsonElement> call = epaperApiInterface.evolokGetAccessToken(SharedPrefManager.read("EVOLOK_GET_TOKEN", "") + SharedPrefManager.read("EVOLOK_SSO_GUID", ""));
            // enqueue returns at once and the answer comes later through one of the two overrides,
            // so the callback has not yet run when this method returns.
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            // Only failures while building the client or the call land here. They are printed, and
            // the callback is not invoked, so a caller waiting on it gets no answer; the other
            // methods' catch blocks behave the same way.
            e.printStackTrace();
        }
    }

    /**
     * Builds the address from a stored template in which every "{...}" placeholder is replaced by
     * token, then requests it through the same interface method as evolokGetAccessToken. For
     * example, a template ending "?token={token}" with token "abc" ends "?token=abc".
     */
    public static void getCentralToken(final CallbackEvolokLogin callbackEvolok, String token) {
        // Passed as the read's fallback, for when "sso_user_central_token" holds no stored
        // template.
        String strToReplace = "https://authentication.newsportal.example/api/vendor/2/oauth-user/?token={token}";
        // The pattern is non-greedy, so "{a}x{b}" yields two matches, "{a}" and "{b}", and both
        // are replaced while "x" survives. A greedy ".*" would take "{a}x{b}" as one match.
        String replacePattern = "\\{.*?\\}";
        // The token must not contain "$" or "\", because replaceAll reads those in its replacement
        // as group references and escapes rather than copying them literally.
        String finalOutPut = SharedPrefManager.read("sso_user_central_token", strToReplace).replaceAll(replacePattern, token);
        try {
            EpaperApiInterface epaperApiInterface = EpaperRetrofitClient.getClient().create(EpaperApiInterface.class);
            // The answer is handled exactly like that of evolokGetAccessToken, so token() reads
            // the same "token" field from both.
            Call<JsonElement> call = epaperApiInterface.evolokGetAccessToken(finalOutPut);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a sign-in: the central token for the stored bearer token (with none, as after an SSO
     * sign-in, for the access token of the stored GUID) is stored under "centralToken", which the
     * bookmark and comment calls send, and the saved tab then loads this reader's bookmarks.
     */
    public static void saveCentralToken(Context context) {
        // Reads the private "login_credential" file through Context directly, not through
        // SharedPrefManager. An absent key yields "", which selects the GUID branch.
        String bearerToken = context.getSharedPreferences("login_credential", Context.MODE_PRIVATE).getString("bearer_token", "");
        if (bearerToken.isEmpty()) {
            // The second request starts only after the first answer yields a non-empty token, so
            // the two calls always run in this order. An empty token ends the chain with nothing
            // stored.
            evolokGetAccessToken((isSuccessful, response) -> {
                String token = token(isSuccessful, response);
                if (!token.isEmpty()) {
                    // The method reference fits CallbackEvolokLogin because onCentralToken has the
                    // same (boolean, Response<JsonElement>) signature.
                    getCentralToken(EvolokApiCalls::onCentralToken, token);
                }
            });
        } else {
            // With a bearer token present, the access-token request is skipped and only one call
            // is made.
            getCentralToken(EvolokApiCalls::onCentralToken, bearerToken);
        }
    }

    /**
     * A transport failure, an HTTP error code or a missing token leaves the previously stored
     * "centralToken" and the fetched flag unchanged.
     */
    private static void onCentralToken(boolean isSuccessful, Response<JsonElement> response) {
        String token = token(isSuccessful, response);
        if (!token.isEmpty()) {
            SharedPrefManager.write("centralToken", token);
            // Cleared only after a new token has been written, so the flag is not reset when the
            // token request fails.
            SharedPrefManager.write(Constants.IS_BOOKMARKS_FETCHED_FROM_API, false);
        }
    }

    /** The "token" of a successful answer, else "". */
    private static String token(boolean isSuccessful, Response<JsonElement> response) {
        try {
            // The && short-circuits, so the null response from a transport failure is never
            // dereferenced. A body {"token":"abc"} gives "abc". A body {"error":"x"} makes get
            // return null, getAsString then throws, and the catch returns "". A null or non-object
            // body ends the same way.
            return isSuccessful && response.isSuccessful() ? response.body().getAsJsonObject().get("token").getAsString() : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks the service to start a password reset for the given email address. The address is
     * appended straight after EVOLOK_SSO_URL, so that preference must end with "/".
     */
    public static void evolokEmailForgotpassword(final CallbackEvolokLogin callbackEvolok, Context context, String username) {
        // context is cast to Activity before the try, so passing a non-Activity Context throws
        // ClassCastException to the caller instead of being printed. Every method here that hides
        // the keyboard has this precondition.
        Util.hideKeyboard((Activity) context);
        try {
            // Nothing is appended to the client string here, whereas evolokChangePassword appends
            // the secure session id.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("resetpassword evolok.api.sessionId=").create(EvolokApiInterface.class);
            Call<JsonElement> call = evolokApiInterface.evolokEmailForogotPassword(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "userProfile/resetAttributeWorkflow/default?realm=default_realm&email_address=" + Uri.encode(username));
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a one-time-password request for a single identifier. The raw ResponseBody goes back
     * through CallbackEvolok, so the caller parses it.
     */
    public static void evolokSendOTP(final CallbackEvolok callbackEvolok, Context context, String value, String name, String identifier) {
        Util.hideKeyboard((Activity) context);

        try {
            // Uses the same client string as evolokVerifyOTP, evolokSessionRegistration and
            // evolokRegister.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration").create(EvolokApiInterface.class);
            JSONStringer jsonStringer = null;

            try {
                // Produces
                // {"realmName":"default_realm","authenticationSchemeName":identifier,"identifiers":[{"name":name,"value":value}]}.
                // JSONStringer writes a null argument as JSON null, and each object() and array()
                // must be closed in order or it throws JSONException.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("realmName").value("default_realm")
                        .key("authenticationSchemeName").value(identifier)
                        .key("identifiers").array().object()
                        .key("name").value(name)
                        .key("value").value(value)
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With no charset in the media type, OkHttp encodes the string as UTF-8 and sends the
            // content type "application/json; charset=utf-8". The other JSON bodies in this class
            // are encoded the same way.
            Call<ResponseBody> call = evolokApiInterface.evolokSendOTP(RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonStringer.toString()));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms a code against a request id. Both strings are sent as given, with no trimming or
     * format check here.
     */
    public static void evolokVerifyOTP(final CallbackEvolok callbackEvolok, Context context, String oneTimePasswordRequestId, String oneTimePasswordCode) {
        Util.hideKeyboard((Activity) context);

        try {
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration").create(EvolokApiInterface.class);
            JSONStringer jsonStringer = null;

            // Brand and channel are fixed.
            try {
                // For example, id "r1" and code "123456" give
                // {"oneTimePasswordRequestId":"r1","oneTimePasswordCode":"123456",…}, followed by
                // the fixed brand and channel.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("oneTimePasswordRequestId").value(oneTimePasswordRequestId)
                        .key("oneTimePasswordCode").value(oneTimePasswordCode)
                        .key("brand").value("NewsPortal")
                        .key("channel").value("ANDROID_MOBILE_APP")
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<ResponseBody> call = evolokApiInterface.evolokVerifyOTP(RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonStringer.toString()));

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens a session with an identifier and a password. The scheme name and the identifier name
     * both come from the caller, so one method serves whichever identifier type the caller picks.
     */
    public static void evolokSessionRegistration(final CallbackEvolok callbackEvolok, Context context, String username, String password, String name, String identifier) {
        Util.hideKeyboard((Activity) context);

        try {
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration").create(EvolokApiInterface.class);
            JSONStringer jsonStringer = null;

            try {
                // The password travels under "validators", separate from the "identifiers" list,
                // and "rememberMe" is always true.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("realmName").value("default_realm")
                        .key("authenticationSchemeName").value(identifier)
                        .key("identifiers").array().object()
                        .key("name").value(name)
                        .key("value").value(username)
                        .endObject()
                        .endArray()
                        .key("validators").array().object()
                        .key("name").value("password")
                        .key("value").value(password)
                        .endObject()
                        .endArray()
                        .key("rememberMe").value(true)
                        .key("brand").value("NewsPortal")
                        .key("channel").value("ANDROID_MOBILE_APP")
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call<ResponseBody> call = evolokApiInterface.evolokSessionRegistration(RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonStringer.toString()));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the main session. Both the client string and the request path take
     * EVOLOK_SSO_MAIN_SESSION_ID, so an unset id leaves an empty path segment before "/refresh".
     */
    public static void refreshSessionApi(final CallbackEvolokLogin callbackEvolok, Context context) {
        Util.hideKeyboard((Activity) context);
        try {
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("=login evolok.api.sessionId=" + SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID", "")).create(EvolokApiInterface.class);
            // The host is written into the code here rather than taken from EVOLOK_SSO_URL, so
            // changing that preference does not move this request.
            Call<JsonElement> call = evolokApiInterface.refreshSession("https://ieo.evolok.net/ic/api/session/" + SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID", "") + "/refresh");
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a new password for the stored GUID. Unlike most methods here, it leaves the keyboard
     * alone and never reads context.
     */
    public static void evolokChangePassword(final CallbackEvolok callbackEvolok, Context context, String password) {
        try {
            JSONStringer jsonStringer = null;

            try {
                // For example, password "pw" gives
                // {"attributes":[{"name":"password","value":"pw"}]}.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("attributes").array().object()
                        .key("name").value("password")
                        .key("value").value(password)
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is built before the client here, unlike in the other methods. The order has
            // no effect, because nothing is sent before enqueue.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            // Appends the secure session id, whereas refreshSessionApi and evolokLinkAccount
            // append the main one.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("resetpassword evolok.api.secureSessionId=" + SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID", "")).create(EvolokApiInterface.class);
            // For example, base "B/" and GUID "g1" give "B/userProfile/g1/resetpassword".
            Call<ResponseBody> call = evolokApiInterface.evolokChangePassword(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "userProfile/" + SharedPrefManager.read("EVOLOK_SSO_GUID", "") + "/resetpassword", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the stored GUID's profile with serviceName=registration and the secure session id.
     * The result arrives as JSON through CallbackEvolokLogin.
     */
    public static void evolokLogin(final CallbackEvolokLogin callbackEvolok, Context context, String value, String identifier) {
        try {
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration evolok.api.secureSessionId=" + SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID", "")).create(EvolokApiInterface.class);
            // For example, base "B/" and GUID "g1" give
            // "B/userProfile/g1?serviceName=registration".
            Call<JsonElement> call = evolokApiInterface.evolokLogin(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "userProfile/" + SharedPrefManager.read("EVOLOK_SSO_GUID", "") + "?serviceName=registration");
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the main session. The response is typed Void, so no body is kept, and the callback gets
     * null in both branches. A caller cannot see the status code, and any HTTP answer, 404
     * included, reports true.
     */
    public static void evolokLogout(final CallbackEvolokLogin callbackEvolok) {
        try {
            // Passes an empty client string, unlike every other method that uses
            // EvolokRetrofitClient.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("").create(EvolokApiInterface.class);
            // For example, base "B/" and session id "s1" give "B/session/s1".
            Call<Void> call = evolokApiInterface.evolokLogout(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "session/" + SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID", ""));
            call.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    callbackEvolok.onDataLoaded(true, null);
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an account. The caller's identifier becomes the attribute name for username, so one
     * method handles each identifier type.
     */
    public static void evolokRegister(final CallbackEvolok callbackEvolok, Context context, String username, String password, String identifier, boolean dailyNewsLetter) {
        Util.hideKeyboard((Activity) context);

        try {
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration").create(EvolokApiInterface.class);
            JSONStringer jsonStringer = null;

            try {
                // "tandc" is always true and "ie_daily_newsletter_optin" follows dailyNewsLetter.
                // Both are written as JSON booleans, such as {"name":"tandc","value":true}, not as
                // strings.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("realm").value("default_realm")
                        .key("services").array()
                        .value("registration")
                        .endArray()
                        .key("brand").value("NewsPortal")
                        .key("channel").value("ANDROID_MOBILE_APP")
                        .key("attributes").array()
                        .object()
                        .key("name").value(identifier)
                        .key("value").value(username)
                        .endObject()
                        .object()
                        .key("name").value("password")
                        .key("value").value(password)
                        .endObject()
                        .object()
                        .key("name").value("tandc")
                        .key("value").value(true)
                        .endObject()
                        .object()
                        .key("name").value("ie_daily_newsletter_optin")
                        .key("value").value(dailyNewsLetter)
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Uses evolokRegistration, a different interface method from
            // evolokSessionRegistration, which sends an identifier and a password validator
            // instead of profile attributes.
            Call<ResponseBody> call = evolokApiInterface.evolokRegistration(RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonStringer.toString()));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a session from a social access token, with autoRegister and autoPopulate set to true.
     * The attribute mapping pairs "email_address" with the literal string "email" on every call.
     */
    public static void evolokLoginSocial(final CallbackEvolok callbackEvolok, Context context, String accessToken, String clientId, String platform, String email) {
        try {
            JSONStringer jsonStringer = null;
            try {
                jsonStringer = new JSONStringer()
                        .object()
                        .key("realmName").value("default_realm")
                        .key("access_token").value(accessToken)
                        .key("client_id").value(clientId)
                        .key("serviceName").value("registration_social")
                        .key("channel").value("ANDROID_MOBILE_APP")
                        .key("attributesMapping")
                        .array()
                        .object()
                        .key("name").value("email_address")
                        .key("value").value("email")
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The client string "registration_social" matches this body's serviceName, whereas
            // evolokLoginSocialGoogle sends "registration" as serviceName in its body.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration_social").create(EvolokApiInterface.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            // platform is inserted as one path segment between "social/" and "/session", so it must
            // not contain "/".
            Call<ResponseBody> call = evolokApiInterface.evolokLoginSocial(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "social/" + platform + "/session?autoRegister=true&autoPopulate=true", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Variant of evolokLoginSocial that adds fixed token, scope, prompt, network and display
     * fields and maps three attributes instead of one.
     */
    public static void evolokLoginSocialGoogle(final CallbackEvolok callbackEvolok, Context context, String accessToken, String clientId, String platform, String email) {
        try {
            JSONStringer jsonStringer = null;
            try {
                // redirect_uri comes from EVOLOK_SOCIAL_REDIRECT_URL, with the address in the code
                // as the read's fallback. Every other field except access_token and client_id is
                // fixed.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("realmName").value("default_realm")
                        .key("access_token").value(accessToken)
                        .key("token_type").value("Bearer")
                        .key("scope").value("email")
                        .key("authuser").value("0")
                        .key("hd").value("evolok.com")
                        .key("prompt").value("none")
                        .key("redirect_uri").value(SharedPrefManager.read("EVOLOK_SOCIAL_REDIRECT_URL", "https://newsportal.example/social-redirect/"))
                        .key("network").value("google")
                        .key("display").value("popup")
                        .key("client_id").value(clientId)
                        .key("serviceName").value("registration")
                        .key("channel").value("ANDROID_MOBILE_APP")
                        .key("attributesMapping")
                        .array()
                        .object()
                        .key("name").value("email_address")
                        .key("value").value("email")
                        .endObject()
                        .object()
                        .key("name").value("first_name")
                        .key("value").value("firstName")
                        .endObject()
                        .object()
                        .key("name").value("last_name")
                        .key("value").value("lastName")
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The client string differs from evolokLoginSocial, but the request address and
            // interface method are the same.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("registration_social evolok.api.sessionId=").create(EvolokApiInterface.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            // Same address pattern as evolokLoginSocial, so platform again fills a single path
            // segment.
            Call<ResponseBody> call = evolokApiInterface.evolokLoginSocial(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "social/" + platform + "/session?autoRegister=true&autoPopulate=true", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each parameter goes into the profile attribute of that name. The order inside the body
     * differs from the parameter order.
     */
    public static void evolokUpdateProfile(final CallbackEvolok callbackEvolok, Context context, String gender, String firstName, String lastName, String dob, String country, String city, String gstnNumber, String education, String employmentStatus, String familyIncome) {
        // Every call sends all ten attributes, and a null argument goes out as JSON null rather
        // than being left out of the list.
        Util.hideKeyboard((Activity) context);

        try {
            JSONStringer jsonStringer = null;

            try {
                jsonStringer = new JSONStringer()
                        .object()
                        .key("attributes").array().object()
                        .key("name").value("first_name")
                        .key("value").value(firstName)
                        .endObject()

                        .object()
                        .key("name").value("last_name")
                        .key("value").value(lastName)
                        .endObject()

                        .object()
                        .key("name").value("dob")
                        .key("value").value(dob)
                        .endObject()

                        .object()
                        .key("name").value("gender")
                        .key("value").value(gender)
                        .endObject()

                        .object()
                        .key("name").value("employment_status")
                        .key("value").value(employmentStatus)
                        .endObject()

                        .object()
                        .key("name").value("family_income")
                        .key("value").value(familyIncome)
                        .endObject()

                        .object()
                        .key("name").value("gstn_number")
                        .key("value").value(gstnNumber)
                        .endObject()

                        .object()
                        .key("name").value("country")
                        .key("value").value(country)
                        .endObject()

                        .object()
                        .key("name").value("city")
                        .key("value").value(city)
                        .endObject()

                        .object()
                        .key("name").value("education")
                        .key("value").value(education)
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Uses the same client string and address as evolokGetProfile, so this writes to the
            // profile that method reads.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("myaccount evolok.api.secureSessionId=" + SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID", "")).create(EvolokApiInterface.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            // For example, base "B/" and GUID "g1" give "B/userProfile/g1?serviceName=myaccount".
            Call<ResponseBody> call = evolokApiInterface.evolokUpdateProfile(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "userProfile/" + SharedPrefManager.read("EVOLOK_SSO_GUID", "") + "?serviceName=myaccount", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller names the attribute, so one method changes whichever single field it is given.
     * For example, name "n" and value "v" send {"attributes":[{"name":"n","value":"v"}]}.
     */
    public static void evolokUpdateEmailMobile(final CallbackEvolok callbackEvolok, Context context, String attributeName, String attributeValue) {
        Util.hideKeyboard((Activity) context);

        try {
            JSONStringer jsonStringer = null;
            try {
                // It posts to the same userProfile address as evolokUpdateProfile, with a single
                // attribute.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("attributes").array().object()
                        .key("name").value(attributeName)
                        .key("value").value(attributeValue)
                        .endObject()
                        .endArray()
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Appends the secure session id, as evolokUpdateProfile does, so both profile writes
            // use the same session.
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("myaccount evolok.api.secureSessionId=" + SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID", "")).create(EvolokApiInterface.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            Call<ResponseBody> call = evolokApiInterface.evolokUpdateProfile(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "userProfile/" + SharedPrefManager.read("EVOLOK_SSO_GUID", "") + "?serviceName=myaccount", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links a social account by sending the token and client id to "social/<platform>/link". The
     * address holds no GUID, and no session id is appended to the client string, unlike
     * evolokLinkAccount.
     */
    public static void evolokLinkSocialAccount(final CallbackEvolok callbackEvolok, String accessToken, String clientId, String platform) {
        try {
            JSONStringer jsonStringer = null;
            try {
                // For example, token "t" and client "c" give {"access_token":"t","client_id":"c"}.
                jsonStringer = new JSONStringer()
                        .object()
                        .key("access_token").value(accessToken)
                        .key("client_id").value(clientId)
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("social evolok.api.sessionId=").create(EvolokApiInterface.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            // Reuses the evolokLoginSocial interface method with a different address, so the
            // request takes that method's form.
            Call<ResponseBody> call = evolokApiInterface.evolokLoginSocial(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "social/" + platform + "/link", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same body as evolokLinkSocialAccount, but the address puts the stored GUID before
     * platform and the client string carries the main session id.
     */
    public static void evolokLinkAccount(final CallbackEvolok callbackEvolok, Context context, String accessToken, String clientId, String platform) {
        try {
            JSONStringer jsonStringer = null;
            try {
                jsonStringer = new JSONStringer()
                        .object()
                        .key("access_token").value(accessToken)
                        .key("client_id").value(clientId)
                        .endObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("social  evolok.api.sessionId=" + SharedPrefManager.read("EVOLOK_SSO_MAIN_SESSION_ID", "")).create(EvolokApiInterface.class);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStringer.toString());
            // For example, base "B/", GUID "g1" and platform "p" give "B/social/g1/p/link". An
            // unset GUID leaves "B/social//p/link".
            Call<ResponseBody> call = evolokApiInterface.evolokLinkAccount(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "social/" + SharedPrefManager.read("EVOLOK_SSO_GUID", "") + "/" + platform + "/link", body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored GUID's profile with serviceName=myaccount and the secure session id. The
     * JSON arrives through CallbackEvolokLogin, and this is the same address that
     * evolokUpdateProfile writes to.
     */
    public static void evolokGetProfile(final CallbackEvolokLogin callbackEvolok) {
        try {
            EvolokApiInterface evolokApiInterface = EvolokRetrofitClient.getClient("myaccount evolok.api.secureSessionId=" + SharedPrefManager.read("EVOLOK_SSO_SECURE_SESSION_ID", "")).create(EvolokApiInterface.class);
            Call<JsonElement> call = evolokApiInterface.evolokGetProfile(SharedPrefManager.read("EVOLOK_SSO_URL", "") + "userProfile/" + SharedPrefManager.read("EVOLOK_SSO_GUID", "") + "?serviceName=myaccount");
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    callbackEvolok.onDataLoaded(true, response);
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    callbackEvolok.onDataLoaded(false, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used where Retrofit converts the body to JSON. status true means an HTTP response arrived,
     * whatever its code, so callers still check isSuccessful(). status false means a transport or
     * conversion failure, and response is then null.
     */
    public interface CallbackEvolokLogin {
        void onDataLoaded(boolean status, Response<JsonElement> response);
    }

    /**
     * Used where the body stays an unconverted OkHttp ResponseBody. status has the same meaning as
     * in CallbackEvolokLogin.
     */
    public interface CallbackEvolok {
        /**
         * For an HTTP error code, Retrofit leaves body() null and puts the content in errorBody().
         * An OkHttp ResponseBody can be read only once and should be closed by the receiver.
         */
        void onDataLoaded(boolean status, Response<ResponseBody> response);
    }
}
