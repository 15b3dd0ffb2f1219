/*
 * Lists car contrast entries in a RecyclerView inside a SlideActivity and reports the entry the
 * user picks. open packs pathSource into the arguments; pathSource 3 also sets "sub", which adds
 * back and close buttons. onCreateView inflates the layout and runs setup, which asks the
 * presenter to load. onContrastLoad then installs an adapter whose item clicks post the chosen car
 * through CarResult with mPathSource and call closeAll. NBS calls wrap the lifecycle methods for
 * tracing.
 */
package com.dorrorel.activity.ui.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.base.util.ActivityHelper;
import com.dorrorel.activity.ui.pub.adapter.ContrastDrawerAdapter;
import com.dorrorel.activity.ui.pub.presenter.ContrastDrawerPresenter;
import com.dorrorel.activity.ui.pub.util.CarResult;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.db.data.CarContrast;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.AbsFragment;
import com.dorrorel.lib.R;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(ContrastDrawerPresenter.class)
public class ContrastDrawerFragment extends BaseFragment<ContrastDrawerPresenter> implements OnItemClickListener<CarContrast> {
    /**
     * Argument key for the caller's path source, read back into mPathSource in onCreate.
     */
    private static final String KEY_PATH_SOURCE = "path_source";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.msv)
    MultiStateView mMsv;
    /**
     * Caller-supplied value, passed unchanged to CarResult.post with the picked car.
     */
    int mPathSource;
    /**
     * True only when the "sub" argument is set, which open does for pathSource 3; it controls the
     * back and close buttons.
     */
    private boolean mSub;

    public static void open(ActivityHelper helper, int pathSource) {
        Bundle args = new Bundle();
        args.putInt(KEY_PATH_SOURCE, pathSource);
        // For example, open(helper, 3) stores path_source 3 and sub true, while open(helper, 1)
        // stores only path_source 1, so mSub reads false.
        if (pathSource == 3) {
            args.putBoolean("sub", true);
        }
        SlideActivity.open(helper, ContrastDrawerFragment.class.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // getArguments() must be non-null; absent keys give mSub false and mPathSource 0.
        mSub = args.getBoolean("sub");
        mPathSource = args.getInt(KEY_PATH_SOURCE);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.ContrastDrawerFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_list, inflater, container);
        // setup runs right after setContentView because it uses the bound mRv and mMsv.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.ContrastDrawerFragment");
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home closes the SlideActivity, but the item still goes to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).close();
            }
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Each call builds a fresh adapter, replacing any list shown before.
     */
    public void onContrastLoad(List<CarContrast> data) {
        ContrastDrawerAdapter adapter = new ContrastDrawerAdapter(data);
        adapter.setOnItemClick(this);
        mRv.setAdapter(adapter);
    }

    private void setup() {
        if (mSub) {
            // Back and close are offered only for sub pages, and the close button calls closeAll
            // rather than close.
            allowBack(true, ThemeUtil.getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
            allowClose(mSub, new AbsFragment.OnCloseClickListener() {
                @Override
                public void onClose() {
                    closeAll();
                }
            });
        }
        setTitle(com.dorrorel.activity.R.string.text_title_contrast_brands);
        // content state
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // The layout manager is set before load(), so a list delivered to onContrastLoad can be
        // laid out.
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        getPresenter().load();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, CarContrast item) {
        // The picked item becomes a car through createCar and is posted with -1L and mPathSource
        // before closeAll runs.
        CarResult.post(item.createCar(), -1L, mPathSource);
        closeAll();
    }

    /**
     * Does nothing when the host is not a SlideActivity, including when getActivity() returns
     * null.
     */
    private void closeAll() {
        FragmentActivity activity = getActivity();
        if (activity instanceof SlideActivity) {
            ((SlideActivity) activity).closeAll();
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.pub.ContrastDrawerFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.pub.ContrastDrawerFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.pub.ContrastDrawerFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.ContrastDrawerFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
