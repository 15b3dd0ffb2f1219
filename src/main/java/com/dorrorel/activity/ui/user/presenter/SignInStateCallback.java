/*
 * Receives the result of a sign-in state request and passes it to the presenter's stashOrRun,
 * wrapped in a success runnable or an error runnable.
 */
package com.dorrorel.activity.ui.user.presenter;

import com.calradex.volley.CallBack;
import com.calradex.volley.VolleyError;
import com.dorrorel.data.entity.SignInEntity;

public class SignInStateCallback implements CallBack<SignInEntity> {
    public final SignInPresenter presenter;
    public final boolean flag;
    public final int year;
    public final int month;

    /**
     * The runnables read these fields back: the flag goes to the progress-bar call, and year and
     * month drive the continuous-list request after a success.
     */
    public SignInStateCallback(SignInPresenter presenter, boolean flag, int year, int month) {
        this.presenter = presenter;
        this.flag = flag;
        this.year = year;
        this.month = month;
    }

    @Override
    public void onResponse(final SignInEntity signInEntity) {
        presenter.stashOrRun(new SignInSuccessRunnable(this, signInEntity));
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        presenter.stashOrRun(new SignInErrorRunnable(this, volleyError));
    }
}
