/*
 * Shows a paged list of a user's fans or followed users, with pull-to-refresh, load-more paging
 * and a follow or unfollow action on each row. When the view is created it reads the user id and
 * list type from the arguments and loads the cached first page through a loader. It then starts a
 * refresh that requests offset 0 from the server, and each load-more requests the next 20-row page
 * at mOffset. The list request and the follow request each live in one field, and building a new
 * one cancels the previous one. isRefresh decides whether the next list response replaces the
 * adapter or is appended to it.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.loader.CacheLoader;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.FansAndFollowSet;
import com.dorrorel.activity.model.FollowStatusModel;
import com.dorrorel.activity.request.BaseRequest;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.PersonalCenterOtherActivity;
import com.dorrorel.activity.ui.adapter.PersonalFansAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.CustomLoadMoreListView;
import com.dorrorel.activity.widget.CustomRefreshHeader;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class PersonalFansFragment extends BaseFragment implements BackPressedListener,
        PullRefreshLayout.OnRefreshListener, LoaderManager.LoaderCallbacks<BaseModel>,
        PersonalFansAdapter.OnClickListener, CustomLoadMoreListView.OnLoadMoreListener {
    public static final String TAG = PersonalFansFragment.class.getSimpleName();
    /**
     * The KEY_ names are bundle keys for arguments and the activity result. The ARG_ names are
     * request parameter names.
     */
    public static final String KEY_PERSONAL_UID = "uid";
    public static final String KEY_FROM_TYPE = "from_type";
    public static final String KEY_CHANGE_FLAG = "change_flag";
    public static final String KEY_FOLLOWS_NUM = "number";
    public static final String ARG_UID = "uid";
    public static final String ARG_MY_UID = "myuid";
    public static final String ARG_OFFSET = "offset";
    public static final String ARG_LIMIT = "limit";
    public static final String ARG_TYPE = "type";
    public static final String ARG_FOLLOW_UID = "followUid";
    public static final String ARG_ACTION = "action";
    /**
     * Page size. The server is asked for this many rows, and a page with fewer rows marks the end
     * of the list.
     */
    public static final int LIMIT = 20;
    public static final int CACHE_LOADER_ID = 1;
    public static final int VALUE_TYPE_FANS = 1;
    public static final int VALUE_TYPE_FOLLOW = 2;
    private Handler mHandler = new Handler();
    private DiskCache mDiskCache;
    @InjectView(R.id.refresh_layout)
    PullRefreshLayout mRefreshLayout;
    @InjectView(R.id.pull_refresh_header)
    CustomRefreshHeader mRefreshHeaderLayout;
    @InjectView(R.id.list_view)
    CustomLoadMoreListView mListView;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.layout_pull_to_refresh)
    FrameLayout mLayoutPullToRefresh;
    @InjectView(R.id.text_empty)
    TextView mTextEmpty;
    @InjectView(R.id.layout_progress_bar)
    RelativeLayout mLayoutProgressBar;
    private PersonalFansAdapter mPersonalFansAdapter;
    private SnackUtil mSnackUtil;
    private boolean isRefresh;
    /**
     * True when the last page filled or appended held fewer than LIMIT rows. A failed refresh uses
     * it to decide whether load-more stays open.
     */
    private boolean isFinal;
    /**
     * Set once the cache loader has delivered, even if it delivered a null model. refreshData uses
     * it to skip its delay.
     */
    private boolean isCacheInit;
    /**
     * Becomes true only after a successful refresh of the signed-in user's own list. It is
     * returned to the host as KEY_CHANGE_FLAG.
     */
    private boolean isSucceed;
    private SimpleRequest mSimpleRequest;
    private SimpleRequest mChangeFollowRequest;
    private String mUserId;
    private int mOffset;
    private int mType;
    /**
     * Stays -1 unless fans arguments supply a count. It is handed to each new adapter and set back
     * to -1 after a successful refresh.
     */
    private int mFollowsNum = -1;
    /**
     * Set to 0 when a row opens another profile so that onResume refreshes the adapter; otherwise
     * -1.
     */
    private int mAction = -1;
    private int mErrorResId, mSucceedResId;
    /**
     * The row whose follow status is being changed. The follow callback writes the new status into
     * it.
     */
    private FansAndFollowSet.FansAndFollowModel mFansAndFollowModel;

    public static PersonalFansFragment newInstance(Bundle args) {
        PersonalFansFragment fragment = new PersonalFansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_fans, container, false);
        return setContentView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        // Must be set before initData, because the cache loader and every list request read
        // mDiskCache.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
        initView();
        initData();
        refreshData();
    }

    private void initView() {
        // Snack background ids for error and success messages, resolved once from the theme
        // attributes.
        mErrorResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);
        mSucceedResId = UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_success, R.drawable.drawable_of_success_white);

        // The retry prompt starts hidden. loadError shows it only when a refresh fails and nothing
        // is on screen.
        mLayoutPullToRefresh.setVisibility(View.GONE);
        mListView.setOnLoadMoreListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.registerViewForScroll(mLayoutPullToRefresh);
        mRefreshLayout.registerViewForScroll(mTextEmpty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAction is 0 only after checkUser opened another profile. The adapter gets the current
        // count again and is redrawn, and the flag is cleared so later resumes skip this step.
        if (mAction == 0) {
            if (mPersonalFansAdapter != null) {
                mPersonalFansAdapter.setFollowsNum(mFollowsNum);
                mPersonalFansAdapter.notifyDataSetChanged();
            }
            mAction = -1;
        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Arguments must be present. A type other than fans or follow leaves the title and empty
        // text unset but still loads the list.
        mType = bundle.getInt(KEY_FROM_TYPE);
        mUserId = bundle.getString(KEY_PERSONAL_UID);
        switch (mType) {
            case VALUE_TYPE_FANS:
                setTitle(getString(R.string.text_personal_fans_title));
                // Only the fans list reads a follows count. For the follow list mFollowsNum stays
                // -1.
                mFollowsNum = bundle.getInt(KEY_FOLLOWS_NUM);
                mTextEmpty.setText(isMyself() ? getString(R.string.text_personal_fans_emtry) :
                        getString(R.string.text_personal_other_fans_emtry));
                break;
            case VALUE_TYPE_FOLLOW:
                setTitle(getString(R.string.text_personal_follow_title));
                mTextEmpty.setText(isMyself() ? getString(R.string.text_personal_follow_emtry) :
                        getString(R.string.text_personal_other_follow_emtry));
                break;
            default:
                break;
        }
        // Each user and list type gets its own key, for example "PersonalFansFragment:42:1" for
        // user 42's fans.
        mRefreshHeaderLayout.init(TAG + ":" + mUserId + ":" + mType);
        loadCache(mUserId, mType);
    }

    private boolean isMyself() {
        // Compares the shown user id with the signed-in user's id, ignoring case.
        return mUserId.equalsIgnoreCase(LoginUtil.getInstance(getActivity()).get().getUid());
    }

    private void setTitle(String title) {
        mTextTitle.setText(title);
    }

    private void loadData(int offset, String uid, int type) {
        BaseRequest request = buildRequest(offset, uid, type);
        executeRequest(request, this);
    }

    private void loadCache(String uid, int type) {
        // Builds an offset-0 request only to get its cache key, which is the key a first-page
        // response is cached under. Building it also cancels any list request in flight.
        BaseRequest request = buildRequest(0, uid, type);
        String key = request.buildCacheKey();

        Bundle bundle = new Bundle();
        bundle.putString("key", key);

        // restartLoader replaces any earlier loader with this id, and forceLoad starts reading the
        // cache now.
        Loader<BaseModel> loader = getLoaderManager().restartLoader(CACHE_LOADER_ID, bundle, this);
        loader.forceLoad();
    }

    private BaseRequest buildRequest(int offset, String uid, int type) {
        // Only one list request is kept, and a pending one is cancelled so that only the newest
        // request is live.
        if (mSimpleRequest != null && !mSimpleRequest.isCanceled()) {
            mSimpleRequest.cancel();
        }

        // On refresh, the load-more footer is reset to its completed state before the new request.
        if (isRefresh) {
            mListView.loadMoreComplete();
        }

        // Responses are parsed as FansAndFollowSet and routed to CallBack.
        mSimpleRequest = new SimpleRequest<>("https://my.carclub.example/app/6/getFansOrFollows.php", new CallBack(CallBack.CALL_BACK_FANS), FansAndFollowSet.class);
        mSimpleRequest.withParam(ARG_UID, uid)
                .withParam(ARG_MY_UID, String.valueOf(LoginUtil.getInstance(getActivity()).get().getUid()))
                .withParam(ARG_OFFSET, String.valueOf(offset))
                .withParam(ARG_LIMIT, String.valueOf(LIMIT))
                .withParam(ARG_TYPE, String.valueOf(type));
        mSimpleRequest.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        // Only the first page is written to the disk cache: offset 0 is cached, offset 20 is not.
        // Delivering cached data is what lets onErrorWithCache receive a cached copy.
        mSimpleRequest.setShouldCache(offset == 0);
        mSimpleRequest.setDiskCache(mDiskCache);
        mSimpleRequest.setShouldDeliverCache(true);
        return mSimpleRequest;
    }

    @OnClick(R.id.layout_back)
    public void onClick() {
        // The result is set before finishing so the host receives the change flag.
        setResult();
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // Cancels this fragment's requests and the loader, then removes pending handler posts so
        // no delayed runnable touches views after they are released.
        cancelAllRequests(this);
        getLoaderManager().destroyLoader(CACHE_LOADER_ID);
        SnackHelper.getInstance().destroy(this);
        mRefreshHeaderLayout.cancel();
        mRefreshLayout.cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts at offset 0 and replaces the whole adapter. mOffset is reset
        // once it succeeds.
        fadeGone(false, mTextEmpty, mLayoutPullToRefresh);
        loadData(0, mUserId, mType);
    }

    @Override
    public void onRefreshComplete() {
    }

    @Override
    public void onLoadMore() {
        // A page load ends any visible refresh and puts the callbacks in append mode.
        if (mRefreshLayout != null) {
            mRefreshLayout.stopRefresh();
        }
        isRefresh = false;
        // Moves ahead one page before the request, for example from 0 to 20. A failed load
        // subtracts LIMIT again, so a retry asks for the same page.
        mOffset += LIMIT;
        mListView.loadMoreNormal();
        loadData(mOffset, mUserId, mType);
    }

    @Override
    public Loader<BaseModel> onCreateLoader(int id, Bundle bundle) {
        // The key comes from the bundle that loadCache passed to restartLoader.
        String key = bundle.getString("key");

        CacheLoader cacheLoader = new CacheLoader(getActivity(), FansAndFollowSet.class);
        cacheLoader.setKey(key);
        cacheLoader.setDiskCache(mDiskCache);
        return cacheLoader;
    }

    @Override
    public void onLoadFinished(Loader<BaseModel> loader, BaseModel baseModel) {
        // fillAdapter also accepts a null model, in which case it builds the adapter without
        // changing the empty text.
        loadCacheComplete((FansAndFollowSet) baseModel);
    }

    @Override
    public void onLoaderReset(Loader<BaseModel> loader) {
    }

    private void loadCacheComplete(FansAndFollowSet model) {
        isCacheInit = true;
        fillAdapter(model);
    }

    private void fillAdapter(FansAndFollowSet model) {
        // Each fill replaces the adapter with a new one, so a refresh drops the pages that
        // load-more had appended.
        mPersonalFansAdapter = new PersonalFansAdapter(getActivity(), model);
        mListView.setAdapter(mPersonalFansAdapter);
        mPersonalFansAdapter.setOnClickListener(this);
        mPersonalFansAdapter.setFollowsNum(mFollowsNum);
        // Load-more is first enabled only when the adapter holds a full page. With a non-null
        // model, the branches below then set it by page size.
        mListView.setLoadMoreEnable(mPersonalFansAdapter.getCount() >= LIMIT);
        if (model != null) {
            int size = model.getModels().size();
            // For example, 20 rows keep load-more open for offset 20, 7 rows mark the end and the
            // footer switches after a delay, and 0 rows show the empty text.
            isFinal = size < LIMIT;
            if (size == 0) {
                fadeGone(true, mTextEmpty);
            } else {
                fadeGone(false, mTextEmpty);
                if (isFinal) {
                    setLoadMoreNothing();
                } else {
                    mListView.setLoadMoreEnable(true);
                    mListView.loadMoreNormal();
                }
            }
        }
    }

    private void setLoadMoreNothing() {
        // Runs 500 ms later. onDestroyView removes it along with other pending posts.
        mHandler.postDelayed(mDelayRunnable, 500);
    }

    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the footer update when the view field has already been cleared.
            if (mListView != null) {
                mListView.loadMoreNothing();
            }
        }
    };

    private void refreshData() {
        // If the cache has already been shown, the refresh starts at once. Otherwise it is posted
        // to run 100 ms later.
        if (isCacheInit) {
            mRefreshLayout.autoRefresh();
        } else {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    private void loadSucceed(FansAndFollowSet response) {
        // A refresh response replaces the list and resets paging, while a load-more response is
        // appended.
        if (isRefresh) {
            mOffset = 0;
            if (isMyself()) {
                isSucceed = true;
            }
            mRefreshLayout.stopRefresh();
            mRefreshHeaderLayout.recordRefreshTime();
            fadeGone(false, mLayoutPullToRefresh);
            fillAdapter(response);
            // After a successful refresh, adapters built later no longer receive the count passed
            // in the arguments.
            mFollowsNum = -1;
        } else {
            if (response != null) {
                int size = response.getModels().size();
                // For example, a page of 12 rows is appended and sets isFinal, while an empty page
                // switches the footer to its end state without appending anything.
                isFinal = size < LIMIT;
                if (size == 0) {
                    mListView.loadMoreNothing();
                } else {
                    mPersonalFansAdapter.addAll(response.getModels());
                    mListView.loadMoreComplete();
                }
            } else {
                // A null page while loading more is shown as a failed load.
                mListView.loadMoreFailed();
            }
        }

        // Cleared after every outcome, so the next response is treated as load-more unless
        // onRefresh sets it again.
        isRefresh = false;
    }

    /**
     * Handles a failed list request that still delivered a cached copy. A failed refresh keeps the
     * current adapter and sets only the empty text and the footer, using the cached data and
     * isFinal.
     */
    private void loadErrorWithCache(FansAndFollowSet data) {
        if (isRefresh) {
            mRefreshLayout.stopRefresh();
            if (data != null && data.getModels().size() == 0) {
                fadeGone(true, mTextEmpty);
            }
            if (isFinal) {
                mListView.loadMoreNothing();
            } else {
                mListView.setLoadMoreEnable(true);
            }
        } else {
            // Undoes the advance made by onLoadMore; for example, 40 goes back to 20.
            mOffset -= LIMIT;

            mListView.loadMoreFailed();
        }
        isRefresh = false;
    }

    private void loadError() {
        if (isRefresh) {
            mRefreshLayout.stopRefresh();
            // The retry prompt replaces the empty text only when no rows are shown. If rows are
            // showing, the list is kept as it is.
            if (mPersonalFansAdapter == null || mPersonalFansAdapter.getCount() == 0) {
                fadeGone(true, mLayoutPullToRefresh);
                fadeGone(false, mTextEmpty);
            }
        } else {
            mOffset -= LIMIT;

            mListView.loadMoreFailed();
        }
        isRefresh = false;
    }

    @Override
    public void checkUser(FansAndFollowSet.FansAndFollowModel model) {
        // Records that another profile was opened so onResume refreshes the adapter on return.
        mAction = 0;
        Intent personalIntent = new Intent(getActivity(), PersonalCenterOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", model.getFansName());
        bundle.putString("uid", String.valueOf(model.getFansId()));
        personalIntent.putExtras(bundle);
        startActivity(personalIntent, 1);
    }

    @Override
    public void changeStatus(final FansAndFollowSet.FansAndFollowModel model) {
        // Kept so the response can update this row. A second change made before the first returns
        // points this field at the newer row.
        mFansAndFollowModel = model;
        // Statuses 0 and 2 send action 1 at once. Statuses 1 and 3 first ask for confirmation and
        // then send action 0. Other values are ignored.
        switch (model.getFollowStatus()) {
            case 0:
            case 2:
                loadFollowData(model, 1);
                break;
            case 1:
            case 3:
                showDialog(model);
                break;
            default:
                break;
        }
    }

    private void loadFollowData(FansAndFollowSet.FansAndFollowModel model, int action) {
        // The progress overlay stays visible until FollowStatusCallBack gets a response or an
        // error.
        fadeGone(true, mLayoutProgressBar);
        // Only the latest follow change is kept, and a pending one is cancelled.
        if (mChangeFollowRequest != null && !mChangeFollowRequest.isCanceled()) {
            mChangeFollowRequest.cancel();
        }

        mChangeFollowRequest = new SimpleRequest<>("https://my.carclub.example/app/6/setFollow.php", new FollowStatusCallBack(FollowStatusCallBack.STATUS_CALL_BACK), FollowStatusModel.class);
        mChangeFollowRequest.withParam(ARG_UID, LoginUtil.getInstance(getActivity()).get().getUid())
                .withParam(ARG_FOLLOW_UID, String.valueOf(model.getFansId()))
                .withParam(ARG_ACTION, String.valueOf(action));
        mChangeFollowRequest.withCookie(LoginUtil.getInstance(getActivity()).getCookie());
        executeRequest(mChangeFollowRequest, this);
    }

    private void showDialog(final FansAndFollowSet.FansAndFollowModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.text_personal_dialog_title))
                .setNegativeButton(getString(R.string.text_cancel), null)
                .setPositiveButton(getString(R.string.text_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Runs only when the user confirms. The negative button just closes the
                        // dialog.
                        loadFollowData(model, 0);
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Success goes to loadSucceed, an error with a cached copy goes to loadErrorWithCache, and a
     * plain error goes to loadError. Both error paths first show the error in the snack bar on the
     * error background.
     */
    class CallBack extends RequestCallBack<FansAndFollowSet> {
        public static final int CALL_BACK_FANS = 1;

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(FansAndFollowSet response) {
            loadSucceed(response);
        }

        @Override
        public void onErrorWithCache(VolleyError error, FansAndFollowSet data) {
            super.onErrorWithCache(error, data);
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
            loadErrorWithCache(data);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
            loadError();
        }
    }

    class FollowStatusCallBack extends RequestCallBack<FollowStatusModel> {
        public static final int STATUS_CALL_BACK = 2;

        public FollowStatusCallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(FollowStatusModel response) {
            fadeGone(false, mLayoutProgressBar);
            // A null body only hides the progress overlay and shows no message.
            if (response != null) {
                int status = response.getStatus();
                // Status 1 counts as success: the row takes the server's new follow status and is
                // redrawn. Any other status shows the server's message on the error background.
                if (status == 1) {
                    mSnackUtil.setBackgroundResId(mSucceedResId);
                    int followStatus = response.getFollowStatus();
                    mFansAndFollowModel.setFollowStatus(followStatus);
                    mPersonalFansAdapter.notifyDataSetChanged();
                    // Both groups post the same ACTION_NUMBER_UPDATED event and differ only in the
                    // message shown.
                    switch (followStatus) {
                        case 0:
                        case 2:
                            mSnackUtil.show(getString(R.string.text_personal_cancel_succeed));
                            BusProvider.getInstance().post(new PersonalCenterFragment.PersonalEvent(PersonalCenterFragment.PersonalEvent.ACTION_NUMBER_UPDATED, null));
                            break;
                        case 1:
                        case 3:
                            mSnackUtil.show(getString(R.string.text_personal_follow_succeed));
                            BusProvider.getInstance().post(new PersonalCenterFragment.PersonalEvent(PersonalCenterFragment.PersonalEvent.ACTION_NUMBER_UPDATED, null));
                            break;
                        default:
                            break;
                    }
                } else {
                    mSnackUtil.setBackgroundResId(mErrorResId);
                    mSnackUtil.show(response.getMsg());
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mLayoutProgressBar);
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(error);
        }
    }

    /**
     * The result code is always RESULT_OK. The flag says whether a refresh of the user's own list
     * succeeded during this visit.
     */
    private void setResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_CHANGE_FLAG, isSucceed);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public boolean onBackPressed() {
        setResult();
        return false;
    }
}
