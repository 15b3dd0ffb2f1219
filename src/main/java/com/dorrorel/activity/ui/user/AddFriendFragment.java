/*
 * Shows a list of users to follow, with pull-to-refresh, paged loading, follow and unfollow
 * buttons, a search menu entry and entry points to a contacts screen. AddFriendPresenter loads the
 * data; results come back through the AddFriendInteractor callbacks, which fill the adapter and
 * toggle the loading, content and empty views. Pull-to-refresh and load-more are kept apart:
 * starting either one cancels the presenter's network load if the other is running. Item and
 * follow taps arrive through AddFriendListener, and a follow result updates the adapter and posts
 * sticky EventBus events. Lifecycle overrides wrap their super calls in fragment-session
 * instrumentation.
 */
package com.dorrorel.activity.ui.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.SearchFragment;
import com.dorrorel.activity.ui.user.Event.AddFriendEvent;
import com.dorrorel.activity.ui.user.Event.MyFriendEvent;
import com.dorrorel.activity.ui.user.adapter.AddFriendAdapter;
import com.dorrorel.activity.ui.user.inter.AddFriendListener;
import com.dorrorel.activity.ui.user.interactor.AddFriendInteractor;
import com.dorrorel.activity.ui.user.presenter.AddFriendPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.AddFriendEntity;
import com.dorrorel.data.entity.AddFriendUserEntity;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;
import com.dorrorel.lib.widgets.view.refresh.PullRefreshLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * getPresenter() returns the AddFriendPresenter named here; onCreate calls injectorPresenter
 * before onViewCreated first uses the presenter.
 */
