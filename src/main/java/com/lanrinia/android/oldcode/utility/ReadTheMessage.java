/*
 * Speaks the text passed in the MESSAGE extra, then closes the activity. onCreate stores the text
 * and asks the platform to check for voice data using request code 0. onActivityResult creates the
 * engine only when that check passes, and otherwise opens the voice-data installer. onInit then
 * configures the engine and speaks the text, and the completion callback shuts the engine down,
 * nulls it so onDestroy skips it, and finishes.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Locale;

public class ReadTheMessage extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
	private TextToSpeech tts = null;
	private String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		// When the extra is absent, msg becomes null and replaces the empty default.
		msg = intent.getStringExtra("MESSAGE");

		Intent checkTTSIntent = new Intent();
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkTTSIntent, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tts != null)
			tts.shutdown();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
				tts = new TextToSpeech(this, this);
			} else {
				Intent installIntent = new Intent();
				installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installIntent);

			}
		}
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Values of 0 or more mean the language, or also its country, is available, while
			// negative values mean missing data or no support.
			if (tts.isLanguageAvailable(Locale.ENGLISH) >= 0) {
				Toast.makeText(this, "Sucessfull intialization of Text-To-Speech engine Mytell ", Toast.LENGTH_LONG).show();
			}

			tts.setLanguage(new Locale("eng", "IND"));
			tts.setPitch(Float.parseFloat("0.8"));
			// Pitch 0.8 is below the normal 1.0 and rate 1.2 is above it, giving lower but faster
			// speech.
			tts.setSpeechRate(Float.parseFloat("1.2"));
			tts.setOnUtteranceCompletedListener(this);
			HashMap<String, String> params = new HashMap<>();
			// The utterance id is what makes the engine report completion to onUtteranceCompleted.
			// QUEUE_FLUSH drops anything already queued.
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "message");
			tts.speak(msg, TextToSpeech.QUEUE_FLUSH, params);

		} else if (status == TextToSpeech.ERROR) {
			Toast.makeText(this, "Unable to initialize Text-To-Speech engine", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onUtteranceCompleted(String utteranceId) {
		tts.shutdown();
		tts = null;
		ReadTheMessage.this.finish();
	}
}
