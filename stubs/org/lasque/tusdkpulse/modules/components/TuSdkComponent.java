// Stand-in for the TuSDK (not served): a flow of SDK screens that ends with a result.
package org.lasque.tusdkpulse.modules.components;

import android.app.Activity;

import org.lasque.tusdkpulse.core.TuSdkResult;
import org.lasque.tusdkpulse.impl.activity.TuFragment;

public abstract class TuSdkComponent {
    public interface TuSdkComponentDelegate {
        void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment);
    }

    private final Activity activity;
    private TuSdkComponentDelegate delegate;
    private boolean autoDismissWhenCompleted;

    public TuSdkComponent(Activity activity) {
        this.activity = activity;
        initComponent();
    }

    protected abstract void initComponent();

    public abstract TuSdkComponent showComponent();

    public Activity activity() {
        return activity;
    }

    public void setDelegate(TuSdkComponentDelegate delegate) {
        this.delegate = delegate;
    }

    public boolean isAutoDismissWhenCompleted() {
        return autoDismissWhenCompleted;
    }

    public TuSdkComponent setAutoDismissWhenCompleted(boolean autoDismissWhenCompleted) {
        this.autoDismissWhenCompleted = autoDismissWhenCompleted;
        return this;
    }

    /** Hands the result to the delegate, then closes the last screen when asked to. */
    protected void notifyResult(TuSdkResult result, Error error, TuFragment lastFragment) {
        if (delegate != null) {
            delegate.onComponentFinished(result, error, lastFragment);
        }
        if (autoDismissWhenCompleted && lastFragment != null) {
            lastFragment.dismissActivity();
        }
    }
}

