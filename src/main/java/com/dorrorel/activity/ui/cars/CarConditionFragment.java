/*
 * Runs a car filter screen: a price slider, nine grids of toggleable conditions and an SUV bottom
 * sheet feed per-category selection lists, mirrored by a strip of removable chips, while the
 * bottom button shows a live match count. onCreateView builds the lists, refilling them from the
 * shared CarConditionUtil cache when entered from the result page or search, then asks the
 * presenter for data, which returns through onInitDataSuccess. Each change updates a category list
 * and the chip list, refreshes chip visibility and the reset button, and requests a new count. The
 * check button copies every list back into the cache, then returns to or opens the result page.
 */
package com.dorrorel.activity.ui.cars;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.cars.adapter.CarConditionAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarConditionLevelAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarConditionSuvAdapter;
import com.dorrorel.activity.ui.cars.adapter.CarSelectConditionAdapter;
import com.dorrorel.activity.ui.cars.presenter.CarConditionPresenter;
import com.dorrorel.activity.ui.cars.util.CarConditionUtil;
import com.dorrorel.activity.view.ConditionDoubleSeekView;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.data.entity.CarCondition;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * 选车条件
 * 1.来自品牌列表
 * 2.条件筛选结果页
 */
@RequiresPresenter(CarConditionPresenter.class)
public class CarConditionFragment extends BaseFragment<CarConditionPresenter> implements OnItemClickListener<CarCondition>, ConditionDoubleSeekView.OnCursorChangeListener, CarConditionSuvAdapter.OnSuvItemClickListener, CarSelectConditionAdapter.ConditionRemoveListener {
    /**
     * Tracing handle declared for the instrumentation calls made in the lifecycle methods below;
     * nothing else in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Container of the price row; only recolored in onThemeChanged.
     */
    @BindView(R.id.rl_price)
    RelativeLayout mRlPrice;
    /**
     * Shows the readable price range built by updatePrice, which returns early while this view is
     * still null.
     */
    @BindView(R.id.car_condition_price_tv_value)
    TextView mTvPrice;
    /**
     * Two-cursor price slider; its callbacks write mMinPrice and mMaxPrice and trigger a new count
     * request.
     */
    @BindView(R.id.car_condition_double_seek_view)
    ConditionDoubleSeekView mConditionDoubleSeekView;
    @BindView(R.id.car_condition_level_recycler_view)
    RecyclerView mLevelRv;
    @BindView(R.id.car_condition_country_recycler_view)
    RecyclerView mCountryRv;
    @BindView(R.id.car_condition_displacement_recycler_view)
    RecyclerView mDisplacementRv;
    @BindView(R.id.car_condition_seat_recycler_view)
    RecyclerView mSeatRv;
    @BindView(R.id.car_condition_air_recycler_view)
    RecyclerView mAirRv;
    @BindView(R.id.car_condition_energy_recycler_view)
    RecyclerView mEnergyRv;
    @BindView(R.id.car_condition_transmission_recycler_view)
    RecyclerView mTransmissionRv;
    @BindView(R.id.car_condition_structure_recycler_view)
    RecyclerView mStructureRv;
    @BindView(R.id.car_condition_config_recycler_view)
    RecyclerView mConfigRv;
    /**
     * Horizontal strip of removable chips backed by mSelectConditions; isShowConditionView hides
     * it when nothing is chosen and the price is unlimited.
     */
    @BindView(R.id.rv_condition)
    RecyclerView mRvCondition;
    @BindView(R.id.nsl_content)
    NestedScrollView mNsv;

    /**
     * Reset button, enabled by checkResetEnable only while the price differs from its defaults or
     * some category has a selection.
     */
    @BindView(R.id.car_condition_bottom_btn_reset)
    Button mBtnReset;
    /**
     * Check button; it doubles as the match-count display and is made non-clickable while a count
     * request is in flight.
     */
    @BindView(R.id.btn_checkout)
    Button mBtnCheck;

    //------图形颜色替换---------
    @BindViews({R.id.view_blue_price, R.id.view_blue_level, R.id.view_blue_country, R.id.view_blue_displacement, R.id.view_blue_seat, R.id.view_blue_energy, R.id.view_blue_air, R.id.view_blue_transmission, R.id.view_blue_structure, R.id.view_blue_config})
    List<View> mBlueViews;
    /**
     * Category title labels, recolored in onThemeChanged.
     */
    @BindViews({com.dorrorel.comp.club.R.id.tv_level, R.id.tv_country, R.id.tv_displacement, R.id.tv_seat, R.id.tv_energy, R.id.tv_air, R.id.tv_transmission, R.id.tv_structure, R.id.tv_config})
    List<TextView> mTvNames;
    @BindViews({R.id.ll_level, R.id.ll_country, R.id.ll_displacement, R.id.ll_seat, R.id.ll_energy, R.id.ll_air, R.id.ll_transmission, R.id.ll_structure, R.id.ll_config})
    List<LinearLayout> mLlBgs;
    @BindView(R.id.divider_10)
    View mViewDivider;


    /**
     * SUV sub-sheet views, created once in initSuvView; they stay null until onInitDataSuccess has
     * run with an attached activity.
     */
    private RecyclerView mSuvRv;
    private Button mSuvBtn;
    private BottomSheetDialog mSuvDialog;

    // 配置级别
    private CarConditionLevelAdapter mAdapterLevel;
    // 配置国别
    private CarConditionAdapter mAdapterCountry;
    // 配置排量
    private CarConditionAdapter mAdapterDisplacement;
    // 配置座位
    private CarConditionAdapter mAdapterSeat;
    // 配置能源
    private CarConditionAdapter mAdapterEnergy;
    // 配置进气
    private CarConditionAdapter mAdapterAir;
    // 配置变速箱
    private CarConditionAdapter mAdapterTransmission;
    // 配置车身结构
    private CarConditionAdapter mAdapterStructure;
    // 配置其他
    private CarConditionAdapter mAdapterConfig;


    /**
     * Adapter of the SUV sheet; item 0 acts as an "all" entry and items from index 1 on are the
     * individual SUV kinds, as updateSUVSelect and clearSuvCondition assume.
     */
    private CarConditionSuvAdapter mAdapterSuv;

