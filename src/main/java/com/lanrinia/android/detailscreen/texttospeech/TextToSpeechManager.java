/*
 * Wraps an Android TextToSpeech engine that queues text to be spoken. The constructor starts the
 * engine's asynchronous setup, and onInit records whether it succeeded. Until it does, speak and
 * the language, rate and pitch setters do nothing, so callers should issue them only after
 * initialization. A local speaking flag is combined with the engine's own state to report whether
 * speech is in progress, and shutdown ends use of the instance.
 */
package com.lanrinia.android.detailscreen.texttospeech;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public class TextToSpeechManager implements TextToSpeech.OnInitListener {

    private final Context mContext;

    private TextToSpeech mTextToSpeech;

    /**
     * Set to true only by a successful onInit; a failed init or shutdown clears it, which turns
     * speak and every setter into a silent no-op.
     */
    private boolean mIsInitialized = false;
    private boolean mIsSpeaking = false;
    private UtteranceProgressListener mListener;

    public TextToSpeechManager(Context context) {

        mContext = context;
        // Passing this registers onInit as the setup callback; the engine cannot be used until
        // that callback fires.
        mTextToSpeech = new TextToSpeech(mContext, this);
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            mIsInitialized = true;
        } else {

            mIsInitialized = false;

            Toast.makeText(mContext, "Text to speech initialization failed", Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(UtteranceProgressListener listener) {

        this.mListener = listener;
        if (mTextToSpeech != null) {
            // The listener is applied to the engine at once, so utterances spoken after this call
            // report their progress to it.
            mTextToSpeech.setOnUtteranceProgressListener(listener);
        }
    }

    public boolean isSpeaking() {

        return mIsSpeaking && mTextToSpeech != null && mTextToSpeech.isSpeaking();
    }

    public void speak(String text, HashMap<String, String> params) {

        if (mTextToSpeech != null && mIsInitialized) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // QUEUE_ADD appends to whatever is already queued rather than interrupting it, so
                // repeated calls play one after another.
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params);
            } else {

                mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params);
            }
            // Set when text is queued. Only stop or shutdown clear it; isSpeaking also asks the
            // engine, so a finished utterance reads as idle.
            mIsSpeaking = true;
        }
    }

    public void stop() {

        if (mTextToSpeech != null) {

            mTextToSpeech.stop();
            mIsSpeaking = false;
        }
    }

    public void shutdown() {
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
            mIsInitialized = false;
            mIsSpeaking = false;
        }
    }

    public void setLanguage(Locale locale) {

        if (mTextToSpeech != null && mIsInitialized) {
            mTextToSpeech.setLanguage(locale);
        }
    }

    public void setSpeechRate(float speechRate) {

        if (mTextToSpeech != null && mIsInitialized) {
            mTextToSpeech.setSpeechRate(speechRate);
        }
    }

    public void setPitch(float speechPitch) {

        if (mTextToSpeech != null && mIsInitialized) {

            mTextToSpeech.setPitch(speechPitch);
        }
    }
}
