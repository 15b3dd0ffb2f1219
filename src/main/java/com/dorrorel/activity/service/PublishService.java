/*
 * Publishes a saved draft in the background. Each queued intent carries one draft; the worker
 * thread uploads the draft's local images and videos and rewrites the paragraphs to point at the
 * uploaded copies. It then sends a new post, an edit, a reply or a reply edit, depending on the
 * draft type. Progress, success and failure go out through the private bus from getBus(), the
 * default EventBus, system notifications and toasts. The draft row is marked as sending, left with
 * a failed state, or deleted on success. onHandleIntent fixes the order: byte totals, images,
 * videos under a ten-minute timer, image retries while any image is still local, then the request.
 */
package com.dorrorel.activity.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.util.PrivacyUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo;
import com.dorrorel.activity.ui.discovery.PostDetailActivity;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.navigation.util.SdkSwitchUtil;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.media.Pipeline;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.impl.MultipleImagePipelineImpl;
import com.dorrorel.activity.util.media.impl.TencentVideoPipelineImpl;
import com.dorrorel.activity.util.media.impl.VideoPipelineImpl;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.newcommunity.publish.event.NewPublishEvent;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.PublishResponse;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ShapeUtils;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.CoverImage;
import com.dorrorel.data.entity.MultiImageResponse;
import com.dorrorel.data.entity.VideoResponse;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Charsets;

import org.greenrobot.eventbus.EventBus;

/**
 * As an IntentService, it handles intents one at a time on a single worker thread, so the per-run
 * fields below are reused and must be reset at the start of onHandleIntent. Its own
 * ProgressListener method is empty; each pipeline gets an anonymous listener instead.
 */
public class PublishService extends IntentService implements ProgressListener {

    /**
     * Extra keys written by start() and read back in onHandleIntent; both sides must use the same
     * constants.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_FROM = "from";
    private static final String TAG = "PublishService";
    /**
     * String results passed to the reply tracker; publish tracking uses the int pair below.
     */
    private static final String SENSOR_SUCCESS = "1";
    private static final String SENSOR_FAILURE = "0";

    /**
     * Also used as the status of every response built by createFailureResponse.
     */
    private static final int PUBLISH_SENSOR_FAILURE = 0;
    private static final int PUBLISH_SENSOR_SUCCESS = 1;
    /**
     * Bytes of existing local image files plus existing local video files, counted before any
     * upload; it is the denominator of every progress percentage.
     */
    private int finalTotalSize = 0;
    /**
     * Image-only bytes, scaled by the image pipeline's progress fraction to get bytes written
     * during the image stage.
     */
    private long finalImageSize = (long) 0;
    private long finalVideoSize = (long) 0;
    /**
     * A bus separate from EventBus.getDefault(); listeners for PublishProgress, PublishEvent and
     * ReplyEvent must register on getBus(), not on the default bus.
     */
    private static EventBus mBus;
    /**
     * Set true when an intent starts; cleared at the normal end of onHandleIntent, after the retry
     * limit, or in handleFailure.
     */
    public static boolean mRunning = false;
    /**
     * Set when an image upload throws or the video timer fires; onHandleIntent and retryUploadPic
     * check it between stages to abandon the run.
     */
    private boolean mStop = false;
    private Intent mIntent = null;
    /**
     * Set just before each publish or reply request and read by handleFailure for error tracking;
     * they stay null if a run fails before any request was built.
     */
    private String mTrackUrl, mTrackParam;
    /**
     * Counts calls to retryUploadPic in the current run; while it is above zero, image progress is
     * not posted.
     */
    private int retryTimes = 0;
    /**
     * Milliseconds (30 seconds) passed to each synchronous publish or reply request.
     */
    private static final int PUBLISH_TIMEOUT = 30000;
    /**
     * Offset added to image progress; the video stage keeps its own local counter with the same
     * name.
     */
    private long[] currentSize = {0};
    private String mFrom;
    private DaoSession mDaoSession;
    private Draft mDraft;
    /**
     * Taken from the clock per intent, so each publish has its own notification, and the success
     * or failure notification of a run replaces that run's progress one.
     */
    private int mNotificationId;
    private NotificationManager mNotificationManager;
    /**
     * Re-read from preferences at the start of each intent; picks which video pipeline
     * transferVideo builds and how it rewrites the paragraph afterwards.
     */
    private boolean isTencentUpload = false;

