/*
 * Plays a bundled notification sound through a MediaPlayer created up front, and holds a Vibrator
 * for a 200 ms buzz.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.preferences.SettingsUtil;

/**
 *
 * 播放音频类
 */
public class AudioUtils {
	private Vibrator mVibrator;
	private Context context;
	private SettingsUtil mSetDataUtils;
	private MediaPlayer mMusicPlayer;

	public AudioUtils(Context context) {
		super();
		this.context = context;
		mMusicPlayer = MediaPlayer.create(context, R.raw.audio_push_message);
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * A player that is still playing is stopped, released and nulled, so startPlayer builds a new
	 * one. An idle player is kept and started again.
	 */
	private void stopPlayer() {
		if (mMusicPlayer != null && mMusicPlayer.isPlaying()) {
			mMusicPlayer.stop();
			mMusicPlayer.release();
			mMusicPlayer = null;
		}
	}

	private void startPlayer() {
		// a stopped player has been released, so create it again
		if (mMusicPlayer == null) {
			mMusicPlayer = MediaPlayer.create(context, R.raw.audio_push_message);
		}
		// MediaPlayer.create returns null on failure, and in that case nothing is played.
		if (mMusicPlayer != null) {
			mMusicPlayer.start();
		}
	}

	private void startVibrator() {
		mVibrator.vibrate(200);
	}

	public void PlayerAudio() {
		stopPlayer();
		startPlayer();
	}
}
