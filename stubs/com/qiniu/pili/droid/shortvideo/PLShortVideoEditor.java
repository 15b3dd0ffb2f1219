// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): plays and saves an edited video; the stand-in keeps the
// playback state and settings, reads lengths from the files, and a save reports the destination it was given.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PLShortVideoEditor {
    private final GLSurfaceView previewView;
    private PLVideoEditSetting editSetting;
    private PLVideoSaveListener saveListener;
    private PLVideoPlayerListener playerListener;
    private PLVideoFilterListener playFilterListener;
    private boolean playing;
    private int currentPosition;
    private double speed = 1.0;
    private int rotation;
    private long rangeBeginMs;
    private long rangeEndMs = -1;
    private String audioMixFile;
    private long audioMixFileDuration;
    private long audioMixBeginMs;
    private long audioMixDurationMs;
    private float originalVolume = 1f;
    private float audioMixVolume = 1f;
    private final List<View> overlays = new ArrayList<>();
    private final List<PLGifWatermarkSetting> gifWatermarks = new ArrayList<>();

    public PLShortVideoEditor(GLSurfaceView previewView) {
        this.previewView = previewView;
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        this.editSetting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        this.saveListener = listener;
    }

    public void setVideoPlayerListener(PLVideoPlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Playback is only a flag: no frames reach the GLSurfaceView and the filter and player
     * listeners are never called, unlike the SDK, which plays the source, calls the filter for
     * each frame and reports completion.
     */
    public boolean startPlayback(PLVideoFilterListener listener) {
        this.playFilterListener = listener;
        playing = true;
        return true;
    }

    public void resumePlayback() {
        playing = true;
    }

    public void pausePlayback() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        currentPosition = 0;
    }

    public void seekTo(int timeMs) {
        currentPosition = timeMs;
    }

    /**
     * The position changes only through seekTo and stopPlayback; it does not advance while
     * playing.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public long getDurationMs() {
        if (editSetting == null || editSetting.getSourceFilepath() == null) {
            return 0;
        }
        PLMediaFile source = new PLMediaFile(editSetting.getSourceFilepath());
        long duration = source.getDurationMs();
        source.release();
        return duration;
    }

    public void setSpeed(double speed, boolean keepAudioPitch) {
        this.speed = speed;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setVideoRange(long beginMs, long endMs) {
        this.rangeBeginMs = beginMs;
        this.rangeEndMs = endMs;
    }

    public void setAudioMixFile(String path) {
        audioMixFile = path;
        if (path == null) {
            audioMixFileDuration = 0;
        } else {
            PLMediaFile music = new PLMediaFile(path);
            audioMixFileDuration = music.getDurationMs();
            music.release();
        }
    }

    public long getAudioMixFileDuration() {
        return audioMixFileDuration;
    }

    public void setAudioMixFileRange(long beginMs, long durationMs) {
        this.audioMixBeginMs = beginMs;
        this.audioMixDurationMs = durationMs;
    }

    public void setAudioMixVolume(float originalVolume, float audioMixVolume) {
        this.originalVolume = originalVolume;
        this.audioMixVolume = audioMixVolume;
    }

    public void addTextView(PLTextView view) {
        overlays.add(view);
    }

    public void removeTextView(PLTextView view) {
        overlays.remove(view);
    }

    /**
     * Ignores the view and times; in the SDK this limits an overlay to the given span.
     */
    public void setViewTimeline(View view, long startMs, long durationMs) {
    }

    public void addGifWatermark(PLGifWatermarkSetting setting) {
        gifWatermarks.add(setting);
    }

    public void save(PLVideoFilterListener listener) {
        Worker.saved(saveListener, editSetting == null ? null : editSetting.getDestFilepath());
    }

    public void cancelSave() {
    }
}
