/*
 * Publishes a saved short-video draft in the background. onHandleIntent reads the draft from the
 * intent and marks it as publishing in the database, then adds up the sizes of the local image and
 * video files. It uploads local images through a multi-image pipeline and local videos through one
 * of two video pipelines, and then posts the draft's fields to the publish endpoint. Upload
 * callbacks feed postProgress, which turns bytes sent into a 0 to 80 value for the shared progress
 * view; 0, -1 and -2 mark start, success and failure. Results go through handleSuccess or
 * handleFailure, which update or delete the stored draft, show a notification and post a
 * PublishEvent. A ten-minute Timer runs alongside and reports a timeout failure if it is not
 * cancelled first.
 */
package com.dorrorel.activity.ui.shortvideo.publish.service;

import android.app.Activity;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.util.PrivacyUtil;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.PublishService;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.discovery.PostDetailActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.navigation.util.SdkSwitchUtil;
import com.dorrorel.activity.ui.shortvideo.publish.entity.ShortVideoPublishReq;
import com.dorrorel.activity.ui.shortvideo.selectlabel.ShortVideoSelectLabelFragment;
import com.dorrorel.activity.ui.shortvideo.utils.SVFileUtils;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.media.Converter;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.impl.MultipleImagePipelineImpl;
import com.dorrorel.activity.util.media.impl.TencentVideoPipelineImpl;
import com.dorrorel.activity.util.media.impl.VideoPipelineImpl;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.activity.view.VideoPublishProgressViewKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.AbsActivity;
import com.dorrorel.core.PublishResponse;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.lifecycle.ActivityLifecycleCallbacksImplKt;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.core.utils.runnable.UIRunnableUtil;
import com.dorrorel.data.entity.MultiImageResponse;
import com.dorrorel.data.entity.VideoResponse;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * IntentService runs onHandleIntent on its own worker thread, one intent at a time, so the
 * blocking uploads and the synchronous publish request below stay off the main thread.
 */
public class ShortVideoPublishService extends IntentService {

    private static final String KEY_DATA = "data";
    /**
     * Timeout in milliseconds for the final publish request only; the token request and the
     * uploads are sent without it.
     */
    private static final int PUBLISH_TIMEOUT = 31000;
    private static final String TAG = "ShortVideoPublishService";
    /**
     * Static, so every instance shares it. It is set at the start of onHandleIntent and cleared at
     * the normal end, in the timeout branch and inside handleFailure. While it is true, any new
     * intent is dropped rather than queued.
     */
    public static boolean mRunning = false;
    /**
     * Set when the user taps the add button in the hint dialog, so the dismiss listener does not
     * clear the shared request state that the label screen opened by that button goes on to use.
     */
    private boolean isClick;
    private DaoSession mDaoSession;
    private NotificationManager mNotificationManager;
    private Draft mDraft;
    /**
     * Taken from the current time at the start of each run and used for both the success and the
     * failure notification, so a later notify with the same id replaces the earlier one for that
     * publish.
     */
    private int mNotificationId;
    /**
     * Byte totals computed from local files in onHandleIntent; postProgress divides by
     * finalTotalSize to get the upload fraction.
     */
    private long finalTotalSize = 0L;
    private long finalImageSize = 0L;
    private long finalVideoSize = 0L;
    /**
     * Latest uploaded byte estimate, written by the progress listeners of both the image and the
     * video pipelines.
     */
    private long schedule = 0L;
    private PrivacyRequest<PublishResponse> mRequest;
    private Timer publishTimer;
    private PublishSaveTimerTask mSaveTimerTask;
    /**
     * Set to true by PublishSaveTimerTask on the Timer thread and read by onHandleIntent just
     * before the publish request is sent.
     */
    public boolean isTimeOut = false;
    /**
     * Read from preferences on every run; it picks the video pipeline in transferVideo and decides
     * how the returned key is stored on the paragraph.
     */
    private boolean isTencentUpload = false;

    public ShortVideoPublishService() {
        super("ShortVideoPublishService");
    }

    public ShortVideoPublishService(String name) {
        super(name);
    }

