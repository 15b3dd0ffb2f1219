/*
 * Shows the car brand list grouped by initial letter, with a side letter bar, an on-sale filter
 * switch and many entries that open other screens. The presenter drives loading: onRefreshStart
 * shows the loading state, then onCacheSuccess or onRefreshSuccess stores the CarBrands in mData
 * and derives the full and on-sale letter groups and the side bar entries. adaptRv creates the
 * adapter on the first data and reuses it after that. isInit stays true until the first successful
 * refresh, so the first visible call does a full load and later ones reload only the browsing
 * history. setup() must run in onCreateView, before data arrives, because it wires the side bar,
 * scroll and switch listeners.
 */
package com.dorrorel.activity.ui.newcar;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.cars.adapter.CarBrandsAdapter;
import com.dorrorel.activity.ui.cars.findcars.discount.DiscountFragment;
import com.dorrorel.activity.ui.cars.findcars.hotcar.CarBrandsHotFragment;
import com.dorrorel.activity.ui.cars.findcars.newcarslaunch.after.NewCarsLaunchHomeAfterFragment;
import com.dorrorel.activity.ui.cars.findcars.topselling.TopSellingFragment;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.activity.ui.pub.SearchFragment;
import com.dorrorel.activity.ui.pub.TitledWebViewFragment;
import com.dorrorel.activity.ui.pub.presenter.CarBrandsPresenter;
import com.dorrorel.activity.ui.user.HistoryIndexFragmentKt;
import com.dorrorel.activity.ui.user.MyFavoriteFragment;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.view.SlideBar;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.geo.data.CurrentCity;
import com.dorrorel.comp.geo.utils.CityMemory;
import com.dorrorel.comp.navigator.groups.images.ImagePathsKt;
import com.dorrorel.core.flutter.FlutterPageRouterKt;
import com.dorrorel.core.internal.Cache;
import com.dorrorel.core.internal.Refresh;
import com.dorrorel.core.navigate.BaseUIBottomItemFragment;
import com.dorrorel.core.utils.AssembleMapUtil;
import com.dorrorel.core.utils.ExposureTools;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.ad.ExposeExtension;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.CarBrand;
import com.dorrorel.data.entity.CarBrands;
import com.dorrorel.data.entity.CarBrandsSearch;
import com.dorrorel.data.entity.CarBrandsSearchSub;
import com.dorrorel.data.entity.CarBrandsSeries;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.data.entity.CarHistoryItem;
import com.dorrorel.data.entity.CarTopic;
import com.dorrorel.data.entity.FindCarNewEnergyTools;
import com.dorrorel.holder.R;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.utils.DoubleClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

