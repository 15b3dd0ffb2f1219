/*
 * Lets the user pick the target forum for a post move: shows a sectioned forum list with a letter
 * indexer on a slide screen and reports the pick over EventBus. setUp sets the title and layout
 * manager and starts a load. The presenter answers through onLoadReasonSuccess or
 * onLoadReasonFailure, which set the MultiStateLayout state. Touching a letter scrolls to the
 * matching section header, and clicking a forum posts a MoveTargetSelectEvent and closes the slide
 * stack. Unlike the reason screen, this fragment only posts events and never registers for them.
 */
package com.dorrorel.activity.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.discovery.adapter.PostMoveTargetAdapter;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.interactor.PostMoveDataInteractor;
import com.dorrorel.activity.ui.discovery.presenter.PostMoveTargetPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.PostMoveForumInfos;
import com.dorrorel.data.entity.PostMoveForumList;
import com.dorrorel.data.entity.PostMoveList;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

@RequiresPresenter(PostMoveTargetPresenter.class)
public class PostMoveTargetFragment extends BaseFragment<PostMoveTargetPresenter> implements
        PostMoveDataInteractor, OnItemClickListener<Object> {

    public NBSTraceUnit _nbs_trace;
    @BindView(com.app.xcar.R.id.content)
    ViewGroup mContent;
    @BindView(com.dorrorel.activity.R.id.tool_bar_layout)
    View mToolBarLayout;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.fi_indexer)
    FancyIndexer mIndexer;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    /**
     * Created on the first non-empty result and attached to the RecyclerView once; later results
     * go through update.
     */
    private PostMoveTargetAdapter mAdapter;

    /**
     * Opens with no arguments, because the whole list comes from the presenter.
     */
    public static void open(ContextHelper h) {
        SlideActivity.open(h, PostMoveTargetFragment.class.getName(), null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(com.dorrorel.activity.R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int i = item.getItemId();
        // Both the close item and the Up button close the entire slide stack.
        if (i == com.dorrorel.activity.R.id.menu_navigation_close) {
            closeAll();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (i == android.R.id.home) {
            closeAll();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveTargetFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_post_move_target, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveTargetFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setUp();
    }

    private void setUp() {
        setTitle(XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_forum_move_target));
        // The layout manager is set once here, before any adapter is attached on load.
        mRv.setLayoutManager(new LayoutManager(getContext()));
        loadData();
    }

    private void loadData() {
        // loading state
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        // The result comes back through onLoadReasonSuccess or onLoadReasonFailure; retry repeats
        // this call.
        getPresenter().loadReasonData();
    }

    @Override
    public void onLoadReasonSuccess(PostMoveList bean) {
        // With a null or empty forum list the adapter is left as it was, yet the indexer listener
        // is still set and the state still becomes content.
        if (bean != null && bean.getForumList() != null && !bean.getForumList().isEmpty()) {
            List<PostMoveForumList> list = bean.getForumList();

            if (mAdapter == null) {
                mAdapter = new PostMoveTargetAdapter(list);
                // The click listener is set only when the adapter is created; update keeps the
                // same adapter, so it stays attached.
                mAdapter.setOnItemClick(this);
                mRv.setAdapter(mAdapter);
            } else {
                mAdapter.update(list);
            }

        }
        // Replaced on every successful load; it reads mAdapter when touched, so it sees headers
        // from the latest update.
        mIndexer.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String s) {
                // Touches are ignored until an adapter with at least one header exists.
                if (mAdapter == null || mAdapter.getHeaders() == null || mAdapter.getHeaders().isEmpty()) return;
                // Scans the headers in order and scrolls to the first whose text equals the
                // touched letter, for example headers A at 0 and C at 7 with a touch on C scroll
                // to position 7; a letter with no header does nothing.
                for (int i = 0; i < mAdapter.getHeaders().size(); i++) {
                    SectionHeader header = mAdapter.getHeaders().get(i);
                    if (header != null && header.text().equals(s)) {
                        mRv.scrollToPosition(header.getSectionPosition());
                        break;
                    }
                }
            }
        });
        // content state
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onLoadReasonFailure(String message) {
        // failure state
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        // Besides the failure layout, a snackbar in the coordinator layout shows the network error
        // text.
        UIUtils.showFailSnackBar(mCl, XcarKt.sGetApplicationContext().getString(com.dorrorel.activity.R.string.text_net_error));
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    void retry() {
        loadData();
    }

    private void closeAll() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).closeAll();
            }
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Returns without acting whenever click() returns false.
        if (!click()) return;
        // The adapter must pass PostMoveForumInfos items here, or the cast throws.
        PostMoveForumInfos forumInfos = (PostMoveForumInfos) item;

        // Posts the chosen forum before closing, so whoever receives the event gets it as the
        // slide stack closes.
        EventBus.getDefault().post(new PostMoveEvent.MoveTargetSelectEvent(forumInfos));
        closeAll();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The NBS tracing calls bracket each lifecycle callback, with begin and end calls placed
        // around the super call.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveTargetFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveTargetFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveTargetFragment",
                this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveTargetFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
