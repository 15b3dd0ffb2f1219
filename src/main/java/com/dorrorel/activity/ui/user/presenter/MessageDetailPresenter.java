/*
 * Runs a one-to-one private message conversation. It keeps the ordered list shown by
 * MessageDetailFragment, with MessageTimeline header items placed between the messages. As a
 * listener registered on MessageManager, it prepends older pages in onPreviousSuccess and appends
 * polled messages in onLoopSuccess. Merging work runs in RxJava chains on computation or io
 * threads, and results are applied to mMessages on the main thread together with the matching view
 * notifications. setup must run before start, loadPrevious, delete or any MessageEvent, since
 * those calls dereference mManager. Drafts, sent messages and conversation indexes are stored
 * through a greenDAO session opened in onCreate.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.data.MessageTimeline;
import com.dorrorel.activity.ui.base.presenter.BasePresenter;
import com.dorrorel.activity.ui.pub.util.TimeUtils;
import com.dorrorel.activity.ui.user.MessageDetailFragment;
import com.dorrorel.activity.ui.user.MessageService;
import com.dorrorel.activity.ui.user.inter.MessageListener;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageDao;
import com.dorrorel.comp.db.dao.MessageDraftDao;
import com.dorrorel.comp.db.dao.MessageIndexDao;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageDraft;
import com.dorrorel.comp.db.data.MessageIndex;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CommEntity;
import com.dorrorel.data.entity.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class MessageDetailPresenter extends BasePresenter<MessageDetailFragment> implements MessageListener {
    /**
     * Ten minutes in milliseconds (600,000). A new timeline header goes before any message that is
     * more than this far after the current header's time.
     */
    private static final long TIME_LINE_INTERVAL = 10 * 60 * 1000L;

    /**
     * Conversation index row id. 0 means unknown, and loadDraft then skips filtering by it.
     */
    private long mIndexId;
    private long mUserId;
    private long mOwnerId;
    private String mUserName;
    private String mPortrait;
    /**
     * Draft currently stored for this conversation, or null when there is none; tryDraft compares
     * against it to skip writes that change nothing.
     */
    MessageDraft mDraft;
    private boolean isReported;

    /**
     * Starts true so that a first page can be requested; each onPreviousSuccess overwrites it.
     */
    private boolean mHasPrevious = true;
    private MessageManager mManager;
    /**
     * Backing list for the view, returned by getItems. Positions passed to onItemRemoved and
     * onItemRangeInserted refer to this list, so each change is made together with its
     * notification.
     */
    private List<Message> mMessages = new ArrayList<>();
    /**
     * Every subscription added here is disposed in onDestroy through dispose().
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    private DaoSession mDaoSession;
    /**
     * createTimeline replaces this pattern with applyPattern before each format, so the initial
     * pattern is only used until the first header is built.
     */
    private SimpleDateFormat mFormatter = new SimpleDateFormat("E a HH:mm", Locale.getDefault()); // 周几 早晚 时:分

    /**
     * Most recent onLoopSuccess chain; a newer poll result disposes it so the older merge is
     * dropped.
     */
    private Disposable mLocalDisposable;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Opens a writable greenDAO session that serves all database work here, including the work
        // run on io threads.
        mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext())
                .getWritableDb()).newSession();
        // Logged-in user's id; outgoing messages use it as both owner and sender, and draft and
        // index queries filter on it.
        mOwnerId = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUidLong();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels network requests tagged with this presenter, such as delete and report, before
        // the subscriptions and the manager are torn down.
        RequestManager.cancelAll(this);
        dispose();
        // mManager is null when setup never ran.
        if (mManager != null) {
            mManager.dispose();
            mManager.unregister(this);
            mManager = null;
        }
    }

    public List<Message> getItems() {
        return mMessages;
    }

    public void setup(long userId, String userName, long indexId) {
        mUserId = userId;
        mUserName = userName;
        mIndexId = indexId;
        // Binds the manager to this conversation and registers this presenter for the
        // MessageListener callbacks below.
        mManager = new MessageManager(userId, indexId, userName);
        mManager.register(this);
    }

    public void start() {
        // Starts the manager's first load; its results arrive through the listener callbacks.
        mManager.obtain();
    }

    public void loadPrevious() {
        // The paging cursor is the timestamp of the top item (index 0, which can be a header). On
        // an empty list it is the current time, so the first request asks for the newest page.
        long millis = mMessages.isEmpty() ? System.currentTimeMillis() : mMessages.get(0).getMillis();
        mManager.loadPrevious(millis);
    }

    @Override
    public void onInitStart() {
        stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(MessageDetailFragment view) {
                view.onLoadStart();
            }
        });
    }

    @Override
    public void onInitFinish() {
        stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(MessageDetailFragment view) {
                view.onLoadFinish();
            }
        });
    }

    @Override
    public void onPreviousSuccess(final List<Message> messages, boolean hasPrevious, final MessageIndex index) {
        mHasPrevious = hasPrevious;
        // A null id is stored as 0, the same value as "unknown" elsewhere.
        mIndexId = index.getId() == null ? 0 : index.getId();
        mUserId = index.getUserId();
        mUserName = index.getUserName();
        mPortrait = index.getUserPortrait();
        isReported = index.getReported();

        // Single-slot array so the background step can hand a position to the main-thread
        // consumer; -1 means nothing is removed.
        final int[] finalIndex = {-1};
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {
                // The page gets a header before its first message and one before each later gap of
                // more than ten minutes.
                addTimelinesForPrevious(messages);

                // Searches from the end to find the page's newest header, which covers the
                // messages that will sit just above the current list.
                MessageTimeline timeline = null;
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message message = messages.get(i);
                    if (message instanceof MessageTimeline) {
                        timeline = (MessageTimeline) message;
                        break;
                    }
                }

                // Scans the current list from the top and stops at the first item ten minutes or
                // more after that header. A header found before that point is saved for removal.
                // Example: page's last header 12:00 and current top header 12:05 gives a
                // difference of 5 minutes, so index 0 is removed. A top header at 12:15 breaks the
                // loop and nothing is removed.
                if (timeline != null) {
                    for (int i = 0, size = mMessages.size(); i < size; i++) {
                        Message message = mMessages.get(i);
                        if ((message.getMillis() - timeline.getMillis()) >= TIME_LINE_INTERVAL) break;
                        if (message instanceof MessageTimeline) {
                            if ((message.getMillis() - timeline.getMillis()) < TIME_LINE_INTERVAL) {
                                finalIndex[0] = i;
                                break;
                            }
                        }
                    }
                }
                emitter.onNext(messages);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<Message>, List<Message>>() {
                    @Override
                    public List<Message> apply(List<Message> alternatives) throws Exception {
                        return alternatives;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Message>>() {
                    @Override
                    public void accept(final List<Message> list) throws Exception {
                        // Read before inserting: an empty list means this is the first page, so
                        // the view then jumps to the newest message.
                        final boolean initFinished = mMessages.isEmpty();

                        // The header is removed before the insert so its saved position still
                        // matches the old layout.
                        if (finalIndex[0] != -1) {
                            mMessages.remove(finalIndex[0]);
                            if (getView() != null) {
                                getView().onItemRemoved(finalIndex[0]);
                            } else {
                                stashOrRun(new PresenterRunnableImpl() {
                                    @Override
                                    public void iRun(MessageDetailFragment view) {
                                        view.onItemRemoved(finalIndex[0]);
                                    }
                                });
                            }
                        }

                        // The page goes in at the top, so every existing position shifts by
                        // list.size().
                        mMessages.addAll(0, list);
                        if (getView() != null) {
                            getView().onUserUpdated(mUserId, mUserName, mPortrait);
                            getView().onItemRangeInserted(0, list.size());
                            if (initFinished) {
                                getView().onScrollToBottom();
                            }
                        } else {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(MessageDetailFragment view) {
                                    view.onUserUpdated(mUserId, mUserName, mPortrait);
                                    view.onItemRangeInserted(0, list.size());
                                    if (initFinished) {
                                        view.onScrollToBottom();
                                    }
                                }
                            });
                        }
                    }
                });

        mDisposables.add(disposable);
    }

    @Override
    public void onLoopSuccess(final List<Message> messages, MessageIndex index) {
        mIndexId = index.getId() == null ? 0 : index.getId();
        mUserId = index.getUserId();
        mUserName = index.getUserName();
        mPortrait = index.getUserPortrait();
        isReported = index.getReported();
        if (messages.isEmpty()) {
            return;
        }

        // Local items that the polled copy replaces; filled on a computation thread and removed
        // from mMessages on the main thread.
        final List<Message> removeCandidates = new ArrayList<>();

        if (mLocalDisposable != null) {
            if (!mLocalDisposable.isDisposed()) {
                mLocalDisposable.dispose();
            }
        }

        Disposable disposable = mLocalDisposable = Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {
                // Only the first polled message is compared with local items. Null fields become
                // "" so that equals can be called on them.
                String pictureOfResponse = null;
                String messageOfResponse = null;
                String pathOfResponse = null;
                long timeOfResponse = -1L;
                if (!messages.isEmpty()) {
                    Message response = messages.get(0);
                    timeOfResponse = response.getMillis();
                    messageOfResponse = response.getMessage();
                    pictureOfResponse = response.getPicture();
                    pathOfResponse = response.getPath();
                }
                messageOfResponse = messageOfResponse == null ? "" : messageOfResponse;
                pictureOfResponse = pictureOfResponse == null ? "" : pictureOfResponse;
                pathOfResponse = pathOfResponse == null ? "" : pathOfResponse;

                // Walks local items from the newest. Items at or after the response time are
                // removed. The walk stops at the first older item outside the window. Inside the
                // window an item is removed when its text and picture match, when it has the same
                // http picture URL, or when its picture is not http and its non-empty path equals
                // the response path. Example: response "hi" at 10,000 and local "hi" at 9,500
                // differ by 500, within 800, so the local item is removed. A local item at 9,000
                // differs by 1,000 and ends the walk.
                if (timeOfResponse != -1L) {
                    long localTimeRangeThreshold;
                    for (int i = mMessages.size() - 1; i >= 0; i--) {
                        Message local = mMessages.get(i);
                        String messageOfLocal = local.getMessage();
                        String pictureOfLocal = local.getPicture();
                        String pathOfLocal = local.getPath();
                        messageOfLocal = messageOfLocal == null ? "" : messageOfLocal;
                        pictureOfLocal = pictureOfLocal == null ? "" : pictureOfLocal;
                        pathOfLocal = pathOfLocal == null ? "" : pathOfLocal;

                        // The window is 800 ms for a response without a picture and 5,000 ms for
                        // one with a picture. It depends only on the response, so every iteration
                        // gets the same value.
                        localTimeRangeThreshold = TextUtil.isEmpty(pictureOfResponse) ? 800L : 5000L;
                        if (local.getMillis() >= timeOfResponse) {
                            removeCandidates.add(local);
                        } else if (Math.abs(local.getMillis() - timeOfResponse) > localTimeRangeThreshold) {
                            break;
                        } else if (messageOfResponse.equals(messageOfLocal) && pictureOfResponse.equals(pictureOfLocal)) {
                            removeCandidates.add(local);
                        } else if (!TextUtil.isEmpty(pictureOfResponse) && pictureOfResponse.startsWith("http")
                                && !TextUtil.isEmpty(pictureOfLocal) && pictureOfResponse.equals(pictureOfLocal)) {
                            removeCandidates.add(local);
                        } else if (!pictureOfLocal.startsWith("http") && !TextUtil.isEmpty(pathOfLocal)
                                && pathOfResponse.equals(pathOfLocal)) {
                            removeCandidates.add(local);
                        }
                    }
                }
                emitter.onNext(messages);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .map(new Function<List<Message>, List<Message>>() {
                    @Override
                    public List<Message> apply(List<Message> messages) throws Exception {
                        // An empty list is treated as a first page. Otherwise header spacing
                        // continues from the last header that survives the removal.
                        if (mMessages.isEmpty()) {
                            addTimelinesForPrevious(messages);
                        } else {
                            addTimelinesForNext(messages, removeCandidates);
                        }
                        return messages;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Message>>() {
                    @Override
                    public void accept(final List<Message> messages) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(MessageDetailFragment view) {
                                // Removal and append happen in one main-thread step followed by a
                                // full refresh, because the removed items need not be contiguous.
                                if (!removeCandidates.isEmpty()) {
                                    mMessages.removeAll(removeCandidates);
                                }
                                mMessages.addAll(messages);
                                view.onUserUpdated(mUserId, mUserName, mPortrait);
                                view.onDataSetChanged();
                                view.onScrollToBottom();
                            }
                        });
                    }
                });

        mDisposables.add(disposable);
    }

    public void cancelLoadNet() {
        RequestManager.cancelAll(this);
    }

    /**
     * Removes a message from the list and from local storage. For state 0 it also asks the server
     * to delete it.
     */
    public void delete(final Message message) {
        final int position = mMessages.indexOf(message);
        // A message not in the list is ignored entirely, including the database and server
        // deletes.
        if (position == -1) return;

        stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(MessageDetailFragment messageDetailFragment) {
                // A header left with no messages under it is removed too. That happens when the
                // deleted message follows a header and is either last in the list or followed by
                // another header. Example: [H, A, H, B] and deleting B at 3 removes positions 3
                // and 2 and notifies the range (2, 2).
                if (position > 0 && (mMessages.get(position - 1) instanceof MessageTimeline)) {
                    if (position == mMessages.size() - 1 || (mMessages.get(position + 1) instanceof MessageTimeline)) {
                        // The higher index is removed first so that position - 1 still points at
                        // the header.
                        mMessages.remove(position);
                        mMessages.remove(position - 1);
                        messageDetailFragment.onItemRangeRemoved(position - 1, 2);
                    } else {
                        mMessages.remove(position);
                        messageDetailFragment.onItemRemoved(position);
                    }
                } else {
                    mMessages.remove(position);
                    messageDetailFragment.onItemRemoved(position);
                }
            }
        });

        mManager.deleteMessage(message);

        if (message.getState() == 0) { //未发送和发送失败的消息不需要删除服务器端数据
            // 1 = POST
            PrivacyRequest<Response> request = new PrivacyRequest<>(1, API.PRIVATE_MSG_DELETE,
                    Response.class, PrivacyRequest.EMPTY_CALLBACK);
            // The request uses PrivacyRequest.EMPTY_CALLBACK, so this presenter does not inspect
            // the server's reply.
            request.body("action", 2);
            request.body("id", message.getId());
            request.needCookie();
            request.converter(new UnzipConverter<Response>());
            // Tagged with this presenter, so cancelLoadNet and onDestroy can cancel it.
            executeRequest(request, this);
        }
    }

    public void send(MessageDetailFragment view, String body, String path, int width, int height) {
        // Builds an outgoing message from the composer. The logged-in user is both owner and
        // sender, and the given path fills both picture and path. The current time is read
        // separately for millis, id and stamp.
        Message msg = new Message();
        msg.setOwnerId(mOwnerId);
        msg.setUserId(mOwnerId);
        msg.setMessage(body);
        msg.setPicture(path);
        msg.setPath(path);
        msg.setWidth(width);
        msg.setHeight(height);
        msg.setIndexId(mIndexId);
        msg.setMillis(System.currentTimeMillis());
        msg.setId(System.currentTimeMillis());
        msg.setStamp(System.currentTimeMillis());
        msg.setIs_vip(LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getVipStatus());
        send(view, msg, false);
    }

    public void send(MessageDetailFragment view, Message msg, boolean autoVerify) {
        // Sets state 1 and saves the message: it is inserted when it has no database index yet and
        // updated otherwise. A synthetic event then refreshes the list locally before
        // MessageService starts the send.
        msg.setState(1);
        // Attaching the session lets update() work on an entity that was built outside this
        // session.
        msg.__setDaoSession(mDaoSession);
        if (msg.getIndex() == null) {
            mDaoSession.insert(msg);
        } else {
            msg.update();
        }

        MessageService.MessageEvent event = new MessageService.MessageEvent();
        event.userId = mUserId;
        event.message = msg;
        event.failure = null;
        event.retry = autoVerify;
        // Called directly, not posted, so the local refresh runs at once. Because the state is 1,
        // no failure text is shown.
        onMessageEventReceived(event);

        MessageService.start(XcarKt.sGetApplicationContext(), msg, mUserId, mUserName, autoVerify);
    }

    public void loadDraft() {
        // Sentinel for "no draft", since an RxJava 2 source cannot emit null; the consumer checks
        // by identity.
        final MessageDraft placeholder = new MessageDraft();
        Disposable disposable = Observable.create(new ObservableOnSubscribe<MessageDraft>() {
            @Override
            public void subscribe(ObservableEmitter<MessageDraft> emitter) throws Exception {
                QueryBuilder<MessageDraft> queryBuilder = mDaoSession.getMessageDraftDao().queryBuilder();
                queryBuilder.where(MessageDraftDao.Properties.OwnerId.eq(mOwnerId))
                        .where(MessageDraftDao.Properties.UserId.eq(mUserId));
                // While the index id is unknown (0), the draft is matched by owner and user only.
                if (mIndexId != 0) {
                    queryBuilder.where(MessageDraftDao.Properties.MessageId.eq(mIndexId));
                }
                // greenDAO's unique() returns null when no row matches.
                MessageDraft local = queryBuilder.unique();
                emitter.onNext(local == null ? placeholder : local);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageDraft>() {
                    @Override
                    public void accept(final MessageDraft result) throws Exception {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(MessageDetailFragment view) {
                                if (result != placeholder) {
                                    mDraft = result;
                                    view.onDraftLoaded(result.getMessage());
                                }
                            }
                        });
                    }
                });

        mDisposables.add(disposable);
    }

    public void tryDraft(final String message) {
        // Saves composer text as a draft on an io thread. Text equal to the stored draft is
        // skipped, empty text deletes the draft, and other text inserts or updates it.
        if (mDraft != null && TextUtils.equals(mDraft.getMessage(), message)) return;

        Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                        if (TextUtil.isEmpty(message)) {
                            if (mDraft != null) {
                                // Attaches the session so that delete() works on the cached
                                // entity.
                                mDraft.__setDaoSession(mDaoSession);
                                mDraft.delete();
                                mDraft = null;
                            }
                        } else {
                            MessageDraftDao dao = mDaoSession.getMessageDraftDao();
                            if (mDraft == null) {
                                // A new draft gets its keys and text before insertOrReplace writes
                                // it.
                                mDraft = new MessageDraft();
                                updateDraft(message);
                                dao.insertOrReplace(mDraft);
                            } else {
                                updateDraft(message);
                                mDraft.__setDaoSession(mDaoSession);
                                mDraft.update();
                            }
                        }
                        emitter.onNext(new Object());
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private void updateDraft(String message) {
        // Copies the current conversation keys, text and time into mDraft, which must already be
        // non-null.
        mDraft.setOwnerId(mOwnerId);
        mDraft.setUserId(mUserId);
        mDraft.setMessageId(mIndexId);
        mDraft.setMessage(message);
        mDraft.setMillis(System.currentTimeMillis());
    }

    /**
     * Posts a report against uid with a reason. On success it sets isReported and also saves the
     * reported flag on the conversation index on an io thread. Every outcome reaches the view
     * through onReportSuccess or onReportFailure.
     */
    public void report(int uid, String reason) {
        // 1 = POST
        PrivacyRequest<CommEntity> request = new PrivacyRequest<>(1, API.PRIVATE_MSG_REPORT,
                CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageDetailFragment messageDetailFragment) {
                        messageDetailFragment.onReportFailure(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final CommEntity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageDetailFragment messageDetailFragment) {
                        // A null response is shown as the generic network error string.
                        if (response == null) {
                            messageDetailFragment.onReportFailure(
                                    messageDetailFragment.getString(com.dorrorel.activity.R.string.text_net_error));
                            return;
                        }

                        // Success is checked at two levels: isSuccess, then isOperateSuccess. Each
                        // failure level shows its own message (getMessage or getErrorMsg).
                        if (response.isSuccess()) {
                            if (response.isOperateSuccess()) {
                                isReported = true;
                                messageDetailFragment.onReportSuccess();

                                Observable
                                        .create(new ObservableOnSubscribe<Object>() {
                                            @Override
                                            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                                                mManager.updateIndexWithReport(true);
                                                emitter.onNext(new Object());
                                                emitter.onComplete();
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe();
                            } else {
                                messageDetailFragment.onReportFailure(response.getErrorMsg());
                            }
                        } else {
                            messageDetailFragment.onReportFailure(response.getMessage());
                        }
                    }
                });
            }
        });
        // Caching is turned off so every report reaches the server.
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CommEntity>());
        request.body("reportUid", uid);
        request.body("reason", reason);
        request.needCookie();
        RequestManager.executeRequest(request, this);
    }

    public void clearOwnerHistory(final long userId) {
        // On an io thread it deletes the conversation index for userId and every message stored
        // under that index id, then marks the index entity uninitialized. An empty MessageIndex is
        // emitted when no index exists, because null cannot be emitted, so the toast appears in
        // both cases.
        Observable
                .create(new ObservableOnSubscribe<MessageIndex>() {
                    @Override
                    public void subscribe(ObservableEmitter<MessageIndex> emitter) throws Exception {
                        QueryBuilder<MessageIndex> queryBuilder = mDaoSession.getMessageIndexDao().queryBuilder();
                        queryBuilder = queryBuilder.where(MessageIndexDao.Properties.OwnerId.eq(mOwnerId))
                                .where(MessageIndexDao.Properties.UserId.eq(userId));
                        MessageIndex index = queryBuilder.unique();
                        if (index != null) {
                            index.delete();
                            Long id = index.getId();
                            if (id != null) {
                                mDaoSession.getMessageDao()
                                        .queryBuilder()
                                        .where(MessageDao.Properties.IndexId.eq(id))
                                        .buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                                index.setInitialized(false);
                                index.update();
                            }
                        }
                        emitter.onNext(index != null ? index : new MessageIndex());
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageIndex>() {
                    @Override
                    public void accept(MessageIndex index) throws Exception {
                        UIUtils.toast("清理完成");
                    }
                });
    }

    @Override
    protected void onTakeView(MessageDetailFragment messageDetailFragment) {
        super.onTakeView(messageDetailFragment);
        // Registering on attach means a sticky MessageEvent posted while no view was attached is
        // delivered now.
        EventBus.getDefault().register(this);
        if (mManager != null) {
            mManager.onResume();
        }
    }

    @Override
    protected void onDropView() {
        // Unregisters and pauses the manager, so events and polling stop while no view is
        // attached.
        super.onDropView();
        EventBus.getDefault().unregister(this);
        if (mManager != null) {
            mManager.onPause();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEventReceived(final MessageService.MessageEvent event) {
        EventBus.getDefault().removeStickyEvent(MessageService.MessageEvent.class);

        long indexId = event == null ? 0 : event.message == null ? 0 : event.message.getIndexId();
        mManager.localLoop(indexId);
        // state 2: sending failed
        if (event == null || event.message == null || event.message.getState() != 2) return;
        stashOrRun(new PresenterRunnableImpl() {
            @Override
            public void iRun(MessageDetailFragment view) {
                view.onMessage(event.failure);
            }
        });
    }

    /**
     * Copies display fields from src to dst; owner, user, index id and path are left unchanged.
     */
    protected void update(Message dst, Message src) {
        dst.setId(src.getId());
        dst.setMessage(src.getMessage());
        dst.setPicture(src.getPicture());
        dst.setState(src.getState());
        dst.setWidth(src.getWidth());
        dst.setHeight(src.getHeight());
        dst.setMillis(src.getMillis());
    }

    public boolean hasPrevious() {
        return mHasPrevious;
    }

    public boolean isReported() {
        return isReported;
    }

    /**
     * Disposes each live subscription and empties the list; iterator.remove allows removal while
     * iterating.
     */
    private void dispose() {
        if (!mDisposables.isEmpty()) {
            for (Iterator<Disposable> iterator = mDisposables.iterator(); iterator.hasNext(); ) {
                Disposable disposable = iterator.next();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                iterator.remove();
            }
        }
    }

    /**
     * Builds a header item whose text format depends on how old millis is.
     */
    private MessageTimeline createTimeline(long millis) {
        MessageTimeline timeline = new MessageTimeline();
        timeline.setMillis(millis);
        mFormatter.applyPattern(pattern(millis));
        timeline.setFormattedTime(mFormatter.format(millis));
        return timeline;
    }

    /**
     * Today shows am/pm with hour and minute. Earlier this week adds the weekday. Earlier this
     * year adds month and day. Older dates show only year-month-day. The day, week and year bounds
     * come from TimeUtils.
     */
    private String pattern(long millis) {
        String pattern;
        if (millis >= TimeUtils.getStartOfDay()) {
            pattern = "a hh点mm分";
        } else if (millis < TimeUtils.getStartOfDay() && millis >= TimeUtils.getStartOfWeek()) {
            pattern = "E a hh点mm分";
        } else if (millis >= TimeUtils.getStartOfYear()) {
            pattern = "M月d日 a hh点mm分";
        } else {
            pattern = "yyyy-M-d";
        }
        return pattern;
    }

    /**
     * For a page placed at the top, its first message always gets a header, and later gaps are
     * measured from that header.
     */
    private void addTimelinesForPrevious(List<Message> list) {
        if (!list.isEmpty()) {
            Message message = list.get(0);
            long millis = message.getMillis();
            list.add(0, createTimeline(millis));
            addTimelines(millis, list);
        }
    }

    /**
     * The base is the time of the newest current header not marked for removal. With no such
     * header the base is -1, so the first new message with a positive time gets a header.
     */
    private void addTimelinesForNext(List<Message> list, List<Message> localRemoveCandidates) {
        long lastMillisOfLocal = -1L;
        for (int i = mMessages.size() - 1; i >= 0; i--) {
            Message message = mMessages.get(i);
            if (message instanceof MessageTimeline) {
                if (localRemoveCandidates == null || !localRemoveCandidates.contains(message)) {
                    lastMillisOfLocal = message.getMillis();
                    break;
                }
            }
        }

        addTimelines(lastMillisOfLocal, list);
    }

    /**
     * Inserts a header before each message that is more than ten minutes past the base, then makes
     * that message's time the new base. Gaps are measured from the last header, not from the
     * previous message. Example: base 12:00 and messages 12:05, 12:09, 12:11 puts a header only
     * before 12:11. Once a header is inserted at i, the next pass sees the same message again with
     * a difference of 0, so nothing more is added.
     */
    private void addTimelines(long millis, List<Message> list) {
        for (int i = 0; i < list.size(); i++) {
            Message message = list.get(i);
            if (message instanceof MessageTimeline) continue;

            if (message.getMillis() - millis > TIME_LINE_INTERVAL) {
                long messageTime = message.getMillis();
                list.add(i, createTimeline(messageTime));
                millis = messageTime;
            }
        }
    }
}
