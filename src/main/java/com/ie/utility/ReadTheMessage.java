/*
 * Speaks one text message and then closes. onCreate stores the MESSAGE extra and asks the platform
 * to check for voice data, and the result arrives in onActivityResult, which either builds the
 * engine or opens the installer. When the engine reports success, onInit configures it and speaks
 * the message; the completion callback then releases the engine and finishes the activity.
 */
package com.ie.utility;

import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Locale;

/**
 * Speaks the message passed in the intent extra "MESSAGE".
 */
public class ReadTheMessage extends AppCompatActivity implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * TextToSpeech
     */
    private TextToSpeech tts = null;
    /**
     * Message to speak
     */
    private String msg = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the one passed to startActivityForResult in onCreate.
        if (requestCode == 0) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                tts = new TextToSpeech(this, this);
            } else {
                // With voice data missing the engine is never created, so nothing is spoken and
                // tts stays null.
                Intent installIntent = new Intent();
                installIntent
                        .setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                startActivity(installIntent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msg = getIntent().getStringExtra("MESSAGE");
        Intent checkIntent = new Intent();
        checkIntent
                .setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
        startActivityForResult(checkIntent, 0);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.shutdown();
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // A negative result means English is missing or unsupported, and zero or above means
            // some English variant is usable. The toast is only a notice, and setup continues
            // either way.
            if (tts.isLanguageAvailable(Locale.ENGLISH) >= 0)
                Toast.makeText(this, "Sucessfull intialization of Text-To-Speech engine Mytell ", Toast.LENGTH_LONG).show();
            tts.setLanguage(new Locale("eng", "IND"));
            tts.setPitch(Float.parseFloat("0.8"));
            tts.setSpeechRate(Float.parseFloat("1.2"));
            tts.setOnUtteranceCompletedListener(this);
            HashMap<String, String> params = new HashMap<>();
            // The utterance id is what lets the engine report completion of this speech through
            // onUtteranceCompleted.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "message");
            tts.speak(msg, TextToSpeech.QUEUE_FLUSH, params);

        } else if (status == TextToSpeech.ERROR) {
            Toast.makeText(this, "Unable to initialize Text-To-Speech engine", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        tts.shutdown();
        // Clearing the field keeps onDestroy from shutting the engine down a second time.
        tts = null;
        finish();
    }

}
