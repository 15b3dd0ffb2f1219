/*
 * Wraps one native input source whose handle is created in the constructor and kept for the
 * object's whole life. Each setter and frame call forwards to a JNI method on that handle, and
 * once destroy has run each of them returns early, with buildTexture returning 0. A frame-listener
 * wrapper is created on first use, and its own native handle is passed to the input, or 0 to
 * detach it. destroy releases the native input before the wrapper, and finalize calls destroy as a
 * fallback.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import java.nio.Buffer;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.TuEngineInput;
import org.lasque.tusdkpulse.cx.api.TuFilterFrameListener;
import org.lasque.tusdkpulse.cx.seles.extend.TuSelesFormat;

/**
 * 输入数据源
 */
public class TuEngineInputImpl implements TuEngineInput
{
    private static final String TAG = "TuEngineInputImpl";

    private static final boolean isInit = SdkValid.isInit;

    /**
     * Set once by destroy and never cleared, so the object cannot be reused after release.
     */
    protected boolean mReleased = false;

    private TuFilterFrameListenerImpl mFrameListener;

    /**
     * nativePtr still returns this value after destroy, when the native side has already been
     * released.
     */
    private final long mNativePtr;

    public TuEngineInputImpl()
    {
        mNativePtr = jniInit();
    }

    @Override
    public long nativePtr()
    {
        return mNativePtr;
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        destroy();
    }

    @Override
    public void destroy()
    {
        // Makes destroy idempotent, so an explicit destroy followed by finalize releases the
        // native handle only once.
        if (mReleased) return;
        mReleased = true;

        jniRelease(mNativePtr);

        if (mFrameListener != null) mFrameListener.destroy();
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        if (mReleased) return;

        // The wrapper is reused for later listeners and only swaps the Java listener it holds.
        if (mFrameListener == null)
            mFrameListener = new TuFilterFrameListenerImpl();

        mFrameListener.setListener(listener);

        // Passing null detaches the native callback by sending 0, but the wrapper stays alive
        // until destroy.
        long ptr = listener == null ? 0 :  mFrameListener.nativePtr();

        jniSetFrameListener(mNativePtr, ptr);
    }

    @Override
    public void setFormat(TuSelesFormat format)
    {
        if (mReleased) return;

        jniSetFormat(mNativePtr, format.mode.flag(), format.ranger.flag());
    }

    @Override
    public void setRotation(ImageOrientation orientation)
    {
        if (mReleased) return;

        // A null orientation is treated as Up instead of being ignored.
        if (orientation == null) orientation = ImageOrientation.Up;

        jniSetRotation(mNativePtr, orientation.getFlag());
    }

    @Override
    public void setSize(int width, int height)
    {
        if (mReleased) return;
        // A non-positive dimension is silently ignored and the previous size is kept, so
        // setSize(0, 720) changes nothing.
        if (width < 1 || height < 1) return;

        jniSetSize(mNativePtr, width, height);
    }

    @Override
    public int buildTexture(boolean clear)
    {
        if (mReleased) return 0;

        return jniBuildTexture(mNativePtr, clear);
    }

    @Override
    public void drawFrame(int textureID, Buffer buffer, byte[] arr, long timestamp)
    {
        if (mReleased) return;

        // The timestamp is passed before the texture id here, matching the order of the native
        // declaration's frameTime parameter.
        jniDrawFrame(mNativePtr, timestamp,
                textureID, buffer, arr);
    }

    private native long jniInit();
    private native void jniRelease(long ptr);
    private native void jniSetFormat(long ptr, int formatMode, int formatRanger);

    private native void jniSetRotation(long ptr, int rotation);

    private native void jniSetSize(long ptr, int width, int height);

    private native int jniBuildTexture(long ptr, boolean clear);

    private native void jniDrawFrame(long ptr, long frameTime, int textureID, Buffer buffer, byte[] arr);

    private native void jniSetFrameListener(long ptr, long filterFrameListenerPtr);
}
