/*
 * Adapts the okhttp percent callback to the media layer's fractional ProgressListener. The
 * constructor wraps the given body once through ProgressRequestHelper. Every RequestBody method
 * then delegates to that wrapper, so the byte counting happens inside writeTo.
 */
package com.dorrorel.activity.util.media.impl;

import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.okhttp.ProgressRequestHelper;
import com.dorrorel.activity.util.okhttp.ProgressRequestListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Request body that reports its upload progress (0~1) to a ProgressListener.
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * The counting wrapper built in the constructor, not the body passed in.
     */
    private final RequestBody mBody;

    public ProgressRequestBody(RequestBody body, final ProgressListener listener) {
        mBody = ProgressRequestHelper.addProgressRequestListener(body, new ProgressRequestListener() {
            @Override
            public void onProgress(int progress, boolean done) {
                // A null listener is allowed: the body is still wrapped and counted, and only the
                // reports are skipped.
                if (listener != null) {
                    // Percent 0-100 becomes 0.0-1.0, e.g. 37 gives 0.37; the done flag is not
                    // passed on.
                    listener.onProgressUpdate(progress / 100f);
                }
            }
        });
    }

    @Override
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writing through mBody rather than the original body is what makes the progress calls
        // happen; delegating to the original would upload silently.
        mBody.writeTo(sink);
    }
}
