/*
 * Shows the user results of a search in a paged list and lets the user open a profile, or follow
 * and unfollow someone, from a row. The query arrives through the fragment arguments or
 * updateContent(). load() and nextPage() hand it to the presenter, which reports back through the
 * onRefresh*, onMore* and onFollow* callbacks. The first full result builds the adapter, later
 * ones replace its rows, and each page result is appended. Follow requests carry the row position
 * so the callbacks can find and redraw the same row. The parent fragment, held as a tracker proxy
 * between attach and detach, is told whether a search found anything.
 */
package com.dorrorel.activity.ui.pub;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackerConstants;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.runnable.UIRunnable;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.adapter.SearchUserResultAdapter;
import com.dorrorel.activity.ui.pub.interactor.SearchUserResultInteractor;
import com.dorrorel.activity.ui.pub.presenter.SearchUserResultPresenter;
import com.dorrorel.activity.ui.pub.view.inter.SearchResultInterface;
import com.dorrorel.activity.ui.pub.view.inter.SearchTrackerProxy;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.groups.AppPathsKt;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.FeedTrackUtilKt;
import com.dorrorel.data.entity.FollowResponse;
import com.dorrorel.data.entity.SearchBaseResult;
import com.dorrorel.data.entity.SearchUser;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.recyclerview.EndlessRecyclerView;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(SearchUserResultPresenter.class)
public class SearchUserResultFragment extends BaseFragment<SearchUserResultPresenter> implements OnItemClickListener<SearchUser>, SearchUserResultInteractor<SearchBaseResult>, SearchResultInterface, SearchUserResultAdapter.OnSearchUserResultClickListener {

