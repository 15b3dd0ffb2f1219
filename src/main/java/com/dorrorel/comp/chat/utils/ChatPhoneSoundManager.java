package com.dorrorel.comp.chat.utils;

import android.media.MediaPlayer;

import com.dorrorel.comp.chat.R;
import com.dorrorel.configuration.XcarKt;

/**
 * Plays the ring tone while a call is being dialled or is ringing.
 */
public class ChatPhoneSoundManager {

    private static ChatPhoneSoundManager sInstance;

    private MediaPlayer mPlayer;

    public static synchronized ChatPhoneSoundManager getInstance() {
        if (sInstance == null) {
            sInstance = new ChatPhoneSoundManager();
        }
        return sInstance;
    }

    /** Starts the looping tone; nothing if it is already playing. */
    public synchronized void startMusics() {
        if (mPlayer != null) {
            return;
        }
        mPlayer = MediaPlayer.create(XcarKt.sGetApplicationContext(), R.raw.audio_push_message);
        if (mPlayer != null) {
            mPlayer.setLooping(true);
            mPlayer.start();
        }
    }

    /** Stops the tone and frees the player. */
    public synchronized void destroyMusics() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }
}
