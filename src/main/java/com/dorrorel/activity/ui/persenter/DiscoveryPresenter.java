/*
 * Loads a paged feed, LIMIT items per page. loadCache reads the first page from disk through a
 * cache job, refresh requests offset 0, and nextPage requests the page after the last one applied.
 * A response is posted to the view; if no view is attached, the update is kept and posted 200 ms
 * after the next attach. mRefresh tells responses and errors which mode they belong to, and it
 * decides whether the analyst is recreated.
 */
package com.dorrorel.activity.ui.persenter;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.loader.CacheJob;
import com.dorrorel.activity.loader.Listener;
import com.dorrorel.activity.model.DiscoveryModel;
import com.dorrorel.activity.model.DiscoveryPostModel;
import com.dorrorel.activity.request.analyst.Analyst;
import com.dorrorel.activity.request.analyst.DiscoveryAnalyst;
import com.dorrorel.activity.request.gson.GsonRequest;
import com.dorrorel.activity.request.tool.CallBack;
import com.dorrorel.activity.ui.fragment.DiscoveryFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.List;

import nucleus5.presenter.Presenter;

public class DiscoveryPresenter extends Presenter<DiscoveryFragment> implements CallBack<DiscoveryModel> {

    private static final String TAG = DiscoveryPresenter.class.getSimpleName();
    private static final int LIMIT = 20;

    /**
     * Only the latest pending response update is kept; a newer response replaces it.
     */
    private Runnable mRunnable;
    /**
     * Offset of the last page applied. It is reset to 0 after a refresh and grows by LIMIT after
     * each next page.
     */
    private int mOffset;
    private boolean mRefresh;
    private Analyst<DiscoveryModel> mAnalyst;
    private CacheJob<DiscoveryModel> mJob;

    @Override
    protected void onTakeView(DiscoveryFragment discoveryFragment) {
        super.onTakeView(discoveryFragment);
        if (mRunnable != null) {
            // Replays the response that arrived while detached, then clears it so it runs only
            // once.
            discoveryFragment.postDelay(mRunnable, 200L);
            mRunnable = null;
        }
    }

    public void loadCache() {
        mJob = new CacheJob<>(DiscoveryModel.class, new Listener<DiscoveryModel>() {
            @Override
            public void onLoadFinished(DiscoveryModel data) {
                if (getView() != null) {
                    getView().onCacheLoaded(data == null ? null : data.getItems());
                }
            }
        });
        Analyst<DiscoveryModel> analyst = new DiscoveryAnalyst(DiscoveryModel.class);
        // The key is taken from the offset 0 request so it matches the first page. getDiskCache is
        // null when no view is attached.
        mJob.setDiskCache(getDiskCache()).setKey(request(0).buildCacheKey()).setAnalyst(analyst);
        mJob.execute();
    }

    @Nullable
    protected DiskCache getDiskCache() {
        return getView() != null ? getView().getDefaultDiskCache() : null;
    }

    public void refresh() {
        mRefresh = true;
        // Cancels every pending request of this presenter first, so an older page cannot land
        // during the refresh.
        RequestManager.cancelAll(this);
        load(0);
    }

    public void nextPage() {
        mRefresh = false;
        if (getView() != null) {
            getView().stopRefresh();
            RequestManager.cancelAll(this);
        }
        // For example, with mOffset 40 this requests offset 60. mOffset only moves when a response
        // is applied, so a failed page is retried at the same offset.
        load(mOffset + LIMIT);
    }

    protected void load(int offset) {
        GsonRequest<DiscoveryModel> request = request(offset);
        RequestManager.executeRequest(request, this);
    }

    private GsonRequest<DiscoveryModel> request(int offset) {
        GsonRequest<DiscoveryModel> request = new GsonRequest<DiscoveryModel>(
                "http://a.autocompare.example/interface/6.0/discover.php", this) {
            @Override
            public Analyst<DiscoveryModel> getAnalyst() {
                // Checked when the request asks for its analyst. During a refresh a new analyst
                // replaces the stored one; otherwise the stored one is reused for later pages.
                if (mRefresh)
                    mAnalyst = new DiscoveryAnalyst(DiscoveryModel.class);
                return mAnalyst;
            }
        };
        request.setShouldSign(true);
        request.setShouldDeliverCache(false);
        request.setDiskCache(getDiskCache());
        request.withParam("limit", String.valueOf(LIMIT)).withParam("offset", String.valueOf(offset)).withVersion();
        return request;
    }

    @Override
    public void onResponse(final DiscoveryModel response) {
        mRunnable = new Runnable() {
            @Override
            public void run() {
                DiscoveryFragment view = getView();
                if (view != null) {
                    if (response.isSuccess()) {
                        if (mRefresh) {
                            view.onRefreshLoaded(response.getItems());
                            // With LIMIT 20, fewer than 10 posts disables paging, 10 to 19 means
                            // there is no next page, and 20 or more means there is a next page.
                            if (checkDisableMore(response)) {
                                view.onDisableNextPage();
                            } else if (checkFinal(response)) {
                                view.onNoNextPage();
                            } else {
                                view.onHasNextPage();
                            }
                            view.stopRefresh();
                            mOffset = 0;
                        } else {
                            view.onNextPageLoaded(response.getItems());
                            if (checkFinal(response)) {
                                view.onNoNextPage();
                            } else {
                                view.onHasNextPage();
                            }
                            mOffset += LIMIT;
                        }
                    } else {
                        error(view, response.getMessage());
                    }
                }
            }
        };
        // Posted at once when attached; otherwise kept in mRunnable for onTakeView.
        if (getView() != null) {
            getView().post(mRunnable);
            mRunnable = null;
        }
    }

    protected void error(DiscoveryFragment view, String message) {
        if (mRefresh) {
            view.onRefreshFailure(message);
        } else {
            view.onNextPageFailure(message);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        DiscoveryFragment view = getView();
        if (view != null) {
            error(view, SnackUtil.convertErrorToMessage(error));
        }
    }

    public void onRefreshFailure() {
        // Forces refresh mode, so the error goes to onRefreshFailure with a message converted from
        // an empty VolleyError.
        mRefresh = true;
        onErrorResponse(new VolleyError());
    }

    private boolean checkDisableMore(DiscoveryModel data) {
        return getCount(data) < LIMIT / 2;
    }

    private boolean checkFinal(DiscoveryModel data) {
        return getCount(data) < LIMIT;
    }

    private int getCount(DiscoveryModel data) {
        // Counts posts rather than items, and a null list counts as 0.
        List<DiscoveryPostModel> posts = data.getPosts();
        return posts == null ? 0 : posts.size();
    }

    @Override
    public void destroy() {
        // Stops the cache job and pending requests before the base presenter is destroyed.
        if (mJob != null)
            mJob.cancel();
        RequestManager.cancelAll(this);
        super.destroy();
    }
}
