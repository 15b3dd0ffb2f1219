/*
 * Applies a marks response. Null or unsuccessful results go to onMarksLoadFailure, and a
 * successful one is stored on the presenter before the view is told.
 */
package com.dorrorel.activity.ui.discovery.presenter;

import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.comp.views.data.MarksEntity;

public class MarksLoadResponseRunnable extends UIRunnableImpl {

    public final MarksLoadCallBack callback;
    public final MarksEntity entity;

    public MarksLoadResponseRunnable(MarksLoadCallBack callback, MarksEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void uiRun() {
        if (entity == null) {
            callback.presenter.getView().onMarksLoadFailure(VolleyErrorUtils.convertErrorToMessage(null));
        } else if (!entity.isSuccess()) {
            callback.presenter.getView().onMarksLoadFailure(entity.getMessage());
        } else {
            // The action, callback strings, floor id and marks are all set on the presenter before
            // onMarksLoadSuccess, so anything the view reads from the presenter in that call is
            // already updated. On failure the presenter keeps its earlier values.
            callback.presenter.setActionAndCallBack(callback.actionValue, callback.callbackTag, callback.callbackExtra);
            callback.presenter.setFloorId(callback.floorId);
            callback.presenter.marks = entity;
            callback.presenter.getView().onMarksLoadSuccess();
        }
    }
}