    /**
     * Created without an explicit looper, so it binds to the thread that constructs the service
     * (the main thread). The timeout message is therefore handled while the worker thread may
     * still be blocked inside a video upload.
     */
    private Handler mVideoOvertimeHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Raising the stop flag first makes the worker skip its later stages once the
                // blocked upload returns.
                mStop = true;
                handleFailure(mDraft, createFailureResponse("发送失败，上传视频超时，请重新发送"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    public PublishService() {
        super("PublishService");
    }

    public PublishService(String name) {
        super(name);
    }

    /**
     * Queues one publish; successive calls run one after another on the worker thread, each with
     * its own draft.
     */
    public static void start(Context context, Draft data, String from) {
        Intent service = new Intent(context, PublishService.class);
        service.putExtra(KEY_DATA, data);
        service.putExtra(KEY_FROM, from);
        context.startService(service);
    }

    /**
     * Created lazily on first use; later callers get the same instance.
     */
    public static EventBus getBus() {
        if (mBus == null) {
            mBus = new EventBus();
        }
        return mBus;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The video pipeline choice is fixed for the whole run from this preference; it defaults
        // to the standard pipeline when the key is missing.
        isTencentUpload = SharePreferenceUtil.getBooleanValue(XcarKt.sGetApplicationContext(), SdkSwitchUtil.KEY_TEN_VIDEO_OPEN, false);
        mStop = false;
        mRunning = true;
        // Clearing the retry count makes image progress visible again for a new run.
        retryTimes = 0;
        // Casting to int keeps only the low 32 bits of the millisecond clock; the value serves
        // only as the notification id.
        mNotificationId = (int) System.currentTimeMillis();
        // State 3 with 0 percent marks a run as started; later posts use 2 while uploading, 1 with
        // 100 on success, and -1 with 0 on failure.
        PublishProgress publishProgress = new PublishProgress(0, 3);
        mIntent = intent;
        getBus().post(publishProgress);
        // The DAO session is opened once per service instance and reused by later intents.
        if (mDaoSession == null) {
            mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(getApplicationContext()).getWritableDatabase()).newSession();

        }
        mFrom = intent.getStringExtra(KEY_FROM);
        mDraft = intent.getParcelableExtra(KEY_DATA);
        // The parceled draft is detached from the database, so it must get the session before
        // updateSync, update or lazy paragraph loading can work.
        mDraft.__setDaoSession(mDaoSession);
        mDraft.updateSync();
        // State 1 marks the draft as sending; handleFailure later sets -1 and handleSuccess
        // deletes the row.
        mDraft.setState(1);
        mDraft.update();
        List<Paragraph> paragraphs = mDraft.getParagraphs();
        // extract the image paragraphs and video paragraphs
        List<Paragraph> imageParagraphs = new ArrayList<>();
        List<Paragraph> videoParagraphs = new ArrayList<>();

        for (Paragraph paragraph : paragraphs) {
            // Cover paragraphs are uploaded the same way as inline images.
            if (paragraph.isImage() || paragraph.isCover()) {
                imageParagraphs.add(paragraph);
            } else if (paragraph.isVideo()) {
                videoParagraphs.add(paragraph);
            }
        }
        // Totals are reset because the service instance, and these fields, survive between
        // intents.
        finalTotalSize = 0;
        finalImageSize = (long) 0;
        finalVideoSize = (long) 0;
        if (!imageParagraphs.isEmpty()) {
            // Only images whose display path is not already a URL are counted. buildPaths also
            // copies the origin path into an empty display path, so the files measured here are
            // the ones the upload will send.
            List<String> paths = buildPaths(filter(imageParagraphs));
            for (String path : paths) {
                File file = new File(path);
                // Missing files add nothing. For example, files of 2 MB and 3 MB give
                // finalImageSize and finalTotalSize of 5 MB.
                if (file.exists()) {
                    long i = file.length();
                    finalTotalSize += i;
                    finalImageSize += i;
                }
            }
        }
        if (!videoParagraphs.isEmpty()) {
            for (Paragraph paragraph : videoParagraphs) {
                // Video bytes go into the total only. A video already on an https URL is still
                // counted if a file exists at that path, although transferVideo skips it.
                if (paragraph.isVideo() && !TextUtil.isEmpty(paragraph.getVideo())) {
                    String path = paragraph.getVideo();
                    File file = new File(path);
                    if (file.exists()) {
                        long i = file.length();
                        finalTotalSize += i;
                    }
                }
            }
        }
        // Image upload runs before videos; a failure there has already reported the failure and
        // raised mStop.
        handleImageParagraphs(imageParagraphs);
        if (mStop) {
            return;
        }
        if (!videoParagraphs.isEmpty()) {
            try {
                // Arms the 600000 ms (10 minute) timeout before the blocking video uploads; every
                // exit path below that continues normally removes it again.
                mVideoOvertimeHandler.sendMessageDelayed(new Message(), 10 * 60 * 1000);
                transferVideo(mDraft, videoParagraphs);

            } catch (IOException e) {
                e.printStackTrace();
                mVideoOvertimeHandler.removeCallbacksAndMessages(null);
                handleFailure(mDraft, createFailureResponse(e.getMessage()));
                return;
            }
        }
        // If any image still has a local path after the upload, the image stage is retried (up to
        // ten times) instead of publishing. Otherwise, if the timer fired during the video stage,
        // the draft is failed; otherwise the timer is cancelled and the request is sent.
        if (!imageParagraphs.isEmpty() && isIncludeLocalPic(paragraphs)) {
            retryUploadPic();
        } else if (mStop) {
            handleFailure(mDraft, createFailureResponse("发布视频超时,已为您保存到草稿箱"));
            return;
        } else {
            mVideoOvertimeHandler.removeCallbacksAndMessages(null);
            finalSendData();
        }
        // Reached only on the paths that did not return early; handleFailure clears the flag on
        // the others.
        mRunning = false;
    }

    /**
     * Uploads all local image and cover files in one multi-file pipeline call, then maps the
     * returned URLs back onto the paragraphs.
     */
    private void handleImageParagraphs(List<Paragraph> imageParagraphs) {
        if (!imageParagraphs.isEmpty()) {
            List<String> paths = buildPaths(filter(imageParagraphs));
            List<Response> result = null;
            MultiImageResponse response = null;
            if (!imageParagraphs.isEmpty() && !paths.isEmpty()) {
                // The pipeline receives the path list built from filtered paragraphs, so entries
                // already on a server are never sent again.
                MultipleImagePipelineImpl pipeline = new MultipleImagePipelineImpl(API.UPLOAD_IMAGES_URL, paths);
                pipeline.setCookie(LoginUtil.getInstance(getApplicationContext()).getCookie());
                pipeline.setProgressListener(new ProgressListener() {
                    @Override
                    public void onProgressUpdate(float progress) {
                        // progress is not reported while retrying the upload
                        if (retryTimes > 0) {
                            return;
                        }
                        // Bytes written are the offset plus the uploaded share of image bytes. For
                        // example, with 2 MB of images in a 10 MB total and progress 0.5, 1 MB of
                        // 10 MB is posted as 10 percent.
                        postProgress(((long) (currentSize[0] + (finalImageSize * progress))), finalTotalSize);
                    }
                });

                try {
                    // Tags the upload as a reply for draft types 2 and 4, and as a post for every
                    // other type.
                    NavigationActivity.setUploadImageTackerType(mDraft.getType() != 2 && mDraft.getType() != 4 ? "publish_post" : "reply_post");
                    result = pipeline.transfer();
                } catch (IOException e) {
                    // On failure, result stays null, so handleImageResponse below only saves the
                    // draft.
                    mStop = true;
                    mVideoOvertimeHandler.removeCallbacksAndMessages(null);
                    handleFailure(mDraft, createFailureResponse(e.getMessage()));
                    e.printStackTrace();
                }
                handleImageResponse(mDraft, imageParagraphs, result);
            } else {
                response = new MultiImageResponse();
                response.setStatus(1);
            }
        }
    }

    /**
     * Calls itself until no local image remains, mStop is raised, or the limit is hit. The first
     * call makes retryTimes 1, so at most ten extra uploads run and the eleventh call fails the
     * draft.
     */
    private void retryUploadPic() {
        retryTimes++;
        if (retryTimes > 10) {
            handleFailure(mDraft, createFailureResponse("多次重试上传图片失败，已为您保存到草稿箱"));
            mRunning = false;
            return;
        }

        // Paragraphs are read again from the draft, so paths rewritten by the previous attempt are
        // excluded by filter and only images still local are uploaded.
        List<Paragraph> paragraphs = mDraft.getParagraphs();

        List<Paragraph> imageParagraphs = new ArrayList<>();

        for (Paragraph paragraph : paragraphs) {

            if (paragraph.isImage() || paragraph.isCover()) {
                imageParagraphs.add(paragraph);
            }
        }

        handleImageParagraphs(imageParagraphs);
        if (mStop) {
            return;
        }
        // Same decision as at the end of onHandleIntent, except that a stopped run returns
        // quietly, because whatever raised mStop has already reported the failure.
        if (!imageParagraphs.isEmpty() && isIncludeLocalPic(mDraft.getParagraphs())) {
            retryUploadPic();
        } else if (mStop) {
            return;
        } else {
            mVideoOvertimeHandler.removeCallbacksAndMessages(null);
            finalSendData();
        }
    }

    /**
     * Sends the request for the draft type: 2 is a reply, 4 is a reply edit, and any other value
     * goes to handlePublish, where 3 selects the edit-again endpoint.
     */
    private void finalSendData() {
        int type = mDraft.getType();
        PublishResponse response = null;
        switch (type) {
            case 2:
                // reply
                response = handleReply(mDraft);
                break;
            case 4:
                response = handleReplyEdit(mDraft);
                break;
            default:
                // publish
                try {
                    response = handlePublish(mDraft);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
        // A null response or one that is not a success goes to handleFailure; success is first
        // tracked with the draft's forum, topic, series and brand values.
        if (response != null && response.isSuccess()) {
            TrackCommonUtilsKt.trackPublishEvent(mIntent.getStringExtra(KEY_FROM), mDraft.getTitle(), response.getId() + "",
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
            // Full progress with state 1 is posted before handleSuccess deletes the draft.
            PublishProgress publishProgress = new PublishProgress(100, 1);
            getBus().post(publishProgress);
            handleSuccess(mDraft, response);
        } else {
            handleFailure(mDraft, response);
        }
    }

    /**
     * Uploads each local video paragraph in order and rewrites it to the uploaded copy; it throws
     * IOException on the first failed or empty upload, which stops the remaining videos.
     */
    private void transferVideo(Draft draft, List<Paragraph> paragraphs) throws IOException {
        final long[] currentSize = {0};
        final Map<String, Long> sizeMap = new HashMap<>();
        List<Paragraph> captuerParagraphs = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph.isVideo() && !TextUtil.isEmpty(paragraph.getVideo())) {
                final String path = paragraph.getVideo();
                // Videos already on an https URL were uploaded in an earlier run and are skipped.
                // A missing local file is recorded with size 0 so the progress math below still
                // works.
                if (!path.startsWith("https://")) {
                    File file = new File(path);
                    if (file.exists()) {
                        sizeMap.put(path, file.length());
                    } else {
                        sizeMap.put(path, 0L);
                    }
                    captuerParagraphs.add(paragraph);
                }
            }
        }

        for (final Paragraph paragraph : captuerParagraphs) {
            String path = paragraph.getVideo();
            int width = paragraph.getWidth();
            int height = paragraph.getHeight();
            final String sourceUrl = paragraph.getVideo();
            // Half of each video's size is credited before its upload starts, the other half
            // follows the pipeline fraction, and nothing is added on completion beyond that half.
            // For an 8 MB video in a 10 MB total: 4 MB (40 percent) before upload, 6 MB (60
            // percent) at progress 0.5, 8 MB once done.
            currentSize[0] += sizeMap.get(sourceUrl) * 0.5f;
            postProgress(((long) (currentSize[0])), finalTotalSize);
            File videoFile = new File(path);

            // transfer video
            Pipeline videoPipelineImpl;
            // The preference read at the start of the run decides which pipeline and matching
            // converter are used; the standard one also needs a name and a token derived from the
            // name and dimensions.
            if (isTencentUpload)
                videoPipelineImpl = new TencentVideoPipelineImpl<>(getApplicationContext(), videoFile, 2);
            else {
                String name = Pipeline.name(videoFile);
                videoPipelineImpl = new VideoPipelineImpl<>(videoFile, name, VideoPipelineImpl.token(name, width, height));
            }
            if (videoPipelineImpl instanceof TencentVideoPipelineImpl)
                ((TencentVideoPipelineImpl) videoPipelineImpl).setConverter(new TencentVideoPipelineImpl.VideoConverterImpl());
            else
                ((VideoPipelineImpl) videoPipelineImpl).setConverter(new VideoPipelineImpl.VideoConverterImpl());
            videoPipelineImpl.setProgressListener(new ProgressListener() {
                @Override
                public void onProgressUpdate(float progress) {
                    postProgress(((long) (currentSize[0] + (sizeMap.get(sourceUrl) * 0.5f * progress))), finalTotalSize);
                }
            });
            VideoResponse videoResponse;
            try {
                TrackUtilKt.trackUploadVideoEvent("start", sourceUrl);
                videoResponse = (VideoResponse) videoPipelineImpl.transfer();
                // The counter advances another half only after a successful transfer, so the next
                // video's progress starts from this video's full size.
                currentSize[0] += sizeMap.get(sourceUrl) * 0.5f;
            } catch (IOException e) {
                TrackUtilKt.trackUploadVideoEvent("failure", sourceUrl);
                e.printStackTrace();
                // The low-level cause is only printed; the thrown exception carries the localized
                // network error text that the caller shows to the user.
                throw new IOException(XcarKt.sGetApplicationContext().getString(R.string.text_net_error));
            }

            // A missing response or empty id counts as a failed upload even when no exception was
            // thrown.
            if (videoResponse == null || TextUtils.isEmpty(videoResponse.getId())) {
                throw new IOException("视频上传失败");
            }
            TrackUtilKt.trackUploadVideoEvent("success", sourceUrl);

            // With the alternative pipeline, the returned key, id and cover URL are stored
            // directly. With the standard one, the video URL is built from a fixed host plus the
            // key, the hash is kept, and the thumbnail is the video URL with a frame-extraction
            // query.
            if (isTencentUpload) {
                paragraph.setVideo(videoResponse.getKey());
                paragraph.setVideoId(videoResponse.getId());
                paragraph.setThumbnail(videoResponse.getCoverUrl());
            } else {
                //url + hash + id
                paragraph.setVideo("https://mv.xcarimg.com/" + videoResponse.getKey());
                paragraph.setHash(videoResponse.getHash());
                paragraph.setVideoId(videoResponse.getId());
                paragraph.setThumbnail(paragraph.getVideo() + "?vframe/jpg/offset/1");
            }
            // Restores the dimensions read before the upload, so the rewrite leaves them
            // unchanged.
            paragraph.setWidth(width);
            paragraph.setHeight(height);
        }
        // Writes the rewritten paragraphs back only after every video has succeeded.
        draft.updateSync();
    }

    /**
     * Keeps image or cover paragraphs whose display path does not start with "http", i.e. those
     * still to upload; null entries are dropped.
     */
    private List<Paragraph> filter(List<Paragraph> paragraphs) {
        List<Paragraph> filts = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && (paragraph.isImage() || paragraph.isCover()) &&
                    !paragraph.getDisplayPath().startsWith("http")) {
                filts.add(paragraph);
            }
        }
        return filts;
    }

