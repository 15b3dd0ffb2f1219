/*
 * Shows a car series' photos as tabs of image categories, with a car picker on the toolbar title
 * and a color picker on the right-hand toolbar label. The static open methods put the series, and
 * optionally one car, into arguments that onCreate reads. onCreateView builds the toolbar and
 * looks up the current city, and that lookup asks the presenter to load data for city, series, car
 * and color. Results come back through the Refresh callbacks, which fill the color and sub-series
 * lists and switch the multi-state layout. Car and color picks arrive as EventBus events between
 * onStart and onStop, reset the selection and reload; the inner adapter builds one image-list page
 * per category.
 */
package com.dorrorel.activity.ui.cars;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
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

/**
 * Holds the selection state (car id, color id, tab name, plus the car and color names kept by the
 * presenter) that every reload and every page built by LocalAdapter reads.
 */
@NBSInstrumented
@RequiresPresenter(CarImageSummaryPresenter.class)
public class CarImageSummaryFragment extends BaseFragment<CarImageSummaryPresenter> implements Refresh<CarImageSetModel> {

    /**
     * Zero means "no choice": it is the fallback for absent id arguments, the color id of the
     * all-colors entry, and the city id sent when no current city is known.
     */
    public static final int DEFAULT_ID = 0;
    @BindView(com.dorrorel.activity.R.id.root_msv)
    public MultiStateLayout mRootMsv;
    @BindView(R.id.cl)
    public CoordinatorLayout mCl;
    @BindView(R.id.vp)
    public HackyViewPager mVp;
    @BindView(R.id.stl)
    public SmartTabLayout mStl;
    @BindView(com.dorrorel.data.R.id.tv_title)
    public TextView mTvTitle;
    @BindView(com.dorrorel.comp.self.media.R.id.tv_right)
    public TextView mTvRight;
    public long seriesId;
    public String seriesName;
    public long carId;
    public String carName;
    /**
     * Passed into each image page, and replaced by the car's full display name when another car is
     * picked.
     */
    public String askPriceCarName;
    /**
     * Current color filter, where 0 means all colors; it is reset to 0 whenever the car changes.
     */
    public int colorId = DEFAULT_ID;
    /**
     * Stays 0 until the city lookup in setUp returns a city.
     */
    public long cityId;
    public LocalAdapter adapter;
    /**
     * Short name of the open category tab, used to reopen the same tab when the pager is rebuilt;
     * it is null when opened without a tab name.
     */
    public String tabPositionName = "";
    /**
     * After applySetModel this list always starts with allColorModel, followed by the loaded
     * colors; the same model objects carry the selected flags shown by the color picker.
     */
    public final List<CarImageColorModel> colorList = new ArrayList<>();
    public final List<CarSubSeries> subSeriesList = new ArrayList<>();
    /**
     * 2 when opened for one car, 1 for the whole series; initToolbar only checks for 2.
     */
    public int type;
    /**
     * Created in setUp; the retry click and both event handlers read its city id, so they depend
     * on setUp having run.
     */
    public CityMemory cityMemory;
    /**
     * Synthetic first color entry, given id 0 and the localized all-colors name in setUp.
     */
    public CarImageColorModel allColorModel = new CarImageColorModel();
    public NBSTraceUnit _nbs_trace;

