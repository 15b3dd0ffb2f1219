/*
 * Shows a car series' reviews split into tabs, one page per tag. onCreate reads the series id,
 * name and sale type from the arguments and passes the id to the presenter. onCreateView shows the
 * loading state and asks the presenter for cached data and then for fresh data. ShowData takes the
 * tag list, builds a pager with one list fragment per tag and wires the tab strip to it. Tab
 * selection and tab clicks notify the current page if it implements TabSelectListener. The
 * lifecycle overrides wrap the base calls in NBS instrumentation calls.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.Interactor.CarPublicPraiseInteractor;
import com.dorrorel.activity.ui.cars.Interactor.TabSelectListener;
import com.dorrorel.activity.ui.cars.presenter.CarPublicPraisePresenter;
import com.dorrorel.activity.ui.usecar.UseCarHomeFragment;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.data.entity.TagItem;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;

import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarPublicPraisePresenter.class)
@NBSInstrumented
public class CarPublicPraiseFragement extends BaseFragment<CarPublicPraisePresenter> implements CarPublicPraiseInteractor, UseCarHomeFragment.UserCarListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    public static final String KEY_SERIES_ID = "series_id";
    public static final String KEY_SERIES_NAME = "series_name";
    public static final String KEY_SALE_TYPE = "series_sale_type";

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.root_msv)
    public MultiStateLayout mRootMsv;

    @BindView(com.dorrorel.holder.R.id.vp)
    public ViewPager mVp;

    @BindView(R.id.stl)
    public SmartTabLayout mStl;

    /**
     * Stays null until ShowData runs; getContainer and showFailure test it to tell whether tab
     * content has been shown yet.
     */
    public LocalAdapter adapter;

    /**
     * Stays 0 when the fragment has no arguments; it is reported as action_id in the page_view
     * event.
     */
    public int seriesId = 0;
    public int saleType;
    public String seriesName = null;

    public CarPublicPraiseFragement() {
    }

    /**
     * Puts the values in the arguments Bundle rather than in fields, so Android restores them when
     * it re-creates the fragment and onCreate reads them again.
     */
    public static CarPublicPraiseFragement newInstance(int seriesId, String seriesName, int saleType) {
        CarPublicPraiseFragement fragment = new CarPublicPraiseFragement();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SERIES_ID, seriesId);
        bundle.putString(KEY_SERIES_NAME, seriesName);
        bundle.putInt(KEY_SALE_TYPE, saleType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Passes an empty Bundle, so onCreate still finds arguments: seriesId and saleType come back
     * as 0, seriesName as null, and initParam(0) is called.
     */
    public static void open(ContextHelper contextHelper) {
        final Bundle args = new Bundle();
        FragmentContainerActivity.open(contextHelper, CarPublicPraiseFragement.class.getName(), args, 1);
    }

    /**
     * A fresh LocalAdapter replaces any earlier one on each call, and the tab strip is shown and
     * the state switched to content before the pager is filled.
     */
    @Override
    public void ShowData(final List<TagItem> list) {
        mStl.setVisibility(View.VISIBLE);
        mRootMsv.setState(MultiStateLayout.STATE_CONTENT);
        final LayoutInflater inflaterTab = LayoutInflater.from(getContext());
        adapter = new LocalAdapter(getChildFragmentManager(), list);
        mVp.setAdapter(adapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // If getPage returns null or a fragment without TabSelectListener, the instanceof
                // check fails and nothing is notified.
                Fragment fragment = adapter.getPage(position);
                if (fragment instanceof TabSelectListener)
                    ((TabSelectListener) fragment).onTabSelected();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The custom tab view must be set before setViewPager, because SmartTabLayout builds its
        // tab views when the pager is attached.
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView tv = (TextView) inflaterTab.inflate(R.layout.item_carseies_sub_tittle, container, false);
                tv.setText(adapter.getPageTitle(position));
                // Only the final tab gets the extra right margin; with 4 tags, position 3 gets
                // 12dp converted to pixels.
                boolean last = position == adapter.getCount() - 1;
                if (last) {
                    // The cast relies on the tab container generating LinearLayout params for the
                    // view inflated into it.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    lp.rightMargin = DimenExtensionKt.dp2px(12);
                }
                return tv;
            }
        });
        mStl.setViewPager(mVp);
        // Clicking the tab that is already selected fires no onPageSelected, so this listener also
        // notifies on that click. A click on a different tab can notify the page from both
        // listeners.
        mStl.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                Fragment fragment = adapter.getPage(position);
                if (fragment instanceof TabSelectListener)
                    ((TabSelectListener) fragment).onTabSelected();
            }
        });
    }

    /**
     * Forwards to the page now shown in the pager. It returns null before ShowData has run or when
     * that page does not implement UserCarListener.
     */
    @Override
    public RecyclerView getContainer() {
        if (adapter == null)
            return null;
        Fragment fragment = adapter.getPage(mVp.getCurrentItem());
        if (fragment instanceof UseCarHomeFragment.UserCarListener)
            return ((UseCarHomeFragment.UserCarListener) fragment).getContainer();
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CarPublicPraiseFragement.class.getName());
        super.onCreate(savedInstanceState);
        // The presenter is injected before the arguments are read, because
        // getPresenter().initParam follows. initParam is skipped entirely when there are no
        // arguments.
        injectorPresenter();
        final Bundle bundle = getArguments();
        if (bundle != null) {
            seriesId = bundle.getInt(KEY_SERIES_ID, 0);
            seriesName = bundle.getString(KEY_SERIES_NAME);
            saleType = bundle.getInt(KEY_SALE_TYPE);
            getPresenter().initParam(seriesId);
        }
        NBSFragmentSession.fragmentOnCreateEnd(CarPublicPraiseFragement.class.getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CarPublicPraiseFragement.class.getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseFragement", container);
        View content = setContentView(R.layout.fragment_car_public_praise, inflater, container);
        // The loading state is set first, then the presenter is asked for cached data and then for
        // a network load, in that order.
        startRefresh();
        getPresenter().loadCache();
        getPresenter().load();
        NBSFragmentSession.fragmentOnCreateViewEnd(CarPublicPraiseFragement.class.getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseFragement");
        return content;
    }

    /**
     * Retry from the failure view: it shows loading again and repeats only the network load, not
     * the cache load.
     */
    @OnClick(R.id.layout_failure)
    public void onRefreshClick(View v) {
        startRefresh();
        getPresenter().load();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Sends a page_view event each time the fragment becomes visible, with the series id as
        // action_id and the tracking page name.
        TrackCommonUtilsKt.zhugeTrackEvent("page_view", AssembleMapUtil.Companion.get().init().add("action_id", seriesId).add("page_name", getAppTrackName()).build());
    }

    @Override
    public boolean needPageView() {
        return false;
    }

    @Override
    public void showEmpty() {
        mRootMsv.setState(MultiStateLayout.STATE_EMPTY);
    }

    /**
     * The failure state appears only when no tabs exist yet. If a refresh fails after content is
     * shown, the existing tabs stay, and msg is not used.
     */
    @Override
    public void showFailure(String msg) {
        if (adapter == null) {
            mRootMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
    }

    public void startRefresh() {
        mRootMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    /**
     * Each lifecycle override below calls the instrumentation hooks around the super call, in the
     * order shown.
     */
    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CarPublicPraiseFragement.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CarPublicPraiseFragement.class.getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseFragement");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(CarPublicPraiseFragement.class.getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseFragement");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CarPublicPraiseFragement.class.getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseFragement");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CarPublicPraiseFragement.class.getName(),
                "com.dorrorel.activity.ui.cars.CarPublicPraiseFragement");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarPublicPraiseFragement.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * One page per TagItem. It keeps the list passed in, so getCount and getPageTitle read that
     * same list.
     */
    public class LocalAdapter extends NavAdapter {
        public List<TagItem> tags;

        public LocalAdapter(FragmentManager fm, List<TagItem> list) {
            super(fm);
            this.tags = list;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its tag's wid and the series name and sale type from the outer
            // fragment. The series id comes from the presenter, not from the seriesId field.
            return CarPublicPraiseListFragement.newInstance(tags.get(position).getWid(), getPresenter().getSeriesId(), seriesName, saleType);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tags.get(position).getName();
        }
    }
}
