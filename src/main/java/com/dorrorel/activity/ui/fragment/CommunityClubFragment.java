/*
 * Shows a letter-grouped list of forum clubs inside the right-hand panel of a host DrawerLayout. A
 * side letter strip jumps between sections, and a nested drawer shows a sub-fragment for the
 * chosen brand. On view creation a Loader reads the cached list from disk; when it finishes,
 * cached data fills the list and a network request is always issued, whose response refills the
 * same adapter. Errors show the retry layout and a snack only when nothing is listed yet. The host
 * must call setFrameDrawer before any item click, close or drawer close, because those use
 * mFrameDrawer.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.VolleyError;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.ForumLetterModel;
import com.dorrorel.activity.request.CommunityClubRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.CommunityClubAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.cache.DiskCache;
import com.dorrorel.activity.utils.cache.DiskCacheHelper;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.LetterCataView;
import com.dorrorel.activity.widget.amazinglistview.AmazingListView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CommunityClubFragment extends BaseFragment implements LetterCataView.LetterListener,
        DrawerLayout.DrawerListener, BackPressedListener, LoaderManager.LoaderCallbacks<ArrayList<ForumLetterModel>> {

    public static final String TAG = "CommunityClubFragment";

    public static final int CLUB_TYPE = 1;

    @InjectView(R.id.amazing_list_view)
    AmazingListView mAmazingListView;

    @InjectView(R.id.letter_view)
    LetterCataView mLetterView;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;

    @InjectView(R.id.layout_community_club)
    LinearLayout mLayoutCommunityClub;

    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;

    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @InjectView(R.id.text_float)
    TextView mTextFloat;

    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    private SnackUtil mSnackUtil;
    private CommunityClubRequest mRequest;
    private DiskCache mDiskCache;

    /**
     * Null until the first fill after each view creation, and set back to null in onDestroyView so
     * the next view builds a fresh adapter and pinned header.
     */
    private CommunityClubAdapter mAdapter;

    /**
     * Host drawer and its right panel that contain this fragment; it is locked open while the
     * nested brand drawer is showing.
     */
    private DrawerLayout mFrameDrawer;
    private View mFrameDrawerRight;

    private CommunityClubSubFragment mSubFragment;

    /**
     * Set when an error arrives with an empty list; reOpen reads it to decide whether to retry.
     */
    private boolean mFailed;

    public static CommunityClubFragment newInstance(Bundle bundle) {
        CommunityClubFragment fragment = new CommunityClubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened here and closed in onDestroy, so one cache outlives each view and is shared by
        // the loader and every request.
        mDiskCache = DiskCacheHelper.getDiskCache(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_community_club, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both start hidden: the retry layout appears only after a failed load with nothing shown,
        // and the float text only while a letter is touched.
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mTextFloat.setVisibility(View.GONE);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        initDrawer();
        initSubFragment();
        // Runs last so the views, snack and drawers that the loader and request callbacks use are
        // already set up.
        loadCache();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        // Destroying loader 0 and cancelling requests keeps later callbacks from touching views
        // that are gone.
        getLoaderManager().destroyLoader(0);
        cancelAllRequests(this);
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DiskCacheHelper.closeDiskCache(mDiskCache);
    }

    @OnItemClick(R.id.amazing_list_view)
    public void onItemClick(int position) {
        // The position comes straight from the list; items that are not ForumBrandModel are
        // ignored.
        Object object = mAmazingListView.getItemAtPosition(position);
        if (object instanceof ForumLetterModel.ForumBrandModel) {
            mSubFragment.setData((ForumLetterModel.ForumBrandModel) object);
            // The nested drawer is unlocked only while in use (onDrawerClosed locks it closed
            // again). The host drawer is locked open so a swipe can't close the whole panel
            // underneath.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerRight);
            mDrawerLayout.openDrawer(mDrawerRight);
            mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, mFrameDrawerRight);
        }
    }

    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        // Shows the progress bar and hides the list and retry layout; the response or error
        // callback reverses this.
        fadeGone(true, mProgressBar);
        fadeGone(false, mAmazingListView, mLayoutClickToRefresh);
        load();
    }

    @OnClick({R.id.layout_community_club, R.id.text_close})
    public void close() {
        mFrameDrawer.closeDrawer(mFrameDrawerRight);
    }

    /**
     * Scrolls back to the top, or retries loading if the last load failed.
     */
    public void reOpen() {
        // With nothing listed, it retries only after a failure and clears the flag so a second
        // call doesn't retry again. With items present it just jumps to the top.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            if (mFailed) {
                refresh();
                mFailed = false;
            }
        } else {
            mAmazingListView.setSelection(0);
        }
    }

    public void setFrameDrawer(DrawerLayout drawerLayout, View view) {
        this.mFrameDrawer = drawerLayout;
        this.mFrameDrawerRight = view;
    }

    private void load() {
        // Cancelling the pending request means only the newest response reaches CallBack.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }
        mRequest = new CommunityClubRequest("http://api.forum.example/interface/app/getForumList.php?type=0&ver=6.0",
                new CallBack(0));
        mRequest.setShouldCache(true);
        // Uses the same DiskCache instance that the loader reads from.
        mRequest.setDiskCache(mDiskCache);
        executeRequest(mRequest, this);
    }

    private void loadCache() {
        // Built only to derive the cache key for the same address as load, so its callback is null
        // and it is never executed.
        CommunityClubRequest request = new CommunityClubRequest(
                "http://api.forum.example/interface/app/getForumList.php?type=0&ver=6.0", null);
        String UUID = request.buildCacheKey();
        Bundle bundle = new Bundle();
        bundle.putString("url", UUID);
        // initLoader returns the existing loader when id 0 already exists, so the cast relies on
        // onCreateLoader building a CommunityClubCacheLoader. forceLoad starts a read even if the
        // loader holds earlier results.
        CommunityClubCacheLoader loader = (CommunityClubCacheLoader) getLoaderManager().initLoader(0, bundle, this);
        loader.forceLoad();
    }

    private void initDrawer() {
        mDrawerLayout.setDrawerListener(this);
        mDrawerLayout.setScrimColor(getResources().getColor(android.R.color.transparent));
        // Left padding of one sixth of the screen width; on a 1080-pixel-wide screen the content
        // starts 180 pixels in.
        mLayoutCommunityClub.setPadding((int) ((float) UiUtils.getScreenWidth(getActivity()) / 6), 0, 0, 0);
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        // Falls back to match-parent params when the view has none yet; only the width is then
        // overridden.
        if (params == null) {
            params = new ViewGroup.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The nested drawer spans the full screen width, so when open it covers the list.
        params.width = (int) ((float) UiUtils.getScreenWidth(getActivity()));
        mDrawerRight.setLayoutParams(params);
    }

    private void fillAdapter(ArrayList<ForumLetterModel> forumLetterModels) {
        // The first fill for each view creates the adapter and pinned header. Later fills update
        // the same adapter in place.
        if (mAdapter == null) {
            mAdapter = new CommunityClubAdapter(getActivity(), forumLetterModels);
            mAmazingListView.setAdapter(mAdapter);
            View view = LayoutInflater.from(getActivity()).
                    inflate(R.layout.layout_pinner_grey, mAmazingListView, false);
            mAmazingListView.setPinnedHeaderView(view);
        } else {
            mAdapter.update(forumLetterModels);
        }
        // The letter strip is rebuilt on every fill. With no sections, the old strip and listener
        // are left as they were.
        String[] sections = mAdapter.getSections();
        if (sections != null && sections.length > 0) {
            int springHeight = calculateLetterView();
            ArrayList<String> datas = new ArrayList<>(Arrays.asList(sections));
            mLetterView.setCataLetter(datas, springHeight, -1, -1);
            mLetterView.setLetterListener(this);
        }
    }

    private void initSubFragment() {
        mSubFragment = CommunityClubSubFragment.newInstance(null);
        FragmentManager fragmentManager = getChildFragmentManager();
        // commit is asynchronous, so the setters below run on the instance before it is
        // necessarily attached.
        fragmentManager.beginTransaction().replace(R.id.fragment_container_club_sub, mSubFragment,
                "CommunityClubSubFragment").commit();
        mSubFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);
        mSubFragment.setParentFragment(this);
    }

    /**
     * Height left for the letter strip: screen height minus status bar, minus twice the margin
     * dimension and twice the item height. For example, 1920 - 72 - 2*24 - 2*48 = 1704 pixels,
     * with each stage truncated to int.
     */
    private int calculateLetterView() {
        int height = (int) ((int) ((int) (UiUtils.getScreenHeight(getActivity())
                - UiUtils.getStateBarHeight(getActivity()))
                - getResources().getDimension(R.dimen.size_margin_top_and_bottom_slide_letter) * 2)
                - getResources().getDimension(R.dimen.height_item_city) * 2);
        return height;
    }

    @Override
    public void onLetterSelected(int index, String value) {
        // The adapter is null between onDestroyView and the next fill, so a touch in that window
        // does nothing.
        if (mAdapter != null && mAmazingListView != null) {
            mTextFloat.setText(value);
            fadeGone(true, mTextFloat);
            // Jumps to the first row of the touched section while the float label shows its
            // letter; onTouchEnd fades the label out.
            mAmazingListView.setSelection(mAdapter.getPositionForSection(index));
        }
    }

    @Override
    public void onTouchEnd() {
        fadeGone(false, mTextFloat);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Restores the state from before onItemClick: the nested drawer can't be swiped open, and
        // the host drawer may close again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRight);
        mFrameDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mFrameDrawerRight);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while the nested drawer is open; otherwise returns false so the
        // caller handles it.
        if (mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            mDrawerLayout.closeDrawer(mDrawerRight);
            return true;
        }
        return false;
    }

    @Override
    public CommunityClubCacheLoader onCreateLoader(int id, Bundle args) {
        CommunityClubCacheLoader loader = new CommunityClubCacheLoader(getActivity());
        // args carries the cache key under "url", as put there by loadCache.
        loader.setData(args);
        loader.setDiskCache(mDiskCache);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<ForumLetterModel>> loader, ArrayList<ForumLetterModel> data) {
        // Null means nothing was read from the cache; the progress bar is then left as it is and
        // only the network response fills the list.
        if (data != null) {
            fadeGone(false, mProgressBar);
            fillAdapter(data);
        }
        // Runs whether or not cached data arrived, so a cached list is always followed by a fresh
        // request.
        load();
    }

    @Override
    public void onLoaderReset(Loader<ArrayList<ForumLetterModel>> loader) {
    }

    /**
     * Receives the outcome of the request built in load, with id 0 passed to RequestCallBack.
     */
    private class CallBack extends RequestCallBack<ArrayList<ForumLetterModel>> {

        public CallBack(int id) {
            super(id);
        }

        @Override
        public void onResponse(ArrayList<ForumLetterModel> response) {
            // Shows the list and hides the progress bar and retry layout before filling, so a
            // refresh started from the retry layout ends with the list visible.
            fadeGone(true, mAmazingListView);
            fadeGone(false, mProgressBar, mLayoutClickToRefresh);
            fillAdapter(response);
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            fadeGone(false, mProgressBar);
            // If earlier or cached data is on screen, the error is silent: only the progress bar
            // is hidden and the existing list stays.
            if (mAdapter == null || mAdapter.getCount() == 0) {
                fadeGone(true, mLayoutClickToRefresh);
                snack(error);
                mFailed = true;
            }
        }
    }

    public void snack(VolleyError volleyError) {
        // mSnackUtil is created in onViewCreated, so this must not be called before then.
        mSnackUtil.show(volleyError);
    }

    @Override
    protected void theme() {
        // Reapplies themed backgrounds and colours; each lookup passes a theme attribute together
        // with a fallback resource.
        findViewById(R.id.view_title).
                setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_title, R.drawable.drawable_of_title_white));
        findViewById(R.id.layout_content).setBackgroundResource(
                UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_content, R.drawable.drawable_of_content_white));
        ((TextView) findViewById(R.id.text_title)).setTextColor(
                UiUtils.getThemedResourceColor(getActivity(),
                        R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        ((TextView) findViewById(R.id.text_close)).setTextColor(
                UiUtils.getThemedResourceColor(getActivity(),
                        R.attr.color_28b1e5, R.color.color_28b1e5));
        findViewById(R.id.text_close).
                setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                        R.attr.bg_click_selector, R.drawable.bg_click_selector));
        findViewById(R.id.divider_title).
                setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                        R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        if (mLetterView != null) {
            mLetterView.updateTheme(getActivity(),
                    UiUtils.getThemedDrawable(getActivity(), R.attr.bg_slide_indicator_city));
        }

        // mTextFloat and mAmazingListView are used without a check, so theme must run while the
        // view exists.
        mTextFloat.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(),
                R.attr.bg_text_indicator_city, R.drawable.bg_text_indicator_city));
        mTextFloat.setTextColor(UiUtils.getThemedResourceColor(getActivity(),
                R.attr.color_ffffff, R.color.color_ffffff));
        ((ImageView) findViewById(R.id.image_click_to_refresh)).
                setImageResource(UiUtils.getThemedResourceId(getActivity(),
                        R.attr.ic_click_to_refresh, R.drawable.ic_click_to_refresh_white));
        ((TextView) findViewById(R.id.text_click_to_refresh)).setTextColor(
                UiUtils.getThemedResourceColor(getActivity(),
                        R.attr.text_color_of_hint, R.color.color_858a95));

        // A new pinned header is inflated so it reflects the current theme, and notifying the
        // adapter redraws the rows in the new colours.
        View view = LayoutInflater.from(getActivity()).
                inflate(R.layout.layout_pinner_grey, mAmazingListView, false);
        mAmazingListView.setPinnedHeaderView(view);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
