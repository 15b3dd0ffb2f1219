/*
 * Base for dealer tab pages that show a vertical list inside a multi-state view. onCreateView
 * inflates the shared recycler layout and then calls setup, which configures mRv. A tap on the
 * failure text switches the state view to loading and asks the CarDealerListener, if one is set,
 * to reload. Subclasses supply onRefreshStart and onRefreshFailure, and each lifecycle override
 * wraps its super call in NBS tracing calls.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.adapter.CarDealerListener;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.lib.R;

public abstract class BaseDealerTabFragment extends BaseFragment {

    /**
     * Trace handle read by the NBS instrumentation; nothing in this class assigns it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;

    @BindView(R.id.msv)
    MultiStateView mMsv;

    @BindView(com.dorrorel.activity.R.id.view_bottom)
    View mViewBottom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.BaseDealerTabFragment", container);
        // setup uses mRv, so it must run after the layout is set here and not before.
        View view = setContentView(com.dorrorel.activity.R.layout.layout_recyclerview, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.BaseDealerTabFragment");
        return view;
    }

    /**
     * Subclasses implement these hooks; this class never calls them itself.
     */
    public abstract void onRefreshStart();

    public abstract void onRefreshFailure();

    @OnClick(com.dorrorel.activity.R.id.tv_failure)
    public void refreshClick(View view) {
        // switch the state view to loading before reloading
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        // The listener is optional; with none set, the view still switches to loading but no load
        // is requested.
        if (null != mListener) {
            mListener.load(true);
        }
    }

    /**
     * Set by the owner through setListener and may stay null.
     */
    private CarDealerListener mListener;

    public void setListener(CarDealerListener listener) {
        this.mListener = listener;
    }

    public void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turns off nested scrolling, so the list does not pass nested scroll events to a parent.
        mRv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the span covers the whole
        // creation; onResume and onStart use the same begin, super, end order.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause is reported once, before super, with no matching end call.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.BaseDealerTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.BaseDealerTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.cars.BaseDealerTabFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.cars.BaseDealerTabFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
