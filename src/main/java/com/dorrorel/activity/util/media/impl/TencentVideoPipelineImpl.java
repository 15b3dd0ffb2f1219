/*
 * Uploads a local video to Tencent Cloud COS and turns the upload result into the caller's type T.
 * The constructor first fetches upload parameters (bucket, region, object name and temporary
 * credentials) from the app server through getParameter, then builds a COS transfer manager from
 * them. transfer() starts the upload and blocks the calling thread on mLock until a result
 * listener reports success or failure. It then serializes a VideoResponse to JSON and hands it to
 * the Converter set with setConverter, while a ProgressListener set beforehand receives upload
 * fractions.
 */
package com.dorrorel.activity.util.media.impl;

import android.content.Context;
import android.text.TextUtils;

import com.calradex.volley.Response;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.dorrorel.activity.API;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.VideoResponse;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class TencentVideoPipelineImpl<T> implements Pipeline<T> {

    /**
     * Monitor shared by transfer() and the COS callbacks; the callbacks set the done flag and
     * notify under it, and transfer() waits on it.
     */
    private final Object mLock = new Object();
    private File mFile;
    /**
     * Stays null when getParameter returned null; transfer() checks mParameter first, so this
     * field is not used in that case.
     */
    TransferManager mTransferManager;
    private Converter<T> converter;
    private ProgressListener mListener;
    /**
     * Server-issued upload settings; null when the token request failed or returned no body, which
     * makes transfer() return null.
     */
    private UploadParameter mParameter;

    /**
     * The parameter request through getParameter runs before the manager is built, and type is
     * formatted into that request's URL.
     */
    public TencentVideoPipelineImpl(Context context, File file, int type) {
        this.mFile = file;
        this.mParameter = getParameter(type);
        if (mParameter == null) return;
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        mTransferManager = new TransferManager(initCosXmlService(context), transferConfig);
    }


    /**
     * 初始化CosXmlService
     */
    private CosXmlService initCosXmlService(Context context) {
        // videoId doubles as the value of the x-cos-meta-id header sent with every request of this
        // service.
        String appId = mParameter.videoId;
        //创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig;
        // With a server-supplied domain the host format is overridden; otherwise no host format is
        // set. Both branches use HTTPS and 120 000 ms (1000 × 120) connection and socket timeouts.
        if (mParameter.domain != null && !TextUtils.isEmpty(mParameter.domain)) {
            serviceConfig = new CosXmlServiceConfig.Builder()
                    .isHttps(true)
                    .setRegion(mParameter.region)
                    .setDebuggable(false)
                    .setConnectionTimeout(1000 * 120)
                    .setSocketTimeout(1000 * 120)
                    .setHostFormat(mParameter.domain)
                    .addHeader("x-cos-meta-id", appId)
                    .builder();
        } else {
            serviceConfig = new CosXmlServiceConfig.Builder()
                    .isHttps(true)
                    .setRegion(mParameter.region)
                    .setDebuggable(false)
                    .addHeader("x-cos-meta-id", appId)
                    .setConnectionTimeout(1000 * 120)
                    .setSocketTimeout(1000 * 120)
                    .builder();
        }

        /**
         * 使用接口返回的临时密钥创建签名提供者
         * */
        XSessionCredentialProvider credentialProvider =
                new XSessionCredentialProvider(mParameter.credentials.tmpSecretId, mParameter.credentials.tmpSecretKey, mParameter.credentials.token,
                        mParameter.expiredTime, mParameter.startTime);
        // The application context is passed so the service does not hold on to the caller's
        // Activity.
        CosXmlService cosXmlService = new CosXmlService(context.getApplicationContext(), serviceConfig, credentialProvider);

        return cosXmlService;
    }


    @Override
    public T transfer() throws IOException {
        // With no parameters or no object name there is nowhere to upload, so the method returns
        // null instead of throwing.
        if (mParameter == null || TextUtils.isEmpty(mParameter.fileName)) {
            return null;
        }
        // The object key in the bucket is derived from the local file and the server-provided
        // fileName by Pipeline.renameByInterface.
        String newFileName = Pipeline.renameByInterface(mFile, mParameter.fileName);
        String videoFile = mFile.getAbsolutePath();

        final VideoResponse response = new VideoResponse();
        // Slot 0 holds client-side errors and a null result, slot 1 service-side errors; arrays
        // let the anonymous listeners write values that the waiting thread reads.
        final IOException[] ex = {null, null};
        final boolean[] done = {false};

        // Listeners are registered while holding mLock, so a callback fired from another thread
        // blocks at its own synchronized block until registration finishes.
        synchronized (mLock) {
            COSXMLUploadTask uploadTask = mTransferManager.upload(mParameter.bucket, newFileName, videoFile, null);
            uploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    // Reports a fraction from 0 to 1, e.g. 512 of 2048 bytes gives 0.25; a
                    // listener must be set before transfer() starts.
                    mListener.onProgressUpdate((float) progress / (float) max);
                }
            });

            uploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult res = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                    // The id comes from the server parameters and the key is the access URL that
                    // COS returns.
                    if (res != null) {
                        response.setId(mParameter.videoId);
                        response.setKey(res.accessUrl);
                        // The cover URL is the access URL plus a snapshot query, so an access URL
                        // ending in clip.mp4 becomes
                        // clip.mp4?ci-process=snapshot&time=2&format=jpg.
                        response.setCoverUrl(res.accessUrl + "?ci-process=snapshot&time=2&format=jpg");
                    } else {
                        ex[0] = new IOException("CosXmlResult null");
                    }

                    // The results are written before taking the lock; releasing it after setting
                    // done makes them visible to the thread that wakes from wait.
                    synchronized (mLock) {
                        done[0] = true;
                        mLock.notifyAll();
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // A client exception goes to slot 0; otherwise the service exception's message
                    // goes to slot 1.
                    if (clientException != null) {
                        ex[0] = new IOException(clientException.getMessage());
                    } else {
                        ex[1] = new IOException(serviceException.getErrorMessage());
                    }

                    synchronized (mLock) {
                        done[0] = true;
                        mLock.notifyAll();
                    }
                }
            });

            uploadTask.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(TransferState state) {
                }
            });
        }

        synchronized (mLock) {
            try {
                // The loop covers both a callback that finished before this wait started and
                // spurious wake-ups.
                while (!done[0]) {
                    mLock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }

            // Slot 0 is checked first, so a client error or a null result wins over a service
            // error.
            if (ex[0] != null) {
                throw ex[0];
            }
            if (ex[1] != null) {
                throw ex[1];
            }

            if (TextUtils.isEmpty(response.getKey()) || TextUtils.isEmpty(response.getCoverUrl())) {
                return null;
            }

            // gson is always a Gson here, so the NBSGsonInstrumentation branch does the
            // serialization.
            Gson gson = new Gson();
            String result = !(gson instanceof Gson) ? gson.toJson(response)
                    : NBSGsonInstrumentation.toJson(gson, response);
            // The JSON built above is parsed again by the converter, e.g. VideoConverterImpl, into
            // T.
            return convert(result);
        }
    }

    @Override
    public T convert(String result) throws IOException {
        // setConverter must have been called before transfer() reaches this point.
        return converter.convert(result);
    }

    @Override
    public void setConverter(Converter<T> converter) {
        this.converter = converter;
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        this.mListener = listener;
    }

    /**
     * Matching converter for this pipeline: it reads the JSON produced in transfer() back into a
     * VideoResponse.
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
     * Gson target for the token response; the capitalized names mirror the keys of that JSON.
     */
    private static class UploadParameter {
        @SerializedName("region")
        String region;
        @SerializedName("fileName")
        String fileName;
        @SerializedName("domain")
        String domain;
        @SerializedName("bucket")
        String bucket;
        @SerializedName("videoId")
        String videoId;
        @SerializedName("Expiration")
        String expiration;
        @SerializedName("Credentials")
        Credentials credentials;
        /**
         * Both times are widened to long for the credential provider, where they bound the
         * temporary credentials' validity.
         */
        @SerializedName("ExpiredTime")
        int expiredTime;
        @SerializedName("StartTime")
        int startTime;
        @SerializedName("RequestId")
        String requestId;
    }

    private static class Credentials {
        @SerializedName("TmpSecretId")
        String tmpSecretId;
        @SerializedName("TmpSecretKey")
        String tmpSecretKey;
        @SerializedName("Token")
        String token;
    }

    /**
     * Requests the upload parameters for type with cookies and no caching, decoded by
     * UnzipConverter; a VolleyError is printed and, like an empty result, yields null.
     */
    public static UploadParameter getParameter(int type) {
        PrivacyRequest<UploadParameter> request = new PrivacyRequest<>(0, String.format(Locale.getDefault(), API.TENCENT_VIDEO_TOKEN, type), UploadParameter.class, null);
        request.needCookie();
        request.setShouldCache(false);
        request.converter(new UnzipConverter<UploadParameter>());
        Response<UploadParameter> response = null;
        try {
            response = RequestManager.syncRequest(request);
        } catch (VolleyError volleyError) {
            volleyError.printStackTrace();
        }

        if (response != null && response.result != null) {
            return response.result;
        }
        return null;
    }

    /**
     * Serves the temporary credentials from the token response; each fetchNewCredentials call
     * rebuilds them from the same stored values.
     */
    class XSessionCredentialProvider extends BasicLifecycleCredentialProvider {

        String tmpSecretId = "";
        String tmpSecretKey = "";
        String sessionToken = "";
        long expiredTime = 0;
        long startTime = 0;

        public XSessionCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime) {
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.sessionToken = sessionToken;
            this.expiredTime = expiredTime;
            this.startTime = startTime;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
            // The constructor takes expiredTime before startTime, while SessionQCloudCredentials
            // receives startTime before expiredTime.
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, startTime, expiredTime);
        }
    }

}
