/*
 * Hosts the community screen: a view pager of child pages with a sliding tab strip, plus a
 * right-side drawer in the host activity whose content it switches among three child fragments.
 * onViewCreated builds the pager and then looks up the drawer, but only when the host is a
 * MainExtraActivity. openDrawer picks a child fragment, commits it into the drawer container, then
 * unlocks and opens the drawer; onDrawerClosed locks it again. mCurrentFragment, the child last
 * shown in the drawer, is shared by the hide/show handling, the drawer-open callback and back
 * handling. openDrawer needs initDrawer to have found the drawer first.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.MainExtraActivity;
import com.dorrorel.activity.ui.SearchActivity;
import com.dorrorel.activity.ui.adapter.CommunityPagerAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.PagerSlidingTabStrip;
import com.dorrorel.activity.widget.SelectedListener;
import com.dorrorel.activity.widget.pulltorefresh.PullToRefreshListener;

public class CommunityFragment extends BaseFragment implements DrawerLayout
        .DrawerListener, BackPressedListener {
    public static final String TAG = "CommunityFragment";
    @InjectView(R.id.view_pager_community)
    ViewPager mViewPagerCommunity;
    @InjectView(R.id.pager_sliding_tab_strip_community)
    PagerSlidingTabStrip mPagerSlidingTabStripCommunity;
    private CommunityPagerAdapter mAdapter;
    private DrawerLayout mDrawerLayout;
    private View mDrawerRight;
    /**
     * The three drawer children are created on first open and reused after that. mLocalFragment
     * and mLifeFragment are both CommunityLocalFragment and differ by their _type argument, 2 or
     * 3.
     */
    private CommunityClubFragment mClubFragment;
    private CommunityLocalFragment mLocalFragment;
    private CommunityLocalFragment mLifeFragment;
    /**
     * The drawer child last opened; null until openDrawer runs.
     */
    private Fragment mCurrentFragment;

    public static CommunityFragment newInstance(Bundle args) {
        CommunityFragment forumFragment = new CommunityFragment();
        forumFragment.setArguments(args);
        return forumFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community, container, false);
        return setContentView(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPages();
        initDrawer();
    }

    @OnClick(R.id.btn_search)
    public void search() {
        MobclickAgent.onEvent(getActivity(), "luntansousuo");
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("form_type", 2);
        startActivity(intent, 2);
    }

    /**
     * Drawer children are added through getFragmentManager(), not the child manager, so they do
     * not follow this fragment's visibility and must be hidden and shown by hand here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mCurrentFragment != null) {
                getFragmentManager().beginTransaction().hide(mCurrentFragment).commit();
            }
        } else {
            if (mCurrentFragment != null) {
                getFragmentManager().beginTransaction().show(mCurrentFragment).commit();
            }

            // setDrawerListener keeps a single listener, so showing this fragment again takes the
            // drawer callbacks back.
            if (mDrawerLayout != null) {
                mDrawerLayout.setDrawerListener(this);
            }
        }
    }

    private void initPages() {
        // A limit of 2 keeps up to two pages on each side of the current one alive instead of
        // recreating them.
        mViewPagerCommunity.setOffscreenPageLimit(2);
        mAdapter = new CommunityPagerAdapter(getChildFragmentManager());
        mViewPagerCommunity.setAdapter(mAdapter);

        // The page listener is handed to the tab strip, which is bound to the pager afterwards.
        mPagerSlidingTabStripCommunity.setOnPageChangeListener(new ViewPager
                .SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 log an analytics event; other pages log nothing.
                if (position == 0) {
                    MobclickAgent.onEvent(getActivity(), "faxianliebiao");
                } else if (position == 1) {
                    MobclickAgent.onEvent(getActivity(), "zhaoluntan");
                }
                // The selected page is told it became visible if it implements SelectedListener,
                // and a CommunityFindFragment also receives this fragment as its parent.
                Fragment fragment = mAdapter.obtain(position);
                if (fragment instanceof SelectedListener) {
                    ((SelectedListener) fragment).onSelected();
                }

                if (fragment instanceof CommunityFindFragment) {
                    ((CommunityFindFragment) fragment).setParentFragment(CommunityFragment.this);
                }
            }
        });
        mPagerSlidingTabStripCommunity.setViewPager(mViewPagerCommunity);
    }

    public void animateToRefresh() {
        int position = mViewPagerCommunity.getCurrentItem();
        Fragment fragment = mAdapter.obtain(position);
        // DiscoveryHotFragment is tested first, so it gets its no-argument refresh even if it also
        // implements PullToRefreshListener. Any other listener page gets pullToRefresh(false), and
        // a page that is neither does nothing.
        if (fragment instanceof DiscoveryHotFragment) {
            ((DiscoveryHotFragment) fragment).pullToRefresh();
        } else if (fragment instanceof PullToRefreshListener) {
            ((PullToRefreshListener) fragment).pullToRefresh(false);
        }
    }

    private void initDrawer() {
        Activity activity = getActivity();
        // With any other host, mDrawerLayout and mDrawerRight stay null. onBackPressed and
        // onHiddenChanged check for that; openDrawer dereferences them directly.
        if (activity instanceof MainExtraActivity) {
            mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            mDrawerRight = activity.findViewById(R.id.drawer_right);
            mDrawerLayout.setDrawerListener(this);

            // The right drawer is widened to the full screen width. When it has no layout params,
            // match-parent ones are created first and their width is then replaced.
            ViewGroup.LayoutParams layoutParams = mDrawerRight.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            layoutParams.width = UiUtils.getScreenWidth(getActivity());
            mDrawerRight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Type 1 opens the club child, 2 the local child, and any other value, such as 0 or 3, the
     * life child. All changes go into one transaction, committed with state loss allowed so a call
     * after the activity saved its state does not throw. The drawer is then unlocked, because
     * onDrawerClosed leaves it locked, and opened.
     */
    public void openDrawer(int type) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Bundle args = new Bundle();
        if (type == 1) {
            openClub(ft);
        } else if (type == 2) {
            openLocal(ft, args);
        } else {
            openLife(ft, args);
        }
        ft.commitAllowingStateLoss();

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, mDrawerRight);
        mDrawerLayout.openDrawer(mDrawerRight);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * Only the local and life children, both CommunityLocalFragment, are told the drawer opened;
     * the club child gets the drawer through setFrameDrawer instead.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        if (mCurrentFragment instanceof CommunityLocalFragment) {
            ((CommunityLocalFragment) mCurrentFragment).opened(mDrawerLayout, mDrawerRight);
        }
    }

    /**
     * Locking both the right and the start drawer closed stops them from being swiped open; only
     * openDrawer unlocks the right one again.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, mDrawerRight);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.START);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    /**
     * While the right drawer is open, back is always consumed. The drawer child gets the first
     * chance to handle it, and the drawer closes only when that child is not a BackPressedListener
     * or returns false. With the drawer closed or absent, this returns false.
     */
    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (mDrawerLayout != null && mDrawerRight != null && mDrawerLayout.isDrawerOpen(mDrawerRight)) {
            handled = true;
            if (!(mCurrentFragment instanceof BackPressedListener) || !((BackPressedListener)
                    mCurrentFragment).onBackPressed()) {
                mDrawerLayout.closeDrawer(mDrawerRight);
            }
        }

        return handled;
    }

    /**
     * On first use the club child is created and added under the drawer container; later opens
     * call reOpen and show it. The other two children, if they exist, are hidden so only one is
     * visible.
     */
    private void openClub(FragmentTransaction ft) {
        if (mClubFragment == null) {
            mClubFragment = CommunityClubFragment.newInstance(null);
            ft.add(R.id.fragment_container_right, mClubFragment, "CommunityClubFragment");
        } else {
            mClubFragment.reOpen();
            ft.show(mClubFragment);
        }

        if (mLocalFragment != null) {
            ft.hide(mLocalFragment);
        }

        if (mLifeFragment != null) {
            ft.hide(mLifeFragment);
        }

        // The drawer references are passed on every open, not only at creation.
        mClubFragment.setFrameDrawer(mDrawerLayout, mDrawerRight);

        mCurrentFragment = mClubFragment;
    }

    private void openLocal(FragmentTransaction ft, Bundle args) {
        // The type is written before the null check but only reaches a newly created fragment; a
        // reused fragment never sees args.
        args.putInt("_type", 2);
        if (mLocalFragment == null) {
            mLocalFragment = CommunityLocalFragment.newInstance(args);
            ft.add(R.id.fragment_container_right, mLocalFragment, "CommunityClubFragment:2");
        } else {
            mLocalFragment.reOpen();
            ft.show(mLocalFragment);
        }

        if (mClubFragment != null) {
            ft.hide(mClubFragment);
        }

        if (mLifeFragment != null) {
            ft.hide(mLifeFragment);
        }

        mCurrentFragment = mLocalFragment;
    }

    private void openLife(FragmentTransaction ft, Bundle args) {
        // Same pattern as openLocal with type 3, giving a second CommunityLocalFragment instance
        // under its own tag.
        args.putInt("_type", 3);
        if (mLifeFragment == null) {
            mLifeFragment = CommunityLocalFragment.newInstance(args);
            ft.add(R.id.fragment_container_right, mLifeFragment, "CommunityLocalFragment:3");
        } else {
            mLifeFragment.reOpen();
            ft.show(mLifeFragment);
        }

        if (mClubFragment != null) {
            ft.hide(mClubFragment);
        }

        if (mLocalFragment != null) {
            ft.hide(mLocalFragment);
        }

        mCurrentFragment = mLifeFragment;
    }

    /**
     * Applies theme-dependent backgrounds, the search icon and the tab colours, each resolved
     * through UiUtils from a theme attribute.
     */
    @Override
    protected void theme() {
        findViewById(R.id.layout_tab_indicator_community).setBackgroundResource(UiUtils
                .getThemedResourceId(getActivity(), R.attr.drawable_of_title, R.drawable
                        .drawable_of_title_white));
        findViewById(R.id.divider_tab).setBackgroundResource(UiUtils
                .getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable
                        .drawable_of_divider_white));
        ((ImageButton) findViewById(R.id.btn_search)).setImageResource(UiUtils
                .getThemedResourceId(getActivity(), R.attr.ic_search, R.drawable.ic_search));
        // The tab strip is restyled only when its field is bound; the other views are looked up
        // without a null check.
        if (mPagerSlidingTabStripCommunity != null) {
            mPagerSlidingTabStripCommunity.setIndicatorColorResource(UiUtils.getThemedResourceId
                    (getActivity(), R.attr.tab_color_indicator, R.color.color_28b1e5));
            mPagerSlidingTabStripCommunity.setTextColorStateList(UiUtils
                    .getThemedResourceColorStateList(getActivity(), R.attr
                            .text_color_tab_selector));
        }
    }
}
