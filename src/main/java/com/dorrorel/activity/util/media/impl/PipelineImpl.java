/*
 * Uploads the single file described by a PipelineConfig as one multipart form part and hands the
 * reply text to a pluggable Converter. transfer reads the whole file into memory and adds a signed
 * token header plus the config's non-empty headers. It applies the config timeout to connect, read
 * and write, wraps the body so the ProgressListener sees upload progress, and runs the call
 * synchronously. A converter must be set before transfer, because convert calls it directly.
 */
package com.dorrorel.activity.util.media.impl;

import android.text.TextUtils;

import com.calradex.volley.util.PrivacyUtil;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.PipelineConfig;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.TYPE;

import de.greenrobot.common.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PipelineImpl<T> implements Pipeline<T> {

    private PipelineConfig config;
    private Converter<T> converter;
    private ProgressListener listener;

    public PipelineImpl(PipelineConfig config) {
        this.config = config;
    }

    @Override
    public void setConverter(Converter<T> converter) {
        this.converter = converter;
    }

    @Override
    public T transfer() throws IOException {
        String path = config.getPath();
        // A null path and a nonexistent file both end in the same FileNotFoundException, before
        // any request is built.
        if (path == null) {
            throw new FileNotFoundException("File not found ,please check your file.");
        } else {
            File file = new File(path);
            if (!file.exists()) {
                throw new FileNotFoundException("File not found ,please check your file.");
            }
            // The full file is held in memory as the part body, and the stream is closed after
            // reading.
            byte[] bytes = IoUtils.readAllBytesAndClose(new FileInputStream(file));

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart(config.getFileKey(), config.getFileName(), build(config.getType(), bytes));

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(config.getUrl())
                    .addHeader("token", PrivacyUtil.sign(config.getUrl()));
            // Entries with a null or empty key or value are skipped rather than sent.
            if (config.getHeaders() != null && !config.getHeaders().isEmpty()) {
                for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
                    if (header != null) {
                        String key = header.getKey();
                        String value = header.getValue();
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                            continue;
                        }
                        requestBuilder.addHeader(header.getKey(), header.getValue());
                    }
                }
            }

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getTimeout(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getTimeout(), TimeUnit.MILLISECONDS);
            // The client comes from the instrumentation library's builderInit with the configured
            // builder.
            OkHttpClient client = (clientBuilder instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder) clientBuilder) : clientBuilder.build());

            Call call = client.newCall(requestBuilder
                    .post(new ProgressRequestBody(builder.build(), listener))
                    .build());
            // The body is read and converted whatever the HTTP status code, since nothing here
            // checks it.
            Response response = call.execute();
            String content = response.body().string();
            return convert(content);
        }
    }

    @Override
    public T convert(String json) {
        return converter.convert(json);
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * PNG maps to image/png and GIF to image/gif. Any other value, including null, falls to
     * image/jpeg. TYPE.PNG yields "image/png; charset=utf-8".
     */
    protected RequestBody build(TYPE type, byte[] bytes) {
        String mdiaType = null;
        if (type == TYPE.PNG) {
            mdiaType = "image/png";
        } else if (type == TYPE.GIF) {
            mdiaType = "image/gif";
        } else {
            mdiaType = "image/jpeg";
        }
        return RequestBody.create(MediaType.parse(String.format("%1$s; charset=utf-8", mdiaType)), bytes);
    }
}
