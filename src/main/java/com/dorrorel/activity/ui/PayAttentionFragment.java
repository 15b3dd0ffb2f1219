/*
 * Builds a three-page tab view in which each page is a PayAttentionItemFragment that loads one
 * list type. onCreateView wires the adapter, the page-change listener and the tab strip onto views
 * supplied by DividedPageSlidingTabFragment. When a page is selected, every page that already
 * exists is told whether it is the one shown. The selected page then refreshes itself if its own
 * state says a refresh is due. Errors from the pages arrive through showAppNetError.
 */
package com.dorrorel.activity.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.jaldanex.customview.RetainViewFragmentPagerAdapter;
import com.dorrorel.activity.ui.comm.DividedPageSlidingTabFragment;

public class PayAttentionFragment extends DividedPageSlidingTabFragment {
    private static final String TAG = "PayAttentionFragment";

    public static PayAttentionFragment newInstance() {
        return new PayAttentionFragment();
    }
    /**
     * Index of the selected page, updated in onPageSelected; it starts at 0, the first page.
     */
    private int mCurrentPosition = 0;

    /**
     * position is the calling page's type, which is its page index plus one (index 0 has type 1),
     * so position - 1 is compared with the selected index. The error reaches the screen only
     * through the inherited mSnackUtil, and nothing happens while it is null.
     */
    public void showAppNetError(VolleyError error, int position) {
        if (mSnackUtil == null && (mCurrentPosition == position - 1)) {
            return;
        }
        if (mSnackUtil != null) {
            mSnackUtil.show(error);
        }
    }

    MyPagerAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mPagerStrip.setShouldExpand(true);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                if (mAdapter != null) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        PayAttentionItemFragment fragment = (PayAttentionItemFragment) mAdapter.getItemAtPosition(i);
                        if (fragment != null) {
                            if (position == i) {
                                fragment.showInParent(true);
                            } else {
                                fragment.showInParent(false);
                            }
                        }
                    }

                    PayAttentionItemFragment fragment = (PayAttentionItemFragment) mAdapter.getItemAtPosition(position);
                    if (fragment!=null) {
                        if (fragment.shouldAutoRefresh()) {
                            fragment.autoRefresh();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setAdapter(mAdapter);
        mPagerStrip.setViewPager(mViewPager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    class MyPagerAdapter extends RetainViewFragmentPagerAdapter {

        /**
         * The number of titles is getCount, so adding a title adds a page.
         */
        private String[] title = {"全部", "SUV", "紧凑型车"};

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        /**
         * Page index i creates type i + 1, so index 2 gives type 3. Only index 0 is created with
         * auto-refresh on, so the first page refreshes after its cache read without ever being
         * selected.
         */
        @Override
        public Fragment getItem(int position) {
            boolean shouldAutoRefresh = false;
            if (position == 0) {
                shouldAutoRefresh = true;
            }
            return PayAttentionItemFragment.newInstance(position + 1, shouldAutoRefresh);
        }

        @Override
        public int getCount() {
            return title.length;
        }
    }


}
