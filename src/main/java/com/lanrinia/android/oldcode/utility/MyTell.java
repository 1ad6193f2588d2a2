/*
 * Runs a text-to-speech engine inside an Android service, holding it in the public static field
 * mTts so it is shared across the process. Each start shuts down any existing engine and creates a
 * new one. Once the engine reports success, onInit sets an Indian English locale with pitch and
 * speech rate of 0.8. Finishing an utterance or destroying the service stops and shuts the engine
 * down, and every engine call swallows its exceptions.
 */
package com.lanrinia.android.oldcode.utility;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class MyTell extends Service implements TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {

    public static TextToSpeech mTts;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onStart(Intent intent, int startid) {
        try {

            // The engine initialises asynchronously and reports back through onInit. An engine
            // from an earlier start is shut down first.
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
            mTts = new TextToSpeech(this, MyTell.this);

            super.onStart(intent, startid);

        } catch (Exception ex) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        try {
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // On any status other than SUCCESS nothing is configured, and the engine keeps its
        // defaults.
        if (status == TextToSpeech.SUCCESS) {
            try {
                mTts.setLanguage(new Locale("en", "IN"));
                // 1.0 is the normal pitch and rate, so 0.8 gives lower, slower speech.
                mTts.setPitch(Float.parseFloat("0.8"));
                mTts.setSpeechRate(Float.parseFloat("0.8"));
            } catch (Exception ex) {
            }

        }
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        try {
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
        } catch (Exception ex) {
        }
    }
}
