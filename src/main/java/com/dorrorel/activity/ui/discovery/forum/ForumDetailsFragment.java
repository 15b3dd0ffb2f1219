/*
 * Shows a forum's detail page as a list of sections. open puts the forum id and name into the
 * arguments; onCreate hands them to the presenter, which loads the data. The presenter reports
 * back through the ForumDetailsInteractor callbacks, which switch the MultiStateLayout between
 * loading, content, empty and failure, and fill the adapter. The adapter calls back through
 * ForumDetailsListener to open a user's home page or a post list. The isClicked flag blocks
 * repeated navigation until the fragment is visible again. Most lifecycle methods also wrap their
 * super calls with NBS tracing hooks.
 */
package com.dorrorel.activity.ui.discovery.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.discovery.forum.adapter.ForumDetailsAdapter;
import com.dorrorel.activity.ui.discovery.forum.entity.ForumBaseData;
import com.dorrorel.activity.ui.discovery.newpostlist.NewPostListFragment;
import com.dorrorel.activity.ui.user.HomePageFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(ForumDetailsPresenter.class)
public class ForumDetailsFragment extends BaseFragment<ForumDetailsPresenter> implements ForumDetailsInteractor, ForumDetailsListener {
    /**
     * open writes these argument keys and getDataFromIntent reads them back, so the two must stay
     * in step.
     */
    public static final String KEY_FORUM_ID = "forumId";
    public static final String KEY_FORUM_NAME = "forumName";
    public NBSTraceUnit _nbs_trace;
    @BindView(com.dorrorel.comp.db.R.id.rv) RecyclerView mRv;
    @BindView(R.id.cl_snack_layout) CoordinatorLayout mClSnackLayout;
    @BindView(com.dorrorel.lib.R.id.msv) MultiStateLayout mMsl;

    /**
     * Set by the first navigation callback so a double tap cannot open two screens;
     * onSupportVisible clears it when the user returns.
     */
    private boolean isClicked = false;
    private ForumDetailsAdapter mAdapter;

    public static void open(ContextHelper contextHelper, int id, String forumName) {
        Bundle args = new Bundle();
        args.putInt(KEY_FORUM_ID, id);
        args.putString(KEY_FORUM_NAME, forumName);
        FragmentContainerActivity.open(contextHelper, ForumDetailsFragment.class.getName(), args, 1);
    }

    /**
     * getDataFromIntent runs after injectorPresenter because it calls getPresenter().load, which
     * needs the presenter in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        getDataFromIntent();
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment", container);
        View view = setContentView(R.layout.fragment_forum_details, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment");
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout starts in the loading state and stays there until one of the presenter
        // callbacks changes it.
        mMsl.setState(MultiStateLayout.STATE_LOADING);
        initTitle();
        initRecyclerView();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Clears the navigation guard so the list can be tapped again after coming back from a
        // screen it opened.
        isClicked = false;
    }

    private void initTitle() {
        setHasOptionsMenu(true);
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The home button finishes the whole host activity instead of popping this fragment, since
        // the fragment is opened alone in a container activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    private void initRecyclerView() {
        // The fragment passes itself as the listener, so row taps arrive at toHomePage and
        // toPostList.
        mAdapter = new ForumDetailsAdapter(this);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * With no arguments it returns without loading anything, and the layout stays in the loading
     * state it was given in onViewCreated.
     */
    public void getDataFromIntent() {
        if (getArguments() == null) return;
        getPresenter().load(getArguments().getInt(KEY_FORUM_ID), getArguments()
                .getString(KEY_FORUM_NAME));
    }

    /**
     * The presenter may call this twice, first with cached rows and then with fresh ones;
     * replaceAll swaps the whole list each time instead of appending.
     */
    @Override public void onRefreshSuccess(List<ForumBaseData> dataList) {
        mMsl.setState(MultiStateLayout.STATE_CONTENT);
        mAdapter.replaceAll(dataList);
    }

    @Override
    public void renderCollectStatus(boolean isCollect) {
        // Passes the collect flag on through NewPostListFragment.UIVisibleEvent, together with
        // this fragment's hashCode, to whoever subscribes to that event.
        NewPostListFragment.UIVisibleEvent.post(true, true, isCollect, hashCode());
    }

    @Override public void showEmpty() {
        mMsl.setState(MultiStateLayout.STATE_EMPTY);
    }

    @Override public void showFailure(String failureMessage) {
        mMsl.setState(MultiStateLayout.STATE_FAILURE);
        // Besides the failure state, the message is shown in a snackbar anchored to the
        // CoordinatorLayout.
        UIUtils.showFailSnackBar(mClSnackLayout, failureMessage);
    }

    /**
     * The uid arrives as an int but HomePageFragment.open takes it as a String, hence the
     * conversion.
     */
    @Override public void toHomePage(int uid, String username) {
        if (isClicked) return;
        HomePageFragment.open(this, String.valueOf(uid), username);
        isClicked = true;
    }

    /**
     * Uses the same guard as toHomePage, so only the first of either navigation runs until the
     * fragment becomes visible again.
     */
    @Override public void toPostList(int forumId, String forumName, boolean isCollect) {
        if (isClicked) return;
        PostListActivity.open(this, forumId, forumName, isCollect);
        isClicked = true;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The Begin hook runs before super.onResume and the End hook after it, so the trace covers
        // the framework's resume work; onStart follows the same pattern.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.discovery.forum.ForumDetailsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
