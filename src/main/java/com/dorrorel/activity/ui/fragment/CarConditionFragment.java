/*
 * Lets the user build a car search filter and keeps a live count of matching car series on the
 * checkout button. The filter has three parts: a price range on a two-cursor seek bar, eight
 * tap-to-toggle grids and a fixed row of 24 configuration buttons. Every change runs the same
 * chain: update the selected models and their parallel code lists (or the two price fields),
 * recompute whether reset is available, then cancel the pending count request and send a new one.
 * The request's callbacks rewrite the checkout button's text, enabled state and click tag.
 * initData must run before initView, and both before theme, which walks the buttons and config
 * models that initView creates. Checkout sends the same code lists, plus price bucket ids, to the
 * result screen.
 */
package com.dorrorel.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jaldanex.net.NetFailedResult;
import com.jaldanex.net.NetResult;
import com.jaldanex.netrequest.commrequest.CommRequestPresenter;
import com.jaldanex.netrequest.commrequest.CommRequestPresenterImpl;
import com.jaldanex.netrequest.commrequest.CommRequestView;
import com.jaldanex.netrequest.commrequest.SimpleCommRequestView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CarConditionModel;
import com.dorrorel.activity.model.CarConditionResultCountModel;
import com.dorrorel.activity.ui.CarConditionResultActivity;
import com.dorrorel.activity.ui.adapter.CarConditionItemAdapter;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.view.ConditionDoubleSeekView;
import com.dorrorel.activity.widget.snackbar.SnackHelper;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the seek view's cursor listener so that price drags feed into the same refresh chain
 * as grid taps and config button clicks.
 */
public class CarConditionFragment extends BaseFragment implements ConditionDoubleSeekView.OnCursorChangeListener {

    /**
     * Besides naming the class, TAG is the prefix of mRequestTag.
     */
    public static final String TAG = CarConditionFragment.class.getSimpleName();

    /**
     * A count above this is not printed: the checkout button falls back to its default text, so a
     * printed count never exceeds three digits.
     */
    private static final int MAX_CAR_SERIES_NUM = 999;

    /**
     * Price units per seek-bar step, so cursor index 3 gives a price of 15. It is also the base
     * that every bucket edge in createPriceCondition is offset from, which puts those edges at 5,
     * 8, 12, 18, 25, 35, 50 and 70.
     */
    private static final int PRICE_MINIMUM_SCALE_NUMBER = 5;
    private static final int PRICE_MIN_SHOW_NUMBER = 0;
    /**
     * An upper price above this makes updatePriceName show an open-ended label; an upper price of
     * exactly 70 still gets a bounded label.
     */
    private static final int PRICE_MAX_SHOW_NUMBER = 70;
    /**
     * Default bounds, reached at cursor indexes 0 and 16. While both prices equal them and no list
     * holds a selection, checkReset keeps reset disabled, and clickReset leaves the seek view
     * where it is.
     */
    private static final int PRICE_MIN_NUMBER_DEFAULT = 0;
    private static final int PRICE_MAX_NUMBER_DEFAULT = 80;

    /**
     * Sent as the action parameter of every count request, next to an always-empty sortType.
     */
    private static final String CONDITION_RESULT_TYPE = "view";

    /**
     * Divider views injected by ButterKnife from the ids shown; like every injected field, they
     * are set only once injection has run on the inflated layout. Only theme touches the dividers,
     * to reapply the divider drawable.
     */
    @InjectView(R.id.car_condition_line1)
    View mViewLine1;

    @InjectView(R.id.car_condition_line2)
    View mViewLine2;

    @InjectView(R.id.car_condition_line3)
    View mViewLine3;

    @InjectView(R.id.car_condition_line5)
    View mViewLine5;

    @InjectView(R.id.car_condition_line6)
    View mViewLine6;

    @InjectView(R.id.car_condition_line7)
    View mViewLine7;


    @InjectView(R.id.car_condition_line8)
    View mViewLine8;

    @InjectView(R.id.car_condition_line9)
    View mViewLine9;

    @InjectView(R.id.car_condition_line10)
    View mViewLine10;

    @InjectView(R.id.car_condition_line11)
    View mViewLine11;

    @InjectView(R.id.condition_config_background)
    LinearLayout mLlConfigBackground;

    @InjectView(R.id.condition_config_tv_title)
    TextView mTvConfigTitle;

    /**
     * The two-cursor price slider: it reports cursor moves back through the three
     * OnCursorChangeListener callbacks below, and clickReset moves it back to both ends.
     */
    @InjectView(R.id.car_condition_double_seek_view)
    ConditionDoubleSeekView mConditionDoubleSeekView;

    @InjectView(R.id.car_condition_bottom)
    LinearLayout mLlBottom;

    /**
     * Section containers and title labels that only theme reads, to recolour backgrounds and text.
     */
    @InjectView(R.id.car_condition_country_ll)
    LinearLayout mLlCountry;

    @InjectView(R.id.car_condition_level_ll)
    LinearLayout mLlLevel;

    @InjectView(R.id.car_condition_power_ll)
    LinearLayout mLlPower;

    @InjectView(R.id.car_condition_structure_ll)
    LinearLayout mLlStructure;

    @InjectView(R.id.car_condition_transmission_ll)
    LinearLayout mLlTransmission;

    @InjectView(R.id.car_condition_energy_tv_title)
    TextView mTvEnergyTitle;

    @InjectView(R.id.car_condition_drive_tv_title)
    TextView mTvDrive;

    @InjectView(R.id.car_condition_drive_ll)
    LinearLayout mLlDrive;

    @InjectView(R.id.car_condition_seat_tv_title)
    TextView mTvSeat;

    @InjectView(R.id.car_condition_seat_ll)
    LinearLayout mLlSeat;

    @InjectView(R.id.car_condition_new_energy)
    LinearLayout mLlNewEnergy;

    @InjectView(R.id.car_condition_level_gridview)
    GridView mGvLevel;

    @InjectView(R.id.car_condition_country_gridview)
    GridView mGvCountry;

    @InjectView(R.id.car_condition_power_gridview)
    GridView mGvPower;

    @InjectView(R.id.car_condition_structure_gridview)
    GridView mGvStructure;

    @InjectView(R.id.car_condition_transmission_gridview)
    GridView mGvTransmission;

    @InjectView(R.id.car_condition_energy_gridview)
    GridView mGvEnergy;

    @InjectView(R.id.car_condition_drive_gridview)
    GridView mGvDrive;

    @InjectView(R.id.car_condition_seat_gridview)
    GridView mGvSeat;

    @InjectView(R.id.car_condition_price_rl)
    RelativeLayout mRlPrice;

    /**
     * Shows the price range text that updatePriceName writes after every cursor move.
     */
    @InjectView(R.id.car_condition_price_tv_value)
    TextView mTvPriceValue;

    @InjectView(R.id.car_condition_price_tv_title)
    TextView mTvPriceName;

