package com.dorrorel.activity.util.okhttp;

/**
 * Upload progress of a request body: progress in percent (0-100), done once all bytes are written.
 */
public interface ProgressRequestListener {

    void onProgress(int progress, boolean done);
}
