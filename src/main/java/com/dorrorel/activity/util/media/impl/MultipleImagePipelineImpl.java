/*
 * Uploads local images to one URL in batches of up to ten and returns their compressed Responses
 * with server image URLs filled in. transfer first requires a cookie and checks that every file
 * exists, summing their lengths into mTotalSize. It then compresses each path and hands each full
 * batch, and the final partial one, to upload. upload posts the batch as a multipart form and
 * reports progress against the overall total. On success it passes the reply to parse, which
 * writes each returned URL onto the matching Response, and adds the batch size to mCurrentSize so
 * the next batch's progress starts from there.
 */
package com.dorrorel.activity.util.media.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.calradex.volley.util.PrivacyUtil;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.activity.util.okhttp.ProgressRequestHelper;
import com.dorrorel.activity.util.okhttp.ProgressRequestListener;
import com.dorrorel.core.deprecated.UnzipConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MultipleImagePipelineImpl implements Pipeline<List<Response>> {

    private static final String TAG = MultipleImagePipelineImpl.class.getSimpleName();

    /**
     * Used as both the target width and the target height passed to the compressor.
     */
    private static final int BITMAP_SIZE = 1080;
    /**
     * Passed unchanged as the compressor's target size.
     */
    private static final int FILE_SIZE = 300;
    /**
     * Timeout per image. upload multiplies it by the batch size, so a batch of 10 gets 600000 ms
     * each for connect, read and write.
     */
    private static final long TIME_OUT_MILLIS = 60000;

    private List<WrapperString> mPaths = new ArrayList<>();
    private String mUrl;
    /**
     * Bytes of batches already uploaded by this instance. It is added to only after a successful
     * upload and parse.
     */
    private long mCurrentSize;
    /**
     * Sum of all source file lengths, recomputed at the start of each transfer. It is the
     * denominator of the progress fraction.
     */
    private long mTotalSize;
    private String mCookie;

    private ProgressListener mProgressListener;
    /**
     * Turns the reply text into an ImageResponse inside parse.
     */
    private UnzipConverter<ImageResponse> mConverter = new UnzipConverter<>();

    public MultipleImagePipelineImpl(String url, List<String> paths) {
        mUrl = url;
        // A null or empty list leaves mPaths empty, so transfer then returns an empty list without
        // any request.
        if (paths != null && !paths.isEmpty()) {
            for (String path : paths) {
                mPaths.add(new WrapperString(path));
            }
        }
    }

    public void setCookie(String cookie) {
        mCookie = cookie;
    }

    @Override
    public List<Response> transfer() throws IOException {
        // Only null is rejected here. An empty cookie passes, and upload then sends no Cookie
        // header.
        if (mCookie == null) {
            throw new IllegalArgumentException("Cookie不能为空");
        }
        mTotalSize = 0;
        // Every file is checked before any compression or upload starts, so a missing file fails
        // the whole call up front.
        for (final WrapperString str : mPaths) {
            File src = new File(str.getImagePath());
            if (src.exists()) {
                mTotalSize += src.length();
            } else {
                throw new FileNotFoundException("文件未找到，请检查文件是否被删除");
            }
        }

        List<Response> result = new ArrayList<>();
        List<Response> responses = new ArrayList<>();
        for (int i = 0; i < mPaths.size(); i++) {
            Response response = compress(mPaths.get(i).getImagePath());
            responses.add(response);
            // Flushes at each tenth item or at the last one. With 23 paths, batches of 10, 10 and
            // 3 are sent after i = 9, 19 and 22.
            if (responses.size() == 10 || i == mPaths.size() - 1) {
                upload(responses);
                result.addAll(responses);
                // Only the batch list is emptied. result still holds the same Response objects,
                // whose paths parse has already set.
                responses.clear();
            }
        }
        return result;
    }

    @Override
    public List<Response> convert(String json) {
        return null;
    }

    @Override
    public void setProgressListener(ProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public void setConverter(Converter<List<Response>> converter) {
        //do nothing
    }

    private Response compress(String path) throws IOException {
        File src = new File(path);
        return CompressorFactory.createBytesCompressor(src, BITMAP_SIZE, BITMAP_SIZE, FILE_SIZE).compress();
    }

    private void upload(List<Response> responses) throws IOException {
        // Marks the start of a batch upload for tracking.
        TrackUtilKt.trackUploadImageEvent(false, "start", "", NavigationActivity.getUploadImageTackerType());
        long size = 0;
        // This batch's byte count comes from the files named by each Response's getSource(). It
        // scales progress within the batch and is later added to mCurrentSize.
        for (Response response : responses) {
            File file = new File(response.getSource());
            size += file.length();
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        List<String> muls = new ArrayList<>();
        for (int i = 0; i < responses.size(); i++) {
            Response response = responses.get(i);
            // Parts are keyed userfile0, userfile1 and so on by position in the batch. parse
            // assigns the reply's URLs back by the same positions.
            String key = "userfile" + i;
            String file = response.getSource();
            muls.add(file);
            builder.addFormDataPart(key, file, RequestBody.create(MediaType.parse("image/" + getPicType(file) + "; charset=utf-8"), response.getBytes()));
        }
        TrackUtilKt.trackPublishPicError("分片图片准备上传", "准备上传阶段，图片数量"+muls.size(), muls);
        final Request.Builder requestBuilder = new Request.Builder();
        final long finalSize = size;
        requestBuilder.url(mUrl)
                .addHeader("token", PrivacyUtil.sign(mUrl))
                .post(ProgressRequestHelper.addProgressRequestListener(builder.build(), new ProgressRequestListener() {
                    @Override
                    public void onProgress(int progress, boolean done) {
                        if (mProgressListener != null) {
                            // Progress is a percentage, so it is divided by 100.0f before scaling
                            // by the batch size. For example, mCurrentSize 400, finalSize 600,
                            // mTotalSize 1000 and progress 50 give (400 + 0.5 × 600) / 1000 = 0.7.
                            float currentSize = (float) (mCurrentSize + progress / 100.0f * finalSize) / mTotalSize;
                            mProgressListener.onProgressUpdate(currentSize);
                        }
                    }
                }));

        if (!TextUtil.isEmpty(mCookie)) {
            requestBuilder.addHeader("Cookie", mCookie);
        }
        Request request = requestBuilder.build();
        // Timeouts grow with batch size, and the client is limited to HTTP/1.1.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_MILLIS * responses.size(), TimeUnit.MILLISECONDS)
                .readTimeout(TIME_OUT_MILLIS * responses.size(), TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT_MILLIS * responses.size(), TimeUnit.MILLISECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // The client comes from the instrumentation library's builderInit, which receives the
        // configured builder.
        final OkHttpClient client = (clientBuilder instanceof OkHttpClient.Builder ? NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder) clientBuilder) : clientBuilder.build());
        // execute() is synchronous in OkHttp, so transfer blocks its caller until each batch's
        // reply arrives.
        okhttp3.Response response = client.newCall(request).execute();
        // A non-2xx reply is tracked and turned into an IOException. The remaining batches are
        // then never sent.
        if (response.isSuccessful()) {
            String content = response.body().string();
            TrackUtilKt.trackPublishPicError("分片图片上传完成", "上传完成，接口成功，接口数据为" + content, null);
            parse(content, responses);
            mCurrentSize += size;
        } else {
            TrackUtilKt.trackUploadImageEvent(false, "upimg_failure", "", NavigationActivity.getUploadImageTackerType());
            throw new IOException("图片上传失败");
        }
    }

    /**
     * Matches the suffix without regard to case. "a.GIF" gives gif, and anything else, including
     * "b.png", is labelled jpeg.
     */
    private String getPicType(String file) {
        if(file.toLowerCase().endsWith("gif")) {
            return "gif";
        }
        return "jpeg";
    }

    private void parse(String content, List<Response> responses) throws IOException {
        // An empty reply returns quietly and leaves the batch's paths unset.
        if (TextUtil.isEmpty(content)) {
            return;
        }
        ImageResponse response;
        // Drops one leading newline before conversion.
        if(content.startsWith("\n")){
            content = content.substring(1);
        }
        try {
            TrackUtilKt.trackUploadImageEvent(false, "convert_start", content, NavigationActivity.getUploadImageTackerType());
            response = mConverter.convert(ImageResponse.class, content);
        } catch (Exception e) {
            TrackUtilKt.trackUploadImageEvent(false, "convert_failure", e.toString(), NavigationActivity.getUploadImageTackerType());
            TrackUtilKt.trackPublishPicError("分片图片上传图片数据转化错误", "分片图片上传图片数据转化错误", null);
            throw new IOException("解析数据失败");
        }
        if (response != null && response.isSuccess()) {
            List<String> muls = new ArrayList<>();
            // A count mismatch is only tracked here and does not stop the loop below.
            if(response.images.size() != responses.size()){
                TrackUtilKt.trackPublishPicError("分片图片上传图片缺失", "上传完成，数据转换完成，图片数量不一致，本地数量"+responses.size()+"上传完成后图片数量为"+response.images.size(), muls);
            }
            // Paths are assigned by position. The i-th image in the reply sets the path of the
            // i-th Response in the batch.
            for (int i = 0; i < response.images.size(); i++) {
                muls.add(response.images.get(i).name + "-------" + response.images.get(i).imageUrl);
                responses.get(i).setPath(response.images.get(i).imageUrl);
            }
            TrackUtilKt.trackPublishPicError("分片图片上传完成", "上传完成，数据转换完成，数量为"+muls.size(), muls);
            TrackUtilKt.trackUploadImageEvent(false, "convert_success", response.toString(), NavigationActivity.getUploadImageTackerType());
        }else if(response != null){
            throw new IOException(response.getMessage());
        }
    }

    private static class Image {
        @SerializedName("imageUrl")
        String imageUrl;
        @SerializedName("name")
        String name;
    }

    private static class ImageResponse extends com.dorrorel.data.entity.Response {

        /**
         * Read from the reply's "list" array, with each entry giving imageUrl and name.
         */
        @SerializedName("list")
        List<Image> images;

        public ImageResponse() {

        }

        /**
         * Reads the parent's fields first and then the image list, the same order writeToParcel
         * writes them.
         */
        protected ImageResponse(Parcel in) {
            super(in);
            images = new ArrayList<>();
            in.readList(images, Image.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeList(images);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ImageResponse> CREATOR = new Parcelable.Creator<ImageResponse>() {
            @Override
            public ImageResponse createFromParcel(Parcel in) {
                return new ImageResponse(in);
            }

            @Override
            public ImageResponse[] newArray(int size) {
                return new ImageResponse[size];
            }
        };
    }

    /**
     * Holds one source path as given to the constructor.
     */
    private class WrapperString {

        private final String mImagePath;

        public WrapperString(String imagePath) {
            mImagePath = imagePath;
        }

        public String getImagePath() {
            return mImagePath;
        }
    }
}