    @InjectView(R.id.car_condition_level_tv_title)
    TextView mTvLevelName;

    @InjectView(R.id.car_condition_country_tv_title)
    TextView mTvCountryName;

    @InjectView(R.id.car_condition_power_tv_title)
    TextView mTvPowerName;

    @InjectView(R.id.car_condition_structure_tv_title)
    TextView mTvStructureName;

    @InjectView(R.id.car_condition_transmission_tv_title)
    TextView mTvTransmissionName;

    /**
     * The 24 config buttons; initView copies them into mBtnConfigs in this order, so button i
     * pairs with config model i in mAlConfig.
     */
    @InjectView(R.id.condition_config_btn_item1)
    Button mBtnConfig1;

    @InjectView(R.id.condition_config_btn_item2)
    Button mBtnConfig2;

    @InjectView(R.id.condition_config_btn_item3)
    Button mBtnConfig3;

    @InjectView(R.id.condition_config_btn_item4)
    Button mBtnConfig4;

    @InjectView(R.id.condition_config_btn_item5)
    Button mBtnConfig5;

    @InjectView(R.id.condition_config_btn_item6)
    Button mBtnConfig6;

    @InjectView(R.id.condition_config_btn_item7)
    Button mBtnConfig7;

    @InjectView(R.id.condition_config_btn_item8)
    Button mBtnConfig8;

    @InjectView(R.id.condition_config_btn_item9)
    Button mBtnConfig9;

    @InjectView(R.id.condition_config_btn_item10)
    Button mBtnConfig10;

    @InjectView(R.id.condition_config_btn_item11)
    Button mBtnConfig11;

    @InjectView(R.id.condition_config_btn_item12)
    Button mBtnConfig12;

    @InjectView(R.id.condition_config_btn_item13)
    Button mBtnConfig13;

    @InjectView(R.id.condition_config_btn_item14)
    Button mBtnConfig14;

    @InjectView(R.id.condition_config_btn_item15)
    Button mBtnConfig15;

    @InjectView(R.id.condition_config_btn_item16)
    Button mBtnConfig16;

    @InjectView(R.id.condition_config_btn_item17)
    Button mBtnConfig17;

    @InjectView(R.id.condition_config_btn_item18)
    Button mBtnConfig18;

    @InjectView(R.id.condition_config_btn_item19)
    Button mBtnConfig19;

    @InjectView(R.id.condition_config_btn_item20)
    Button mBtnConfig20;

    @InjectView(R.id.condition_config_btn_item21)
    Button mBtnConfig21;

    @InjectView(R.id.condition_config_btn_item22)
    Button mBtnConfig22;

    @InjectView(R.id.condition_config_btn_item23)
    Button mBtnConfig23;

    @InjectView(R.id.condition_config_btn_item24)
    Button mBtnConfig24;

    /**
     * One adapter per grid. initData nulls them and initView rebuilds them from fresh, unselected
     * models, and the click handlers toggle the selected flag on the models these adapters return.
     */
    private CarConditionItemAdapter mAdapterLevel;
    private CarConditionItemAdapter mAdapterCountry;
    private CarConditionItemAdapter mAdapterPower;
    private CarConditionItemAdapter mAdapterStructure;
    private CarConditionItemAdapter mAdapterTransmission;
    private CarConditionItemAdapter mAdapterEnergy;
    private CarConditionItemAdapter mAdapterDrive;
    private CarConditionItemAdapter mAdapterSeat;

    /**
     * Selected models per category, in tap order. A grid model is added only when its selected
     * flag was false and a config model only when it was absent, so no model appears twice.
     * clickReset walks these lists to find each model's cell, and checkReset reads all of them
     * being empty as nothing chosen.
     */
    private ArrayList<CarConditionModel> mHmSelectLevel;
    private ArrayList<CarConditionModel> mHmSelectCountry;
    private ArrayList<CarConditionModel> mHmSelectPower;
    private ArrayList<CarConditionModel> mHmSelectStructure;
    private ArrayList<CarConditionModel> mHmSelectTransmission;
    private ArrayList<CarConditionModel> mHmSelectConfig;
    private ArrayList<CarConditionModel> mHmSelectEnergy;
    private ArrayList<CarConditionModel> mHmSelectDrive;
    private ArrayList<CarConditionModel> mHmSelectSeat;

    /**
     * Codes of the selected models, in the same order as the model lists above. These strings, not
     * the models, go into the count query and the checkout bundle, so every add or remove on a
     * model list is paired with one here.
     */
    private ArrayList<String> mStrSelectLevel;
    private ArrayList<String> mStrSelectCountry;
    private ArrayList<String> mStrSelectPower;
    private ArrayList<String> mStrSelectStructure;
    private ArrayList<String> mStrSelectTransmission;
    private ArrayList<String> mStrSelectConfig;
    private ArrayList<String> mStrSelectEnergy;
    private ArrayList<String> mStrSelectDrive;
    private ArrayList<String> mStrSelectSeat;

    /**
     * Its enabled state and colour are set only by checkReset and clickReset; isResetAble records
     * the latest decision.
     */
    @InjectView(R.id.car_condition_bottom_btn_reset)
    Button mBtnReset;

    /**
     * Its tag holds a Boolean click gate that clickExamine reads. The count callbacks drive its
     * text, its enabled state and that gate.
     */
    @InjectView(R.id.btn_checkout)
    Button mBtnCheckout;

    /**
     * Current price bounds in price units, each a cursor index times PRICE_MINIMUM_SCALE_NUMBER
     * once the seek view has reported a move.
     */
    private int mMinPrice = PRICE_MIN_NUMBER_DEFAULT;
    private int mMaxPrice = PRICE_MAX_NUMBER_DEFAULT;

    /**
     * Price bucket ids read from resources. createPriceCondition indexes entries 0 through 8, so
     * the array must hold at least nine.
     */
    private String[] mStrPriceId;
    /**
     * Seek-bar price labels loaded in initView; only their count is read here, to find the last
     * cursor index when resetting.
     */
    private String[] mStrPriceNumber;

    /**
     * Config models in button order, built in initView and recreated empty by initData so that a
     * new view never appends to old entries; mHmSelectConfig holds references into this list.
     */
    private ArrayList<CarConditionModel> mAlConfig;
    /**
     * Buttons indexed like mAlConfig, so clickReset can go from a selected config model's index
     * straight to its button.
     */
    private Button[] mBtnConfigs;

    /**
     * Mirrors the reset button's enabled state so that theme can pick its colour from the last
     * decision instead of querying the view.
     */
    private boolean isResetAble;

