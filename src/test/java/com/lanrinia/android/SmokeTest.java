package com.lanrinia.android;

import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SmokeTest {
  public static class A extends AppCompatActivity {
    @Override protected void onCreate(android.os.Bundle b) { super.onCreate(b); TextView t = new TextView(this); t.setText(R.string.app_name); setContentView(t); }
  }
  @Test public void runs() {
    A a = Robolectric.buildActivity(A.class).setup().get();
    assertEquals("News", a.getString(R.string.app_name));
  }
}
