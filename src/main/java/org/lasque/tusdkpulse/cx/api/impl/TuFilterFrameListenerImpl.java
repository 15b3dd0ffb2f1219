/*
 * Pairs a native peer object with Java-side frame callbacks. The constructor creates the peer
 * through jniInit and keeps its handle for nativePtr. destroy frees it once and drops the external
 * listener, with finalize calling it as a fallback. Both frame callbacks only forward to the
 * listener set by setListener, and do nothing while none is set.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import java.nio.ByteBuffer;

import org.lasque.tusdkpulse.core.secret.SdkValid;
import org.lasque.tusdkpulse.cx.api.TuFilterFrameListener;

/**
 * 过滤器帧监听器实现
 */
public class TuFilterFrameListenerImpl implements TuFilterFrameListener
{
    /**
     * Initialized when this class loads, so reading SdkValid.isInit here also loads SdkValid
     * before any instance is built.
     */
    private static final boolean isInit = SdkValid.isInit;
    private static final String TAG = "TuFilterFrameListenerImpl";
    private final long mNativePtr;
    private boolean mReleased = false;
    private TuFilterFrameListener mExternal;

    /**
     * 获取 Native对象指针
     *
     * @return Native对象指针
     */
    public final long nativePtr()
    {
        return mNativePtr;
    }

    public TuFilterFrameListenerImpl()
    {
        mNativePtr = jniInit();
    }

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        destroy();
    }

    /**
     * 释放资源
     */
    public final void destroy()
    {
        if (mReleased) return;
        mReleased = true;

        // Guarded by mReleased, so the native handle is freed at most once, whichever of destroy
        // or finalize runs first.
        jniRelease(mNativePtr);

        mExternal = null;
    }

    /**
     * 设置监听器
     *
     * @param listener 帧监听器
     */
    public void setListener(TuFilterFrameListener listener)
    {
        mExternal = listener;
    }

    @Override
    public void onNewFrameTexture(int textureId, int width, int height, long timestampMs)
    {
        if (mExternal != null)
            mExternal.onNewFrameTexture(textureId, width, height, timestampMs);
    }

    @Override
    public void onNewFrameBuffer(ByteBuffer buffer, int width, int height, long timestampMs)
    {
        if (mExternal != null)
            mExternal.onNewFrameBuffer(buffer, width, height, timestampMs);
    }

    private native long jniInit();

    private native void jniRelease(long nativePtr);
}
