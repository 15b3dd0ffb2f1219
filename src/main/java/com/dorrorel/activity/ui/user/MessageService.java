/*
 * Sends one chat message per intent on the IntentService worker thread and keeps the local
 * database row and listeners in step at each stage. onHandleIntent first marks the message as
 * sending. It then uploads a local picture if there is one, posts the message fields to the server
 * and blocks until the callback arrives, so each intent finishes before the next one starts. After
 * every state change, updateMessage rewrites the stored row and updateProgress posts a sticky
 * MessageEvent. The states used are 1 while sending, 2 on failure and 0 on success.
 */
package com.dorrorel.activity.ui.user;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.facebook.common.util.UriUtil;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.util.media.Compressor;
import com.dorrorel.activity.util.media.CompressorFactory;
import com.dorrorel.activity.util.media.impl.BytesPipelineImpl;
import com.dorrorel.activity.util.media.model.Response;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageDao;
import com.dorrorel.comp.db.dao.MessageIndexDao;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageIndex;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.MessageResult;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.DeleteQuery;

public class MessageService extends IntentService {

    /**
     * Extra keys written by start and read back by onHandleIntent; both sides must use the same
     * names.
     */
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_RETRY = "retry";
    private static final String TAG = "MessageService";
    /**
     * Static flag set in onCreate and cleared in onDestroy, so other code can tell whether a
     * service instance currently exists.
     */
    public static boolean mRunning;
    /**
     * Monitor shared by handleRequest and the request callbacks. It guards the done flag and
     * carries the notifyAll that wakes the waiting worker thread.
     */
    private final Object mLock = new Object();
    /**
     * Opened lazily by the first updateMessage call and reused for every later write by this
     * instance.
     */
    private DaoSession mDaoSession;
    /**
     * Id the message had when the intent arrived. After the server assigns a new id, updateMessage
     * uses this value to delete the row still stored under the old id.
     */
    private long mOldId;

    public MessageService() {
        super(TAG);
    }

    public MessageService(String name) {
        super(name);
    }

    /**
     * Each call queues one intent, and IntentService runs the queued intents one after another.
     * The retry flag is only echoed back in the events.
     */
    public static void start(Context context, Message message, long userId,
            String userName, boolean retry) {
        Intent intent = new Intent(context, MessageService.class);
        intent.putExtra(KEY_MESSAGE, message);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_RETRY, retry);
        context.getApplicationContext().startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRunning = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRunning = false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent carries no message, so there is nothing to send.
        if (null == intent)
            return;

        final Message message = intent.getParcelableExtra(KEY_MESSAGE);
        // Captured before any network call, because handleRequest may replace the id with the one
        // the server returns.
        mOldId = message.getId();

        long userId = intent.getLongExtra(KEY_USER_ID, 0);
        String userName = intent.getStringExtra(KEY_USER_NAME);
        boolean retry = intent.getBooleanExtra(KEY_RETRY, false);

        //处理图片
        message.setState(1);//发送中
        // The row is written and the event posted before any network work, so listeners see the
        // sending state at once.
        updateMessage(message, userId, userName);
        updateProgress(message, userId, retry, null);

