/*
 * Shows a sectioned, letter-indexed list of forums inside a right-hand drawer panel, in a local or
 * a life variant chosen by the ARG_TYPE argument. When the panel is opened, a loader first reads
 * the cached list from the shared DiskCache. When that load finishes, a network request for the
 * same list starts, and both results go through fillAdapter while the views fade between the
 * progress bar, the list and the click-to-refresh area. Tapping a forum opens PostListActivity and
 * then closes the drawer after a short delay. close does nothing until opened has supplied the
 * drawer.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumLocalModel;
import com.dorrorel.activity.model.ForumModel;
import com.dorrorel.activity.request.CommunityLifeRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.discovery.PostListActivity;
import com.dorrorel.activity.ui.adapter.CommunityLocalAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;

import static com.dorrorel.activity.utils.UiUtils.getScreenHeight;
import static com.dorrorel.activity.utils.UiUtils.getScreenWidth;
import static com.dorrorel.activity.utils.UiUtils.getStateBarHeight;
import static com.dorrorel.activity.utils.UiUtils.getThemedDrawable;
import static com.dorrorel.activity.utils.UiUtils.getThemedResourceColor;
import static com.dorrorel.activity.utils.UiUtils.getThemedResourceId;
import static com.dorrorel.activity.utils.cache.DiskCacheHelper.closeDiskCache;

/**
 * Acts both as the callback for the cache loader and as the listener for the letter index strip.
 */
public class CommunityLocalFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<ForumLocalModel>>, LetterCataView.LetterListener {
    public static final String TAG = "CommunityLocalFragment";

    // Args 1 request type
    public static final String ARG_TYPE = "_type";

    /**
     * Also used as the loader id through mLocalType, so the local and life variants use separate
     * loaders.
     */
    public static final int TYPE_LOCAL = 2;

    /**
     * Any ARG_TYPE other than TYPE_LOCAL is shown as the life variant in onViewCreated.
     */
    public static final int TYPE_LIFE = 3;

    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;

