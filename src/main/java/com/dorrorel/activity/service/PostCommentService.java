/*
 * Publishes a comment reply from a Draft in the background. Image paragraphs with local paths are
 * uploaded first and their paths are swapped for the returned ones; then the draft is sent as a
 * signed request and the outcome is reported. onHandleIntent drives the whole path on the
 * IntentService worker thread. It sets mDraft and mNotificationId as per-run state that the
 * notification helpers read, so those helpers only work once it has set them. The user sees one
 * notification updated in place, the app receives a ReplyEvent on a bus owned by this class, and
 * the static mRunning flag marks a publish in progress.
 */
package com.dorrorel.activity.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationCompat;

import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.util.PrivacyUtil;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.discovery.PostDetailActivity;
import com.dorrorel.activity.util.media.ProgressListener;
import com.dorrorel.activity.util.media.impl.MultipleImagePipelineImpl;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Draft;
import com.dorrorel.comp.db.data.Paragraph;
import com.dorrorel.core.PublishResponse;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.MultiImageResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own ProgressListener: the upload pipeline reports through onProgressUpdate, which
 * redraws the same progress notification.
 */
public class PostCommentService extends IntentService implements ProgressListener {

    private static final String KEY_DATA = "data";
    private static final int PUBLISH_TIMEOUT = 1000 * 30;
    /**
     * String flags handed to the comment tracking call in replaySensorTrack.
     */
    private static final String SENSOR_SUCCESS = "1";
    private static final String SENSOR_FAILURE = "0";
    /**
     * Static, so it can be read without a service instance; set at the start of onHandleIntent and
     * cleared at its end.
     */
    public static boolean mRunning;
    private static EventBus mBus;

    private Draft mDraft;
    private NotificationManager mNotificationManager;
    private String mTrackUrl, mTrackParam;

    public PostCommentService(String name) {
        super(name);
    }

    /**
     * The no-argument constructor is the one the platform uses to create the service; it names the
     * worker thread after the class.
     */
    public PostCommentService() {
        super(PostCommentService.class.getSimpleName());
    }

    private static final String TAG = "PostCommentService";

    /**
     * The draft travels as a parcelable extra under KEY_DATA and is read back in onHandleIntent.
     */
    public static void start(Context context, Draft draft) {
        Intent intent = new Intent(context, PostCommentService.class);
        intent.putExtra(KEY_DATA, draft);
        context.startService(intent);
    }

    /**
     * Lazily creates a private EventBus, separate from any other EventBus instance, so ReplyEvent
     * subscribers must register on this bus.
     */
    public static EventBus getBus() {
        if (mBus == null) {
            mBus = new EventBus();
        }
        return mBus;
    }

    /**
     * Posted on getBus() after each publish. Failure events fill only isSuccess and message, while
     * success events also carry the id, mission, award and group fields from the PublishResponse.
     */
    public static class ReplyEvent {
        public boolean isSuccess;
        public String message;
        public long id;
        public boolean isMissionCompleted;
        public int award;
        public String description;

        public String content;
        public String groupName;
        public long groupId;
        public String ip_place;

        public ReplyEvent() {
        }

