package com.lanrinia.android.oldcode.epaper.sso;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrinia.android.R;
import com.lanrinia.android.Served;
import com.lanrinia.android.oldcode.utility.SharedPrefManager;
import com.lanrinia.android.stubs.ContentServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @BeforeClass
    public static void startServer() throws Exception { ContentServer.start(); }

    @Test
    public void scratch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvolokSignIn.class).putExtra("from", "FROM_SETTINGS");
        EvolokSignIn signIn = Robolectric.buildActivity(EvolokSignIn.class, intent).setup().get();
        assertTrue(Served.await(() -> !SharedPrefManager.read("EVOLOK_SSO_URL", "").isEmpty()));
        ((EditText) signIn.findViewById(R.id.enter_email)).setText("reader@news.example");
        signIn.findViewById(R.id.llContiune).performClick();
        ((EditText) signIn.findViewById(R.id.enter_password)).setText("reader-pass-1");
        signIn.findViewById(R.id.llSignIn).performClick();
        assertTrue(Served.await(signIn::isFinishing));
        System.out.println("SCRATCH signed in " + SharedPrefManager.read("EVOLOK_SSO_GUID", ""));

        EvolokChangePassword cp = Robolectric.buildActivity(EvolokChangePassword.class).setup().get();
        ((EditText) cp.findViewById(R.id.etNewpassword)).setText("reader-pass-2");
        ((EditText) cp.findViewById(R.id.etConfirmnewpassword)).setText("reader-pass-2");
        cp.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Served.await(cp::isFinishing));
        System.out.println("SCRATCH changed pw");

        EvolokEditEmailMobile em = Robolectric.buildActivity(EvolokEditEmailMobile.class, new Intent().putExtra("from", "FROM_EMAIL")).setup().get();
        ((EditText) em.findViewById(R.id.enter_email)).setText("riya@news.example");
        em.findViewById(R.id.tvSubmit).performClick();
        assertTrue(Served.await(em::isFinishing));
        System.out.println("SCRATCH email " + em.getSharedPreferences("login_credential", 0).getString("user_email", ""));

        EvolokSignIn s2 = Robolectric.buildActivity(EvolokSignIn.class, intent).setup().get();
        s2.findViewById(R.id.llGoogleLogin).performClick();
        System.out.println("SCRATCH google " + shadowOf(s2).getNextStartedActivityForResult());
        s2.findViewById(R.id.llFbLogin).performClick();
        Intent fb = shadowOf(s2).getNextStartedActivity();
        System.out.println("SCRATCH fb " + fb);
        EvolokLoginFacebook f = Robolectric.buildActivity(EvolokLoginFacebook.class, fb).setup().get();
        Served.await(() -> false);
        System.out.println("SCRATCH fb next " + shadowOf(f).getNextStartedActivity() + " finishing " + f.isFinishing());
    }
}
