/*
 * Base activity that resets the shared static flag RESUME_FROM_ACTIVITY_AND_BACK to true whenever
 * a subclass is created. It reports foreground entry on resume and exit on pause to comScore
 * Analytics and ignores any exception those calls raise.
 */
package activity.ie.com.ieapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.comscore.Analytics;

public class BaseActivity extends AppCompatActivity {

    /**
     * Public and static, so other activities, such as Astrology on back, set it directly; it
     * starts as true.
     */
    public static boolean RESUME_FROM_ACTIVITY_AND_BACK = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RESUME_FROM_ACTIVITY_AND_BACK = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            Analytics.notifyExitForeground();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            Analytics.notifyEnterForeground();
        } catch (Exception e) {
        }
    }

}