        public ReplyEvent(long id, boolean isMissionCompleted, int award, String description) {
            this.id = id;
            this.isMissionCompleted = isMissionCompleted;
            this.award = award;
            this.description = description;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mRunning = true;
        // One id per publish, taken from the low 32 bits of the clock, so the progress, success
        // and failure notifications replace each other instead of stacking.
        mNotificationId = (int) System.currentTimeMillis();
        // mDraft must be set before any notification helper runs, because each one reads its
        // title.
        mDraft = intent.getParcelableExtra(KEY_DATA);
        mDraft.setState(1);

        List<Paragraph> paragraphs = mDraft.getParagraphs();
        List<Paragraph> imageParagraphs = new ArrayList<>();
        // Collects every image paragraph; filter later narrows these to the ones still on local
        // storage.
        for (Paragraph paragraph : paragraphs) {
            if (paragraph.isImage()) {
                imageParagraphs.add(paragraph);
            }
        }

        if (!imageParagraphs.isEmpty()) {

            // local image paths that still need uploading
            List<String> paths = buildPaths(filter(imageParagraphs));

            List<Response> responses = null;

            if (!imageParagraphs.isEmpty() && !paths.isEmpty()) {
                // Shows 10% before the pipeline reports its own progress.
                progress(10);

                MultipleImagePipelineImpl pipeline = new MultipleImagePipelineImpl(API.UPLOAD_IMAGES_URL, paths);
                pipeline.setCookie(LoginUtil.getInstance(getApplicationContext()).getCookie());
                pipeline.setProgressListener(this);
                // An IOException leaves responses null, so handleImageResponse changes nothing and
                // the local paths remain for the check below, which turns them into a
                // network-error failure.
                try {
                    responses = pipeline.transfer();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                handleImageResponse(mDraft, imageParagraphs, responses);
            } else {
                new MultiImageResponse().setStatus(1);
                progress(100);
            }

        }

        // Any image still pointing at a non-http path means its upload did not replace it, so the
        // reply is not sent and the user gets the network error instead.
        if (!imageParagraphs.isEmpty() && isIncludeLocalPic(paragraphs)) {
            handleFailure(mDraft,createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error)));
        } else {
            PublishResponse response = handleReply(mDraft);
            if (response.isSuccess()) {
                handleSuccess(mDraft, response);
            } else {
                handleFailure(mDraft, response);
            }
        }
        mRunning = false;
    }

