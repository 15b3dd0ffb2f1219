/*
 * Uploads a video file to Qiniu storage with a key and an upload token, and converts the server's
 * JSON reply into T. A single UploadManager, shared by all instances, is configured once in the
 * static initializer with automatic zone selection and a file recorder for upload records.
 * transfer() starts the put and blocks on mLock until the completion handler records either the
 * JSON reply or an error. token() is a separate helper that fetches the upload token from the app
 * server for a file name, duration and size.
 */
package com.dorrorel.activity.util.media.impl;

import com.calradex.volley.Response;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.orhanobut.logger.Logger;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.VideoResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class VideoPipelineImpl<T> implements Pipeline<T> {

    private static final String TAG = VideoPipelineImpl.class.getSimpleName();

    private final Object mLock = new Object();
    private Converter<T> converter;
    private String name, token;
    private File file;
    private ProgressListener listener;

    /**
     * Shared by every instance and created once when the class loads.
     */
    private static UploadManager sManager;

    static {
        if (sManager == null) {
            FileRecorder recorder = null;
            try {
                // Only the temp file's parent, the system temp directory, is used; if creating the
                // file fails, recorder stays null.
                File dir = File.createTempFile("qiniu_video_upload", ".tmp");
                Logger.t(TAG).d(dir.getAbsolutePath());
                recorder = new FileRecorder(dir.getParent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The record key is the upload key, a _._ separator, then the reversed absolute path,
            // e.g. key v1 and /a/b.mp4 give v1_._4pm.b/a/.
            KeyGenerator keyGen = new KeyGenerator() {
                public String gen(String key, File file) {
                    String path = key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                    Logger.t(TAG).d(path);
                    return path;
                }
            };
            Configuration config = new Configuration.Builder().zone(new AutoZone()).recorder(recorder, keyGen).build();
            sManager = new UploadManager(config);
        }

    }

    /**
     * key becomes the object name in storage; token is an upload token, such as one returned by
     * token().
     */
    public VideoPipelineImpl(File file, String key, String token) {
        this.file = file;
        this.name = key;
        this.token = token;
    }

    @Override
    public T transfer() throws IOException {
        // A missing file fails before any network work starts.
        if (file == null || !file.exists()) {
            throw new FileNotFoundException("Video file not found, please check you file.");
        }

        final String key = name;
        // Single-element arrays let the anonymous handlers pass the JSON, an error and the done
        // flag back to this thread.
        final String[] result = {null};
        final IOException[] ex = {null};
        final boolean[] done = {false};

        // The put is issued while holding mLock, so the completion handler's synchronized block
        // cannot set done until this block is left.
        synchronized (mLock) {
            HashMap<String, String> params = new HashMap<String, String>();
            sManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // A non-null JSON body counts as success; otherwise info.error becomes the
                    // message of the thrown IOException.
                    if (response != null) {
                        result[0] = NBSJSONObjectInstrumentation.toString(response);
                    } else {
                        ex[0] = new IOException(info.error);
                    }
                    synchronized (mLock) {
                        done[0] = true;
                        mLock.notifyAll();
                    }
                }
            }, new UploadOptions(params, null, false, new UpProgressHandler() {
                public void progress(String key, double percent) {
                    // percent is forwarded unchanged; a listener must be set before transfer()
                    // starts.
                    listener.onProgressUpdate((float) percent);
                }
            }, new UpCancellationSignal() {
                // Always returns false, so this signal never cancels the upload.
                public boolean isCancelled() {
                    return false;
                }
            }));
        }

        synchronized (mLock) {
            try {
                // The loop covers a completion that arrived before the wait and spurious wake-ups.
                while (!done[0]) {
                    mLock.wait();
                }
            } catch (InterruptedException e) {
                // After an interrupt the flag is restored and, with no result recorded, the method
                // returns null.
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            if (ex[0] != null) {
                throw ex[0];
            }

            if (result[0] != null) {
                // The raw JSON reply is handed to the converter, e.g. VideoConverterImpl.
                return convert(result[0]);
            }
            return null;
        }
    }

    @Override
    public T convert(String result) {
        // setConverter must have been called before a successful transfer() reaches this point.
        return converter.convert(result);
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void setConverter(Converter<T> converter) {
        this.converter = converter;
    }

    /**
     * Parses the Qiniu JSON reply into a VideoResponse.
     */
    public static class VideoConverterImpl implements Converter<VideoResponse> {

        public VideoConverterImpl() {
        }

        @Override
        public VideoResponse convert(String result) {
            Gson gson = new Gson();
            return !(gson instanceof Gson) ? gson.fromJson(result, VideoResponse.class)
                    : NBSGsonInstrumentation.fromJson(gson, result, VideoResponse.class);
        }
    }

    /**
     * Gson target that holds only the token field of the reply.
     */
    public static class Token {
        @SerializedName("token")
        String token;
    }

    /**
     * Sends the request through RequestManager.syncRequest with name, duration and fileSize
     * formatted into the URL. Both a VolleyError and an empty reply become an IOException with the
     * localized network-error text; otherwise the reply's token field is returned.
     */
    public static String token(String name, int duration, int fileSize) throws IOException {
        PrivacyRequest<Token> request = new PrivacyRequest<>(0, String.format(Locale.getDefault(), API.SHORT_VIDEO_TOKEN, name, duration, fileSize), Token.class, null);
        request.needCookie();
        request.setShouldCache(false);
        request.converter(new UnzipConverter<Token>());
        Response<Token> response = null;
        try {
            response = RequestManager.syncRequest(request);
        } catch (VolleyError volleyError) {
            volleyError.printStackTrace();
            throw new IOException(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
        }

        if (response != null && response.result != null) {
            return response.result.token;
        } else {
            throw new IOException(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
        }
    }

}
