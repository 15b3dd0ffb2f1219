/*
 * Carries the video id and requested praise state of a praise request and forwards its outcome to
 * the presenter as a UI task via stashOrRun.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.Response;

public class PraiseCallback implements CallBack<Response> {

    public final long videoId;
    public final boolean praised;
    public final XbbVideoRecommendPresenter presenter;

    public PraiseCallback(XbbVideoRecommendPresenter presenter, long videoId, boolean praise) {
        this.presenter = presenter;
        this.videoId = videoId;
        this.praised = praise;
    }

    @Override
    public void onResponse(Response response) {
        // A null reply or one whose isSuccess is false queues nothing, so the view hears of
        // neither success nor error.
        if (null != response && response.isSuccess()) {
            presenter.stashOrRun(new PraiseSuccessRunnable(PraiseCallback.this));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new PraiseErrorRunnable(PraiseCallback.this, error));
    }
}