    private List<Paragraph> filter(List<Paragraph> paragraphs) {
        List<Paragraph> result = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && paragraph.isImage() && !paragraph.getDisplayPath().startsWith("http"))
                result.add(paragraph);
        }
        return result;
    }

    /**
     * The uploaded results are matched back to paragraphs by source path in handleImageResponse,
     * not by position in this list.
     */
    private List<String> buildPaths(List<Paragraph> paragraphs) {
        List<String> paths = new ArrayList<>();
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && paragraph.isImage())
                paths.add(paragraph.getDisplayPath());
        }
        return paths;
    }

    /**
     * For each upload result, finds a paragraph whose display path equals the result's source
     * ignoring case, then replaces that path with the uploaded one and copies the dimensions.
     */
    private void handleImageResponse(Draft draft, List<Paragraph> paragraphs, List<Response> responses) {
        if (responses != null && !responses.isEmpty()) {
            for (Response response : responses) {
                String source = response.getSource();
                String path = response.getPath();
                int width = response.getWidth();
                int height = response.getHeight();
                for (Paragraph paragraph : paragraphs) {
                    String displayPath = paragraph.getDisplayPath();
                    if (!TextUtils.isEmpty(displayPath) && !TextUtils.isEmpty(source) && displayPath.equalsIgnoreCase(source)) {
                        paragraph.setDisplayPath(path);
                        // Dimensions are copied only when both are positive; a result with width 0
                        // and height 300 gets 400 by 400 instead.
                        if (width > 0 && height > 0) {
                            paragraph.setWidth(width);
                            paragraph.setHeight(height);
                        } else {
                            paragraph.setWidth(400);
                            paragraph.setHeight(400);
                        }
                        // Each result updates only the first matching paragraph.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds and sends the reply request synchronously, which is possible because this runs on the
     * worker thread. An unsuccessful result or any exception becomes a failure response carrying
     * the network-error text.
     */
    private PublishResponse handleReply(Draft draft) {
        PublishResponse response = null;
        PrivacyRequest<PublishResponse> request = new PrivacyRequest<>(1, API.REPLY_POST_URL, PublishResponse.class, null);
        // The built draft text is sent Base64 with NO_WRAP, so it has no line breaks. hasImg is 1
        // when the draft has images and 2 otherwise.
        request.body("postId", draft.getId())
                .body("content", Base64.encodeToString(draft.build()
                        .getBytes(), Base64.NO_WRAP))
                .body("deviceType", 1)
                .body("hasImg", draft.isImageExists() ? 1 : 2)
                .body("isComment", 1)
                .header("Cookie", LoginUtil.getInstance(getApplicationContext()).getCookie());
        // quoteId is sent only for a non-zero floor id, i.e. when replying to a specific floor.
        if (draft.getFloorId() != 0) {
            request.body("quoteId", draft.getFloorId());
        }

        // Delegates to the base conversion unchanged.
        UnzipConverter<PublishResponse> converter = new UnzipConverter<PublishResponse>() {

            @Override
            public PublishResponse convert(Type type, String data) throws IOException {
                return super.convert(type, data);
            }
        };
        request.converter(converter);
        request.needCookie();
        request.setShouldCache(false);
        try {
            // The token is signed over the params as they stand, so it must come after every
            // body() call; a param added later would not be covered.
            request.header("token", PrivacyUtil.sign(request.getParams()));
            com.calradex.volley.Response<PublishResponse> syncResponse = RequestManager.syncRequest(PUBLISH_TIMEOUT, request);
            if (syncResponse.isSuccess()) {
                response = syncResponse.result;
            } else {
                response = createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = createFailureResponse(getApplicationContext().getString(R.string.text_publish_net_error));
        }
        return response;
    }

    /**
     * Status 0 with the given message; used both for request failures and for images left
     * unuploaded.
     */
    private PublishResponse createFailureResponse(String message) {
        PublishResponse response = new PublishResponse();
        response.setStatus(0);
        response.setMessage(message);
        return response;
    }

    /**
     * Records the success track, replaces the progress notification with one that opens the post,
     * then posts the event.
     */
    private void handleSuccess(Draft draft, PublishResponse response) {
        replaySensorTrack(draft, SENSOR_SUCCESS);

        long id = draft.getId();
        success(id, response.getMessage());
        ReplyEvent event = new ReplyEvent(id, response.isMissionCompleted(), response.getAward(), response.getDescription());
        event.isSuccess = true;
        event.message = response.getMessage();
        event.content = response.getContent();
        event.groupName = response.getGroupName();
        event.groupId = response.getGroupId();
        event.ip_place = response.getIp_place();
        getBus().post(event);
    }

    /**
     * Records the failure track, shows the failure message in the notification, posts a failed
     * event and reports the message as a networking error.
     */
    private void handleFailure(Draft draft, PublishResponse response) {

        replaySensorTrack(draft, SENSOR_FAILURE);

        failure(response.getMessage());
        ReplyEvent event = new ReplyEvent();
        event.isSuccess = false;
        event.message = response.getMessage();
        getBus().post(event);

        TrackUtilKt.trackNetWorkingError(mTrackUrl, mTrackParam, response.getMessage());
    }

    /**
     * Uses the same test as filter; stops at the first image paragraph whose path is not http.
     */
    private boolean isIncludeLocalPic(List<Paragraph> paragraphs) {
        boolean result = false;
        for (Paragraph paragraph : paragraphs) {
            if (paragraph != null && paragraph.isImage() && !paragraph.getDisplayPath().startsWith("http")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Progress notifications are not auto-cancelled, so they stay until the success or failure
     * notification replaces them under the same id.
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

    private void success(long id, String message) {
        createNotificationManager();

        // Tapping the success notification opens PostDetailActivity with the post id under "id".
        Intent intent = new Intent(getApplicationContext(), PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        intent.putExtras(bundle);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later pending intent of the same kind
        // overwrites the extras of an earlier one.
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
     * Wraps an empty Intent, giving the progress and failure notifications a content intent that
     * names no screen.
     */
    private PendingIntent createPendingIntent() {
        Intent intent = new Intent();
        return PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private int mNotificationId;

    /**
     * Created once per service instance and reused by the progress, success and failure
     * notifications.
     */
    private void createNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    @Override
    public void onProgressUpdate(float progress) {
        // The fraction is scaled to the bar's 0–100 range; 0.456 becomes 45.6 and rounds to 46.
        progress((int) Math.round(progress * 100));
    }

    /**
     * 帖子评论埋点
     *
     * @param data         帖子Entity
     * @param isSuccessful "1" 成功, "0" 失败
     */
    private void replaySensorTrack(Draft data, String isSuccessful) {
        // Only contentId, the draft id as a string, and the success flag vary; the other arguments
        // are fixed for a post comment.
        String contentType = "帖子";
        int newsType = 2;
        String cs = "0";
        String contentId = String.valueOf(data.getId());
        String ct = "0";
        TrackUtilKt.commentClickTrack(contentType, contentId, ct, isSuccessful, cs, newsType);
    }
}
