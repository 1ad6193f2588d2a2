/*
 * Runs a started service that keeps one text-to-speech engine in a static field. Each start
 * replaces any earlier engine with a new one, and onInit configures it once the engine reports
 * success. The engine is released when an utterance completes or the service is destroyed, and
 * exceptions from these calls are discarded.
 */
package com.ie.utility;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Text to speech service
 */
@SuppressWarnings("deprecation")
public class MyTell extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    /**
     * TextToSpeech object
     */
    public static TextToSpeech mTts;


    /**
     * Returning null means clients cannot bind, so the service works only when started.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    @Override
    public void onDestroy() {
        try {
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }


    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {
            try {
                // Pitch 1.2 is above the 1.0 default, and rate 0.9 is slightly slower than normal
                // speech.
                mTts.setLanguage(new Locale("en", "IN"));
                mTts.setPitch(Float.parseFloat("1.2"));
                mTts.setSpeechRate(Float.parseFloat("0.9"));

            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onStart(Intent intent, final int startId) {
        try {
            // Shuts down the engine from an earlier start before the static reference is replaced,
            // so it does not stay bound.
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
            // Initialization is asynchronous, so the settings in onInit take effect only after the
            // callback arrives.
            mTts = new TextToSpeech(this, this);

            super.onStart(intent, startId);

        } catch (Exception e) {

        }

    }


    @Override
    public void onUtteranceCompleted(String utteranceId) {
        try {
            if (mTts != null) {
                mTts.stop();
                mTts.shutdown();
            }
        } catch (Exception e) {
        }
    }

}
