/*
 * Drives a video detail list screen: onRefresh fetches the first page for an id, onLoad pages
 * through recommendations, and report, collect and onPraise send one-off POST actions whose
 * results reach the fragment through stashOrRun. Refresh and load share the loadId cursor, which
 * each non-empty page moves to the id of its last item. Refresh, load and praise each cancel only
 * earlier requests under their own tag, and onDestroy cancels every tag. CommentExecutor supplies
 * the comment endpoints and request bodies for this video type.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.XTVInfoVideoListFragment;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.articles.presenter.executor.ExecutorListener;
import com.dorrorel.activity.ui.base.PrePresenter;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.CommEntity;
import com.dorrorel.data.entity.CommentReply;
import com.dorrorel.data.entity.Response;
import com.dorrorel.data.entity.XTVInfoVideoList;
import com.dorrorel.data.entity.XTVInfoVideoRecommendList;
import com.dorrorel.data.entity.XTVRecommendVideo;

import java.util.List;

public class XTVInfoVideoListPresenter extends PrePresenter<XTVInfoVideoListFragment, List<XTVRecommendVideo>, List<XTVRecommendVideo>> {

    /**
     * Each request kind runs under its own tag so it can be cancelled alone; report and collect
     * requests are cancelled only in onDestroy.
     */
    private String mCollectTag = "COLLECT_TAG";
    private String mReportTag = "REPORT_TAG";
    private String mLoadTag = "LOAD_TAG";
    private String mPraiseTag = "PRAISE_TAG";
    /**
     * Cursor for onLoad: first the id passed to onRefresh, then the id of the last item of each
     * non-empty page. Example: a refresh returning items with ids 7, 9, 12 leaves 12, so the next
     * onLoad formats its URL with 12 and limit 10.
     */
    private long loadId;
    /**
     * Created lazily by the first onLoad and then shared by every later load-more request, whereas
     * each refresh gets a new UnzipConverter.
     */
    private RemoveDuplicateConverter<XTVInfoVideoRecommendList> mConvert;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Page size 10 is what getLimit puts into the load-more URL.
        configLimit(10);
        // Starts with no load-more in flight; onLoad sets the flag and both of its callbacks clear
        // it.
        mLoadingMore = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // One cancel per tag this presenter issues requests under: refresh runs under this and the
        // other kinds under the named tags; mCacheTag comes from the base class.
        cancelAllRequest(mCacheTag);
        cancelAllRequest(mReportTag);
        cancelAllRequest(mLoadTag);
        cancelAllRequest(mCollectTag);
        cancelAllRequest(mPraiseTag);
        cancelAllRequest(this);
    }

    /**
     * Cancels everything tagged with this presenter; a pending praise has its own tag. loadId is set
     * before the request, so an onLoad issued before the response arrives uses this id as its
     * cursor.
     */
    public void onRefresh(long id) {
        // Drops only an earlier refresh tagged with this; load-more, praise, report and collect
        // requests keep running.
        cancelAllRequest(this);
        String url = String.format(API.XTVINFO_VIDEO_LIST, id);
        this.loadId = id;
        PrivacyRequest<XTVInfoVideoList> request = new PrivacyRequest<>(Request.Method.GET, url, XTVInfoVideoList.class, new CallBack<XTVInfoVideoList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(R.string.text_net_error);

            }

            @Override
            public void onResponse(XTVInfoVideoList response) {
                // A null body marks more-loading as not final instead of reporting a failure, so
                // the view shows no error.
                if (response == null) {
                    onMoreFinal(false);
                    return;
                }
                if (response.isSuccess()) {
                    // An empty first page is not treated as the end of the list; onLoad can still
                    // be tried from the id given to onRefresh.
                    if (response.getList().size() > 0) {
                        onRefreshSuccess(response.getList());
                        // Moves the cursor to the last item's id so onLoad continues after what
                        // was just shown.
                        loadId = response.getList().get(response.getList().size() - 1).getId();
                    } else {
                        onMoreFinal(false);
                    }
                    // Ad info is pushed on every successful response, even when the list was
                    // empty.
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onRefreshAdinfo(response.getAdInfo());
                        }
                    });

                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        });
        request.needCookie();
        // Refresh responses are never cached and are decoded by a new UnzipConverter each time.
        request.setShouldCache(false);
        request.converter(new UnzipConverter<XTVInfoVideoList>());
        executeRequest(request, this);

    }

    public void onLoad() {
        mLoadingMore = true;
        // Only a previous load-more is cancelled, so a running refresh can still finish and reset
        // loadId afterwards.
        cancelAllRequest(mLoadTag);

        // Uses whatever loadId holds at this moment; before any refresh it is 0.
        String url = String.format(API.XTVINFO_VIDEO_RECOMMEND_LIST, loadId, getLimit());
        PrivacyRequest<XTVInfoVideoRecommendList> request = new PrivacyRequest<>(Request.Method.GET, url, XTVInfoVideoRecommendList.class, new CallBack<XTVInfoVideoRecommendList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingMore = false;
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(XTVInfoVideoRecommendList response) {
                // Cleared first on every outcome, so the flag never stays set once a response has
                // arrived.
                mLoadingMore = false;
                if (response == null) {
                    onMoreFailure(R.string.text_net_error);
                    return;
                }
                if (response.isSuccess()) {
                    List<XTVRecommendVideo> list = response.getLists();

                    if (list != null && !list.isEmpty()) {
                        onMoreSuccess(response.getLists());
                        // The server's isFinal decides whether more pages follow; an empty page is
                        // instead taken as final.
                        onMoreFinal(response.isFinal());
                        onBarrageEnable(response.barrageEnable());
                        // The cursor comes from the same list just passed to onMoreSuccess, so the
                        // next page is requested from its last id.
                        loadId = response.getLists().get(response.getLists().size() - 1).getId();
                    } else {
                        onMoreFinal(true);
                    }
                } else {
                    onMoreFailure(response.getMessage());
                }
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        if (mConvert == null)
            mConvert = new RemoveDuplicateConverter<>();
        request.converter(mConvert);
        executeRequest(request, mLoadTag);
    }

    /**
     * Forwards the barrage setting from each non-empty load-more page to the view on the UI side.
     */
    private void onBarrageEnable(final boolean enable) {
        stashOrRun(new com.dorrorel.core.utils.runnable.UIRunnableImpl() {

            @Override
            public void uiRun() {
                getView().onBarrageEnable(enable);
            }
        });
    }

    /**
     * Posts the video's id with the given reason; the view is told onReportSuccess or
     * onReportFail, each guarded by a null check on the view.
     */
    public void report(final XTVRecommendVideo info, String reason) {
        PrivacyRequest<CommEntity> reportRequest = new PrivacyRequest<>(Request.Method.POST, API.XBB_REPORT_URL, CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() != null) {
                            getView().onReportFail(info, VolleyErrorUtils.convertErrorToMessage(error));
                        }
                    }
                });
            }

            @Override
            public void onResponse(final CommEntity response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() != null) {
                            // A null body fails with an empty message.
                            if (response == null) {
                                getView().onReportFail(info, "");
                                return;
                            }
                            // isSuccess reflects the request and isOperateSuccess the report
                            // itself; both operation branches pass getErrorMsg, while a failed
                            // request passes getMessage.
                            if (response.isSuccess()) {
                                if (response.isOperateSuccess()) {
                                    getView().onReportSuccess(info, response.getErrorMsg());
                                } else {
                                    getView().onReportFail(info, response.getErrorMsg());
                                }
                            } else {
                                getView().onReportFail(info, response.getMessage());
                            }
                        }
                    }
                });
            }
        });
        reportRequest.setShouldCache(false);
        reportRequest.converter(new UnzipConverter<CommEntity>());
        reportRequest.body("xid", info.getId());
        reportRequest.body("reason", reason);
        reportRequest.needCookie();
        RequestManager.executeRequest(reportRequest, mReportTag);

    }

    /**
     * add chooses both the action and the body layout, and is handed back to the view with the
     * result so it knows which toggle finished.
     */
    public void collect(final XTVRecommendVideo info, final boolean add) {
        final PrivacyRequest<CommEntity> request = new PrivacyRequest<>(API.FAVORITE_URL, CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {

                    @Override
                    public void uiRun() {
                        if (getView() != null) {
                            getView().onCollectOperateFail(info, VolleyErrorUtils.convertErrorToMessage(error), add);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final CommEntity response) {

                stashOrRun(new UIRunnableImpl() {

                    @Override
                    public void uiRun() {
                        if (getView() != null) {
                            if (response == null) {
                                getView().onCollectOperateFail(info, "", add);
                                return;
                            }
                            // Same three outcomes as report: operation success or failure with
                            // getErrorMsg, or request failure with getMessage.
                            if (response.isSuccess()) {
                                if (response.isOperateSuccess()) {
                                    getView().onCollectOperateSuccess(info, response.getErrorMsg(), add);
                                } else {
                                    getView().onCollectOperateFail(info, response.getErrorMsg(), add);
                                }
                            } else {
                                getView().onCollectOperateFail(info, response.getMessage(), add);
                            }
                        }

                    }
                });
            }
        });
        request.body("action", add ? "add" : "del");
        // Adding sends type 4 and the raw id as text; deleting sends only an id built from the
        // same type 4 by AppUtil.formatId.
        if (add) {
            request.body("type", 4).body("id", String.valueOf(info.getId()));
        } else {
            request.body("id", AppUtil.formatId(4, info.getId()));
        }
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CommEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, mCollectTag);
    }

    @Override
    public Object getCacheTag() {
        return "cache";
    }

    /**
     * Cancels only a previous praise request, so a refresh still in flight keeps running. A null or
     * unsuccessful response is dropped silently; only network errors reach the view.
     */
    public void onPraise(final long vid) {
        cancelAllRequest(mPraiseTag);
        PrivacyRequest<Response> request = new PrivacyRequest<>(Request.Method.POST, API.XTVINFO_VIDEO_PRAISE, Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() != null) {
                            getView().onPraiseError(VolleyErrorUtils.convertErrorToMessage(error));
                        }
                    }
                });
            }

            @Override
            public void onResponse(Response response) {
                if (response != null && response.isSuccess()) {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (getView() != null) {
                                // vid is passed back so the view knows which video the praise was
                                // for.
                                getView().onPraiseSuccess(vid);
                            }
                        }
                    });
                }
            }
        });
        request.needCookie();
        request.body("vid", vid);
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, mPraiseTag);
    }

    /**
     * Supplies the video comment list, send and praise endpoints to the shared Executor and builds
     * the request bodies it sends; CREATOR lets it be recreated from a Parcel.
     */
    public static class CommentExecutor extends Executor {
        @Override
        public String getCommentListUrl() {
            return API.VIDEO_COMMENT_LIST;
        }

        @Override
        public String getCommentUrl() {
            return API.XTV_SEND_COMMENT;
        }

        @Override
        public String getPraiseUrl() {
            return API.XTV_COMMENT_PRAISE;
        }

        @Override
        protected void simpleBody(int action, long id, CharSequence content, String position, PrivacyRequest<CommentReply> request) {
            // The position is ignored and the reply fields get placeholders -1 and "", which reach
            // the body only when action is 2.
            simpleBodyMy(action, id, content.toString(), -1, "", -1, "", request);
        }

        @Override
        public void praise(long id, long commendId) {
            // No callbacks of its own: ExecutorListener receives the result, and the request is
            // tagged with this executor.
            PrivacyRequest<Response> request = buildRequest(Request.Method.POST, RequestPolicy.DEFAULT, getPraiseUrl(), Response.class, new ExecutorListener<Response>());
            request.body("id", id).body("commentId", commendId);
            request.setShouldCache(false);
            RequestManager.executeRequest(request, this);
        }

        private void simpleBodyMy(int action, long id, String content, long parentId, String parentName, long commentId, String originalContent, PrivacyRequest<CommentReply> request) {
            // Fields sent for every action: action, target id, current user id and name, and
            // content.
            request.body("action", action).body("id", id).body("uid", getUserId())
                    .body("uname", getUserName())
                    .body("content", content);
            // deviceType is always the string "3".
            request.body("deviceType", String.valueOf(3));
            // action 2 is a reply to an existing comment
            if (action == 2) {
                request.body("parentId", parentId).body("parentName", parentName).body("commentId", commentId).body("originalContent", originalContent);
            }

        }


        /**
         * Set in a static block; createFromParcel rebuilds through the protected Parcel
         * constructor, which leaves all reading to Executor.
         */
        public static final Parcelable.Creator<CommentExecutor> CREATOR;

        static {
            CREATOR = new Parcelable.Creator<CommentExecutor>() {
                @Override
                public CommentExecutor createFromParcel(Parcel source) {
                    return new CommentExecutor(source);
                }

                @Override
                public CommentExecutor[] newArray(int size) {
                    return new CommentExecutor[size];
                }
            };
        }

        /**
         * No-arg constructor used by XTVListPresenter.getCommentExecutor.
         */
        public CommentExecutor() {
            super();
        }

        protected CommentExecutor(Parcel in) {
            super(in);
        }
    }
}