@RequiresPresenter(AddFriendPresenter.class)
public class AddFriendFragment extends BaseFragment<AddFriendPresenter> implements AddFriendInteractor, AddFriendListener {
    /**
     * Bundle key that carries the refresh flag from open to onCreate.
     */
    private static final String KEY_REFRESH_FOLLOW = "key_refresh_follow";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.multi_state_view)
    MultiStateLayout mMultiStateView;
    @BindView(R.id.ll_content)
    LinearLayout mContent;
    /**
     * Bound to the cl id as a LinearLayout and used as the parent for every snackbar this fragment
     * shows.
     */
    @BindView(R.id.cl)
    LinearLayout mSnackLayout;
    /**
     * The ids here come from three R classes: holder (imported), activity and comp.db.
     */
    @BindView(com.dorrorel.activity.R.id.ll_empty)
    LinearLayout mEmpty;

    @BindView(R.id.pl_refresh)
    PullRefreshLayout mPlRefresh;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    EndlessRecyclerView mRv;

    private AddFriendAdapter mAdapter;
    private CityMemory mCityMemory;
    /**
     * Read from the arguments in onCreate; when true, onDestroy posts a sticky follow event
     * whether or not anything was followed.
     */
    private boolean mIsNeedRefreshFollow;

    /**
     * Puts the flag in a bundle and asks FragmentContainerActivity to host this fragment by class
     * name, passing the constant 1.
     */
    public static void open(ContextHelper fragment, boolean refreshFollow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_REFRESH_FOLLOW, refreshFollow);
        FragmentContainerActivity.open(fragment, AddFriendFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        mCityMemory = new CityMemory();
        // Arguments are null when the fragment is created without open; in that case the flag
        // stays false.
        if (getArguments() != null) {
            mIsNeedRefreshFollow = getArguments().getBoolean(KEY_REFRESH_FOLLOW);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.user.AddFriendFragment", container);
        // Inflated with attachToRoot false: the container supplies layout params, and the view is
        // returned to be attached by the fragment machinery.
        View view = setContentView(inflater.inflate(com.dorrorel.activity.R.layout.fragment_add_friend, container, false));
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked.
        setHasOptionsMenu(true);
        setTitle(getString(com.dorrorel.activity.R.string.text_my_fri_add));
        allowBack(true, getResourcesId(getContext(), com.dorrorel.activity.R.attr.ic_back_selector, com.dorrorel.activity.R.drawable.ic_back_selector));
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.user.AddFriendFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The empty view stays hidden until a refresh delivers an empty list.
        mEmpty.setVisibility(View.GONE);
        mPlRefresh.registerViewForScroll(mMultiStateView.getEmptyView());
        mPlRefresh.registerViewForScroll(mMultiStateView.getFailureView());
        mAdapter = new AddFriendAdapter();
        mAdapter.setOnItemClick(this);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mAdapter);
        // The loading state holds until a non-empty list arrives; an empty list shows mEmpty but
        // does not change this state.
        mMultiStateView.setState(MultiStateLayout.STATE_LOADING);
        // Cached data is requested before the network refresh; both results go through
        // onAddFriendRefreshSuccess and replace the adapter contents.
        getPresenter().onCache();
        getPresenter().onRefresh();
        mPlRefresh.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If a page load is in flight, it is cancelled and the list footer reset, so a
                // stale next page cannot append after the refreshed first page.
                if (getPresenter().isDoingLoadMore()) {
                    getPresenter().cancelLoadNet();
                    mRv.setIdle();
                }
                getPresenter().onRefresh();
            }
        });
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                // Mirrors the refresh listener: a running refresh is cancelled and its spinner
                // stopped before the next page is requested.
                if (mPlRefresh.isRefresh()) {
                    getPresenter().cancelLoadNet();
                    mPlRefresh.stopRefresh();
                }
                getPresenter().onNext();
            }
        });
    }

    /**
     * The btn_search button opens contacts; searching itself is reached through the menu item
     * handled in toSearch.
     */
    @OnClick(R.id.btn_search)
    public void openContacts(View view) {
        click(view);
        MyContactsFragmentKt.MyContactsFragmentOpen(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.dorrorel.activity.R.menu.menu_add_friend, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The icon is set each time the menu is prepared, replacing whatever the menu resource
        // declared.
        menu.findItem(com.dorrorel.activity.R.id.menu_friend_search).setIcon(com.dorrorel.activity.R.drawable.ic_search_tool_bar_selector);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every return path below calls the matching exit, so each enter is paired with an exit.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        int id = item.getItemId();
        // The home (up) button closes this screen.
        if (id == android.R.id.home) {
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        } else if (id == com.dorrorel.activity.R.id.menu_friend_search) {
            click(item);
            toSearch();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Resolves the current city asynchronously and opens search once the listener fires; a null
     * city passes id 0, and the constant 3 is passed unchanged.
     */
    private void toSearch() {
        // Normally created in onCreate; recreated here if the field is null.
        if (mCityMemory == null) {
            mCityMemory = new CityMemory();
        }
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity result) {
                SearchFragment.open(AddFriendFragment.this, result == null ? 0 : result.getCityId(), 3);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Posted sticky so subscribers that register after this fragment is gone still receive it.
        if (mIsNeedRefreshFollow) {
            EventBus.getDefault().postSticky(new AddFriendEvent.onFollowSuccessEvent());
        }
        super.onDestroy();
    }

    @Override
    public void onAddFriendCacheSuccess(AddFriendEntity data) {
        // Cached data is shown exactly like refreshed data.
        onAddFriendRefreshSuccess(data);
    }

    @Override
    public void onAddFriendRefreshSuccess(AddFriendEntity data) {
        // Null data or a null list leaves the views untouched, so a first load stays in the
        // loading state.
        if (null == data || null == data.getList()) return;

        List<AddFriendUserEntity> list = data.getList();

        // An empty list swaps content for the empty view and returns before the adapter is
        // refreshed, so the adapter keeps its old rows.
        if (null == list || list.isEmpty()) {
            mContent.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mMultiStateView.setState(MultiStateLayout.STATE_CONTENT);
        mContent.setVisibility(View.VISIBLE);
        mEmpty.setVisibility(View.GONE);

        if (mAdapter != null) {
            mAdapter.refresh(data.getList());
        }
    }


    @Override
    public void onAddFriendRefreshFailure() {
        // A failed refresh shows only a snackbar; existing rows and the current state stay as they
        // are.
        UIUtils.showFailSnackBar(mSnackLayout, getString(com.dorrorel.activity.R.string.text_xbb_light_article_network_failed));
    }

    @Override
    public void onAddFriendNextSuccess(AddFriendEntity data) {
        // Resets the footer to idle so a later scroll can trigger onLoad again, then appends the
        // page.
        mRv.setIdle();
        mAdapter.loadMore(data.getList());
    }

    @Override
    public void onAddFriendNextFailure() {
        // Marks the footer as failed, in addition to the snackbar shown below.
        mRv.setFailure();
        UIUtils.showFailSnackBar(mSnackLayout, getString(com.dorrorel.activity.R.string.text_xbb_light_article_network_failed));
    }

    @Override
    public void onMoreFinal(boolean hasMore) {
        // When hasMore is false the list stops calling onLoad, which ends paging.
        mRv.setLoadMoreEnable(hasMore);
    }

    @Override
    public void onStopRefresh() {
        if (mPlRefresh != null) {
            // Stops the spinner only if a refresh is showing, so calling this when idle has no
            // effect.
            if (mPlRefresh.isRefresh()) {
                mPlRefresh.stopRefresh();
            }
        }
    }

    @Override
    public void onFollowStart(RelativeLayout progress, LinearLayout follow) {
        // Shows the progress view in place of the follow button while the request runs;
        // onFollowFailure swaps them back.
        follow.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFollowSuccess(long uid, FollowResponse response) {
        // The snackbar text comes from the response's error message even on success.
        UIUtils.showSuccessSnackBar(mSnackLayout, response.getErrorMsg());
        EventBus.getDefault().postSticky(new AddFriendEvent.onFollowSuccessEvent());

        int followStatus = response.getState();
        if (mAdapter != null) {
            // The adapter updates the row for uid with the returned state.
            mAdapter.followChange(uid, followStatus);
        }

        // States 2 and 3 also post a sticky request to refresh the fans list.
        if (response.getState() == 2 || response.getState() == 3) {
            EventBus.getDefault().postSticky(new MyFriendEvent.refreshFansList());
        }
    }

    @Override
    public void onFollowFailure(RelativeLayout progress, LinearLayout follow) {
        // Restores the follow button and hides the progress view so the user can retry.
        UIUtils.showFailSnackBar(mSnackLayout, getString(com.dorrorel.activity.R.string.text_xbb_light_article_network_failed));
        follow.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object entity) {
        // Returns early when click() reports false, so no page opens.
        if (!click()) return;
        if (entity instanceof AddFriendUserEntity) {
            AddFriendUserEntity userEntity = (AddFriendUserEntity) entity;
            // The uid is passed as a string along with the username.
            HomePageFragment.open(this, String.valueOf(userEntity.getUid()), userEntity.getUsername());
        }
    }

    /**
     * Holds the most recent confirm dialog; each unfollow tap replaces it.
     */
    private AlertDialog mCancelDialog;

    @Override
    public void onFollowClick(final AddFriendUserEntity entity, final RelativeLayout progress, final LinearLayout follow) {
        // Example: status 1 or 3 shows a confirm dialog, and its positive button calls follow with
        // 2; any other status, such as 0 or 2, calls follow with 1 at once.
        int followStatus = entity.getFollowStatus();

        Logger.t("AddFriend").d("uid = " + entity.getUid());
        if (followStatus == 1 || followStatus == 3) {
            // Built per click so the confirm button acts on the entity that was clicked
            mCancelDialog = new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(com.dorrorel.activity.R.string.text_cancel_follow))
                    .setPositiveButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_comfirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The listener captures the clicked entity and its views, so
                            // confirming acts on that row even if others were tapped since.
                            getPresenter().follow(AddFriendFragment.this, 2, entity.getUid(), progress, follow);
                        }
                    })
                    .setNegativeButton(getResources().getString(com.dorrorel.activity.R.string.text_alertdialog_cancel), null)
                    .show();
        } else {
            getPresenter().follow(AddFriendFragment.this, 1, entity.getUid(), progress, follow);
        }
    }


    @Override
    public void onContactsClick() {
        MyContactsFragmentKt.MyContactsFragmentOpen(this);
    }

    @Override
    public void onPause() {
        // The instrumentation hooks run around the super calls in this and the following lifecycle
        // methods.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.user.AddFriendFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.user.AddFriendFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.user.AddFriendFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.user.AddFriendFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
