/*
 * Gathers static network helpers that share no state: connectivity checks delegated to
 * NetworkUtils, URL encoding, splitting a URL's query into NameValuePair objects, and a multipart
 * image upload through OkHttp. The upload blocks until the server answers, and PictureTransformer
 * calls it from its own background thread.
 */
package com.dorrorel.activity.utils.network;

import android.content.Context;
import android.net.Uri;

import com.dorrorel.basic.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Network helpers of the older screens: connectivity checks, URL encoding, query parsing and the
 * avatar upload.
 */
public class NetUtils {

    public static boolean checkConnection() {
        return NetworkUtils.isConnected();
    }

    public static boolean checkConnection(Context context) {
        return NetworkUtils.isAvailable(context);
    }

    public static boolean isMobile() {
        return NetworkUtils.isMobileData();
    }

    public static String encode(String value) {
        return encode(value, "UTF-8");
    }

    /**
     * A null value becomes an empty string, and an unsupported charset name returns the value
     * unencoded; for example encode("a b&c") gives "a+b%26c".
     */
    public static String encode(String value, String charset) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, charset);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * The query parameters of url in order, values decoded.
     */
    public static List<NameValuePair> decodeParamsFromRequest(String url) {
        List<NameValuePair> pairs = new ArrayList<>();
        if (url == null) {
            return pairs;
        }
        // Uri.getQueryParameterNames lists each name once in order of first appearance, and
        // getQueryParameter returns that name's first decoded value, so a repeated name yields one
        // pair holding its first value.
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            pairs.add(new NameValuePair(name, uri.getQueryParameter(name)));
        }
        return pairs;
    }

    /**
     * Posts the image as multipart "file" with the session cookie; returns the response body (the
     * new avatar address), or null when the upload fails.
     */
    public static String uploadUserIconByOkHttp(String url, String cookie, InputStream image) {
        try {
            // The whole stream is read into memory so the body has a known length; the stream is
            // not closed here, because the caller opened it and closes it.
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = image.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            byte[] bytes = buffer.toByteArray();
            int read = bytes.length;
            // The image is sent as a single form part named "file", with the fixed file name
            // "head.jpg" and type image/jpeg.
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", "head.jpg",
                            RequestBody.create(MediaType.parse("image/jpeg"), bytes, 0, Math.max(read, 0)))
                    .build();
            // A null cookie is sent as an empty Cookie header.
            Request request = new Request.Builder().url(url).header("Cookie", cookie == null ? "" : cookie)
                    .post(body).build();
            // try-with-resources closes the response; a non-success status or a missing body
            // returns null, the same result as an IOException.
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                return response.isSuccessful() && response.body() != null ? response.body().string() : null;
            }
        } catch (IOException e) {
            return null;
        }
    }
}
