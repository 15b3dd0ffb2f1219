/*
 * Turns the network reply to a collect request into a UI task: each outcome, response or error, is
 * wrapped in a runnable and handed to the presenter's stashOrRun. The runnables read presenter,
 * item and collected back from this callback, which is why these fields are final and public.
 */
package com.dorrorel.activity.ui.xbb.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.activity.ui.xbb.data.RecommendVideoItem;
import com.dorrorel.data.entity.CommEntity;

public class CollectCallback implements CallBack<CommEntity> {

    public final XbbVideoRecommendPresenter presenter;
    public final RecommendVideoItem item;
    public final boolean collected;

    public CollectCallback(XbbVideoRecommendPresenter presenter, RecommendVideoItem item, boolean collect) {
        this.presenter = presenter;
        this.item = item;
        this.collected = collect;
    }

    @Override
    public void onResponse(CommEntity commEntity) {
        presenter.stashOrRun(new CollectResponseRunnable(CollectCallback.this, commEntity));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new CollectErrorRunnable(CollectCallback.this, error));
    }
}
