/*
 * Keeps one chat conversation in step between the local message database and the server, and
 * reports every change to the registered listeners. obtain() first reads the stored conversation
 * index: a conversation never fully loaded is paged in from the server through ObtainCallBack, and
 * a loaded one is read from the database by loadPrevious. Both paths end in tryLoop, which starts
 * a handler loop that polls the server; LoopCallBack stores each reply as unread and moves the
 * index forward. The manager must be built on a thread with a Looper, because its Handler is
 * created in the constructor. onPause/onResume stop and restart polling, and dispose() ends it for
 * good.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Handler;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.data.MessageDetail;
import com.dorrorel.activity.ui.user.MessageService;
import com.dorrorel.activity.ui.user.converter.MessageDeserializer;
import com.dorrorel.activity.ui.user.inter.MessageListener;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageIndex;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MessageManager {

    /**
     * Tag for the init requests. dispose() cancels only requests tagged with this manager, so
     * requests under this tag are not cancelled there.
     */
    private static final String CONTINUOUS_TAG = "continuous";
    private static final long DEFAULT_LOOP_INTERVAL = 2000L;
    /**
     * Page size for local history reads. A full page is taken to mean older messages may remain.
     */
    private static final int LIMIT = 500;

    private List<MessageListener> mListeners = new ArrayList<>();
    private MessageIndex mIndex;
    private MessageDbManager mDbManager;
    private LoopCallBack mLoopCallBack;
    private long mUserId;
    private long mOwnerId;
    private String mUserPortrait;
    private String mUserName;
    private UnzipConverter<MessageDetail> mConverter;
    private final MessageDeserializer mDeserializer;
    /**
     * Set by the first tryLoop call and never cleared, so the polling runnable is only created and
     * posted once per manager.
     */
    private boolean mLoop = false;
    /**
     * Milliseconds between polls. It starts at 2 s and is replaced by the server interval on each
     * successful poll.
     */
    private long mLoopInterval = DEFAULT_LOOP_INTERVAL;
    private Runnable mLoopRunnable;
    private ObtainCallBack mObtainCallBack;
    /**
     * Conversation id sent to the server and used for database queries. tryIndex overwrites it
     * with the id the server returns.
     */
    private long mIndexId;
    private Handler mLoopHandler;
    /**
     * Once set, tryLoop will not start polling, and ObtainCallBack no longer sends fetched
     * messages to listeners.
     */
    private boolean mDisposed = false;


    public MessageManager(long userId, long indexId, String userName) {
        mDbManager = new MessageDbManager();
        mLoopHandler = new Handler();
        mUserId = userId;
        mIndexId = indexId;
        mUserName = userName;
        mOwnerId = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUidLong();
        mConverter = new UnzipConverter<>();
        // The deserializer gets the owner, user and index ids so each parsed Message can carry
        // them. tryIndex keeps its index id current.
        mConverter.registerBooleanTypeAdapter();

        mDeserializer = new MessageDeserializer(mOwnerId, mUserId, mIndexId);
        mConverter.register(Message.class, mDeserializer);
    }

    public void dispose() {
        mDisposed = true;
        RequestManager.cancelAll(this);
        mDbManager.dispose();
        // A null token removes every pending post, including the polling runnable.
        mLoopHandler.removeCallbacksAndMessages(null);
    }

    public void register(MessageListener messageListener) {
        if (!mListeners.contains(messageListener)) {

            mListeners.add(messageListener);
        }
    }

    public void unregister(MessageListener messageListener) {
        if (mListeners.contains(messageListener)) {

            mListeners.remove(messageListener);
        }
    }

    public void onResume() {
        // The runnable exists only after tryLoop has run, so resuming before the first load does
        // not start polling early.
        if (mLoopRunnable != null) {

            mLoopHandler.post(mLoopRunnable);
        }
    }

    public void onPause() {
        mLoopHandler.removeCallbacks(mLoopRunnable);
    }


    /**
     * An index that is missing or not initialized means the history was never fully fetched. In
     * that case it is paged in from the server, starting at the stored message id. Otherwise
     * history is read from the database only.
     */
    public void obtain() {
        mDbManager.getIndex(mOwnerId, mUserId, mUserName, new Consumer<MessageDbManager.InitModel>() {
            @Override
            public void accept(MessageDbManager.InitModel model) throws Exception {
                if(model.index != null){
                    mIndex = model.index;
                    // The stored id replaces the constructor's indexId so later server and
                    // database calls use the persisted conversation id.
                    if(mIndex.getId() != null){
                        mIndexId = mIndex.getId();
                    }
                }
                if(mIndex == null || !mIndex.getInitialized()){
                    for (MessageListener listener : mListeners) {
                        listener.onInitStart();
                    }
                    obtain(model.messageId);
                    if(mIndex != null && mIndex.getId() != null){
                        mUserName = mIndex.getUserName();
                        mUserPortrait = mIndex.getUserPortrait();
                    }
                }else {
                    loadPrevious(0);
                }
            }
        });
    }

    public void obtain(long messageId) {
        if (mObtainCallBack == null) {

            mObtainCallBack = new ObtainCallBack();
        }
        PrivacyRequest<MessageDetail> request;
        request = new PrivacyRequest<>(String.format(Locale.getDefault(), API.MESSAGE_INIT_URL,
                mUserId, mIndexId, messageId), MessageDetail.class, mObtainCallBack);
        request.setPolicy(RequestPolicy.DEFAULT);
        request.needCookie();
        request.converter(mConverter);
        RequestManager.executeRequest(request, CONTINUOUS_TAG);
    }


    /**
     * detailId is the message to read back from, and 0 starts at the newest. If exactly 500 rows
     * come back, hasMore is true; if 499 come back, it is false.
     */
    public void loadPrevious(final long detailId) {
        mDbManager.getPreviousMessages(mOwnerId, mIndexId, detailId, LIMIT, new Consumer<List<Message>>() {
            @Override
            public void accept(List<Message> messages) throws Exception {
                for (MessageListener listener : mListeners) {

                    listener.onPreviousSuccess(messages, messages.size() >= LIMIT, mIndex);
                }
                tryLoop();
            }
        });
    }

    /**
     * mIndex must already be loaded, or this throws.
     */
    public void updateIndexWithReport(boolean isReport) {
        mIndex.setReported(isReport);
        mDbManager.insertIndex(mIndex);
    }

    public void updateMessage(Message message) {

        mDbManager.updateMessage(message);
    }

    public void deleteMessage(Message message) {
        mDbManager.deleteMessage(mOwnerId, mUserId, message, new Consumer<MessageIndex>() {
            @Override
            public void accept(MessageIndex messageIndex) throws Exception {
                mIndex = messageIndex;
            }
        });
    }


    /**
     * The argument replaces mIndexId before the query. New rows are read from the index's loop id,
     * or from 0 when no index is loaded yet.
     */
    public void localLoop(final long detailId) {
        this.mIndexId = detailId;

        mDbManager.loop(mOwnerId, detailId, mIndex == null ? 0 : mIndex.getLoopId(),
                true, new Consumer<List<Message>>() {
                    @Override
                    public void accept(List<Message> messages) throws Exception {
                        for (MessageListener listener : mListeners) {
                            listener.onLoopSuccess(messages, mIndex);
                        }
                    }
                });
    }


    /**
     * Skipped while offline, but the runnable still reschedules, so polling resumes once the
     * network is back. mIndex must be set by now; tryLoop is only reached after loading or
     * fetching.
     */
    private void loop() {
        if(NetworkUtils.isConnected()){
            if (mLoopCallBack == null) {
                mLoopCallBack = new LoopCallBack();
            }

            PrivacyRequest<MessageDetail> request = new PrivacyRequest<>(API.MESSAGE_LOOP_URL,
                    MessageDetail.class, mLoopCallBack);
            request.body("uid", mUserId);
            long indexId = mIndexId;
            // Zero ids are left out of the body so the server treats them as absent.
            if (indexId != 0) {
                request.body("msgId", indexId);
            }
            if (mIndex.getLoopId() != 0) {

                request.body("detailId", mIndex.getLoopId());
            }
            request.setPolicy(RequestPolicy.DEFAULT);
            request.needCookie();
            request.setShouldCache(false);
            request.converter(mConverter);
            // Tagged with this manager so dispose() cancels any poll in flight.
            RequestManager.executeRequest(request, this);
        }
    }

    private void tryLoop() {
        if (!mLoop && !mDisposed) {

            mLoop = true;
            if (mLoopRunnable == null) {
                mLoopRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Clears any copy already queued (for example one posted by onResume), so
                        // only one poll chain runs.
                        mLoopHandler.removeCallbacks(mLoopRunnable);
                        // polling is left to MessageService while it is running
                        if(!MessageService.mRunning){
                            loop();
                        }
                        // The next run is rescheduled whether or not a request was sent, so
                        // polling outlives a running MessageService.
                        mLoopHandler.postDelayed(mLoopRunnable, mLoopInterval);
                    }
                };

            }
            mLoopHandler.post(mLoopRunnable);
        }
    }

    private void notifyDataSetChanged(MessageDetail messageDetail, boolean localUnread) {
        // Reads the loop id before tryIndex moves it, so the insert works against the previous
        // high-water mark. The callback passes the stored rows to onLoopSuccess.
        mDbManager.insertAndCallBack(mOwnerId, mIndexId, mIndex.getLoopId(), messageDetail.getMessages(),
                localUnread, new Consumer<List<Message>>() {
                    @Override
                    public void accept(final List<Message> messages) throws Exception {
                        for (MessageListener listener : mListeners) {
                            listener.onLoopSuccess(messages, mIndex);
                        }
                    }
                });
    }

    /**
     * Persists the conversation index from a server reply. The loop id becomes the id of the last
     * message in the reply. For example, with ids 101, 102, 105 it becomes 105; an empty reply
     * keeps the old value, or 0 with no index.
     */
    private void tryIndex(MessageDetail messageDetail, boolean initialized) {
        List<Message> messages = messageDetail.getMessages();
        long loopId = mIndex == null ? 0 : mIndex.getLoopId();
        if (messages != null && !messages.isEmpty()) {

            loopId = messages.get(messages.size() - 1).getId();
        }
        final long indexId = messageDetail.getId();
        mIndexId = indexId;
        mDeserializer.setIndexId(indexId);
        mUserPortrait = messageDetail.getPortraitOpposite();
        // An initialized index is updated in place. Otherwise a fresh index is built, with null as
        // the first constructor argument, and stored.
        if (mIndex != null && mIndex.getInitialized()) {
            mIndex.setId(indexId);
            mIndex.setOwnerId(mOwnerId);
            mIndex.setUserId(mUserId);
            mIndex.setUserName(mUserName);
            mIndex.setUserPortrait(mUserPortrait);
            mIndex.setReported(messageDetail.isReport());
            mIndex.setLoopId(loopId);
            mIndex.setInitialized(initialized);
            mDbManager.insertIndex(mIndex);
        } else {

            mIndex = new MessageIndex(null, indexId, mOwnerId, mUserId, mUserName, mUserPortrait,
                    messageDetail.isReport(), loopId, initialized);
            mDbManager.insertIndex(mIndex);
        }
    }

    private class ObtainCallBack implements CallBack<MessageDetail> {
        @Override
        public void onResponse(MessageDetail response) {
            if (response.isSuccess()) {

                // Only the first page reaches listeners. tryIndex below marks the index
                // initialized, so any later pages are stored without callbacks.
                if (!mDisposed && (mIndex == null || !mIndex.getInitialized())) {

                    notifyDataSetChanged(response, false);
                } else {

                    mDbManager.insertWithoutCallBack(response.getMessages());
                }
                tryIndex(response, true);
                if(response.isHasMore()){

                    // Asks for the next page, starting at the first message of this page. This
                    // assumes a reply with hasMore set has at least one message.
                    obtain(response.getMessages().get(0).getId());
                }

                // onInitFinish fires once per page, so paged loading calls it more than once.
                for (MessageListener listener : mListeners) {
                    listener.onInitFinish();
                }
                tryLoop();
            } else {

                // A reply marked unsuccessful takes the same path as a network error.
                onErrorResponse(null);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            for (MessageListener listener : mListeners) {
                listener.onInitFinish();
            }
            // Polling starts even when the initial fetch fails.
            tryLoop();
        }
    }

    private class LoopCallBack implements CallBack<MessageDetail> {
        @Override
        public void onResponse(MessageDetail response) {
            if (response.isSuccess()) {
                // The server gives seconds; 3 becomes 3000 ms for the next postDelayed.
                mLoopInterval = response.getInterval() * 1000L;

                notifyDataSetChanged(response, true);

                // Keeps the current initialized flag, so a poll never marks a conversation as
                // fully loaded.
                tryIndex(response, mIndex!=null && mIndex.getInitialized());
            }
        }

        /**
         * Errors are ignored. The runnable has already rescheduled itself, so the next poll
         * retries.
         */
        @Override
        public void onErrorResponse(VolleyError error) {

        }
    }
}
