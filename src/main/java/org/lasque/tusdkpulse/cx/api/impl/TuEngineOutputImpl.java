/*
 * Wraps one native output target created with a format mode, an async flag and a shower flag.
 * Those three values are fixed at construction and cannot be changed later. Setters for rotation,
 * size, display rect, background and the watermark forward to JNI calls on the stored handle. Each
 * one returns early after destroy, and invalid arguments are dropped without any error.
 * Frame-listener handling and release order match the input wrapper: a lazily created listener
 * wrapper, a guarded destroy that releases the native side first, and finalize as a fallback.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import android.graphics.Bitmap;
import android.graphics.RectF;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.core.utils.image.BitmapHelper;
import org.lasque.tusdkpulse.core.utils.image.ImageOrientation;
import org.lasque.tusdkpulse.cx.api.TuEngineOutput;
import org.lasque.tusdkpulse.cx.api.TuFilterFrameListener;
import org.lasque.tusdkpulse.cx.seles.extend.TuSelesFormat;

/**
 * 输出数据源
 */
public class TuEngineOutputImpl implements TuEngineOutput
{
    private static final String TAG = "TuEngineOutputImpl";

    private static final boolean isInit = SdkValid.isInit;

    protected boolean mReleased = false;

    private TuFilterFrameListenerImpl mFrameListener;

    private final long mNativePtr;

    /**
     * These three fields are only read when building the native object in the constructor.
     */
    TuSelesFormat.FormatMode mMode;
    boolean mAsync;
    boolean mShower;

    public TuEngineOutputImpl(TuSelesFormat.FormatMode mode, boolean async, boolean shower)
    {
        // A null mode falls back to Data before it is stored, so mMode is never null.
        if (mode == null) mode = TuSelesFormat.FormatMode.Data;
        mMode = mode;
        mAsync = async;
        mShower = shower;

        // Called only after the fields are normalised, because their values are passed to the
        // native constructor.
        mNativePtr = jniInit(mMode.flag(), mAsync, mShower);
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
        // Guards against a double release when destroy is called explicitly and then again from
        // finalize.
        if (mReleased) return;
        mReleased = true;

        jniRelease(mNativePtr);

        if (mFrameListener != null) mFrameListener.destroy();
    }

    @Override
    public void setFrameListener(TuFilterFrameListener listener)
    {
        if (mReleased) return;

        if (mFrameListener == null)
            mFrameListener = new TuFilterFrameListenerImpl();

        mFrameListener.setListener(listener);

        // A null listener sends 0 so native stops calling back, while the wrapper is kept for
        // reuse.
        long ptr = listener == null ? 0 :  mFrameListener.nativePtr();

        jniSetFrameListener(mNativePtr, ptr);
    }

    @Override
    public void setRotation(ImageOrientation orientation)
    {
        if (mReleased) return;

        if (orientation == null) orientation = ImageOrientation.Up;

        jniSetRotation(mNativePtr, orientation.getFlag());
    }


    @Override
    public void setSize(int width, int height)
    {
        if (mReleased) return;
        // Non-positive sizes are ignored, leaving the previous native size in place.
        if (width < 1 || height < 1) return;

        jniSetSize(mNativePtr, width, height);
    }


    @Override
    public void setDisplayRect(RectF rect)
    {
        if (mReleased) return;
        // RectF.isEmpty is true when left >= right or top >= bottom, and such rects are dropped.
        // Valid rects are converted to origin plus size, so RectF(0.1, 0.2, 0.9, 0.8) is sent as
        // 0.1, 0.2, 0.8, 0.6.
        if (rect == null || rect.isEmpty()) return;

        jniSetDisplayRect(mNativePtr, rect.left, rect.top, rect.width(), rect.height());
    }

    @Override
    public void setBackgroundColor(int color)
    {
        if (mReleased) return;

        // The colour is forwarded as a packed int with no range check.
        jniSetBackgroundColor(mNativePtr, color);
    }

    @Override
    public void processFrame(int textureID, int textureIdIn)
    {
        if (mReleased) return;

        // Both texture ids are forwarded in the order they are received.
        jniProcessFrame(mNativePtr, textureID, textureIdIn);
    }

    @Override
    public int buildTexture()
    {
        if (mReleased) return 0;

        // Returns 0 after release in place of a texture id.
        return jniBuildTexture(mNativePtr);
    }


    @Override
    public void setWaterImage(Bitmap bitmap)
    {
        if (mReleased) return;
        // The bitmap passed to native is whatever BitmapHelper.checkImageConfig returns, not
        // necessarily the caller's instance.
        bitmap = BitmapHelper.checkImageConfig(bitmap);
        jniSetWaterImage(mNativePtr, bitmap);
    }

    @Override
    public void setWaterPosit(WaterMarkPosition position)
    {
        if (mReleased) return;
        // A null position is ignored and the current position is kept.
        if (position == null) return;

        jniSetWaterPosit(mNativePtr, position.flag());
    }

    @Override
    public void setWaterScale(float scale)
    {
        if (mReleased) return;
        // Zero or negative scales are dropped, so these watermark setters cannot set a value of 0.
        // There is no upper bound check.
        if (scale <= 0) return;

        jniSetWaterScale(mNativePtr, scale);
    }

    @Override
    public void setWaterPadding(float padding)
    {
        if (mReleased) return;
        // As with scale, setWaterPadding(0) leaves the previous padding unchanged.
        if (padding <= 0) return;

        jniSetWaterPadding(mNativePtr, padding);
    }

    @Override
    public void setWaterAlpha(float alpha)
    {
        if (mReleased) return;
        // setWaterAlpha(0) is ignored rather than hiding the watermark, and values above 1 are
        // passed through unchecked.
        if (alpha <= 0) return;

        jniSetWaterAlpha(mNativePtr, alpha);
    }

    private native long jniInit(int mode, boolean async, boolean shower);
    private native void jniRelease(long ptr);

    private native void jniSetRotation(long ptr, int rotation);
    private native void jniSetBackgroundColor(long ptr, int backgroundColor);
    private native void jniSetSize(long ptr, int width, int height);
    private native void jniSetDisplayRect(long ptr, float x, float y, float width, float height);

    private native void jniSetFrameListener(long ptr, long filterFrameListenerPtr);

    private native int jniBuildTexture(long ptr);

    private native void jniProcessFrame(long ptr, int frameTime, int textureID);

    // 水印操作
    private native void jniSetWaterPosit(long ptr, int posit);

    private native void jniSetWaterPadding(long ptr, float paddingEdge);

    private native void jniSetWaterScale(long ptr, float scale);

    private native void jniSetWaterImage(long ptr, Bitmap bitmap);

    private native void jniSetWaterAlpha(long ptr, float alpha);

}
