/*
 * Connects a TuCamera2Impl to the shared display base class. The camera uses the base's holder,
 * prepare attaches the base's rotation listener only after it succeeds, and destroy releases the
 * camera first. Before each frame is drawn, the camera is given the input's aspect ratio,
 * corrected for interface rotation.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import com.tusdk.pulse.filter.Image;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.utils.ContextUtils;
import org.lasque.tusdkpulse.cx.api.TuCamera2Shower;
import org.lasque.tusdkpulse.cx.hardware.camera2.TuCamera2;
import org.lasque.tusdkpulse.cx.hardware.camera2.impl.TuCamera2Impl;

/**
 * Camera2 相机显示器
 */
public class TuCamera2ShowerImpl extends TuCameraShowerBase implements TuCamera2Shower
{
    
    private static final String TAG = "TuCamera2ShowerImpl";
    
    private final TuCamera2 mCamera = new TuCamera2Impl();
    
    public TuCamera2ShowerImpl()
    {
        this.mCamera.setSurfaceHolder(this.mCameraHolder);
    }
    
    @Override
    public void destroy()
    {
        // Once mReleased is set, further destroy calls return without touching the camera.
        if (mReleased) return;
        mCamera.release();
        super.destroy();
    }
    
    @Override
    public TuCamera2 camera()
    {
        return mCamera;
    }
    
    @Override
    public boolean prepare()
    {
        boolean result = this.camera().prepare();
        if (result)
        {
            this.camera().cameraOrient().setDeviceOrientListener(this.mRotationlistener, null);
        }
        return result;
    }

    @Override
    protected int deviceAngle()
    {
        if (this.mCamera.cameraOrient() == null) return 0;
        return this.mCamera.cameraOrient().deviceAngle();
    }
    
    @Override
    public Image onDrawFrame()
    {
        int iw = mInputSize.width;
        int ih = mInputSize.height;
        // 按界面方向计算输入画面的宽高比
        boolean isTransposed = ContextUtils.getInterfaceRotation(TuSdkContext.context()).isTransposed();
        // The float casts avoid integer division. For a 1280x720 input, a transposed interface
        // gives 720/1280 = 0.5625; otherwise the ratio is 1280/720 ≈ 1.78.
        float ratio = isTransposed ? (float)ih / iw: (float)iw / ih;
        // The ratio is set on every frame, so a rotation change applies from the next frame on.
        this.mCamera.setDefaultRatio(ratio);
        return super.onDrawFrame();
    }
}