    /**
     * Current slider bounds; they start at the defaults 0 and 80, are overwritten from the cache
     * in buildSelectionCondition and by each cursor callback.
     */
    private int mMinPrice = PRICE_MIN_NUMBER_DEFAULT;
    private int mMaxPrice = PRICE_MAX_NUMBER_DEFAULT;
    // 用于确定条件标签中价格区间是否显示
    private static final int PRICE_MIN_SHOW_NUMBER = 0;
    /**
     * A maximum above 70 counts as "no upper limit" both here and in updatePrice, which tests
     * against PRICE_MAX_NUMBER_DEFAULT - 10, also 70.
     */
    private static final int PRICE_MAX_SHOW_NUMBER = 70;
    // 价格区间默认值 0-80
    public static final int PRICE_MIN_NUMBER_DEFAULT = 0;
    public static final int PRICE_MAX_NUMBER_DEFAULT = 80;
    /**
     * Counts above this are shown as "999+" rather than as the exact number.
     */
    private static final int MAX_CAR_SERIES_NUM = 999;
    private static final String STR_MAX_CAR_SERIES_NUM = "999+";
    /**
     * Price text stored in the cache on check and put on the price chip; empty means the price is
     * unlimited and no price chip is shown.
     */
    private String mCurrentPrice = "";
    /**
     * Slider label array loaded in initData; its last index is the rightmost position used when
     * the price is reset.
     */
    private String[] mStrPriceNumber;

    // 存放选中的预算级别
    private ArrayList<CarCondition> mSelectLevelModel;
    // 存放选中的国别
    private ArrayList<CarCondition> mSelectCountryModel;
    // 存放选中的排量
    private ArrayList<CarCondition> mSelDisplacementModel;
    // 存放选中的座位布局
    private ArrayList<CarCondition> mSelectSeatModel;
    // 存放选中的能源类型
    private ArrayList<CarCondition> mSelectEnergyModel;
    // 存放选中的进气方式
    private ArrayList<CarCondition> mSelectAirModel;
    // 存放选中的变速箱
    private ArrayList<CarCondition> mSelectTransModel;
    // 存放选中的车身结构
    private ArrayList<CarCondition> mSelectStructureModel;
    // 存放选中的其他配置
    private ArrayList<CarCondition> mSelectConfigModel;
    // 存放选中的suv数据
    private ArrayList<CarCondition> mSelectSuvModel;
    // 存放选中的品牌数据
    private ArrayList<CarCondition> mSelectBrandModel;


    /**
     * Flat list behind the chip strip: the price chip, brands, non-SUV levels, SUV kinds and every
     * other category's items, in the order they were added. A chosen SUV level appears here as its
     * individual SUV kinds, never as the parent item.
     */
    private List<CarCondition> mSelectConditions;
    private CarSelectConditionAdapter mConditionAdapter;

    /**
     * Entry source read from the arguments; it decides whether the cache is loaded on start and
     * where checkResult goes.
     */
    private int mKeyFrom;
    private static final String KEY_FROM_TYPE = "key_from";
    // 来自品牌列表
    public static final int KEY_FROM_BRANDS = 1;
    // 来自条件筛选结果页
    public static final int KEY_FROM_CONDITION_RESULT = 2;
    // 来自搜索
    public static final int KEY_FROM_SEARCH = 3;


    /**
     * Process-wide cache shared with the result page; it holds both the full option lists (mAll...
     * fields) and the last committed selections.
     */
    private CarConditionUtil mConditionUtil;

    private static final int REQUEST_TYPE_ACTION = 1;
    /**
     * Request code for the result page; onActivityResult reloads the cache whenever this code
     * comes back, whatever the result code.
     */
    private static final int CONDITION_RESULT_REQUEST_CODE = 11111;

    /**
     * One reusable price chip, typed 1 in setup; updatePrice finds it in mSelectConditions with
     * indexOf to decide between updating, adding and removing it.
     */
    private final CarCondition carPriceCondition = new CarCondition();


    /**
     * @param keyFrom {@link #KEY_FROM_BRANDS}表明从品牌列表进入 {@link #KEY_FROM_CONDITION_RESULT}从结果页跳转过来
     */
    public static void openForResult(ContextHelper helper, int requestCode, int keyFrom) {
        // Packs the entry source under KEY_FROM_TYPE; the hosting CarConditionActivity passes this
        // bundle on as the fragment's arguments, where onCreate reads it.
        Bundle intent = new Bundle();
        intent.putInt(KEY_FROM_TYPE, keyFrom);
        CarConditionActivity.openForResult(helper, requestCode, intent);
    }

    /**
     * Reads the entry source and defaults it to KEY_FROM_BRANDS when the key is absent; with no
     * arguments at all mKeyFrom stays 0, which matches none of the entry constants, so initData
     * does not load the cache.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Presenter injection must come before onCreateView, because setup calls
        // getPresenter().initConditionData() there.
        injectorPresenter();
        setHasOptionsMenu(true);
        if (getArguments() != null)
            mKeyFrom = getArguments().getInt(KEY_FROM_TYPE, KEY_FROM_BRANDS);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionFragment");
        super.onResume();
        viewScreen();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionFragment");
    }

    /**
     * The order matters: initData must create the selection lists before setup starts the
     * presenter load that later fills the adapters from them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionFragment", container);
        View view = setContentView(R.layout.fragment_car_condition, inflater, container);
        initData();
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionFragment");
        return view;
    }


    /**
     * The toolbar back arrow enabled in setup closes the whole host activity instead of popping
     * the fragment; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }


        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    /**
     * Presenter callback once the option lists in mConditionUtil are ready. Adapters are built
     * only on the first call and reused later, for example when onActivityResult triggers a
     * reload. The SUV adapter must exist before initSuvView, because the sheet attaches it.
     * initSelectView then restores slider positions and list contents, and a first count request
     * is sent.
     */
    public void onInitDataSuccess() {
        initLevelData();
        initCountryData();
        initDisplacementData();
        initSeatData();
        initAirData();
        initEnergyData();
        initTransData();
        initStructureData();
        initConfigData();
        if (mAdapterSuv == null) {
            // 11 is the type code of SUV items, the same value removeData uses for SUV chips.
            mAdapterSuv = new CarConditionSuvAdapter(mConditionUtil.mAllSuvModel, 11, this);
        }
        initSuvView();

        if (mConditionAdapter == null) {
            // The chip adapter is created only here, so isShowConditionView and the chip updates
            // must not run before the first onInitDataSuccess.
            mConditionAdapter = new CarSelectConditionAdapter(mSelectConditions);
            mConditionAdapter.setListener(this);
            mRvCondition.setAdapter(mConditionAdapter);
        } else {
            mConditionAdapter.update(mSelectConditions);
        }
        isShowConditionView();

        initSelectView();
        checkResetEnable();
        requestCarSeriesCount();
    }

