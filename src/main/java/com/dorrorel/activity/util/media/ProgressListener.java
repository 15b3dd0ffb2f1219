/*
 * Receives progress as a float; ProgressRequestBody feeds it the percent divided by 100.
 */
package com.dorrorel.activity.util.media;

/**
 * 压缩/上传进度，progress 为 0~1
 */
public interface ProgressListener {

    void onProgressUpdate(float progress);
}
