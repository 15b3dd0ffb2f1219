package com.dorrorel.activity.ui.comm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

/**
 * A page of tabs over a pager, divided from it by a line, with a snack bar for messages. A
 * subclass sets the pager's adapter and binds the strip to it.
 */
public class DividedPageSlidingTabFragment extends BaseFragment {

    protected PagerSlidingTabStrip mPagerStrip;
    protected ViewPager mViewPager;
    protected SnackUtil mSnackUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_divided_page_sliding_tab, container, false);
        mPagerStrip = rootView.findViewById(R.id.pager_sliding_tab_strip);
        mViewPager = rootView.findViewById(R.id.view_pager);
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(),
                (FrameLayout) rootView.findViewById(R.id.layout_snack), R.layout.layout_snack);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        SnackHelper.getInstance().destroy(this);
        mSnackUtil = null;
        super.onDestroyView();
    }
}