    @InjectView(R.id.layout_community_local)
    LinearLayout mLayoutCommunityLocal;

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.text_float)
    TextView mTextFloat;

    @InjectView(R.id.letter_view)
    LetterCataView mLetterView;

    private SnackUtil mSnackUtil;

    /**
     * Holds the latest network request. loadData cancels a live one before replacing it, and
     * opened reloads when it is missing or cancelled.
     */
    private CommunityLifeRequest mRequest;

    private CommunityLocalAdapter mAdapter;

    private DrawerLayout mFrameDrawer;

    private View mFrameDrawerRight;

    private boolean mFailed;

    private int mLocalType;

    /**
     * Sent as the request's type parameter: "1" for local and "2" otherwise. It is set in
     * onViewCreated and is null before that.
     */
    private String mTypeRequest;

    /**
     * Opened in onCreate and closed in onDestroy, so it outlives view recreation. It is shared by
     * the cache loader and every request built here.
     */
    private DiskCache mDiskCache;

    public static CommunityLocalFragment newInstance(Bundle args) {
        CommunityLocalFragment fragment = new CommunityLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLocalType stays 0, which onViewCreated treats as the life variant.
        if (getArguments() != null) {
            mLocalType = getArguments().getInt(ARG_TYPE);
        }
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_community_local, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The snack bar is hosted in mLayoutSnack and is released in onDestroyView through
        // SnackHelper.destroy(this).
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);

        mTextFloat.setVisibility(View.GONE);

        if (mLocalType == TYPE_LOCAL) {
            mTypeRequest = "1";
            mTextTitle.setText(R.string.text_community_local);
            mLetterView.setVisibility(View.GONE);
        } else {
            mTypeRequest = "2";
            mTextTitle.setText(R.string.text_community_life);
            mLetterView.setVisibility(View.GONE);
        }

        // The list and the retry area both start hidden; the cache load or the request decides
        // which one appears.
        mAmazingListView.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        // Left padding is one sixth of the screen width; for a 1080 px screen, (int)(1080 / 6.0f)
        // gives 180 px.
        mLayoutCommunityLocal.setPadding((int) (getScreenWidth(getActivity()) / 6.0f), 0, 0, 0);
    }

    @Override
    public void onDestroyView() {
        // Drops a pending delayed close first, because that runnable uses mAmazingListView and
        // must not run once the view is gone.
        mAmazingListView.removeCallbacks(mCloseRunnable);
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        // Both ids are destroyed because which loader was started depends on mLocalType.
        getLoaderManager().destroyLoader(TYPE_LOCAL);
        getLoaderManager().destroyLoader(TYPE_LIFE);
        cancelAllRequests(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeDiskCache(mDiskCache);
    }

    /**
     * Stores the drawer and panel for close. It reloads from cache only when there is no adapter
     * yet or no live request, so reopening with data and an uncancelled request keeps the current
     * list.
     */
    public void opened(DrawerLayout frameDrawer, View drawerRight) {
        mFrameDrawer = frameDrawer;
        mFrameDrawerRight = drawerRight;

        if (mAdapter == null || mRequest == null || mRequest.isCanceled()) {
            loadCache();
        }
    }

    /**
     * An empty or missing list triggers a full network refresh; otherwise the list just scrolls
     * back to the top.
     */
    public void reOpen() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            refresh();
        } else {
            mAmazingListView.setSelection(0);
        }
    }

    @OnClick({R.id.text_close, R.id.layout_community_local})
    public void close() {
        if (mFrameDrawer != null && mFrameDrawerRight != null) {
            mFrameDrawer.closeDrawer(mFrameDrawerRight);
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mAmazingListView, mLayoutClickToRefresh);

        loadData();
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {
        // The row may hold an object that is not a ForumModel; only ForumModel rows open a post
        // list.
        Object obj = mAmazingListView.getItemAtPosition(position);

        if (obj instanceof ForumModel) {
            String id = ((ForumModel) obj).getId();
            String name = ((ForumModel) obj).getName();
            Bundle bundle = new Bundle();
            bundle.putString("_forum_id", id);
            bundle.putString("_forum_name", name);

            Intent intent = new Intent(getActivity(), PostListActivity.class);
            intent.putExtras(bundle);
            startActivity(intent, 1);

            // Close LocalView as late as possible.
            mAmazingListView.postDelayed(mCloseRunnable, getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    @Override
    public Loader<ArrayList<ForumLocalModel>> onCreateLoader(int id, Bundle bundle) {
        // The bundle from loadCache carries the cache key under "url", and the loader is given the
        // same disk cache the requests use.
        LifeCacheLoader loader = new LifeCacheLoader(getActivity());
        loader.setData(bundle);
        loader.setDiskCache(mDiskCache);

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<ForumLocalModel>> arrayListLoader, ArrayList<ForumLocalModel> models) {
        // A null result leaves the progress bar showing. In either case the network request
        // follows, so cached rows appear first and are then replaced.
        if (models != null) {
            fadeGone(true, mAmazingListView);
            fadeGone(false, mProgressBar);

            fillAdapter(models);
        }

        loadData();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<ForumLocalModel>> arrayListLoader) {
        // do nothing.
    }

    private void loadData() {
        // Cancelling the live request first means Volley delivers no callbacks for it, so only the
        // newest request fills the adapter.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }

        mRequest = buildLifeRequest();
        executeRequest(mRequest, this);
    }

    private void loadCache() {
        // A request built exactly like the network one supplies the cache key, so the loader reads
        // the same entry the request caches under.
        String key = buildLifeRequest().buildCacheKey();
        Bundle args = new Bundle();
        args.putString("url", key);

        // initLoader reuses an existing loader with this id and ignores the new args in that case;
        // forceLoad makes it read the cache again on every open.
        Loader<ArrayList<ForumLocalModel>> loader = getLoaderManager().initLoader(mLocalType, args, this);
        loader.forceLoad();
    }

    private CommunityLifeRequest buildLifeRequest() {
        CommunityLifeRequest request = new CommunityLifeRequest("http://api.forum-service.example/interface/app/getForumList.php", new CallBack(mLocalType));
        request.withParam("type", mTypeRequest).withParam("ver", MyApplication.versionName);
        // Caching is enabled against mDiskCache so that a later opened call can show the stored
        // list through the loader.
        request.setShouldCache(true);
        request.setDiskCache(mDiskCache);

        return request;
    }

    private void fillAdapter(ArrayList<ForumLocalModel> models) {
        // The first data creates the adapter and attaches the pinned section header. Later data
        // goes through update, so the list keeps the same adapter.
        if (mAdapter == null) {
            mAdapter = new CommunityLocalAdapter(getActivity(), models);
            mAmazingListView.setAdapter(mAdapter);
            View pinnedHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_grey, mAmazingListView, false);
            mAmazingListView.setPinnedHeaderView(pinnedHeaderView);
        } else {
            mAdapter.update(models);
        }
    }

    private int calculateLetterView() {
        int screenHeight = getScreenHeight(getActivity());
        int contentHeight = (int) (screenHeight - getStateBarHeight(getActivity()));
        float slideMargin = getResources().getDimension(R.dimen.size_margin_top_and_bottom_slide_letter);
        float textItemHeight = getResources().getDimension(R.dimen.height_item_city);
        return (int) ((int) (contentHeight - slideMargin * 2.0f) - textItemHeight * 2.0f);
    }

    @Override
    public void onLetterSelected(int position, String letter) {
        if (mAdapter != null && mAmazingListView != null) {
            mTextFloat.setText(letter);
            fadeGone(true, mTextFloat);
            mAmazingListView.setSelection(mAdapter.getPositionForSection(position));
        }
    }

    @Override
    public void onTouchEnd() {
        fadeGone(false, mTextFloat);
    }

    /**
     * Runs from the delay posted in onItemClick. removeCallbacks(this) then drops any further
     * copies queued by repeated taps, so close runs once.
     */
    private Runnable mCloseRunnable = new Runnable() {
        @Override
        public void run() {
            close();
            mAmazingListView.removeCallbacks(this);
        }
    };

    @Override
    protected void theme() {
        findViewById(R.id.view_title).setBackgroundResource(getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable.drawable_of_title_white));
        ((TextView) findViewById(R.id.text_title)).setTextColor(getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));

        findViewById(R.id.text_close).setBackgroundResource(getThemedResourceId(getActivity(), R.attr.bg_click_selector, R.drawable.bg_click_selector));
        ((TextView) findViewById(R.id.text_close)).setTextColor(getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5));

        findViewById(R.id.divider_title).setBackgroundResource(getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        findViewById(R.id.view_content).setBackgroundResource(getThemedResourceId(getActivity(), R.attr.drawable_of_content, R.drawable.drawable_of_content_white));

        if (mLetterView != null) {
            mLetterView.updateTheme(getActivity(), getThemedDrawable(getActivity(), R.attr.bg_slide_indicator_city));
        }

        mTextFloat.setTextColor(getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        mTextFloat.setBackgroundResource(getThemedResourceId(getActivity(), R.attr.bg_text_indicator_city, R.drawable.bg_text_indicator_city));

        ((ImageView) findViewById(R.id.image_click_to_refresh)).setImageResource(getThemedResourceId(getActivity(), R.attr.ic_click_to_refresh, R.drawable.ic_click_to_refresh_white));
        ((TextView) findViewById(R.id.text_click_to_refresh)).setTextColor(getThemedResourceColor(getActivity(), R.attr.text_color_of_hint, R.color.color_858a95));

        // The pinned header is inflated again so it picks up the current theme.
        // notifyDataSetChanged then redraws the rows with the new resources.
        View pinnedHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pinner_grey, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(pinnedHeaderView);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives the network result; the key passed in is mLocalType.
     */
    class CallBack extends RequestCallBack<ArrayList<ForumLocalModel>> {

        public CallBack(int key) {
            super(key);
        }

        @Override
        public void onResponse(ArrayList<ForumLocalModel> response) {
            // A null response shows the retry area in place of the list, even if cached rows were
            // already displayed.
            if (response != null) {
                fillAdapter(response);

                fadeGone(true, mAmazingListView);
                fadeGone(false, mProgressBar, mLayoutClickToRefresh);
            } else {
                fadeGone(true, mLayoutClickToRefresh);
                fadeGone(false, mAmazingListView, mProgressBar);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mProgressBar);
            if (mAdapter == null || mAdapter.getCount() == 0) {
                fadeGone(true, mLayoutClickToRefresh);

                snack(error);
                mFailed = true;
            }
        }

        private void snack(VolleyError error) {
            mSnackUtil.show(error);
        }
    }
}
