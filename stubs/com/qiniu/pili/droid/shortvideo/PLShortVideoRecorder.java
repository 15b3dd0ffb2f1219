// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): records camera sections and joins them. There is no camera
// here: sections last as long as the app records them, the maximum length ends recording, and joining reports
// the output path it was given.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.util.List;
import java.util.Stack;

public class PLShortVideoRecorder {
    private PLRecordStateListener recordStateListener;
    private PLFocusListener focusListener;
    private PLVideoFilterListener videoFilterListener;
    private PLRecordSetting recordSetting;
    private String musicFile;
    private double recordSpeed = 1.0;
    private int textureRotation;
    private boolean prepared;
    private long sectionStart = -1;
    private long totalDurationMs;
    private final Stack<Long> sections = new Stack<>();
    private final Runnable completeTask = new Runnable() {
        @Override
        public void run() {
            if (recordStateListener != null) {
                recordStateListener.onRecordCompleted();
            }
        }
    };

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.recordStateListener = listener;
    }

    public void setFocusListener(PLFocusListener listener) {
        this.focusListener = listener;
    }

    public void setVideoFilterListener(PLVideoFilterListener listener) {
        this.videoFilterListener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        PLFaceBeautySetting faceBeautySetting, PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
        prepared = true;
    }

    public void resume() {
        if (!prepared) {
            return;
        }
        Worker.main(new Runnable() {
            @Override
            public void run() {
                // prepared is checked again because destroy may run before this posted task, and
                // then onReady is not sent.
                if (prepared && recordStateListener != null) {
                    recordStateListener.onReady();
                }
            }
        });
    }

    public void pause() {
        endSection();
    }

    public void destroy() {
        endSection();
        prepared = false;
    }

    public boolean beginSection() {
        if (!prepared || sectionStart >= 0 || totalDurationMs >= recordSetting.getMaxRecordDuration()) {
            return false;
        }
        sectionStart = SystemClock.elapsedRealtime();
        // onRecordCompleted is scheduled for the time left, e.g. a 10000 ms maximum with 6000 ms
        // recorded fires it 4000 ms later unless endSection cancels it; the section itself stays
        // open.
        Worker.mainDelayed(completeTask, recordSetting.getMaxRecordDuration() - totalDurationMs);
        if (recordStateListener != null) {
            recordStateListener.onRecordStarted();
        }
        return true;
    }

    public boolean endSection() {
        if (sectionStart < 0) {
            return false;
        }
        Worker.cancelMain(completeTask);
        // With 8000 of 10000 ms recorded, a section held 3500 ms counts as 2000.
        long duration = Math.min(SystemClock.elapsedRealtime() - sectionStart,
                recordSetting.getMaxRecordDuration() - totalDurationMs);
        sectionStart = -1;
        sections.push(duration);
        totalDurationMs += duration;
        if (recordStateListener != null) {
            recordStateListener.onRecordStopped();
            recordStateListener.onSectionIncreased(duration, totalDurationMs, sections.size());
        }
        return true;
    }

    public boolean deleteLastSection() {
        if (sections.isEmpty()) {
            return false;
        }
        long duration = sections.pop();
        totalDurationMs -= duration;
        if (recordStateListener != null) {
            recordStateListener.onSectionDecreased(duration, totalDurationMs, sections.size());
        }
        return true;
    }

    public void concatSections(PLVideoSaveListener listener) {
        Worker.saved(listener, recordSetting == null ? null : recordSetting.videoFilepath);
    }

    public void cancelConcat() {
    }

    /** There is no camera, so no frame: the listener gets null. */
    public void captureFrame(final PLCaptureFrameListener listener) {
        Worker.background(new Runnable() {
            @Override
            public void run() {
                listener.onFrameCaptured(null);
            }
        });
    }

    /** No camera to focus: returns false. */
    public boolean manualFocus(int indicatorWidth, int indicatorHeight, int x, int y) {
        return false;
    }

    /** No flash: returns false. */
    public boolean setFlashEnabled(boolean enabled) {
        return false;
    }

    public void switchCamera() {
    }

    /** No camera: no zoom steps. */
    public List<Float> getZooms() {
        return null;
    }

    public void setZoom(float zoom) {
    }

    public void setMusicFile(String path) {
        this.musicFile = path;
    }

    /**
     * Stored only; section lengths stay wall-clock time whatever the speed.
     */
    public void setRecordSpeed(double speed) {
        this.recordSpeed = speed;
    }

    public void setTextureRotation(int rotation) {
        this.textureRotation = rotation;
    }
}
