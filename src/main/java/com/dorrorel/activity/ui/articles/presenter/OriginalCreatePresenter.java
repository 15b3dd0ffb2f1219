/*
 * Loads the paged original-content feed into an OriginalCreateFragment, from the cache, from a
 * network refresh and page by page, all against one URL built from the current offset and limit.
 * Responses go through a RemoveDuplicateConverter that load and loadCache replace and nextPage
 * reuses. Successful network pages prepare their HTML downloads and report each feed item's
 * exposure URLs. Cache reads carry a per-instance tag and network requests carry the presenter
 * itself, so the two can be cancelled separately.
 */
package com.dorrorel.activity.ui.articles.presenter;

import android.os.Bundle;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.R;
import com.dorrorel.activity.request.RemoveDuplicateConverter;
import com.dorrorel.activity.ui.articles.OriginalCreateFragment;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.utils.HtmlDownloaderManager;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.OriginalInfo;

import java.util.List;
import java.util.Locale;

public class OriginalCreatePresenter extends RefreshAndMorePresenter<OriginalCreateFragment, OriginalInfo, OriginalInfo> {

    /**
     * Replaced by every load and loadCache and shared by the following nextPage calls.
     */
    private RemoveDuplicateConverter<OriginalInfo> mConverter;
    /**
     * Set to true by nextPage, and no shown code sets it back.
     */
    private boolean isLoadMore;
    private String mCacheTag = "cache";

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        configLimit(20);
        // The tag becomes unique per instance, for example "cache" plus a hash code of 12345 gives
        // "cache12345", so cancelling it touches only this presenter's cache read.
        mCacheTag += hashCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tags are cancelled so that neither network nor cache callbacks run after
        // destruction.
        cancelAllRequest(this);
        cancelAllRequest(mCacheTag);
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void cancelRequest() {
        // The offset is rolled back before cancelling so that a retried page asks for the same
        // offset again. Only requests tagged with this presenter are cancelled, not the cache
        // read.
        rollbackOffset();
        RequestManager.cancelAll(this);
    }

    public void loadCache() {
        // The offset is reset so the cached first page is requested.
        resetOffset();
        PrivacyRequest<OriginalInfo> request = new PrivacyRequest<>(getUrl(), OriginalInfo.class, new CacheCallBack<OriginalInfo>() {

            // Cache errors are ignored, so the view simply waits for the network load.
            @Override
            public void onCacheErrorResponse(VolleyError error) {
            }

            @Override
            public void onCacheResponse(OriginalInfo response) {
                if (null == response || !response.isSuccess()) {
                    return;
                }
                onCacheSuccess(response);
                onMoreFinal(response.isFinal());
            }
        });
        mConverter = new RemoveDuplicateConverter<>();
        request.converter(mConverter);
        executeRequest(request, mCacheTag);
    }

    public void load() {
        onRefreshStart();
        PrivacyRequest<OriginalInfo> request = new PrivacyRequest<>(getUrl(), OriginalInfo.class, new CallBack<OriginalInfo>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors always show the generic network-error string rather than
                // details from the error.
                onRefreshFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(OriginalInfo response) {
                // A pending cache read is cancelled once the network answers, so stale cached data
                // cannot arrive after fresh data.
                cancelAllRequest(mCacheTag);
                if (null == response) {
                    onRefreshFailure(R.string.text_net_error);
                } else if (response.isSuccess()) {
                    // HTML downloads for the feed items are prepared before the page is handed to
                    // the view.
                    HtmlDownloaderManager downloaderManager = new HtmlDownloaderManager();
                    downloaderManager.buildDownloaderHtmlUrls(response.getFeedList(), XcarKt.sGetApplicationContext());
                    onRefreshSuccess(response);
                    onMoreFinal(response.isFinal());
                    requestAllExposure(response);
                } else {
                    onRefreshFailure(response.getMessage());
                }
            }
        });
        mConverter = new RemoveDuplicateConverter<>();
        request.converter(mConverter);
        // The network result is marked cacheable, and loadCache later requests the same URL shape.
        request.setShouldCache(true);
        executeRequest(request, this);
    }

    public void nextPage() {
        // In-flight requests tagged with this presenter, including an unfinished refresh, are
        // cancelled before the next page is requested.
        cancelAllRequest(this);
        isLoadMore = true;
        PrivacyRequest<OriginalInfo> request = new PrivacyRequest<>(getUrl(), OriginalInfo.class, new CallBack<OriginalInfo>() {

            @Override
            public void onErrorResponse(VolleyError error) {
                onMoreFailure(R.string.text_net_error);
            }

            @Override
            public void onResponse(OriginalInfo response) {
                if (null == response) {
                    // A null body ends paging instead of reporting a failure, unlike load, which
                    // treats null as a network error.
                    onMoreFinal(true);
                } else if (response.isSuccess()) {
                    HtmlDownloaderManager downloaderManager = new HtmlDownloaderManager();
                    downloaderManager.buildDownloaderHtmlUrls(response.getFeedList(), XcarKt.sGetApplicationContext());
                    onMoreSuccess(response);
                    onMoreFinal(response.isFinal());
                    requestAllExposure(response);
                } else {
                    onMoreFailure(response.getMessage());
                }
            }
        });
        // A converter is created only if no load or loadCache has run yet.
        if (null == mConverter) {
            mConverter = new RemoveDuplicateConverter<>();
        }
        request.converter(mConverter);
        executeRequest(request, this);
    }

    /**
     * Reports the exposure URLs of every feed item whose list is non-empty, and skips a null or
     * empty feed list and items without URLs.
     */
    private void requestAllExposure(OriginalInfo response) {
        List<BaseFeedEntity> feedList = response.getFeedList();
        if (feedList != null && feedList.size() > 0) {
            for (BaseFeedEntity entity : feedList) {
                if (entity.getExposureUrl() != null && entity.getExposureUrl().size() > 0) {
                    ExposeExtension.INSTANCE.exposeUrls(entity.getExposureUrl());
                }
            }
        }
    }

    private String getUrl() {
        // Fills the list URL pattern with the offset and then the limit, for example offset 20 and
        // limit 20.
        return String.format(Locale.getDefault(), API.ORIGINAL_CREATELIST_URL, getOffset(), getLimit());
    }
}