    /**
     * Dispatch by view type, which equals the category code given to each adapter in the
     * init...Data methods (2 level through 10 other configs). A level item with id -1 is the SUV
     * entry: it opens the sheet instead of toggling, and its selection is settled later in
     * updateSUVSelect.
     */
    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, CarCondition data) {
        int viewType = adapter.getViewType(position);
        switch (viewType) {
            case 2://预算级别
                if (data.getId() == -1) {
                    showSUVDialog(data, position);
                    return;
                } else {
                    updateData(mSelectLevelModel, data);
                }
                break;
            case 3:
                updateData(mSelectCountryModel, data);
                break;
            case 4:
                updateData(mSelDisplacementModel, data);
                break;
            case 5:
                updateData(mSelectSeatModel, data);
                break;
            case 6:
                updateData(mSelectAirModel, data);
                break;
            case 7:
                updateData(mSelectEnergyModel, data);
                break;
            case 8:
                updateData(mSelectTransModel, data);
                break;
            case 9:
                updateData(mSelectStructureModel, data);
                break;
            case 10:
                updateData(mSelectConfigModel, data);
                break;
        }
        if (viewType == 2 && data.getId() == -1) return;
        // After a toggle, only the tapped cell is rebound; then the chip strip, its visibility and
        // the match count follow the new lists.
        adapter.notifyItemChanged(position);
        mConditionAdapter.update(mSelectConditions);
        isShowConditionView();
        requestCarSeriesCount();
    }

    /**
     * Chip close callback: drop the chip first, then removeData clears the item's selected flag
     * and takes it out of its category list by type.
     */
    @Override
    public void remove(CarCondition car) {
        mSelectConditions.remove(car);
        mConditionAdapter.update(mSelectConditions);
        removeData(car);
    }

    /**
     * A tap in the SUV sheet toggles that cell inside the adapter first, so updateSUVSelect can
     * read the new selected flags from the adapter's data.
     */
    @Override
    public void onSuvItemClick(int position) {
        mAdapterSuv.updateSuvClickItem(position);
        updateSUVSelect(mAdapterSuv.getParentCondition(), position);
    }


    /**
     * Clears every selection: each chosen item's flag is reset, its list emptied and its adapter
     * reset; brands are only removed from the list. The slider is moved back to its ends only when
     * the price differs from the defaults. Finally the chip strip is emptied, reset is disabled,
     * any pending count request is cancelled and the button returns to the "999+" label without a
     * new request.
     */
    @OnClick(R.id.car_condition_bottom_btn_reset)
    public void reset(View view) {
        if ((mMinPrice != PRICE_MIN_NUMBER_DEFAULT) || (mMaxPrice != PRICE_MAX_NUMBER_DEFAULT)) {
            mConditionDoubleSeekView.setLeftSelection(0);
            mConditionDoubleSeekView.setRightSelection(mStrPriceNumber.length - 1);
        }
        if (mSelectSuvModel != null && mSelectSuvModel.size() > 0) {
            for (CarCondition carCondition : mSelectSuvModel) {
                carCondition.setSelected(false);
            }
            mSelectSuvModel.clear();
            mAdapterSuv.resetData();
        }
        if (mSelectLevelModel != null && mSelectLevelModel.size() > 0) {
            for (CarCondition carCondition : mSelectLevelModel) {
                carCondition.setSelected(false);
            }
            mSelectLevelModel.clear();
            mAdapterLevel.resetData();
        }
        if (mSelectCountryModel != null && mSelectCountryModel.size() > 0) {
            for (CarCondition carCondition : mSelectCountryModel) {
                carCondition.setSelected(false);
            }
            mSelectCountryModel.clear();
            mAdapterCountry.resetData();
        }
        if (mSelDisplacementModel != null && mSelDisplacementModel.size() > 0) {
            for (CarCondition carCondition : mSelDisplacementModel) {
                carCondition.setSelected(false);
            }
            mSelDisplacementModel.clear();
            mAdapterDisplacement.resetData();
        }
        if (mSelectSeatModel != null && mSelectSeatModel.size() > 0) {
            for (CarCondition carCondition : mSelectSeatModel) {
                carCondition.setSelected(false);
            }
            mSelectSeatModel.clear();
            mAdapterSeat.resetData();
        }
        if (mSelectEnergyModel != null && mSelectEnergyModel.size() > 0) {
            for (CarCondition carCondition : mSelectEnergyModel) {
                carCondition.setSelected(false);
            }
            mSelectEnergyModel.clear();
            mAdapterEnergy.resetData();
        }
        if (mSelectAirModel != null && mSelectAirModel.size() > 0) {
            for (CarCondition carCondition : mSelectAirModel) {
                carCondition.setSelected(false);
            }
            mSelectAirModel.clear();
            mAdapterAir.resetData();
        }
        if (mSelectTransModel != null && mSelectTransModel.size() > 0) {
            for (CarCondition carCondition : mSelectTransModel) {
                carCondition.setSelected(false);
            }
            mSelectTransModel.clear();
            mAdapterTransmission.resetData();
        }
        if (mSelectStructureModel != null && mSelectStructureModel.size() > 0) {
            for (CarCondition carCondition : mSelectStructureModel) {
                carCondition.setSelected(false);
            }
            mSelectStructureModel.clear();
            mAdapterStructure.resetData();
        }
        if (mSelectConfigModel != null && mSelectConfigModel.size() > 0) {
            for (CarCondition carCondition : mSelectConfigModel) {
                carCondition.setSelected(false);
            }
            mSelectConfigModel.clear();
            mAdapterConfig.resetData();
        }

        if (mSelectBrandModel != null && mSelectBrandModel.size() > 0) {
            mSelectBrandModel.clear();
        }
        mSelectConditions.clear();
        mConditionAdapter.update(mSelectConditions);
        isShowConditionView();
        resetBtnDisable();
        checkBtnEnable();
        getPresenter().cancelRequest();
        initCheckQuery();
    }

    /**
     * Commits the local selections into the shared cache, clearing each cached list first so that
     * an empty local list also clears the cache. From the result page it returns RESULT_OK and
     * closes; from any other source it opens the result page and waits for
     * CONDITION_RESULT_REQUEST_CODE.
     */
    @OnClick(R.id.btn_checkout)
    public void checkResult(View view) {
        //保存数据至缓存
        mConditionUtil.setPrice(mCurrentPrice);
        mConditionUtil.setMaxPrice(mMaxPrice);
        mConditionUtil.setMinPrice(mMinPrice);
        mConditionUtil.getSelectSuvModel().clear();
        if (mSelectSuvModel != null && mSelectSuvModel.size() > 0) {
            mConditionUtil.getSelectSuvModel().addAll(mSelectSuvModel);
        }

        mConditionUtil.getSelectLevelModel().clear();
        if (mSelectLevelModel != null && mSelectLevelModel.size() > 0) {
            mConditionUtil.getSelectLevelModel().addAll(mSelectLevelModel);
        }

        mConditionUtil.getSelectCountryModel().clear();
        if (mSelectCountryModel != null && mSelectCountryModel.size() > 0) {
            mConditionUtil.getSelectCountryModel().addAll(mSelectCountryModel);
        }

        mConditionUtil.getSelDisplacementModel().clear();
        if (mSelDisplacementModel != null && mSelDisplacementModel.size() > 0) {
            mConditionUtil.getSelDisplacementModel().addAll(mSelDisplacementModel);
        }

        mConditionUtil.getSelectSeatModel().clear();
        if (mSelectSeatModel != null && mSelectSeatModel.size() > 0) {
            mConditionUtil.getSelectSeatModel().addAll(mSelectSeatModel);
        }

        mConditionUtil.getSelectAirModel().clear();
        if (mSelectAirModel != null && mSelectAirModel.size() > 0) {
            mConditionUtil.getSelectAirModel().addAll(mSelectAirModel);
        }

        mConditionUtil.getSelectEnergyModel().clear();
        if (mSelectEnergyModel != null && mSelectEnergyModel.size() > 0) {
            mConditionUtil.getSelectEnergyModel().addAll(mSelectEnergyModel);
        }

        mConditionUtil.getSelectTransModel().clear();
        if (mSelectTransModel != null && mSelectTransModel.size() > 0) {
            mConditionUtil.getSelectTransModel().addAll(mSelectTransModel);
        }

        mConditionUtil.getSelectStructureModel().clear();
        if (mSelectStructureModel != null && mSelectStructureModel.size() > 0) {
            mConditionUtil.getSelectStructureModel().addAll(mSelectStructureModel);
        }

        mConditionUtil.getSelectConfigModel().clear();
        if (mSelectConfigModel != null && mSelectConfigModel.size() > 0) {
            mConditionUtil.getSelectConfigModel().addAll(mSelectConfigModel);
        }

        mConditionUtil.getSelectBrandModel().clear();
        if (mSelectBrandModel != null && mSelectBrandModel.size() > 0) {
            mConditionUtil.getSelectBrandModel().addAll(mSelectBrandModel);
        }
        if (mKeyFrom == KEY_FROM_CONDITION_RESULT) {//如果是从结果页过来的 跳回结果页
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
            }
            finish();
        } else {
            click(mBtnCheck);
            CarConditionResultFragment.openForResult(CarConditionFragment.this, CONDITION_RESULT_REQUEST_CODE);
        }
    }

    /**
     * On return from the result page, whose filters may have changed, the lists are rebuilt from
     * the cache and the presenter reloads, which leads back into onInitDataSuccess and a fresh
     * count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CONDITION_RESULT_REQUEST_CODE) {
            buildSelectionCondition();
            getPresenter().initConditionData();
        }
    }


    /**
     * Undoes one chip by its type code: 1 price, 2 level, 3 country, 4 displacement, 5 seat, 6
     * air, 7 energy, 8 transmission, 9 structure, 10 other configs, 11 SUV, 12 brand. The price
     * case moves the slider back to both ends and rebuilds the price text, for example from 20-25
     * back to unlimited.
     */
    private void removeData(CarCondition carCondition) {
        carCondition.setSelected(false);
        switch (carCondition.getType()) {
            case 1://价格
                mMinPrice = PRICE_MIN_NUMBER_DEFAULT;
                mMaxPrice = PRICE_MAX_NUMBER_DEFAULT;
                mCurrentPrice = "";
                mConditionDoubleSeekView.setLeftSelection(0);
                mConditionDoubleSeekView.setRightSelection(mStrPriceNumber.length - 1);
                updatePrice();
                break;
            case 2://预算级别
                mSelectLevelModel.remove(carCondition);
                mAdapterLevel.updateConditionData(carCondition);
                break;
            case 11://suv
                mAdapterSuv.updateItem(carCondition);
                mSelectSuvModel.remove(carCondition);
                mAdapterSuv.setItemSelect(mSelectSuvModel);
                // When the last SUV kind is removed, the parent SUV level item (id -1) is also
                // deselected, because the parent counts as selected only while it has SUV kinds;
                // the break stops the loop right after the single removal.
                int size = mSelectSuvModel.size();
                // 如果suv 没有选择则suv级别默认是不选择
                if (size == 0) {
                    for (CarCondition condition : mSelectLevelModel) {
                        if (condition.getId() == -1) {
                            condition.setSelected(false);
                            mSelectLevelModel.remove(condition);
                            mAdapterLevel.updateConditionData(condition);
                            break;
                        }
                    }
                }
                break;
            case 3://国别
                mSelectCountryModel.remove(carCondition);
                mAdapterCountry.updateConditionData(carCondition);
                break;
            case 7://能源
                mSelectEnergyModel.remove(carCondition);
                mAdapterEnergy.updateConditionData(carCondition);
                break;
            case 4://排量
                mSelDisplacementModel.remove(carCondition);
                mAdapterDisplacement.updateConditionData(carCondition);
                break;
            case 8://变速箱
                mSelectTransModel.remove(carCondition);
                mAdapterTransmission.updateConditionData(carCondition);
                break;
            case 9://车身结构
                mSelectStructureModel.remove(carCondition);
                mAdapterStructure.updateConditionData(carCondition);
                break;
            case 6://进气
                mSelectAirModel.remove(carCondition);
                mAdapterAir.updateConditionData(carCondition);
                break;
            case 5://座位
                mSelectSeatModel.remove(carCondition);
                mAdapterSeat.updateConditionData(carCondition);
                break;
            case 10://其他配置
                mSelectConfigModel.remove(carCondition);
                mAdapterConfig.updateConditionData(carCondition);
                break;
            case 12://品牌
                mSelectBrandModel.remove(carCondition);
                break;
            default:
                break;
        }
        //判断条件标签是否显示
        isShowConditionView();
        checkResetEnable();
        //请求车系条数
        requestCarSeriesCount();
    }

    /**
     * Gives each category a fresh empty list, so a recreated view starts clean; the cache is read
     * back only for the result-page and search entry sources.
     */
    private void initData() {
        mConditionUtil = CarConditionUtil.getInstance();
        mSelectLevelModel = new ArrayList<>();
        mSelectCountryModel = new ArrayList<>();
        mSelDisplacementModel = new ArrayList<>();
        mSelectSeatModel = new ArrayList<>();
        mSelectEnergyModel = new ArrayList<>();
        mSelectAirModel = new ArrayList<>();
        mSelectTransModel = new ArrayList<>();
        mSelectStructureModel = new ArrayList<>();
        mSelectConfigModel = new ArrayList<>();
        mSelectBrandModel = new ArrayList<>();
        mSelectConditions = new ArrayList<>();
        mSelectSuvModel = new ArrayList<>();
        mStrPriceNumber = getResources().getStringArray(R.array.texts_car_condition_price_number);
        if (mKeyFrom == KEY_FROM_CONDITION_RESULT || mKeyFrom == KEY_FROM_SEARCH) {
            buildSelectionCondition();
        }

    }

    /**
     * 加载缓存的筛选条件数据
     */
    private void buildSelectionCondition() {
        // Rebuilds all local lists from the cache, adding the same items to the chip list. A level
        // item with id -1 stays in the level list but puts the cached SUV kinds on the chips
        // instead of itself. Example: cached levels [compact, SUV(id -1)] with SUV kinds [small,
        // mid] give the chips compact, small, mid. The price chip is not added here; updatePrice
        // adds it later from mMinPrice and mMaxPrice.
        mSelectConditions.clear();
        mSelectLevelModel.clear();
        mSelectCountryModel.clear();
        mSelDisplacementModel.clear();
        mSelectSeatModel.clear();
        mSelectEnergyModel.clear();
        mSelectAirModel.clear();
        mSelectTransModel.clear();
        mSelectStructureModel.clear();
        mSelectConfigModel.clear();
        mSelectSuvModel.clear();
        mSelectBrandModel.clear();

        mMinPrice = mConditionUtil.getMinPrice();
        mMaxPrice = mConditionUtil.getMaxPrice();

        //品牌
        if (!mConditionUtil.isSelectBrandEmpty()) {
            mSelectBrandModel.addAll(mConditionUtil.getSelectBrandModel());
            mSelectConditions.addAll(mConditionUtil.getSelectBrandModel());
        }
        if (!mConditionUtil.isSelectLevelEmpty()) {
            List<CarCondition> selectLevelModel = mConditionUtil.getSelectLevelModel();
            mSelectLevelModel.addAll(selectLevelModel);
            for (CarCondition carCondition : selectLevelModel) {
                if (carCondition.getId() == -1) {
                    List<CarCondition> selectSuvModel = mConditionUtil.getSelectSuvModel();
                    mSelectSuvModel.addAll(selectSuvModel);
                    int size = selectSuvModel.size();
                    for (int i = 0; i < size; i++) {
                        mSelectConditions.add(selectSuvModel.get(i));
                    }
                } else {
                    mSelectConditions.add(carCondition);
                }
            }
        }
        if (!mConditionUtil.isSelectCountryEmpty()) {
            mSelectCountryModel.addAll(mConditionUtil.getSelectCountryModel());
            mSelectConditions.addAll(mConditionUtil.getSelectCountryModel());
        }
        if (!mConditionUtil.isSelDisplacementEmpty()) {
            mSelDisplacementModel.addAll(mConditionUtil.getSelDisplacementModel());
            mSelectConditions.addAll(mConditionUtil.getSelDisplacementModel());
        }
        if (!mConditionUtil.isSelectSeatEmpty()) {
            mSelectSeatModel.addAll(mConditionUtil.getSelectSeatModel());
            mSelectConditions.addAll(mConditionUtil.getSelectSeatModel());
        }
        if (!mConditionUtil.isSelectAirEmpty()) {
            mSelectAirModel.addAll(mConditionUtil.getSelectAirModel());
            mSelectConditions.addAll(mConditionUtil.getSelectAirModel());
        }
        if (!mConditionUtil.isSelectEngryEmpty()) {
            mSelectEnergyModel.addAll(mConditionUtil.getSelectEnergyModel());
            mSelectConditions.addAll(mConditionUtil.getSelectEnergyModel());
        }
        if (!mConditionUtil.isSelectTransEmpty()) {
            mSelectTransModel.addAll(mConditionUtil.getSelectTransModel());
            mSelectConditions.addAll(mConditionUtil.getSelectTransModel());
        }
        if (!mConditionUtil.isSelStructureEmpty()) {
            mSelectStructureModel.addAll(mConditionUtil.getSelectStructureModel());
            mSelectConditions.addAll(mConditionUtil.getSelectStructureModel());
        }
        if (!mConditionUtil.isSelectConfigEmpty()) {
            mSelectConfigModel.addAll(mConditionUtil.getSelectConfigModel());
            mSelectConditions.addAll(mConditionUtil.getSelectConfigModel());
        }
    }

    /**
     * Grids inside the outer NestedScrollView have nested scrolling turned off so the page scrolls
     * as one piece; the level and other-config grids use 3 columns, the rest 4.
     */
    private void setup() {
        allowBack(true, ThemeUtil.getDrawable(getContext(), R.drawable.ic_common_back_shadow_black));
        setTitle(getString(R.string.text_car_condition));

        mLevelRv.setNestedScrollingEnabled(false);
        mCountryRv.setNestedScrollingEnabled(false);
        mDisplacementRv.setNestedScrollingEnabled(false);
        mSeatRv.setNestedScrollingEnabled(false);
        mEnergyRv.setNestedScrollingEnabled(false);
        mAirRv.setNestedScrollingEnabled(false);
        mTransmissionRv.setNestedScrollingEnabled(false);
        mStructureRv.setNestedScrollingEnabled(false);
        mConfigRv.setNestedScrollingEnabled(false);
        mLevelRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mCountryRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mDisplacementRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mSeatRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mEnergyRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mAirRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mTransmissionRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mStructureRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mConfigRv.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRvCondition.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mConditionDoubleSeekView.setOnCursorChangeListener(this);
        //重置按钮设置不可用
        resetBtnDisable();
        //查询初始化
        initCheckQuery();
        // Gives the shared price chip type 1 so removeData routes it to the price branch.
        carPriceCondition.setType(1);
        carPriceCondition.setId(1);
        getPresenter().initConditionData();
    }


    /**
     * Restores slider cursors from mMinPrice and mMaxPrice, then rebinds each adapter to the full
     * option lists with its category code, so selected flags on cached items show again.
     */
    private void initSelectView() {
        mConditionDoubleSeekView.setLeftSelection(mMinPrice);
        mConditionDoubleSeekView.setRightSelection(mMaxPrice);
        updatePrice();
        mAdapterLevel.update(mConditionUtil.mAllLevelModel);
        mAdapterCountry.update(mConditionUtil.mAllCountryModel, 3);
        mAdapterDisplacement.update(mConditionUtil.mAllDisplacementModel, 4);
        mAdapterSeat.update(mConditionUtil.mAllSeatModel, 5);
        mAdapterAir.update(mConditionUtil.mAllAirModel, 6);
        mAdapterEnergy.update(mConditionUtil.mAllEnergyModel, 7);
        mAdapterTransmission.update(mConditionUtil.mAllTransModel, 8);
        mAdapterStructure.update(mConditionUtil.mAllStructureModel, 9);
        mAdapterConfig.update(mConditionUtil.mAllConfigModel, 10);
        mAdapterSuv.update(mConditionUtil.mAllSuvModel, 11, this);
    }


    /**
     * The nine init...Data methods share one pattern: build the adapter once from the cached full
     * list with its category code, then reattach it to its RecyclerView and route clicks to
     * onItemClick.
     */
    private void initLevelData() {
        if (mAdapterLevel == null) {
            mAdapterLevel = new CarConditionLevelAdapter(mConditionUtil.mAllLevelModel, 2);
        }
        mLevelRv.setAdapter(mAdapterLevel);
        mAdapterLevel.setOnItemClick(this);
    }

    private void initCountryData() {
        if (mAdapterCountry == null) {
            mAdapterCountry = new CarConditionAdapter(mConditionUtil.mAllCountryModel, 3);
        }
        mCountryRv.setAdapter(mAdapterCountry);
        mAdapterCountry.setOnItemClick(this);
    }

    private void initDisplacementData() {
        if (mAdapterDisplacement == null) {
            mAdapterDisplacement = new CarConditionAdapter(mConditionUtil.mAllDisplacementModel, 4);
        }
        mDisplacementRv.setAdapter(mAdapterDisplacement);
        mAdapterDisplacement.setOnItemClick(this);
    }

    private void initSeatData() {
        if (mAdapterSeat == null) {
            mAdapterSeat = new CarConditionAdapter(mConditionUtil.mAllSeatModel, 5);
        }
        mSeatRv.setAdapter(mAdapterSeat);
        mAdapterSeat.setOnItemClick(this);
    }


    private void initEnergyData() {
        if (mAdapterEnergy == null) {
            mAdapterEnergy = new CarConditionAdapter(mConditionUtil.mAllEnergyModel, 7);
        }
        mEnergyRv.setAdapter(mAdapterEnergy);
        mAdapterEnergy.setOnItemClick(this);
    }

    private void initAirData() {
        if (mAdapterAir == null) {
            mAdapterAir = new CarConditionAdapter(mConditionUtil.mAllAirModel, 6);
        }
        mAirRv.setAdapter(mAdapterAir);
        mAdapterAir.setOnItemClick(this);
    }

    private void initTransData() {
        if (mAdapterTransmission == null) {
            mAdapterTransmission = new CarConditionAdapter(mConditionUtil.mAllTransModel, 8);
        }
        mTransmissionRv.setAdapter(mAdapterTransmission);
        mAdapterTransmission.setOnItemClick(this);
    }

    private void initStructureData() {
        if (mAdapterStructure == null) {
            mAdapterStructure = new CarConditionAdapter(mConditionUtil.mAllStructureModel, 9);
        }
        mStructureRv.setAdapter(mAdapterStructure);
        mAdapterStructure.setOnItemClick(this);
    }

    private void initConfigData() {
        if (mAdapterConfig == null) {
            mAdapterConfig = new CarConditionAdapter(mConditionUtil.mAllConfigModel, 10);
        }
        mConfigRv.setAdapter(mAdapterConfig);
        mAdapterConfig.setOnItemClick(this);
    }

    /**
     * Builds the SUV bottom sheet once; it needs an attached activity and an existing mAdapterSuv,
     * and sends SUV taps to onItemClick through setOnItemClick as well as to onSuvItemClick
     * through the adapter's constructor listener.
     */
    private void initSuvView() {
        if (mSuvDialog == null && getActivity() != null) {
            mSuvDialog = new BottomSheetDialog(getActivity());
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_car_condition_suv, null, false);
            mSuvRv = view.findViewById(R.id.rv_suv);
            mSuvRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            mSuvBtn = view.findViewById(R.id.btn);
            mSuvRv.setAdapter(mAdapterSuv);
            mAdapterSuv.setOnItemClick(this);
            mSuvDialog.setContentView(view);
        }

    }

    /**
     * Records which level item and position opened the sheet, so updateSUVSelect can later mark
     * that parent and rebind its cell; a second tap while the sheet is open is ignored.
     */
    private void showSUVDialog(CarCondition item, int position) {
        if (mSuvDialog == null) {
            initSuvView();
        }
        if (mSuvDialog.isShowing()) return;
        mAdapterSuv.setParentCondition(item, position);
        mSuvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mSuvDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mSuvDialog.show();
    }

    /**
     * 更新SUV suv本身也加入到suv本身
     *
     * @param mParent     父项 suv
     * @param parentIndex 父项索引
     */
    private void updateSUVSelect(CarCondition mParent, int parentIndex) {
        // Keeps the parent SUV level item and the chip strip in sync with the sheet. Tapping "all"
        // (index 0) replaces the SUV list with every kind from index 1 on when "all" ends up
        // selected, otherwise clears them. Tapping one kind either rebuilds the list from all
        // selected kinds, adding missing chips and removing unselected ones, or removes just that
        // kind. If no cell is left selected, the parent is deselected and dropped from the level
        // list.
        List<CarCondition> suvList = mAdapterSuv.getData();
        if (mAdapterSuv.hasSelectedItem()) {
            mParent.setSelected(true);
            if (!mSelectLevelModel.contains(mParent)) {
                mSelectLevelModel.add(mParent);
            }
            if (suvList != null) {
                if (parentIndex == 0) {
                    mSelectSuvModel.clear();
                    if (suvList.get(0).isSelected()) {
                        clearSuvCondition();
                        for (int i = 1; i < suvList.size(); i++) {
                            CarCondition suv = suvList.get(i);
                            mSelectSuvModel.add(suv);
                            mSelectConditions.add(suv);
                        }
                    } else {
                        clearSuvCondition();
                    }
                } else {
                    CarCondition suv = suvList.get(parentIndex);
                    if (suv.isSelected()) {
                        mSelectSuvModel.clear();
                        for (int i = 1, size = suvList.size(); i < size; i++) {
                            CarCondition temp = suvList.get(i);
                            if (temp.isSelected()) {
                                mSelectSuvModel.add(temp);
                                if (!mSelectConditions.contains(temp)) {
                                    mSelectConditions.add(temp);
                                }
                            } else {
                                mSelectConditions.remove(temp);
                            }
                        }
                    } else {
                        mSelectSuvModel.remove(suv);
                        mSelectConditions.remove(suv);
                    }
                }
            }
        } else {
            mParent.setSelected(false);
            mSelectLevelModel.remove(mParent);
            mSelectSuvModel.clear();
            clearSuvCondition();
        }
        // Rebinds the parent's cell in the level grid so its selected look matches the SUV choice.
        mAdapterLevel.notifyItemChanged(mAdapterSuv.getParentPosition());
        mConditionAdapter.update(mSelectConditions);
        isShowConditionView();
        checkResetEnable();
        requestCarSeriesCount();
    }

    /**
     * 清空当前suv结构下的suv项
     */
    private void clearSuvCondition() {
        // Removes chips of SUV kinds only, starting at index 1 so the "all" entry is skipped; the
        // SUV selection list itself is left untouched.
        List<CarCondition> suvList = mAdapterSuv.getData();
        for (int i = 1; i < suvList.size(); i++) {
            CarCondition suv = suvList.get(i);
            mSelectConditions.remove(suv);
        }
    }

    /**
     * Example: price 0 to 80 with no chips hides the strip; moving the maximum to 70 or the
     * minimum to 5 shows it even with no chips.
     */
    private void isShowConditionView() {
        //价格不限且没有选中条件时隐藏条件标签
        if ((mMinPrice == PRICE_MIN_SHOW_NUMBER) && (mMaxPrice > PRICE_MAX_SHOW_NUMBER) && (mConditionAdapter.getItemCount() == 0)) {
            mRvCondition.setVisibility(View.GONE);
        } else {
            mRvCondition.setVisibility(View.VISIBLE);
        }
    }

    private void resetBtnDisable() {
        mBtnReset.setEnabled(false);
    }

    private void resetBtnEnable() {
        mBtnReset.setEnabled(true);
    }

    /**
     * Besides disabling, the text is recolored because the button's text color is set by hand
     * rather than by a state selector.
     */
    private void checkBtnDisable() {
        mBtnCheck.setEnabled(false);
        mBtnCheck.setTextColor(ThemeUtil.getColor(getActivity(), R.attr.color_text_disabled, R.color.color_text_disabled));
    }

    private void checkBtnEnable() {
        mBtnCheck.setEnabled(true);
        mBtnCheck.setClickable(true);
        mBtnCheck.setTextColor(ThemeUtil.getColor(getActivity(), R.attr.color_tab_navigation_selected, R.color.color_tab_navigation_selected));
    }

    // 初始化查询按钮，显示 999+
    private void initCheckQuery() {
        mBtnCheck.setText(getResources().getString(R.string.text_condition_result_list_item_number, STR_MAX_CAR_SERIES_NUM));
    }

    /**
     * @param models   存储数据列表
     * @param carLabel 点击对象
     */
    private void updateData(List<CarCondition> models, CarCondition carLabel) {
        // Toggles one item: a selected item is deselected and removed from its category list and
        // from the chips, otherwise it is selected and appended to both. Example: tapping an
        // unselected country adds it to mSelectCountryModel and the chips; a second tap takes it
        // out of both.
        if (carLabel.isSelected()) {
            carLabel.setSelected(false);
            models.remove(carLabel);
            mSelectConditions.remove(carLabel);
        } else {
            carLabel.setSelected(true);
            models.add(carLabel);
            mSelectConditions.add(carLabel);
        }
        checkResetEnable();
    }

    /**
     * 更新请求下来的车系列条数--并修改底部按钮查询数字
     */

    public void updateSearchNum(int num) {
        // Count result from the presenter; it makes the button clickable again after
        // requestCarSeriesCount blocked it. Example: 1000 shows "999+", 0 shows the no-result text
        // and disables the button, and 37 shows the number 37.
        mBtnCheck.setClickable(true);
        if (num > MAX_CAR_SERIES_NUM) {// 大于 999 按钮显示 999+
            initCheckQuery();
        } else if (num == 0) {// ==0 时 底部未查到车系 且不可点击
            mBtnCheck.setText(R.string.text_car_condition_no_result);
            checkBtnDisable();
        } else {// 0-999 显示具体查询车系条数
            mBtnCheck.setText(getString(R.string.text_condition_result_list_item_number, num + ""));
        }
    }

    // 请求数据并更新 底部按钮查询车系条数
    private void requestCarSeriesCount() {
        // The button is re-enabled and then made non-clickable with a "searching" label until
        // updateSearchNum or onResFailure answers. Each category list is turned into a query
        // string by the cache helper, the SUV choice being folded into the level string, and the
        // same strings, except the brand one, go to the tracking call.
        checkBtnEnable();
        mBtnCheck.setText(getString(R.string.text_car_condition_searching));
        mBtnCheck.setClickable(false);
        String strPriceRange = mConditionUtil.createPriceStr(mMinPrice, mMaxPrice);
        String strBudget = mConditionUtil.createLevelStr(mSelectLevelModel, mSelectSuvModel);
        String strState = mConditionUtil.createNationStr(mSelectCountryModel);
        String strDischarge = mConditionUtil.createDisplacementStr(mSelDisplacementModel);
        String strStructure = mConditionUtil.createChairStr(mSelectSeatModel);
        String strEnergy = mConditionUtil.createEnergyStr(mSelectEnergyModel);
        String strIntake = mConditionUtil.createAirStr(mSelectAirModel);
        String strTransmission = mConditionUtil.createTransitionStr(mSelectTransModel);
        String strFrame = mConditionUtil.createFrameStr(mSelectStructureModel);
        String strOthers = mConditionUtil.createConfigStr(mSelectConfigModel);
        String strBrand = mConditionUtil.createBrandStr(mSelectBrandModel);
        getPresenter().loadData(strPriceRange, strBudget, strState, strDischarge, strStructure, strEnergy, strIntake, strTransmission, strFrame, strOthers, strBrand,1);
        //埋点

        TrackUtilKt.findCarTrack(strPriceRange,strBudget,strState,strDischarge,strStructure,strEnergy,strIntake,strTransmission,strFrame,strOthers);

    }

    /**
     * On a failed count the button stays usable, so the user can still open results or change
     * filters.
     */
    public void onResFailure() {
        checkResetEnable();
        mBtnCheck.setText(getString(R.string.text_condition_result_failure));
        mBtnCheck.setClickable(true);
    }

    /**
     * Builds the label and the chip text from the bounds, where a maximum above 70 means no upper
     * limit. Examples: 0 to 80 gives the unlimited text and empty mCurrentPrice; 15 to 80 gives
     * "from 15"; 20 to 25 gives a range; 0 to 30 gives "up to 30". A non-empty text updates the
     * existing price chip in place or adds it, and an empty one removes it.
     */
    private void updatePrice() {
        if (mTvPrice == null) return;
        if (mMaxPrice > PRICE_MAX_NUMBER_DEFAULT - 10) {
            if (mMinPrice > PRICE_MIN_NUMBER_DEFAULT) {
                mTvPrice.setText(String.format(getString(R.string.text_condition_price_value3), mMinPrice));
                mCurrentPrice = String.format(getString(R.string.text_condition_price_right), mMinPrice);
            } else {
                //不限
                mTvPrice.setText(getString(R.string.text_condition_price_value));
                mCurrentPrice = "";
            }
        } else {
            if (mMinPrice > PRICE_MIN_NUMBER_DEFAULT) {
                //20-25
                mTvPrice.setText(String.format(getString(R.string.text_condition_price_value1), mMinPrice, mMaxPrice));
                mCurrentPrice = String.format(getString(R.string.text_condition_price_middle), mMinPrice, mMaxPrice);
            } else {
                //20
                mTvPrice.setText(String.format(getString(R.string.text_condition_price_value2), mMaxPrice));
                mCurrentPrice = String.format(getString(R.string.text_condition_price_left), mMaxPrice);
            }
        }

        int index = mSelectConditions.indexOf(carPriceCondition);
        if (!TextExtensionKt.isEmpty(mCurrentPrice)) {
            carPriceCondition.setValue(mCurrentPrice);
            if (index != -1) {
                mConditionAdapter.notifyItemChanged(index);
            } else {
                mSelectConditions.add(carPriceCondition);
                mConditionAdapter.update(mSelectConditions);
            }
        } else {
            if (index != -1) {
                mSelectConditions.remove(carPriceCondition);
                mConditionAdapter.remove(carPriceCondition);
            }
        }
        isShowConditionView();
    }

    /**
     * Each cursor move updates the bounds, the price chip and the reset button, then sends a new
     * count request.
     */
    @Override
    public void onLeftCursorChanged(int min, String minValue) {
        this.mMinPrice = min;
        updatePrice();
        //每次请求重置按钮
        checkResetEnable();
        requestCarSeriesCount();
    }

    @Override
    public void onRightCursorChanged(int max, String maxValue) {
        this.mMaxPrice = max;
        updatePrice();
        checkResetEnable();
        requestCarSeriesCount();
    }

    @Override
    public void onCursorChanged(int min, String minValue, int max, String maxValue) {
        this.mMinPrice = min;
        this.mMaxPrice = max;
        updatePrice();
        checkResetEnable();
        requestCarSeriesCount();
    }

    /**
     * Reset is allowed when the price differs from 0 to 80 or any category list, brands included,
     * has items; SUV kinds are covered through their parent in the level list.
     */
    private void checkResetEnable() {
        if (((mMinPrice > PRICE_MIN_NUMBER_DEFAULT) || (mMaxPrice < PRICE_MAX_NUMBER_DEFAULT)) || ((mSelectLevelModel != null) && (mSelectLevelModel.size() > 0)) || ((mSelectCountryModel != null) && (mSelectCountryModel.size() > 0)) ||
                ((mSelDisplacementModel != null) && (mSelDisplacementModel.size() > 0)) || ((mSelectSeatModel != null) && (mSelectSeatModel.size() > 0)) || ((mSelectEnergyModel != null) && (mSelectEnergyModel.size() > 0)) ||
                ((mSelectAirModel != null) && (mSelectAirModel.size() > 0)) || ((mSelectTransModel != null) && (mSelectTransModel.size() > 0)) || ((mSelectStructureModel != null) && (mSelectStructureModel.size() > 0)) ||
                ((mSelectConfigModel != null) && (mSelectConfigModel.size() > 0)) || ((mSelectBrandModel != null) && (mSelectBrandModel.size() > 0))) {
            resetBtnEnable();
        } else {
            resetBtnDisable();
        }
    }

    /**
     * Reapplies theme colors to the static views; the adapters may still be null before the first
     * data load, and notifyDataSetChanged makes them rebind their cells.
     */
    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        getContentView().setBackgroundResource(getResourcesId(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        mConditionDoubleSeekView.changeTheme();
        mRlPrice.setBackgroundResource(getResourcesId(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        mTvPrice.setTextColor(getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
        for (int i = 0; i < mBlueViews.size(); i++) {

            mBlueViews.get(i).setBackgroundResource(getResourcesId(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
        }
        for (int i = 0; i < mTvNames.size(); i++) {

            mTvNames.get(i).setTextColor(getColor(getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
        }
        for (int i = 0; i < mLlBgs.size(); i++) {

            mLlBgs.get(i).setBackgroundResource(getResourcesId(getContext(), R.attr.color_background_normal, R.color.color_background_normal));
        }
        mViewDivider.setBackgroundResource(getResourcesId(getContext(), R.attr.color_divider, R.color.color_divider_secondary));
        mBtnCheck.setBackgroundResource(getResourcesId(getContext(), R.attr.btn_car_condition_check_selector, R.drawable.btn_car_condition_check_selector));
        mBtnReset.setBackgroundResource(getResourcesId(getContext(), R.attr.bg_condition_red_selector, R.drawable.btn_condition_red_selector));
        mBtnCheck.setTextColor(getColor(getContext(), R.attr.color_tab_navigation_selected, R.color.color_tab_navigation_selected));
        mBtnReset.setTextColor(getColor(getContext(), R.attr.color_text_white, R.color.color_text_white));

        if (mAdapterLevel != null) {
            mAdapterLevel.notifyDataSetChanged();
        }
        if (mAdapterCountry != null) {

            mAdapterCountry.notifyDataSetChanged();
        }
        if (mAdapterDisplacement != null) {

            mAdapterDisplacement.notifyDataSetChanged();
        }
        if (mAdapterSeat != null) {

            mAdapterSeat.notifyDataSetChanged();
        }
        if (mAdapterEnergy != null) {

            mAdapterEnergy.notifyDataSetChanged();
        }
        if (mAdapterAir != null) {

            mAdapterAir.notifyDataSetChanged();
        }
        if (mAdapterTransmission != null) {

            mAdapterTransmission.notifyDataSetChanged();
        }
        if (mAdapterStructure != null) {

            mAdapterStructure.notifyDataSetChanged();
        }
        if (mAdapterConfig != null) {

            mAdapterConfig.notifyDataSetChanged();
        }
    }

    /**
     * Called on every onResume; it currently does nothing.
     */
    private void viewScreen() {
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.cars.CarConditionFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
