/*
 * Queues UI work until a view is attached, and wraps request execution and error-message lookup
 * for subclasses. stashOrRun either runs a UIRunnable at once or stores it in mRunnables.
 * onTakeView later posts each stored runnable to the newly taken view and empties the list, and
 * onDestroy drops any still waiting. The request helpers forward to RequestManager by tag.
 * PresenterRunnableImpl lets subclasses write UI work that receives the view current at run time.
 */
package com.dorrorel.activity.ui.base.presenter;

import com.calradex.volley.Request;
import com.calradex.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.VolleyErrorUtils;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.utils.runnable.UIRunnable;
import com.dorrorel.core.utils.runnable.UIRunnableHelper;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nucleus5.presenter.Presenter;

public class BasePresenter<View extends UIRunnableHelper> extends Presenter<View> {
    /**
     * Pending runnables in the order they were stashed; stashRunnable checks contains (equals)
     * before adding, so the list holds no duplicates.
     */
    private final List<UIRunnable> mRunnables = new ArrayList<UIRunnable>();
    public BasePresenter() {
    }

    // Runs immediately when a view is attached, otherwise keeps it until the next view is taken
    public void stashOrRun(UIRunnable runnable) {
        if (getView() == null) {
            stashRunnable(runnable);
        } else {
            runnable.run();
        }
    }

    public void executeRequest(Request<?> request, Object tag) {
        RequestManager.executeRequest(request, tag);
    }

    public void executeRequest(Request<?> request, Object tag, int mode) {
        RequestManager.executeRequest(request, tag, mode);
    }

    public void cancelAllRequest(Object tag) {
        RequestManager.cancelAll(tag);
    }

    /**
     * Uses this presenter instance as the tag, so it only cancels requests that were executed with
     * this as their tag.
     */
    public void cancelAllRequest() {
        RequestManager.cancelAll(this);
    }

    public VolleyError createVolleyError(String message) {
        return new VolleyError(message);
    }

    public VolleyError createVolleyError(Response response) {
        // A null response falls back to the app's network-error string; otherwise the response's
        // own message is used.
        return new VolleyError(null == response ? XcarKt.sGetApplicationContext().getString(R.string.text_net_error) : response.getMessage());
    }

    public String obtainMessage(Response response) {
        // Same fallback as createVolleyError(Response), but returns the text instead of wrapping
        // it in an error.
        return null == response ? XcarKt.sGetApplicationContext().getString(R.string.text_net_error) : response.getMessage();
    }

    public String obtainMessage(VolleyError error) {
        return VolleyErrorUtils.convertErrorToMessage(error);
    }

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        // Runs after super so the view is already attached when the stashed work is posted to it.
        resumeRunnable(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRunnables.clear();
    }

    private void resumeRunnable(View view) {
        if (!mRunnables.isEmpty()) {
            Iterator<UIRunnable> iterator = mRunnables.iterator();
            while (iterator.hasNext()) {
                // Each runnable is posted to the view rather than run here, and removing through
                // the iterator empties the list while walking it, so each stashed runnable is
                // delivered once.
                view.post(iterator.next());
                iterator.remove();
            }
        }
    }

    private void stashRunnable(UIRunnable runnable) {
        if (!mRunnables.contains(runnable)) {
            mRunnables.add(runnable);
        }
    }

    public abstract class PresenterRunnableImpl extends UIRunnableImpl {

        protected PresenterRunnableImpl() {
        }

        @Override
        public void uiRun() {
            // The view is read when the runnable runs, not when it was created.
            iRun(getView());
        }

        public abstract void iRun(View view);
    }
}
