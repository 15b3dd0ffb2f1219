/*
 * Fetches weather data for a city and runs a login check for the use-car home screen, reporting
 * results to UseCarHomeFragment. getInfo sends a request tagged with this presenter and wraps each
 * callback in a UIRunnableImpl handed to stashOrRun, where the view is looked up. cancelAll drops
 * everything tagged with the presenter or with cacheTag, and onDestroy calls it after the base
 * teardown so requests stop with the presenter.
 */
package com.dorrorel.activity.ui.usecar.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.calradex.volley.custom.PrivacyRequest;
import com.dorrorel.activity.API;
import com.dorrorel.activity.ui.base.presenter.RefreshAndMorePresenter;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.deprecated.UnzipConverter;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.TopicHomeItem;
import com.dorrorel.data.entity.UseCarHomeEntity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class UseCarHomePresenter extends RefreshAndMorePresenter<UseCarHomeFragment, TopicHomeItem, TopicHomeItem> {
    /**
     * Second cancellation tag, cleared together with the presenter's own tag in cancelAll.
     */
    private Object cacheTag = new  Object();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAll();
    }

    public void cancelAll() {
        RequestManager.cancelAll(this);
        RequestManager.cancelAll(cacheTag);
    }
    /**
     * Puts cityId into the weather URL format string. A network error, or a null body with an
     * empty message, fails with id -1. A body whose isSuccess() is false fails with the real
     * cityId and the server message. Any other entity goes to onGetWeatherSuccess.
     */
    public void getInfo(final Long cityId) {
        final PrivacyRequest<UseCarHomeEntity> privacyRequest = new PrivacyRequest<>(0,
                String.format(API.USE_CAR_GET_WEARHER, cityId), UseCarHomeEntity.class, new CallBack<UseCarHomeEntity>() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        // The view may be detached by the time the runnable runs, so every branch
                        // first checks getView().
                        if (getView() != null)
                            getView().onGetWeatherFail(-1L, VolleyErrorUtils.convertErrorToMessage(error));
                    }
                });
            }

            @Override
            public void onResponse(final UseCarHomeEntity entity) {
                stashOrRun(new UIRunnableImpl() {
                    @Override
                    public void uiRun() {
                        if (getView() != null) {
                            if (entity == null)
                                getView().onGetWeatherFail(-1L, "");
                            else if (entity.isSuccess())
                                getView().onGetWeatherSuccess(entity);
                            else
                                getView().onGetWeatherFail(cityId, entity.getMessage());
                        }
                    }
                });
            }
        });
        // No response caching; the body is decoded through UnzipConverter, cookies are attached,
        // and the presenter tag lets cancelAll stop it.
        privacyRequest.setShouldCache(false);
        privacyRequest.converter(new UnzipConverter<>());
        privacyRequest.needCookie();
        RequestManager.executeRequest(privacyRequest, this);
    }

    /**
     * A message of 0 returns at once. Otherwise checkOrLogin runs inside subscribe, and because no
     * scheduler is set it runs synchronously on the calling thread. Its single Boolean result is
     * emitted before completion.
     */
    public void checkLogin(final ActivityHelper activityHelper,
                           final int message) {
        if (message == 0) return;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(LoginUtil.getInstance(activityHelper.getContext()).checkOrLogin(activityHelper));
                emitter.onComplete();
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean b) throws Exception {
                if (b) {
                    stashOrRun(new PresenterRunnableImpl() {
                        @Override
                        public void iRun(UseCarHomeFragment view) {

                        }
                    });
                }
            }
        });
    }
}
