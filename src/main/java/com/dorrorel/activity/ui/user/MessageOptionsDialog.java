/*
 * Shows a titleless dialog of copy, delete and report actions for a private message. It reports
 * the chosen action to a ClickListener as an int code, then closes. The three flags given at
 * construction decide in onCreateView which rows appear and whether report can be tapped. The
 * remaining lifecycle overrides only wrap the superclass calls in NBS tracing hooks.
 */
package com.dorrorel.activity.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;

/**
 * 私信操作面板
 */
public class MessageOptionsDialog extends DialogFragment implements
        View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * When true the report row is hidden, whatever isReported holds.
     */
    private boolean isOwner;

    /**
     * Read only when isOwner is false; true shows the report row greyed and unclickable.
     */
    private boolean isReported;

    private boolean isClipEnable;

    public MessageOptionsDialog(boolean isOwner, boolean isReported, boolean isClipEnable) {
        this.isOwner = isOwner;
        this.isReported = isReported;
        this.isClipEnable = isClipEnable;
    }

    /**
     * If the fragment manager recreates the dialog through this constructor, all three flags stay
     * false and no listener is set. Copy is then hidden and report is shown as clickable.
     */
    public MessageOptionsDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageOptionsDialog", container);
        // requestWindowFeature only takes effect before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_private_msg_report, container);

        TextView tvCopy = view.findViewById(R.id.copy);
        TextView tvDelete = view.findViewById(R.id.delete);
        TextView tvReport = view.findViewById(R.id.report);

        tvCopy.setVisibility(isClipEnable ? View.VISIBLE : View.GONE);


        // There are three cases. An owner gets no report row. A non-owner with isReported sees a
        // greyed row whose null listener makes taps do nothing, and the dialog stays open. Anyone
        // else gets a live report action.
        if (isOwner) {
            tvReport.setVisibility(View.GONE);
        } else {
            tvReport.setVisibility(View.VISIBLE);
            if (isReported) {
                tvReport.setText(getString(R.string.text_already_reported));
                tvReport.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
                tvReport.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
                tvReport.setOnClickListener(null);
            } else {
                tvReport.setText(getString(R.string.text_report));
                tvReport.setOnClickListener(this);
            }
        }

        // Copy always gets a listener, but when isClipEnable is false the row is GONE and cannot
        // be tapped.
        tvCopy.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageOptionsDialog");
        return view;
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Without a listener any tap just closes the dialog. Exit is called on this path too, so
        // every enter is paired.
        if (listener == null) {
            dismiss();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        final int id = v.getId();

        // The codes are copy 0, delete 1 and report 2. A click from any other view sends no code
        // but still dismisses.
        switch (id) {
            case R.id.copy:
                listener.onClick(0);
                break;
            case R.id.delete:
                listener.onClick(1);
                break;
            case R.id.report:
                listener.onClick(2);
                break;
        }

        // Dismissal follows the callback, so the listener runs while the dialog is still showing.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * A plain field set by the caller, so a recreated instance starts with it null.
     */
    private ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageOptionsDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.user.MessageOptionsDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.MessageOptionsDialog", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.MessageOptionsDialog");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    public interface ClickListener {

        //0:copy, 1:delete, 2:report
        void onClick(int option);

    }
}
