/*
 * Shows a car series' praise reviews as tabbed pages. onCreate reads the series id, name and sale
 * type from the fragment's arguments and gives the id to the presenter; onCreateView then calls
 * the presenter's loadCache and load. The presenter reports back through showEmpty, showFailure or
 * ShowData. ShowData builds a LocalAdapter from the returned tags, with one
 * CarPublicPraiseListFragement page per tag, and links the ViewPager to a SmartTabLayout that uses
 * custom tab views. Both tab clicks and page selections notify the chosen page if it implements
 * TabSelectListener, while the multi-state root layout moves between loading, empty, failure and
 * content across these calls.
 */
package com.dorrorel.activity.ui.newcar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarPublicPraiseListFragement;
import com.dorrorel.activity.ui.cars.Interactor.CarPublicPraiseInteractor;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.cars.presenter.CarPublicPraisePresenter;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.TagItem;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * The annotation names the presenter class for nucleus5. onCreate calls injectorPresenter before
 * the first getPresenter use.
 */
@RequiresPresenter(CarPublicPraisePresenter.class)
public class CarPublicPraiseFragement extends BaseFragment<CarPublicPraisePresenter> implements CarPublicPraiseInteractor, UseCarHomeFragment.UserCarListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.root_msv)
    MultiStateLayout mRootMsv;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(com.dorrorel.holder.R.id.vp)
    ViewPager mVp;
    /**
     * newInstance writes the arguments under these keys and onCreate reads them back, so both
     * sides must use the same constants.
     */
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_SALE_TYPE = "series_sale_type";
    /**
     * Defaults of a 0 id, a null name and a 0 sale type remain when onCreate finds no arguments. A
     * bundle without these keys gives the same 0 and null values.
     */
    private int mSeriesId = 0;
    private String mSeriesName = null;
    private int mSaleType ;
    /**
     * Stays null until ShowData runs. showFailure and getContainer use the null value to tell that
     * no tabs have been built yet.
     */
    private LocalAdapter mLocalAdapter;

    /**
     * Opens the fragment in a container activity with an empty bundle. No series keys are set, so
     * nothing here supplies a series id.
     */
    public static void open(ContextHelper contextHelper) {
        Bundle bundle = new Bundle();
        FragmentContainerActivity.open(contextHelper, CarPublicPraiseFragement.class.getName(), bundle, 1);
    }

    /**
     * Stores all three values under the KEY_ constants, so onCreate can restore them even when the
     * system recreates the fragment from its arguments.
     */
    public static CarPublicPraiseFragement newInstance(int seriesId, String seriesName,int saleType) {
        CarPublicPraiseFragement fragment = new CarPublicPraiseFragement();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, seriesName);
        bundle.putInt(KEY_SALE_TYPE, saleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Must run before the getPresenter call below.
        injectorPresenter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSeriesId = bundle.getInt(KEY_SERIES_ID, 0);
            mSeriesName = bundle.getString(KEY_SERIES_NAME);
            mSaleType = bundle.getInt(KEY_SALE_TYPE);
            // Only the series id goes to the presenter. The name and sale type stay on the
            // fragment, and LocalAdapter passes them to each page.
            getPresenter().initParam(mSeriesId);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sends a page_view event each time the fragment becomes visible, with the series id as
        // action_id. Without arguments that id is 0.
        TrackCommonUtilsKt.zhugeTrackEvent("page_view", AssembleMapUtil.Companion.get().init().add("action_id", Integer.valueOf(mSeriesId)).add("page_name",getAppTrackName()).build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement", container);
        View view = setContentView(R.layout.fragment_car_public_praise, inflater, container);
        // The layout is put in its loading state before both presenter loads start, so it stays
        // there until the presenter reports back.
        startRefresh();
        getPresenter().loadCache();
        getPresenter().load();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement");
        return view;
    }


    @Override
    public void showEmpty() {
        mRootMsv.setState(MultiStateLayout.STATE_EMPTY);
    }

    @Override
    public void showFailure(String errorInfo) {
        // A failure replaces the whole screen only when no adapter exists yet. Once ShowData has
        // built tabs, that content stays visible.
        if (mLocalAdapter == null) {
            mRootMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
    }

    /**
     * Each call builds a fresh adapter from tags and sets it on the ViewPager, replacing any
     * previous adapter.
     */
    @Override
    public void ShowData(List<TagItem> tags) {
        mStl.setVisibility(View.VISIBLE);
        mRootMsv.setState(MultiStateLayout.STATE_CONTENT);
        // Held in a final local so the anonymous TabProvider below can use it.
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        mLocalAdapter = new LocalAdapter(getChildFragmentManager(), tags);
        mVp.setAdapter(mLocalAdapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // getPage comes from NavAdapter. Only pages that implement TabSelectListener are
                // told they were selected.
                Fragment fragment = mLocalAdapter.getPage(position);
                if (fragment instanceof TabSelectListener) {
                    ((TabSelectListener) fragment).onTabSelected();
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup viewGroup, int position, PagerAdapter adapter) {
                TextView tab;
                // Chooses between two tab layouts based on AfterChange.isBeforeVersion. The root
                // of both layouts must be a TextView for the cast to succeed.
                if(AfterChange.isBeforeVersion())
                {
                    tab = (TextView) inflater.inflate(R.layout.item_carseies_sub_tittle, viewGroup, false);
                }
                else
                {
                    tab =  (TextView) inflater.inflate(R.layout.item_carseies_sub_tittle_new, viewGroup, false);
                }

                tab.setText(adapter.getPageTitle(position));
                // Only the last tab gets a 12dp right margin. With 3 tags, only position 2 matches
                // getCount() - 1. The cast assumes the tab's layout params are LinearLayout
                // params.
                if (position == adapter.getCount() - 1) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
                    layoutParams.rightMargin = DimenExtensionKt.dp2px(12);
                }
                return tab;
            }
        });
        // Called after setCustomTabView so that the tabs are built through the provider above.
        mStl.setViewPager(mVp);
        // A tab click also notifies the page. This covers re-clicking the current tab, for which
        // the ViewPager does not fire onPageSelected.
        mStl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                Fragment fragment = mLocalAdapter.getPage(position);
                if (fragment instanceof TabSelectListener) {
                    ((TabSelectListener) fragment).onTabSelected();
                }
            }
        });
    }

    /**
     * Delegates to the current page when that page implements UserCarListener. Returns null before
     * ShowData has run or when the page does not implement it.
     */
    @Override
    public RecyclerView getContainer() {
        if (mLocalAdapter != null) {
            int currentIndex = mVp.getCurrentItem();
            Fragment fragment = mLocalAdapter.getPage(currentIndex);
            if (fragment instanceof UseCarHomeFragment.UserCarListener) {
                return ((UseCarHomeFragment.UserCarListener) fragment).getContainer();
            }
        }

        return null;
    }

    /**
     * Retry path: resets the layout to loading and calls load again, but not loadCache.
     */
    @OnClick(2131298089)
    public void onRefreshClick(View view) {
        startRefresh();
        getPresenter().load();
    }

    public void startRefresh() {
        mRootMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    protected boolean needPageView() {
        // Returns false; this fragment sends its page_view event from onSupportVisible instead.
        return false;
    }

    @Override
    public void onPause() {
        // These lifecycle overrides only add NBS session calls around the superclass call. Where
        // there is a begin and end pair, it brackets super.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarPublicPraiseFragement");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * An inner, non-static class, so getItem can read the presenter, mSeriesName and mSaleType
     * when each page is created.
     */
    public class LocalAdapter extends NavAdapter {
        List<TagItem> tags;

        LocalAdapter(FragmentManager fm, List<TagItem> tags) {
            super(fm);
            this.tags = tags;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its tag's wid, the series id from the presenter rather than from
            // mSeriesId, and the fragment's name and sale type. tags.get throws for an
            // out-of-range position, so getCount must match the list size.
            return CarPublicPraiseListFragement.newInstance(tags.get(position).getWid(), getPresenter().getSeriesId(),mSeriesName,mSaleType);
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tag's name becomes the tab title, which createTabView reads through
            // getPageTitle.
            return tags.get(position).getName();
        }
    }
}
