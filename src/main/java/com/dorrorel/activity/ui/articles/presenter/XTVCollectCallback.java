/*
 * Reports the outcome of a network request about a video to the presenter's view as a success or
 * failure call. The video and the isCollect flag are passed back unchanged. Both reply paths are
 * wrapped in a UIRunnableImpl and handed to presenter.stashOrRun. The view is looked up only when
 * that runnable executes.
 */
package com.dorrorel.activity.ui.articles.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.data.entity.CommEntity;
import com.dorrorel.data.entity.XTVRecommendVideo;

public class XTVCollectCallback implements CallBack<CommEntity> {
    public final XTVInfoVideoListPresenter presenter;
    public final XTVRecommendVideo         video;
    public final boolean                   isCollect;

    public XTVCollectCallback(XTVInfoVideoListPresenter presenter, XTVRecommendVideo video, boolean
            isCollect) {
        this.presenter = presenter;
        this.video = video;
        this.isCollect = isCollect;
    }

    @Override
    public void onResponse(final CommEntity result) {
        presenter.stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // If the view is null when this runs, the result is dropped without any call.
                if (presenter.getView() != null) {
                    if (result == null) {
                        // A null body counts as a failure, with an empty message.
                        presenter.getView().onCollectOperateFail(video, "", isCollect);
                    } else {
                        // Success needs both flags true, and its message comes from getErrorMsg.
                        // An operate failure also uses getErrorMsg, while an isSuccess failure
                        // uses getMessage.
                        if (result.isSuccess()) {
                            if (result.isOperateSuccess()) {
                                presenter.getView().onCollectOperateSuccess(video, result.getErrorMsg(), isCollect);
                            } else {
                                presenter.getView().onCollectOperateFail(video, result.getErrorMsg(), isCollect);
                            }
                        } else {
                            presenter.getView().onCollectOperateFail(video, result.getMessage(), isCollect);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        presenter.stashOrRun(new UIRunnableImpl() {
            @Override
            public void uiRun() {
                // Transport errors reach the view as text built by VolleyErrorUtils.
                if (presenter.getView() != null)
                    presenter.getView().onCollectOperateFail(video, VolleyErrorUtils.convertErrorToMessage
                            (error), isCollect);
            }
        });
    }
}
