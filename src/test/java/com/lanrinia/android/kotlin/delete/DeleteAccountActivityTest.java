package com.lanrinia.android.kotlin.delete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonParser;
import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.epaper.sso.EvolokSignIn;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    private static final String PROFILE = "https://accounts.example/ic/api/userProfile";

    @BeforeClass
    public static void startServer() throws Exception {
        ContentServer.start();
    }

    @Test
    public void confirmingDeletesTheAccountAndSignsOut() throws Exception {
        String guid = signUp("leaving@news.example");
        SharedPrefManager.write("EVOLOK_SSO_GUID", guid);
        SharedPrefManager.write("EVOLOK_LOGIN_STATUS", "yes");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteAccountActivity.class).putExtra("userEmailId", "leaving@news.example");
        DeleteAccountActivity screen = Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup().get();

        screen.findViewById(R.id.delete_account).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.okButton).performClick();
        assertTrue(Served.await(screen::isFinishing));

        assertEquals(EvolokSignIn.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPrefManager.read("EVOLOK_SSO_GUID", "x"));
        assertEquals("no", SharedPrefManager.read("EVOLOK_LOGIN_STATUS", ""));
        HttpURLConnection profile = (HttpURLConnection) new URL(PROFILE + "/" + guid).openConnection();
        profile.setRequestProperty("Authorization", "Evolok evolok.api.key=test");
        assertEquals(404, profile.getResponseCode());
    }

    /** A new account on the account stand-in, so the seeded reader stays for other tests. */
    private static String signUp(String email) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(PROFILE).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"attributes\":[{\"name\":\"email_address\",\"value\":\"" + email + "\"},"
                    + "{\"name\":\"password\",\"value\":\"pass-1\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("guid").getAsString();
        }
    }
}
