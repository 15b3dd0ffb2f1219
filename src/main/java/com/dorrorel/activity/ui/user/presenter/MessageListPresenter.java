/*
 * Loads a paged list of private-message conversations, deletes conversations or messages, fetches
 * unread counts and decorates each entry with a local draft or failed-send message read from
 * SQLite. Each page goes through LocalConverter, which runs the duplicate-removing parent
 * conversion and then attaches local messages before any callback sees the entity; sort repeats
 * the attachment on an io thread and then asks the view to resort. Requests are grouped by tag, so
 * a new load cancels only its own kind and onDestroy cancels the rest. loadNextPage reuses the
 * converter that load stores, so it relies on load having run first.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.converter.Converter;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.data.MessageEntity;
import com.dorrorel.activity.data.MessageListEntity;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.user.MessageListFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.db.AppSQLiteOpenHelper;
import com.dorrorel.comp.db.dao.DaoMaster;
import com.dorrorel.comp.db.dao.DaoSession;
import com.dorrorel.comp.db.dao.MessageDao;
import com.dorrorel.comp.db.dao.MessageDraftDao;
import com.dorrorel.comp.db.data.Message;
import com.dorrorel.comp.db.data.MessageDraft;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.data.entity.Response;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

public class MessageListPresenter extends RefreshAndMorePresenter<MessageListFragment, MessageListEntity, MessageListEntity> {

    /**
     * Action codes sent as the "action" body field; only code 3 is sent without a message id.
     */
    public static final int ACTION_DELETE_ONE_USER_ALL_MSG   = 1;
    public static final int ACTION_DELETE_ONE_USER_ONE_MSG   = 2;
    public static final int ACTION_DELETE_ALL_USER_ALL_MSG   = 3;
    /**
     * Tags that group requests so each kind can be cancelled on its own.
     */
    private static final String PUSH_TAG                     = "PersonalMessagePresenter_push";
    private static final String DELETE_TAG                   = "PersonalMessagePresenter_delete_msg";
    private final static String TAG_REFRESH_NUM              = "TAG_REFRESH_NUM";
    private static final String CACHE_TAG                    = "MessageListPresenter";

    /**
     * Opened in onCreate and shared by every attach call for both the draft and message tables.
     */
    private DaoSession          mDaoSession;
    /**
     * Replaced on each load and reused by loadNextPage, so later pages go through the same
     * converter instance as the first page.
     */
    private Converter<MessageListEntity> mConverter;
    /**
     * True from the start of loadNextPage until either of its callbacks runs.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size of 20, passed to the list URL as the limit next to getOffset().
        configLimit(20);

        DaoMaster master = new DaoMaster(AppSQLiteOpenHelper.getHelper(XcarKt.sGetApplicationContext()).getReadableDatabase());
        mDaoSession = master.newSession();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        cancelAllRequest(CACHE_TAG);
        cancelAllRequest(DELETE_TAG);
        cancelAllRequest(PUSH_TAG);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    /**
     * Rolls the offset back before cancelling the page requests tagged with this presenter.
     */
    public void cancelRequest() {
        rollbackOffset();
        cancelAllRequest(this);
    }

    /**
     * A cache read is tagged CACHE_TAG rather than this, so the cancelAllRequest(this) of a
     * following network load does not cancel it.
     */
    public void load(boolean cache, String uid) {
        onRefreshStart();
        cancelAllRequest(this);
        // The URL format takes offset, limit and uid in that order.
        String url = String.format(Locale.getDefault(), API.PERSONAL_MESSAGE_LIST_URL, getOffset(), getLimit(), uid);
        PrivacyRequest<MessageListEntity> request = new PrivacyRequest<>(url, MessageListEntity.class,
                new CallBack<MessageListEntity>() {
                    @Override
                    public void onErrorResponse(VolleyError e) {
                        onRefreshFailure(e);
                    }

                    @Override
                    public void onResponse(final MessageListEntity response) {
                        // A null body is reported as a network error, not as a server message.
                        if (response == null) {
                            onRefreshFailure(R.string.text_net_error);
                            return;
                        }
                        if (response.isSuccess()) {
                            onRefreshSuccess(response);
                            // Tells the base presenter whether this page is the last one.
                            onMoreFinal(response.isFinal());
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                }, new CacheCallBack<MessageListEntity>() {
            @Override
            public void onCacheResponse(MessageListEntity response) {
                if (response != null && response.isSuccess()) {
                    onCacheSuccess(response);
                    onMoreFinal(response.isFinal());
                } else {
                    // A missing or unsuccessful cached copy notifies the view and clears the
                    // cache-success flag.
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(MessageListFragment view) {
                            view.onCacheError();
                            setCacheSuccess(false);
                        }
                    });
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        });
        // A new converter per load, kept in mConverter for the pages that follow.
        request.converter(mConverter = new LocalConverter().registerBooleanTypeAdapter());
        // Network results are stored, which gives a later CACHE_ONLY load something to read.
        request.setShouldCache(true);
        request.needCookie();
        request.setPolicy(cache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);
        executeRequest(request, cache ? CACHE_TAG : this);
    }

    public void loadNextPage(String uid) {
        isLoadMore = true;
        // Cancels any refresh or page still in flight before this page is requested.
        cancelAllRequest(this);
        String url = String.format(Locale.getDefault(), API.PERSONAL_MESSAGE_LIST_URL, getOffset(), getLimit(), uid);
        PrivacyRequest<MessageListEntity> request = new PrivacyRequest<>(url, MessageListEntity.class,
                new CallBack<MessageListEntity>() {
                    @Override
                    public void onResponse(final MessageListEntity response) {
                        isLoadMore = false;
                        if (response == null ) {
                            onMoreFailure(R.string.text_net_error);
                            return;
                        }
                        if (response.isSuccess()) {
                            onMoreSuccess(response);
                            onMoreFinal(response.isFinal());
                        } else {
                            // An unsuccessful page reports the generic network error string, not
                            // the server's message as load does.
                            onMoreFailure(R.string.text_net_error);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isLoadMore = false;
                        onMoreFailure(error);
                    }
                });
        request.converter(mConverter);
        // Later pages are not written to the cache.
        request.setShouldCache(false);
        request.needCookie();
        executeRequest(request, this);
    }

    public void delete(final int action, final long msgId) {
        cancelAllRequest(DELETE_TAG);
        PrivacyRequest<Response> request =
                new PrivacyRequest<>(Request.Method.POST, API.PRIVATE_MSG_DELETE, Response.class, new CallBack<Response>() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(MessageListFragment view) {
                                view.onDeleteFailure(obtainMessage(error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Response response) {
                        // Null and unsuccessful responses are both routed to onErrorResponse, so
                        // the view always gets onDeleteFailure for them; a null error is passed
                        // as-is to obtainMessage.
                        if (response == null) {
                            onErrorResponse(null);
                        } else if (!response.isSuccess()) {
                            onErrorResponse(createVolleyError(response));
                        } else {
                            stashOrRun(new PresenterRunnableImpl() {
                                @Override
                                public void iRun(MessageListFragment view) {
                                    // The id and action are handed back so the view can work out
                                    // which rows to remove.
                                    view.onDeleteSuccess(msgId, action, response.getMessage());
                                }
                            });
                        }
                    }
                });
        request.body("action", action);
        // For example, action 3 posts only action=3, while actions 1 and 2 also post id=msgId.
        if (action != ACTION_DELETE_ALL_USER_ALL_MSG) {
            request.body("id", msgId);
        }
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        request.setShouldCache(false);
        executeRequest(request, DELETE_TAG);
    }

    /**
     * Reattaches drafts and failed messages to already loaded entries off the main thread, then
     * asks the view to resort on the main thread.
     */
    public void sort(final List<MessageEntity> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<MessageEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MessageEntity>> e){
                // Mutates the entities in place; the emitted list is the same list object that was
                // passed in.
                attachDraftOrFailure(messages);
                e.onNext(messages);
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<MessageEntity>>() {
            @Override
            public void accept(List<MessageEntity> messageEntities) throws Exception {
                // The view may have detached while the database work ran.
                if (getView() != null) getView().resort();
            }
        });
    }

    /**
     * Synchronized because it runs both on the converter's thread and on the io thread from sort,
     * with the same DaoSession. Any exception is swallowed: entries handled before it keep their
     * attachment and the rest are left as they were.
     */
    private synchronized void attachDraftOrFailure(List<MessageEntity> msgList) {
        try {
            if (msgList == null || msgList.isEmpty()) {
                return;
            }

            // Local rows are scoped to the logged-in account through this owner id.
            long ownerId = LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUidLong();
            MessageDraftDao draftDao = mDaoSession.getMessageDraftDao();
            MessageDao messageDao = mDaoSession.getMessageDao();

            for (MessageEntity entity : msgList) {
                attach(ownerId, draftDao, messageDao,entity);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sets on one entry the local message to show: a draft matched by owner, peer uid and message
     * id wins; otherwise the newest stored message for that index id is used if its state is 2.
     * The failure flag is false for a draft and true for a failed message.
     */
    private synchronized void attach(long ownerId,
                                     MessageDraftDao draftDao,
                                     MessageDao messageDao,
                                     MessageEntity entity){
        long msgId = entity.getMsgId();
        MessageDraft draft = draftDao
                .queryBuilder()
                .where(MessageDraftDao.Properties.OwnerId.eq(ownerId))
                .where(MessageDraftDao.Properties.UserId.eq(entity.getUid()))
                .where(MessageDraftDao.Properties.MessageId.eq(msgId))
                .limit(1)
                .unique();

        // Stays null when neither a draft nor a failed message is found, so setMessage clears any
        // earlier attachment.
        Message message = null;
        if (draft != null) {
            message = new Message();
            message.setMessage(draft.getMessage());
            message.setPicture(draft.getPicture());
            message.setMillis(draft.getMillis());
            entity.setFailure(false);
        } else {
            // Newest stored message by millis whose IndexId equals the entry's message id.
            Message failure = messageDao
                    .queryBuilder()
                    .where(MessageDao.Properties.OwnerId.eq(ownerId))
                    .where(MessageDao.Properties.IndexId.eq(entity.getMsgId()))
                    .orderDesc(MessageDao.Properties.Millis)
                    .limit(1)
                    .unique();
            // state 2: the latest message failed to send
            if (failure != null && failure.getState() == 2) {
                message = new Message();
                message.setMessage(failure.getMessage());
                message.setPicture(failure.getPicture());
                message.setMillis(failure.getMillis());
                entity.setFailure(true);
            }
        }
        entity.setMessage(message);
    }

    /**
     * Fetches unread message counts: the cached copy is pushed to NavigationActivity, while the
     * network copy is handed to the view without a success check.
     */
    public void refreshMsgNumber() {
        cancelAllRequest(TAG_REFRESH_NUM);
        final String url = API.REFRESH_MSG_NUMBER;
        PrivacyRequest<PersonalCenterMsgNumber> request =
                new PrivacyRequest<PersonalCenterMsgNumber>(url, PersonalCenterMsgNumber.class, new CallBack<PersonalCenterMsgNumber>() {
                    @Override
                    public void onResponse(final PersonalCenterMsgNumber response) {
                        stashOrRun(new PresenterRunnableImpl() {
                            @Override
                            public void iRun(MessageListFragment view) {
                                view.onShowRefreshMsgNumber(response);
                            }
                        });
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }, new CacheCallBack<PersonalCenterMsgNumber>() {
                    @Override
                    public void onCacheResponse(PersonalCenterMsgNumber response) {
                        if (response != null && response.isSuccess()) {
                            NavigationActivity.showMessageCount(response);
                        }
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                }) {
                    @Override
                    public String getCacheKey() {
                        // The key includes the current uid, so a cached count for one account is
                        // not served to another.
                        return url + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
                    }
                };
        request.needCookie();
        // Delivers the cached copy first and then requests the network copy.
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<PersonalCenterMsgNumber>());
        request.setShouldCache(true);
        // Goes through RequestManager directly under TAG_REFRESH_NUM instead of the presenter's
        // executeRequest.
        RequestManager.executeRequest(request, TAG_REFRESH_NUM);
    }

    /**
     * Runs the parent conversion and then attaches local drafts or failures, so entities reach the
     * callbacks already decorated.
     */
    private class LocalConverter extends RemoveDuplicateConverter<MessageListEntity> {

        @Override
        public MessageListEntity convert(Type type, String response) throws IOException {
            MessageListEntity entity =  super.convert(type, response);
            // A null entity passes a null list, which attachDraftOrFailure returns from at once.
            attachDraftOrFailure(entity == null ? null : entity.getMsgList());
            return entity;
        }
    }
}
