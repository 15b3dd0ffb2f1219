/*
 * Drives one Camera2 device through open, capture request, session and repeating preview, with
 * every camera callback posted to a private HandlerThread. open resolves a camera id for the
 * current facing and asks CameraManager to open it. The device only arrives later in
 * deviceCallback, which stores it and reports to the builder listener. The caller then calls
 * createCaptureRequest, adds surfaces, and calls startPreview. startPreview's session is stored by
 * sessionCallback, which then calls updatePreview to start the repeating request, and each
 * completed capture is fanned out to the preview listeners. releaseCamera resets session, device,
 * request builder, surfaces and listeners together, and open calls it first.
 */
package org.lasque.tusdkpulse.cx.hardware.camera2.impl;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.secret.StatisticsManger;
import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.core.utils.hardware.Camera2Helper;
import org.lasque.tusdkpulse.core.utils.hardware.CameraConfigs;
import org.lasque.tusdkpulse.cx.hardware.camera2.TuCamera2Builder;
import org.lasque.tusdkpulse.modules.components.ComponentActType;

/**
 * TuSDK 相机Camera2
 */
public class TuCamera2BuilderImpl implements TuCamera2Builder
{
    private static final String TAG = "TuCamera2BuilderImpl";

    private Handler uiHandler = new Handler();
    private TuCamera2BuilderListener listener;
    private final CameraManager cameraManager;
    /**
     * Device, session and capture callbacks all run on this thread's looper. The thread is created
     * in the constructor and stopped only in finalize.
     */
    private final Handler handler;
    private HandlerThread handlerThread;
    private CameraCharacteristics characteristics;
    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    /**
     * Holds the requested facing until open succeeds in finding a camera. From then on it holds
     * the position reported by that camera's characteristics.
     */
    private CameraConfigs.CameraFacing facing = CameraConfigs.CameraFacing.Back;
    /**
     * Cleared by releaseCamera, which open calls, so listeners must be appended again after each
     * open.
     */
    private List<TuCamera2BuilderPreviewListener> previewListeners = new CopyOnWriteArrayList<>();
    /**
     * The outputs handed to createCaptureSession. They only take effect at the next startPreview
     * and are cleared by releaseCamera.
     */
    private List<Surface> surfaces = new ArrayList<>();

    public TuCamera2BuilderImpl()
    {
        handlerThread = new HandlerThread("TuSDK_L_Camera2");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        cameraManager = Camera2Helper.cameraManager(TuSdkContext.context());
    }

    @Override
    public void appendPreviewListener(TuCamera2BuilderPreviewListener listener)
    {
        // Null and already present listeners are ignored, so each listener is called once per
        // completed capture.
        if (listener == null || previewListeners.contains(listener)) return;

        previewListeners.add(listener);
    }

    @Override
    public void appendSurface(Surface surface)
    {
        if (surface == null) return;

        // There is no duplicate check here, unlike for preview listeners, so a surface appended
        // twice is listed twice.
        surfaces.add(surface);
    }

    /**
     * 创建 CaptureRequest
     *
     * @return 是否成功
     * @see CameraDevice#TEMPLATE_PREVIEW
     * @see CameraDevice#TEMPLATE_RECORD
     * @see CameraDevice#TEMPLATE_STILL_CAPTURE
     * @see CameraDevice#TEMPLATE_VIDEO_SNAPSHOT
     * @see CameraDevice#TEMPLATE_ZERO_SHUTTER_LAG
     * @see CameraDevice#TEMPLATE_MANUAL
     */
    public boolean createCaptureRequest(int template)
    {
        // Needs the device set by deviceCallback.onOpened, not just a true return from open, since
        // opening completes asynchronously.
        if (cameraDevice == null)
        {
            TLog.e("%s createCaptureRequest need open first", TAG);
            return false;
        }

        try
        {
            previewBuilder = cameraDevice.createCaptureRequest(template);
            return true;
        }
        catch (Exception e)
        {
            TLog.e(e, "%s createCaptureRequest failed", TAG);
            // Any failure drops the whole camera state, so the caller has to call open again.
            releaseCamera();
            return false;
        }
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();

        // Skips all cleanup when the thread is already gone.
        if (handlerThread == null) return;
        releaseCamera();

        try
        {
            // quitSafely lets messages already due finish before the looper stops, and join then
            // blocks until the thread has exited.
            handlerThread.quitSafely();
            handlerThread.join();
            handlerThread = null;
        }
        catch (InterruptedException e)
        {
            TLog.e(e, "%s release Handler error", TAG);
        }
    }

