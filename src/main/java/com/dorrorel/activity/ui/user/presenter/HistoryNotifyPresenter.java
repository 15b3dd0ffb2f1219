/*
 * Loads the signed-in user's notice history page by page: loadCache reads a cached page, refresh
 * fetches the first network page and next fetches later ones. The cache and refresh requests
 * override the cache key as the URL plus the current login uid, so cached pages are kept per
 * account. The cache read uses the string tag CACHE_TAG, while network requests use the presenter
 * itself. This lets refresh cancel the cache read and lets cancelLoadNet cancel only network
 * paging. isLoadMore tracks whether a next request is outstanding.
 */
package com.dorrorel.activity.ui.user.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.user.HistoryNotifyFragment;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.data.entity.XcarNotify;
import com.dorrorel.data.entity.XcarNotifyList;

import java.util.List;
import java.util.Locale;

public class HistoryNotifyPresenter extends RefreshAndMorePresenter<HistoryNotifyFragment, List<XcarNotify>, List<XcarNotify>> {

    /**
     * Constant tag for the cache read, cancelled in onDestroy and when a refresh response arrives.
     */
    private static final String CACHE_TAG = "HistoryNotifyPresenter";
    private boolean isLoadMore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Page size of 20, used as the limit in every notice URL.
        configLimit(20);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(CACHE_TAG);
    }

    /**
     * Rolls the inherited offset back, cancels the network requests tagged with this presenter and
     * clears isLoadMore so the flag does not stay set.
     */
    public void cancelLoadNet() {
        rollbackOffset();
        RequestManager.cancelAll(this);
        isLoadMore = false;
    }

    public boolean isDoingLoadMore() {
        return isLoadMore;
    }

    public void loadCache() {
        String url = createURL();
        GsonPolicyRequest<XcarNotifyList> request = new GsonPolicyRequest<XcarNotifyList>(url, XcarNotifyList.class,
                new CacheCallBack<XcarNotifyList>() {
                    @Override
                    public void onCacheResponse(XcarNotifyList notifyList) {
                        // A null or failed cached list is ignored, and cache errors do nothing, so
                        // the view waits for refresh.
                        if (null != notifyList && notifyList.isSuccess()) {
                            onCacheSuccess(notifyList.getNoticeList());
                            onMoreFinal(notifyList.hasMore());
                        }
                    }

                    @Override
                    public void onCacheErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            public String getCacheKey() {
                // The key joins the URL and the current uid. For user 42 it is the formatted URL
                // followed by 42, so one account's cached notices are not returned to another.
                return url + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.converter(new UnzipConverter<XcarNotifyList>());
        RequestManager.executeRequest(request, CACHE_TAG);
    }

    public void refresh() {
        onRefreshStart();
        String url = createURL();
        PrivacyRequest<XcarNotifyList> request = new PrivacyRequest<XcarNotifyList>(url, XcarNotifyList.class,
                new CallBack<XcarNotifyList>() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onRefreshFailure(error);
                    }

                    @Override
                    public void onResponse(XcarNotifyList notifyList) {
                        // Network data arrived, so the pending cache read is cancelled before the
                        // result is handled.
                        RequestManager.cancelAll(CACHE_TAG);
                        if (null == notifyList) {
                            // A null list counts as a network error and is shown with the
                            // text_net_error string resource.
                            onRefreshFailure(R.string.text_net_error);
                        } else if (notifyList.isSuccess()) {
                            onRefreshSuccess(notifyList.getNoticeList());
                            onMoreFinal(notifyList.hasMore());
                        } else {
                            onRefreshFailure(notifyList.getMessage());
                        }
                    }
                }) {
            @Override
            public String getCacheKey() {
                return url + LoginUtil.getInstance(XcarKt.sGetApplicationContext()).getUid();
            }
        };
        request.needCookie();
        request.converter(new UnzipConverter<XcarNotifyList>());
        RequestManager.executeRequest(request, HistoryNotifyPresenter.this);
    }

    public void next() {
        isLoadMore = true;
        cancelAllRequest(HistoryNotifyPresenter.this);
        PrivacyRequest<XcarNotifyList> request = new PrivacyRequest<XcarNotifyList>(createURL(), XcarNotifyList.class, new CallBack<XcarNotifyList>() {
            @Override
            public void onErrorResponse(VolleyError error) {
                isLoadMore = false;
                onMoreFailure(error);
            }

            @Override
            public void onResponse(XcarNotifyList notifyList) {
                isLoadMore = false;
                if (null == notifyList) {
                    // A null list while paging is reported as a blank VolleyError.
                    onMoreFailure(new VolleyError());
                } else if (notifyList.isSuccess()) {
                    onMoreSuccess(notifyList.getNoticeList());
                    onMoreFinal(notifyList.hasMore());
                } else {
                    onMoreFailure(notifyList.getMessage());
                }
            }
        });
        // Later pages are not cached; only refresh and loadCache share the per-user cache key.
        request.setShouldCache(false);
        request.needCookie();
        request.converter(new UnzipConverter<XcarNotifyList>());
        RequestManager.executeRequest(request, HistoryNotifyPresenter.this);
    }

    private String createURL() {
        // Offset and then limit fill the notice URL template. No uid goes into the URL, which is
        // why the cache keys append it.
        return String.format(Locale.getDefault(), API.MY_HISTORY_NOTICE, getOffset(), getLimit());
    }

}
