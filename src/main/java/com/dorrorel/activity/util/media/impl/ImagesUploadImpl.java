/*
 * Queues local image paths, compresses each one on a single background thread, then uploads the
 * result as a multipart POST from a pool of up to ten threads, and reports each uploaded image or
 * failure to a HandleResultListener. The add methods put paths on mLinkedBlockingQueue and call
 * transfer, which drains the queue into CompressRunnable tasks on mSingleThreadExecutor. Each
 * compressed Response passes through mCompressHandler, which submits an UploadRunnable to
 * mFixedExcutor. upload builds the request from mUploadUrl, a signed token header and an optional
 * cookie, and parse turns the JSON reply into an Image. onDestroy sets isBreak so queued tasks
 * return early, and it shuts down the compress and upload executors.
 */
package com.dorrorel.activity.util.media.impl;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.calradex.volley.util.PrivacyUtil;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.util.BitmapUtils;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.activity.util.okhttp.ProgressRequestHelper;
import com.dorrorel.activity.util.okhttp.ProgressRequestListener;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.FileUtil;
import com.dorrorel.lib.media.data.Media;

import de.greenrobot.common.io.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ImagesUploadImpl {
    public static String FROM_PUBLISH_POST="publish_post";
    public static String FROM_XBB="publish_xbb";

    private static final int MAX_THREAD_COUNT = 10;
    /**
     * 60 * 1000 = 60000 ms, used separately as the connect, read and write timeout of each upload.
     */
    private static final long TIME_OUT_MILLIS = 60 * 1000;
    /**
     * Passed as the size limit to CompressorFactory.createBytesCompressor; in JPGCompressor such a
     * limit is compared with the file length in KB.
     */
    private static final int FILE_SIZE = 300;
    /**
     * Used as both the target width and the target height, so compression aims at a 900x900 bound.
     */
    private static final int BITMAP_SIZE = 900;
    /**
     * Runs uploads, at most ten at once; the handler recreates it when onDestroy has left it null.
     */
    private ExecutorService mFixedExcutor;
    private ExecutorService mSingleThreadExecutor;
    /**
     * Runs the Runnable-based add methods one after another, so their enqueue and transfer steps
     * keep submission order and stay off the caller's thread.
     */
    private ExecutorService mSingleThreadAddExecutor;
    private ExecutorService mSingleThreadUploadGifExecutor;
    private HandleResultListener mHandleResultListener;
    /**
     * Paths waiting for compression; LinkedBlockingQueue lets the caller's thread and the add
     * executor add and poll at the same time.
     */
    private LinkedBlockingQueue<String> mLinkedBlockingQueue;
    private LinkedBlockingQueue<Response> mLinkedGifBlockingQueue;
    private UnzipConverter<ImageResponse> mConverter;
    private String mCookie;
    private String mUploadUrl;
    /**
     * Form field name of the uploaded file part; setFileName replaces it before later uploads.
     */
    private String mFileName = "userfile0";
    /**
     * Set only by onDestroy; compress and upload tasks read it before starting work.
     */
    private boolean isBreak;
    /**
     * Passed with every upload tracking event; setFrom changes it.
     */
    private String sensorFrom = "";


    /**
     * Every executor and queue is created here; the caller supplies only the URL, cookie and
     * listener.
     */
    public ImagesUploadImpl(String url, String cookie, HandleResultListener handleResultListener) {
        mFixedExcutor = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
        mConverter = new UnzipConverter<>();
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        mSingleThreadAddExecutor = Executors.newSingleThreadExecutor();
        mSingleThreadUploadGifExecutor = Executors.newSingleThreadExecutor();
        mUploadUrl = url;
        mHandleResultListener = handleResultListener;
        mCookie = cookie;
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        mLinkedBlockingQueue = new LinkedBlockingQueue<>();
        mLinkedGifBlockingQueue=new LinkedBlockingQueue<>();
        isBreak = false;
    }

    /**
     * upload reads mUploadUrl when it builds each request, so a change affects only requests built
     * afterwards.
     */
    public void setUploadUrl(String url) {
        mUploadUrl = url;
    }

    /**
     * 将图片添加到队列，会对图片进行压缩处理后再上传。
     *
     * @param paths 图片地址列表
     */
    public void addImgList(List<String> paths) {
        // The queue is created here if it does not exist yet.
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();
        // Unlike addPath, this adds every path without checking that the file exists, and it runs
        // on the caller's thread.
        for (String path : paths) {
            mLinkedBlockingQueue.add(path);
        }
        // transfer only submits compress tasks, so the caller never compresses on its own thread.
        transfer();
    }

    /**
     * 将图片添加到队列，会对图片进行压缩处理后再上传。
     *
     * @param path 图片地址
     */
    public void addPath(String path) {
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();
        // A path whose file does not exist is dropped without a callback, and transfer is not
        // called.
        if (isLocal(path)) {
            mLinkedBlockingQueue.add(path);
            transfer();
        }
    }

    /**
     * 将图片添加到队列，会将图片压缩后添加到图片队列中等待上传。
     *
     * @param media 图片资源
     */
    public void addMedia(final Media media) {
        // Without Wi-Fi the media is ignored and the listener is not told.
        if(!NetworkUtils.isWifiConnected()) return;
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();
        if (media.getType() == Media.TYPE.IMAGE) {
            if (media.getPath() != null && isLocal(media.getPath())) {
                Runnable addRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mLinkedBlockingQueue.add(media.getPath());
                        transfer();
                    }
                };
                mSingleThreadAddExecutor.execute(addRunnable);
            }
        }
    }

    /**
     * 将图片添加到队列，会将图片压缩后添加到图片队列中等待上传。
     *
     * @param listMedia 图片资源列表
     */
    public void addMediaList(final List<Media> listMedia) {
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();

        Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                for (Media me : listMedia) {
                    if (me.getType() == Media.TYPE.IMAGE) {
                        String path = me.getPath();
                        if (path != null && isLocal(path)) {
                            mLinkedBlockingQueue.add(path);
                        }
                        // This runs for every image item even when its path was skipped; if the
                        // queue is empty, transfer does nothing.
                        transfer();
                    }
                }
            }
        };
        mSingleThreadAddExecutor.execute(addRunnable);

    }

    /**
     * 将封面图片添加到队列，会将图片压缩后添加到图片队列中等待上传。
     *
     * @param media 图片资源
     */
    public void addCover(final Media media) {
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();
        Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                if (media.getType() == Media.TYPE.IMAGE) {
                    String path = media.getPath();
                    String pathOrigin = media.getOriginalPath();
                    if (path != null && isLocal(path)) {
                        mLinkedBlockingQueue.add(path);
                    }
                }
                transfer();
            }
        };
        mSingleThreadAddExecutor.execute(addRunnable);
    }

    /**
     * Queues an extra cover path on the add executor; an empty or missing path is skipped, but
     * transfer still drains anything queued earlier.
     */
    public void addCoverExtra(final String extraPath) {
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();
        Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(extraPath) && isLocal(extraPath)) {
                    mLinkedBlockingQueue.add(extraPath);
                }
                transfer();
            }
        };
        mSingleThreadAddExecutor.execute(addRunnable);
    }

    /**
     * 原图上传，不做压缩
     * @param path 图片的本地路径
     */
    public void addOrigalCover(final String path) {
        // Bypasses the queue and the add executor; the task goes straight to
        // mSingleThreadExecutor, so it runs in order with compress tasks already submitted there.
        transferWithoutCompress(path);
    }

    public void addMediaList(final List<Media> listMedia, boolean isNeedExtra) {
        if (mLinkedBlockingQueue == null) mLinkedBlockingQueue = new LinkedBlockingQueue<>();

        Runnable addRunnable = new Runnable() {
            @Override
            public void run() {
                for (Media me : listMedia) {
                    if (me.getType() == Media.TYPE.IMAGE) {
                        String path = me.getPath();
                        if (path != null && isLocal(path)) {
                            mLinkedBlockingQueue.add(path);
                            // Unlike the other overload, transfer is called only after a path has
                            // actually been added.
                            transfer();
                        }
                    }
                }
            }
        };
        mSingleThreadAddExecutor.execute(addRunnable);
    }

    private boolean isLocal(String url) {
        return FileUtil.checkFileExists(url);


    }

    /**
     * 图片上传之前先进行压缩
     */
    private void transfer() {
        String path;
        // poll removes each path, so when transfer runs concurrently from several threads each
        // path is still submitted only once; execute on a shut-down executor throws, and the catch
        // below logs it.
        while ((path = mLinkedBlockingQueue.poll()) != null) {
            try {
                mSingleThreadExecutor.execute(new CompressRunnable(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 不压缩，直接上传原图
     */
    private void transferWithoutCompress(final String url) {
        try {
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        File file = new File(url);
                        // we just need width and height
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // With inJustDecodeBounds only the dimensions are read and no pixels are
                        // allocated; if both stay 0, upload reads them again from the file.
                        NBSBitmapFactoryInstrumentation.decodeFile(file.getPath(), options);

                        int width = options.outWidth;
                        int height = options.outHeight;

                        FileInputStream stream = new FileInputStream(file);
                        // The whole file is read into memory as the upload body.
                        byte[] bytes = IoUtils.readAllBytesAndClose(stream);

                        Response response = new Response(file.getPath(), width, height, bytes);
                        // The upload runs here on the single compress thread, not the pool, so
                        // later compress tasks wait until it finishes.
                        upload(response);
                    } catch (Exception e) {
                        // Failures here, including HTTP failures thrown by upload, reach the
                        // listener.
                        if (mHandleResultListener != null) {
                            mHandleResultListener.onCompressError();
                        }
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFrom(String from){
        sensorFrom=from;

    }

    /**
     * A Handler built without a Looper is bound to the thread that creates this object; it carries
     * each compressed Response from the compress thread to that thread, which then queues the
     * upload.
     */
    private Handler mCompressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Response response = (Response) msg.obj;
            if (mFixedExcutor == null) {
                mFixedExcutor = Executors.newFixedThreadPool(MAX_THREAD_COUNT);
            }
            // After shutdown the response is dropped and the listener is not called.
            if(!mFixedExcutor.isShutdown()) {
                try {
                    mFixedExcutor.execute(new UploadRunnable(response));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 上传之前先对图片进行压缩处理
     *
     * @param mediaPath 图片的本地路径
     * @return 压缩后的图片资源
     */
    private Response compress(String mediaPath) throws Exception {
        File file = new File(mediaPath);
        return CompressorFactory.createBytesCompressor(file, BITMAP_SIZE, BITMAP_SIZE, FILE_SIZE).compress();
    }

    /**
     * The flag is set first so that tasks already queued return at their check; pending handler
     * messages are removed so no further uploads are scheduled, and shutdownNow interrupts running
     * work.
     */
    public void onDestroy() {
        isBreak = true;
        if(mCompressHandler!=null){
            mCompressHandler.removeCallbacksAndMessages(null);
        }
        if (mFixedExcutor != null) {
            mFixedExcutor.shutdownNow();
        }
        mFixedExcutor = null;
        if (mLinkedBlockingQueue != null) {
            mLinkedBlockingQueue.clear();
        }
        if (mSingleThreadExecutor != null) {
            mSingleThreadExecutor.shutdownNow();
        }
    }

    /**
     * Both callbacks are called on executor threads, not on the handler's thread; onCompressError
     * also reports upload and reply failures.
     */
    public interface HandleResultListener {
        /**
         * 图片上传成功后通过接口将图片信息回调回去。
         */
        void onGetResult(Image image);

        /**
         * 图片压缩或上传失败通知
         */
        void onCompressError();

    }

    /**
     * Compresses one path and posts the Response to mCompressHandler; any exception, including a
     * missing file, becomes onCompressError.
     */
    private class CompressRunnable implements Runnable {

        private String path;

        CompressRunnable(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                // Checked only once before compressing, so a compression already in progress
                // finishes.
                if (isBreak) {
                    return;
                }
                // A compression failure is logged and reported to the listener.
                Response response = compress(path);
                mCompressHandler.obtainMessage(0, response).sendToTarget();
            } catch (Exception e) {
                if (mHandleResultListener != null) {
                    mHandleResultListener.onCompressError();
                }
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads one compressed Response on the pool, logging a start event first; any exception from
     * upload or parse becomes onCompressError.
     */
    private class UploadRunnable implements Runnable {

        Response response;

        UploadRunnable(Response response) {
            this.response = response;
        }

        @Override
        public void run() {
            try {
                if (isBreak) {
                    return;
                }
                TrackUtilKt.trackUploadImageEvent(true,"start",response.getSource(),sensorFrom);
                upload(response);
            } catch (Exception e) {
                // Covers every failure of upload, such as network errors, timeouts or an
                // unsuccessful reply.
                if (mHandleResultListener != null) {
                    mHandleResultListener.onCompressError();
                }
                e.printStackTrace();
            }
        }
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * 图片上传
     */
    private void upload(Response responseData) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // 0x0 means the producer left the size unknown; BitmapUtils returns width at index 0 and
        // height at index 1.
        if (responseData.getHeight() == 0 && responseData.getWidth() == 0) {
            int[] infos = BitmapUtils.getImageFileWidthAndHeight(responseData.getSource());
            responseData.setWidth(infos[0]);
            responseData.setHeight(infos[1]);
        }
        String source = responseData.getSource();
        String suffix = "jpeg";

        // The check is case-sensitive on the end of the path: "a.gif" gets image/gif, but "a.GIF"
        // or "a.png" get image/jpeg.
        if(source.endsWith("gif")){
            suffix="gif";
        }else{
            suffix="jpeg";
        }

        MediaType mimeType=MediaType.parse("image/"+suffix+"; charset=utf-8");
        // The full source path is sent as the file name of the form part.
        String fileNamestr = source;
        builder.addFormDataPart(mFileName, fileNamestr,
                RequestBody.create(mimeType, responseData.getBytes()));
        Request.Builder r = new Request.Builder();


        //可在此处获取进度条
        RequestBody  req = ProgressRequestHelper.addProgressRequestListener(builder.build(),new ProgressRequestListener(){
            @Override
            public void onProgress(int progress, boolean done) {
            }
        });
        r.url(mUploadUrl)
                .addHeader("token", PrivacyUtil.sign(mUploadUrl))
                .post(req);
        if (!TextUtil.isEmpty(mCookie)) {
            r.addHeader("Cookie", mCookie);
        }
        Request requ = r.build();

        OkHttpClient.Builder builder2 = new okhttp3.OkHttpClient.Builder();
        builder2.connectTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);
        builder2.readTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);
        builder2.writeTimeout(TIME_OUT_MILLIS, TimeUnit.MILLISECONDS);
        // builder2 is declared as OkHttpClient.Builder, so the condition always holds and the
        // client comes from NBSOkHttp3Instrumentation.builderInit; a new client is built for every
        // upload.
        OkHttpClient mOKHttpClient = (builder2 instanceof OkHttpClient.Builder)?
                NBSOkHttp3Instrumentation.builderInit(builder2):builder2.build();
        // Synchronous call; a connect, read or write timeout of 60 s throws an IOException here.
        okhttp3.Response execute = mOKHttpClient.newCall(requ).execute();
        if (execute.isSuccessful()) {
            TrackUtilKt.trackUploadImageEvent(true,"success",responseData.getSource(),sensorFrom);
            parse(execute.body().string(), responseData);
        } else {
            TrackUtilKt.trackUploadImageEvent(true,"failure",responseData.getSource(),sensorFrom);
            // A non-2xx status becomes an IOException carrying the HTTP status message, which the
            // calling task reports as onCompressError.
            throw new IOException(execute.message());
        }
    }

    /**
     * 解析图片上传返回的json数据
     */
    private void parse(String json, Response response) throws IOException {
        // The reply carries either a single imageUrl or a list; when imageUrl is set the list is
        // ignored.
        ImageResponse imageResponse = mConverter.convert(ImageResponse.class, json);
        if (imageResponse.isSuccess()) {
            if (mHandleResultListener != null) {
                if (imageResponse.imgUrl != null) {
                    Image image = new Image();
                    image.imageUrl = imageResponse.imgUrl;
                    image.width = response.getWidth();
                    image.height = response.getHeight();
                    mHandleResultListener.onGetResult(image);
                } else {
                    // Only the first list entry is used, and only if its URL starts with "http";
                    // otherwise no callback is made, and a null or empty list throws, which the
                    // caller reports as onCompressError.
                    if (imageResponse.images.get(0).imageUrl.startsWith("http")) {
                        // The width and height come from the local Response and overwrite any
                        // values the server sent.
                        imageResponse.images.get(0).setWidth(response.getWidth());
                        imageResponse.images.get(0).setHeight(response.getHeight());
                        mHandleResultListener.onGetResult(imageResponse.images.get(0));
                    }
                }
            }
        } else {
            // Thrown so that the caller notifies the listener of the unsuccessful reply.
            throw new IOException(imageResponse.getMessage());
        }
    }

    /**
     * Adds the reply fields to the base response; writeToParcel and the Parcel constructor handle
     * the base fields first and then the image list, and both must keep that order.
     */
    private static class ImageResponse extends com.dorrorel.data.entity.Response {

        @SerializedName(value = "imageUrl")
        String imgUrl;

        @SerializedName(value = "list")
        List<Image> images;

        public String getImgUrl() {
            return imgUrl;
        }

        public static final Parcelable.Creator<ImageResponse> CREATOR = new Parcelable.Creator<ImageResponse>() {
            @Override
            public ImageResponse createFromParcel(Parcel source) {
                return new ImageResponse(source);
            }

            @Override
            public ImageResponse[] newArray(int size) {
                return new ImageResponse[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(images);
        }

        ImageResponse(Parcel source) {
            super(source);
            images = new ArrayList<>();
            source.readList(images, Image.class.getClassLoader());
        }

    }

    /**
     * Result passed to onGetResult; width and height are set from the local image, not taken from
     * the server.
     */
    public static class Image {

        @SerializedName(value = "imageUrl")
        public String imageUrl;

        @SerializedName(value = "name")
        public String name;

        @SerializedName(value = "width")
        public int width;

        @SerializedName(value = "height")
        public int height;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
