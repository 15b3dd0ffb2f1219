/*
 * Wraps a TuEngine so callers can push frames through a filter chain and read back the result.
 * requestInit builds the pipeline once: one filter combo as controller, one input at index 0, and
 * one output whose frame listener writes into a single shared EngineResult. Each frameProcess call
 * sizes and draws a frame on the input, then returns that same shared result object. The caller
 * therefore sees whatever texture id or buffer the output listener last stored. destroy tears the
 * engine down once and makes any later requestInit return false.
 */
package org.lasque.tusdkpulse.cx.api.impl;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

import org.lasque.tusdkpulse.core.utils.TLog;
import org.lasque.tusdkpulse.cx.api.TuEngine;
import org.lasque.tusdkpulse.cx.api.TuEngineInput;
import org.lasque.tusdkpulse.cx.api.TuEngineOutput;
import org.lasque.tusdkpulse.cx.api.TuFilterCombo;
import org.lasque.tusdkpulse.cx.api.TuFilterEngine;
import org.lasque.tusdkpulse.cx.api.TuFilterFrameListener;
import org.lasque.tusdkpulse.cx.seles.SelesCore;
import org.lasque.tusdkpulse.cx.seles.extend.TuSelesFormat;

/**
 * 图像处理引擎
 */
public final class TuFilterEngineImpl implements TuFilterEngine
{
    private static final String TAG = "TuFilterEngineImpl";

    /**
     * Set once by destroy. After that, requestInit returns false and further destroy calls do
     * nothing.
     */
    private boolean mReleased = false;
    private TuEngine mEngine;
    private TuFilterCombo mController;
    private TuEngineInput mEngineInput;
    private TuEngineOutput mEngineOutput;

    /**
     * Each callback overwrites only its own field of mResult, so a texture frame leaves the last
     * stored buffer in place, and a buffer frame leaves the last texture id.
     */
    private final TuFilterFrameListener mFrameListener = new TuFilterFrameListener()
    {
        @Override
        public void onNewFrameTexture(int textureId, int width, int height, long timestampMs)
        {
            mResult.textureId = textureId;
        }

        @Override
        public void onNewFrameBuffer(final ByteBuffer buffer, int width, int height, long timestampMs)
        {
            mResult.buffer = buffer;
        }
    };
    /**
     * One instance for the object's whole life. Every frameProcess returns this same reference, so
     * a caller that keeps it will see later frames overwrite its fields.
     */
    private EngineResult mResult = new EngineResult();

    @Override
    protected void finalize() throws Throwable
    {
        super.finalize();
        destroy();
    }

    /**
     * 释放资源
     */
    public void destroy()
    {
        if (mReleased) return;
        mReleased = true;

        if (mEngine != null) mEngine.destroy();
        mEngine = null;
    }

    /**
     * 请求初始化
     *
     * @param outputFormat 输出格式要求
     * @return 初始化结果
     */
    public boolean requestInit(TuSelesFormat outputFormat)
    {
        if (mReleased) return false;
        if (outputFormat == null)
        {
            TLog.e("%s requestInit outputFormat must be not null", TAG);
            return false;
        }

        // A second call on a ready engine keeps the existing pipeline and ignores the new
        // outputFormat.
        if (mEngine != null && mEngine.ready())
        {
            TLog.w("%s Initialized", TAG);
            return true;
        }

        mEngine = new TuEngineImpl();

        mController = new TuFilterComboImpl(false);
        mEngine.setController((TuFilterComboImpl) mController);

        mEngineInput = new TuEngineInputImpl();
        mEngine.addInput((TuEngineInputImpl) mEngineInput, 0);

        // Only outputFormat.mode is passed on; no other field of the format is read here.
        mEngineOutput = new TuEngineOutputImpl(outputFormat.mode, false, false);
        mEngineOutput.setFrameListener(mFrameListener);
        mEngine.addOutput(mEngineOutput);

        // Returns the engine's own readiness, so a false result still leaves the new engine and
        // its parts assigned to the fields.
        return mEngine.ready();
    }

    /**
     * 获取 EGL14.EGLContext
     *
     * @return EGLContext
     */
    public EGLContext getSharedEGLContext()
    {
        return SelesCore.getSharedEGLContext();
    }

    /**
     * 获取 EGL10.EGLContext
     *
     * @return EGLContext
     */
    public javax.microedition.khronos.egl.EGLContext getSharedEGLContext2()
    {
        return SelesCore.getSharedEGLContext2();
    }

    /**
     * 帧处理
     *
     * @param textureId   纹理ID
     * @param width       帧宽度
     * @param height      帧高度
     * @param timestampMs 时间戳
     * @return 处理结果
     */
    public EngineResult frameProcess(int textureId, int width, int height, long timestampMs)
    {
        // Precondition: requestInit must have run, otherwise mEngineInput is still null.
        mEngineInput.setSize(width, height);
        mEngineInput.drawFrame(textureId, null, null, timestampMs);

        return mResult;
    }

    /**
     * 帧处理
     *
     * @param data        帧数据
     * @param width       帧宽度
     * @param height      帧高度
     * @param timestampMs 时间戳
     * @return 处理结果
     */
    public EngineResult frameProcess(byte[] data, int width, int height, long timestampMs)
    {
        mEngineInput.setSize(width, height);
        // Passes 0 as the texture id and hands over the raw bytes instead, so the input receives
        // data rather than a texture.
        mEngineInput.drawFrame(0, null, data, timestampMs);

        return mResult;
    }

    /**
     * 过滤器控制器
     * @return 过滤器控制器 {@link TuFilterCombo}
     */
    public TuFilterCombo controller()
    {
        return mController;
    }

    /**
     * 输入引擎
     * @return 输入引擎 {@link TuEngineInput}
     */
    public TuEngineInput inputEngine()
    {
        return mEngineInput;
    }

    /**
     * 输出引擎
     * @return 输出引擎 {@link TuEngineOutput}
     */
    public TuEngineOutput outputEngine()
    {
        return mEngineOutput;
    }
}
