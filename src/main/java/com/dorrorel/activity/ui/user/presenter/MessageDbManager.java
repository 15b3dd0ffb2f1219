/*
 * Stores chat messages and per-conversation index records through one greenDAO session, running
 * each query on the RxJava io scheduler and handing results to a Consumer on the Android main
 * thread. A conversation is a MessageIndex keyed by owner and user id; its messages carry the same
 * ownerId plus the index's id as indexId, and are ordered by millis. Every task except getIndex
 * runs inside synchronized(mLock), so writes and reads never interleave on the shared session.
 * Each subscription goes into mDisposables, and dispose() cancels whatever is still pending.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.dorrorel.activity.ui.user.MessageService;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageDao;
import com.dorrorel.comp.db.dao.MessageIndexDao;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageIndex;
import com.dorrorel.configuration.XcarKt;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class MessageDbManager {
    /**
     * Holds every subscription started here. Finished ones stay in the list until dispose()
     * empties it.
     */
    private List<Disposable> mDisposables;
    /**
     * Single session shared by every task, built once in the constructor from the writable
     * database.
     */
    private DaoSession mDaoSession;
    /**
     * Monitor that serializes the database tasks across io threads.
     */
    private final Object mLock;
    /**
     * Latest subscription from the public loop method, kept apart so the next loop call can cancel
     * it. It is also added to mDisposables.
     */
    private Disposable mLocalLoop;

    /*package*/ MessageDbManager() {
        mDisposables = new ArrayList<>();
        mLock = new Object();
        mDaoSession = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getWritableDb()).newSession();
    }

    /**
     * Removes each entry after disposing it, so the list ends empty and the manager can still
     * start new tasks afterwards.
     */
    public void dispose() {
        Iterator<Disposable> iterator = mDisposables.iterator();
        while (iterator.hasNext()) {
            Disposable disposable = iterator.next();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            iterator.remove();
        }
    }

    /**
     * Looks up the index for the owner/user pair. When none exists, builds a new MessageIndex that
     * is attached to the session but not saved, and messageId stays 0. Otherwise messageId is the
     * id of the conversation's oldest message, or 0 if it has none.
     */
    void getIndex(long ownerId, long userId, String userName, Consumer<InitModel> consumer) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<InitModel>() {
            @Override
            public void subscribe(ObservableEmitter<InitModel> emitter) throws Exception {
                MessageIndex index = mDaoSession.getMessageIndexDao().queryBuilder()
                        .where(MessageIndexDao.Properties.OwnerId.eq(ownerId))
                        .where(MessageIndexDao.Properties.UserId.eq(userId))
                        .build().unique();
                InitModel initModel = new InitModel();
                if (index == null) {
                    index = new MessageIndex();
                    index.setOwnerId(ownerId);
                    index.setUserId(userId);
                    index.setUserName(userName);
                    // Attaching the session lets later entity calls such as update() work; storing
                    // the row is left to insertIndex.
                    index.__setDaoSession(mDaoSession);
                } else {
                    Message first = mDaoSession.getMessageDao().queryBuilder()
                            .where(MessageDao.Properties.OwnerId.eq(ownerId))
                            .where(MessageDao.Properties.IndexId.eq(index.getId()))
                            .orderAsc(MessageDao.Properties.Millis).limit(1).unique();
                    initModel.messageId = first == null ? 0 : first.getId();
                }
                initModel.index = index;
                emitter.onNext(initModel);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /**
     * Upsert keyed by ownerId and userId: inserts when no row matches, otherwise copies selected
     * fields onto the stored row. No consumer is given, so the emitted index is dropped.
     */
    public void insertIndex(final MessageIndex index) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                synchronized (mLock) {
                    MessageIndexDao dao = mDaoSession.getMessageIndexDao();
                    MessageIndex messageIndex = dao.queryBuilder()
                            .where(MessageIndexDao.Properties.OwnerId.eq(index.getOwnerId()))
                            .where(MessageIndexDao.Properties.UserId.eq(index.getUserId()))
                            .unique();
                    if (messageIndex == null) {
                        // The new index's userName is written only here; the updateSync path does
                        // not copy it.
                        dao.insertOrReplace(index);
                    } else {
                        updateSync(messageIndex, index);
                    }
                    emitter.onNext(index);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    /**
     * Copies id, loopId, reported, userPortrait and initialized from index onto the loaded row and
     * writes it. Because the id is overwritten first, update() targets the row whose key equals
     * index's id.
     */
    protected void updateSync(MessageIndex messageIndex, MessageIndex index) {
        messageIndex.setId(index.getId());
        messageIndex.setLoopId(index.getLoopId());
        messageIndex.setReported(index.getReported());
        messageIndex.setUserPortrait(index.getUserPortrait());
        messageIndex.setInitialized(index.getInitialized());
        messageIndex.update();
    }

    /**
     * Upsert keyed by ownerId, indexId and the message's index value. On a match only id, millis
     * and state are copied, and update() then writes by the copied id.
     */
    public void updateMessage(final Message message) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                synchronized (mLock) {
                    MessageDao messageDao = mDaoSession.getMessageDao();
                    QueryBuilder<Message> where = messageDao.queryBuilder();
                    where.where(MessageDao.Properties.OwnerId.eq(message.getOwnerId()))
                            .where(MessageDao.Properties.IndexId.eq(message.getIndexId()))
                            .where(MessageDao.Properties.Index.eq(message.getIndex()));
                    // unique() throws if more than one row matches and returns null when none do.
                    Message safeMessage = where.unique();
                    if (safeMessage == null)
                        messageDao.insertOrReplace(message);
                    else {
                        safeMessage.setId(message.getId());
                        safeMessage.setMillis(message.getMillis());
                        safeMessage.setState(message.getState());
                        safeMessage.__setDaoSession(mDaoSession);
                        safeMessage.update();
                    }
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe());
    }

    /**
     * A null list yields a new empty list and an empty list comes back as is, both without
     * touching the database. Otherwise the messages are stored and the consumer gets everything
     * newer than the loopId message, not just the ones inserted.
     */
    void insertAndCallBack(
            final long ownerId, final long indexId, final long loopId,
            final List<Message> messages,
            final boolean check,
            Consumer<List<Message>> consumer) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {
                synchronized (mLock) {
                    List<Message> results;
                    if (messages == null) {
                        results = new ArrayList<>();
                    } else if (messages.isEmpty()) {
                        results = messages;
                    } else {
                        MessageDao messageDao = mDaoSession.getMessageDao();
                        // With check, rows with the same owner, index and id are deleted first,
                        // one statement per message and outside the insert transaction.
                        if (check) {
                            for (Message message : messages) {
                                messageDao.queryBuilder().where(MessageDao.Properties.OwnerId.eq(ownerId))
                                        .where(MessageDao.Properties.IndexId.eq(indexId))
                                        .where(MessageDao.Properties.Id.eq(message.getId())).buildDelete()
                                        .executeDeleteWithoutDetachingEntities();
                            }
                        }
                        // Stores the whole batch in one transaction.
                        messageDao.insertOrReplaceInTx(messages);
                        results = loop(messageDao, ownerId, indexId, loopId, check);
                    }
                    emitter.onNext(results);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /**
     * Cancels any earlier loop still pending, so only the newest request reaches its consumer.
     */
    void loop(
            final long ownerId, final long indexId, final long loopId,
            final boolean check,
            Consumer<List<Message>> consumer) {
        if (mLocalLoop != null && !mLocalLoop.isDisposed()) {
            mLocalLoop.dispose();
        }

        mLocalLoop = Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {
                synchronized (mLock) {
                    // Drops the session's entity cache so the queries below reread rows instead of
                    // returning entities cached in memory.
                    mDaoSession.clear();
                    MessageDao messageDao = mDaoSession.getMessageDao();
                    List<Message> results = loop(messageDao, ownerId, indexId, loopId, check);
                    emitter.onNext(results);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        mDisposables.add(mLocalLoop);
    }

    /**
     * Reads the millis of the loopId message, or 0 if it is missing, then lists the conversation's
     * messages with larger millis, oldest first. Example: loopId at millis 1000 and rows at 900,
     * 1000, 1200 and 1500 give 1200 and 1500. A missing loopId gives every message with millis
     * above 0.
     */
    private List<Message> loop(MessageDao messageDao,
                               long ownerId, long indexId, long loopId,
                               boolean check) {
        Message message = messageDao.queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(ownerId))
                .where(MessageDao.Properties.IndexId.eq(indexId))
                .where(MessageDao.Properties.Id.eq(loopId)).unique();
        long millis = message == null ? 0L : message.getMillis();
        List<Message> messages = messageDao.queryBuilder()
                .where(MessageDao.Properties.OwnerId.eq(ownerId))
                .where(MessageDao.Properties.IndexId.eq(indexId))
                .where(MessageDao.Properties.Millis.gt(millis))
                .orderAsc(MessageDao.Properties.Millis).distinct().list();
        List<Message> results = messages;
        // With check, rows sharing an id are merged into the first one seen: the later row's
        // content fields are copied onto it, it is saved, and the later row is deleted. Example:
        // A(id 5, millis 10) then B(id 5, millis 20) leaves A holding B's state and text, keeps
        // A's millis of 10, and returns only A.
        if (check && messages != null && !messages.isEmpty()) {
            List<Message> newMessages = new ArrayList<>();
            for (Message temp : messages) {
                int index = indexOf(newMessages, temp);
                if (index != -1) {
                    Message newMessage = newMessages.get(index);
                    newMessage.setState(temp.getState());
                    newMessage.setMessage(temp.getMessage());
                    newMessage.setPicture(temp.getPicture());
                    newMessage.setWidth(temp.getWidth());
                    newMessage.setHeight(temp.getHeight());
                    newMessage.setIsOpposite(temp.getIsOpposite());
                    newMessage.setOwnerId(temp.getOwnerId());
                    newMessage.setUserId(temp.getUserId());
                    newMessage.__setDaoSession(mDaoSession);
                    newMessage.update();
                    temp.__setDaoSession(mDaoSession);
                    temp.delete();
                } else {
                    newMessages.add(temp);
                }
            }
            results = newMessages;
        }
        return results;
    }

    /**
     * Linear search by id, so the merge above is quadratic in list size. A null id never matches,
     * so each message with a null id stays separate.
     */
    private int indexOf(List<Message> messages, Message newMessage) {
        if (messages == null || messages.isEmpty()) {
            return -1;
        }
        int size = messages.size();
        for (int i = 0; i < size; i++) {
            Message m = messages.get(i);
            if (m.getId() != null && newMessage.getId() != null
                    && m.getId().equals(newMessage.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns before scheduling anything for null or empty input. The batch is stored in one
     * transaction and nobody is notified.
     */
    public void insertWithoutCallBack(final List<Message> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }

        mDisposables.add(Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                synchronized (mLock) {
                    MessageDao messageDao = mDaoSession.getMessageDao();
                    messageDao.insertOrReplaceInTx(messages);
                    emitter.onNext(new Object());
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    /**
     * Pages backwards through a conversation. A positive millis keeps only older messages, while 0
     * or below starts from the newest. It takes the limit newest by descending millis and then
     * reverses them. Example: rows at 100 to 500 in steps of 100, millis 400 and limit 2 give 300,
     * 200, reversed to 200, 300.
     */
    void getPreviousMessages(final long ownerId, final long indexId, final long millis, final int limit,
                             Consumer<List<Message>> consumer) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<List<Message>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Message>> emitter) throws Exception {
                synchronized (mLock) {
                    MessageDao messageDao = mDaoSession.getMessageDao();
                    QueryBuilder<Message> messageQueryBuilder = messageDao.queryBuilder();
                    messageQueryBuilder.where(MessageDao.Properties.OwnerId.eq(ownerId))
                            .where(MessageDao.Properties.IndexId.eq(indexId));
                    if (millis > 0) {
                        messageQueryBuilder.where(MessageDao.Properties.Millis.lt(millis));
                    }
                    messageQueryBuilder.orderDesc(MessageDao.Properties.Millis).limit(limit);
                    List<Message> messages = messageQueryBuilder.list();
                    if (messages == null) {
                        messages = new ArrayList<>();
                    } else if (!MessageService.mRunning) {
                        // service not running: move messages in state 1 to state 2
                        for (Message message : messages) {
                            // Only messages in the fetched page are changed, and they are changed
                            // in place, so the list sent to the consumer already shows state 2.
                            if (message.getState() == 1) {
                                message.setState(2);
                                message.__setDaoSession(mDaoSession);
                                message.update();
                            }
                        }
                    }
                    // Reverses in place so the consumer gets oldest first.
                    Collections.reverse(messages);
                    emitter.onNext(messages);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /**
     * Expects an index row to exist for the owner/user pair. If the deleted message is the index's
     * loopId, loopId moves to the next older message, or 0 when there is none, before the row is
     * deleted. The consumer gets the index.
     */
    void deleteMessage(final long ownerId, final long userId, final Message message,
                       Consumer<MessageIndex> consumer) {
        mDisposables.add(Observable.create(new ObservableOnSubscribe<MessageIndex>() {
            @Override
            public void subscribe(ObservableEmitter<MessageIndex> emitter) throws Exception {
                synchronized (mLock) {
                    MessageIndex index = mDaoSession.getMessageIndexDao().queryBuilder()
                            .where(MessageIndexDao.Properties.OwnerId.eq(ownerId))
                            .where(MessageIndexDao.Properties.UserId.eq(userId))
                            .build().unique();
                    if (index.getLoopId() == message.getId()) {
                        // Picks the message with the largest millis below the deleted one: sort by
                        // millis descending and keep the first.
                        Message newMessage = mDaoSession.getMessageDao().queryBuilder()
                                .where(MessageDao.Properties.OwnerId.eq(ownerId))
                                .where(MessageDao.Properties.IndexId.eq(index.getId()))
                                .where(MessageDao.Properties.Millis.lt(message.getMillis()))
                                .orderDesc(MessageDao.Properties.Millis).limit(1).unique();
                        if (newMessage == null) {
                            index.setLoopId(0L);
                        } else {
                            index.setLoopId(newMessage.getId());
                        }
                        index.__setDaoSession(mDaoSession);
                        index.update();
                    }
                    // A bulk delete query, so Message entities already cached in the session are
                    // not detached.
                    mDaoSession.getMessageDao().queryBuilder()
                            .where(MessageDao.Properties.OwnerId.eq(ownerId))
                            .where(MessageDao.Properties.IndexId.eq(index.getId()))
                            .where(MessageDao.Properties.Id.eq(message.getId())).buildDelete()
                            .executeDeleteWithoutDetachingEntities();
                    emitter.onNext(index);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer));
    }

    /**
     * Result of getIndex: messageId is 0 for a new index or one with no messages, otherwise the id
     * of the oldest message.
     */
    static class InitModel {
        long messageId;
        MessageIndex index;
    }
}
