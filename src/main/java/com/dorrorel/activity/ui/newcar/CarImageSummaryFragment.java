/*
 * Shows a screen of vehicle images grouped into category tabs, filtered by series, an optional
 * car, a color and the user's city. An open() overload packs the arguments, which onCreate reads.
 * onCreateView inflates the layout and calls setUp, which looks up the city and then asks the
 * presenter to load. Results come back through the Refresh callbacks and setTitles, which rebuilds
 * the tab pager. Car and color picks arrive as EventBus events between onStart and onStop, and
 * each one reloads. The presenter holds the selected car and color names, which the toolbar's
 * right text and every page fragment read.
 */
package com.dorrorel.activity.ui.newcar;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.CarColorListFragment;
import com.dorrorel.activity.ui.cars.CarImageCarListFragment;
import com.dorrorel.activity.ui.cars.CarImageListFragment;
import com.dorrorel.activity.ui.cars.presenter.CarImageSummaryPresenter;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CarImageCategoryModel;
import com.dorrorel.data.entity.CarImageColorModel;
import com.dorrorel.data.entity.CarImageSetModel;
import com.dorrorel.data.entity.CarSubSeries;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.vp.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RequiresPresenter(CarImageSummaryPresenter.class)
public class CarImageSummaryFragment extends BaseFragment<CarImageSummaryPresenter> implements Refresh<CarImageSetModel> {

    /**
     * Id 0 means nothing is chosen. It is the default for a missing series or car argument, the id
     * of the synthetic "all colors" entry and the id a Car event uses for "all car series".
     */
    public static final int DEFAULT_ID = 0;
    public NBSTraceUnit _nbs_trace;

    private static final String KEY_SERIES_ID = "series_id";
    private static final String KEY_SERIES_NAME = "series_name";
    private static final String KEY_CAR_ID = "car_id";
    private static final String KEY_CAR_NAME = "car_name";
    private static final String KEY_ASK_PRICE_CAR_NAME = "ask_price_car_name";

    /**
     * Selects the entry mode that initTitleBar branches on. The car overload of open() stores
     * KEY_CAR_TYPE and the two series overloads store KEY_SERIES_TYPE.
     */
    private static final String KEY_FROM_TYPE = "key_type";
    private static final int KEY_SERIES_TYPE = 1;
    private static final int KEY_CAR_TYPE = 2;

    /**
     * Short name of the category tab to reselect. setTitles looks it up through
     * getLastItemPosition and falls back to tab 0.
     */
    private static final String KEY_TAB_POSITION_NAME = "tab_position_name";

    private static final String TAG = "CarImageSummaryFragment";

