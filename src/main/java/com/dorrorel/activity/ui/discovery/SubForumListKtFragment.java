/*
 * Shows the sub-forums of one forum in a pull-to-refresh list and opens a sub-forum's post list
 * when an item is tapped. open puts the forum id into the arguments, onCreate reads it, and every
 * refresh passes it to the presenter. The presenter answers through onRefreshSuccess or
 * onRefreshFailure, which stop the refresh indicator and switch the multi-state view between
 * content, empty and failure. The first load is requested at the end of onViewCreated, after the
 * adapter and listeners are set. Instrumentation hooks wrap the lifecycle calls.
 */
package com.dorrorel.activity.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.discovery.adapter.SubForumListKtAdapter;
import com.dorrorel.activity.ui.discovery.interactor.SubForumListInteractor;
import com.dorrorel.activity.ui.discovery.presenter.SubForumListPresenter;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.LayoutManagerUtil;
import com.dorrorel.data.entity.SubForum;
import com.dorrorel.data.entity.SubForumList;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(SubForumListPresenter.class)
public class SubForumListKtFragment extends BaseFragment<SubForumListPresenter>
		implements SubForumListInteractor<SubForumList>, OnItemClickListener<SubForum> {

	/**
	 * Argument key shared by open and onCreate; the field is static but not final.
	 */
	private static String FORUM_ID = "forum_id";

	public NBSTraceUnit _nbs_trace;
	private SubForumListKtAdapter mAdapter;
	@BindView(R.id.cl)
	CoordinatorLayout mCl;
	@BindView(R.id.multi_state_view)
	MultiStateView mMsl;
	@BindView(R.id.prl_root)
	PullRefreshLayout mPrl;
	@BindView(com.dorrorel.comp.db.R.id.rv)
	EndlessRecyclerView mRv;
	/**
	 * Stays 0 when the fragment has no arguments, and that 0 is then passed to every refresh.
	 */
	private long mFid;

	public static void open(ContextHelper helper, long fid) {
		Bundle b = new Bundle();
		b.putLong(FORUM_ID, fid);
		FragmentContainerActivity.open(helper, SubForumListKtFragment.class.getName(), b, 1);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		// Needed so that onOptionsItemSelected receives the home item.
		setHasOptionsMenu(true);
		if (getArguments() != null)
			mFid = getArguments().getLong(FORUM_ID);
		NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
		// The home button finishes the hosting activity; every other item goes to the base
		// handling.
		if (item.getItemId() == android.R.id.home) {
			getActivity().finish();
			NBSActionInstrumentation.onOptionsItemSelectedExit();
			return true;
		}
		boolean isonOptionsItemSelected = super.onOptionsItemSelected(item);
		NBSActionInstrumentation.onOptionsItemSelectedExit();
		return isonOptionsItemSelected;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.SubForumListKtFragment", container);
		View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_sub_forum_list, inflater, container);
		NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.SubForumListKtFragment");
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		allowBack(false, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
		allowTitle(true);
		setTitle(getString(com.dorrorel.activity.R.string.text_sub_forum));

		((DefaultItemAnimator) mRv.getItemAnimator()).setSupportsChangeAnimations(false);
		mAdapter = new SubForumListKtAdapter();
		mAdapter.setOnItemClick(this);
		mRv.setLayoutManager(new LayoutManagerUtil.WrapContentLinearLayoutManager(getContext()));
		mRv.setAdapter(mAdapter);
		mPrl.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				getPresenter().refresh(mFid);
			}
		});
		mPrl.registerViewForScroll(mMsl.getEmptyView());
		mPrl.registerViewForScroll(mMsl.getFailureView());
		// Load-more is off, so the list is filled only by refresh results.
		mRv.setLoadMoreEnable(false);
		mPrl.disEnableRefresh(false);
		getPresenter().refresh(mFid);
	}

	@Override
	public void onRefreshSuccess(SubForumList result) {
		// Guards against a result arriving while mAdapter is still null by creating and attaching
		// a new adapter.
		if (mAdapter == null) {
			mAdapter = new SubForumListKtAdapter();
			mRv.setAdapter(mAdapter);
		}
		// A null result shows the empty state. A result whose list is null shows the content state
		// but leaves the adapter's earlier data in place.
		if (result == null)
			mMsl.setState(MultiStateView.STATE_EMPTY);
		else
			mMsl.setState(MultiStateView.STATE_CONTENT);
		// The refresh indicator is stopped on both success and failure, so a pull always ends.
		mPrl.stopRefresh();

		if (result != null && result.getSubForumList() != null)
			mAdapter.setData(result.getSubForumList());
	}

	@Override
	public void onRefreshFailure() {
		mPrl.stopRefresh();
		mMsl.setState(MultiStateView.STATE_FAILURE);
	}


	@OnClick(R.id.layout_failure)
	public void onRetryClick(View view) {
		// mPrl is null once the views are unbound, and then a retry click does nothing.
		if (mPrl != null)
			getPresenter().refresh(mFid);
	}

	@Override
	public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SubForum subForum) {
		if (click()) {
			// Opens the post list for the tapped sub-forum using that sub-forum's own id and name.
			PostListActivity.open(this, subForum.getForumId(), subForum.getForumName(), true);
		}
	}

	@Override
	public void onPause() {
		NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
		super.onPause();
	}

	/**
	 * Left empty, so starting a refresh changes no view state.
	 */
	@Override
	public void onRefreshStart() {
	}

	@Override
	public void onResume() {
		NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.SubForumListKtFragment");
		super.onResume();
		NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.SubForumListKtFragment");
	}

	@Override
	public void onStart() {
		NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.SubForumListKtFragment", this);
		super.onStart();
		NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.discovery.SubForumListKtFragment");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
		super.setUserVisibleHint(isVisibleToUser);
	}
}
