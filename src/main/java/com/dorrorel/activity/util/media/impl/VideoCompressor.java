/*
 * Transcodes a video with the Qiniu PLShortVideoTranscoder into a temporary MP4 and reports where
 * the result is. The constructor reads bitrate and frame-rate settings from shared preferences.
 * compress() starts the transcode and blocks on mLock until one of the save callbacks sets
 * mFinished. On success the Response points to the new file and its size; on failure, cancellation
 * or interrupt it points back to the source. cancel() stops the transcoder and deletes the partial
 * output.
 */
package com.dorrorel.activity.util.media.impl;

import android.content.Context;
import android.os.Environment;

import com.calradex.volley.util.EncryptUtil;
import com.orhanobut.logger.Logger;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.util.media.Compressor;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.basic.utils.OSVersionUtilsKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.utils.SharePreferenceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 七牛短视频压缩
 */
public class VideoCompressor implements Compressor {
    /**
     * Used when key_video_compress_bitrate is not stored; passed to transcode as the target
     * bitrate.
     */
    private static final int VIDEO_COMPRESS_BITRATE_DEFAULT = 2048000;
    /**
     * Used when key_video_compress_framerate is not stored; passed to the transcoder as its
     * maximum frame rate.
     */
    private static final int VIDEO_COMPRESS_Framerate_DEFAULT = 30;

    private static final int MAX_PIXELS = 720;
    private static final String TAG = "VideoCompressor";
    private final Object mLock = new Object();
    private int width;
    private int height;
    private File source;
    private File mOutputFile;
    private Context context;
    private PLShortVideoTranscoder mPLTranscoder;
    private ProgressListener progressListener;
    private int mBitrate;
    private int mFramerate;
    /**
     * mFinished ends the wait in compress() and mSucceeded chooses the output file over the
     * source; both are written only under mLock.
     */
    private boolean mFinished;
    private boolean mSucceeded;

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public VideoCompressor(Context context, File file, int width, int height) {
        this.context = context.getApplicationContext();
        this.source = file;
        this.width = width;
        this.height = height;
        //获取用户设置的码率和帧率
        this.mBitrate = SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "key_video_compress_bitrate", VIDEO_COMPRESS_BITRATE_DEFAULT);
        this.mFramerate = SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "key_video_compress_framerate", VIDEO_COMPRESS_Framerate_DEFAULT);
    }


    /**
     * 使用七牛 SDK 转码压缩视频，阻塞等待转码结束后返回结果
     */
    @Override
    public Response compress() throws IOException {
        // A missing source fails with FileNotFoundException before any output path is created.
        if (source == null || !source.exists()) {
            throw new FileNotFoundException("视频文件未找到，请检查文件是否存在");
        }
        // Reports 0.01 before transcoding starts; later updates at or below 0.01 are dropped, so
        // the reported value does not fall back below this tick.
        setProgress(0.01f);
        Logger.t(TAG).d(String.format("视频源：(%1$s)", source.getPath()));
        context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // The output goes to a temp folder at the root of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "temp");
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the MD5 of the source path plus _temp.mp4, so compressing the same path
        // again targets the same output file.
        mOutputFile = new File(file, EncryptUtil.MD5(source.getPath()) + "_temp.mp4");
        Logger.t(TAG).d("视频源文件路径" + source.getPath());
        Logger.t(TAG).d("压缩视频目标路径" + mOutputFile.getPath());

        mPLTranscoder = new PLShortVideoTranscoder(XcarKt.sGetApplicationContext(), source.getPath(), mOutputFile.getPath());
        mPLTranscoder.getSrcBitrate();
        Logger.t(TAG).d("视频源文件宽高，height>>>" + height + ",width>>>" + width);
        // The source dimensions from the transcoder replace the constructor's width and height, so
        // the output keeps the source size and those arguments only appear in the log above.
        height = mPLTranscoder.getSrcHeight();
        width = mPLTranscoder.getSrcWidth();
        int maxFrameRate = mFramerate;
        mPLTranscoder.setMaxFrameRate(maxFrameRate);//设置视频帧率
        OSVersionUtilsKt.hasJellyBeanMR1();
        Logger.t(TAG).d("压缩目标文件的宽和高，height>>>" + height + ",width>>>" + width);
        // The transcode starts under mLock, so a callback on another thread cannot set mFinished
        // until this block exits.
        synchronized (mLock) {
            // The flags are reset so a second compress() call on the same instance does not see
            // the previous run's result.
            mFinished = false;
            mSucceeded = false;
            mPLTranscoder.transcode(width, height, mBitrate, new PLVideoSaveListener() {
                @Override
                public void onSaveVideoSuccess(String path) {
                    Logger.t(TAG).d("视频压缩完成，onSaveVideoSuccess>>>" + path);
                    synchronized (mLock) {
                        mSucceeded = true;
                        mFinished = true;
                        mLock.notifyAll();
                    }
                }

                @Override
                public void onSaveVideoFailed(int errorCode) {
                    Logger.t(TAG).d("视频压缩失败，onSaveVideoFailed");
                    synchronized (mLock) {
                        mFinished = true;
                        mLock.notifyAll();
                    }
                }

                @Override
                public void onSaveVideoCanceled() {
                    Logger.t(TAG).d("失败压缩取消，onSaveVideoCanceled");
                    synchronized (mLock) {
                        mFinished = true;
                        mLock.notifyAll();
                    }
                }

                @Override
                public void onProgressUpdate(float percentage) {
                    Logger.t(TAG).d("onProgressUpdate>>>" + percentage);
                    // Only values above 0.01 are forwarded, which keeps them above the initial
                    // tick.
                    if (percentage > 0.01) {
                        VideoCompressor.this.setProgress(percentage);
                    }
                }
            });
        }
        synchronized (mLock) {
            Response response;
            try {
                // The loop covers a callback that finished before the wait and spurious wake-ups.
                while (!mFinished) {
                    mLock.wait();
                }
                // The success response maps the source to the transcoded file and records the
                // output's length in bytes.
                if (mSucceeded) {
                    response = new Response(source.getPath(), mOutputFile.getPath(), width, height);
                    if (mOutputFile != null) {
                        response.setSize(mOutputFile.length());
                    }
                    Logger.t(TAG).i("压缩完成：" + response);
                } else {
                    // Failure and cancellation both fall back to the source path, so the caller
                    // can continue with the original file; the event is tracked as a compression
                    // failure.
                    TrackUtilKt.trackCompressFailure("视频压缩失败");
                    response = new Response(source.getPath(), source.getPath(), width, height);
                    Logger.t(TAG).d("压缩失败：" + response);
                }
            } catch (InterruptedException e) {
                // An interrupt is handled like a failure after restoring the interrupt flag.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                TrackUtilKt.trackCompressFailure("视频压缩失败");
                response = new Response(source.getPath(), source.getPath(), width, height);
                Logger.t(TAG).d("压缩失败：" + response);
            }
            return response;
        }
    }

    @Override
    public void cancel() {
        // Before compress() creates the transcoder this does nothing; afterwards it stops the
        // transcode and deletes any partial output file.
        if (mPLTranscoder != null) {
            mPLTranscoder.cancelTranscode();
            try {
                if (null != mOutputFile && mOutputFile.exists()) {
                    mOutputFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Progress is dropped when no listener is set.
     */
    private void setProgress(float v) {
        if (this.progressListener != null) {
            this.progressListener.onProgressUpdate(v);
        }
    }


}
