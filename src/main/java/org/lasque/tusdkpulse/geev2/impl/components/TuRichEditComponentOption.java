/*
 * Holds the settings for the rich edit flow: the album, multiple-edit and camera option objects,
 * plus a flag, on by default, that sends selections to the multiple editor. Each getter builds its
 * object with defaults on first access and builds any object it depends on along the way, so the
 * order of first access does not matter. The defaults wire the album option to the same camera
 * option, and the edit option to the same album option, so a change made through one getter shows
 * through the others.
 */
package org.lasque.tusdkpulse.geev2.impl.components;

import org.lasque.tusdkpulse.geev2.impl.components.camera.TuCameraOption;

/**
 * 富图编辑组件配置
 */
public class TuRichEditComponentOption {

    private TuAlbumMultipleComponentOption mAlbumMultipleComponentOption;
    private TuEditMultipleComponentOption mEditMultipleComponentOption;
    private TuCameraOption mCameraOption;
    private boolean mEnableEditMultiple = true;

    public boolean isEnableEditMultiple() {
        return mEnableEditMultiple;
    }

    public void setEnableEditMultiple(boolean enableEditMultiple) {
        mEnableEditMultiple = enableEditMultiple;
    }

    public TuCameraOption cameraOption(){
        if (this.mCameraOption == null){
            this.mCameraOption = new TuCameraOption();
            this.mCameraOption.setDisplayAlbumPoster(true);
            this.mCameraOption.setEnableFilters(true);
            this.mCameraOption.setShowFilterDefault(false);
            this.mCameraOption.setEnableFilterConfig(true);
            this.mCameraOption.setSaveLastFilter(true);
            this.mCameraOption.setAutoSelectGroupDefaultFilter(true);
            this.mCameraOption.setEnableFiltersHistory(true);
            this.mCameraOption.setEnableOnlineFilter(true);
            this.mCameraOption.setDisplayFiltersSubtitles(true);
            this.mCameraOption.setSaveToTemp(true);
            this.mCameraOption.setEnableCaptureWithVolumeKeys(true);
            this.mCameraOption.setEnableLongTouchCapture(true);
            // Preview starts on; the component switches it off whenever editing is disabled.
            this.mCameraOption.setEnablePreview(true);
        }
        return this.mCameraOption;
    }

    /**
     * This also stores the camera option into the album option, creating that option if needed, so
     * the two stay shared.
     */
    public void setCameraOption(TuCameraOption cameraOption){
        this.mCameraOption = cameraOption;
        this.albumMultipleComponentOption().setCameraOption(cameraOption);
    }

    public TuAlbumMultipleComponentOption albumMultipleComponentOption(){
        if (this.mAlbumMultipleComponentOption == null){
            this.mAlbumMultipleComponentOption = new TuAlbumMultipleComponentOption();
            // The album stays open when the camera is opened from it, so the camera can return to
            // it.
            this.mAlbumMultipleComponentOption.setCloseAlbumWhenOpenCamera(false);
            this.mAlbumMultipleComponentOption.setCameraOption(cameraOption());
        }
        return this.mAlbumMultipleComponentOption;
    }

    /**
     * This replaces only this field; an edit option already built keeps the album option it was
     * given.
     */
    public void setAlbuMultipleComponentOption(TuAlbumMultipleComponentOption mAlbumMultipleComponentOption) {
        this.mAlbumMultipleComponentOption = mAlbumMultipleComponentOption;
    }

    public TuEditMultipleComponentOption editMultipleComponentOption() {
        if (this.mEditMultipleComponentOption == null){
            this.mEditMultipleComponentOption = new TuEditMultipleComponentOption();
            // The edit option gets this same album option object, not a copy.
            this.mEditMultipleComponentOption.setAlbuMultipleComponentOption(this.albumMultipleComponentOption());
        }
        return mEditMultipleComponentOption;
    }

    public void setEditMultipleComponentOption(TuEditMultipleComponentOption editMultipleComponentOption) {
        mEditMultipleComponentOption = editMultipleComponentOption;
    }
}