    @Override
    public CameraCaptureSession getCaptureSession()
    {
        return captureSession;
    }

    @Override
    public CameraCharacteristics getCharacteristics()
    {
        return characteristics;
    }

    @Override
    public CameraDevice getDevice()
    {
        return cameraDevice;
    }

    @Override
    public CameraConfigs.CameraFacing getFacing()
    {
        return facing;
    }

    @Override
    public Handler getHandler()
    {
        return handler;
    }

    @Override
    public CaptureRequest.Builder getPreviewBuilder()
    {
        return previewBuilder;
    }

    /**
     * 当前相机位置是否为后置摄像头
     *
     * @return 为真表示当前为后置摄像头
     */
    public boolean isBackFacingCameraPresent()
    {
        return facing == CameraConfigs.CameraFacing.Back;
    }

    @Override
    public boolean open()
    {
        // Opening always starts from a clean state, which also drops surfaces and preview
        // listeners registered before this call.
        releaseCamera();

        if (ContextCompat.checkSelfPermission(TuSdkContext.context(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            TLog.e("%s open failed for CAMERA PERMISSION DENIED: %s", TAG, facing);
            return false;
        }

        final String cameraId = Camera2Helper.firstCameraId(TuSdkContext.context(), facing);
        if (cameraId == null)
        {
            TLog.e("%s open can not find any camera info: %s", TAG, facing);
            return false;
        }

        characteristics = Camera2Helper.cameraCharacter(cameraManager, cameraId);
        if (characteristics == null)
        {
            TLog.e("%s The device can not find init camera2: %s", TAG, cameraId);
            return false;
        }

        // facing is overwritten with the chosen camera's real position, so getFacing and
        // isBackFacingCameraPresent reflect the device rather than the request.
        facing = Camera2Helper.cameraPosition(characteristics);

        StatisticsManger.appendComponent(isBackFacingCameraPresent() ? ComponentActType.camera_action_faceing_back : ComponentActType.camera_action_faceing_front);

        try
        {
            // true only means the request was accepted. The outcome arrives later on the handler
            // thread through listener.onOpened with true or false.
            cameraManager.openCamera(cameraId, deviceCallback, handler);
            return true;
        }
        catch (CameraAccessException e)
        {
            TLog.e(e, "%s, openCamera failed", TAG);
        }

        return false;
    }

    /**
     * 开启摄像头
     *
     * @param facing 重新设置打开的摄像机位置 {@link CameraConfigs.CameraFacing}
     * @return 是否成功
     */
    public boolean open(CameraConfigs.CameraFacing facing)
    {
        if (facing == null)
        {
            TLog.e("%s open need a CameraFacing", TAG);
            return false;
        }

        // Stored even if the open below fails, so later open() calls use this facing.
        this.facing = facing;

        return open();
    }

    @Override
    public void releaseCamera()
    {
        // The session is closed before the device that owns it.
        closeCaptureSession();

        if (cameraDevice != null)
        {
            cameraDevice.close();
            cameraDevice = null;
        }

        previewBuilder = null;
        surfaces.clear();
        previewListeners.clear();
    }

    @Override
    public void removePreviewListener(TuCamera2BuilderPreviewListener listener)
    {
        if (listener == null) return;

        previewListeners.remove(listener);
    }

    /**
     * 设置默认相机位置
     *
     * @param facing 默认相机位置
     */
    public void setDefaultFacing(CameraConfigs.CameraFacing facing)
    {
        if (facing == null) return;

        this.facing = facing;
    }

    @Override
    public void setListener(TuCamera2BuilderListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean setPreviewSurface(Surface surface)
    {
        if (surface == null) return false;
        if (previewBuilder == null)
        {
            TLog.e("%s setPreviewTexture need createCaptureRequest first", TAG);
            return false;
        }

        // The same surface becomes a target of the preview request and an output of the next
        // session, so this must come after createCaptureRequest and before startPreview.
        previewBuilder.addTarget(surface);

        appendSurface(surface);

        return true;
    }

    @Override
    public boolean startPreview()
    {
        if (cameraDevice == null)
        {
            TLog.e("%s startPreview need open first", TAG);
            return false;
        }

        if (surfaces.isEmpty())
        {
            TLog.e("%s startPreview need appendSurface or setPreviewSurface first", TAG);
            return false;
        }

        // Any earlier session is closed first. The new session is not available on return; it
        // arrives in sessionCallback.
        closeCaptureSession();

        try
        {
            cameraDevice.createCaptureSession(surfaces, sessionCallback, handler);
            return true;
        }
        catch (Exception e)
        {
            TLog.e(e, "%s startPreview error", TAG);
            releaseCamera();

            // This reports only failures thrown synchronously here; configuration failures are
            // reported later by sessionCallback.onConfigureFailed.
            if (this.listener != null) this.listener.onPreviewFailed();
        }

        return false;
    }

    /**
     * Shares the instance lock with closeCaptureSession, so setting the repeating request and
     * closing the session never run at the same time.
     */
    @Override
    public synchronized boolean updatePreview()
    {
        if (captureSession == null)
        {
            TLog.e("%s updatePreview need startPreview first", TAG);
            return false;
        }

        if (previewBuilder == null)
        {
            TLog.e("%s updatePreview need createCaptureRequest first", TAG);
            return false;
        }

        try
        {
            // build() snapshots the builder's current settings, so later changes to previewBuilder
            // apply only after another updatePreview call.
            captureSession.setRepeatingRequest(previewBuilder.build(), captureCallback, handler);
            return true;
        }
        catch (Exception e)
        {
            TLog.e(e, "%s updatePreview setRepeatingRequest error", TAG);
            releaseCamera();
        }

        return false;
    }

    private synchronized void closeCaptureSession()
    {
        if (captureSession == null) return;

        captureSession.close();
        captureSession = null;
    }

    /**
     * Runs on the handler thread, called from captureCallback once for every completed frame of
     * the repeating request.
     */
    private void dispatchCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result)
    {
        // Listeners are called in the order they were appended. Iteration runs over a snapshot of
        // the list, so changes made meanwhile apply from the next capture on.
        for (TuCamera2BuilderPreviewListener listener : previewListeners)
            listener.onCaptureCompleted(session, request, result);
    }

    private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback()
    {
        @Override
        public void onOpened(@NonNull CameraDevice device)
        {
            // cameraDevice is only assigned here, so createCaptureRequest and startPreview fail
            // until this callback has run.
            cameraDevice = device;
            if (listener != null) listener.onOpened(TuCamera2BuilderImpl.this, true);
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice device)
        {
            TLog.d("%s, onDisconnected", TAG);
        }

        @Override
        public void onError(@NonNull CameraDevice device, int error)
        {
            TLog.d("%s, onError: %s", TAG, error);
            // The failed device is closed here and never stored in cameraDevice. The listener is
            // told the open did not succeed.
            device.close();

            if (listener != null) listener.onOpened(TuCamera2BuilderImpl.this, false);
        }
    };

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback()
    {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session)
        {
            // The session must be stored before updatePreview, which returns false while
            // captureSession is null.
            captureSession = session;

            updatePreview();
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session)
        {
            TLog.e("%s CameraDevice createCaptureSession onConfigureFailed", TAG);

            // Clears all camera state, so recovering from a failed configuration needs a fresh
            // open.
            releaseCamera();

            if (listener != null) listener.onPreviewFailed();
        }
    };

    private final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {
        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result)
        {
            dispatchCaptureCompleted(session, request, result);
        }
    };
}
