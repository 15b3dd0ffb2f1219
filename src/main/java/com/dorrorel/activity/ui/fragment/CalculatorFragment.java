/*
 * Runs a car price calculator with a simple tab and a loan tab, plus a right-hand drawer. The
 * drawer swaps between a car brand picker and a list picker for down-payment percent or loan
 * years. The shared `CalculatorUtil` singleton links them: this fragment seeds its price, listens
 * to it, stores the picked indices in it and then has both tabs recalculate. Drawer content is
 * switched inside one container and tracked by `mDrawerFragment`. The drawer stays locked closed
 * except while a picker is shown. Back presses go to the drawer first, then to the tabs.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarModel;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CalculatorUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.drawer.DrawerParentInterface;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.DividedPagerSlidingTabStrip;

public class CalculatorFragment extends BaseFragment implements BackPressedListener,
        DrawerLayout.DrawerListener, CalculatorCarListFragment.OnCarSelectedListener,
        CalculatorUtil.PriceCalculatedListener, CalculatorDrawerFragment.OnItemSelectedListener,
        DrawerParentInterface {

    public static final String TAG = CalculatorFragment.class.getSimpleName();

    /**
     * Tab indices, matching the order of `mTitles` and the branches of
     * `CalculatorAdapter.getItem`.
     */
    public static final int TAB_SIMPLE = 0;
    public static final int TAB_LOAN = 1;

    public static final String ARG_TAB = "_tab";
    public static final String ARG_PRICE = "_price";
    public static final String ARG_NAME = "_name";

    /**
     * Tells `onItemSelected` whether a tapped drawer position is a percent or a year index; -1
     * means neither.
     */
    public static final int ACTION_PERCENT = 1;
    public static final int ACTION_YEAR = 2;

    @InjectView(R.id.pager_sliding_tab_strip)
    DividedPagerSlidingTabStrip mPagerSlidingTabStrip;

    @InjectView(R.id.view_pager)
    ViewPager mViewPager;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;

    private String[] mTitles;

    private Fragment mDrawerFragment;

    private CarModel mSelectedCarModel;

    private int mAction = -1;

    /**
     * Set by `CalculatorAdapter.getItem` when the pager creates each tab, and null until then.
     */
    private CalculatorSimpleFragment mSimpleFragment;

    private CalculatorLoanFragment mLoanFragment;

    public static CalculatorFragment newInstance(Bundle bundle) {
        CalculatorFragment fragment = new CalculatorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitles = new String[]{getString(R.string.text_calculator_title_simple), getString(R.string.text_calculator_title_loan)};
        // 传过来的单位为 万元
        CalculatorUtil.getInstance().setPrice(getArguments().getFloat(ARG_PRICE, 0) * 10000);
        // Example: an `ARG_PRICE` of 12.5 sets a price of 125000, and a missing one sets 0. The
        // listener is removed in `onDestroy`.
        CalculatorUtil.getInstance().addListener(this);
        // The window is resized for the soft keyboard instead of being covered by it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPagerSlidingTabStrip.setDividerEnable(false);
        mPagerSlidingTabStrip.setTextWithPadding(false);
        mViewPager.setAdapter(new CalculatorAdapter(getChildFragmentManager()));
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        // Any page scroll, even a slight drag, cancels price editing in both tabs.
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mSimpleFragment != null) {
                    mSimpleFragment.cancelEditPrice();
                }
                if (mLoanFragment != null) {
                    mLoanFragment.cancelEditPrice();
                }
            }
        });
        // A missing `ARG_TAB` reads as 0, which is `TAB_SIMPLE`.
        Bundle arguments = getArguments();
        if (arguments != null) {
            int position = arguments.getInt(ARG_TAB);
            mPagerSlidingTabStrip.setCurrentItem(position, false);
        }
        setupDrawer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters first, then resets the shared state so the singleton keeps nothing from this
        // screen.
        CalculatorUtil.getInstance().removeListener(this).reset();
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @Override
    public void close() {
        mDrawerLayout.closeDrawers();
    }

    /**
     * Pins the drawer open while a nested panel is shown, so swipes cannot close the parent under
     * it.
     */
    @Override
    public void openSubAndLockParent() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
    }

    @Override
    public void closeSubAndUnLockParent() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public DrawerLayout getRootDrawer() {
        return mDrawerLayout;
    }

    /**
     * The right drawer spans the full screen width and is locked closed until a picker method
     * unlocks it. MATCH_PARENT params are created when the view has none.
     */
    public void setupDrawer() {
        ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = UiUtils.getScreenWidth(getActivity());
        mDrawerRight.setLayoutParams(layoutParams);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(this);
    }

    /**
     * Reuses a brand picker found by tag, or creates one with this fragment as its parent and car
     * listener.
     */
    public void selectCar() {
        String tag = "CarBrandFragment";
        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("_from_main", false);
            bundle.putBoolean("_full_screen", false);
            fragment = CalculatorCarBrandFragment.newInstance(bundle);
            ((CalculatorCarBrandFragment) fragment).setParent(this);
            ((CalculatorCarBrandFragment) fragment).setCarSelectedListener(this);
        } else if (mSelectedCarModel != null) {
            mDrawerLayout.openDrawer(Gravity.END);
        }
        showOrAddFragment(fragment, tag);
        // Unlocking lets the user swipe the drawer shut; `onDrawerClosed` locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public void editBaseFee() {
        // The container activity receives the fragment class name in the `"class_name"` extra.
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", CalculatorBaseFeeFragment.class.getName());
        startActivity(intent, 1);
    }

    public void editInsurance() {
        Intent intent = new Intent(getActivity(), FragmentContainerActivity.class);
        intent.putExtra("class_name", CalculatorInsuranceFragment.class.getName());
        startActivity(intent, 1);
    }

    /**
     * The percent and year pickers share one drawer fragment under one tag; only `mAction`, the
     * title and the data differ. A new instance has no view yet, so `open` and `setTitle` store
     * their values until `onViewCreated`.
     */
    public void editDownPaymentPercent() {
        mAction = ACTION_PERCENT;
        CalculatorUtil util = CalculatorUtil.getInstance();
        FragmentManager fm = getFragmentManager();
        String tag = CalculatorDrawerFragment.TAG + TAG;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = CalculatorDrawerFragment.newInstance(null);
            ((CalculatorDrawerFragment) fragment).setOnItemSelectedListener(this);
            ((CalculatorDrawerFragment) fragment).setTitle(getString(R.string.text_title_percent_down_payment));
            ((CalculatorDrawerFragment) fragment).open(CalculatorUtil.PERCENT, util.getPercentIndex());
            ((CalculatorDrawerFragment) fragment).setFullScreen(false);
            ((CalculatorDrawerFragment) fragment).setFrameDrawer(mDrawerLayout);
        } else {
            ((CalculatorDrawerFragment) fragment).setTitle(getString(R.string.text_title_percent_down_payment));
            ((CalculatorDrawerFragment) fragment).open(CalculatorUtil.PERCENT, util.getPercentIndex());
        }
        showOrAddFragment(fragment, tag);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public void editYear() {
        // Same flow as `editDownPaymentPercent`, using the YEAR options and the current year
        // index.
        mAction = ACTION_YEAR;
        CalculatorUtil util = CalculatorUtil.getInstance();
        FragmentManager fm = getFragmentManager();
        String tag = CalculatorDrawerFragment.TAG + TAG;
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = CalculatorDrawerFragment.newInstance(null);
            ((CalculatorDrawerFragment) fragment).setOnItemSelectedListener(this);
            ((CalculatorDrawerFragment) fragment).setTitle(getString(R.string.text_title_year));
            ((CalculatorDrawerFragment) fragment).open(CalculatorUtil.YEAR, util.getYearIndex());
            ((CalculatorDrawerFragment) fragment).setFullScreen(false);
            ((CalculatorDrawerFragment) fragment).setFrameDrawer(mDrawerLayout);
        } else {
            ((CalculatorDrawerFragment) fragment).setTitle(getString(R.string.text_title_year));
            ((CalculatorDrawerFragment) fragment).open(CalculatorUtil.YEAR, util.getYearIndex());
        }
        showOrAddFragment(fragment, tag);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Example: guide price "12.5万" loses 万, parses to 12.5 and becomes 125000. Null or unparsable
     * text leaves 0. The reset comes before the new price so earlier picks do not carry over.
     */
    @Override
    public void onCarSelected(CarModel carModel) {
        mSelectedCarModel = carModel;
        float price = 0;
        try {
            String priceText = mSelectedCarModel.getGuidePrice().replaceAll("万", "").trim();
            price = Float.parseFloat(priceText);
        } catch (Exception ignored) {
        }
        CalculatorUtil.getInstance().reset();
        CalculatorUtil.getInstance().setPrice(price * 10000f);
        String carName = mSelectedCarModel.getSubSeriesName() + " " + mSelectedCarModel.getCarName();
        mSimpleFragment.onCarSelected(carName);
        mLoanFragment.onCarSelected(carName);
    }

    /**
     * `getItem` runs whenever the pager needs a page, so each call replaces the stored tab
     * reference with a new instance that gets this fragment's arguments.
     */
    private class CalculatorAdapter extends FragmentStatePagerAdapter {

        public CalculatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == TAB_SIMPLE) {
                mSimpleFragment = CalculatorSimpleFragment.newInstance(getArguments());
                mSimpleFragment.setParent(CalculatorFragment.this);
                fragment = mSimpleFragment;
            } else {
                mLoanFragment = CalculatorLoanFragment.newInstance(getArguments());
                mLoanFragment.setParent(CalculatorFragment.this);
                fragment = mLoanFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Keeps one visible fragment in `fragment_container_right`. With none tracked, the given
     * fragment is shown or added. With a different one tracked, that one is hidden first. With the
     * same one tracked, an empty transaction is committed. Example: while the percent picker is
     * showing, `selectCar` hides it and adds the brand picker.
     */
    private void showOrAddFragment(Fragment fragment, String tag) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (mDrawerFragment == null) {
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.fragment_container_right, fragment, tag);
            }
        } else if (mDrawerFragment != fragment) {
            ft.hide(mDrawerFragment);
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(R.id.fragment_container_right, fragment, tag);
            }
        }
        ft.commit();
        // Tracked even when the fragment was reused, so the next call knows what to hide.
        mDrawerFragment = fragment;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * Tells a showing brand picker it is visible. If a car was selected, it locks the drawer open
     * and clears the choice.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        if (mDrawerFragment instanceof CalculatorCarBrandFragment) {
            ((CalculatorCarBrandFragment) mDrawerFragment).initialized();
        }
        if (mSelectedCarModel != null) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            mSelectedCarModel = null;
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Every close relocks the drawer, so swipes cannot reopen it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * Example: with `ACTION_YEAR` and position 3, year index 3 is stored, both tabs recalculate,
     * the drawer closes and `mAction` returns to -1. With -1, nothing is stored but the tabs still
     * recalculate.
     */
    @Override
    public void onItemSelected(int position) {
        CalculatorUtil util = CalculatorUtil.getInstance();
        if (mAction == ACTION_PERCENT) {
            util.setPercentIndex(position);
        } else if (mAction == ACTION_YEAR) {
            util.setYearIndex(position);
        }
        onPriceCalculated();
        mDrawerLayout.closeDrawers();
        mAction = -1;
    }

    @Override
    public void onPriceCalculated() {
        if (mSimpleFragment != null) {
            mSimpleFragment.calculate();
        }
        if (mLoanFragment != null) {
            mLoanFragment.calculate();
        }
    }

    /**
     * With the drawer open, a brand picker found by tag gets the press first, and the drawer
     * closes only if the picker does not handle it; the press is consumed either way. With the
     * drawer closed, the simple tab and then the loan tab may consume it; false leaves the press
     * to the activity.
     */
    @Override
    public boolean onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
            Fragment brandFragment = getFragmentManager().findFragmentByTag("CarBrandFragment");
            if (brandFragment instanceof BackPressedListener) {
                boolean handled = ((BackPressedListener) brandFragment).onBackPressed();
                if (!handled) {
                    mDrawerLayout.closeDrawers();
                }
            } else {
                mDrawerLayout.closeDrawers();
            }
            return true;
        } else {
            boolean handled = false;
            if (mSimpleFragment != null) {
                handled = mSimpleFragment.onBackPressed();
            }
            if (!handled) {
                if (mLoanFragment != null) {
                    handled = mLoanFragment.onBackPressed();
                }
            }
            return handled;
        }
    }
}
