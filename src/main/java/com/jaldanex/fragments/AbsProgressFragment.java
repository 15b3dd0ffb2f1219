/*
 * Base fragment that reports its start and stop to the NBS application state monitor under its
 * simple class name, and requires subclasses to show and hide a progress bar.
 */
package com.jaldanex.fragments;

import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public abstract class AbsProgressFragment extends Fragment implements TraceFieldInterface{

    /**
     * 在{@link #getActivity()} 不为null 时，才可进行其他操作
     */
    public final boolean isCanWorkWithActivity() {
        // True only while attached to an activity; check it before work that needs the activity.
        return null != getActivity();
    }

    public abstract void showProgressBar();

    public abstract void hideProgressBar();

    @Override public void onStart() {
        super.onStart();
        // Uses the runtime subclass name, so each fragment type is reported separately.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }
}
