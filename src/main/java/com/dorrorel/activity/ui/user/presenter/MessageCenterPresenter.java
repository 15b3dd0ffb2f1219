/*
 * Drives a message-center list screen. It fetches paged message lists, from the network or from
 * cache, and sends follow, club-approval, comment-reply, message-count and delete requests,
 * passing each result to the MessageCenterFragment view. Refresh and load-more build the same URL
 * from the base presenter's offset, a limit of 20 and mListType, and load-more reuses the
 * converter that refresh creates. Refresh records how many messages are new and inserts a
 * separator item of type -1 at that position. Load-more uses the stored count to place the
 * separator when the boundary falls in the next page. Callbacks reach the view through stashOrRun,
 * and most requests are tagged with the presenter, so cancelAllRequest(this) drops them.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.navigation.NavigationActivity;
import com.dorrorel.activity.ui.user.Event.FollowEvent;
import com.dorrorel.activity.ui.user.MessageCenterFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.ToastUtil;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.MessageCenterList;
import com.dorrorel.data.entity.MessageCenterListItem;
import com.dorrorel.data.entity.PersonalCenterMsgNumber;
import com.dorrorel.data.entity.Response;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageCenterPresenter extends RefreshAndMorePresenter<MessageCenterFragment, MessageCenterList, MessageCenterList> {
    /**
     * Request tags. TAG_CACHE marks a cache-only refresh so a later network response can cancel
     * it, and TAG_REPLY and TAG_REFRESH_NUM keep those requests apart from the presenter-tagged
     * group.
     */
    private static final String TAG_CLUB_OP = "TAG_CLUB_OP";
    private static final String TAG_CACHE = "TAG_CACHE";
    private static final String TAG_REPLY = "TAG_REPLY";
    private static final String TAG_REFRESH_NUM = "TAG_REFRESH_NUM";
    /**
     * Action codes for deletes. deleteMessage compares its action argument with TYPE_DELETE_MSG,
     * whose value 1 matches ACTION_DELETE_SINGLE.
     */
    public static final int ACTION_DELETE_SINGLE = 1;
    public static final int ACTION_DELETE_ALL = 2;

    public static final int TYPE_DELETE_MSG = 1;
    public static int TYPE_DELETE_SYS_MSG = 2;

    /**
     * Created on every refresh and handed to the following load-more requests, so onLoadMore
     * expects onRefresh to have run first.
     */
    private RemoveDuplicateConverter<MessageCenterList> mConverter;

    /**
     * Set true when a load-more starts and false when it answers, fails, is cancelled or is
     * replaced by a refresh; callers read it through isLoadingMore.
     */
    private boolean mLoadingMore;


    /**
     * New-message count from the last successful refresh, kept so onLoadMore can place the
     * separator when more than one page is new.
     */
    private int mNewMsgCount;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size of 20, read back by getLimit in createUrl for both refresh and load-more.
        configLimit(20);
    }
    // list type passed to the message list API
    private int mListType = 0;

    public void setListType(int listType) {
        this.mListType = listType;
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * Aborts presenter-tagged requests, clears the load-more flag, and calls the base
     * rollbackOffset so the offset read by createUrl is restored.
     */
    public void cancelLoadNet() {
        cancelAllRequest(this);
        mLoadingMore = false;
        rollbackOffset();
    }

    /**
     * With sync true the request reads only the cache (CACHE_ONLY) and is tagged TAG_CACHE;
     * otherwise it uses the default policy and the presenter tag. Either way, earlier
     * presenter-tagged requests such as an unfinished load-more are cancelled first.
     */
    public void onRefresh(boolean sync) {
        onRefreshStart();
        cancelAllRequest(this);
        mLoadingMore = false;
        PrivacyRequest<MessageCenterList> request = new PrivacyRequest<MessageCenterList>(0 /* GET */,sync?RequestPolicy.CACHE_ONLY:RequestPolicy.DEFAULT, createUrl(), MessageCenterList.class, new CallBack<MessageCenterList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }

            @Override
            public void onResponse(final MessageCenterList response) {
                // A real response supersedes any pending cache-only refresh, so TAG_CACHE requests
                // are dropped.
                cancelAllRequest(TAG_CACHE);
                if(response == null){
                    onRefreshFailure(R.string.text_net_error);
                }else if(response.isSuccess()){
                    mNewMsgCount = response.getNewMsg();
                    // The separator goes in only when some but not all returned messages are new,
                    // and when there is no view or the view already shows items. Example: newMsg 3
                    // with 20 items gives a separator at index 3, so the list holds 21 entries.
                    if(response.getNewMsg()> 0 && response.getNewMsg() < response.getMsgList().size()
                            &&(getView() == null || getView().getItemCount() != 0)){
                        MessageCenterListItem seperator = new MessageCenterListItem();
                        seperator.setType(-1);
                        response.getMsgList().add(response.getNewMsg(),seperator);
                    }
                    onRefreshSuccess(response);
                    // hasMore false marks the list as final, so no further load-more is offered.
                    onMoreFinal(!response.getHasMore());
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    if (response.getNewMsg() > 0) {
                                        getView().showRefreshCount(response.getNewMsg());
                                    }
                                }
                            });
                        }
                    });
                }else{
                    onRefreshFailure(response.getMessage());
                }
            }
        }, new CacheCallBack<MessageCenterList>() {
            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }

            @Override
            public void onCacheResponse(MessageCenterList response) {

                // A missing or unsuccessful cache entry makes the view clear its cached content
                // and marks the cache as not loaded.
                if(response == null || !response.isSuccess()){
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(MessageCenterFragment fragment) {
                            setCacheSuccess(false);
                            fragment.clearCache();
                        }
                    });
                }else{
                    onCacheSuccess(response);
                    onMoreFinal(!response.getHasMore());
                }
            }
        }){
            @Override
            public String getCacheKey() {
                // The logged-in user's uid is appended to the key, so each account gets its own
                // cached list.
                return super.getCacheKey()+ LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.needCookie();
        request.setShouldCache(true);

        // A new converter per refresh. Its boolean type adapter is registered before the request
        // uses it.
        mConverter = new RemoveDuplicateConverter<MessageCenterList>();
        mConverter.registerBooleanTypeAdapter();
        request.converter(mConverter);

        // The tag matches the policy: cache-only reads use TAG_CACHE, so the network callback can
        // cancel them without touching other presenter requests.
        executeRequest(request, sync?TAG_CACHE:this);
    }

    private String createUrl() {
        // The format placeholders are filled in this order: offset, limit, list type. The offset
        // comes from the base class, so refresh and load-more ask for different pages.
        return String.format(Locale.getDefault(), API.MESSAGE_CENTER_LIST, getOffset(),getLimit(),mListType);
    }

    /**
     * Loads the next page without cache. It reuses mConverter from the last refresh and the offset
     * the base class holds.
     */
    public void onLoadMore() {
        mLoadingMore = true;
        cancelAllRequest(this);
        PrivacyRequest<MessageCenterList> request = new PrivacyRequest<MessageCenterList>(0 /* GET */, createUrl(), MessageCenterList.class, new CallBack<MessageCenterList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingMore = false;
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(final MessageCenterList response) {
                mLoadingMore = false;
                if(response == null){
                    // A null body is treated as the end of the list rather than as an error.
                    onMoreFinal(true);
                }else if(response.isSuccess()){
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            // The separator belongs in this page when the new count lies between
                            // the current item count minus one and that value plus the page size.
                            // Example: mNewMsgCount 25 and getItemCount 21 give 25 ≥ 20 and 25 <
                            // 40 for a page of 20, so it is inserted at index 5.
                            if(getView()!= null && mNewMsgCount >= getView().getItemCount() -1&&mNewMsgCount < getView().getItemCount() -1+ response.getMsgList().size()){
                                MessageCenterListItem seperator = new MessageCenterListItem();
                                seperator.setType(-1);
                                response.getMsgList().add(mNewMsgCount-(getView().getItemCount() -1), seperator);
                            }
                        }
                    });
                    onMoreSuccess(response);
                    onMoreFinal(!response.getHasMore());
                }else{
                    onMoreFailure(response.getMessage());
                }
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        request.converter(mConverter);
        executeRequest(request, this);
    }


    /**
     * Posts action and uid to the follow endpoint; pos only routes the result back to the right
     * row.
     */
    public void onFollow(final int pos, int action, long uid) {
        PrivacyRequest<FollowResponse> request = new PrivacyRequest<FollowResponse>(1 /* POST */, API.FOLLOW_CANCEL_FOLLOW_URL,
                FollowResponse.class, new CallBack<FollowResponse>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        fragment.onFocusFailed(error.getMessage(),pos);
                    }
                });
            }

            @Override
            public void onResponse(final FollowResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if(response.isSuccess()){
                            stashOrRun(new UIRunnableImpl() {
                                @Override
                                public void uiRun() {
                                    if(getView() != null) {
                                        // On success the new follow state is broadcast with the
                                        // uid on the default EventBus before the view is told, and
                                        // only when a view is attached.
                                        EventBus.getDefault().post(new FollowEvent.FollowChangedEvent(uid,response.getState()));
                                        getView().onFocusSuccess(response,pos);
                                    }
                                }
                            });

                        }
                    }
                });
            }
        });
        request.body("action", action);
        request.body("uid", uid);
        request.needCookie();
        request.converter(new UnzipConverter<FollowResponse>());
        executeRequest(request, this);
    }

    /**
     * Approves or rejects a club request: type is 1 for allow and 2 for reject, sent with the
     * club, user and message ids.
     */
    public void onClubAction(final boolean allow, final long checkUid, long clubId, final int pos, int messageId){
        PrivacyRequest<Entity> request = new PrivacyRequest<Entity>(1 /* POST */, API.CLUB_ALLOW_API, Entity.class, new CallBack<Entity>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        ToastUtil.toastShortMessage(XcarKt.sGetApplicationContext().getString(R.string.basicui_text_net_error));
                    }
                });

            }

            @Override
            public void onResponse(final Entity response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        // Only status 1 counts as success; any other status shows the server
                        // message as a toast.
                        if(response.getStatus() == 1){
                            fragment.onClubAllowSuccess(allow,pos,response.getMessage());
                        }else{
                            ToastUtil.toastShortMessage(response.getMessage());
                        }
                    }
                });

            }
        });
        request.body("clubId", clubId);
        request.body("checkUid", checkUid);
        request.body("type", allow?1:2);
        request.body("messageId", messageId);
        request.needCookie();
        request.converter(new UnzipConverter<Entity>());
        executeRequest(request, this);
    }

    /**
     * Creates the base parameters for a new comment (action 1).
     */
    public Map<String, Object> createDelayParams() {
        // Base parameters for a new comment. putSimpleParams adds deviceType 3 and the logged-in
        // user's uid and name.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", 1);
        putSimpleParams(params);
        return params;
    }


    /**
     * Creates the parameters for a reply to a comment (action 2).
     */
    public Map<String, Object> createDelayParams(long commentId, long replyUid, String replyName,String comment
            ) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The reply's parentId is set from replyUid, the user being answered.
        params.put("parentId", replyUid);
        params.put("parentName", replyName);
        params.put("commentId", commentId);
        params.put("originalContent",comment);
        params.put("action", 2);
        putSimpleParams(params);
        return params;
    }

    /**
     * Fields shared by both param builders. uid and uname are read from LoginUtil at call time.
     */
    private void putSimpleParams(Map<String, Object> params) {
        params.put("deviceType", 3);
        params.put("uid", LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid());
        params.put("uname", LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUname());
    }


    /**
     * Adds endpoint-specific fields to the caller's params map, which is changed in place, then
     * posts the map plus the reply text. A null item or an item type other than 1, 2, 3, 6 or 21
     * returns without sending anything.
     */
    public void reply(final MessageCenterListItem item, String text,  Map<String, Object> params) {
        if(item ==null){
            return;
        }
        // A null web link is sent as an empty string, so the webLink field is always present for
        // the types that use it.
        String weblike = item.getWebLink() ==null?"":item.getWebLink() ;
        String url = null;
        switch (item.getType()) {
            case 1:
                url = API.XBB_ADD_COMMENT_URL;
                params.put("xbbid", item.getXbbId());
                params.put("webLink", weblike);
                params.put("originalContent", item.getContent());
                break;
            case 2:

                url = API.ARTICLE_COMMENT_URL;
                params.put("newsId", item.getNewsId());
                params.put("webLink", weblike);
                params.put("deviceType", 3);
                break;

            case 3:
                url = API.XTV_SEND_COMMENT;
                // For this type action is forced to 2, overwriting the 1 that createDelayParams()
                // sets.
                params.put("action", 2);
                params.put("id", item.getXtvId());
                params.put("deviceType", 3);
                break;
            case 6:
                url = API.X_STANDPOINT_COMMENT;
                params.put("xid", item.getXid());
                // Side code 1 marks the positive side and 2 the other side.
                params.put("type", (item.isPositiveSide())?1:2);
                params.put("webLink", weblike);
                break;
            case 21:
                url = API.SHORT_VIDEO_COMMENT;
                params.put("id", item.getsVid());
                params.put("type", 21);
                params.put("webLink", weblike);
                break;
        }
        if(url == null){
            return;
        }
        CallBack<CommentReply> callBack = new CallBack<CommentReply>() {
            @Override
            public void onResponse(final CommentReply response) {
                if (response == null) {
                    // A null body is routed to the error path with a null error, which is why
                    // onErrorResponse checks error before reading its message.
                    onErrorResponse(null);
                } else if (response.isSuccess()) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(MessageCenterFragment fragment) {
                            fragment.onReplySuccess(item.getType(),response.getMessage(),response);
                        }
                    });
                } else {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(MessageCenterFragment fragment) {
                            fragment.onReplyFailure(response.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        fragment.onReplyFailure(error == null ? null : error.getMessage());
                    }
                });
            }
        };
        PrivacyRequest<CommentReply> request = new PrivacyRequest<CommentReply>(1 /* POST */,RequestPolicy.DEFAULT,url,CommentReply.class,callBack);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.body(entry.getKey(), entry.getValue());
        }
        // The content is added after the copied params, so it replaces any content value already
        // in the map.
        request.body("content",text);
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<CommentReply>());
        // Sent through RequestManager with TAG_REPLY rather than the presenter tag, so it is not
        // in the group that cancelAllRequest(this) targets.
        RequestManager.executeRequest(request,TAG_REPLY);
    }

    /**
     * Fetches unread-message counts, cancelling any earlier count request first so only one runs
     * at a time.
     */
    public void refreshMsgNumber() {
        cancelAllRequest(TAG_REFRESH_NUM);
        final String CACHE_KEY = API.REFRESH_MSG_NUMBER;
        CallBack<PersonalCenterMsgNumber> callBack = new CallBack<PersonalCenterMsgNumber>() {
            @Override
            public void onResponse(final PersonalCenterMsgNumber response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        // The same counts update both the fragment and NavigationActivity's
                        // message badge.
                        fragment.onShowRefreshMsgNumber(response);
                        NavigationActivity.showMessageCount(response);
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        CacheCallBack<PersonalCenterMsgNumber> cacheCallBack = new CacheCallBack<PersonalCenterMsgNumber>() {
            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }

            // With CACHE_THEN_NET any cached count arrives here and is ignored, so only the
            // network result reaches the view.
            @Override
            public void onCacheResponse(PersonalCenterMsgNumber response) {

            }
        };
        PrivacyRequest<PersonalCenterMsgNumber> request = new PrivacyRequest<PersonalCenterMsgNumber>
                (CACHE_KEY, PersonalCenterMsgNumber.class, callBack,cacheCallBack) {
            @Override
            public String getCacheKey() {
                // The key combines the endpoint URL with the user's uid, keeping cached counts
                // separate per account.
                return CACHE_KEY + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.needCookie();
        request.setPolicy(RequestPolicy.CACHE_THEN_NET);
        request.converter(new UnzipConverter<PersonalCenterMsgNumber>());
        request.setShouldCache(true);
        RequestManager.executeRequest(request,TAG_REFRESH_NUM);
    }

    /**
     * messageCatalogue is sent as type. Example: deleteMessage(42, 2, 1) sends ids 42, type 2 and
     * action 1, while action 2 sends only type and action.
     */
    public void deleteMessage(long messageId, int messageCatalogue,int action) {
        CallBack<Response> callBack = new CallBack<Response>() {
            @Override
            public void onResponse(final Response response) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        if (response.isSuccess()) {
                            fragment.onDeleteSuccess(action,response.getMessage());
                        } else {
                            fragment.onDeleteFailure(response.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new PresenterRunnableImpl() {
                    @Override
                    public void iRun(MessageCenterFragment fragment) {
                        fragment.onDeleteFailure(error.getMessage());
                    }
                });
            }
        };
        PrivacyRequest<Response> request = new PrivacyRequest<Response>
                (1 /* POST */,API.MESSAGE_CENTER_DELETE,Response.class,callBack
                );
        // The message id is sent only when action equals TYPE_DELETE_MSG (1); other actions rely
        // on type alone.
        if(action == TYPE_DELETE_MSG) {
            request.body("ids", messageId);
        }
        request.body("type",messageCatalogue);
        request.body("action",action);
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }
}