    @BindView(com.dorrorel.activity.R.id.root_msv)
    MultiStateLayout mRootMsv;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.stl)
    SmartTabLayout mStl;
    @BindView(R.id.vp)
    HackyViewPager mVp;

    @BindView(com.dorrorel.data.R.id.tv_title)
    TextView mTvTitle;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_right)
    TextView mTvRight;

    private long mSeriesId;
    private String mSeriesName;
    private long mCarId;
    private String mCarName;
    private String mAskPriceName;
    /**
     * Set only when the city lookup in setUp returns a non-null city, so it stays 0 otherwise.
     */
    private long mCityId;

    private static final int TYPE_IMAGE_SUMMARY = 0;
    private CityMemory mCityMemory;
    private LocalAdapter mLocalAdapter;
    private int mFromType;
    /**
     * Current color filter, 0 meaning all colors. It is sent with every loadNet call and baked
     * into each page fragment when that page is created.
     */
    private int mColorId = 0;
    /**
     * Replaced in onCreate by the argument, which is null when absent. getLastItemPosition then
     * finds no match and returns 0. onPageSelected also updates it, so a rebuilt tab set reselects
     * the same category by name.
     */
    private String mCurrentItemName = "";

    /**
     * After initSlideData this list always starts with mAllColorModel. It is shared by the color
     * picker, resetSelected and revertColor.
     */
    private final List<CarImageColorModel> mColorList = new ArrayList<>();
    private final List<CarSubSeries> mSubSeriesList = new ArrayList<>();

    /**
     * Synthetic entry with id 0 that setUp configures as selected, so the picker always offers an
     * unfiltered choice.
     */
    private CarImageColorModel mAllColorModel = new CarImageColorModel();

    /**
     * Car entry: the car name becomes the title and the presenter's selected car, and the
     * ask-price name is passed to pages.
     */
    public static void open(ContextHelper helper, long seriesId, long carId, String askPriceCarName, String carName, String seriesName) {
        Bundle args = new Bundle();
        args.putInt(KEY_FROM_TYPE, KEY_CAR_TYPE);
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putLong(KEY_CAR_ID, carId);
        args.putString(KEY_CAR_NAME, carName);
        args.putString(KEY_SERIES_NAME, seriesName);
        args.putString(KEY_ASK_PRICE_CAR_NAME, askPriceCarName);
        FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), args, 1);
    }

    public static void open(ContextHelper helper, long seriesId, String seriesName) {
        Bundle args = new Bundle();
        args.putInt(KEY_FROM_TYPE, KEY_SERIES_TYPE);
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putString(KEY_SERIES_NAME, seriesName);
        FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), args, 1);
    }

    /**
     * Same as the two-argument series entry, but also stores a tab short name to reselect once
     * tabs are built.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName, String currentItemName) {
        Bundle args = new Bundle();
        args.putInt(KEY_FROM_TYPE, KEY_SERIES_TYPE);
        args.putLong(KEY_SERIES_ID, seriesId);
        args.putString(KEY_SERIES_NAME, seriesName);
        args.putString(KEY_TAB_POSITION_NAME, currentItemName);
        FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), args, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, because setUp and initTitleBar call
        // getPresenter().
        injectorPresenter();
        // Without this the host never calls onPrepareOptionsMenu. That callback is where
        // setColorText refreshes the right text, and every invalidateOptionsMenu call in this
        // class exists to trigger it.
        setHasOptionsMenu(true);
        Bundle args = getArguments();
        // With no arguments every field keeps its default: mFromType 0 falls to the series title
        // and both ids are 0.
        if (args != null) {
            mFromType = args.getInt(KEY_FROM_TYPE);
            mSeriesId = args.getLong(KEY_SERIES_ID, DEFAULT_ID);
            mSeriesName = args.getString(KEY_SERIES_NAME);
            mCarId = args.getLong(KEY_CAR_ID, DEFAULT_ID);
            mCarName = args.getString(KEY_CAR_NAME);
            mAskPriceName = args.getString(KEY_ASK_PRICE_CAR_NAME);
            mCurrentItemName = args.getString(KEY_TAB_POSITION_NAME);
        }
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(),this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        setColorText();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // Home finishes the whole host activity rather than popping a back stack.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), CarImageSummaryFragment.class.getName(), this);
        super.onStart();
        // Registered here and unregistered in onStop, so picker results are handled only while
        // started. Non-sticky events posted while stopped are not delivered.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), CarImageSummaryFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), CarImageSummaryFragment.class.getName(), container);
        View contentView = setContentView(com.dorrorel.activity.R.layout.fragment_car_image_summary, inflater, container);
        // Runs after inflation because initTitleBar writes to mTvTitle and the toolbar title.
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), CarImageSummaryFragment.class.getName());
        return contentView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), CarImageSummaryFragment.class.getName());
        super.onResume();
        viewScreen();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), CarImageSummaryFragment.class.getName());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void setUp() {
        initTitleBar();

        // Resets the "all colors" entry on every view creation, which uses a localized name.
        mAllColorModel.setColorId(DEFAULT_ID);
        mAllColorModel.setSelected(true);
        mAllColorModel.setColorName(getString(com.dorrorel.activity.R.string.text_all_colors));
        mCityMemory = new CityMemory();

        // Loading starts only from this callback, so the first request waits for the city lookup.
        // A null city loads with city id 0.
        mCityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity city) {
                super.onSuccess(city);
                if (city != null) {
                    mCityId = city.getCityId();
                }
                startRefresh();
                getPresenter().loadNet(city == null ? 0L : mCityId, mSeriesId, mCarId, mColorId);
            }
        });
    }

    private void initTitleBar() {
        allowBack(true, getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_white));
        // Car mode shows the car name and tells the presenter which car is selected. Series mode
        // shows the generic "all car series" title.
        if (mFromType == KEY_CAR_TYPE) {
            getPresenter().setSelectCar(mCarName);
            mTvTitle.setText(mCarName);
        } else {
            mTvTitle.setText(getString(com.dorrorel.activity.R.string.text_all_car_series));
        }
        Drawable drawable = ThemeUtil.getDrawable(getActivity(), com.dorrorel.activity.R.attr.ic_down_white_triangle);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (getToolBarTitle() != null) {
            getToolBarTitle().setCompoundDrawables(null, null, drawable, null);
            getToolBarTitle().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.dorrorel.activity.R.dimen.dealer_title_drawable_right));
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @OnClick(com.dorrorel.data.R.id.tv_title)
    public void selectType(View view) {
        click(view);
        // The picker's choice comes back as a Car event to upDataSelectCar.
        CarImageCarListFragment.open(this, mSubSeriesList, mCarId);
    }

    @OnClick(com.dorrorel.comp.self.media.R.id.tv_right)
    public void selectColor(View view) {
        click(view);
        // The chosen color comes back as a CarImageColorModel event to upDataSelectColor.
        CarColorListFragment.open(this, mColorList);
    }

    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void onRefreshClick(View view) {
        startRefresh();
        // The retry takes the city id from mCityMemory rather than mCityId and keeps the current
        // car and color filters.
        getPresenter().loadNet(mCityMemory.getCityId() , mSeriesId, mCarId, mColorId);
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshSuccess(CarImageSetModel data) {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        // The color and sub-series lists are rebuilt, and the stored color re-matched, only when
        // the presenter flags it. A reload caused by a color change therefore leaves the picker
        // lists untouched.
        if (getPresenter().isRefreshSlideData()) {
            initSlideData(data);
            revertColor();
        }
        // No categories means the empty state. Any categories show content, with the tabs built
        // separately by setTitles.
        if (data.getImageCategoryList().size() == 0) {
            mRootMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mRootMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onRefreshFailure(String message) {
        Logger.t(TAG).d("onRefreshFailure");
        // If earlier tabs exist they stay visible and only the snackbar reports the error. The
        // full failure page, whose layout_failure retries, appears only when nothing was loaded.
        if (mLocalAdapter != null && mLocalAdapter.getCount() > 0) {
            mRootMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mRootMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void startRefresh() {
        // Guarded because this is public and may run when the view is not bound.
        if (mRootMsv != null) {
            mRootMsv.setState(MultiStateLayout.STATE_LOADING);
        }
    }

    /**
     * Ignores a pick of the current car. Id 0 restores the series title and clears the presenter's
     * car. Otherwise the title and presenter car become year plus name, for example 2020 and "GT"
     * giving "2020 GT".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectCar(Car car) {
        long id = car.getId();
        if (mCarId != id) {
            if (id == 0) {
                mTvTitle.setText(getString(com.dorrorel.activity.R.string.text_all_car_series));
                getPresenter().setSelectCar(null);
            } else {
                mAskPriceName = car.getFullDisplayName();
                mTvTitle.setText(car.getYear() + " " + car.getName());
                getPresenter().setSelectCar(car.getYear() + " " + car.getName());
            }
            // Forces onRefreshSuccess to rebuild the lists for the new car. The color filter drops
            // to 0 for the request, while the presenter keeps the color name so revertColor can
            // re-match it afterwards.
            getPresenter().setRefreshSlideData(true);
            mColorId = DEFAULT_ID;
            mCarId = id;
            startRefresh();
            getPresenter().loadNet(mCityMemory.getCityId() , mSeriesId, mCarId, mColorId);
        }
    }

    private void resetColor() {
        getPresenter().setSelectColor(null);
        resetSelected(null);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Matches the stored color name against the rebuilt list. If it is found, that entry is marked
     * and mColorId takes its id; otherwise the selection falls back to "all colors". Every entry
     * is checked, so with two same-named colors the later one's id wins.
     */
    private void revertColor() {
        String colorName = getPresenter().getSelectColor();
        // An empty or null name means no color was chosen.
        if (TextExtensionKt.isEmpty(colorName)) {
            resetColor();
        } else {
            boolean find = false;
            for (CarImageColorModel carImageColorModel : mColorList) {
                if (carImageColorModel.getColorName() != null && colorName.equals(carImageColorModel.getColorName())) {
                    carImageColorModel.setSelected(true);
                    mColorId = carImageColorModel.getColorId();
                    find = true;
                } else {
                    carImageColorModel.setSelected(false);
                }
            }
            if (find) {
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            } else {
                resetColor();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectColor(CarImageColorModel carImageColorModel) {
        int colorId = carImageColorModel.getColorId();
        if (mColorId != colorId) {
            resetSelected(carImageColorModel);
            mColorId = colorId;
            if (colorId == 0) {
                getPresenter().setSelectColor(null);
            } else {
                getPresenter().setSelectColor(carImageColorModel.getColorName());
            }
            startRefresh();
            getPresenter().loadNet(mCityMemory.getCityId() , mSeriesId, mCarId, mColorId);
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    /**
     * Marks only entries whose id equals the given entry's id. Null means id 0, which selects just
     * the "all colors" entry.
     */
    private void resetSelected(CarImageColorModel data) {
        for (CarImageColorModel carImageColorModel : mColorList) {
            if (carImageColorModel.getColorId() != (data == null ? DEFAULT_ID : data.getColorId())) {
                carImageColorModel.setSelected(false);
            } else {
                carImageColorModel.setSelected(true);
            }
        }
    }

    private void initSlideData(CarImageSetModel carImageSetModel) {
        List<CarImageColorModel> colorList = carImageSetModel.getColorList();
        List<CarSubSeries> subSeriesList = carImageSetModel.getSubSeriesList();

        // The "all colors" entry goes first. A null or empty color list leaves only that entry,
        // and a null or empty sub-series list leaves the car list empty.
        mColorList.clear();
        mColorList.add(mAllColorModel);
        mSubSeriesList.clear();
        if (colorList != null && colorList.size() > 0) {
            mColorList.addAll(colorList);
        }

        if (subSeriesList != null && subSeriesList.size() > 0) {
            mSubSeriesList.addAll(subSeriesList);
        }
    }


    /**
     * 设置标题
     */
    public void setTitles(List<CarImageCategoryModel> titles) {
        // The tab strip is hidden when there are no categories. A fresh adapter replaces the old
        // one on each call.
        mStl.setVisibility(titles.size() > 0 ? View.VISIBLE : View.GONE);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Keeps one page on each side of the current page alive.
        mVp.setOffscreenPageLimit(1);
        mLocalAdapter = new LocalAdapter(getChildFragmentManager(), titles);
        mStl.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                TextView textView = (TextView) inflater.inflate(com.dorrorel.activity.R.layout.layout_tab_news, container, false);
                textView.setTextColor(getColorStateList(getContext(), com.dorrorel.activity.R.attr.color_tab_blue_selector));
                textView.setText(adapter.getPageTitle(position));
                return textView;
            }
        });
        mVp.setAdapter(mLocalAdapter);
        // A new listener is added on each call.
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Remembers the selected category by short name for the next rebuild.
                mCurrentItemName = mLocalAdapter.getCurrentShotName(position);
                getActivity().invalidateOptionsMenu();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mStl.setViewPager(mVp);
        // Restores the tab by short name. For tabs "A", "B", "C" and the name "B" this gives 1; no
        // match gives 0.
        int currentItemPosition = mLocalAdapter.getLastItemPosition(mCurrentItemName);
        mVp.setCurrentItem(currentItemPosition, true);
        setColorText();
    }

    /**
     * Unlike onRefreshSuccess's empty branch, this also hides the tab strip.
     */
    public void showEmpty() {
        mRootMsv.setState(MultiStateLayout.STATE_EMPTY);
        setColorText();
        mStl.setVisibility(View.GONE);
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    private void setColorText() {
        // A null selected color shows as empty text.
        mTvRight.setText(getPresenter().getSelectColor());
    }

    private void viewScreen() {
    }

    /**
     * Keeps the list reference it was given rather than a copy, so updateTitles and clearTitles
     * modify the caller's list.
     */
    public class LocalAdapter extends NavAdapter {

        private List<CarImageCategoryModel> titles;

        LocalAdapter(FragmentManager fm, List<CarImageCategoryModel> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page captures the filters in effect when it is created. It takes its category
            // from the presenter by position, not from titles.
            return CarImageListFragment.newInstance(mSeriesId, mCarId, mColorId, getPresenter().
                    getCarImageCategoryModel(position), mSeriesName, mAskPriceName, getPresenter().getSelectCar(), getPresenter().getSelectColor());
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getShortName();
        }

        public void updateTitles(List<CarImageCategoryModel> titles) {
            this.titles.clear();
            this.titles.addAll(titles);
            notifyDataSetChanged();
        }

        public void clearTitles() {
            titles.clear();
            notifyDataSetChanged();
        }

        public String getCurrentShotName(int position) {
            return titles.get(position).getShortName();
        }

        /**
         * Returns the index of the first category whose short name equals the name, or 0 if none
         * does.
         */
        public int getLastItemPosition(String name) {
            for (CarImageCategoryModel categoryModel : titles) {
                if (categoryModel.getShortName().equals(name)) {
                    return titles.indexOf(categoryModel);
                }
            }
            return 0;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser,this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
