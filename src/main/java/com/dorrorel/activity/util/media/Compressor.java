/*
 * Contract for a media compressor: compress does the work and returns a Response, and cancel is
 * there to stop it.
 */
package com.dorrorel.activity.util.media;

import com.dorrorel.activity.util.media.model.Response;

import java.io.IOException;

/**
 * 图片/视频压缩
 */
public interface Compressor {

    Response compress() throws IOException;

    void cancel();
}
