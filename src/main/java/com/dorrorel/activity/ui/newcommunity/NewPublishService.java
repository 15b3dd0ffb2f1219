/*
 * Uploads a saved post draft in the background and then submits it to the publish endpoint.
 * onHandleIntent runs on the IntentService worker thread in this order: it saves new drafts under
 * the current user, sums local image and video file sizes, uploads local images through a
 * multi-image pipeline, uploads a local video through one of two video pipelines, and then sends a
 * signed POST built from the draft. Progress, success and failure are reported over EventBus as
 * NewPublishEvent keyed by the first picture's URL, and toasts are posted to the main looper. The
 * static mRunning flag makes a second intent a no-op while a run is active, and a ten-minute Timer
 * marks the run as timed out.
 */
package com.dorrorel.activity.ui.newcommunity;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.util.PrivacyUtil;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.API;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.navigation.util.SdkSwitchUtil;
import com.dorrorel.activity.ui.newcommunity.event.PublishStartEvent;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.impl.MultipleImagePipelineImpl;
import com.dorrorel.activity.util.media.impl.TencentVideoPipelineImpl;
import com.dorrorel.activity.util.media.impl.VideoPipelineImpl;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.newcommunity.publish.bean.NewPublishResponse;
import com.dorrorel.comp.newcommunity.publish.bean.PublishPicList;
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent;
import com.dorrorel.comp.newcommunity.publish.event.NewPublishSucessEvent;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.constant.Constant;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.data.entity.MultiImageResponse;
import com.dorrorel.data.entity.PublishPicBean;
import com.dorrorel.data.entity.VideoResponse;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * IntentService hands intents to a single worker thread one at a time, so the instance fields
 * below describe only the run currently in progress.
 */
public class NewPublishService extends IntentService {
    private static final String TAG = "NewPublishService";
    private static final String KEY_DATA = "data";
    /**
     * 发布请求的超时时间（毫秒）
     */
    private static final int PUBLISH_TIMEOUT = 150000;
    /**
     * Draft of the current run; handlePublish reads its id fields from here as well as from its
     * draft argument.
     */
    private Draft mDraft;
    private ArrayList<PublishPicBean> picLists;
    /**
     * Sum of the image and video byte counts; it is the denominator in postProgress.
     */
    private long finalTotalSize = 0;
    private long finalImageSize = 0;
    private long finalVideoSize = 0;
    /**
     * 最终所有上传任务的进度值 它的范围是[0,totalSize]
     */
    private long schedule = 0;
    private Timer publishTimer;
    /**
     * Static so it is shared across service instances; it is set at the start of onHandleIntent
     * and cleared by handleSuccess, handleFailure and the end of onHandleIntent.
     */
    public static boolean mRunning;
    /**
     * Set from the Timer thread by PublishSaveTimerTask; onHandleIntent reads it only after the
     * uploads, just before deciding whether to publish.
     */
    public boolean isTimeOut = false;
    private PublishSaveTimerTask mSaveTimerTask;
    private PrivacyRequest<NewPublishResponse> mRequest;
    /**
     * Read from shared preferences on every run; it picks which video pipeline transferVideo
     * builds and how the returned key is stored.
     */
    private boolean isTencentUpload = false;

    public NewPublishService() {
        super(TAG);
    }

