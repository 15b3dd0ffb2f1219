/*
 * Presenter that holds back work meant for its view: runnables queued while no view is attached
 * are handed to the view's post once a view is taken, and are dropped on destroy.
 */
package com.dorrorel.activity.ui.persenter;

import com.dorrorel.activity.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import nucleus5.presenter.Presenter;

public class SimplePresenter<View extends BaseFragment> extends Presenter<View> {
    private List<Runnable> mRunnables = new ArrayList<>();

    @Override
    protected void onTakeView(View view) {
        super.onTakeView(view);
        resumeRunnable(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRunnables.clear();
    }

    protected void resumeRunnable(View view) {
        // Size is read once, and each pass removes the head, so the queue drains in first-in
        // order.
        for (int i = 0, size = mRunnables.size(); i < size; i++) {
            Runnable r = mRunnables.remove(0);
            view.post(r);
        }
    }

    // Runs at once while a view is attached, otherwise keeps it until the next view is taken.
    protected void stashOrRun(Runnable r) {
        if (getView() == null) {
            stashRunnable(r);
        } else {
            r.run();
        }
    }

    protected void stashRunnable(Runnable r) {
        // A runnable already queued (by equals) is not added twice, so it is handed over only
        // once.
        if (!mRunnables.contains(r)) {
            mRunnables.add(r);
        }
    }
}
