/*
 * Receives the result of loading marks for one floor and wraps it in a response or failure
 * runnable for the presenter's stashOrRun. It keeps floorId and the three echo strings so that, on
 * success, the response runnable can store them on the presenter alongside the loaded marks.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.comp.views.data.MarksEntity;

public class MarksLoadCallBack implements CallBack<MarksEntity>{

    public final String actionValue;
    public final String callbackTag;
    public final String callbackExtra;
    public final long floorId;

    public final PostDetailPresenter presenter;


    public MarksLoadCallBack(PostDetailPresenter presenter, String actionValue, String callbackTag, String callbackExtra, long floorId) {
        this.presenter = presenter;
        this.actionValue = actionValue;
        this.callbackTag = callbackTag;
        this.callbackExtra = callbackExtra;
        this.floorId = floorId;
    }

    @Override
    public void onResponse(final MarksEntity result) {
        presenter.stashOrRun(new MarksLoadResponseRunnable(this, result));
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        presenter.stashOrRun(new MarksLoadFailureRunnable(this, error));
    }
}