    /**
     * Returns one path per image or cover paragraph, falling back to the origin path when the
     * display path is null or empty. It also writes that fallback into the paragraph, so the later
     * match in handleImageResponse can find it.
     */
    private List<String> buildPaths(List<Paragraph> paragraphs) {
        List<String> paths = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && (paragraph.isImage() || paragraph.isCover())) {
                if (paragraph.getDisplayPath() == null || paragraph.getDisplayPath().isEmpty()) {
                    paragraph.setDisplayPath(paragraph.getOriginPath());
                    paths.add(paragraph.getOriginPath());
                } else {
                    paths.add(paragraph.getDisplayPath());
                }
            }
        }
        return paths;
    }

    /**
     * Pairs each upload result with the first paragraph whose display path equals the result's
     * source, ignoring case, and replaces that path with the uploaded one. A second paragraph with
     * the same local path is left unchanged by that result.
     */
    private void handleImageResponse(Draft draft, List<Paragraph> paragraphs, List<Response> responses) {
        if (responses != null && !responses.isEmpty()) {
            for (Response response : responses) {
                String source = response.getSource();
                String path = response.getPath();
                int width = response.getWidth();
                int height = response.getHeight();
                for (Paragraph paragraph : paragraphs) {
                    // update display path
                    String displayPath = paragraph.getDisplayPath();
                    if (!TextUtils.isEmpty(displayPath) && !TextUtils.isEmpty(source) && displayPath.equalsIgnoreCase(source)) {
                        paragraph.setDisplayPath(path);
                        // Missing or non-positive dimensions from the server fall back to 400 by
                        // 400.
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
        // Runs even when responses is null or empty, so the draft is saved after every image
        // attempt.
        draft.updateSync();
    }

    /**
     * Builds and sends the new-post or edit request synchronously, returning either the server's
     * response or a failure response built locally, so network errors do not throw from here.
     */
    private PublishResponse handlePublish(Draft draft) throws UnsupportedEncodingException {
        String api = API.PUBLISH_POST_URL;
        if (draft.getType() == 3) {
            // Type 3 drafts edit an existing post; the tid and pid fields are added further down
            // for the same type.
            api = API.PUBLISH_POST_EDIT_AGAIN_URL;
        }
        // the topic is only sent when topics are switched on
        int showHuati = SharePreferenceUtil.getIntValue(XcarKt.sGetApplicationContext(), "show_huati", 0);
        // Unless the integer preference under that key is exactly 1, the topic is cleared on the
        // draft before it is written into the body.
        if (showHuati != 1) {
            mDraft.setTopicId(null);
            mDraft.setTopicName("");
        }
        PrivacyRequest<PublishResponse> request = new PrivacyRequest(1, api, PublishResponse.class, null);
        // Title and the content built from the paragraphs are sent as Base64 without line breaks.
        // hasImg and hasVideo use 1 for yes and 2 for no.
        request.body("forumId", draft.getForumId())
                .body("title", Base64.encodeToString(draft.getTitle().getBytes(), Base64.NO_WRAP))
                .body("content", Base64.encodeToString(draft.build().getBytes(), Base64.NO_WRAP))
                .body("deviceType", 1)
                .body("hasImg", draft.isImageExists() ? 1 : 2)
                .body("hasVideo", draft.isVideoExists() ? 1 : 2)
                .body("postType", draft.getPostType())
                .body("topicId", mDraft.getTopicId())
                .body("topicName", mDraft.getTopicName())
                .body("seriesId", mDraft.getSeriesId())
                .body("seriesName", mDraft.getSeriesName())
                .header("Cookie", LoginUtil.getInstance(getApplicationContext()).getCookie());
        if (draft.isVideoExists()) {
            List<String> videoSize = new ArrayList<>();
            List<CoverImage> coverList = new ArrayList<>();
            for (Paragraph paragraph : mDraft.getParagraphs()) {
                // Only paragraphs flagged as newly created contribute, each adding its size as an
                // int string and a cover record. A missing video id becomes "0" here, while the
                // reply methods pass it as is.
                if (paragraph.isCreateNew() && paragraph.isVideo()) {
                    videoSize.add(String.valueOf(paragraph.getVideoSize().intValue()));
                    CoverImage cover = new CoverImage();
                    cover.setUrl(paragraph.getThumbnail());
                    cover.setWidth(paragraph.getWidth());
                    cover.setHeight(paragraph.getHeight());
                    cover.setQiniu_id(paragraph.getVideoId() == null ? "0" : paragraph.getVideoId());
                    coverList.add(cover);
                }
            }
            String videoSizeString = NBSGsonInstrumentation.toJson(new Gson(), videoSize);
            // Only fields marked with Gson's @Expose annotation are serialized for the covers.
            String coverListString = NBSGsonInstrumentation.toJson(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create(), coverList);
            request.body("videoSize", videoSizeString)
                    .body("coverList", coverListString);
        }
        // Brand fields are sent only when the name is non-empty and the id is positive.
        if (mDraft.getBrandName() != null && !mDraft.getBrandName().isEmpty() && mDraft.getBrandId() > 0) {
            request.body("brandId", mDraft.getBrandId()).body("brandName", mDraft.getBrandName());
        }

        if (draft.getType() == 3) {
            request.body("tid", mDraft.getId());
            request.body("pid", mDraft.getFloorId());
        }
        String verify = draft.getVerifyCode();
        if (!TextExtensionKt.isEmpty(draft.getVerifyCode())) {
            request.body("validate", verify);
        }

        if (draft.getCoverParagraph() != null) {
            Paragraph paragraph = draft.getCoverParagraph();
            request.body("coverUrl", paragraph.getDisplayPath()).body("coverWidth", paragraph.getWidth()).body("coverHeight", paragraph.getHeight()).body("coverTip", paragraph.getNote());
        }

        // Post type 2 sends the vote settings. The maximum number of choices is clamped to the
        // number of options, so 3 options with maxchoices 5 are sent as 3.
        if (draft.getPostType() == 2) {
            Paragraph paragraph = draft.getVoteParagraph();
            List<ParagraphVoteItemInfo> optionList = NBSGsonInstrumentation.fromJson(new Gson(), paragraph.getOptionList(), new TypeToken<List<ParagraphVoteItemInfo>>() {
            }.getType());
            if (optionList != null && optionList.size() > 0) {
                int selectNum = optionList.size();
                //如果多选投票的multiple，超过最大选择数，则修改为最大选择数
                if (paragraph.getMaxchoices() > selectNum) {
                    paragraph.setMaxchoices(selectNum);
                }
            }
            if (paragraph != null) {
                request.body("multiple", paragraph.getMultiple())
                        .body("maxchoices", paragraph.getMaxchoices())
                        .body("visible", paragraph.getVisible())
                        .body("expiration", paragraph.getExpiration())
                        .body("optionList", paragraph.getOptionList());
            }
        }
        // Post type 3 sends activity details. The three time values are integer-divided by 1000,
        // so 90500 is sent as 90.
        if (draft.getPostType() == 3) {
            Paragraph paragraph = draft.getActivityParagraph();
            if (paragraph != null) {
                request.body("categoryId", paragraph.getCategoryId())
                        .body("categoryName", paragraph.getCategoryName())
                        .body("province", paragraph.getProvince())
                        .body("city", paragraph.getCity())
                        .body("activityAddress", paragraph.getActivityAddress())
                        .body("startTime", paragraph.getStartTime() / 1000)
                        .body("endTime", paragraph.getEndTime() / 1000)
                        .body("actExpiration", paragraph.getActExpiration() / 1000)
                        .body("price", paragraph.getPrice())
                        .body("number", paragraph.getNumber())
                        .body("joinlimit", paragraph.getNumLimit());
            }
        }
        // Post type 4 sends the answer fields pbType and bounty.
        if (draft.getPostType() == 4) {
            Paragraph paragraph = draft.getAnswerParagraph();
            if (paragraph != null) {
                request.body("pbType", paragraph.getPbType())
                        .body("bounty", paragraph.getBounty());
            }
        }

        request.converter(new UnzipConverter<PublishResponse>());
        request.needCookie();
        request.setShouldCache(false);
        PublishResponse result;
        try {
            // The token signs the parameters as they stand now, so every body field must be added
            // before this line.
            request.header("token", PrivacyUtil.sign(request.getParams()));
            mTrackUrl = API.PUBLISH_POST_URL;
            mTrackParam = new String(request.getBody(), Charsets.UTF_8);
            final com.calradex.volley.Response response = RequestManager.syncRequest(PUBLISH_TIMEOUT, request);
            // Success also requires a non-zero post id. Otherwise the server's error message is
            // used, or the localized network error when that message is empty.
            if (response.isSuccess() && response.result != null && ((PublishResponse) response.result).getId() != 0) {
                result = (PublishResponse) response.result;
            } else {
                String defaultErrorMessage = getApplicationContext().getString(R.string.text_publish_net_error);
                String errorMsg = (response.result != null && !TextUtils.isEmpty(((PublishResponse) response.result).getErrorMsg()))
                        ? ((PublishResponse) response.result).getErrorMsg()
                        : defaultErrorMessage;
                result = createFailureResponse(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String string = getApplicationContext().getString(R.string.text_publish_net_error);
            result = createFailureResponse(string);
        }
        return result;
    }

    /**
     * Sends a reply to the post whose id is stored in the draft. It quotes a floor only when the
     * floor id is non-zero, and it treats any successful response with a body as success, without
     * checking an id.
     */
    private PublishResponse handleReply(Draft draft) {
        PrivacyRequest<PublishResponse> request = new PrivacyRequest(1, API.REPLY_POST_URL, PublishResponse.class, null);
        request.body("postId", draft.getId())
                .body("content", Base64.encodeToString(draft.build().getBytes(), Base64.NO_WRAP))
                .body("deviceType", 1)
                .body("hasImg", draft.isImageExists() ? 1 : 2)
                .body("isComment", 2)
                .header("Cookie", LoginUtil.getInstance(getApplicationContext()).getCookie());
        if (draft.getFloorId() != 0) {
            request.body("quoteId", draft.getFloorId());
        }

        if (draft.isVideoExists()) {
            List<String> videoSize = new ArrayList<>();
            List<CoverImage> coverList = new ArrayList<>();
            for (Paragraph paragraph : mDraft.getParagraphs()) {
                if (paragraph.isCreateNew() == true && paragraph.isVideo()) {
                    videoSize.add(String.valueOf(paragraph.getVideoSize().intValue()));
                    CoverImage cover = new CoverImage();
                    cover.setUrl(paragraph.getThumbnail());
                    cover.setWidth(paragraph.getWidth());
                    cover.setHeight(paragraph.getHeight());
                    cover.setQiniu_id(paragraph.getVideoId());
                    coverList.add(cover);
                }
            }
            String videoSizeString = NBSGsonInstrumentation.toJson(new Gson(), videoSize);
            String coverListString = NBSGsonInstrumentation.toJson(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create(), coverList);
            request.body("videoSize", videoSizeString)
                    .body("coverList", coverListString);
        }

        String others = draft.getOthers();
        // An empty "others" value is sent as an empty string rather than left out.
        if (TextUtil.isEmpty(others)) {
            others = "";
        }
        request.body("others", others);
        request.converter(new UnzipConverter<PublishResponse>() {

            @Override
            public PublishResponse convert(Type type, String data) throws IOException {
                return super.convert(type, data);
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        PublishResponse result;
        try {
            // As in handlePublish, the token covers only the parameters added above this line.
            request.header("token", PrivacyUtil.sign(request.getParams()));
            mTrackUrl = API.REPLY_POST_URL;
            mTrackParam = new String(request.getBody(), Charsets.UTF_8);
            final com.calradex.volley.Response response = RequestManager.syncRequest(PUBLISH_TIMEOUT, request);
            result = response.isSuccess() && response.result != null ? (PublishResponse) response.result : createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error));
        } catch (Exception e) {
            e.printStackTrace();
            String string = getApplicationContext().getString(R.string.text_publish_net_error);
            result = createFailureResponse(string);
        }
        return result;
    }

    /**
     * Edits an existing reply: tid carries the draft's post id and pid carries the floor, when
     * non-zero. The video, others, signing and result handling match handleReply.
     */
    private PublishResponse handleReplyEdit(Draft draft) {
        PrivacyRequest<PublishResponse> request = new PrivacyRequest(1, API.REPLY_EDIT_POST_URL, PublishResponse.class, null);
        request.body("tid", draft.getId())
                .body("content", Base64.encodeToString(draft.build().getBytes(), Base64.NO_WRAP))
                .body("deviceType", 1)
                .body("hasImg", draft.isImageExists() ? 1 : 2)
                .header("Cookie", LoginUtil.getInstance(getApplicationContext()).getCookie());
        if (draft.getFloorId() != 0) {
            request.body("pid", draft.getFloorId());
        }

        if (draft.isVideoExists()) {
            List<String> videoSize = new ArrayList<>();
            List<CoverImage> coverList = new ArrayList<>();
            for (Paragraph paragraph : mDraft.getParagraphs()) {
                if (paragraph.isCreateNew() == true && paragraph.isVideo()) {
                    videoSize.add(String.valueOf(paragraph.getVideoSize().intValue()));
                    CoverImage cover = new CoverImage();
                    cover.setUrl(paragraph.getThumbnail());
                    cover.setWidth(paragraph.getWidth());
                    cover.setHeight(paragraph.getHeight());
                    cover.setQiniu_id(paragraph.getVideoId());
                    coverList.add(cover);
                }
            }
            String videoSizeString = NBSGsonInstrumentation.toJson(new Gson(), videoSize);
            String coverListString = NBSGsonInstrumentation.toJson(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create(), coverList);
            request.body("videoSize", videoSizeString)
                    .body("coverList", coverListString);
        }

        String others = draft.getOthers();
        if (TextUtil.isEmpty(others)) {
            others = "";
        }
        request.body("others", others);
        request.converter(new UnzipConverter<PublishResponse>() {

            @Override
            public PublishResponse convert(Type type, String data) throws IOException {
                return super.convert(type, data);
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        PublishResponse result;
        try {
            request.header("token", PrivacyUtil.sign(request.getParams()));
            mTrackUrl = API.REPLY_EDIT_POST_URL;
            mTrackParam = new String(request.getBody(), Charsets.UTF_8);
            final com.calradex.volley.Response response = RequestManager.syncRequest(PUBLISH_TIMEOUT, request);
            result = response.isSuccess() && response.result != null ? (PublishResponse) response.result : createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error));

        } catch (Exception e) {
            e.printStackTrace();
            String string = getApplicationContext().getString(R.string.text_publish_net_error);
            result = createFailureResponse(string);
        }
        return result;
    }

    /**
     * Posts a 0 to 100 value on the private bus and, below 100, a NewPublishEvent with the first
     * paragraph's cover. totalSize is used in float division, so a zero total gives NaN or
     * infinity rather than an exception.
     */
    private void postProgress(long bytesWritten, long totalSize) {
        Printer printer = Logger.t(TAG);
        float percent = (float) bytesWritten / totalSize * 100;
        printer.i("上传文件百分比：" + percent);
        PublishProgress proress = new PublishProgress((int) ((float) bytesWritten * 100 / totalSize), 2);
        getBus().post(proress);
        Log.e(TAG, "上传文件百分比" + percent);
        if ((int) percent <= 99) {
            // Assumes the draft has at least one paragraph.
            String imgUrl = mDraft.getParagraphs().get(0).getCoverOrigin();
            EventBus.getDefault().post(new NewPublishEvent(imgUrl, (int) percent, null));
        }

    }

    /**
     * Compares with equals against each entry in order; path itself must not be null.
     */
    private boolean isDuplicatePath(List<String> paths, String path) {
        for (String p : paths) {
            if (path.equals(p)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProgressUpdate(float progress) {
    }

    /**
     * Builds the result used for every local failure: status 0 and the given message, with no id
     * set.
     */
    private PublishResponse createFailureResponse(String message) {
        PublishResponse response = new PublishResponse();
        response.setStatus(PUBLISH_SENSOR_FAILURE);
        response.setMessage(message);
        return response;
    }

    /**
     * Tracks the result and deletes the draft and its paragraphs. It then posts a notification and
     * events that differ for replies (types 2 and 4), edits (type 3) and new posts.
     */
    private void handleSuccess(Draft draft, PublishResponse response) {
        if (draft.getType() == 2 || draft.getType() == 4) {
            replaySensorTrack(draft, SENSOR_SUCCESS);
        } else {
            publishSensorTrack(PUBLISH_SENSOR_SUCCESS);
        }

        // delete from db
        draft.delete();
        mDaoSession.getParagraphDao().deleteInTx(draft.getParagraphs());
        // Replies report the post they belong to, while posts report the id returned by the
        // server; the notification opens that id.
        long id = draft.getType() == 2 || draft.getType() == 4 ? draft.getId() : response.getId();
        success(id, response.getMessage());

        if (draft.getType() == 2 || draft.getType() == 4) {
            ReplyEvent event = new ReplyEvent(id, response.isMissionCompleted(), response.getAward(), response.getDescription());
            event.isSuccess = true;
            event.type = draft.getType();
            event.pageCount = response.getPageCount();
            // A new reply takes its floor from the response pid; an edited reply keeps the floor
            // stored in the draft.
            event.floorId = draft.getType() == 2 ? (int) response.getPid() : (int) mDraft.getFloorId();
            event.message = response.getMessage();

            getBus().post(event);
        } else {
            // Edits post a PublishEvent, while new posts open the post detail screen. Either may
            // then post a second PublishEvent when the response carries an award.
            if (draft.getType() == 3) {
                PublishEvent event = new PublishEvent();
                event.isSuccess = true;
                event.message = response.getMessage();
                event.id = response.getId();
                getBus().post(event);
            } else {
                PostDetailPathsKt.toPostDetail(this, response.getId());
            }
            if (response.getAward() > 0) {
                PublishEvent event = new PublishEvent(id, response.isMissionCompleted(), response.getAward(), response.getDescription());
                event.isSuccess = true;
                event.pid = response.getPid();
                event.message = response.getMessage();
                // The award event carries the display path of the first video paragraph, if any.
                if (mDraft != null && mDraft.isVideoExists()) {
                    List<Paragraph> paragraphs = mDraft.getParagraphs();
                    if (paragraphs != null && !paragraphs.isEmpty()) {
                        // path of the first video paragraph
                        for (Paragraph paragraph : paragraphs) {
                            if (paragraph.isVideo()) {
                                event.videoPath = paragraph.getDisplayPath();
                                break;
                            }
                        }
                    }
                }
                getBus().post(event);
            } else {
                // Without an award, the response's toast text is shown instead, if it is
                // non-empty.
                showPostDesc(getApplicationContext(), response.getToastDesc());
            }
            EventBus.getDefault().post(new NewPublishEvent(mDraft.getCoverImg(), 100, response.getEchoInfo()));
        }
    }

    /**
     * Does nothing for empty text. The toast is built on the main looper because the worker thread
     * has no looper for views or toasts.
     */
    public void showPostDesc(Context context, String desc) {
        if (!TextUtils.isEmpty(desc)) {
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(new Runnable() {
                @Override
                public void run() {
                    View mView = LayoutInflater.from(context).inflate(R.layout.layout_toast_post_finish, null);
                    TextView tvDesc = mView.findViewById(R.id.desc);
                    LinearLayout llBg = mView.findViewById(R.id.ll_bg);
                    // The custom toast gets a black background with 4 dp rounded corners and is
                    // centered on screen.
                    llBg.setBackground(ShapeUtils.getRoundRectDrawable(DimenExtensionKt.dp2px(4), context.getResources().getColor(R.color.black), true, 0));
                    tvDesc.setText(desc);
                    Toast toast = new Toast(context);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(mView);
                    toast.show();
                }
            });
        }
    }


    /**
     * Keeps the draft with state -1 so it can be sent again. It then notifies, posts a failed
     * event, toast and progress state -1, and tracks the last request URL and body.
     */
    private void handleFailure(Draft draft, PublishResponse response) {
        if (draft.getType() == 2 || draft.getType() == 4) {
            replaySensorTrack(draft, SENSOR_FAILURE);
        } else {
            publishSensorTrack(PUBLISH_SENSOR_FAILURE);
        }
        draft.setState(-1);
        draft.update();
        failure(response.getMessage());

        // Reply failures post only a ReplyEvent; post failures also show a long toast and a
        // NewPublishEvent with -1 progress.
        if (draft.getType() == 2 || draft.getType() == 4) {
            ReplyEvent event = new ReplyEvent();
            event.isSuccess = false;
            event.message = response.getMessage();
            getBus().post(event);
        } else {
            PublishEvent event = new PublishEvent();
            event.isSuccess = false;
            event.message = response.getMessage();
            event.id = response.getId();
            getBus().post(event);
            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.toastLongMessage(response.getMessage()));

            EventBus.getDefault().post(new NewPublishEvent(mDraft.getCoverImg(), -1, null));
        }
        PublishProgress progress = new PublishProgress(0, -1);
        getBus().post(progress);
        //上传失败时埋点
        TrackUtilKt.trackNetWorkingError(mTrackUrl, mTrackParam, response.getMessage());
        mRunning = false;
    }

    /**
     * Counts an image or cover as local when its display path does not start with "http" or does
     * not contain the image host. When any is found, the paths are reported to tracking on every
     * call, retries included.
     */
    private boolean isIncludeLocalPic(List<Paragraph> paragraphs) {
        boolean isIncludeLocalPic = false;
        List<String> paths = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && (paragraph.isImage() || paragraph.isCover())) {
                if (!paragraph.getDisplayPath().startsWith("http") || !paragraph.getDisplayPath().contains("image.dorrorel.com.cn")) {
                    isIncludeLocalPic = true;
                    paths.add(paragraph.getDisplayPath());
                }

            }
        }
        if (isIncludeLocalPic) {
            //上传失败时埋点
            TrackUtilKt.trackPublishPicError("帖子", "图片上传失败", paths);
        }
        return isIncludeLocalPic;
    }

    /**
     * Shows an ongoing, non-cancelling notification with a 0 to 100 bar under the run's id, which
     * the success or failure notification later replaces.
     */
    private void progress(int progress) {
        createNotificationManager();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setContentTitle(mDraft.getTitle());
        builder.setSmallIcon(R.drawable.jpush_notification_icon);
        builder.setContentIntent(createPendingIntent());
        builder.setContentText(getString(R.string.text_sending));
        builder.setProgress(100, progress, false);
        builder.setAutoCancel(false);
        mNotificationManager.notify(mNotificationId, builder.build());
    }

    /**
     * The notification opens the post detail screen with the id in the "id" extra; tapping it
     * dismisses it.
     */
    private void success(long id, String message) {
        createNotificationManager();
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
     * Wraps an empty intent as the notification's tap target for progress and failure.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }


    /**
     * Looked up once per service instance and reused.
     */
    private void createNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    /**
     * Reply tracking sends the draft's post id in the forum-id slot and "0" for the resend count
     * and floor number.
     */
    private void replaySensorTrack(Draft draft, String sendResult) {
        String forumId = draft.getId() + "";
        String reSendTime = 0 + "";
        String floorNum = 0 + "";
        TrackUtilKt.commentClickTrack("帖子", forumId, reSendTime, sendResult, floorNum, 2);
    }

    /**
     * Publish tracking sends the result as "1" or "0", with fixed zero values for the resend count
     * and forum id and an empty forum name.
     */
    private void publishSensorTrack(int sendResult) {
        String reSendTime = 0 + "";
        String forumId = 0 + "";
        String forumName = "";
        TrackUtilKt.trackSendPostEvent("帖子", reSendTime, String.valueOf(sendResult), forumId, forumName);
    }

    /**
     * Posted on the private bus for publish results: failures and edits fill only the result
     * fields, while award results use the four-argument constructor.
     */
    public static class PublishEvent {
        /**
         * The three type constants are 101, 102 and 103 in decimal.
         */
        public static int TYPE_SHORT_VIDEO = 0b1100101;
        public static int TYPE_POST = 0b1100110;
        public static int TYPE_TRAVEL = 0b1100111;

        public long id;
        public boolean isSuccess;
        public boolean isMissionCompleted;
        public int award;
        public String description;
        public String message;
        public long pid;
        public int page;
        public String toastDesc;
        public String videoPath;

        public int publishType;

        public PublishEvent() {
        }

        public PublishEvent(long id, boolean isMissionCompleted, int award, String description) {
            this.id = id;
            this.isMissionCompleted = isMissionCompleted;
            this.award = award;
            this.description = description;
        }

        public PublishEvent(long id, boolean isMissionCompleted, int award, String description, int publishType) {
            this.id = id;
            this.isMissionCompleted = isMissionCompleted;
            this.award = award;
            this.description = description;
            this.publishType = publishType;
        }


        public void setToastDesc(String desc) {
            this.toastDesc = desc;
        }


        public String getToastDesc() {
            return this.toastDesc;
        }
    }

    /**
     * Posted on the private bus for reply results; on success, handleSuccess also fills type,
     * floorId, pageCount and message.
     */
    public static class ReplyEvent {

        public long id;
        public boolean isSuccess;
        public boolean isMissionCompleted;
        public int award;
        public String description;
        public String message;
        public int type;
        public int floorId;
        public int pageCount;
        public int page;


        public ReplyEvent() {
        }

        public ReplyEvent(long id, boolean isMissionCompleted, int award, String description) {
            this.id = id;
            this.isMissionCompleted = isMissionCompleted;
            this.award = award;
            this.description = description;
        }
    }

    /**
     * The private constructor means an instance always goes through the message constructor.
     */
    public static class SaveDraftEvent {
        private String msg;

        private SaveDraftEvent() {
        }

        public SaveDraftEvent(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
