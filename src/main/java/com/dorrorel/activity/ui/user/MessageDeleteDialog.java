/*
 * Shows a title-less dialog built from the dialog_msg_list_clear layout, created through
 * newInstance with an empty argument bundle. onCreateView configures the Dialog that
 * DialogFragment has already created. It then inflates the content and marks the dialog as not
 * cancelable and not closed by touches outside it. Each lifecycle override reports the fragment's
 * class name to instrumentation sessions around the matching super call.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;

public class MessageDeleteDialog extends DialogFragment {

    /**
     * Fragment onCreateView
     *
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.dorrorel.activity.ui.user.MessageDeleteDialog",container);
        // Window features can only be requested before content is set. The call sits here because
        // DialogFragment places the returned view into the dialog only after onCreateView
        // finishes.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This two-argument inflate attaches the result to container when container is non-null.
        // With a null container the root view is returned unattached.
        View view = inflater.inflate(R.layout.dialog_msg_list_clear, container);
        // Both settings are applied to the Dialog object directly, on every view creation.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        ProgressBar pb=view.findViewById(R.id.pb);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.dorrorel.activity.ui.user.MessageDeleteDialog");
        return view;
    }

    /**
     * Factory with an empty Bundle, so the fragment carries no arguments yet still has a Bundle
     * the framework can restore with it.
     */
    public static MessageDeleteDialog newInstance() {
        Bundle args = new Bundle();
        MessageDeleteDialog fragment = new MessageDeleteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }
    /**
     * Public trace handle; nothing in this class assigns or reads it.
     */
    public NBSTraceUnit _nbs_trace;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the fragment's own creation work falls inside
        // the trace.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());}
    /**
     * Fragment Pause
     *
     */
    @Override
    public void onPause() {
        // The pause is reported before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(),this);super.onPause();
    }
    /**
     * Fragment Resume
     *
     */
    @Override
    public void onResume() {
        // The begin and end calls bracket super.onResume, so the time spent resuming lies between
        // them.
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),"com.dorrorel.activity.ui.user.MessageDeleteDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),"com.dorrorel.activity.ui.user.MessageDeleteDialog");
    }
    /**
     * Fragment Start
     *
     */
    @Override
    public void onStart() {
        // The start is reported with this fragment instance before super.onStart, and the end mark
        // follows it.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.dorrorel.activity.ui.user.MessageDeleteDialog",this);super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(),"com.dorrorel.activity.ui.user.MessageDeleteDialog");
    }
    /**
     * Fragment 可见性
     *
     */
    @Override
    public  void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility change is recorded before it is passed to the base class.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
