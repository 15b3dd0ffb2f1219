/*
 * Uploads an in-memory image as a multipart POST and returns a Response whose path is the image
 * URL from the server's JSON reply. setCookie must be called before transfer. convert can also be
 * used on its own to parse a reply. setConverter and setProgressListener do nothing here.
 */
package com.dorrorel.activity.util.media.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.calradex.volley.util.PrivacyUtil;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.core.deprecated.UnzipConverter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BytesPipelineImpl implements Pipeline<Response> {

    private String mCookie;
    private byte[] mBytes;
    private String mUrl;

    public BytesPipelineImpl(String url, byte[] bytes) {
        mUrl = url;
        mBytes = bytes;
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    /**
     * The cookie is checked first, then null bytes, then empty bytes. Each failure throws
     * IllegalArgumentException, not IOException.
     */
    @Override
    public Response transfer() throws IOException {
        if (mCookie == null) {
            throw new IllegalArgumentException("Cookie不能为空");
        }

        if (mBytes == null) {
            throw new IllegalArgumentException("字节数组不能为空");
        } else if (mBytes.length == 0) {
            throw new IllegalArgumentException("字节数组长度不能为0");
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // The part is always sent under field "userfile", named "image.jpg" with a JPEG media
        // type, whatever format the bytes are in.
        builder.addFormDataPart("userfile", "image.jpg",
                RequestBody.create(MediaType.parse("image/jpeg; charset=utf-8"), mBytes));

        Request request = new Request.Builder()
                .url(mUrl)
                .addHeader("Cookie", mCookie)
                .addHeader("token", PrivacyUtil.sign(mUrl))
                .post(builder.build())
                .build();

        // A new client is built on each call, with fixed 8000 ms connect, read and write timeouts.
        OkHttpClient.Builder builder1 = new OkHttpClient.Builder();
        builder1.connectTimeout(8000, TimeUnit.MILLISECONDS);
        builder1.readTimeout(8000, TimeUnit.MILLISECONDS);
        builder1.writeTimeout(8000, TimeUnit.MILLISECONDS);
        OkHttpClient client = NBSOkHttp3Instrumentation.builderInit(builder1);
        // execute is synchronous, so transfer blocks the calling thread until the reply arrives.
        okhttp3.Response response = client.newCall(request).execute();

        // A non-success status or a missing body ends in an IOException carrying the HTTP status
        // message.
        if (null != response && response.isSuccessful() && response.body() != null) {
            String result = response.body().string();

            return convert(result);
        }
        throw new IOException(response.message());
    }

    @Override
    public Response convert(String json) throws IOException {
        // UnzipConverter parses the JSON into ImageResponse. Success is judged by the inherited
        // isSuccess, and on success only the path is filled in.
        ImageResponse imageResponse = (ImageResponse) new UnzipConverter<>().convert(ImageResponse.class, json);
        if (imageResponse.isSuccess()) {
            Response response = new Response();
            response.setPath(imageResponse.imageUrl);

            return response;
        }

        throw new IOException(imageResponse.getMessage());
    }

    @Override
    public void setConverter(Converter<Response> converter) {

    }

    @Override
    public void setProgressListener(ProgressListener listener) {

    }

    /**
     * Adds the imageUrl field to the shared response entity. writeToParcel and the Parcel
     * constructor must keep the same order, base fields first and then imageUrl.
     */
    private static class ImageResponse extends com.dorrorel.data.entity.Response {

        @SerializedName("imageUrl")
        String imageUrl;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.imageUrl);
        }

        public ImageResponse() {
        }

        protected ImageResponse(Parcel in) {
            super(in);
            this.imageUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ImageResponse> CREATOR = new Parcelable.Creator<ImageResponse>() {
            public ImageResponse createFromParcel(Parcel source) {
                return new ImageResponse(source);
            }

            public ImageResponse[] newArray(int size) {
                return new ImageResponse[size];
            }
        };
    }
}