    /**
     * Created in initData around mRequestView, so it exists only from onViewCreated on; both the
     * requests and the cancels go through it.
     */
    private CommRequestPresenter mRequestPresenter;
    /**
     * Tag under which this fragment sends and cancels its count request; it adds the instance
     * hashCode to TAG to keep it apart from other instances' tags.
     */
    private String mRequestTag = TAG + hashCode();
    /**
     * Receives the count request's progress, result and failure, and turns each into the checkout
     * button's text, enabled state and click gate.
     */
    private CommRequestView mRequestView = new SimpleCommRequestView() {

        @Override
        public void onShowNetProgress() {
            // While searching, the button is enabled and blue but its gate is false, so
            // clickExamine returns early until a result or failure arrives.
            btnCheckoutEnable();
            btnCheckoutNoClick();
            mBtnCheckout.setText(R.string.text_car_condition_searching);
        }

        @Override
        public void onShowNetResult(NetResult netResult) {
            // The cast relies on requestCarSeriesCount passing a CarConditionResultCountModel as
            // the result object for this request.
            CarConditionResultCountModel model = (CarConditionResultCountModel) netResult;
            // Zero matches greys the button, disables it and closes the gate, so nothing opens the
            // result screen for an empty search.
            if (model.getSeriesNum() == 0) {
                btnCheckoutDisable();
                btnCheckoutNoClick();
                mBtnCheckout.setText(R.string.text_car_condition_no_result);
            } else {
                // Any positive count reopens the gate. Example: 1200 series shows the default
                // text, because it exceeds 999, while 42 shows the count string formatted with 42.
                btnCheckoutHaveClick();
                int carSeriesNum = model.getSeriesNum();
                if (carSeriesNum > MAX_CAR_SERIES_NUM) {
                    mBtnCheckout.setText(R.string.text_car_condition_default);
                } else {
                    mBtnCheckout.setText(getString(R.string.text_car_condition_count_result, carSeriesNum));
                }
            }
        }

        @Override
        public void onShowNetFail(NetFailedResult netFailedResult) {
            // A failure reopens the gate without changing the enabled state or background that the
            // progress step set, so the user can still open results after a failed count.
            mBtnCheckout.setText(R.string.text_car_condition_search_fail);
            btnCheckoutHaveClick();
        }
    };

    /**
     * Factory that attaches the given Bundle as arguments; nothing in this class reads them back.
     */
    public static CarConditionFragment newInstance(Bundle arg) {
        CarConditionFragment fragment = new CarConditionFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_car_condition, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData has to come first: it recreates the selection lists and mAlConfig and nulls the
        // adapters, which initView then fills. A recreated view therefore starts with no
        // selections and no leftover config models.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases whatever the snackbar helper keeps for this fragment and cancels the pending
        // count request under this fragment's tag.
        SnackHelper.getInstance().destroy(this);
        mRequestPresenter.cancelNetRequest(mRequestTag);
    }

    private void initData() {
        // Prices return to the full default range, the same values that checkReset and clickReset
        // treat as unfiltered.
        mMinPrice = PRICE_MIN_NUMBER_DEFAULT;
        mMaxPrice = PRICE_MAX_NUMBER_DEFAULT;

        mHmSelectLevel = new ArrayList<>();
        mHmSelectCountry = new ArrayList<>();
        mHmSelectPower = new ArrayList<>();
        mHmSelectStructure = new ArrayList<>();
        mHmSelectTransmission = new ArrayList<>();
        mHmSelectConfig = new ArrayList<>();
        mHmSelectEnergy = new ArrayList<>();
        mHmSelectDrive = new ArrayList<>();
        mHmSelectSeat = new ArrayList<>();

        mAlConfig = new ArrayList<>();

        mAdapterLevel = null;
        mAdapterCountry = null;
        mAdapterPower = null;
        mAdapterStructure = null;
        mAdapterTransmission = null;
        mAdapterEnergy = null;
        mAdapterDrive = null;
        mAdapterSeat = null;

        mStrSelectLevel = new ArrayList<>();
        mStrSelectCountry = new ArrayList<>();
        mStrSelectPower = new ArrayList<>();
        mStrSelectStructure = new ArrayList<>();
        mStrSelectTransmission = new ArrayList<>();
        mStrSelectConfig = new ArrayList<>();
        mStrSelectEnergy = new ArrayList<>();
        mStrSelectDrive = new ArrayList<>();
        mStrSelectSeat = new ArrayList<>();

        // The bucket ids must be loaded before any cursor or tap handler runs, because every one
        // of them ends by calling createPriceCondition.
        mStrPriceId = getResources().getStringArray(R.array.texts_car_condition_price_id);

        // The presenter must exist before the first requestCarSeriesCount call; its callbacks go
        // to mRequestView.
        mRequestPresenter = new CommRequestPresenterImpl(mRequestView);
    }

    private void initView() {
        // The checkout button starts with its default text and no gate tag, so clickExamine lets
        // the first click through before any count arrives.
        mBtnCheckout.setText(R.string.text_car_condition_default);
        mConditionDoubleSeekView.setOnCursorChangeListener(this);

        // Every category is built the same way: paired code and value resource arrays become
        // models whose index is their position, and clickReset later uses that index to find the
        // grid cell. The value array is read at each code position, so it must be at least as long
        // as the code array.
        int i;
        CarConditionModel carConditionModel;
        /** 级别item */
        String[] strsLevelCode = getResources().getStringArray(R.array.texts_car_condition_car_code);
        String[] strsLevelValue = getResources().getStringArray(R.array.texts_car_condition_car_value);
        ArrayList<CarConditionModel> alLevel = new ArrayList<>();
        for (i = 0; i < strsLevelCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsLevelCode[i]);
            carConditionModel.setmValue(strsLevelValue[i]);
            carConditionModel.setIndex(i);
            alLevel.add(carConditionModel);
        }
        // initData clears the adapters, so each view creation builds them from the unselected
        // models above, matching the emptied selection lists.
        if (mAdapterLevel == null) {
            mAdapterLevel = new CarConditionItemAdapter(getActivity(), 1, alLevel);
        }