        try {
            handlePicture(message);//上传图片
            // Stores the uploaded path and the compressed dimensions before the text request runs,
            // so the row keeps them even if that request fails.
            updateMessage(message, userId, userName);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            //上传图片失败，修改消息状态
            message.setState(2);//失败
            updateMessage(message, userId, userName);
            updateProgress(message, userId, retry, getApplicationContext().getString(R.string.text_net_error));
            return;
        }
        //处理文字信息
        try {
            // Blocks until the server callback arrives. Any error recorded there is rethrown here,
            // and its message becomes the failure text in the event.
            handleRequest(message, userId);
        } catch (Exception e) {
            message.setState(2);//失败
            updateMessage(message, userId, userName);
            updateProgress(message, userId, retry, e.getMessage());
            e.printStackTrace();
            return;
        }
        //消息发送成功
        message.setState(0);//成功
        updateMessage(message, userId, userName);
        updateProgress(message, userId, retry, null);
    }

    /**
     * Builds the POST under mLock, hands it to the request queue, then waits on mLock until a
     * callback sets done[0]. The one-element arrays let the anonymous callback write results that
     * this method reads after waking. The callbacks take mLock before setting done, so a notify
     * cannot slip in between the check and the wait. If the wait is interrupted, the loop ends and
     * only an error that was already recorded is thrown.
     */
    private void handleRequest(final Message message, long userId) throws Exception {
        final IOException[] exceptions = new IOException[1];
        final boolean[] done = new boolean[1];
        synchronized (mLock) {
            PrivacyRequest<MessageResult> request = new PrivacyRequest<MessageResult>(
                    1,//POST
                    API.MESSAGE_DETAIL_SEND_URL,
                    MessageResult.class,
                    new CallBack<MessageResult>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            message.setState(2);//发送信息失败
                            exceptions[0] = new IOException(VolleyErrorUtils.convertErrorToMessage(error));
                            synchronized (mLock) {
                                done[0] = true;
                                mLock.notifyAll();
                            }
                        }

                        @Override
                        public void onResponse(MessageResult result) {
                            // On success the message takes the server id. The index id and time
                            // are copied only when non-zero, so a zero keeps the local value. The
                            // time is multiplied by 1000, so 1700 becomes 1700000.
                            if (result.isSuccess()) {
                                message.setState(0);
                                if (result.getIndexId() != 0) {
                                    message.setIndexId(result.getIndexId());
                                }
                                message.setId(result.getId());
                                if (result.getMillis() != 0) {
                                    message.setMillis(result.getMillis() * 1000L);
                                }
                            } else {
                                // A rejected send leaves the state unchanged here; onHandleIntent
                                // marks it failed after the rethrow.
                                exceptions[0] = new IOException(result.getMessage());
                            }
                            synchronized (mLock) {
                                done[0] = true;
                                mLock.notifyAll();
                            }
                        }
                    });

            // Text and image fields are sent only when non-empty, so a picture-only message has no
            // content field.
            request.body("uid", Long.valueOf(userId));
            if (!TextUtil.isEmpty(message.getMessage())) {
                request.body("content", message.getMessage());
            }
            if (!TextUtil.isEmpty(message.getPicture())) {
                request.body("image", message.getPicture());
            }

            request.needCookie();
            request.converter(new UnzipConverter<>());
            RequestManager.executeRequest(request, this);
        }
        synchronized (mLock) {
            try {
                while (!done[0]) {
                    mLock.wait();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != exceptions[0])
                throw exceptions[0];
        }
    }


    /**
     * Replaces a local picture path with the uploaded one. Empty paths, and paths that already
     * start with "http", are taken as needing no upload. A missing file or an image the factory
     * cannot handle throws, and onHandleIntent turns that into a failed state.
     */
    private void handlePicture(Message message) throws IOException, IllegalStateException {
        String picture = message.getPicture();
        if (TextUtil.isEmpty(picture)) {
            return;
        }
        if (picture.startsWith("http")) {
            return;
        }

        File file = new File(picture);
        if (!file.exists()) {
            throw new IOException(picture + ",图片文件不存在");
        }

        Compressor compressor = CompressorFactory.createBytesCompressor(file,
                900, 900, 200);
        if (null == compressor) {
            throw new IllegalStateException(picture + ",无法识别的图片");
        }

        // The compressed bytes are what gets uploaded, and their width and height, not the source
        // file's, are stored on the message.
        Response response = compressor.compress();

        BytesPipelineImpl pipeline = new BytesPipelineImpl(
                API.MESSAGE_UPLOAD_IMAGE_URL, response.getBytes());
        String cookie = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getCookie();//上传图片cookie
        pipeline.setCookie(cookie);

        Response uploaded = pipeline.transfer();
        message.setPicture(uploaded.getPath());
        message.setWidth(response.getWidth());
        message.setHeight(response.getHeight());
        // Fetches the uploaded image into Fresco's cache at the compressed size.
        FrescoUtil.prefetch(getApplicationContext(), UriUtil.parseUriOrNull(uploaded.getPath()),
                response.getWidth(), response.getHeight());
    }

    /**
     * Rewrites the stored row for this message in three steps. First, it deletes duplicate rows
     * that share owner, index id and id, keeping one whose index matches or is null. Second, for a
     * non-zero index id, it makes sure an index row exists for this owner and user, creating it or
     * moving it to the new index id. Third, it deletes rows under the old or current id and
     * inserts the message, so only one row remains after the server changes the id.
     */
    private void updateMessage(Message message, long userId, String userName) {
        if (null == mDaoSession) {
            AppSQLiteOpenHelper openHelper = AppSQLiteOpenHelper.getHelper(getApplicationContext());
            mDaoSession = new DaoMaster(openHelper.getWritableDatabase()).newSession();
        }

        MessageDao messageDao = mDaoSession.getMessageDao();

        Long index = message.getIndex();
        long indexId = message.getIndexId();
        List<Message> messageIndices = messageDao.queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(message.getOwnerId()))
                .where(MessageDao.Properties.IndexId.eq(indexId))
                .where(MessageDao.Properties.Id.eq(message.getId()))
                .list();
        if (null != messageIndices && !messageIndices.isEmpty()) {

            Message old;
            for (int i = 0; i < messageIndices.size(); i++) {
                old = messageIndices.get(i);
                Long oldIndex = old.getIndex();
                // The first row whose index is null on either side, or equal, is removed from the
                // list so the bulk delete spares it. The break stops the loop right after the list
                // is modified.
                if (null == oldIndex || null == index || oldIndex.equals(index)) {//兼容旧数据
                    messageIndices.remove(old);//不删
                    break;
                }
            }
            messageDao.deleteInTx(messageIndices);//该索引数据库已存在
        }

        if (indexId != 0) {
            MessageIndexDao dao = mDaoSession.getMessageIndexDao();
            MessageIndex messageIndex = dao.queryBuilder()
                    .where(MessageIndexDao.Properties.OwnerId.eq(message.getOwnerId()))
                    .where(MessageIndexDao.Properties.UserId.eq(userId))
                    .unique();
            if (null == messageIndex) {
                messageIndex = new MessageIndex(null, indexId, message.getOwnerId(), userId, userName,
                        null, false, message.getId(), true);
                dao.insertOrReplace(messageIndex);
            } else if (messageIndex.getId() != indexId) {
                messageIndex.setId(indexId);
                messageIndex.__setDaoSession(mDaoSession);
                messageIndex.update();
            }
        }

        DeleteQuery<Message> deleteQuery = messageDao.queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(message.getOwnerId()))
                .where(MessageDao.Properties.IndexId.eq(message.getIndexId()))
                .whereOr(MessageDao.Properties.Id.eq(mOldId), MessageDao.Properties.Id.eq(message.getId()))
                .buildDelete();
        deleteQuery.executeDeleteWithoutDetachingEntities();

        // Insert-or-replace also covers the first call, where mOldId equals the current id and the
        // delete above has just removed that row.
        messageDao.insertOrReplace(message);
    }

    private void updateProgress(Message message, long userId, boolean retry, String failure) {
        MessageEvent event = new MessageEvent();
        event.message = message;
        event.userId = userId;
        event.retry = retry;
        event.failure = failure;
        // Sticky posting keeps the latest event for subscribers that register after it was sent.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * Progress event for subscribers. failure is null while sending or on success and holds the
     * error text on failure; retry echoes the flag passed to start.
     */
    public static class MessageEvent {
        public Message message;
        public long userId;
        public boolean retry;
        public String failure;
    }
}
