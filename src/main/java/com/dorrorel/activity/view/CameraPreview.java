/*
 * Shows a camera's live preview on this surface view. Preview starts when the surface is created,
 * and the camera is stopped and released when the surface is destroyed. isOpenCamera guards both
 * callbacks so each runs once per cycle. release sets the camera to null, so setCamera must supply
 * a new one before reset can restart the preview.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements
        SurfaceHolder.Callback {
    private Camera mCamera;
    private SurfaceHolder mHolder;
    private boolean isOpenCamera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        mCamera = camera;
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (isOpenCamera) return;
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            isOpenCamera = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!isOpenCamera) return;
        release();
    }

    public void release() {
        // After this, surface callbacks no longer reach this view until reset adds it back.
        mHolder.removeCallback(this);
        // The preview callback is cleared before stopping and releasing, so no frame reaches it
        // afterwards.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        isOpenCamera = false;
        mCamera = null;
    }

    public void reset() {
        // Does nothing after release unless setCamera has supplied a new camera.
        if (getSurfaceHolder() == null || mCamera == null) return;
        try {
            mHolder.addCallback(this);
            mCamera.setPreviewDisplay(getSurfaceHolder());
            mCamera.startPreview();
            isOpenCamera = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

    }

    public SurfaceHolder getSurfaceHolder() {
        return mHolder;
    }

    public boolean isOpenCamera() {
        return isOpenCamera;
    }

    public void setCamera(Camera camera) {
        this.mCamera = camera;
    }
}