        /** 国别item */
        String[] strsCountryCode = getResources().getStringArray(R.array.texts_car_condition_country_code);
        // Country models keep their own indexes starting at 0, matching their positions in the
        // country grid.
        String[] strsCountryValue = getResources().getStringArray(R.array.texts_car_condition_country_value);
        ArrayList<CarConditionModel> alCountry = new ArrayList<>();
        for (i = 0; i < strsCountryCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsCountryCode[i]);
            carConditionModel.setmValue(strsCountryValue[i]);
            carConditionModel.setIndex(i);
            alCountry.add(carConditionModel);
        }
        if (mAdapterCountry == null) {
            mAdapterCountry = new CarConditionItemAdapter(getActivity(), 1, alCountry);
        }

        /** 排量item */
        String[] strsPowerCode = getResources().getStringArray(R.array.texts_car_condition_power_code);
        // The power category's codes are what the count query and the bundle send under the
        // displacement key.
        String[] strsPowerValue = getResources().getStringArray(R.array.texts_car_condition_power_value);
        ArrayList<CarConditionModel> alPower = new ArrayList<>();
        for (i = 0; i < strsPowerCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsPowerCode[i]);
            carConditionModel.setmValue(strsPowerValue[i]);
            carConditionModel.setIndex(i);
            alPower.add(carConditionModel);
        }
        if (mAdapterPower == null) {
            mAdapterPower = new CarConditionItemAdapter(getActivity(), 1, alPower);
        }

        /** 能源item */
        String[] strsEnergyCode = getResources().getStringArray(R.array.texts_car_condition_energy_code);
        String[] strsEnergyValue = getResources().getStringArray(R.array.texts_car_condition_energy_value);
        ArrayList<CarConditionModel> alEnergy = new ArrayList<>();
        for (i = 0; i < strsEnergyCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsEnergyCode[i]);
            carConditionModel.setmValue(strsEnergyValue[i]);
            carConditionModel.setIndex(i);
            alEnergy.add(carConditionModel);
        }
        if (mAdapterEnergy == null) {
            mAdapterEnergy = new CarConditionItemAdapter(getActivity(), 1, alEnergy);
        }

        /** 驱动item */
        String[] strsDriveCode = getResources().getStringArray(R.array.texts_car_condition_drive_code);
        String[] strsDriveValue = getResources().getStringArray(R.array.texts_car_condition_drive_value);
        ArrayList<CarConditionModel> alDrive = new ArrayList<>();
        for (i = 0; i < strsDriveCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsDriveCode[i]);
            carConditionModel.setmValue(strsDriveValue[i]);
            carConditionModel.setIndex(i);
            alDrive.add(carConditionModel);
        }
        if (mAdapterDrive == null) {
            mAdapterDrive = new CarConditionItemAdapter(getActivity(), 1, alDrive);
        }

        /** 车身结构item */
        String[] strsStructureCode = getResources().getStringArray(R.array.texts_car_condition_structure_code);
        // Structure codes are sent under the frame key, both in the count query and in the
        // checkout bundle.
        String[] strsStructureValue = getResources().getStringArray(R.array.texts_car_condition_structure_value);
        ArrayList<CarConditionModel> alStructure = new ArrayList<>();
        for (i = 0; i < strsStructureCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsStructureCode[i]);
            carConditionModel.setmValue(strsStructureValue[i]);
            carConditionModel.setIndex(i);
            alStructure.add(carConditionModel);
        }
        if (mAdapterStructure == null) {
            mAdapterStructure = new CarConditionItemAdapter(getActivity(), 1, alStructure);
        }

        /** 座位数item */
        String[] strsSeatCode = getResources().getStringArray(R.array.texts_car_condition_seat_code);
        // Seat codes are sent under the chair key.
        String[] strsSeatValue = getResources().getStringArray(R.array.texts_car_condition_seat_value);
        ArrayList<CarConditionModel> alSeat = new ArrayList<>();
        for (i = 0; i < strsSeatCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsSeatCode[i]);
            carConditionModel.setmValue(strsSeatValue[i]);
            carConditionModel.setIndex(i);
            alSeat.add(carConditionModel);
        }
        if (mAdapterSeat == null) {
            mAdapterSeat = new CarConditionItemAdapter(getActivity(), 1, alSeat);
        }

        /** 变速箱item */
        String[] strsTransmissionCode = getResources().getStringArray(R.array.texts_car_condition_transmission_code);
        String[] strsTransmissionValue = getResources().getStringArray(R.array.texts_car_condition_transmission_value);
        ArrayList<CarConditionModel> alTransmission = new ArrayList<>();
        for (i = 0; i < strsTransmissionCode.length; i++) {
            carConditionModel = new CarConditionModel();
            carConditionModel.setmCode(strsTransmissionCode[i]);
            carConditionModel.setmValue(strsTransmissionValue[i]);
            carConditionModel.setIndex(i);
            alTransmission.add(carConditionModel);
        }
        if (mAdapterTransmission == null) {
            mAdapterTransmission = new CarConditionItemAdapter(getActivity(), 1, alTransmission);
        }

        /** 配置item */
        String[] strsConfigCode = getResources().getStringArray(R.array.texts_car_condition_config_code);
        String[] strsConfigValue = getResources().getStringArray(R.array.texts_car_condition_config_value);
        // The price labels are loaded here rather than in initData; clickReset reads only their
        // count to place the right cursor on its last index.
        mStrPriceNumber = getResources().getStringArray(R.array.texts_car_condition_price_number);

        // The array is sized from the config code resource but filled with exactly 24 buttons, so
        // that resource must hold 24 codes. With fewer, the fills below run past the end; with
        // more, the listener loop reaches slots left null.
        mBtnConfigs = new Button[strsConfigCode.length];
        mBtnConfigs[0] = mBtnConfig1;
        mBtnConfigs[1] = mBtnConfig2;
        mBtnConfigs[2] = mBtnConfig3;
        mBtnConfigs[3] = mBtnConfig4;
        mBtnConfigs[4] = mBtnConfig5;
        mBtnConfigs[5] = mBtnConfig6;
        mBtnConfigs[6] = mBtnConfig7;
        mBtnConfigs[7] = mBtnConfig8;
        mBtnConfigs[8] = mBtnConfig9;
        mBtnConfigs[9] = mBtnConfig10;
        mBtnConfigs[10] = mBtnConfig11;
        mBtnConfigs[11] = mBtnConfig12;
        mBtnConfigs[12] = mBtnConfig13;
        mBtnConfigs[13] = mBtnConfig14;
        mBtnConfigs[14] = mBtnConfig15;
        mBtnConfigs[15] = mBtnConfig16;
        mBtnConfigs[16] = mBtnConfig17;
        mBtnConfigs[17] = mBtnConfig18;
        mBtnConfigs[18] = mBtnConfig19;
        mBtnConfigs[19] = mBtnConfig20;
        mBtnConfigs[20] = mBtnConfig21;
        mBtnConfigs[21] = mBtnConfig22;
        mBtnConfigs[22] = mBtnConfig23;
        mBtnConfigs[23] = mBtnConfig24;
        // Each config model goes into mAlConfig at the same index as its button, and each listener
        // captures that index to look the model up when tapped.
        for (i = 0; i < mBtnConfigs.length; i++) {
            CarConditionModel item = new CarConditionModel();
            item.setmCode(strsConfigCode[i]);
            item.setmValue(strsConfigValue[i]);
            item.setIndex(i);
            mAlConfig.add(item);

            final Button button = mBtnConfigs[i];
            button.setOnClickListener(new ConfigBtnOnClick(i, button));
        }

        // The adapters are attached only after every model list is built, so each grid binds its
        // full, unselected list at once.
        mGvLevel.setAdapter(mAdapterLevel);
        mGvCountry.setAdapter(mAdapterCountry);
        mGvPower.setAdapter(mAdapterPower);
        mGvStructure.setAdapter(mAdapterStructure);
        mGvTransmission.setAdapter(mAdapterTransmission);
        mGvEnergy.setAdapter(mAdapterEnergy);
        mGvDrive.setAdapter(mAdapterDrive);
        mGvSeat.setAdapter(mAdapterSeat);
    }

    @Override
    protected void theme() {
        // Reapplies themed backgrounds and text colours to every section. Each lookup passes a
        // theme attribute and a fallback resource; the config loop below needs mBtnConfigs and
        // mAlConfig, so this must run after initView.
        mConditionDoubleSeekView.changeTheme();

        // 更新条件价格Button
        mRlPrice.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f0f0f0, R.color.color_f0f0f0));
        // The price title keeps the plain blue button drawable as its fallback, while the other
        // section titles fall back to the white-blue-white drawable.
        mTvPriceName.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_blue));
        mTvPriceName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        mTvPriceValue.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffb502, R.color.color_ffb502));

        // 更新条件中间div
        mViewLine1.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        // 更新条件级别Button
        mLlLevel.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        mTvLevelName.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvLevelName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // 更新条件中间div
        mViewLine2.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        //国别Button
        mLlCountry.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f0f0f0, R.color.color_f0f0f0));
        mTvCountryName.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvCountryName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // 更新条件中间div
        mViewLine3.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        mLlPower.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        mTvPowerName.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvPowerName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // 更新条件中间div
        mViewLine5.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        //能源
        mLlNewEnergy.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f0f0f0, R.color.color_f0f0f0));
        mTvEnergyTitle.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvEnergyTitle.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        //车身结构
        mLlStructure.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f0f0f0, R.color.color_f0f0f0));
        mTvStructureName.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvStructureName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // 更新条件中间div
        mViewLine6.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        mLlDrive.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        mTvDrive.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvDrive.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        //座位数
        mLlSeat.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f0f0f0, R.color.color_f0f0f0));
        mTvSeat.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvSeat.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        //变速箱
        mLlTransmission.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        mTvTransmissionName.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvTransmissionName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // 更新条件中间div
        mViewLine7.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        //配置
        mLlConfigBackground.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f8f8f8, R.color.color_f8f8f8));
        mTvConfigTitle.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mTvConfigTitle.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // 更新条件中间div
        mViewLine8.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        mViewLine9.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        mViewLine10.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));
        mViewLine11.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));

        // 更新底部Layout
        mLlBottom.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f0f0f0, R.color.color_f0f0f0));
        // The reset colour follows isResetAble, the last decision made by checkReset or
        // clickReset, rather than the button's own state.
        if (isResetAble) {
            mBtnReset.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f3691f, R.color.color_f3691f));
        } else {
            mBtnReset.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_c2c2c2, R.color.color_c2c2c2));
        }
        mBtnReset.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        mBtnCheckout.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_white_blue_white));
        mBtnCheckout.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

        // Text colour follows each config model's selected flag, so a theme change keeps selected
        // buttons white and unselected ones in the content colour.
        for (int i = 0; i < mBtnConfigs.length; i++) {
            CarConditionModel carConditionModel = mAlConfig.get(i);
            Button button = mBtnConfigs[i];
            button.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_white_blue, R.drawable.bg_btn_white_blue_white));
            if (carConditionModel.ismSelected()) {
                button.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
            } else {
                button.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            }
        }

        // 更新网格
        if (mAdapterLevel != null) {
            // Rebinding each grid redraws its cells under the new theme; grid cells are not
            // recoloured here one by one.
            mAdapterLevel.notifyDataSetChanged();
        }

        if (mAdapterCountry != null) {
            mAdapterCountry.notifyDataSetChanged();
        }

        if (mAdapterPower != null) {
            mAdapterPower.notifyDataSetChanged();
        }

        if (mAdapterStructure != null) {
            mAdapterStructure.notifyDataSetChanged();
        }

        if (mAdapterTransmission != null) {
            mAdapterTransmission.notifyDataSetChanged();
        }

        if (mAdapterEnergy != null) {
            mAdapterEnergy.notifyDataSetChanged();
        }

        if (mAdapterDrive != null) {
            mAdapterDrive.notifyDataSetChanged();
        }

        if (mAdapterSeat != null) {
            mAdapterSeat.notifyDataSetChanged();
        }

    }

    /**
     * A finished drag moves both cursors at once: both prices are set, then the same refresh runs.
     */
    @Override
    public void onCursorChanged(int leftIndex, String leftText, int rightIndex, String rightText) {
        // Example: cursors at 2 and 10 give prices 10 and 50, and the label, the reset state and
        // the count then refresh from those values.
        mMinPrice = leftIndex * PRICE_MINIMUM_SCALE_NUMBER;
        mMaxPrice = rightIndex * PRICE_MINIMUM_SCALE_NUMBER;
        updatePriceName();
        checkReset();
        requestCarSeriesCount();
    }

    @Override
    public void onLeftCursorChanged(int location, String textMark) {
        // Only the lower bound changes; the upper price keeps whatever value the last right-cursor
        // or full move set.
        mMinPrice = location * PRICE_MINIMUM_SCALE_NUMBER;
        updatePriceName();
        checkReset();
        requestCarSeriesCount();
    }

    @Override
    public void onRightCursorChanged(int location, String textMark) {
        // Only the upper bound changes. Example: location 14 gives 70, the largest value that
        // still shows a bounded label.
        mMaxPrice = location * PRICE_MINIMUM_SCALE_NUMBER;
        updatePriceName();
        checkReset();
        requestCarSeriesCount();
    }

    /**
     * Picks one of four label formats. Max 80 with min 0 gives value4 with no number; max 80 with
     * min 10 gives value3 with 10; max 40 with min 10 gives value1 with 10 and 40; max 40 with min
     * 0 gives value2 with 40.
     */
    private void updatePriceName() {
        if (mMaxPrice > PRICE_MAX_SHOW_NUMBER) {
            if (mMinPrice > 0) {
                mTvPriceValue.setText(String.format(getString(R.string.text_condition_price_value3), mMinPrice));
            }else{
                mTvPriceValue.setText(getString(R.string.text_condition_price_value4));
            }
        } else {
            if (mMinPrice > 0) {
                mTvPriceValue.setText(String.format(getString(R.string.text_condition_price_value1), mMinPrice, mMaxPrice));
            } else {
                mTvPriceValue.setText(String.format(getString(R.string.text_condition_price_value2), mMaxPrice));
            }
        }
    }

    @OnItemClick(R.id.car_condition_level_gridview)
    public void itemClickSelectLevel(View view, int position) {
        // The model's own selected flag decides whether the tap adds or removes the level. The
        // tapped cell is then repainted directly through its ViewHolder, not by rebinding the
        // grid.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterLevel.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectLevel.add(carConditionModel);
            // Model and code are added together so both lists stay in step for reset, the count
            // query and checkout.
            mStrSelectLevel.add(carConditionModel.getmCode());

            // The tapped view must carry the adapter's ViewHolder as its tag; the frame and the
            // image view take the selected state and the text turns white.
            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
            holder.mIvItem.setSelected(true);
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectLevel.remove(carConditionModel);
            // remove(Object) drops the first matching code. Because a code is added only while its
            // model is unselected, exactly one entry is there to drop.
            mStrSelectLevel.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            holder.mIvItem.setSelected(false);
        }
        // Every toggle, either way, re-evaluates reset availability and starts a fresh count.
        checkReset();
        requestCarSeriesCount();
    }

    @OnItemClick(R.id.car_condition_country_gridview)
    public void itemClickSelectCountry(View view, int position) {
        // Same toggle as the level grid, including the selected state of the cell's image view.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterCountry.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectCountry.add(carConditionModel);
            mStrSelectCountry.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
            holder.mIvItem.setSelected(true);
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectCountry.remove(carConditionModel);
            mStrSelectCountry.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
            holder.mIvItem.setSelected(false);
        }
        checkReset();
        requestCarSeriesCount();
    }

    @OnItemClick(R.id.car_condition_power_gridview)
    public void itemClickSelectPower(View view, int position) {
        // Same toggle as the level grid, except that the cell's image view is left alone; the
        // energy, drive, seat, structure and transmission grids behave the same way.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterPower.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectPower.add(carConditionModel);
            mStrSelectPower.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectPower.remove(carConditionModel);
            mStrSelectPower.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        checkReset();
        requestCarSeriesCount();
    }

    @OnItemClick(R.id.car_condition_energy_gridview)
    public void itemClickSelectEnergy(View view, int position) {
        // Energy codes go out under the energy key; only the cell's frame and text colour change
        // here.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterEnergy.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectEnergy.add(carConditionModel);
            mStrSelectEnergy.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectEnergy.remove(carConditionModel);
            mStrSelectEnergy.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        checkReset();
        requestCarSeriesCount();
    }

    @OnItemClick(R.id.car_condition_drive_gridview)
    public void itemClickSelectDrive(View view, int position) {
        // Drive codes go out under the drive key; the cell repaint matches the power grid.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterDrive.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectDrive.add(carConditionModel);
            mStrSelectDrive.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectDrive.remove(carConditionModel);
            mStrSelectDrive.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        checkReset();
        requestCarSeriesCount();
    }

    @OnItemClick(R.id.car_condition_seat_gridview)
    public void itemClickSelectSeat(View view, int position) {
        // Seat codes collect in mStrSelectSeat, which is sent as the chair parameter.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterSeat.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectSeat.add(carConditionModel);
            mStrSelectSeat.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectSeat.remove(carConditionModel);
            mStrSelectSeat.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        checkReset();
        requestCarSeriesCount();
    }


    @OnItemClick(R.id.car_condition_structure_gridview)
    public void itemClickSelectStructure(View view, int position) {
        // Structure codes collect in mStrSelectStructure, which is sent as the frame parameter.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterStructure.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectStructure.add(carConditionModel);
            mStrSelectStructure.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectStructure.remove(carConditionModel);
            mStrSelectStructure.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        checkReset();
        requestCarSeriesCount();
    }

    @OnItemClick(R.id.car_condition_transmission_gridview)
    public void itemClickSelectTransmission(View view, int position) {
        // Transmission codes collect in mStrSelectTransmission; as in every grid, the repaint
        // affects only the tapped cell.
        CarConditionModel carConditionModel = (CarConditionModel) mAdapterTransmission.getItem(position);
        if (!carConditionModel.ismSelected()) {
            carConditionModel.setmSelected(true);
            mHmSelectTransmission.add(carConditionModel);
            mStrSelectTransmission.add(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(true);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));
        } else {
            carConditionModel.setmSelected(false);
            mHmSelectTransmission.remove(carConditionModel);
            mStrSelectTransmission.remove(carConditionModel.getmCode());

            CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
            holder.mFlItem.setSelected(false);
            holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
        }
        checkReset();
        requestCarSeriesCount();
    }

    /**
     * Click listener bound to one config button and to the config model at the same index in
     * mAlConfig.
     */
    class ConfigBtnOnClick implements View.OnClickListener {
        private int mIndex;
        private Button mButton;

        public ConfigBtnOnClick(int index, Button button) {
            mIndex = index;
            mButton = button;
        }

        @Override
        public void onClick(View v) {
            // The click is reported to the event-trace library before it is handled.
            NBSEventTrace.onClickEvent(v);
            CarConditionModel carConditionModel = mAlConfig.get(mIndex);
            // Unlike the grids, the toggle direction comes from membership in mHmSelectConfig
            // rather than the model's flag; this listener and clickReset keep the two in
            // agreement.
            if (mHmSelectConfig.contains(carConditionModel)) {
                carConditionModel.setmSelected(false);
                mButton.setSelected(false);
                mButton.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));

                mHmSelectConfig.remove(carConditionModel);
                mStrSelectConfig.remove(carConditionModel.getmCode());
            } else {
                carConditionModel.setmSelected(true);
                mButton.setSelected(true);
                mButton.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_ffffff, R.color.color_ffffff));

                mHmSelectConfig.add(carConditionModel);
                mStrSelectConfig.add(carConditionModel.getmCode());
            }
            // As with the grids, reset availability and the count are refreshed after every config
            // toggle.
            checkReset();
            requestCarSeriesCount();
        }
    }

    @OnClick(R.id.car_condition_bottom_btn_reset)
    public void clickReset() {
        // The price cursors are moved back to both ends only when a bound differs from its
        // default.
        if (mMinPrice != PRICE_MIN_NUMBER_DEFAULT || mMaxPrice != PRICE_MAX_NUMBER_DEFAULT) {
            mConditionDoubleSeekView.setLeftSelection(0);
            // The last cursor index is one less than the number of price labels.
            mConditionDoubleSeekView.setRightSelection(mStrPriceNumber.length - 1);
        }

        // In each category, visible cells are repainted and every model's flag is cleared inside
        // the loop. Both lists are emptied only after it, because clearing an ArrayList while a
        // for-each walks it throws ConcurrentModificationException.
        if (mHmSelectLevel != null && mHmSelectLevel.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectLevel) {
                // getChildAt takes a visible-child index while getIndex is an adapter position,
                // so the first visible position is subtracted. A row that is not laid out has no
                // child here and is skipped.
                View view = mGvLevel.getChildAt(selectedModel.getIndex() - mGvLevel.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                // The model is fetched from the adapter by its stored index, so its flag is
                // cleared even when its cell is off screen and was skipped above.
                CarConditionModel carConditionModel = (CarConditionModel) mAdapterLevel.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectLevel.clear();
            mStrSelectLevel.clear();
        }

        if (mHmSelectCountry != null && mHmSelectCountry.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectCountry) {
                View view = mGvCountry.getChildAt(selectedModel.getIndex() - mGvCountry.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterCountry.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectCountry.clear();
            mStrSelectCountry.clear();
        }

        if (mHmSelectPower != null && mHmSelectPower.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectPower) {
                View view = mGvPower.getChildAt(selectedModel.getIndex() - mGvPower.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterPower.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectPower.clear();
            mStrSelectPower.clear();
        }

        if (mHmSelectEnergy != null && mHmSelectEnergy.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectEnergy) {
                View view = mGvEnergy.getChildAt(selectedModel.getIndex() - mGvEnergy.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterEnergy.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectEnergy.clear();
            mStrSelectEnergy.clear();
        }

        if (mHmSelectDrive != null && mHmSelectDrive.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectDrive) {
                View view = mGvDrive.getChildAt(selectedModel.getIndex() - mGvDrive.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterDrive.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectDrive.clear();
            mStrSelectDrive.clear();
        }

        if (mHmSelectStructure != null && mHmSelectStructure.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectStructure) {
                View view = mGvStructure.getChildAt(selectedModel.getIndex() - mGvStructure.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterStructure.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectStructure.clear();
            mStrSelectStructure.clear();
        }

        if (mHmSelectTransmission != null && mHmSelectTransmission.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectTransmission) {
                View view = mGvTransmission.getChildAt(selectedModel.getIndex() - mGvTransmission.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterTransmission.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectTransmission.clear();
            mStrSelectTransmission.clear();
        }

        if (mHmSelectSeat != null && mHmSelectSeat.size() > 0) {
            for (CarConditionModel selectedModel : mHmSelectSeat) {
                View view = mGvSeat.getChildAt(selectedModel.getIndex() - mGvSeat.getFirstVisiblePosition());
                if (view != null) {
                    CarConditionItemAdapter.ViewHolder holder = (CarConditionItemAdapter.ViewHolder) view.getTag();
                    holder.mFlItem.setSelected(false);
                    holder.mTvItem.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                    holder.mIvItem.setSelected(false);
                }

                CarConditionModel carConditionModel = (CarConditionModel) mAdapterSeat.getItem(selectedModel.getIndex());
                carConditionModel.setmSelected(false);
            }
            mHmSelectSeat.clear();
            mStrSelectSeat.clear();
        }

        // Config buttons are fixed views rather than grid cells, so each is reached directly
        // through mBtnConfigs by the model's index.
        if (mHmSelectConfig != null && mHmSelectConfig.size() > 0) {
            for (CarConditionModel carConditionModel : mHmSelectConfig) {
                int index = carConditionModel.getIndex();
                Button button = mBtnConfigs[index];
                button.setSelected(false);
                button.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));
                carConditionModel.setmSelected(false);
            }
            mHmSelectConfig.clear();
            mStrSelectConfig.clear();
        }

        // Reset is disabled directly, without calling checkReset.
        mBtnReset.setEnabled(false);
        mBtnReset.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_c2c2c2, R.color.color_c2c2c2));
        isResetAble = false;

        // The count request is cancelled instead of reissued, and the checkout button returns to
        // its default text, enabled and with its gate open, as on a fresh view.
        mRequestPresenter.cancelNetRequest(mRequestTag);
        mBtnCheckout.setText(R.string.text_car_condition_default);
        btnCheckoutEnable();
        btnCheckoutHaveClick();
    }

    private void checkReset() {
        // Reset stays disabled only when every selection list is null or empty and both prices sit
        // at their defaults. Any single selection, or a lower price of 5 instead of 0, enables it.
        if ((mHmSelectLevel == null || mHmSelectLevel.size() <= 0)
                && (mHmSelectCountry == null || mHmSelectCountry.size() <= 0)
                && (mHmSelectPower == null || mHmSelectPower.size() <= 0)
                && (mHmSelectEnergy == null || mHmSelectEnergy.size() <= 0)
                && (mHmSelectStructure == null || mHmSelectStructure.size() <= 0)
                && (mHmSelectTransmission == null || mHmSelectTransmission.size() <= 0)
                && (mHmSelectConfig == null || mHmSelectConfig.size() <= 0)
                && (mHmSelectDrive == null || mHmSelectDrive.size() <= 0)
                && (mHmSelectSeat == null || mHmSelectSeat.size() <= 0)
                && mMinPrice == PRICE_MIN_NUMBER_DEFAULT && mMaxPrice == PRICE_MAX_NUMBER_DEFAULT) {
            mBtnReset.setEnabled(false);
            mBtnReset.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_c2c2c2, R.color.color_c2c2c2));
            isResetAble = false;
        } else {
            mBtnReset.setEnabled(true);
            mBtnReset.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_f3691f, R.color.color_f3691f));
            isResetAble = true;
        }
    }

    @OnClick(R.id.btn_checkout)
    public void clickExamine() {
        // The tag is the gate set by the count callbacks. A missing or non-Boolean tag lets the
        // click through, so checkout works before the first count arrives.
        Object object = mBtnCheckout.getTag();
        if (object != null && object instanceof Boolean) {
            boolean canClick = (boolean) object;
            if (!canClick) {
                return;
            }
        }

        Intent intent = new Intent(getActivity(), CarConditionResultActivity.class);
        Bundle bundle = new Bundle();
        // The price goes as bucket ids computed from the current bounds, the same list that the
        // count query sends.
        ArrayList<String> alPrice = createPriceCondition(); // 价格
        // The bundle keys match the query parameter names in requestCarSeriesCount, and each code
        // list is put as it stands.
        bundle.putStringArrayList("price", alPrice);
        bundle.putStringArrayList("level", mStrSelectLevel); // 级别
        bundle.putStringArrayList("displacement", mStrSelectPower); // 排量
        bundle.putStringArrayList("energy", mStrSelectEnergy); // 能源
        bundle.putStringArrayList("drive", mStrSelectDrive); // 驱动
        bundle.putStringArrayList("frame", mStrSelectStructure); // 车身结构
        bundle.putStringArrayList("transmission", mStrSelectTransmission); //变速箱
        bundle.putStringArrayList("chair", mStrSelectSeat); //座位数
        bundle.putStringArrayList("nation", mStrSelectCountry); // 国别
        bundle.putStringArrayList("config", mStrSelectConfig); // 配置
        intent.putExtras(bundle);
        startActivity(intent, 1);
    }

    /**
     * The gate tag is independent of setEnabled: the button can be enabled yet ignore clicks, as
     * happens while a count is in progress.
     */
    private void btnCheckoutNoClick() {
        mBtnCheckout.setTag(false);
    }

    private void btnCheckoutHaveClick() {
        mBtnCheckout.setTag(true);
    }

    /**
     * Enabling restores the blue background; disabling greys the button with the same colour the
     * inactive reset button uses.
     */
    private void btnCheckoutEnable() {
        mBtnCheckout.setEnabled(true);
        mBtnCheckout.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_btn_blue, R.drawable.bg_btn_blue));
    }

    private void btnCheckoutDisable() {
        mBtnCheckout.setEnabled(false);
        mBtnCheckout.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.color_c2c2c2, R.color.color_c2c2c2));
    }

    /**
     * Maps the chosen range onto nine price buckets: a bucket is added when either bound falls
     * inside it or the range spans it. Example: min 10, max 20 adds id 2 (min in 8..12), id 3
     * (12..18 lies within the range) and id 4 (max in 18..25). The default range 0..80 adds all
     * nine.
     */
    private ArrayList<String> createPriceCondition() {
        ArrayList<String> alPrice = new ArrayList<>();
        // Bucket 0 covers prices below 5 and is added whenever either bound is under 5.
        if (mMinPrice < PRICE_MINIMUM_SCALE_NUMBER || mMaxPrice < PRICE_MINIMUM_SCALE_NUMBER) {
            alPrice.add(mStrPriceId[0]);
        }
        // The edges are inclusive on both sides, so a bound sitting on a shared edge such as 8
        // matches both neighbouring buckets.
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER && mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 3)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 3)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 3)) {
            alPrice.add(mStrPriceId[1]);
        }
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER + 3 && mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 7)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 3 && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 7)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 3 && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 7)) {
            alPrice.add(mStrPriceId[2]);
        }
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER + 7 && mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 13)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 7 && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 13)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 7 && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 13)) {
            alPrice.add(mStrPriceId[3]);
        }
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER + 13 && mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 20)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 13 && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 20)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 13 && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 20)) {
            alPrice.add(mStrPriceId[4]);
        }
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER + 20 && mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 30)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 20 && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 30)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 20 && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 30)) {
            alPrice.add(mStrPriceId[5]);
        }
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER + 30 && mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 45)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 30 && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 45)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 30 && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 45)) {
            alPrice.add(mStrPriceId[6]);
        }
        if ((mMinPrice >= PRICE_MINIMUM_SCALE_NUMBER + 45 && mMinPrice < PRICE_MINIMUM_SCALE_NUMBER + 65)
                || (mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 45 && mMaxPrice <= PRICE_MINIMUM_SCALE_NUMBER + 65)
                || (mMinPrice <= PRICE_MINIMUM_SCALE_NUMBER + 45 && mMaxPrice >= PRICE_MINIMUM_SCALE_NUMBER + 65)) {
            alPrice.add(mStrPriceId[7]);
        }
        // Bucket 8 is open-ended: any bound above 70, which includes the default maximum of 80.
        if (mMinPrice > PRICE_MINIMUM_SCALE_NUMBER + 65 || mMaxPrice > PRICE_MINIMUM_SCALE_NUMBER + 65) {
            alPrice.add(mStrPriceId[8]);
        }
        return alPrice;
    }

    /**
     * Builds the count query from the current selections and prices, and sends it in place of any
     * count request still pending under this fragment's tag.
     */
    private void requestCarSeriesCount() {
        ArrayList<String> price = createPriceCondition(); // 价格
        // Each category becomes its values joined by underscores, so codes A and B give A_B. The
        // trailing separator is dropped only when something was appended, so an empty category
        // becomes an empty parameter.
        StringBuilder sbPrice = new StringBuilder();
        for (String item : price) {
            sbPrice.append(item).append("_");
        }
        if (sbPrice.length() > 0) {
            sbPrice.deleteCharAt(sbPrice.length() - 1);
        }

        StringBuilder sbLevel = new StringBuilder();
        for (String item : mStrSelectLevel) {
            sbLevel.append(item).append("_");
        }
        if (sbLevel.length() > 0) {
            sbLevel.deleteCharAt(sbLevel.length() - 1);
        }

        StringBuilder sbDisplacement = new StringBuilder();
        for (String item : mStrSelectPower) {
            sbDisplacement.append(item).append("_");
        }
        if (sbDisplacement.length() > 0) {
            sbDisplacement.deleteCharAt(sbDisplacement.length() - 1);
        }

        StringBuilder  sbEnergy = new StringBuilder();
        for (String item : mStrSelectEnergy) {
            sbEnergy.append(item).append("_");
        }
        if (sbEnergy.length() > 0) {
            sbEnergy.deleteCharAt(sbEnergy.length() - 1);
        }

        StringBuilder  sbDrive = new StringBuilder();
        for (String item : mStrSelectDrive) {
            sbDrive.append(item).append("_");
        }
        if (sbDrive.length() > 0) {
            sbDrive.deleteCharAt(sbDrive.length() - 1);
        }

        StringBuilder sbFrame = new StringBuilder();
        for (String item : mStrSelectStructure) {
            sbFrame.append(item).append("_");
        }
        if (sbFrame.length() > 0) {
            sbFrame.deleteCharAt(sbFrame.length() - 1);
        }

        StringBuilder sbTransmition = new StringBuilder();
        for (String item : mStrSelectTransmission) {
            sbTransmition.append(item).append("_");
        }
        if (sbTransmition.length() > 0) {
            sbTransmition.deleteCharAt(sbTransmition.length() - 1);
        }

        StringBuilder sbSeat = new StringBuilder();
        for (String item : mStrSelectSeat) {
            sbSeat.append(item).append("_");
        }
        if (sbSeat.length() > 0) {
            sbSeat.deleteCharAt(sbSeat.length() - 1);
        }

        StringBuilder sbNation = new StringBuilder();
        for (String item : mStrSelectCountry) {
            sbNation.append(item).append("_");
        }
        if (sbNation.length() > 0) {
            sbNation.deleteCharAt(sbNation.length() - 1);
        }

        // Config is the last category. The ten joined strings then fill the query's positional
        // slots in order, with sortType left empty and action set to CONDITION_RESULT_TYPE.
        StringBuilder sbConfig = new StringBuilder();
        for (String item : mStrSelectConfig) {
            sbConfig.append(item).append("_");
        }
        if (sbConfig.length() > 0) {
            sbConfig.deleteCharAt(sbConfig.length() - 1);
        }

        String requestUrl = String.format(Locale.getDefault(),
                "http://api.carportal.example/interface/carapp/getCarByConditionSign.php?price=%1$s&level=%2$s&displacement=%3$s&energy=%4$s&drive=%5$s&frame=%6$s&transmission=%7$s&chair=%8$s&nation=%9$s&config=%10$s&sortType=%11$s&action=%12$s",
                sbPrice.toString(),
                sbLevel.toString(),
                sbDisplacement.toString(),
                sbEnergy.toString(),
                sbDrive.toString(),
                sbFrame.toString(),
                sbTransmition.toString(),
                sbSeat.toString(),
                sbNation.toString(),
                sbConfig.toString(),
                "",
                CONDITION_RESULT_TYPE
        );

        // The previous count request under the same tag is cancelled before the new one is sent.
        // The fresh CarConditionResultCountModel passed with it is the result type that
        // onShowNetResult casts back.
        mRequestPresenter.cancelNetRequest(mRequestTag);
        mRequestPresenter.requestNet(requestUrl, null, mRequestTag, new CarConditionResultCountModel(), false);
    }
}
