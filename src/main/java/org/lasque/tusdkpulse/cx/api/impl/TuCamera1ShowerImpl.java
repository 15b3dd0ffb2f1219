/*
 * Connects a TuCameraImpl to the shared display base class. The constructor points the camera at
 * the base's camera holder. Once preparation succeeds, prepare hooks the base's rotation listener
 * into the camera's orientation source, and deviceAngle reads the angle from that same source.
 * destroy releases the camera before the base tears itself down.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import com.tusdk.pulse.filter.Image;

import org.lasque.tusdkpulse.cx.api.TuCamera1Shower;
import org.lasque.tusdkpulse.cx.hardware.camera.TuCamera;
import org.lasque.tusdkpulse.cx.hardware.camera.impl.TuCameraImpl;

public class TuCamera1ShowerImpl extends TuCameraShowerBase implements TuCamera1Shower
{
    
    private static final String TAG = "TuCamera1ShowerImpl";
    
    private final TuCamera mCamera = new TuCameraImpl();
    
    public TuCamera1ShowerImpl()
    {
        this.mCamera.setSurfaceHolder(this.mCameraHolder);
    }
    
    @Override
    public void destroy()
    {
        // mReleased makes repeated destroy calls do nothing.
        if (mReleased) return;
        mCamera.release();
        super.destroy();
    }
    
    @Override
    public TuCamera camera()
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
        // Reports 0 while the camera has no orientation object.
        if (this.mCamera.cameraOrient() == null) return 0;
        return this.mCamera.cameraOrient().deviceAngle();
    }
    
    @Override
    public Image onDrawFrame()
    {
        return super.onDrawFrame();
    }
    
}
