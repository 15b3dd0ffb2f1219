/*
 * Mirrors PraiseCallback: it keeps the video id and requested praise state and passes the outcome
 * to the presenter's stashOrRun, but as the SelfMediaPraise runnables.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.Response;

public class SelfMediaPraiseCallback implements CallBack<Response> {

    public final long videoId;
    public final boolean praised;
    public final XbbVideoRecommendPresenter presenter;

    public SelfMediaPraiseCallback(XbbVideoRecommendPresenter presenter, long videoId, boolean praise) {
        this.presenter = presenter;
        this.videoId = videoId;
        this.praised = praise;
    }

    @Override
    public void onResponse(Response response) {
        // Only a non-null reply with isSuccess true queues the success task; any other reply is
        // ignored without telling the view.
        if (null != response && response.isSuccess()) {
            presenter.stashOrRun(new SelfMediaPraiseSuccessRunnable(SelfMediaPraiseCallback.this));
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new SelfMediaPraiseErrorRunnable(SelfMediaPraiseCallback.this, error));
    }
}