@RequiresPresenter(CarBrandsPresenter.class)
public class CarBrandsFragment extends BaseUIBottomItemFragment<CarBrandsFragment, CarBrandsPresenter> implements Refresh<CarBrands>,
        Cache<CarBrands>, CarBrandsAdapter.OnItemClickListener, DoubleClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.cl)
    CoordinatorLayout mCl;
    @BindView(com.dorrorel.lib.R.id.msv)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(com.dorrorel.activity.R.id.rl_switch)
    RelativeLayout mRlSwitch;
    @BindView(com.dorrorel.activity.R.id.switch_open)
    CompatSwitch mSwitchOpen;
    @BindView(R.id.tv_letter)
    TextView mTvLetter;
    @BindView(R.id.sideBar)
    SlideBar mLetter;

    /**
     * Kept as a field so the scroll listener can ask it for the first visible item position.
     */
    private WrapContentLinearLayoutManager layoutManager;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.iv_setting)
    TextView iv_setting;

    /**
     * Request code passed when opening MoreConditionFragment from onConditionClicked.
     */
    private static final int REQUEST_CODE = 11001;

    /**
     * Request code passed when opening CarConditionResultNewFragment from onSearchClick.
     */
    private static final int CONDITION_RESULT_REQUEST_CODE = 10001;
    /**
     * Used by the search click to look up the current city before opening search.
     */
    private CityMemory mCityMemory = new CityMemory();
    private CarBrandsAdapter mAdapter;
    /**
     * The CarBrands being shown; onSaleSwitch swaps its letter list in place and hands the same
     * object back to the adapter.
     */
    private CarBrands mData;
    /**
     * Full letter groups as received. The list is kept so the sale filter can be switched off
     * again.
     */
    private List<CarBrands.Letter> allLetters;
    /**
     * Same letters as allLetters, but each group keeps only brands whose state is 2; rebuilt on
     * every onCacheSuccess.
     */
    private List<CarBrands.Letter> saleLetters;
    /**
     * Side bar entries: "热" at index 0, then one entry per letter group in data order.
     */
    private String[] mAllLetter;
    private CarConditionUtil mCarConditionUtil;
    /**
     * Cleared only by onRefreshSuccess; onSupportVisible reads it to choose between a full load
     * and a history reload.
     */
    private boolean isInit = true;

    @SuppressWarnings("unused")
    public static Fragment newInstance() {
        return new CarBrandsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Instrumentation begin and end calls wrap view inflation and setup.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarBrandsFragment", container);
        View view = setContentView(com.dorrorel.activity.R.layout.fragment_car_brands, inflater, container);
        // Runs after setContentView so the bound views exist before listeners are attached to
        // them.
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarBrandsFragment");
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Enables the options menu; the menu shows through replaceActionBar in onSupportVisible.
        setHasOptionsMenu(true);

        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarBrandsFragment");
        super.onResume();
        // The condition singleton is cleared on every resume, so picks made on other screens do
        // not carry over here.
        if (mCarConditionUtil != null) {
            mCarConditionUtil.clearAllData();
        }
        // The count is requested only once the adapter has items, because the result is delivered
        // to mAdapter.updateCarContrast.
        if (null != mAdapter && mAdapter.getCount() > 0) {
            getPresenter().getContrastCount();
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarBrandsFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getToolBar() != null) replaceActionBar(getToolBar()); // for show menu
        // Until a refresh has succeeded, every visible call triggers a full load(false); after
        // that only the history ids are reloaded.
        if (isInit) {
            getPresenter().load(false);
        } else {
            //更新历史浏览的数据
            getPresenter().loadCarHistoryId();
        }
    }

    @Override
    public void onCacheSuccess(CarBrands carBrands) {
        // Also called at the end of onRefreshSuccess, so all derived letter data is rebuilt from
        // scratch for each new CarBrands.
        mData = carBrands;
        allLetters = carBrands.getLetters();
        // getSaleLetters also stamps each brand with its group letter, which the scroll listener
        // later uses to move the side bar.
        saleLetters = getSaleLetters(allLetters);
        mAllLetter = getAllLetter(carBrands);
        mLetter.setVisibility(View.VISIBLE);
        // The side bar gets a list backed by a copy of the array, not by mAllLetter itself.
        mLetter.setData(Arrays.asList(mAllLetter.clone()));
        adaptRv(carBrands);
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        // The robot is shown only when robot info exists and allows it; the link is an empty
        // string when there is no robot info.
        if (getParentFragment() instanceof FindCarIndexFragment) {
            ((FindCarIndexFragment) getParentFragment()).showRobot(carBrands.getRobotInfo() != null && carBrands.getRobotInfo().showRobot(), carBrands.getRobotInfo() == null ? "" : carBrands.getRobotInfo().getLink());
        }
    }

    /**
     * 筛选出在售车型
     */
    private List<CarBrands.Letter> getSaleLetters(List<CarBrands.Letter> letters) {
        // One output group per input group, even when no brand in it is on sale. For example,
        // letter A with brand states 2, 1, 2 becomes group A holding the first and third brands.
        List<CarBrands.Letter> saleLetters = new ArrayList<>();
        List<CarBrand> brands;
        List<CarBrand> saleBrands;
        CarBrand brand;
        for (int i = 0; i < letters.size(); i++) {
            brands = letters.get(i).getBrands();
            saleBrands = new ArrayList<>();
            for (int j = 0; j < brands.size(); j++) {
                brand = brands.get(j);
                // Every brand is stamped, not only on-sale ones, so any brand row in either mode
                // can be mapped back to a side bar letter.
                brand.setLetter(letters.get(i).getLetter());
                if (brand.getBrandState() == 2) {
                    saleBrands.add(brand);
                    brand.setLetter(letters.get(i).getLetter());
                }
            }
            saleLetters.add(new CarBrands.Letter(letters.get(i).getLetter(), saleBrands));
        }

        return saleLetters;
    }

    /**
     * The array is one longer than the letter groups, and each letter is shifted one slot right.
     * For example, groups A and B give ["热", "A", "B"].
     */
    private String[] getAllLetter(CarBrands misc) {
        String[] allLetter = new String[misc.getLetters().size() + 1];
        allLetter[0] = "热";

        List<CarBrands.Letter> letters = misc.getLetters();
        for (int i = 1; i < letters.size() + 1; i++)
            allLetter[i] = letters.get(i - 1).getLetter();
        return allLetter;
    }

    @Override
    public void onRefreshSuccess(CarBrands carBrands) {
        mData = carBrands;
        // From now on onSupportVisible only reloads history instead of the whole list.
        isInit = false;
        // Resets exposure tracking for the new data.
        ExposureTools.getInstance().setRefresh();
        // Exposure URLs are reported only when the hot car ad has both an image list and an
        // exposure URL.
        if (carBrands.getHotCarAd().getImageUrlList() != null && carBrands.getHotCarAd().getExposureUrl() != null) {
            ExposeExtension.INSTANCE.exposeUrls(carBrands.getHotCarAd().getExposureUrl());
        }

        //刷新之后更新对比栏
        getPresenter().getContrastCount();

        // Reuses the cache path to rebuild letters, side bar, list and robot state from the fresh
        // data.
        onCacheSuccess(mData);

        if (getParentFragment() instanceof FindCarIndexFragment) {
            // Banner and card info are shown one at a time: with no usable banner the header click
            // is cleared and cards are shown; with a banner the cards are hidden.
            if (carBrands == null || carBrands.getBanner() == null || carBrands.getBanner().getImageUrlList() == null || carBrands.getBanner().getImageUrlList().isEmpty()) {
                ((FindCarIndexFragment) getParentFragment()).setHeadImgClick(null);
                ((FindCarIndexFragment) getParentFragment()).showCarCard(carBrands != null ? carBrands.getCardInfos() : null);
            } else {
                ((FindCarIndexFragment) getParentFragment()).setHeadImgClick(carBrands.getBanner());
                ((FindCarIndexFragment) getParentFragment()).showCarCard(null);
            }
        }
    }


    @Override
    public void onRefreshFailure(String message) {
        // If cached content is already on screen, a failed refresh leaves it there and shows no
        // error.
        if (!getPresenter().isCacheSuccess()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
            UIUtils.showFailSnackBar(mCl, message);
        }
    }

    @Override
    public void onRefreshStart() {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, Object item) {
        // Returns at once when the click() gate reports false.
        if (!click()) return;
        if (item instanceof CarBrand) {
            TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "brand_list_spot").add("button_name", ((CarBrand) item).getName()).add("page_name", "找车-找车").build());
            // Tapping a brand row opens series selection for that brand id and name.
            CarSeriesSelectFragment.open(this, ((CarBrand) item).getId(), ((CarBrand) item).getName());
        } else if (item instanceof CarTopic) {
            // Topic items only show their text in a snackbar.
            UIUtils.showSuccessSnackBar(mCl, item.toString());
        }
    }

    @Override
    public void onHotSaleClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_HotList");
        TopSellingFragment.Companion.open(this);
    }

    @Override
    public void onSecondHandCarClicked(View view, FindCarNewEnergyTools title) {
        click(view);
        CityMemory cityMemory = new CityMemory();
        TrackUtilKt.trackAppClick("carFind_usedcar");
        // The link is built as webLink + "/s" + provinceId + "c" + cityId + "?fromType=app"; for
        // example, province 11 and city 201 give ".../s11c201?fromType=app".
        TitledWebViewFragment.open(this, title.getWebLink() + "/s" + cityMemory.getProvinceId() + "c" + cityMemory.getCityId() + "?" + "fromType=app", title.getName());

    }

    @Override
    public void onNewCarClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_NewCar");
        NewCarsLaunchHomeAfterFragment.Companion.open(this);
    }

    @Override
    public void onCutPriceClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_DiscountInfor");
        DiscountFragment.open(this);
    }

    @Override
    public void onContrastClicked(View view) {
        click(view);
        TrackUtilKt.trackAppClick("FindCar_carCompare");
        ContrastFragment.open(this);
    }

    @Override
    public void onFavoriteClicked(View view) {
        // The runnable checks login again before opening favorites, so a queued run opens nothing
        // if login did not complete.
        UIRunnableImpl target = new UIRunnableImpl() {
            @Override
            public void uiRun() {
                if (LoginUtil.getInstance().checkLogin()) {
                    TrackUtilKt.trackAppClick("FindCar_MyFavourite");
                    MyFavoriteFragment.open(CarBrandsFragment.this, 2);
                }
            }
        };

        // Runs now when checkOrLogin returns true; otherwise the runnable is posted to run later.
        if (LoginUtil.getInstance().checkOrLogin(this)) {
            target.run();
        } else {
            post(target);
        }
    }

    @Override
    public void onHistoryClicked(View view) {
        TrackUtilKt.trackAppClick("FindCar_history");
        HistoryIndexFragmentKt.historyOpen(this, true);
    }

    @Override
    public void onSearchClick(View view, CarBrandsSearch condition) {

        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "conditon_carfind").add("button_name", condition.getName()).add("page_name", "找车-找车").build());

        // Opens the result screen for a result, passing the condition list built by
        // getMoreCondition.
        CarConditionResultNewFragment.openForResult(this, CONDITION_RESULT_REQUEST_CODE, 1, null, getMoreCondition(condition));
    }

    @Override
    public void onBrandClicked(View view, int index, CarBrand item) {
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "hot_brand").add("button_name", item.getName()).add("page_name", "找车-找车").build());

        // index + 1 gives a 1-based position for tracking, so the first hot brand is reported as
        // "1".
        TrackUtilKt.trackAppClickWithContentName("FindCar_hotBrand", index + 1 + "", item.getName());
        CarSeriesSelectFragment.open(this, item.getId(), item.getName());
    }

    @Override
    public void onSeriesClicked(View view, int index, CarBrandsSeries item) {
        TrackUtilKt.trackAppClickWithContentName("FindCar_hotCar", index + 1 + "", item.getSeriesName());
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "hot_car_series").add("button_name", item.getSeriesName()).add("page_name", "找车-找车").build());
        // The series id arrives as a string and is parsed to long; a non-numeric id throws
        // NumberFormatException.
        ImagePathsKt.toCarSeriesInfo(getContext(), Long.parseLong(item.getSeriesId()), item.getSeriesName());
    }

    @Override
    public void onSeriesAd(View view, BaseFeedEntity ad) {
        FeedExtensionKt.toFeedDetail(this, ad);
    }

    @Override
    public void onCarHistoryClicked(CarHistoryItem item) {
        ImagePathsKt.toCarSeriesInfo(getContext(), item.getSeriesId(), item.getSname());
    }

    @Override
    public void onConditionClicked(View view) {
        TrackUtilKt.trackAppClick("FindCar_More");
        MoreConditionFragment.openForResult(this, REQUEST_CODE, 1, null, 1);
    }

    @Override
    public void onMoreHotCarClicked() {
        TrackCommonUtilsKt.zhugeTrackEvent("find_car_operation_click", AssembleMapUtil.Companion.get().init().add("module_name", "hot_brand").add("button_name", "更多热门车").add("page_name", "找车-找车").build());
        // The "more hot cars" entry is always tracked at the fixed position "8".
        TrackUtilKt.trackAppClickWithContentName("FindCar_hotCar", "8", "更多热门车");
        CarBrandsHotFragment.open(this, 0);
    }

    @Override
    public void onFlutterClicked (View view, FindCarNewEnergyTools item) {
        // Routing happens only for a non-null, non-empty link; otherwise the tap does nothing.
        if (item.getLink()!=null&&!item.getLink().isEmpty()){
            FlutterPageRouterKt.toFlutterPage("parseContainerPage", AssembleMapUtil.Companion.get().init().add("link", item.getLink()).build());
        }
    }

    @Override
    public void onSaleSwitch(boolean isOpen) {
        // Keeps the switch in step, then swaps the letter groups inside mData and pushes the same
        // object back to the adapter.
        mSwitchOpen.setChecked(isOpen);
        if (isOpen) {
            mData.setLetters(saleLetters);
        } else {
            mData.setLetters(allLetters);
        }
        mAdapter.update(mData);
    }

    @OnClick(R.id.mbv)
    void refresh() {
        getPresenter().load(false);
    }


    /**
     * Forwards the contrast count straight to the adapter's contrast bar.
     */
    public void getCarContrastCount(long carContrastCount) {
        mAdapter.updateCarContrast(carContrastCount);
    }


    /**
     * Turns a search shortcut into the condition list for the result screen; the click is also
     * tracked here.
     */
    private List<CarCondition> getMoreCondition(CarBrandsSearch condition) {
        TrackUtilKt.trackAppClickWithContent("FindCar_Condition", condition.getName());
        List<CarCondition> conditions = new ArrayList<>();

        // Ids 0 and 7 expand into their sub-conditions; for example, subs ["不限", X, Y] give two
        // CarConditions, one for X and one for Y. Any other id becomes one condition built from
        // the shortcut itself. Ids are cast from long to int.
        if (condition.getId() == 0 || condition.getId() == 7) {
            //自定义条件中需要将条件分开显示判断其中是否含有不限字样,有则不进行处理
            if (condition.getSubConditions() != null && !condition.getSubConditions().isEmpty()) {
                CarBrandsSearchSub searchSub;
                CarCondition conditionSub;
                for (int i = 0; i < condition.getSubConditions().size(); i++) {
                    if (!"不限".equals(condition.getSubConditions().get(i).getName())) {
                        searchSub = condition.getSubConditions().get(i);
                        conditionSub = new CarCondition();
                        conditionSub.setId((int) searchSub.getId());
                        conditionSub.setValue(searchSub.getName());
                        conditionSub.setAttribute(searchSub.getAttribute());
                        conditions.add(conditionSub);
                    }
                }
            }
        } else {

            CarCondition conditionSub = new CarCondition();
            conditionSub.setId((int) condition.getId());
            conditionSub.setValue(condition.getName());
            conditionSub.setAttribute(condition.getAttribute());
            conditions.add(conditionSub);
        }

        return conditions;
    }

    private void setup() {

        // The settings entry is hidden on this screen.
        iv_setting.setVisibility(View.GONE);
        //设置热门字符颜色
        if (AfterChange.isBeforeVersion()) {
            mLetter.setFocusBgColor(getColor(getActivity(), com.dorrorel.activity.R.color.color_0077FF));
        } else {
            mLetter.setFocusBgColor(getColor(getActivity(), com.dorrorel.activity.R.color.color_2ebf96));
        }

        // The city lookup runs through a listener; when it returns a null city, search opens with
        // city id 0.
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mCityMemory.get(new CityMemory.Listener() {
                    @Override
                    public void onSuccess(CurrentCity city) {
                        super.onSuccess(city);
                        long cityId = city == null ? 0 : city.getCityId();
                        TrackCommonUtilsKt.trackAppClickWithId(tv_search, "findCar_search", 1);
                        SearchFragment.openOld(CarBrandsFragment.this, cityId, 4);


                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Back navigation is disabled for this fragment.
        allowBack(false);
        layoutManager = new WrapContentLinearLayoutManager(getContext());

        mRv.setLayoutManager(layoutManager);
        //获取单例对象
        mCarConditionUtil = CarConditionUtil.getInstance();
        //获取轿车集合及显示字段
        int[] intArray = getResources().getIntArray(com.dorrorel.activity.R.array.texts_car_condition_car_suv_code);
        String[] stringArray = getResources().getStringArray(com.dorrorel.activity.R.array.texts_car_condition_car_suv_values);


        // Touching the side bar shows the letter overlay. "热" jumps to the top; any other letter
        // scrolls the first matching group header to the top with offset 0. When no header
        // matches, nothing scrolls.
        mLetter.setOnSideBarTouchListener(new SlideBar.OnTouchLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                mTvLetter.setVisibility(View.VISIBLE);
                mTvLetter.setText(letter);

                //选择的是热着滚到置顶
                if (letter.equals("热")) {
                    mRv.scrollToPosition(0);
                    return;
                }

                List<Object> items = mAdapter.mItems;
                for (int i = 0; i < items.size(); i++) {
                    Object item = items.get(i);
                    if (item instanceof CarBrands.Letter && ((CarBrands.Letter) item).getLetter().equals(letter)) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
                        if (layoutManager != null)
                            layoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void up() {
                // The letter overlay hides when the touch ends.
                mTvLetter.setVisibility(View.GONE);
            }
        });


        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            // The switch row shows only after the first item has scrolled out of view. The side
            // bar then follows the first visible row: position 0 selects "热", and a brand row
            // selects its stamped letter. A header row leaves the current selection unchanged.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                if (itemPosition > 0) {
                    mRlSwitch.setVisibility(View.VISIBLE);
                } else {
                    mRlSwitch.setVisibility(View.GONE);
                }

                List<Object> items = mAdapter.mItems;
                if (itemPosition == 0) {
                    mLetter.setSelectPosition(0);
                } else if (itemPosition < items.size()) {
                    if (items.get(itemPosition) instanceof CarBrand) {
                        CarBrand o = (CarBrand) items.get(itemPosition);
                        mLetter.setSelectPosition(mLetter.getPosition(o.getLetter()));
                    }
                }


            }
        });


        // The switch only sets the adapter's isOpen flag and redraws the whole list. The letter
        // groups are swapped only in onSaleSwitch.
        mSwitchOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mAdapter.isOpen = isChecked;
            mAdapter.notifyDataSetChanged();
        });


    }

    /**
     * Catches IndexOutOfBoundsException during layout and prints its stack trace, so that layout
     * pass ends without crashing the screen.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                //wrap_content
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The first data creates the adapter and registers this fragment as both of its click
     * listeners; later data only updates the existing adapter.
     */
    private void adaptRv(CarBrands data) {

        if (null == mAdapter) {
            mAdapter = new CarBrandsAdapter(data);
            mRv.setAdapter(mAdapter);
            mAdapter.setOnItemClick(this);
            mAdapter.setOnItemClickListener(this);
        } else {
            mAdapter.update(data);
        }


    }

    /**
     * History updates that arrive before the adapter exists are dropped.
     */
    public void updateCarHistory(final ArrayList<CarHistoryItem> carHistoryItems) {
        if (mAdapter != null) {
            mAdapter.updateCarHistory(carHistoryItems);
        }
    }

    @Override
    public void onUIBottomClick(int position) {
        // Tapping the bottom tab always scrolls the list back to the top.
        mRv.scrollToPosition(0);
    }

    @Override
    public void onDoubleClick() {
        // A double click scrolls to the top only when the list is bound and has items.
        if (mRv != null && mAdapter != null) {
            if (mAdapter.getCount() > 0) {
                mRv.scrollToPosition(0);
            }
        }

    }

    @Override
    public void onPause() {
        // Instrumentation session calls surround the lifecycle callbacks and the visibility hint.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarBrandsFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.dorrorel.activity.ui.newcar.CarBrandsFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
