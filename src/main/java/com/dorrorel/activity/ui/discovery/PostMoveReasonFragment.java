/*
 * Shows the list of reasons for moving a forum post on a slide screen and reports the user's
 * choice over EventBus. open packs the current reason, notice flag and custom text into the
 * fragment's arguments. setUp reads them back once the views exist, decides whether the
 * custom-reason box is shown, and asks the presenter for data. The presenter answers through
 * onLoadReasonSuccess or onLoadReasonFailure, which switch the MultiStateLayout between its
 * states. Picking a preset reason arrives as a MoveReasonSelectEvent and closes the whole slide
 * stack, while the custom entry reveals the text box, whose commit button posts the trimmed text
 * before closing.
 */
package com.dorrorel.activity.ui.discovery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.SlideActivity;
import com.dorrorel.activity.ui.discovery.adapter.PostMoveReasonAdapter;
import com.dorrorel.activity.ui.discovery.event.PostMoveEvent;
import com.dorrorel.activity.ui.discovery.interactor.PostMoveDataInteractor;
import com.dorrorel.activity.ui.discovery.presenter.PostMoveReasonPresenter;
import com.dorrorel.activity.view.ScrollEditText;
import com.dorrorel.basic.ext.ViewExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.PostMoveList;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(PostMoveReasonPresenter.class)
public class PostMoveReasonFragment extends BaseFragment<PostMoveReasonPresenter> implements PostMoveDataInteractor {

