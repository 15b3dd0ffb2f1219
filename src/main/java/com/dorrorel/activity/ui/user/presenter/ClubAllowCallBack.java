/*
 * Wraps the outcome of a club allow request in a runnable and hands it to the presenter's
 * stashOrRun, keeping the allow flag and type for the success path.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.Entity;

public class ClubAllowCallBack implements CallBack<Entity> {

    final boolean allow;
    final int type;
    final MessageCenterPresenter presenter;

    public ClubAllowCallBack(MessageCenterPresenter presenter, boolean allow, int type) {
        this.presenter = presenter;
        this.allow = allow;
        this.type = type;
    }

    @Override
    public void onResponse(Entity entity) {
        // Only the success runnable reads allow and type; the error path ignores them.
        presenter.stashOrRun(new ClubAllowSuccessRunnable(this, entity));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        presenter.stashOrRun(new ClubAllowErrorRunnable(this));
    }
}