    /**
     * Opens the gallery for one car: type 2 makes initToolbar show carName and store it as the
     * presenter's selected car.
     */
    public static void open(ContextHelper helper, long seriesId, long carId, String askPriceCarName,
                            String carName, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", 2);
        bundle.putLong("series_id", seriesId);
        bundle.putLong("car_id", carId);
        bundle.putString("car_name", carName);
        bundle.putString("series_name", seriesName);
        bundle.putString("ask_price_car_name", askPriceCarName);
        FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), bundle, 1);
    }

    /**
     * Opens the gallery for the whole series (type 1), preselecting the category tab whose short
     * name matches tabPositionName.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName, String tabPositionName) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", 1);
        bundle.putLong("series_id", seriesId);
        bundle.putString("series_name", seriesName);
        bundle.putString("tab_position_name", tabPositionName);
        FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), bundle, 1);

    }

    /**
     * Whole-series variant without a tab name, so setTitles falls back to the first tab.
     */
    public static void open(ContextHelper helper, long seriesId, String seriesName) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", 1);
        bundle.putLong("series_id", seriesId);
        bundle.putString("series_name", seriesName);
        FragmentContainerActivity.open(helper, CarImageSummaryFragment.class.getName(), bundle, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CarImageSummaryFragment.class.getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        setHasOptionsMenu(true);
        // Without arguments the fields keep their defaults (type 0, ids 0), which initToolbar
        // treats like the series variant.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("key_type");
            seriesId = bundle.getLong("series_id", DEFAULT_ID);
            seriesName = bundle.getString("series_name");
            carId = bundle.getLong("car_id", DEFAULT_ID);
            carName = bundle.getString("car_name");
            askPriceCarName = bundle.getString("ask_price_car_name");
            tabPositionName = bundle.getString("tab_position_name");
        }

        NBSFragmentSession.fragmentOnCreateEnd(CarImageSummaryFragment.class.getName());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CarImageSummaryFragment.class.getName(), "com.dorrorel.activity.ui.cars.CarImageSummaryFragment", container);
        // setUp runs only after the layout is set, because it writes to the bound toolbar views
        // and starts the first load.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_image_summary, inflater, container);
        setUp();
        NBSFragmentSession.fragmentOnCreateViewEnd(CarImageSummaryFragment.class.getName(), "com.dorrorel.activity.ui.cars.CarImageSummaryFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar back arrow finishes the hosting activity instead of only leaving this
        // fragment.
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null)
                getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean returnResult = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return returnResult;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CarImageSummaryFragment.class.getName(), isVisible());
        super.onPause();
    }

    /**
     * Every invalidateOptionsMenu call in this class ends up here, which is how the right-hand
     * color label is refreshed after a selection change.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        updateColorText();
    }

    /**
     * Retries with the city id held by cityMemory and the current car and color.
     */
    @OnClick(R.id.layout_failure)
    public void onRefreshClick(View view) {
        startRefresh();
        getPresenter().loadNet(cityMemory.getCityId(), seriesId, carId, colorId);
    }

    /**
     * Keeps already loaded pages on screen when the adapter has any; otherwise it shows the
     * failure view, whose click retries. The snackbar shows the error in both cases.
     */
    @Override
    public void onRefreshFailure(String error) {
        Logger.t("CarImageSummaryFragment").d("onRefreshFailure");
        if (adapter != null && adapter.getCount() > 0) {
            mRootMsv.setState(MultiStateLayout.STATE_CONTENT);
        } else {
            mRootMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        UIUtils.showFailSnackBar(mCl, error);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CarImageSummaryFragment.class.getName(), "com.dorrorel.activity.ui.cars.CarImageSummaryFragment");
        super.onResume();
        onResumeHook();
        NBSFragmentSession.fragmentSessionResumeEnd(CarImageSummaryFragment.class.getName(), "com.dorrorel.activity.ui.cars.CarImageSummaryFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CarImageSummaryFragment.class.getName(), "com.dorrorel.activity.ui.cars.CarImageSummaryFragment");
        super.onStart();
        // The handlers are registered only while the fragment is started, so non-sticky events
        // posted while it is stopped do not reach them.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(CarImageSummaryFragment.class.getName(), "com.dorrorel.activity.ui.cars.CarImageSummaryFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The chosen car comes back as a Car event handled by upDataSelectCar.
     */
    @OnClick(R.id.tv_title)
    public void selectType(View v) {
        click(v);
        CarImageCarListFragment.open(this, subSeriesList, carId);
    }

    /**
     * The chosen color comes back as a CarImageColorModel event handled by upDataSelectColor.
     */
    @OnClick(R.id.tv_right)
    public void selectColor(View v) {
        click(v);
        CarColorListFragment.open(this, colorList);
    }

    /**
     * Rebuilds the pager for a category list: hides the tab strip when the list is empty, creates
     * a new adapter that holds the given list itself, inflates custom tab views, and reopens the
     * tab named by tabPositionName.
     */
    public void setTitles(List<CarImageCategoryModel> list) {
        mStl.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        // Keeps only the pages next to the current one alive.
        mVp.setOffscreenPageLimit(1);
        adapter = new LocalAdapter(getChildFragmentManager(), list);
        mStl.setCustomTabView((container, position, adapter) -> {
            TextView textView = (TextView) inflater.inflate(com.dorrorel.activity.R.layout.layout_tab_news, container, false);
            // Tab text colors come from a theme selector, so the selected tab is styled
            // differently from the others.
            textView.setTextColor(getColorStateList(getContext(), com.dorrorel.activity.R.attr.color_tab_blue_selector));
            textView.setText(adapter.getPageTitle(position));
            return textView;
        });
        mVp.setAdapter(adapter);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Storing the short name lets a later rebuild reopen the same category;
                // invalidating the menu refreshes the color label.
                tabPositionName = adapter.getCurrentShotName(position);
                getActivity().invalidateOptionsMenu();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The strip is attached after the adapter is set so it can read the page titles.
        mStl.setViewPager(mVp);
        // For categories [A, B, C] and the name "B" this gives 1; an unknown or null name gives 0.
        int postion = adapter.getLastItemPosition(tabPositionName);
        mVp.setCurrentItem(postion, true);
        updateColorText();
    }

    /**
     * Clears the presenter's color name and marks only the entry with id 0 (all colors) as
     * selected; colorId itself is not changed here.
     */
    public final void clearSelectedColor() {
        getPresenter().setSelectColor(null);
        selectColorInList(null);
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * After the color list is replaced, reselects the entry whose name equals the presenter's
     * remembered color and adopts its id. An empty name, or a name no longer in the list, falls
     * back to all colors. For example, "Red" with the list [All, White, Red] marks Red and sets
     * colorId to Red's id; if several entries share the name, the last one's id wins.
     */
    public final void restoreSelectedColor() {
        String selectColor = getPresenter().getSelectColor();
        if (TextExtensionKt.isEmpty(selectColor)) {
            clearSelectedColor();
        } else {
            boolean isFind = false;
            for (CarImageColorModel colorModel : colorList) {
                if (colorModel.getColorName() != null && selectColor.equals(colorModel.getColorName())) {
                    colorModel.setSelected(true);
                    colorId = colorModel.getColorId();
                    isFind = true;
                } else {
                    colorModel.setSelected(false);
                }
            }
            if (isFind) {
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }
            } else {
                clearSelectedColor();
            }
        }
    }

    /**
     * Selects the entries whose id equals the model's id and deselects the rest; null stands for
     * id 0, the all-colors entry.
     */
    public final void selectColorInList(CarImageColorModel model) {
        for (CarImageColorModel colorModel : colorList) {
            if (colorModel.getColorId() != (model == null ? DEFAULT_ID : model.getColorId())) {
                colorModel.setSelected(false);
            } else {
                colorModel.setSelected(true);
            }
        }
    }

    /**
     * Hides the tabs and shows the empty state, then refreshes the color label directly and again
     * through the menu.
     */
    public void showEmpty() {
        mRootMsv.setState(MultiStateLayout.STATE_EMPTY);
        updateColorText();
        mStl.setVisibility(View.GONE);
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * The null check covers calls made before the views are bound or after unbind has cleared
     * them.
     */
    public void startRefresh() {
        if (mRootMsv != null)
            mRootMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    /**
     * Shows the presenter's selected color name; a null name leaves the label empty.
     */
    public final void updateColorText() {
        mTvRight.setText(getPresenter().getSelectColor());
    }

    /**
     * Prepares the toolbar and the all-colors entry, then starts the first load only from the city
     * lookup's callback.
     */
    public final void setUp() {
        initToolbar();
        allColorModel.setColorId(DEFAULT_ID);
        allColorModel.setSelected(true);
        allColorModel.setColorName(getString(com.dorrorel.activity.R.string.text_all_colors));
        cityMemory = new CityMemory();
        cityMemory.get(new CityMemory.Listener() {
            @Override
            public void onSuccess(CurrentCity currentCity) {
                super.onSuccess(currentCity);
                if (currentCity != null) {
                    cityId = currentCity.getCityId();
                }
                startRefresh();
                // Sends 0 when no city is known, otherwise the city id just stored.
                getPresenter().loadNet(currentCity == null ? DEFAULT_ID : cityId, seriesId, carId, colorId);
            }
        });
    }

    public final void initToolbar() {
        allowBack(true, getItDrawable(getContext(), com.dorrorel.activity.R.drawable.ic_common_back_shadow_white));

        // For type 2 the car name is also stored in the presenter, so pages and later picks start
        // from that car.
        if (type == 2) {
            getPresenter().setSelectCar(carName);
            mTvTitle.setText(carName);
        } else {
            mTvTitle.setText(getString(com.dorrorel.activity.R.string.text_all_car_series));
        }
        Drawable arrowDrawable = ThemeUtil.getDrawable(getActivity(), com.dorrorel.activity.R.attr.ic_down_white_triangle);
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // minimum size first.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());

        if (getToolBarTitle() != null) {
            getToolBarTitle().setCompoundDrawables(null, null, arrowDrawable, null);
            getToolBarTitle().setCompoundDrawablePadding(getResources().getDimensionPixelOffset(com.dorrorel.activity.R.dimen.dealer_title_drawable_right));
        }

        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    /**
     * Replaces the colors and sub-series with the model's lists, always putting the all-colors
     * entry first. For example, model colors [White, Red] give [All, White, Red]; null or empty
     * colors give [All].
     */
    public final void applySetModel(CarImageSetModel model) {
        List<CarImageColorModel> colors = model.getColorList();
        List<CarSubSeries> subSeries = model.getSubSeriesList();
        colorList.clear();
        colorList.add(allColorModel);
        subSeriesList.clear();
        if (colors != null && colors.size() > 0) {
            colorList.addAll(colors);
        }
        if (subSeries != null && subSeries.size() > 0) {
            subSeriesList.addAll(subSeries);
        }

    }

    @Override
    public void onRefreshStart() {

    }

    /**
     * The color and sub-series lists are replaced only when the presenter flags it, which
     * upDataSelectCar sets before reloading; a color change on its own keeps the lists. An empty
     * category list shows the empty state.
     */
    @Override
    public void onRefreshSuccess(CarImageSetModel model) {
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
        if (getPresenter().isRefreshSlideData()) {
            applySetModel(model);
            restoreSelectedColor();
        }
        if (model.getImageCategoryList().size() == 0) {
            mRootMsv.setState(MultiStateLayout.STATE_EMPTY);
        } else {
            mRootMsv.setState(MultiStateLayout.STATE_CONTENT);
        }
        if (getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }

    public final void onResumeHook() {
    }

    /***
     * EventBus 事件*
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectCar(Car car) {
        // Car id 0 means all cars in the series; picking the current car again does nothing.
        long carId = car.getId();
        if (this.carId != carId) {

            if (carId == 0) {
                mTvTitle.setText(getString(com.dorrorel.activity.R.string.text_all_car_series));
                getPresenter().setSelectCar(null);
            } else {
                this.askPriceCarName = car.getFullDisplayName();
                // The title and the presenter's selected car both use the car's year, a space,
                // then its name.
                mTvTitle.setText(car.getYear() + " " + car.getName());
                getPresenter().setSelectCar(car.getYear() + " " + car.getName());
            }
            // Asks for fresh side lists and resets the color to all colors before reloading, so
            // the next success rebuilds colors and sub-series for the new car.
            getPresenter().setRefreshSlideData(true);
            colorId = DEFAULT_ID;
            this.carId = carId;
            startRefresh();
            getPresenter().loadNet(cityMemory.getCityId(), seriesId, carId, colorId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataSelectColor(CarImageColorModel model) {

        // Picking the current color again does nothing; id 0 clears the presenter's color name, so
        // the label and new pages show all colors.
        int colorId = model.getColorId();
        if (this.colorId != colorId) {
            selectColorInList(model);
            this.colorId = colorId;
            if (this.colorId == DEFAULT_ID) {
                getPresenter().setSelectColor(null);
            } else {
                getPresenter().setSelectColor(model.getColorName());
            }
            startRefresh();
            getPresenter().loadNet(cityMemory.getCityId(), seriesId, carId, this.colorId);
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarImageSummaryFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Builds pages on demand from the fragment's current series, car, color and presenter
     * selections, so each page reflects the state at the moment the pager creates it. It keeps the
     * list passed to its constructor, and updateTitles and clearTitles change that same list.
     */
    public class LocalAdapter extends NavAdapter {
        public List<CarImageCategoryModel> categoryList;

        public LocalAdapter(FragmentManager fm, List<CarImageCategoryModel> list) {
            super(fm);
            this.categoryList = list;
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).getShortName();
        }

        public String getCurrentShotName(int position) {
            return categoryList.get(position).getShortName();
        }

        public void updateTitles(List<CarImageCategoryModel> categoryList) {
            this.categoryList.clear();
            this.categoryList.addAll(categoryList);
            notifyDataSetChanged();
        }

        public void clearTitles() {
            categoryList.clear();
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // The category passed to the page comes from the presenter by position, not from
            // categoryList.
            return CarImageListFragment.newInstance(seriesId, carId, colorId,
                    getPresenter().getCarImageCategoryModel(position), seriesName, askPriceCarName,
                    getPresenter().getSelectCar(), getPresenter().getSelectColor());
        }

        /**
         * Returns the index of the first category whose short name equals the given name, or 0
         * when none does.
         */
        public int getLastItemPosition(String lastPositionName) {

            int lastPosition = 0;
            for (CarImageCategoryModel model : categoryList) {
                boolean isContains = false;
                if (model.getShortName().equals(lastPositionName)) {
                    isContains = true;
                }
                if (isContains) {
                    lastPosition = categoryList.indexOf(model);
                    break;
                } else {
                    lastPosition = 0;
                }
            }
            return lastPosition;
        }
    }
}
