/*
 * Speaks navigation text through one shared TextToSpeech engine. init() creates the engine, and
 * its later onInit marks it ready and sets the Chinese locale. startSpeaking()/stopSpeaking()
 * switch output on and off, and destroy() shuts the engine down so a later init() can build a new
 * one. Text is spoken only while speaking is on and the engine has reported success, so text that
 * arrives before onInit is dropped.
 */
package com.dorrorel.activity.utils.chargingutils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads the navigation's spoken instructions aloud with the phone's text-to-speech, while
 * speaking is on (startSpeaking .. stopSpeaking).
 */
public class GPSNaviVoiceUtil extends SimpleAMapNaviListener {

    private static GPSNaviVoiceUtil sInstance;

    private final Context mContext;
    private TextToSpeech mTextToSpeech;
    private boolean mReady;
    private boolean mSpeaking;

    private GPSNaviVoiceUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized GPSNaviVoiceUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GPSNaviVoiceUtil(context);
        }
        return sInstance;
    }

    public void init() {
        // Calling init() again keeps the existing engine instead of creating a second one.
        if (mTextToSpeech != null) return;
        mTextToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                mReady = status == TextToSpeech.SUCCESS;
                if (mReady) mTextToSpeech.setLanguage(Locale.CHINA);
            }
        });
    }

    public void startSpeaking() {
        mSpeaking = true;
    }

    public void stopSpeaking() {
        mSpeaking = false;
        if (mTextToSpeech != null) mTextToSpeech.stop();
    }

    public void destroy() {
        stopSpeaking();
        if (mTextToSpeech != null) {
            mTextToSpeech.shutdown();
            mTextToSpeech = null;
        }
        mReady = false;
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // The type is ignored, so both callback forms pass through the same check.
        onGetNavigationText(text);
    }

    @Override
    public void onGetNavigationText(String text) {
        if (mSpeaking && mReady && text != null) {
            // QUEUE_ADD queues the text behind the current utterance, and the text also serves as
            // its utterance id.
            mTextToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }
}