    public NewPublishService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // While a run is active, the draft carried by this intent is dropped.
        if (mRunning) {
            return;
        }
        mRunning = true;
        isTencentUpload = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), SdkSwitchUtil.KEY_TEN_VIDEO_OPEN, false);

        // Any timer from an earlier run is cancelled before a fresh one is scheduled, and the byte
        // counters are reset so sizes do not add up across runs.
        if (mSaveTimerTask != null) {
            mSaveTimerTask.cancel();
        }
        if (publishTimer != null) {
            publishTimer.cancel();
        }
        isTimeOut = false;
        finalImageSize = 0;
        finalVideoSize = 0;
        schedule = 0;
        setTimer();
        mDraft = intent.getParcelableExtra(KEY_DATA);
        // An empty id or the literal string "null" marks a post not yet on the server; the draft
        // is bound to a fresh DAO session, tagged with the logged-in uid and written back
        // synchronously.
        if (mDraft.getNewCommunityId().isEmpty() || mDraft.getNewCommunityId().equals("null")) {      //新发布：将草稿关联到当前用户并保存
            DaoMaster master = new DaoMaster(AppSQLiteOpenHelper.getHelper(this).getWritableDatabase());
            DaoSession session = master.newSession();
            mDraft.__setDaoSession(session);
            mDraft.setUserId(Long.parseLong(LoginUtil.getInstance().getUid()));
            mDraft.updateSync();
        }
        EventBus.getDefault().post(new PublishStartEvent());

        String newCommunityPics = mDraft.getNewCommunityPics();
        // Gson turns the draft's picture JSON into the list that later steps mutate in place and
        // re-serialise; progress, success and failure events all read picLists.get(0).
        picLists = new Gson().fromJson(newCommunityPics, new TypeToken<List<PublishPicBean>>() {
        }.getType());

        // Only pictures whose URL does not start with http are local files. Example: local files
        // of 300 and 500 bytes plus one http URL give finalImageSize 800.
        if (!picLists.isEmpty()) {
            List<String> paths = buildPaths(filter(picLists));
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    long reallySize = file.length();
                    finalImageSize += reallySize;
                }
            }
        }

        // The video is counted only for type 3 drafts whose videoPath is not remote, and its size
        // is read from newCommunityVideoUrl; a missing file adds nothing.
        if (mDraft.getNewCommunityType() == 3 && !mDraft.getVideoPath().startsWith("http")) {     //视频大小
            File file = new File(mDraft.getNewCommunityVideoUrl());
            if (file.exists()) {
                long reallySize = file.length();
                finalVideoSize += reallySize;
            }
        }
        finalTotalSize = finalImageSize + finalVideoSize;
        // A one-element array so the anonymous listener can read it; it stays 0, so image progress
        // runs from 0 up to finalImageSize.
        final long[] currentSize = {0};          //当前任务上传进度

        if (!picLists.isEmpty()) {
            List<String> paths = buildPaths(filter(picLists));
            // All local images go up in one pipeline call; an IOException is only logged, which
            // leaves responses null and the pictures on their local paths.
            if (!picLists.isEmpty() && !paths.isEmpty()) {
                MultipleImagePipelineImpl pipeline = null;
                List<Response> responses = null;
                pipeline = new MultipleImagePipelineImpl(API.NEW_PUBLISH_COVER_URL, paths);
                pipeline.setCookie(LoginUtil.getInstance(getApplicationContext()).getCookie());
                pipeline.setProgressListener(new ProgressListener() {
                    @Override
                    public void onProgressUpdate(float percent) {                //图片+视频合起来一起上传的
                        // Example: finalImageSize 800, finalVideoSize 1200 and percent 0.5 give
                        // schedule 400, which is 20 percent of 2000.
                        schedule = (long) (currentSize[0] + finalImageSize * percent);
                        postProgress(schedule, finalTotalSize);
                    }
                });
                try {
                    responses = pipeline.transfer();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handleImageResponse(mDraft, picLists, responses);                         //发布接口请求时候需要用到的数据结构
            } else {
                new MultiImageResponse().setStatus(1);
            }
        }

        // A remote video URL skips the upload; a failed upload cancels the timer, reports failure
        // and ends the run without publishing.
        if (mDraft.getNewCommunityType() == 3) {
            try {
                if (!mDraft.getNewCommunityVideoUrl().startsWith("http")) {
                    transferVideo(mDraft, mDraft.getNewCommunityVideoUrl());
                }
            } catch (IOException e) {
                e.printStackTrace();
                publishTimerCancel();
                handleFailure(mDraft, createFailureResponse("发送失败，请检查网络后重试"));
                return;
            }
        }
        // A picture still pointing at a local file was not replaced by a server path during the
        // image upload, so the post is not sent.
        if (!picLists.isEmpty() && isIncludeLocalPic(picLists)) {
            handleFailure(mDraft, createFailureResponse("发送失败，请检查网络后重试"));
        } else if (isTimeOut) {
            mRunning = false;
            publishTimerCancel();
            NewPublishResponse publishResponse = createFailureResponse("发布失败，已存草稿");
            handleFailure(mDraft, publishResponse);
        } else {
            final NewPublishResponse publishResponse = handlePublish(mDraft);
            // Only errorCode "1" counts as success; a null response or any other code goes to
            // handleFailure.
            if (publishResponse != null && publishResponse.getErrorCode() != null && publishResponse.getErrorCode().equals("1")) {
                publishTimerCancel();
                handleSuccess(mDraft, publishResponse);
            } else {
                publishTimerCancel();
                handleFailure(mDraft, publishResponse);
            }
        }
        mRunning = false;
    }

    /**
     * 处理发送回来的成功信息
     */
    private void handleSuccess(Draft mDraft, final NewPublishResponse publishResponse) {
        mRunning = false;
        DaoMaster master = new DaoMaster(AppSQLiteOpenHelper.getHelper(this).getWritableDatabase());
        DaoSession session = master.newSession();
        mDraft.__setDaoSession(session);
        mDraft.deleteAsync();
        EventBus.getDefault().post(new NewPublishEvent(picLists.get(0).getUrl(), 100,publishResponse.getEchoInfo()));
        ShortVideoPublishReq.clearAll();
        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage("发布成功"));
        if (!mDraft.getNewCommunityId().isEmpty() && !mDraft.getNewCommunityId().equals("null")) {
            EventBus.getDefault().post(new NewPublishSucessEvent(mDraft.getNewCommunityId()));
        }
        Constant.INSTANCE.setMALL_HOME_TAG(false);
    }

    /**
     * The draft travels as a parcelable extra under KEY_DATA, and onHandleIntent reads it back
     * from there.
     */
    public static void start(Context context, Draft draft) {
        Intent intent = new Intent(context, NewPublishService.class);
        intent.putExtra(KEY_DATA, draft);
        context.getApplicationContext().startService(intent);
    }

    /**
     * Keeps the pictures whose URL does not start with http, which are the ones that still need
     * uploading.
     */
    private List<PublishPicBean> filter(List<PublishPicBean> list) {
        List<PublishPicBean> filter = new ArrayList<>();
        for (PublishPicBean pic : list) {
            if (!pic.getUrl().startsWith("http")) {
                filter.add(pic);
            }
        }
        return filter;
    }

    /**
     * Collects the non-null URLs of the given pictures as file paths, in list order.
     */
    private List<String> buildPaths(List<PublishPicBean> list) {
        List<String> paths = new ArrayList<>();
        for (PublishPicBean publishPicBean : list) {
            if (publishPicBean.getUrl() != null) {
                paths.add(publishPicBean.getUrl());
            }
        }
        return paths;
    }

    /**
     * @param schedule 最终的进度值
     * @param total    总比特数
     */
    private void postProgress(final long schedule, final long total) {
        // Example: schedule 400 of total 2000 gives 20.0. The int cast truncates, so 99.9 is
        // posted as 99; values above 99 are held back, leaving 100 to handleSuccess.
        float percent = (float) (1f * schedule / total * 100);
        Log.e("NewPublishService", "上传文件百分比" + percent);
        int progress = (int) (percent);
        if (progress <= 99) {
            EventBus.getDefault().post(new NewPublishEvent(picLists.get(0).getUrl(), progress,null));
        }
    }

    /**
     * Matches each upload response to a picture by comparing the response source with the picture
     * URL, ignoring case. It swaps in the server path and dimensions and stops at the first match.
     * Missing or non-positive dimensions fall back to 400 by 400. The updated list is written back
     * to the draft as JSON. Null or empty responses leave both the draft and the pictures
     * unchanged.
     */
    private void handleImageResponse(Draft draft, List<PublishPicBean> pic, List<Response> responses) {
        if (responses == null || responses.isEmpty()) {
            return;
        }
        for (Response response : responses) {
            //url
            String src = response.getSource();
            String path = response.getPath();
            int width = response.getWidth();
            int height = response.getHeight();
            for (PublishPicBean picBean : pic) {
                String url = picBean.getUrl();
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(src)) {
                    continue;
                }
                if (url.equalsIgnoreCase(src)) {
                    picBean.setUrl(path);
                    if (width <= 0 || height <=0){
                        picBean.setWidth(400);
                        picBean.setHeight(400);
                    }else {
                        picBean.setWidth(width);
                        picBean.setHeight(height);
                    }
                    break;
                }
            }
        }
        String toJson = new Gson().toJson(pic).toString();
        draft.setNewCommunityPics(toJson);
    }

    /**
     * Returns true if any non-null picture still has a URL that does not start with http.
     */
    private boolean isIncludeLocalPic(List<PublishPicBean> picLists) {
        for (PublishPicBean picList : picLists) {
            if (picList != null && !picList.getUrl().startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取消发布计时器
     */
    private void publishTimerCancel() {
        if (publishTimer != null) {
            publishTimer.cancel();
        }
    }

    /**
     * 设置发布计时器
     */
    private void setTimer() {
        publishTimer = new Timer();
        mSaveTimerTask = new PublishSaveTimerTask();
        publishTimer.schedule(mSaveTimerTask, 10 * 60 * 1000);
    }

    /**
     * Builds the publish POST from the draft, adding optional fields only when they are non-empty.
     * It signs the parameters into a token header and runs the request synchronously on the worker
     * thread. A non-success response or an exception becomes a failure response with errorCode
     * "0", and a server error message replaces the default text when one is present.
     */
    private NewPublishResponse handlePublish(Draft draft) {
        NewPublishResponse mPublishResponse;
        mRequest = new PrivacyRequest<NewPublishResponse>(Request.Method.POST, API.NEW_PUBLISH_VIDEO_URL, NewPublishResponse.class, null);
        mRequest.body("type", draft.getNewCommunityType());
        if (!TextUtils.isEmpty(draft.getNewCommunityTitle())) {
            mRequest.body("title", draft.getNewCommunityTitle());
        }
        if (!TextUtils.isEmpty(draft.getNewCommunityContent())) {
            mRequest.body("content", draft.getNewCommunityContent());
        }
        if (!TextUtils.isEmpty(draft.getNewCommunityPoiId())) {
            mRequest.body("poiId", draft.getNewCommunityPoiId());
        }
        if (!TextUtils.isEmpty(draft.getForumName())) {
            // The forum name decides whether fid is sent; the value sent is the forum id.
            mRequest.body("fid", draft.getForumId());
        }
        if (!TextUtils.isEmpty(draft.getNewCommunityPics())) {
            PublishPicList publishPicList = new PublishPicList();
            // Pictures go out as a JSON object with a count and the list, which by now holds the
            // server paths written by handleImageResponse.
            publishPicList.setCount(picLists.size());
            publishPicList.setList(picLists);
            mRequest.body("pics", new Gson().toJson(publishPicList));
        }
        if (draft.getNewCommunityType() == 3) {
            // Edits send the file size stored on the draft; new posts send finalVideoSize, which
            // is 0 when the video was already remote or its file was missing.
            if (!mDraft.getNewCommunityId().isEmpty() && !mDraft.getNewCommunityId().equals("null")) {   //编辑视频发布
                mRequest.body("videoUrl", draft.getNewCommunityVideoUrl());
                mRequest.body("videoId", draft.getNewCommunityVideoId());
                mRequest.body("videoFileSize", draft.getFileSize());
                mRequest.body("videoDuration", draft.getNewCommunityVideoDuration());
            } else {
                mRequest.body("videoUrl", draft.getNewCommunityVideoUrl());
                mRequest.body("videoId", draft.getNewCommunityVideoId());
                mRequest.body("videoFileSize", finalVideoSize);
                mRequest.body("videoDuration", draft.getNewCommunityVideoDuration());
            }
        }
        if (!TextUtils.isEmpty(draft.getNewCommunityTopicIdList())) {
            mRequest.body("topicIdList", draft.getNewCommunityTopicIdList());
        } else {
            // topicIdList is always sent, as an empty string when the draft has none.
            mRequest.body("topicIdList", "");
        }
        if (!TextUtils.isEmpty(draft.getNewCommunityFriendList())) {
            mRequest.body("friendIdList", draft.getNewCommunityFriendList());
        }
        if (!TextUtils.isEmpty(draft.getNewCommunityActivityId())) {
            mRequest.body("activityId", draft.getNewCommunityActivityId());
        }
        mRequest.body("uname", LoginUtil.getInstance().getUname());
        mRequest.body("sourceIsMall", Constant.INSTANCE.getMALL_HOME_TAG() ? 1 : 0);
        //是否是编辑的时候发表
        if (mDraft.getNewCommunityId().equals("null")) {   //新发表
            mRequest.body("is_update", 1);
        } else if (mDraft.getNewCommunityId() != null && !mDraft.getNewCommunityId().isEmpty()) {   //编辑之后发表
            mRequest.body("is_update", 2);
            mRequest.body("tid", mDraft.getNewCommunityId());
            mRequest.body("updateline", System.currentTimeMillis());
        } else {
            mRequest.body("is_update", 1);
        }

        mRequest.converter(new UnzipConverter<>());
        mRequest.needCookie();
        mRequest.setShouldCache(false);
        try {
            // The signature covers the parameters added above, so every body field must be set
            // before this line.
            mRequest.header("token", PrivacyUtil.sign(mRequest.getParams()));
            com.calradex.volley.Response<NewPublishResponse> response = RequestManager.syncRequest(PUBLISH_TIMEOUT, mRequest);
            if (response.isSuccess()) {
                mPublishResponse = response.result;
            } else {
                mRunning = false;
                String msg = "发送失败，请检查网络后重试";
                if (response.result != null && !TextUtils.isEmpty(response.result.getErrorMsg())){
                    msg = response.result.getErrorMsg();
                }
                mPublishResponse = createFailureResponse(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPublishResponse = createFailureResponse( "发送失败，请检查网络后重试");
        }
        return mPublishResponse;
    }

    /**
     * errorCode "0" keeps these responses apart from the "1" that onHandleIntent treats as
     * success.
     */
    private NewPublishResponse createFailureResponse( String msg) {
        return new NewPublishResponse("0", msg, 0, null);
    }


    /**
     * Toasts the error message on the main thread, posts a -1 progress event for the first picture
     * and clears the running and mall flags. The draft stays in the database, since only
     * handleSuccess deletes it. This method also runs on the Timer thread when the timeout fires.
     */
    private void handleFailure(Draft draft, final NewPublishResponse publishResponse) {
        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage(publishResponse.getErrorMsg()));
        EventBus.getDefault().post(new NewPublishEvent(picLists.get(0).getUrl(), -1,null));
        mRunning = false;
        Constant.INSTANCE.setMALL_HOME_TAG(false);
    }

    /**
     * Uploads the local video and writes the server's key and id back into the draft. The first
     * picture's width and height are used only by the default pipeline's token request. Any
     * failure reaches onHandleIntent as an IOException.
     */
    private void transferVideo(Draft draft, String path) throws IOException {
        Map<String, Long> listMap = new HashMap<>();

        List<String> paths = new ArrayList<>();
        if (!path.startsWith("https://")) {
            File file = new File(path);
            if (file.exists()) {
                listMap.put(path, file.length());
            }
            paths.add(path);
        }
        int width = picLists.get(0).getWidth();
        int height = picLists.get(0).getHeight();
        final String newCommunityVideoUrl = mDraft.getNewCommunityVideoUrl();
        final String videoUrlForTrack = mDraft.getNewCommunityVideoUrl();

        File transferForVideoPath = new File(newCommunityVideoUrl);
        Pipeline<VideoResponse> pipeline;
        if (isTencentUpload) {  //腾讯云上传
            // The alternate pipeline uploads the file with its own converter and needs no token.
            pipeline = new TencentVideoPipelineImpl(getApplicationContext(), transferForVideoPath, 3);
            ((TencentVideoPipelineImpl) pipeline).setConverter(new TencentVideoPipelineImpl.VideoConverterImpl());
        }else {         //默认通道上传，需先获取上传token
            // The default pipeline needs a token fetched for the file name and dimensions before
            // the upload can start.
            String name = Pipeline.name(transferForVideoPath);
            final String token = token(name, width, height);
            pipeline = new VideoPipelineImpl<>(transferForVideoPath, name, token);
            ((VideoPipelineImpl) pipeline).setConverter(new VideoConverterImpl());
        }

        pipeline.setProgressListener(value -> {
            Log.e("videoprogeress", "" + value);
            // Video progress is offset by the image bytes. Example: finalImageSize 800,
            // finalVideoSize 1200 and value 0.5 give schedule 1400, which is 70 percent of 2000.
            schedule = finalImageSize + (long) (finalVideoSize * value);
            postProgress(schedule, finalTotalSize);
        });
        VideoResponse response = null;
        try {
            // Start and failure are tracked against the draft's original local video path.
            TrackUtilKt.trackUploadVideoEvent("start", videoUrlForTrack);
            response = pipeline.transfer();
        } catch (IOException e) {
            TrackUtilKt.trackUploadVideoEvent("failure", videoUrlForTrack);
            e.printStackTrace();
            // Any IOException is rethrown with the localized network-error text, which
            // onHandleIntent catches.
            throw new IOException(XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error));
        }
        // A missing response or an empty id counts as failure even when transfer returned
        // normally.
        if (response == null || TextUtils.isEmpty(response.getId())) {
            throw new IOException("视频上传失败");
        }
        // The alternate pipeline's key is stored as the video URL unchanged; the default
        // pipeline's key is prefixed with a fixed base URL, and its hash is kept too.
        if (isTencentUpload){
            draft.setNewCommunityVideoUrl(response.getKey());
            draft.setNewCommunityVideoId(response.getId());
        }else {
            draft.setNewCommunityVideoUrl("https://video.cdn.example/" + response.getKey());
            draft.setNewCommunityHash(response.getHash());
            draft.setNewCommunityVideoId(response.getId());
        }
    }

    /**
     * Fetches an upload token with a GET whose URL is API.SHORT_VIDEO_TOKEN2 formatted with the
     * name, width and height. A Volley error, a null response or a null result each become an
     * IOException with the network-error text.
     */
    private String token(String name, int width, int height) throws IOException {
        // 0 = GET
        PrivacyRequest<Token> request = new PrivacyRequest<Token>(Request.Method.GET,
                String.format(Locale.getDefault(), API.SHORT_VIDEO_TOKEN2,
                        name, width, height), Token.class, null);
        request.needCookie();
        request.setShouldCache(false);
        request.converter(new UnzipConverter<>());
        com.calradex.volley.Response<Token> response = null;
        try {
            response = RequestManager.syncRequest(request);
        } catch (VolleyError volleyError) {
            volleyError.printStackTrace();
            throw new IOException(XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error));
        }
        if (response == null || response.result == null) {
            throw new IOException(XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error));
        }
        return response.result.token;
    }

    /**
     * Runs once, ten minutes after setTimer, on the Timer thread: it marks the run as timed out
     * and reports failure while the worker thread may still be uploading.
     */
    private class PublishSaveTimerTask extends TimerTask {
        @Override
        public void run() {
            isTimeOut = true;
            handleFailure(mDraft, createFailureResponse("发送失败，请检查网络后重试"));
        }
    }

    /**
     * Gson target for the token response; only the token field is read.
     */
    private class Token {
        @SerializedName("token")
        String token;
    }

    /**
     * Parses the default pipeline's response body straight into VideoResponse with Gson.
     */
    private static class VideoConverterImpl implements Converter<VideoResponse> {
        @Override
        public VideoResponse convert(String body) {
            return new Gson().fromJson(body, VideoResponse.class);
        }
    }
}
