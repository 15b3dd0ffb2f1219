/*
 * Loads a paged feed list for an id: load fetches the first page either from cache only or from
 * the network, and nextPage appends further pages. Both build their URL in buildUrl from mType,
 * the id and the base class's offset and limit, and run under this presenter as tag, except
 * cache-only loads, which use CACHE_TAG. Results reach the base class's refresh and more callbacks
 * on the UI side through stashOrRun. The comment executor is the one from
 * XTVInfoVideoListPresenter.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.calradex.volley.custom.RequestPolicy;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.XTVListFragment;
import com.dorrorel.activity.ui.articles.presenter.executor.Executor;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.LabelListResponse;

import java.util.List;
import java.util.Locale;

/**
 * Public API:<br/>
 * {@link #load(boolean, long)}<br/>
 * {@link #nextPage(long)}<br/>
 * {@link #cancelRequest()}<br/>
 * {@link #setFromType(int)}<br/>
 * {@link #getCommentExecutor()}<br/>
 *
 */
public class XTVListPresenter extends RefreshAndMorePresenter<XTVListFragment, List<BaseFeedEntity>, List<BaseFeedEntity>> {


    /**
     * Tag for cache-only loads, kept apart from this so cancelRequest and nextPage, which cancel
     * by this, leave a cache read running.
     */
    private static final String CACHE_TAG = "XTVListPresenter";
    /**
     * Value 2 picks the combo list URL; 1 and any other value pick the news list URL.
     */
    private int mType = 1;
    /**
     * Replaced by each load and reused by nextPage, so pages fetched after a load go through that
     * load's converter; nextPage creates one only if no load has run yet.
     */
    private RemoveDuplicateConverter<LabelListResponse> mConverter;

    /**
     * True from the start of nextPage until its response or error has been handled on the UI side.
     */
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Page size 20 goes into every URL through getLimit.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest(this);
        cancelAllRequest(CACHE_TAG);
    }

    public void cancelRequest() {
        // Rolls the offset back, then cancels network refresh and load-more requests; a cache-only
        // load under CACHE_TAG is not cancelled.
        rollbackOffset();
        RequestManager.cancelAll(this);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setFromType(int type) {
        mType = type;
    }

    /**
     * 加载新闻列表
     * @param isCache 是否只加载缓存
     */
    public void load(boolean isCache, long id) {
        // Runs before the URL is built, so buildUrl reads the offset as onRefreshStart leaves it.
        onRefreshStart();
        PrivacyRequest<LabelListResponse> request = new PrivacyRequest<>(buildUrl(id),
                LabelListResponse.class, new CallBack<LabelListResponse>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        onRefreshFailure(error);
                    }
                });
            }

            @Override
            public void onResponse(final LabelListResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // A null network body counts as a failure here, while nextPage treats it
                        // as the last page.
                        if (null == response) {
                            onRefreshFailure(R.string.text_net_error);
                        } else if (response.isSuccess()) {
                            onRefreshSuccess(response.getList());
                            onMoreFinal(response.isFinal());
                        } else {
                            onRefreshFailure(response.getMessage());
                        }
                    }
                });

            }
        }, new CacheCallBack<LabelListResponse>() {
            @Override
            public void onCacheResponse(final LabelListResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // Cached data is shown only when it parses as successful; cache errors are
                        // ignored.
                        if (response != null && response.isSuccess()) {
                            onCacheSuccess(response.getList());
                            onMoreFinal(response.isFinal());
                        }
                    }
                });
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {

            }
        });
        request.needCookie();
        request.converter(mConverter = new RemoveDuplicateConverter<>());
        // Network refresh responses are stored so a later cache-only load can read them; nextPage
        // pages are not stored.
        request.setShouldCache(true);
        request.setPolicy(isCache ? RequestPolicy.CACHE_ONLY : RequestPolicy.DEFAULT);
        // Cache-only and network refresh use different tags, so cancelling one leaves the other
        // running.
        executeRequest(request, isCache ? CACHE_TAG : this);
    }

    /**
     * 下一页新闻列表
     */
    public void nextPage(long id) {

        // Also cancels a network refresh still in flight, since both share this tag.
        cancelAllRequest(this);
        isLoadMore = true;
        PrivacyRequest<LabelListResponse> request = new PrivacyRequest<>(buildUrl(id), LabelListResponse.class, new CallBack<LabelListResponse>() {
            @Override
            public void onResponse(final LabelListResponse response) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        isLoadMore = false;
                        if (null == response) {
                            // A null body is taken as the last page rather than as an error.
                            onMoreFinal(true);
                        } else if (response.isSuccess()) {
                            onMoreSuccess(response.getList());
                            onMoreFinal(response.isFinal());
                        } else {
                            onMoreFailure(response.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        isLoadMore = false;
                        onMoreFailure(R.string.text_net_error);
                    }
                });
            }
        });
        if (null == mConverter) mConverter = new RemoveDuplicateConverter<>();
        request.needCookie();
        request.setShouldCache(false);
        request.converter(mConverter);
        executeRequest(request, this);

    }

    public Executor getCommentExecutor() {
        // Comments on this list use the video comment endpoints through a new executor each call.
        return new XTVInfoVideoListPresenter.CommentExecutor();
    }

    private String buildUrl(long id) {
        // Example: with mType 2, id 5, offset 40 and limit 20, the combo URL is formatted from 5,
        // 40 and 20 in that order, using the device's default locale.
        if (mType == 1)
            return String.format(Locale.getDefault(),
                    API.NEWS_LIST_URL, id, getOffset(), getLimit());
        else if (mType == 2)
            return String.format(Locale.getDefault(),
                    API.COMBO_XTV_LIST_URL, id, getOffset(), getLimit());
        else
            return String.format(Locale.getDefault(),
                    API.NEWS_LIST_URL, id, getOffset(), getLimit());
    }


}