    /**
     * Bundle key shared by newInstance() and onCreate() for the search text.
     */
    public static final String KEY_CONTENT = "content";
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.msv_user)
    MultiStateLayout mMsv;
    @BindView(R.id.rv_user)
    EndlessRecyclerView mRv;
    @BindView(R.id.cl_user)
    CoordinatorLayout mCl;
    /**
     * Holds the user list from the most recent refresh result passed to fillAdapter().
     */
    public List<SearchUser> searchUsers;
    /**
     * Current query; replaced by updateContent() and sent with every load() and nextPage().
     */
    public String mSearchContent = "";
    private SearchUserResultAdapter mAdapter;
    private SearchTrackerProxy mProxy;
    /**
     * Set by the first row click and cleared in onSupportVisible(), so repeated taps before the
     * fragment shows again open only one profile.
     */
    private boolean isClicked = false;
    private AlertDialog mCancelFocusDialog;
    /**
     * Set true in onPause() and back to false in onSupportVisible().
     */
    private boolean isPause = false;

    /**
     * Puts the search text into the fragment arguments so that onCreate() can read it back, also
     * when the system recreates the fragment.
     */
    public static SearchUserResultFragment newInstance(String content) {
        SearchUserResultFragment fragment = new SearchUserResultFragment();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_CONTENT, content);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());

        super.onCreate(savedInstanceState);

        injectorPresenter();

        // Without arguments the query keeps its initial value; a bundle without the key gives null
        // from getString().
        if (getArguments() != null) {
            Bundle bundle = getArguments();

            mSearchContent = bundle.getString(KEY_CONTENT);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchUserResultFragment", container);
        View view = setContentView(R.layout.fragment_search_user_result, inflater, container);

        setup();

        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchUserResultFragment");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Casting the parent fragment means a parent that is not a SearchTrackerProxy throws
        // ClassCastException here; with no parent the proxy is null, and the tracker calls in
        // fillAdapter() check for that.
        mProxy = (SearchTrackerProxy) getParentFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared on detach so tracking no longer reaches a parent the fragment has left.
        mProxy = null;
    }

    public void setup() {
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Scrolling to the end of the list asks the presenter for the next page of the same query.
        mRv.setListener(new EndlessRecyclerView.Listener() {
            @Override
            public void onLoad() {
                nextPage();
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Loads only while the presenter is not marked initialised; updateContent() clears that
        // mark, so a changed query is fetched the next time the page becomes visible.
        if (!getPresenter().isInit()) {
            load();
        }

        if (getParentFragment() instanceof SearchFragment) {
            ((SearchFragment) getParentFragment()).hideChangeInfo();
        }

        isPause = false;

        // Re-enables the row clicks that onItemClick() blocked before leaving for a profile.
        isClicked = false;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();

        isPause = true;
    }

    /**
     * The first result creates the adapter and routes row and follow clicks to this fragment;
     * later results replace the rows and jump back to the top. The adapter's count then picks the
     * empty or content state and the matching tracker event: a query with zero users shows the
     * empty view and reports NO_RESULT.
     */
    public void fillAdapter(SearchBaseResult searchBaseResult) {
        searchUsers = searchBaseResult.getUserList();

        if (mAdapter == null) {
            mAdapter = new SearchUserResultAdapter(searchBaseResult.getUserList());
            mAdapter.setOnItemClick(this);
            mAdapter.setOnSearchUserResultClickListener(this);
            mRv.setAdapter(mAdapter);
        } else {
            mAdapter.update(searchBaseResult.getUserList());
            mRv.scrollToPosition(0);
        }

        if (mAdapter.getCount() == 0) {
            // empty state
            mMsv.setState(MultiStateLayout.STATE_EMPTY);

            if (mProxy != null) {
                mProxy.trackerSearchEvent("user", mSearchContent, TrackerConstants.NO_RESULT, "");
            }
        } else {
            // content state
            mMsv.setState(MultiStateLayout.STATE_CONTENT);

            if (mProxy != null) {
                mProxy.trackerSearchEvent("user", mSearchContent, TrackerConstants.HAS_RESULT, "");
            }
        }
    }

    /**
     * Appends a page to the existing rows and relies on fillAdapter() having already created the
     * adapter.
     */
    public void addMore(SearchBaseResult searchBaseResult) {
        mAdapter.add(searchBaseResult.getUserList());
    }

    @OnClick(R.id.layout_failure)
    protected void onRetryClick(View view) {
        load();
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, SearchUser data) {
        if (isClicked) {
            return;
        }
        isClicked = true;
        // Opens the user's profile by uid, then reports the click together with its row position.
        AppPathsKt.toNewCommunityUserCenter(getContext(),data.getUid());
        FeedTrackUtilKt.trackFeedClick(
                view,
                1,
                position,
                data.getUid()
        );
    }

    @Override
    public void onFocusClick(SearchUser data) {
        // click() from the base class decides whether this tap counts; when it returns false
        // nothing happens.
        if (!click()) {
            return;
        }

        LoginUtil instance = LoginUtil.getInstance();
        // The position is taken now and carried through the presenter so the follow callbacks can
        // update this row.
        final int position = mAdapter.indexItem(data);

        // The checks sit inside the runnable so they are evaluated when it runs, not when the tap
        // happens.
        final UIRunnable runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (!NetworkUtils.isConnected()) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
                    return;
                }

                // Without a login nothing happens; tapping follow on oneself only shows a message.
                if (instance.checkLogin()) {
                    if (instance.checkSelf(data.getUid())) {
                        UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_cannot_follow_self));
                    } else {
                        // If not yet following, show the row's spinner and send the request with 1
                        // at once; if already following, ask for confirmation first.
                        if (!data.isFollowStatus()) {
                            data.setFollowShowLoading(true);
                            mAdapter.notifyItemChanged(position);
                            getPresenter().follow(1, data.getUid(), position);
                        } else {
                            showCancelFocusDialog(data, position);
                        }
                    }
                }
            }
        };

        // When checkOrLogin() returns true the checks run at once; otherwise the runnable is
        // handed to post(), and its own checkLogin() stops it if the user is still logged out.
        if (instance.checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * Only one confirmation dialog exists at a time: a dialog still showing is dismissed before
     * the new one is built. Confirming shows the row spinner and sends the request with 2;
     * cancelling just closes the dialog.
     */
    private void showCancelFocusDialog(SearchUser data, int position) {
        if (mCancelFocusDialog != null && mCancelFocusDialog.isShowing()) {
            mCancelFocusDialog.dismiss();
            mCancelFocusDialog = null;
        }
        mCancelFocusDialog = new AlertDialog.Builder(getContext())
                .setMessage(R.string.text_xbb_focus_cancel)
                .setPositiveButton(R.string.text_ok, (di, i) -> {
                            data.setFollowShowLoading(true);
                            mAdapter.notifyItemChanged(position);
                            getPresenter().follow(2, data.getUid(), position);
                            di.dismiss();
                        }
                )
                .setNegativeButton(R.string.text_cancel, (di, i) -> {
                            di.dismiss();
                        }
                )
                .create();
        mCancelFocusDialog.show();
    }

    @Override
    public void onFollowSuccess(int position, FollowResponse response) {
        if (mAdapter == null) {
            return;
        }
        SearchUser user = mAdapter.getItem(position);
        user.setFollowShowLoading(false);
        user.setFollowStatus(response.getState());
        mAdapter.notifyItemChanged(position);
        UIUtils.showSuccessSnackBar(mCl, response.getErrorMsg());
    }

    @Override
    public void onFollowFailed(int position) {
        if (mAdapter == null) {
            return;
        }
        SearchUser user = mAdapter.getItem(position);
        user.setFollowShowLoading(false);
        mAdapter.notifyItemChanged(position);
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
    }

    /**
     * Restarts the query from the first page. If the presenter is in load-more mode, the list
     * footer is reset to idle first; then the loading state shows while the presenter fetches.
     */
    private void load() {
        if (getPresenter().isLoadMore()) {
            mRv.setIdle();
        }

        onRefreshStart();
        getPresenter().load(mSearchContent);
    }

    private void nextPage() {
        getPresenter().next(mSearchContent);
    }

    @Override
    public void onRefreshStart() {
        // mMsv may not be bound yet, and the state change is skipped in that case.
        if (null != mMsv) {
            // loading state
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    @Override
    public void onRefreshSuccess(SearchBaseResult data) {
        // Marks a refresh for exposure tracking before the rows are replaced.
        ExposureTools.getInstance().setRefresh();

        fillAdapter(data);
    }

    @Override
    public void onRefreshFailure() {
        // failure state
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));
    }

    @Override
    public void onMoreSuccess(SearchBaseResult data) {
        addMore(data);

        // Returns the endless list to idle so the next scroll to the end can request another page.
        mRv.setIdle();
    }

    @Override
    public void onMoreFailure() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error));

        // Puts the list footer into its failure state instead of idle.
        mRv.setFailure();
    }

    @Override
    public void onMoreFinal(boolean hasMore) {
        // The presenter's hasMore flag decides whether the list may request more pages.
        mRv.setLoadMoreEnable(!hasMore);
    }

    @Override
    public void updateContent(String searchContent, int position) {
        // Only stores the new query and clears the presenter's init flag; the fetch happens in
        // onSearchClicked() or when the page next becomes visible.
        this.mSearchContent = searchContent;

        getPresenter().setInit(false);
    }

    @Override
    public void onSearchClicked() {
        load();
    }

    /**
     * Cached results are ignored; only refresh and page results fill the list.
     */
    @Override
    public void onCacheSuccess(SearchBaseResult data) {
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchUserResultFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchUserResultFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),"com.dorrorel.activity.ui.pub.SearchUserResultFragment",this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.pub.SearchUserResultFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
