/*
 * Keeps one shared android.hardware.Camera in static fields and wraps opening, configuring,
 * previewing, capturing and releasing it. Each open call picks a preview frame rate, sets the
 * recording hint, then chooses preview and picture sizes nearest 1280x720 and applies the stored
 * display orientation. Only one camera can be open at a time: opening again throws until
 * releaseCamera clears the field, and switchCamera does that release, reopen and preview restart
 * in order. previewOrientation stays 0 until calculateCameraPreviewOrientation stores a value,
 * because the open methods only read it.
 */
package com.dorrorel.activity.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtils {

    public static final int DEFAULT_WIDTH = 1280;
    public static final int DEFAULT_HEIGHT = 720;
    public static final int DESIRED_PREVIEW_FPS = 30;
    /**
     * Chosen preview rate in thousandths of a frame per second, the unit the Camera API uses for
     * fps ranges, so 30000 means 30 fps.
     */
    public static int previewFpsThousand;
    public static int previewOrientation;
    /**
     * Id of the camera last opened. Before any open it holds the CAMERA_FACING_FRONT constant,
     * which calculateCameraPreviewOrientation then reads as a camera id.
     */
    public static int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Shared open camera, or null when none is open. Most wrappers below skip their work or return
     * null while it is null.
     */
    public static Camera camera;

    public static void openCamera(int id, int desiredFps) {
        // Opening twice without calling releaseCamera in between throws, so callers must release
        // before reopening.
        if (camera != null)
            throw new RuntimeException("camera already initialized!");

        camera = Camera.open(id);
        if (camera == null)
            throw new RuntimeException("Unable to open camera");

        cameraId = id;

        Camera.Parameters parameters = camera.getParameters();
        // The desired fps is multiplied by 1000 to match the API's units. The chosen range is only
        // written into this Parameters copy and takes effect at the setParameters call below.
        previewFpsThousand = chooseFixedPreviewFps(parameters, desiredFps * 1000);

        parameters.setRecordingHint(true);

        // This must run before the size helpers, because each one fetches a fresh Parameters copy
        // from the camera; without it the frame rate range and the recording hint would be lost.
        camera.setParameters(parameters);

        setPreviewSize(camera, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        setPictureSize(camera, DEFAULT_WIDTH, DEFAULT_HEIGHT);

        camera.setDisplayOrientation(previewOrientation);
    }

    /**
     * 尝试打开前置摄像头，如不存在则打开默认摄像头
     */
    public static void openFrontalCamera(int desiredFps) {
        if (camera != null)
            throw new RuntimeException("camera already initialized!");

        Camera.CameraInfo info = new Camera.CameraInfo();
        // Opens the first front-facing camera in index order and stops looking.
        for (int i = 0, size = Camera.getNumberOfCameras(); i < size; ++i) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                camera = Camera.open(i);
                cameraId = i;
                break;
            }
        }

        // Falls back to Camera.open(), which opens the first back-facing camera, and records id 0
        // for it. If there is no such camera the result is null and the check below throws.
        if (camera == null) {
            camera = Camera.open();
            cameraId = 0;
        }

        if (camera == null)
            throw new RuntimeException("Unable to open camera");

        Camera.Parameters parameters = camera.getParameters();
        previewFpsThousand = chooseFixedPreviewFps(parameters, desiredFps * 1000);

        parameters.setRecordingHint(true);
        camera.setParameters(parameters);

        setPreviewSize(camera, DEFAULT_WIDTH, DEFAULT_HEIGHT);
        setPictureSize(camera, DEFAULT_WIDTH, DEFAULT_HEIGHT);

        camera.setDisplayOrientation(previewOrientation);
    }

    public static void startPreview() {
        if (camera != null)
            camera.startPreview();
    }

    public static void startPreviewDisplay(SurfaceHolder holder) {
        if (camera == null)
            throw new IllegalStateException("Camera must be set when start preview");
        // An IOException from attaching the surface is caught and printed, and startPreview is
        // then skipped.
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Camera.Size getPreviewSize() {
        if (camera != null)
            return camera.getParameters().getPreviewSize();
        return null;
    }

    public static void setPreviewSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportSizes = parameters.getSupportedPreviewSizes();
        // Reads fresh parameters from the camera passed in, so this also works on a Camera other
        // than the shared one.
        Camera.Size pictureSize = calculatePerfectSize(supportSizes, width, height);
        parameters.setPreviewSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);
    }

    public static Camera.Size getPictureSize() {
        if (camera != null)
            return camera.getParameters().getPictureSize();
        return null;
    }

    public static void setPictureSize(Camera camera, int width, int height) {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportSizes = parameters.getSupportedPictureSizes();
        Camera.Size pictureSize = calculatePerfectSize(supportSizes, width, height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);
    }

    public static int getCameraPreviewThousandFps() {
        return previewFpsThousand;
    }

    public static int getPreviewOrientation() {
        return previewOrientation;
    }

    public static void switchCamera(int newCameraId, SurfaceHolder surfaceHolder) {
        // Does nothing when the id already matches. Otherwise it closes the camera, reopens it at
        // DESIRED_PREVIEW_FPS and restarts the preview on the given surface.
        if (cameraId == newCameraId)
            return;
        releaseCamera();
        openCamera(newCameraId, DESIRED_PREVIEW_FPS);
        startPreviewDisplay(surfaceHolder);
    }

    public static void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public static void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();

            // Clearing the field lets the open methods run again.
            camera = null;
        }
    }

    public static void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview) {
        if (camera != null) {
            camera.takePicture(shutter, raw, postview);
        }
    }

    public static int getCameraID() {
        return CameraUtils.cameraId;
    }

    /**
     * Sorts the given list in place by width, starts from the narrowest size and returns an exact
     * match at once. A size that shares the target width or height replaces the best when its
     * other side is closer, and it sets isSame; after that the final test, which needs both sides
     * closer, no longer applies. Example for 1280x720 with 640x480, 1280x768 and 1920x1080:
     * 1280x768 wins on width (48 off in height against 240), and 1920x1080 is then skipped. An
     * empty list throws at get(0).
     */
    public static Camera.Size calculatePerfectSize(List<Camera.Size> sizes, int width, int height) {
        sortSizes(sizes);
        Camera.Size bestSize = sizes.get(0);
        boolean isSame = false;
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                bestSize = size;
                break;
            }
            if (size.width == width) {
                if (Math.abs(bestSize.height - height) > Math.abs(size.height - height)) {
                    bestSize = size;
                }
                isSame = true;
                continue;
            }
            if (size.height == height) {
                if (Math.abs(bestSize.width - width) > Math.abs(size.width - width)) {
                    bestSize = size;
                }
                isSame = true;
                continue;
            }

            if (!isSame && Math.abs(bestSize.width - width) > Math.abs(size.width - width)
                    && Math.abs(bestSize.height - height) > Math.abs(size.height - height)) {
                bestSize = size;
            }
        }
        return bestSize;
    }

    public static void sortSizes(List<Camera.Size> sizes) {
        // Orders sizes by width ascending only; sizes of equal width keep their relative order,
        // since Collections.sort is stable.
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size o1, Camera.Size o2) {
                if (o1.width > o2.width)
                    return 1;
                else if (o1.width < o2.width)
                    return -1;
                return 0;
            }
        });
    }

    /**
     * Returns thousandths of fps. A fixed range equal to the request is set in parameters and
     * returned. Otherwise parameters keep their current range, and the result is its fixed value
     * or half its upper bound, so a current range of 15000 to 30000 returns 15000.
     */
    public static int chooseFixedPreviewFps(Camera.Parameters parameters, int desiredThousandFps) {
        List<int[]> supportedPreviewFpsRanges = parameters.getSupportedPreviewFpsRange();
        for (int[] entry : supportedPreviewFpsRanges) {
            if ((entry[0] == entry[1]) && (entry[0] == desiredThousandFps)) {
                parameters.setPreviewFpsRange(entry[0], entry[1]);
                return entry[0];
            }
        }

        int[] tentative = new int[2];
        parameters.getPreviewFpsRange(tentative);
        if (tentative[0] == tentative[1]) {
            return tentative[0];
        } else {
            return tentative[1] / 2;
        }
    }

    public static int calculateCameraPreviewOrientation(Activity activity) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Front cameras are mirrored, so the sum of sensor and display angles is negated. Example:
        // sensor 270 at rotation 90 gives (270+90)%360=0, then (360-0)%360=0; a back camera with
        // sensor 90 at rotation 0 gives 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        // Stored for the open methods, which pass it to setDisplayOrientation.
        CameraUtils.previewOrientation = result;
        return result;
    }
}
