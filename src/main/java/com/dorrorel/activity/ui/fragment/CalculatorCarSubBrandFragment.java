/*
 * The series level of the car picker, hosting an inner DrawerLayout whose right drawer holds
 * CalculatorCarListFragment. Clicking a CarSeriesModel creates or reuses that fragment, sets this
 * fragment as its parent, passes on the car listener, then unlocks and opens the right drawer. The
 * drawer stays locked closed at other times: setupDrawer and onDrawerClosed lock it. Open and
 * close events tell the CalculatorCarBrandFragment parent to lock or unlock its own drawer.
 * setParent must be called before clicks or drawer events, because they use mParent.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarSeriesModel;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;

/**
 * 二级菜单（车型），在此Fragment中增加一个DrawerLayout，右侧展示三级菜单
 */
public class CalculatorCarSubBrandFragment extends CarSubBrandFragment implements DrawerLayout.DrawerListener {

    public static final String TAG = CalculatorCarSubBrandFragment.class.getSimpleName();

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;

    /**
     * Not called here; it is handed to the car-list fragment on each series click.
     */
    CalculatorCarListFragment.OnCarSelectedListener mListener;

    private CalculatorCarBrandFragment mParent;
    private DrawerLayout mFrameDrawer;

    public void setCarSelectedListener(CalculatorCarListFragment.OnCarSelectedListener listener) {
        mListener = listener;
    }


    public void setParent(CalculatorCarBrandFragment parent, DrawerLayout frameDrawer) {
        mParent = parent;
        mFrameDrawer = frameDrawer;
    }

    /**
     * Delegates to the parent, so child fragments reach the outermost drawer through this chain;
     * setParent must have run first.
     */
    public DrawerLayout getRootDrawer() {
        return mParent.getRootDrawer();
    }

    public CalculatorCarSubBrandFragment() {}

    public static CalculatorCarSubBrandFragment newInstance(Bundle bundle) {
        CalculatorCarSubBrandFragment f = new CalculatorCarSubBrandFragment();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_car_sub_brand, inflater, container);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupDrawer();
    }

    @Override
    public void onItemClick(int position) {
        Object object = mAmazingListView.getItemAtPosition(position);
        // Only series items open the car list; any other object at this position is ignored.
        if (object instanceof CarSeriesModel) {
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // One car-list fragment is found by tag and reused. The first click creates it with
            // the series id in its arguments; later clicks call open(), which reloads only if the
            // series differs.
            Fragment fragment = fm.findFragmentByTag(CalculatorCarListFragment.TAG);
            if (fragment == null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("_parent_series_id", ((CarSeriesModel) object).getSeriesId());
                fragment = CalculatorCarListFragment.newInstance(bundle);
                ft.add(R.id.fragment_container_calculator_sub_brand, fragment, CalculatorCarListFragment.TAG).commit();
            } else {
                ((CalculatorCarListFragment) fragment).open((CarSeriesModel) object);
            }

            ((CalculatorCarListFragment) fragment).setParent(this, mDrawerLayout);
            ((CalculatorCarListFragment) fragment).setCarSelectedListener(mListener);

            // Unlocking lets the user swipe the open drawer closed; onDrawerClosed locks it again.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            mDrawerLayout.openDrawer(mDrawerRight);
        }
    }

    @Override
    @OnClick({R.id.text_close, R.id.layout_car_sub_brand})
    public void closeDrawer() {
        mParent.getRootDrawer().closeDrawers();

    }

    @OnClick(R.id.view_back)
    public void back() {
        mFrameDrawer.closeDrawers();
    }

    private void setupDrawer() {

        // Locked closed so the user cannot swipe the car list open before choosing a series.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The transparent scrim leaves the series list undimmed behind the open drawer.
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_transparent));
        mDrawerLayout.setDrawerListener(this);
        ViewGroup.LayoutParams lp = mDrawerRight.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The drawer spans the full screen width, with a left inset of about one sixth. On a 1080
        // px screen the padding is (int)(1080 × 0.16666669) = 180 px.
        lp.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(lp);
        mDrawerRight.setPadding((int) (UiUtils.getScreenWidth(getActivity()) * 0.16666669f), 0, 0, 0);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The parent locks its own drawer while this inner drawer is open.
        mParent.openSubAndLockParent();
    }

    @Override
    public void onDrawerClosed(View drawerView) {

        mParent.closeSubAndUnLockParent();
        // Relocking after every close means only a series click can open the drawer again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    @Override
    public boolean onBackPressed() {
        // Returns true only when the inner drawer is open. The car-list fragment gets the back
        // press first; if it returns false or does not listen for back presses, the drawer closes.
        boolean consume = true;

        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            FragmentManager fm = getFragmentManager();
            Fragment f = fm.findFragmentByTag(CalculatorCarListFragment.TAG);
            if (f instanceof BackPressedListener) {
                if (!((BackPressedListener) f).onBackPressed()) {
                    mDrawerLayout.closeDrawers();
                }
            } else {
                mDrawerLayout.closeDrawers();
            }
        } else {
            consume = false;
        }
        return consume;
    }

}
