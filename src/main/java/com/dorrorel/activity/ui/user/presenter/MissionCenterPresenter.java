/*
 * Fills the mission list from two sources: a cached copy through loadCache and fresh data through
 * refresh. Each is tagged differently. When the network answers, refresh cancels any cache request
 * still pending, so a stale cached list cannot arrive after the fresh one. onDestroy cancels both
 * tags.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CacheCallBack;
import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.GsonPolicyRequest;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.user.MissionCenterFragment;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.MissionListEntity;

public class MissionCenterPresenter extends RefreshAndMorePresenter<MissionCenterFragment, MissionListEntity, MissionListEntity> {

    /**
     * Private tag for cache reads, so refresh can cancel them apart from its own request.
     */
    private Object cacheTag = new Object();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
    }

    public void loadCache() {
        GsonPolicyRequest<MissionListEntity> request;
        request = new GsonPolicyRequest<>(API.MISSION_CENTER_URL, MissionListEntity.class, new CacheCallBack<MissionListEntity>() {

            @Override
            public void onCacheResponse(MissionListEntity response) {
                // A cached entry that is missing or marked unsuccessful counts as a cache miss,
                // and the view gets the same onCacheFailed as on a cache error.
                if (response != null && response.isSuccess()) {
                    onCacheSuccess(response);
                } else {
                    stashOrRun(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            getView().onCacheFailed();
                        }
                    });
                }
            }

            @Override
            public void onCacheErrorResponse(VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        getView().onCacheFailed();
                    }
                });
            }
        });
        request.converter(new UnzipConverter<MissionListEntity>());
        RequestManager.executeRequest(request, cacheTag);
    }

    public void refresh(){
        onRefreshStart();
        PrivacyRequest<MissionListEntity> request;
        request = new PrivacyRequest<>(API.MISSION_CENTER_URL, MissionListEntity.class, new CallBack<MissionListEntity>() {
            @Override
            public void onResponse(MissionListEntity response) {
                // Once any network reply arrives, a pending cache read is cancelled so it cannot
                // replace the newer data.
                RequestManager.cancelAll(cacheTag);
                if (response.isSuccess()) {
                    onRefreshSuccess(response);
                } else {
                    // A reply marked unsuccessful is reported as a refresh failure with the
                    // server's message.
                    onRefreshFailure(response.getMessage());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                onRefreshFailure(error);
            }
        });
        request.converter(new UnzipConverter<MissionListEntity>());
        request.needCookie();
        RequestManager.executeRequest(request, this);
    }
}
