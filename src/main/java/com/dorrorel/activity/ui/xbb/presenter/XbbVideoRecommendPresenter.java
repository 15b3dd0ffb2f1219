/*
 * Loads a paged list of recommended videos for a video list fragment, and sends praise, report,
 * favourite and play-count requests for its items. onRefresh starts the list from a given id and
 * onLoadMore continues from loadId, which each non-empty successful page moves to the id of its
 * last item; both requests share one RemoveDuplicateConverter. Page results reach the view through
 * base-class callbacks (onRefreshSuccess, onMoreSuccess, onMoreFinal, onMoreFailure), the other
 * results through stashOrRun runnables. Requests are grouped by tag: the presenter itself for
 * refresh, praise and play, and a string tag each for load-more, report and collect, so cancelling
 * one group leaves the others running.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import android.os.Bundle;

import com.calradex.volley.CallBack;
import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.base.PrePresenter;
import com.dorrorel.activity.ui.xbb.XbbVideoListFragment;
import com.dorrorel.activity.ui.xbb.data.RecommendVideo;
import com.dorrorel.activity.ui.xbb.data.RecommendVideoItem;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CommEntity;
import com.dorrorel.data.entity.Response;

import java.util.ArrayList;
import java.util.List;

public class XbbVideoRecommendPresenter extends PrePresenter<XbbVideoListFragment,
        List<RecommendVideoItem>, List<RecommendVideoItem>> {
    /**
     * onDestroy cancels by each of these three string tags; requests tagged with the presenter
     * itself are not cancelled there.
     */
    private final String mCollectTag = "COLLECT_TAG";
    private final String mReportTag = "REPORT_TAG";
    private final String mLoadMore = "LOAD_MORE";

    /**
     * Sent as the type argument of the list URL and also picks the favourite endpoint in
     * buildCollectUrl, where 19 selects the self-media one.
     */
    private int mType;
    /**
     * Paging cursor passed as the first argument of the list URL: set to the refresh id in
     * onRefresh, to the last item's id after each non-empty successful page, and directly by
     * setXid.
     */
    private long loadId;
    /**
     * True only after a refresh returned a successful non-empty page; it is cleared at the start
     * of each refresh and in onCreate and onDestroy.
     */
    private boolean init = false;
    /**
     * Created lazily and then reused by both refresh and load-more, so the same converter instance
     * sees every page; nothing here replaces it on refresh.
     */
    private RemoveDuplicateConverter<RecommendVideo> mConvert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Page size of 10, which createLoadUrl reads back through getLimit.
        configLimit(10);

        mLoadingMore = false;
        init = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(mCollectTag);
        cancelAllRequest(mReportTag);
        cancelAllRequest(mLoadMore);
        init = false;
    }

    public boolean isInit() {
        return init;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Format arguments go in the order id, type, limit, offset; limit and offset come from the
     * base class.
     */
    private String createLoadUrl(long id) {
        return String.format(API.MEDIA_VIDEO_RECOMMEND_LIST, id, mType, getLimit(), getOffset());
    }

    public void onRefresh(long id) {
        init = false;
        // Refresh, praise and play requests all run under this same tag, so starting a refresh
        // drops any of them still pending, but not load-more, report or collect.
        cancelAllRequest(this);

        loadId = id;

        PrivacyRequest request = new PrivacyRequest<RecommendVideo>(Request.Method.GET, createLoadUrl(id), RecommendVideo.class, new CallBack<RecommendVideo>() {
            @Override
            public void onResponse(RecommendVideo response) {
                // A null response or an empty item list reports onMoreFinal(false) without calling
                // onRefreshSuccess, so init stays false.
                if (response == null) {
                    onMoreFinal(false);
                    return;
                }
                if (response.isSuccess()) {
                    if (response.getItems() == null || response.getItems().size() <= 0) {
                        onMoreFinal(false);
                        return;
                    }

                    // The view receives a copy of the items, and the cursor below is read from
                    // this copy.
                    List<RecommendVideoItem> newsList = new ArrayList<>(response.getItems());

                    // init is set before the view is told, so isInit already returns true inside
                    // onRefreshSuccess.
                    init = true;
                    onRefreshSuccess(newsList);
                    onBarrageEnable(response.barrageEnable());
                    // The next page starts after the last item shown: for items with ids 501, 502,
                    // 503, loadId becomes 503.
                    loadId = newsList.get(newsList.size() - 1).getId();
                    onMoreFinal(response.isFinal());
                } else {
                    onMoreFailure(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network failure shows the same generic string resource rather than the
                // error's own text.
                onMoreFailure(R.string.text_net_error);
            }
        });
        request.needCookie();
        // Caching is off so every refresh goes to the network.
        request.setShouldCache(false);
        if (mConvert == null) {
            mConvert = new RemoveDuplicateConverter<>();
        }
        //noinspection unchecked
        request.converter(mConvert);
        executeRequest(request, this);
    }

    /**
     * Hands the server's barrage flag to the view through stashOrRun, like the other UI callbacks
     * here.
     */
    private void onBarrageEnable(boolean barrageEnable) {
        stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                getView().onBarrageEnable(barrageEnable);
            }
        });
    }

    /**
     * mLoadingMore is set before the request is sent, and both callbacks clear it before doing
     * anything else.
     */
    public void onLoadMore() {
        mLoadingMore = true;
        // Cancels only an earlier load-more; a running refresh keeps going.
        cancelAllRequest(mLoadMore);
        PrivacyRequest request = new PrivacyRequest<RecommendVideo>(Request.Method.GET, createLoadUrl(loadId), RecommendVideo.class, new CallBack<RecommendVideo>() {
            @Override
            public void onResponse(RecommendVideo response) {
                mLoadingMore = false;
                if (response == null) {
                    // Unlike refresh, a null or empty load-more result reports onMoreFinal(true).
                    onMoreFinal(true);
                    return;
                }
                if (response.isSuccess()) {
                    List<RecommendVideoItem> items = response.getItems();
                    // onMoreSuccess runs before the empty check, so it can receive a null or empty
                    // list.
                    onMoreSuccess(items);

                    if (items == null || items.isEmpty()) {
                        onMoreFinal(true);
                        return;
                    }
                    onMoreFinal(response.isFinal());
                    // The cursor moves only for a non-empty page, so after an empty page a retry
                    // would ask for the same page again.
                    loadId = response.getItems().get(response.getItems().size() - 1).getId();
                } else {
                    onMoreFailure(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadingMore = false;
                onMoreFailure(R.string.text_net_error);
            }
        });
        request.needCookie();
        request.setShouldCache(false);
        if (mConvert == null) {
            mConvert = new RemoveDuplicateConverter<>();
        }
        //noinspection unchecked
        request.converter(mConvert);
        executeRequest(request, mLoadMore);
    }

    public void onPraise(final long xid, final boolean praised) {
        cancelAllRequest(this);

        // The second URL argument is "add" to praise and "del" to remove the praise.
        String url = String.format(API.VIDEO_PRAISE_URL, xid, praised ? "add" : "del");

        PrivacyRequest request = new PrivacyRequest<>(Request.Method.GET, url, Response.class, new CallBack<Response>() {
            @Override
            public void onResponse(Response response) {
                // A null or unsuccessful response is dropped without telling the view; only
                // transport errors reach onPraiseError.
                if (response == null || !response.isSuccess()) return;

                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if ( getView() == null) return;
                        // The toast text depends on praised: the praise-success string for true,
                        // the cancel-praise string for false.
                        getView().onPraiseSuccess(xid, praised,
                                praised ? XcarKt.sGetApplicationContext().getResources()
                                              .getString(R.string.basicui_text_praise_success) :
                                XcarKt.sGetApplicationContext().getResources()
                                        .getString(R.string.basicui_text_cancel_praise_success));
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if ( getView() == null) return;
                        getView().onPraiseError(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }
        });
        request.needCookie();
        // Unlike the list requests, this one does not turn caching off.
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }

    /**
     * Self-media variant: buildPraiseUrl sends "cancel" rather than "del", and on success the view
     * gets the praise-success string for both values of praised.
     */
    public void onPraiseSelfMedia(final long id, final boolean praised) {
        cancelAllRequest(this);
        PrivacyRequest request = new PrivacyRequest<>(Request.Method.GET, buildPraiseUrl(id,
                praised), Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() == null) return;
                        getView().onPraiseError(VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(Response response) {
                if (response == null || !response.isSuccess()) return;

                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() == null) return;
                        getView().onPraiseSuccess(id, praised,
                                XcarKt.sGetApplicationContext().getResources()
                                        .getString(R.string.basicui_text_praise_success));
                    }
                });
            }
        });
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        executeRequest(request, this);
    }

    private String buildPraiseUrl(long id, boolean praised) {
        return String.format(API.SELF_MEDIA_PRAISE, id, praised ? "add" : "cancel");
    }

    /**
     * Runs under mReportTag through RequestManager directly, so refresh and praise never cancel
     * it; only onDestroy does.
     */
    public void report(final RecommendVideoItem info, String type) {
        PrivacyRequest request = new PrivacyRequest<>(Request.Method.GET,
                createReportUrl(info, type), CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onResponse(final CommEntity response) {
                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() == null) return;
                        // A null response fails with an empty message; an unsuccessful response
                        // fails with getMessage; an accepted response uses getErrorMsg both for
                        // success and for a rejected operation.
                        if (response == null) {
                            getView().onReportFail(info, "");
                            return;
                        }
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
                });
            }

            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() == null) return;
                        getView().onReportFail(info, VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CommEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, mReportTag);
    }

    private String createReportUrl(RecommendVideoItem info, String type) {
        // Format arguments are the item id, then the report type string passed in by the caller.
        return String.format(API.VIDEO_REPORT_URL, info.getId(), type);
    }

    private String buildCollectUrl(RecommendVideoItem info, boolean collect) {
        // type 19 uses the self-media favourite endpoint
        if (mType == 19) {
            // The self-media endpoint takes the bare id for both adding and removing.
            return String.format(API.SELF_MEDIA_FAVOURITE, info.getId(), collect ?
                    "add" : "del");
        }
        // The general endpoint takes the bare id to add but "type:id" to remove: an item of type 3
        // and id 88 sends "88" for add and "3:88" for del.
        return String.format(API.VIDEO_FAVORITE_URL, collect ? info.getId() : info.getType() + ":"
                + info.getId(), collect ? "add" : "del");
    }

    /**
     * Runs under mCollectTag, and every callback passes collect back so the view knows whether it
     * was an add or a remove.
     */
    public void collect(final RecommendVideoItem info, final boolean collect) {
        PrivacyRequest request = new PrivacyRequest<>(Request.Method.GET,
                buildCollectUrl(info, collect), CommEntity.class, new CallBack<CommEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() == null) return;
                        getView().onCollectOperateFail(info, VolleyErrorUtils
                                        .convertErrorToMessage
                                                (error),
                                collect);
                    }
                });
            }

            @Override
            public void onResponse(final CommEntity response) {
                stashOrRun(new com.dorrorel.activity.ui.base.runnable.UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() == null) return;
                        if (response == null) {
                            getView().onCollectOperateFail(info, "", collect);
                            return;
                        }
                        // Same three outcomes as report: a server failure uses getMessage, while
                        // both an applied and a rejected operation use getErrorMsg.
                        if (response.isSuccess()) {
                            if (response.isOperateSuccess()) {
                                getView().onCollectOperateSuccess(info, response.getErrorMsg()
                                        , collect);
                            } else {
                                getView().onCollectOperateFail(info, response.getErrorMsg(),
                                        collect);
                            }
                        } else {
                            getView().onCollectOperateFail(info, response.getMessage(), collect);
                        }
                    }
                });
            }
        });
        request.setShouldCache(false);
        request.converter(new UnzipConverter<CommEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, mCollectTag);
    }

    /**
     * Fire-and-forget play count: both callbacks are empty, so the result never reaches the view.
     */
    public void onVideoPlay(long videoId, long userId, int type, long xid) {
        PrivacyRequest request = new PrivacyRequest<>(Request.Method.POST,
                API.XBB_VIDEO_BEEN_PLAYED, Response.class, new CallBack<Response>() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
        // The body key "xid" carries videoId and "vid" carries the xid parameter, as written here.
        request.body("xid", videoId);
        request.body("uid", userId);
        request.body("vid", xid);
        request.body("type", type);
        request.needCookie();
        request.converter(new UnzipConverter<Response>());
        // Shares the presenter tag, so a refresh or praise started before this request finishes
        // cancels it.
        executeRequest(request, this);

    }

    /**
     * Sets the cursor so the next onLoadMore starts from xid; a later onRefresh overwrites it with
     * its own id.
     */
    public void setXid(long xid) {
        loadId = xid;
    }

    @Override
    public Object getCacheTag() {
        return this;
    }
}
