/*
 * Shows the car-brand finder screen: a sectioned RecyclerView of brands with a letter index and
 * shortcut entries that open other car screens. The presenter loads data when the fragment becomes
 * visible or when the failure view is tapped, then calls back through Refresh and Cache. Both
 * success callbacks fill one CarBrandsAdapter, which is built on first data and updated after
 * that. The adapter reports taps back here, and each handler logs analytics events before opening
 * the target screen. When the parent is a FindCarIndexFragment, the brand data also decides the
 * parent's header image, card and robot entry.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.tonicartos.superslim.LayoutManager;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsAdapter;
import com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult.CarConditionResultNewFragment;
import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.MoreConditionFragment;
import com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment;
import com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment;
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.NewCarsLaunchHomeFragment;
import com.dorrorel.activity.ui.cars.findcars.seriesselector.CarSeriesSelectFragment;
import com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.activity.ui.pub.TitledWebViewFragment;
import com.dorrorel.activity.ui.pub.presenter.CarBrandsPresenter;
import com.dorrorel.activity.ui.user.HistoryIndexFragmentKt;
import com.dorrorel.activity.ui.user.MyFavoriteFragment;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.comp.views.FancyIndexer;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.navigate.BaseUIBottomItemFragment;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarBrandsSearch;
import com.dorrorel.data.entity.CarBrandsSearchSub;
import com.dorrorel.data.entity.CarBrandsSeries;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarTopic;
import com.dorrorel.data.entity.FindCarNewEnergyTools;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.data.SectionHeader;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarBrandsPresenter.class)
@NBSInstrumented
public class CarBrandsFragment extends BaseUIBottomItemFragment<CarBrandsFragment, CarBrandsPresenter>
        implements Refresh<CarBrands>,
        Cache<CarBrands>,
        CarBrandsAdapter.OnItemClickListener,
        DoubleClickListener {

    /**
     * Trace handle set by the instrumentation hooks seen in the lifecycle methods below.
     */
    public NBSTraceUnit _nbs_trace;
    /**
     * The four view fields are filled by CarBrandsFragment_ViewBinding and set back to null on
     * unbind, so they are only valid while the view exists.
     */
    @BindView(com.dorrorel.comp.db.R.id.rv) public RecyclerView mRv;
    @BindView(com.dorrorel.lib.R.id.msv) public MultiStateLayout mMsv;
    @BindView(R.id.cl) public CoordinatorLayout mCl;
    @BindView(R.id.letter) public FancyIndexer mLetter;
    /**
     * Stays null until the first cache or refresh result arrives; onResume, onDoubleClick and the
     * letter index all check it before use.
     */
    public CarBrandsAdapter adapter;
    /**
     * Shared condition-filter state, taken from its singleton in setup and emptied on every
     * resume.
     */
    public CarConditionUtil conditionUtil;

    /**
     * Static accessor for the adapter field; it returns null before any data has loaded.
     */
    public static CarBrandsAdapter getAdapter(CarBrandsFragment fragment) {
        return fragment.adapter;
    }

    public CarBrandsFragment() {
    }

    public static Fragment newInstance() {
        return new CarBrandsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(CarBrandsFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsFragment", container);
        // setup has to run after the layout is set because it configures mRv and mLetter.
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(CarBrandsFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsFragment");
        return view;
    }

    @Override
    public void onResume(){
        NBSFragmentSession.fragmentSessionResumeBegin(CarBrandsFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsFragment");
        super.onResume();
        // conditionUtil is null until setup has run.
        if (conditionUtil != null) {
            conditionUtil.clearAllData();
        }
        // The contrast count is only requested once the adapter holds items, so
        // getCarContrastCount never receives a result before the adapter exists.
        if (adapter != null && adapter.getCount() > 0) {
            getPresenter().getContrastCount();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(CarBrandsFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(CarBrandsFragment.class.getName(),
                        "com.dorrorel.activity.ui.cars.CarBrandsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(CarBrandsFragment.class.getName(),
                "com.dorrorel.activity.ui.cars.CarBrandsFragment");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The toolbar is swapped in only when the fragment has one.
        if (getToolBar() != null) replaceActionBar(getToolBar());
        // The data is reloaded every time the fragment becomes visible, not only on first display.
        getPresenter().load(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CarBrandsFragment.class.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CarBrandsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(CarBrandsFragment.class.getName());
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        NBSFragmentSession.fragmentOnCreateEnd(CarBrandsFragment.class.getName());
    }

    /**
     * Runs when the failure layout is tapped; the click listener is attached by the binding class.
     */
    @OnClick(com.dorrorel.data.R.id.layout_failure)
    public void refresh() {
        getPresenter().load(false);
    }

    public final void setup() {
        allowBack(false);
        // The SuperSLiM LayoutManager lays out the adapter's header sections, and the letter index
        // jumps to their positions.
        LayoutManager layoutManager = new LayoutManager(getContext());
        mRv.setLayoutManager(layoutManager);

        conditionUtil = CarConditionUtil.getInstance();
        // 车型
        getResources().getIntArray(com.dorrorel.activity.R.array.texts_car_condition_car_suv_code);
        getResources().getStringArray(com.dorrorel.activity.R.array.texts_car_condition_car_suv_values);

        mLetter.setOnTouchLetterChangedListener(new FancyIndexer.OnTouchLetterChangedListener() {
            @Override
            public void onTouchLetterChanged(String indexText) {
                // The "热" index entry scrolls to the top of the list instead of to a section
                // header.
                if (indexText.equals("热")) {
                    mRv.scrollToPosition(0);
                } else {
                    if (adapter == null || adapter.getHeaders() == null || adapter.getHeaders().isEmpty()) {
                        return;
                    }
                    List<SectionHeader> headers = adapter.getHeaders();
                    // Linear search for the first header whose text matches the touched letter; if
                    // no header matches, the list does not move.
                    for (int i = 0; i < headers.size(); i++) {
                        if (headers.get(i) != null && headers.get(i).text().equals(indexText)) {
                            mRv.scrollToPosition(headers.get(i).getSectionPosition());
                            return;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onUIBottomClick(int times) {
        // The tap count is ignored, so every bottom-bar tap scrolls the list back to the top.
        mRv.scrollToPosition(0);
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onRefreshFailure(String msg) {
        // When cached data has already loaded, a failed refresh leaves that content on screen and
        // shows no failure state or snackbar.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, msg);
        }
    }

    @Override
    public void onRefreshSuccess(CarBrands data) {
        ExposureTools.getInstance().setRefresh();
        // Rendering goes through onCacheSuccess, so fresh and cached data update the adapter and
        // the layout state in the same way.
        onCacheSuccess(data);
        // The adapter exists by this point because onCacheSuccess has just created or updated it.
        getPresenter().getContrastCount();
        if (getParentFragment() instanceof FindCarIndexFragment) {
            // A banner with at least one image URL becomes the parent's header image and hides the
            // car card; otherwise the header image is cleared and the card shows the data's card
            // infos, or null when data is null.
            if (data != null && data.getBanner() != null &&
                    data.getBanner().getImageUrlList() != null && !data.getBanner().getImageUrlList().isEmpty()) {
                ((FindCarIndexFragment) getParentFragment()).setHeadImgClick(data.getBanner());
                ((FindCarIndexFragment) getParentFragment()).showCarCard(null);
            } else {
                ((FindCarIndexFragment) getParentFragment()).setHeadImgClick(null);
                ((FindCarIndexFragment) getParentFragment()).showCarCard(data != null ? data.getCardInfos() : null);
            }

        }

    }

    @Override
    public void onCacheSuccess(CarBrands car) {
        updateAdapter(car);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // The robot entry is shown only when robot info exists and its showRobot flag is true; a
        // missing robot info passes an empty link.
        if (getParentFragment() instanceof FindCarIndexFragment) {
            ((FindCarIndexFragment) getParentFragment()).showRobot(car.getRobotInfo() != null && car.getRobotInfo().showRobot(), car.getRobotInfo() == null ? "": car.getRobotInfo().getLink());
        }
    }

    public final void updateAdapter(CarBrands data) {
        // The adapter and its click listener are set up on the first data only; later data goes
        // through update, so the RecyclerView keeps the same adapter instance.
        if (adapter == null) {
            adapter = new CarBrandsAdapter(data);
            mRv.setAdapter(adapter);
            adapter.setOnItemClick(this);
        } else {
            adapter.update(data);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View itemView, int varType, Object varContent) {
        // The handler returns early when click() reports false.
        if (!click()) return;
        // Brand rows open the series picker for that brand, while topic items only show their
        // toString text in a snackbar.
        if (varContent instanceof CarBrand) {
            TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "brand_list_spot").add("button_name", ((CarBrand) varContent).getName()).add("page_name", "找车-找车").build());
            CarBrand data = (CarBrand) varContent;
            CarSeriesSelectFragment.open(this, data.getId(), data.getName());
        } else if (varContent instanceof CarTopic) {
            UIUtils.showSuccessSnackBar(mCl, varContent.toString());
        }
    }

    @Override
    public void onBrandClicked(View view, int position, CarBrand data) {
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "hot_brand").add("button_name", data.getName()).add("page_name", "找车-找车").build());
        // The analytics position is one-based: the brand at adapter position 0 is reported as "1".
        TrackUtilKt.trackAppClickWithContentName("FindCar_hotBrand", String.valueOf(position + 1), data.getName());
        CarSeriesSelectFragment.open(this, data.getId(), data.getName());
    }

    @Override
    public void onMoreHotCarClicked() {
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "hot_brand").add("button_name", "更多热门车").add("page_name", "找车-找车").build());
        // The reported position is fixed at 8 for this entry.
        TrackUtilKt.trackAppClickWithContentName("FindCar_hotCar", String.valueOf(8), "更多热门车");
        CarBrandsHotFragment.open(this, 0);
    }

    @Override
    public void onSearchClick(View view, CarBrandsSearch data) {
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "conditon_carfind").add("button_name", data.getName()).add("page_name", "找车-找车").build());
        // The request codes 10001 here and 11001 in onConditionClicked tell the two
        // result-returning screens apart.
        CarConditionResultNewFragment.openForResult(this, 10001, 1, null, toCarConditions(data));
    }

    @Override
    public void onNewCarClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_NewCar");
        NewCarsLaunchHomeFragment.Companion.open(this);
    }

    @Override
    public void onHotSaleClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_HotList");
        TopSellingFragment.Companion.open(this);
    }

    @Override
    public void onSeriesClicked(View view, int position, CarBrandsSeries data) {
        TrackUtilKt.trackAppClickWithContentName("FindCar_hotCar", String.valueOf(position + 1), data.getSeriesName());
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "hot_car_series").add("button_name", data.getSeriesName()).add("page_name", "找车-找车").build());
        // The series id is a string; Long.parseLong throws NumberFormatException if it is not a
        // plain number.
        ImagePathsKt.toCarSeriesInfo(this.getContext(), Long.parseLong(data.getSeriesId()), data.getSeriesName());
    }

    @Override
    public void onFavoriteClicked(View view) {
        // The runnable checks login again when it runs, so the favourites screen opens only for a
        // user who is logged in at that moment.
        UIRunnableImpl runnable = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    TrackUtilKt.trackAppClick("FindCar_MyFavourite");
                    MyFavoriteFragment.open(CarBrandsFragment.this, 2);
                }
            }
        };
        // If checkOrLogin reports the user is already logged in, the screen opens at once;
        // otherwise the runnable is posted to run later.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    @Override
    public void onSecondHandCarClicked(View view, FindCarNewEnergyTools data) {
        click(view);
        CityMemory memory = new CityMemory();
        TrackUtilKt.trackAppClick("carFind_usedcar");
        // The URL appends the current province and city to the tool's web link; with province 11
        // and city 1101 it ends in "/s11c1101?fromType=app".
        TitledWebViewFragment
                .open(this, data.getWebLink() + "/s" + memory.getProvinceId() + "c" + memory.getCityId()+ "?fromType=app", data.getName());
    }

    @Override
    public void onConditionClicked(View view) {
        TrackUtilKt.trackAppClick("FindCar_More");
        MoreConditionFragment.openForResult(this, 11001, 1, null);
    }

    @Override
    public void onContrastClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_carCompare");
        ContrastFragment.open(this);
    }

    @Override
    public void onCutPriceClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_DiscountInfor");
        DiscountFragment.open(this);
    }

    @Override
    public void onDoubleClick() {
        // The list must have at least one item before it scrolls back to the top.
        if (mRv != null && adapter != null && adapter.getCount() > 0) {
            mRv.scrollToPosition(0);
        }
    }

    @Override
    public void onHistoryClicked(View view) {
        TrackUtilKt.trackAppClick("FindCar_history");
        HistoryIndexFragmentKt.historyOpen(this, true);
    }

    /**
     * Converts a search shortcut into the condition list passed to the result screen, and logs an
     * analytics event on each call.
     */
    public final List<CarCondition> toCarConditions(CarBrandsSearch search){
        TrackUtilKt.trackAppClickWithContent("FindCar_Condition", search.getName());
        List<CarCondition> conditions = new ArrayList<>();
        // Any id other than 0 or 7 yields one condition built from the search itself; for example
        // id 3 named "SUV" gives a single condition with id 3 and value "SUV".
        if (search.getId() != 0 && search.getId() != 7) {
            CarCondition condition = new CarCondition();
            // The long id is narrowed to int with a cast.
            condition.setId((int)search.getId());
            condition.setValue(search.getName());
            condition.setAttribute(search.getAttribute());
            conditions.add(condition);
        } else {
            // With id 0 or 7, each sub-condition becomes one condition, except those named "不限";
            // subs ["不限", A with id 5] yield only A, and null or empty subs yield an empty list.
            if (search.getSubConditions() != null && !search.getSubConditions().isEmpty()) {
                for (int i = 0; i < search.getSubConditions().size(); i++) {
                    if (!"不限".equals(search.getSubConditions().get(i).getName())) {
                        CarBrandsSearchSub subCondition = search.getSubConditions().get(i);
                        CarCondition condition = new CarCondition();
                        condition.setId((int)subCondition.getId());
                        condition.setValue(subCondition.getName());
                        condition.setAttribute(subCondition.getAttribute());
                        conditions.add(condition);
                    }
                }
            }
        }
        return conditions;
    }

    /**
     * Presenter callback with the contrast count; it uses the adapter without a null check and
     * relies on the two call sites above that run only after the adapter exists.
     */
    public void getCarContrastCount(long count) {
        adapter.updateCarContrast(count);
    }
}
