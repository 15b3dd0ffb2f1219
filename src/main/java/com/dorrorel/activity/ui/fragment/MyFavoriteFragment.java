/*
 * Hosts five tabbed favorites lists in a ViewPager and runs one edit mode shared by all of them.
 * FavoriteAdapter builds each page lazily as a MyFavoriteFragmentBase, records it by position and
 * registers this fragment as its listener. A tab change updates mCurrentFragment, ends any edit in
 * progress and calls select() on the new page. Edit and delete act on the current page only, while
 * done() closes edit on every recorded page and resets the toolbar. Pages report delete progress
 * back through the Listener callbacks, which toggle the progress bar and the delete button.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.user.MyFavoriteCarInfoFragment;
import com.dorrorel.activity.widget.DividedPagerSlidingTabStrip;

@SuppressWarnings("ConstantConditions")
public class MyFavoriteFragment extends BaseFragment implements MyFavoriteFragmentBase.Listener {

    public static final String TAG = MyFavoriteFragment.class.getSimpleName();

    /**
     * One title per page; getCount returns this length, so adding a page needs both a title here
     * and a case in getItem.
     */
    private static final String[] TITLES = new String[]{"资讯", "帖子", "论坛", "车系", "车型"};

    @InjectView(R.id.progress_bar_favorite)
    ProgressBar mProgressFavorite;
    @InjectView(R.id.text_edit)
    TextView mTextEdit;
    @InjectView(R.id.text_delete)
    TextView mTextDelete;
    @InjectView(R.id.pager_sliding_tab_strip)
    DividedPagerSlidingTabStrip mPagerSlidingTabStrip;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.view_edit)
    RelativeLayout mViewEdit;

    /**
     * Set by the page-change listener, and by getItem when page 0 is built, so edit and delete
     * target the first page before any swipe.
     */
    private MyFavoriteFragmentBase mCurrentFragment;
    /**
     * True between edit() and done(); while it is set, switching tabs calls done() so the newly
     * shown page never opens in edit state.
     */
    private boolean mEditMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_my_favorite, inflater, container);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts outside edit mode: edit bar and progress hidden, delete disabled until a page
        // reports a selection through onDeleteEnable.
        mViewEdit.setVisibility(View.GONE);
        mProgressFavorite.setVisibility(View.GONE);
        mTextDelete.setEnabled(false);

        // With five pages, a limit of 4 keeps every page alive once created, so swiping never
        // destroys a page the adapter has recorded.
        mViewPager.setOffscreenPageLimit(4);
        final FavoriteAdapter adapter = new FavoriteAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);

        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentFragment = adapter.getFragment(position);
                // Leaving a tab mid-edit ends edit on all pages before the newly selected page is
                // told it is shown.
                if (mEditMode) done();

                if (mCurrentFragment != null) {
                    // select() starts a page's first network load only once; later selections of
                    // the same page do nothing there.
                    mCurrentFragment.select();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.text_edit)
    public void edit() {
        MobclickAgent.onEvent(getActivity(), "shoucangbianji");

        if (mCurrentFragment != null) {
            mCurrentFragment.edit();
        }

        fadeGone(true, mViewEdit);
        fadeGone(false, mTextEdit);
        mEditMode = true;
    }

    @OnClick(R.id.text_done)
    public void done() {
        // Walks the recorded pages by position and closes edit on each one that exists, not only
        // the current page, since the toolbar's edit state is shared.
        PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof FavoriteAdapter) {
            SparseArray<MyFavoriteFragmentBase> fragments = ((FavoriteAdapter) adapter).getFragments();
            int count = fragments == null ? 0 : fragments.size();
            for (int i = 0; i < count; i++) {
                MyFavoriteFragmentBase fragment = fragments.get(i);
                if (fragment != null) {
                    fragment.done();
                }
            }
        }

        fadeGone(false, mViewEdit);
        fadeGone(true, mTextEdit);
        // Returns the toolbar to idle: progress hidden, delete shown again but disabled until a
        // page enables it.
        mProgressFavorite.setVisibility(View.GONE);
        mTextDelete.setVisibility(View.VISIBLE);
        mTextDelete.setEnabled(false);
        mEditMode = false;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.text_delete)
    public void delete() {
        if (mCurrentFragment != null) {
            mCurrentFragment.delete();
        }

        // The current page's delete runs first while it is still in edit state; only then does
        // every page leave edit mode.
        done();
    }

    @Override
    public void onDeleteStart() {
        // A page calls this when its delete begins, swapping the delete button for the progress
        // bar; onDeleteEnd swaps them back.
        fadeGone(true, mProgressFavorite);
        fadeGone(false, mTextDelete);
    }

    @Override
    public void onDeleteEnd() {
        fadeGone(false, mProgressFavorite);
        fadeGone(true, mTextDelete);
    }

    @Override
    public void onDeleteEnable(boolean enable) {
        // Pages call this as their checked items change, so the button is usable only while
        // something is selected.
        mTextDelete.setEnabled(enable);
    }

    private class FavoriteAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position; getItem adds entries as pages are created and nothing here
         * removes them.
         */
        private SparseArray<MyFavoriteFragmentBase> mFragments = new SparseArray<>();

        @SuppressWarnings("all")
        public FavoriteAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public MyFavoriteFragmentBase getItem(int position) {
            // A position outside 0 to 4 leaves this null, and that null is still stored, so
            // getFragment returns null for it.
            MyFavoriteFragmentBase fragment = null;

            switch (position) {
                case 0:
                    fragment = new MyFavoriteNewsFragment();
                    // Page 0 becomes current on creation because ViewPager fires no page-selected
                    // event for the page it shows first.
                    mCurrentFragment = fragment;
                    break;
                case 1:
                    fragment = new MyFavoritePostFragment();
                    break;
                case 2:
                    fragment = new MyFavoriteCommunityFragment();
                    break;
                case 3:
                    fragment = new MyFavoriteCarSeriesFragment();
                    break;
                case 4:
                    fragment = new MyFavoriteCarInfoFragment();
                    break;
                default:
                    break;
            }

            if (fragment != null) {
                // Registering the host as listener lets each page drive the delete controls
                // through onDeleteStart, onDeleteEnd and onDeleteEnable.
                fragment.setListener(MyFavoriteFragment.this);
            }

            mFragments.put(position, fragment);
            return fragment;
        }

        public MyFavoriteFragmentBase getFragment(int position) {
            return mFragments.get(position);
        }

        public SparseArray<MyFavoriteFragmentBase> getFragments() {
            return mFragments;
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
