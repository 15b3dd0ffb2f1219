/*
 * Decorates an okhttp RequestBody with byte counting. The returned body reports its type and
 * length from the original. Its writeTo routes the original's output through a ForwardingSink that
 * adds up the bytes and calls the listener after each chunk reaches the real sink.
 */
package com.dorrorel.activity.util.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a request body so that writing it reports the share already sent.
 */
public class ProgressRequestHelper {

    public static RequestBody addProgressRequestListener(final RequestBody body, final ProgressRequestListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // Read once per write; a body of unknown length (-1) or of length 0 produces no
                // progress calls at all.
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    // A fresh sink is made for each writeTo, so a request written again starts
                    // counting from zero.
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        // Bytes are forwarded before they are counted, so a failing write throws
                        // without reporting progress for that chunk.
                        super.write(source, byteCount);
                        written += byteCount;
                        if (listener != null && total > 0) {
                            // Integer percent, multiplied before dividing and in long arithmetic:
                            // 512 of 2048 bytes gives 25. done turns true once written reaches
                            // total.
                            listener.onProgress((int) (written * 100 / total), written >= total);
                        }
                    }
                });
                body.writeTo(counting);
                // The Okio buffer holds bytes until flushed; without this, the tail would not
                // reach sink and the final progress call, the one with done, would not fire.
                counting.flush();
            }
        };
    }
}
