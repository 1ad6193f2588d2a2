/*
 * Base activity that tells comScore Analytics when the screen enters the foreground (onResume) and
 * leaves it (onPause), ignoring any exception, and resets a shared static flag on each creation.
 */
package com.lanrinia.android.oldcode.ieapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.comscore.Analytics;

public class BaseActivity extends AppCompatActivity {
	
	/**
	 * Static, so it is shared across activities; Astrology sets it to true when leaving via back.
	 */
	public static boolean RESUME_FROM_ACTIVITY_AND_BACK = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RESUME_FROM_ACTIVITY_AND_BACK = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			Analytics.notifyEnterForeground();

		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			Analytics.notifyExitForeground();
		} catch (Exception e) {
		}

	}

}