    /**
     * Argument keys that open writes and setUp reads; both sides must use these same constants or
     * setUp sees nulls and zero.
     */
    private static final String KEY_REASON = "key_reason";
    /**
     * Stored with putInt and read with getInt, so an absent value reads back as 0.
     */
    private static final String KEY_ISNOT_SEND_NOTICE = "key_notice";
    private static final String KEY_CUSTOM_REASON = "key_custom_reason";

    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.comp.articles.R.id.msl)
    MultiStateLayout mMsl;
    @BindView(R.id.et_custom)
    ScrollEditText mEtCustom;
    @BindView(R.id.rl_custom)
    RelativeLayout mRlCustom;
    @BindView(R.id.btn_custom_commit)
    Button mRlCommit;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mSnackLayout;
    /**
     * Created on the first successful load and reused afterwards through refreshData.
     */
    private PostMoveReasonAdapter mAdapter;
    private String mReasonContent;
    private String mCustomReasonContent;
    private int mSendNotice;
    /**
     * Collects each reason list received, including the two locally added entries, so the
     * select-event handler can refresh the adapter without loading again.
     */
    private List<String> mReasonList;

    /**
     * Hosts the fragment in a SlideActivity by class name; a null reason makes setUp hide the
     * custom box, and a null or empty custom text leaves the edit box unfilled.
     */
    public static void open(ContextHelper h, String reason, int sendNotice, String customReason) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_REASON, reason);
        bundle.putString(KEY_CUSTOM_REASON, customReason);
        bundle.putInt(KEY_ISNOT_SEND_NOTICE, sendNotice);
        SlideActivity.open(h, PostMoveReasonFragment.class.getName(), bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the custom text box and its
        // commit button stay reachable above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ViewExtensionKt.hideSoftInput(mEtCustom);
        setHasOptionsMenu(true);
        injectorPresenter();
        // EventBus refuses a second registration of the same subscriber, hence the check; the
        // registration lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mReasonList = new ArrayList<>();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_slide, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int i = item.getItemId();
        // Both the close item and the Up button close the entire slide stack instead of leaving
        // just this screen.
        if (i == R.id.menu_navigation_close) {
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

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate so no event reaches this fragment after it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveReasonFragment", container);
        View view = setContentView(R.layout.fragment_post_move_reason, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveReasonFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // setUp runs here rather than in onCreate because it touches the bound views, which only
        // exist after onCreateView.
        setUp();
    }

    private void setUp() {
        if (getArguments() != null) {
            mReasonContent = getArguments().getString(KEY_REASON);
            mSendNotice = getArguments().getInt(KEY_ISNOT_SEND_NOTICE);
            mCustomReasonContent = getArguments().getString(KEY_CUSTOM_REASON);
        }
        setTitle(XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_reason));
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The box shows only when the incoming reason is exactly the localized custom label, for
        // example the label text gives VISIBLE while null or any preset reason gives GONE.
        mRlCustom.setVisibility(mReasonContent != null && XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom).equals(mReasonContent) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(mCustomReasonContent)) {
            mEtCustom.setText(mCustomReasonContent);
        }
        loadData();
    }

    @Override
    public void onLoadReasonSuccess(PostMoveList bean) {
        // A null bean, a null list or an empty list all end in the empty state, and the two local
        // entries are not added.
        if (bean == null || bean.getReasonList() == null || bean.getReasonList().isEmpty()) {
            // empty state
            mMsl.setState(MultiStateLayout.STATE_EMPTY);
            return;
        }

        List<String> reasonList = bean.getReasonList();
        // Mutates the received list: a server list [A, B] becomes [send-message, A, B, custom], so
        // the custom entry is always last.
        reasonList.add(0, XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_send_message));
        reasonList.add(XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom));
        if (mReasonList == null)
            mReasonList = new ArrayList<>();
        mReasonList.addAll(reasonList);
        // Later loads keep the same adapter and pass the current reason and notice flag again so
        // the selection marking is kept.
        if (mAdapter == null) {
            mAdapter = new PostMoveReasonAdapter(reasonList, mReasonContent, mSendNotice);
        } else {
            mAdapter.refreshData(reasonList, mReasonContent, mSendNotice);
        }
        mRv.setAdapter(mAdapter);
        // content state
        mMsl.setState(MultiStateLayout.STATE_CONTENT);
    }

    @Override
    public void onLoadReasonFailure(String message) {
        // failure state
        mMsl.setState(MultiStateLayout.STATE_FAILURE);
    }

    private void loadData() {
        // loading state
        mMsl.setState(MultiStateLayout.STATE_LOADING);
        // The result comes back asynchronously through onLoadReasonSuccess or onLoadReasonFailure.
        getPresenter().loadReasonData();
    }

    @OnClick(R.id.layout_failure)
    public void onFailureClick() {
        // Tapping the failure layout repeats the load, which first switches back to the loading
        // state.
        loadData();
    }

    /**
     * MAIN thread mode is required because the handler changes view visibility and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReasonReceiveEvent(PostMoveEvent.MoveReasonSelectEvent event) {
        // Any reason other than the custom label ends the flow at once; this fragment takes no
        // other action on it.
        if (!XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom).equals(event.getReason())) {
            closeAll();
        } else {
            mRlCustom.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                // Marks the custom entry as selected using the accumulated list while keeping the
                // current notice flag.
                mAdapter.refreshData(mReasonList, XcarKt.sGetApplicationContext().getString(R.string.text_forum_move_custom),
                        mSendNotice);
            }
        }
    }

    /**
     * Does nothing when the fragment is detached or its host is not a SlideActivity.
     */
    private void closeAll() {
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof SlideActivity) {
                ((SlideActivity) activity).closeAll();
            }
        }
    }

    @OnClick(R.id.btn_custom_commit)
    void onCustomCommitClick(View v) {
        ViewExtensionKt.hideSoftInput(mEtCustom);
        // The text is only trimmed before posting, so an empty string is posted when nothing was
        // typed.
        EventBus.getDefault().post(new PostMoveEvent.MoveReasonCustomEvent(mEtCustom.getText().toString().trim()));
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
                "com.dorrorel.activity.ui.discovery.PostMoveReasonFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveReasonFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.discovery.PostMoveReasonFragment",
                this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.PostMoveReasonFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