    /**
     * The draft travels as the Parcelable extra that onHandleIntent reads back under KEY_DATA; the
     * service is started through the application context.
     */
    public static void start(Context context, Draft draft) {
        Intent intent = new Intent(context, ShortVideoPublishService.class);
        intent.putExtra(KEY_DATA, draft);
        context.getApplicationContext().startService(intent);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // A second publish that arrives while one is running returns here without touching its
        // draft, so that draft keeps whatever state it already had.
        if (mRunning) {
            return;
        }
        mRunning = true;
        isTencentUpload = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), SdkSwitchUtil.KEY_TEN_VIDEO_OPEN, false);
        VideoPublishProgressViewKt.setTimeOut(false);
        isTimeOut = false;
        // Cancels a task and timer left over from an earlier run before setTimer makes new ones,
        // so an old ten-minute task cannot report a timeout against this publish.
        if (null != mSaveTimerTask) {
            mSaveTimerTask.cancel();
        }
        if (null != publishTimer) {
            publishTimer.cancel();
        }

        VideoPublishProgressViewKt.setCover(ShortVideoPublishReq.INSTANCE.getCoverImg());

        // 更新进度
        VideoPublishProgressViewKt.updatePublishProgress(0, ActivityLifecycleCallbacksImplKt.getRefs());

        setTimer();

        mNotificationId = (int) System.currentTimeMillis();
        // The session is built once per service instance from the shared SQLite helper. The draft
        // restored from the Parcelable has no session attached, and it needs one before update,
        // updateSync or delete can run on it.
        if (mDaoSession == null) {
            AppSQLiteOpenHelper helper = AppSQLiteOpenHelper.getHelper(getApplicationContext());
            SQLiteDatabase database = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(database);
            mDaoSession = daoMaster.newSession();
        }
        mDraft = intent.getParcelableExtra(KEY_DATA);
        mDraft.__setDaoSession(mDaoSession);
        // updateSync first writes the values that came in the Parcelable; state 1 then marks the
        // draft as being published, and handleFailure later changes it to -1.
        mDraft.updateSync();
        mDraft.setState(1);
        mDraft.update();

        // 资源路径
        List<Paragraph> imageParagraphs = new ArrayList<>();
        List<Paragraph> videoParagraphs = new ArrayList<>();
        List<Paragraph> paragraphs = mDraft.getParagraphs();

        // 资源分类
        for (Paragraph paragraph : paragraphs) {
            // Images and covers are uploaded together; paragraphs that are neither image, cover
            // nor video are not uploaded.
            if (paragraph.isImage() || paragraph.isCover()) {
                imageParagraphs.add(paragraph);
            } else if (paragraph.isVideo()) {
                videoParagraphs.add(paragraph);
            }
        }
        //每次进来都必须要清零过一下
        finalTotalSize = 0L;
        finalImageSize = 0L;
        finalVideoSize = 0L;
        // 文件大小
        if (!imageParagraphs.isEmpty()) {//图片大小

            // Only image or cover paths that do not start with "http" are counted, and files that
            // do not exist add nothing. Example: two local images of 1 MB and 2 MB plus a remote
            // cover give finalImageSize = 3 MB.
            List<String> paths = buildPaths(filter(imageParagraphs));
            for (String path : paths) {
                File file = new File(path);
                if (file.exists()) {
                    long length = file.length();
                    finalImageSize += length;
                }
            }
        }
        if (!videoParagraphs.isEmpty()) {//视频大小
            // Adds the byte length of every existing video file named by a video paragraph,
            // whatever its path prefix.
            for (Paragraph paragraph : videoParagraphs) {
                if (paragraph.isVideo() && !TextUtil.isEmpty(paragraph.getVideo())) {
                    String video = paragraph.getVideo();
                    File file = new File(video);
                    if (file.exists()) {
                        long length = file.length();
                        finalVideoSize += length;
                    }
                }
            }
        }
        finalTotalSize = finalImageSize + finalVideoSize;
        // A one-element array so the anonymous listener below can read it; nothing in this method
        // changes it, so image progress equals finalImageSize times the fraction the pipeline
        // reports.
        final long[] currentSize = {0};

        // 传图片资源
        if (!imageParagraphs.isEmpty()) {//图片上传就要先判断一下
            List<String> paths = buildPaths(filter(imageParagraphs));
            List<Response> responses = null;
            if (!imageParagraphs.isEmpty() && !paths.isEmpty()) {
                MultipleImagePipelineImpl multipleImagePipeline
                        = new MultipleImagePipelineImpl(API.UPLOAD_SHORT_VIDEO_IMAGES_URL, paths);
                multipleImagePipeline.setCookie(LoginUtil.getInstance(getApplicationContext()).getCookie());
                multipleImagePipeline.setProgressListener(new ProgressListener() {
                    @Override
                    public void onProgressUpdate(float schedule) {
                        // Example: finalImageSize 3 MB, finalTotalSize 13 MB and a reported
                        // fraction of 0.5 give 1.5 MB, which postProgress turns into 1.5 / 13 * 80
                        // ≈ 9.2.
                        ShortVideoPublishService.this.schedule = (long) (currentSize[0] + finalImageSize * schedule);
                        postProgress(ShortVideoPublishService.this.schedule, finalTotalSize);
                    }
                });
                try {
                    // Draft types 2 and 4 are tracked as "reply_post"; every other type is tracked
                    // as "publish_post".
                    NavigationActivity.setUploadImageTackerType(mDraft.getType() == 2 || mDraft.getType() == 4 ? "reply_post" : "publish_post");
                    // If the transfer throws, responses stays null. handleImageResponse then only
                    // syncs the draft, the local paths stay in place, and the check after the
                    // video upload turns the run into a failure.
                    responses = multipleImagePipeline.transfer();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handleImageResponse(mDraft, imageParagraphs, responses);
            } else {
                new MultiImageResponse().setStatus(1);
            }
        }
        // 上传视频

        if (!videoParagraphs.isEmpty()) {
            try {
                // Any IOException here, from an upload or from the token request, ends the run.
                // The timer is cancelled, the progress view shows failure, and handleFailure
                // stores state -1 and clears mRunning before the early return.
                transferVideo(mDraft, videoParagraphs);
            } catch (IOException e) {
                e.printStackTrace();
                publishTimerCancel();
                VideoPublishProgressViewKt.updatePublishProgress(-2, ActivityLifecycleCallbacksImplKt.getRefs());
                handleFailure(mDraft, createFailureResponse(e.getMessage()));
                return;
            }
        }
        // 仍有本地图片未上传成功，按发布失败处理
        if (!imageParagraphs.isEmpty() && isIncludeLocalPic(paragraphs)) {
            publishTimerCancel();
            VideoPublishProgressViewKt.updatePublishProgress(-2, ActivityLifecycleCallbacksImplKt.getRefs());
            handleFailure(mDraft, createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error)));
        } else {
            // If the ten-minute task fired during the uploads, the publish request is skipped and
            // the run ends as a failure.
            if (isTimeOut) {
                mRunning = false;
                publishTimerCancel();
                handleFailure(mDraft, createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error)));
                VideoPublishProgressViewKt.updatePublishProgress(-2, ActivityLifecycleCallbacksImplKt.getRefs());
                return;
            }
            // 提交信息
            PublishResponse response = handlePublish(mDraft);
            // handlePublish turns a missing vid or any exception into a response built by
            // createFailureResponse with status 0, so this check decides success from what the
            // server sent back.
            if (response != null && response.isSuccess()) {
                publishTimerCancel();
                // 发布成功
                handleSuccess(mDraft, response);
            } else {
                publishTimerCancel();
                // 发布失败
                VideoPublishProgressViewKt.updatePublishProgress(-2, ActivityLifecycleCallbacksImplKt.getRefs());
                handleFailure(mDraft, response);
            }
        }
        // Clears the flag on the normal path; the failure paths above clear it through
        // handleFailure as well.
        mRunning = false;
    }

    /**
     * Cancels the Timer only; the task field stays set until the next run cancels it at the start
     * of onHandleIntent.
     */
    private void publishTimerCancel() {
        if (null != publishTimer) {
            publishTimer.cancel();
        }
    }

    /**
     * A new Timer is made for each run because a cancelled Timer cannot schedule tasks again. The
     * task fires once, after 10 * 60 * 1000 = 600000 ms.
     */
    private void setTimer() {
        publishTimer = new Timer();
        mSaveTimerTask = new PublishSaveTimerTask();
        publishTimer.schedule(mSaveTimerTask, 10 * 60 * 1000);
    }

    /**
     * Runs on the Timer's own thread. It raises the shared timeout flag, fails the draft and tells
     * the progress view that the publish timed out.
     */
    private class PublishSaveTimerTask extends TimerTask {

        @Override
        public void run() {
            isTimeOut = true;
            handleFailure(mDraft, createFailureResponse(ShortVideoPublishService.this.getApplicationContext().getString(R.string.text_publish_net_error)));
            VideoPublishProgressViewKt.updatePublishProgress(-2, ActivityLifecycleCallbacksImplKt.getRefs());
            VideoPublishProgressViewKt.setTimeOut(isTimeOut);
        }
    }

    /**
     * Builds the publish POST from the draft, sends it synchronously and turns every outcome into
     * a PublishResponse. The server result is used only when it has a nonzero vid; otherwise a
     * failure response carries the server's error message, or the generic network error text when
     * that message is empty.
     */
    private PublishResponse handlePublish(Draft draft) {
        String publishVideoUrl = API.PUBLISH_VIDEO_URL;

        // Unless the show_huati preference equals 1, the topic is cleared on the draft itself, so
        // an empty topic id and name are sent.
        if (SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "show_huati", 0) != 1) {
            draft.setTopicId(null);
            draft.setTopicName("");
        }
        mRequest = new PrivacyRequest<>(Request.Method.POST, publishVideoUrl, PublishResponse.class, null);
        mRequest
                .body("description", draft.getContent())
                .body("longitude", draft.getLongitude())
                .body("latitude", draft.getLatitude())
                .body("location", draft.getLocation())
                .body("fvid", draft.getFvid())
                .body("bid", draft.getBrandId())
                .body("serid", draft.getSeriesId())
                .body("mid", draft.getMid())
                .body("topicId", draft.getTopicId())
                .body("topicName", draft.getTopicName())
                .body("fid", draft.getForumId())
                .body("labelId", draft.getLabelId())
                .body("url", draft.getVideoPath())
                .body("carType", draft.getCarType())
                .body("carSource", draft.getCarSourceID())
                .body("provinceId", draft.getProvinceId())
                .body("cityId", draft.getCityId())
                .body("deviceType", 1)
                .header("Cookie", LoginUtil.getInstance(getApplicationContext()).getCookie());

        String validate = draft.getVerifyCode();
        // The validate field is added only when the draft carries a non-empty verify code.
        if (!TextExtensionKt.isEmpty(draft.getVerifyCode())) {
            mRequest.body("validate", validate);
        }

        if (draft.getParagraphs() != null) {
            Paragraph videoParagraph = draft.getVideoParagraph();
            // fileSize is the size transferVideo stored, cut to an int; this url is the server
            // address transferVideo wrote into the video paragraph.
            mRequest.body("fileSize", videoParagraph.getVideoSize().intValue())
                    .body("qiniuId", videoParagraph.getVideoId())
                    .body("duration", videoParagraph.getDuration())
                    .body("url", videoParagraph.getVideo());
        }

        if (draft.getParagraphs() != null) {
            Paragraph coverParagraph = draft.getCoverParagraph();
            // By this point handleImageResponse has replaced the cover's local display path with
            // the path returned by the server.
            mRequest.body("coverImg", coverParagraph.getDisplayPath())
                    .body("coverWidth", coverParagraph.getWidth())
                    .body("coverHeight", coverParagraph.getHeight());
        }
        if (draft.getParagraphs() != null) {
            Paragraph imageGif = draft.getImageParagraph();
            mRequest.body("coverGif", imageGif.getDisplayPath());
        }

        // 发布
        mRequest.converter(new UnzipConverter<PublishResponse>());
        mRequest.needCookie();
        mRequest.setShouldCache(false);

        PublishResponse response;
        try {
            // Signs the parameters gathered so far into the token header, so every body field must
            // be added before this line. The signed request then blocks for up to PUBLISH_TIMEOUT
            // ms.
            mRequest.header("token", PrivacyUtil.sign(mRequest.getParams()));
            com.calradex.volley.Response<PublishResponse> vResponse = RequestManager.syncRequest(PUBLISH_TIMEOUT, mRequest);
            // A successful HTTP result still counts as failure unless it has a parsed body with a
            // nonzero vid.
            if (vResponse.isSuccess()
                    && vResponse.result != null &&
                    vResponse.result.getVid() != 0) {
                response = vResponse.result;
            } else {
                // 失败
                String message = getApplicationContext().getString(R.string.text_publish_net_error);
                response = createFailureResponse(vResponse.result != null
                        && !TextUtils.isEmpty(vResponse.result.getErrorMsg()) ?
                        vResponse.result.getErrorMsg() : message);
            }
        } catch (Exception e) {
            // Any exception during signing or sending is reported with the generic network error
            // text instead of being thrown on.
            e.printStackTrace();
            String message = getApplicationContext().getString(R.string.text_publish_net_error);
            response = createFailureResponse(message);
        }
        return response;
    }


    /**
     * Records tracking events, clears the recording folder and sets progress to -1 (finished). It
     * then removes the draft and its paragraphs from the database and shows a notification.
     * Finally it either posts a reward event on the PublishService bus or shows the toast-style
     * description.
     */
    private void handleSuccess(Draft draft, PublishResponse response) {
        TrackCommonUtilsKt.trackPublishEvent("短视频", draft.getTitle(), String.valueOf(response.getId()),
                AssembleMapUtil.Companion.get().init()
                        .add("forumName", mDraft.getForumName())
                        .add("forumId", mDraft.getForumId())
                        .add("topicName", mDraft.getTopicName())
                        .add("topicId", mDraft.getTopicId())
                        .add("seriesName", mDraft.getSeriesName())
                        .add("seriesId", mDraft.getSeriesId())
                        .add("brandId", mDraft.getBrandId())
                        .add("brandName", mDraft.getBrandName())
                        .build());
        TrackCommonUtilsKt.trackEvent("short_video_publish_success", String.valueOf(response.getVid()));

        SVFileUtils.Companion.getINSTANCE().clearFolder(SVFileUtils.Companion.getINSTANCE().getRecordFolder());
        VideoPublishProgressViewKt.updatePublishProgress(-1, ActivityLifecycleCallbacksImplKt.getRefs());

        // When the shared request has no fvid yet, the new vid becomes its fvid. The dialog
        // offering to add sub-videos appears only for user type 2 with a nonzero car id, and only
        // when this publish was not itself marked as newly added.
        if (ShortVideoPublishReq.INSTANCE.getFvid() == 0) {
            ShortVideoPublishReq.INSTANCE.setFvid(response.getVid());
            if (ShortVideoPublishReq.INSTANCE.getUserType() == 2
                    && ShortVideoPublishReq.INSTANCE.getCarId() != 0
                    && !ShortVideoPublishReq.INSTANCE.isNewlyAdd()) {
                showHintDialog();
            }
        }
        // handleSuccess is called with mDraft, so draft and mDraft are the same object, and its
        // paragraphs are still read below to find the event's video path.
        draft.delete();
        mDaoSession.getParagraphDao().deleteInTx(draft.getParagraphs());
        long id = response.getId();
        success(id, response.getMessage());
        // A positive award sends the reward event with its details; with no award, only the toast
        // description is shown.
        if (response.getAward() > 0) {
            PublishService.PublishEvent event = new PublishService.PublishEvent(id, response.isMissionCompleted(), response.getAward(), response.getDescription(), PublishService.PublishEvent.TYPE_SHORT_VIDEO);
            event.isSuccess = true;
            event.pid = response.getPid();
            event.message = response.getMessage();
            if (mDraft != null && mDraft.isVideoExists()) {
                List<Paragraph> paragraphList = mDraft.getParagraphs();
                // An empty paragraph list returns here, before the event is posted.
                if (paragraphList == null || paragraphList.isEmpty()){
                    return;
                }
                for (Paragraph p : paragraphList) {
                    if (p.isVideo()) {
                        event.videoPath = p.getDisplayPath();
                        break;
                    }
                }
            }
            PublishService.getBus().post(event);
        } else {
            showPostDesc(getApplicationContext(), response.getToastDesc());
        }
    }

    /**
     * Called from the worker thread, so the view work is posted to the main looper. An empty
     * description shows nothing; otherwise a short centered toast uses the custom layout with a
     * black background rounded at 4 dp.
     */
    public void showPostDesc(final Context context, final String postDesc) {
        if (!TextUtils.isEmpty(postDesc)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_post_finish, null);
                    TextView tvDesc = inflate.findViewById(R.id.desc);
                    LinearLayout ll_bg = (LinearLayout) inflate.findViewById(R.id.ll_bg);
                    Drawable drawable = ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.black), true, 0);
                    ll_bg.setBackground(drawable);
                    tvDesc.setText(postDesc);

                    Toast toast = new Toast(context);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(inflate);
                    toast.show();
                }
            });
        }
    }


    /**
     * Walks the tracked activities from newest to oldest and uses the first AbsActivity that is
     * not finishing. The dialog is posted on that activity's UI thread, and the loop stops after
     * one activity. A cleared reference yields null, which fails instanceof and is skipped.
     */
    private void showHintDialog() {
        ArrayList<WeakReference<Activity>> refs = ActivityLifecycleCallbacksImplKt.getRefs();
        for (int i = refs.size() - 1; i >= 0; i--) {
            if (refs.get(i).get() instanceof AbsActivity) {
                AbsActivity absActivity = ((AbsActivity) refs.get(i).get());
                if (absActivity.isFinishing()) {
                    continue;
                }
                UIRunnableUtil.post(absActivity, new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(absActivity);
                        builder.setMessage("绑定子视频可以增加视频曝光，是否继续为该视频新增录制子视频？")
                                .setPositiveButton("新增", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // The button's click runs before the dialog is dismissed,
                                        // so this flag is already set when the dismiss listener
                                        // checks it and the request state is kept.
                                        isClick = true;
                                        ShortVideoPublishReq.INSTANCE.clearOtherInfo();
                                        ShortVideoPublishReq.INSTANCE.setNewlyAdd(true);
                                        ShortVideoSelectLabelFragment.open(absActivity);
                                    }
                                })
                                .setNegativeButton("暂不新增", (dialog, which) -> ShortVideoPublishReq.INSTANCE.clearAll())
                                .setCancelable(false)
                                .setOnDismissListener(dialog -> {
                                    if (!isClick) {
                                        ShortVideoPublishReq.INSTANCE.clearAll();
                                    }
                                });
                        builder.create();
                        builder.show();
                    }
                });
                break;
            }
        }
    }


    /**
     * 成功通知
     */
    private void success(long id, String message) {
        createNotificationManager();

        // Tapping the success notification opens PostDetailActivity with the post id under "id".
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent that already
        // exists has its extras replaced.
        Intent intent = new Intent(getApplicationContext(), PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

        builder.setContentTitle(mDraft.getTitle());
        builder.setSmallIcon(R.drawable.jpush_notification_icon);
        builder.setContentIntent(pendingIntent);
        builder.setContentText(message);
        builder.setAutoCancel(true);

        mNotificationManager.notify(mNotificationId, builder.build());
    }

    /**
     * Produces the failure shape used across this class: status 0 with the given message, and
     * every other field left at its default.
     */
    private PublishResponse createFailureResponse(String message) {
        PublishResponse response = new PublishResponse();
        response.setStatus(0);
        response.setMessage(message);
        return response;
    }

    /**
     * 发布失败
     */
    private void handleFailure(Draft draft, PublishResponse response) {
        // Stores state -1 so the draft is kept as failed, then shows a notification and posts a
        // failure event with the message. It also clears mRunning, which is why the early returns
        // in onHandleIntent can rely on it.
        draft.setState(-1);
        draft.update();
        failure(response.getMessage());
        PublishService.PublishEvent event = new PublishService.PublishEvent();
        event.isSuccess = false;
        event.publishType = PublishService.PublishEvent.TYPE_SHORT_VIDEO;
        event.message = response.getMessage();
        event.id = response.getId();
        PublishService.getBus().post(event);
        mRunning = false;
    }

    /**
     * Returns true as soon as one image or cover path does not start with "http"; null paragraphs
     * are skipped.
     */
    private boolean isIncludeLocalPic(List<Paragraph> paragraphs) {
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && (paragraph.isImage() || paragraph.isCover())) {
                if (!paragraph.getDisplayPath().startsWith("http")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void failure(String message) {
        createNotificationManager();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());

        builder.setContentTitle(mDraft.getTitle());
        builder.setSmallIcon(R.drawable.jpush_notification_icon);
        builder.setContentIntent(createPendingIntent());
        builder.setContentText(message);
        builder.setAutoCancel(true);

        mNotificationManager.notify(mNotificationId, builder.build());
    }

    /**
     * An empty Intent, so the failure notification carries a content intent that names no
     * particular screen.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent();
        return PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The manager is fetched once and reused for every later notification from this instance.
     */
    private void createNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        }
    }


    /**
     * Uploads the local videos one after another and rewrites each paragraph with the server
     * address, id and size. The first failure throws IOException and leaves the later paragraphs
     * unchanged. The draft is synced only after every upload has succeeded.
     */
    private void transferVideo(Draft draft, List<Paragraph> videoParagraphs) throws IOException {
        Pipeline<VideoResponse> videoPipeline;
        final long[] currentSize = {0};
        Map<String, Long> fileSizes = new HashMap<>();
        List<Paragraph> uploadParagraphs = new ArrayList<>();
        for (Paragraph videoParagraph : videoParagraphs) {
            if (videoParagraph.isVideo() && !TextUtil.isEmpty(videoParagraph.getVideo())) {
                String video = videoParagraph.getVideo();
                if (!video.startsWith("https://")) {
                    File file = new File(video);
                    if (file.exists()) {
                        long length = file.length();
                        fileSizes.put(video, length);
                    }
                    uploadParagraphs.add(videoParagraph);
                }
            }
        }

        for (Paragraph videoParagraph : uploadParagraphs) {
            String videoPath = videoParagraph.getVideo();
            Integer videoWidth = videoParagraph.getWidth();
            Integer videoHeight = videoParagraph.getHeight();
            final String recordVideoPath = videoParagraph.getVideo();//  URL ,上传记录视频进度
            File videoFile = new File(videoPath);
            //传那个视频返回给服务器的Key就应该是那个实体化
            if (isTencentUpload) {
                videoPipeline = new TencentVideoPipelineImpl<>(getApplicationContext(), videoFile, 1);
                videoPipeline.setConverter(new TencentVideoPipelineImpl.VideoConverterImpl());
            } else {
                String fileType = Pipeline.name(videoFile);
                String saveKey = token(fileType, videoWidth, videoHeight);
                videoPipeline = new VideoPipelineImpl<>(videoFile, fileType, saveKey);
                videoPipeline.setConverter(new VideoConverterImpl());

            }
            videoPipeline.setProgressListener(new ProgressListener() {
                @Override
                public void onProgressUpdate(float schedule) {
                    // Each video counts for half its size in progress. Example: an 8 MB video,
                    // finalTotalSize 13 MB and a fraction of 0.5 give 0 + 8 * 0.5 * 0.5 = 2 MB,
                    // shown as 2 / 13 * 80 ≈ 12.3.
                    ShortVideoPublishService.this.schedule = (long) (currentSize[0] + fileSizes.get(recordVideoPath) * 0.5F * schedule);
                    postProgress(ShortVideoPublishService.this.schedule, finalTotalSize);
                }
            });

            VideoResponse response;
            try {
                TrackUtilKt.trackUploadVideoEvent("start", recordVideoPath);
                response = videoPipeline.transfer();
                // Moves the base forward by half the finished file's size, so the next video's
                // progress starts after it.
                currentSize[0] = (long) (currentSize[0] + fileSizes.get(recordVideoPath) * 0.5F);
            } catch (IOException e) {
                TrackUtilKt.trackUploadVideoEvent("failure", recordVideoPath);
                VideoPublishProgressViewKt.updatePublishProgress(-2, ActivityLifecycleCallbacksImplKt.getRefs());
                e.printStackTrace();
                // Re-thrown with the generic network error text, and the failure progress is set
                // before onHandleIntent handles the exception.
                throw new IOException(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }
            // A response with no id is treated as a failed upload, even if the transfer itself did
            // not throw.
            if (response == null || TextUtils.isEmpty(response.getId())) {
                throw new IOException("视频上传失败");
            }
            // 上传成功,上传成功后将地址由本地地址切换为服务器地址
            TrackUtilKt.trackUploadVideoEvent("success", recordVideoPath);
            // With the switch on, the returned key is stored as it is. With it off, the key is
            // placed after a fixed base URL and the hash is stored as well.
            if (isTencentUpload) {
                videoParagraph.setVideo(response.getKey());
                videoParagraph.setVideoId(response.getId());
            } else {
                String post = "https://mv.media.example/";
                videoParagraph.setVideo(post + response.getKey());
                videoParagraph.setHash(response.getHash());
                videoParagraph.setVideoId(response.getId());
            }
            // Stores the total of all video files found in onHandleIntent; with a single video
            // this is that file's byte length, which handlePublish sends as fileSize.
            videoParagraph.setVideoSize((double) finalVideoSize);
            videoParagraph.setWidth(videoWidth);
            videoParagraph.setHeight(videoHeight);
        }
        draft.updateSync();
    }

    /**
     * Formats the file type, width and height into the token URL and sends a cookie-carrying GET
     * that skips the cache. A Volley error or an empty result becomes an IOException with the
     * network error text; otherwise the token field is returned.
     */
    private String token(String fileType, int width, int height) throws IOException {
        PrivacyRequest<Token> request = new PrivacyRequest<>(Request.Method.GET,
                String.format(Locale.getDefault(), API.SHORT_VIDEO_TOKEN2,
                        fileType, width, height), Token.class, null);
        request.needCookie();
        request.setShouldCache(false);
        request.converter(new UnzipConverter<Token>());

        com.calradex.volley.Response<Token> response = null;
        try {
            response = RequestManager.syncRequest(request);
        } catch (VolleyError e) {
            e.printStackTrace();
            throw new IOException(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
        }
        if (response == null || response.result == null) {
            throw new IOException(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
        }
        return response.result.token;
    }


    /**
     * Each server response is matched to the first image paragraph whose display path equals the
     * response's source, ignoring case. That paragraph's path is replaced with the server path,
     * and dimensions that are zero or negative fall back to 400 x 400. Example: source "/a.jpg"
     * matches a paragraph showing "/A.JPG".
     */
    private void handleImageResponse(Draft draft, List<Paragraph> imageParagraphs, List<Response> responses) {
        if (responses != null && !responses.isEmpty()) {
            // 补充信息
            for (Response response : responses) {
                String source = response.getSource();
                String path = response.getPath();
                int width = response.getWidth();
                int height = response.getHeight();
                for (Paragraph paragraph : imageParagraphs) {
                    String displayPath = paragraph.getDisplayPath();
                    if (!TextUtils.isEmpty(displayPath) && !TextUtils.isEmpty(source) && displayPath
                            .equalsIgnoreCase(source)) {
                        paragraph.setDisplayPath(path);
                        if (width > 0 && height > 0) {
                            paragraph.setWidth(width);
                            paragraph.setHeight(height);
                        } else {
                            paragraph.setWidth(400);
                            paragraph.setHeight(400);
                        }
                        break;
                    }
                }
            }
        }
        // Runs even when there were no responses, so the draft row matches its paragraphs after
        // every image attempt.
        draft.updateSync();
    }


    /**
     * 更新进度条
     *
     * @param schedule 这个是当前的已上传总数
     * @param total    这个是需要上传总数
     */
    private void postProgress(long schedule, long total) {
        // Example: 4 MB of 10 MB logs 40 and sends 32 to the view, because upload progress fills
        // only the range from 0 to 80. A zero total gives NaN or infinity from float division
        // instead of throwing.
        Logger.t(TAG).i("上传文件百分比：" + (1f * schedule / total * 100));
        VideoPublishProgressViewKt.updatePublishProgress((1f * schedule / total) * 80, ActivityLifecycleCallbacksImplKt.getRefs());
    }


    /**
     * Keeps non-null image or cover paragraphs whose display path does not start with "http", so
     * images already on the server are not uploaded again.
     */
    private List<Paragraph> filter(List<Paragraph> paragraphs) {
        List<Paragraph> results = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && (paragraph.isImage() || paragraph.isCover())) {
                if (!paragraph.getDisplayPath().startsWith("http")) {
                    results.add(paragraph);
                }
            }
        }
        return results;
    }


    /**
     * Maps each image or cover paragraph to its display path in list order; other kinds of
     * paragraph are dropped.
     */
    private List<String> buildPaths(List<Paragraph> paragraphs) {
        List<String> results = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && (paragraph.isImage() || paragraph.isCover())) {
                results.add(paragraph.getDisplayPath());
            }
        }
        return results;
    }

    /**
     * Gson target for the token response; only the "token" field is read.
     */
    private class Token {
        @SerializedName("token")
        String token;
    }

    /**
     * Builds a new Gson for each call and parses the upload response text into a VideoResponse
     * through the instrumentation wrapper.
     */
    private static class VideoConverterImpl implements Converter<VideoResponse> {

        @Override
        public VideoResponse convert(String responseText) {
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, responseText, VideoResponse.class);
        }
    }
}
