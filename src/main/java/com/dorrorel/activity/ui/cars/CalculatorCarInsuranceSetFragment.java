/*
 * Shows the commercial insurance items of a shared CalculatorResp in a list, plus the compulsory
 * items when opened from the calculator entry, and lets the user tick items, pick sub-options and
 * view tips. setup reads the entry type, fetches the response from CalculatorFragmentNew's
 * companion and builds the adapter through fillAdapter. Tapping a commercial item opens
 * CalculatorSlideFragment, and the chosen value comes back as a CalculatorSelectedModel event,
 * which is received only between onStart and onStop. Every change edits the CalculatorBaseFee
 * objects in place, recomputes the selected total with updateInsuranceData and posts a
 * CalculatorEvent.
 */
package com.dorrorel.activity.ui.cars;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.cars.adapter.CalculatorInsuranceAdapter;
import com.dorrorel.activity.ui.newcar.CalculatorFragmentNew;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.data.entity.CalculatorBaseFee;
import com.dorrorel.data.entity.CalculatorResp;
import com.dorrorel.data.entity.CalculatorSelectedModel;
import com.dorrorel.data.entity.CommercialSubInsurance;
import com.dorrorel.holder.utils.NumberUtils;
import com.dorrorel.lib.widgets.view.recyclerview.SmartRecyclerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's click listener: onItemClick handles row taps and onRadioClicked handles
 * checkbox taps.
 */
public class CalculatorCarInsuranceSetFragment extends BaseFragment implements
        CalculatorInsuranceAdapter.OnRadioCheckedInterface<CalculatorBaseFee> {

    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_fee)
    TextView mTvFee;
    @BindView(R.id.rl_cover)
    RelativeLayout mRlCover;
    @BindView(R.id.tv_pop_des)
    TextView mTvPopDes;

    private static final String KEY_FROM = "key_from";

    public NBSTraceUnit _nbs_trace;

    private CalculatorInsuranceAdapter mAdapter;
    /**
     * Type of the commercial item whose slide panel was opened last; upDateInsurance applies the
     * returned choice to the item with this type. It stays -1 until the first commercial item is
     * tapped.
     */
    private int mAction = -1;/*当前的type*/
    private CalculatorResp mCalculatorResp;
    /**
     * Set when a slide panel opens and cleared in onResume, so only one panel can be opened per
     * resume.
     */
    private boolean isClicked = false; // 点击防连击
    /**
     * Half the screen height in pixels; showTips compares a row's offset with it to place the tip
     * above or below the row. A value of 0 means it has not been measured yet.
     */
    private int mMeasuredHeight = 0;
    /**
     * A value of 1 means the calculator entry, which shows the fee text and the compulsory items.
     * Any other value, including the default 0 when no arguments were given, hides them.
     */
    private int from = 0;/*判断是计算器入口到免费还是资讯入口*/

    /**
     * Starts the container activity that hosts this fragment and passes the entry type under
     * KEY_FROM.
     */
    public static void open(ContextHelper contextHelper, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_FROM, from);
        FragmentContainerActivity.open(contextHelper, CalculatorCarInsuranceSetFragment.class.getName(), bundle, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment", container);
        // setup uses the bound view fields, so it must run after the layout is set.
        View root = setContentView(R.layout.fragment_calculator_car_insurance_set, inflater, container);
        setup();
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment");
        return root;
    }

    private void setup() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            from = bundle.getInt(KEY_FROM);
        }
        setHasOptionsMenu(true);
        // The response is shared through CalculatorFragmentNew's companion and may be null, in
        // which case no fee text or adapter is set up here.
        mCalculatorResp = CalculatorFragmentNew.Companion.getMCalculatorResp();
        /*只有商业险是计价器入口过来时设置数据*/
        if (from == 1) {
            setTitle(R.string.text_calculator_title_insurance_calculation);
            if (mCalculatorResp != null) {
                mTvFee.setVisibility(View.VISIBLE);
                mTvFee.setText(mCalculatorResp.getDesc());
            }
        } else { /*对咨询入口过来的隐藏一些显示*/
            mTvFee.setVisibility(View.GONE);
            setTitle(R.string.text_premium_fee);
        }
        allowBack(true, getResourcesId(getContext(), R.attr.ic_back_selector, R.drawable.ic_back_selector));
        if (getContext() != null) {
            // If the context is missing here, mMeasuredHeight stays 0 and showTips measures it
            // later.
            mMeasuredHeight = ContextExtensionKt.getScreenHeight(getContext()) / 2;
        }
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setNestedScrollingEnabled(false);
        fillAdapter();
    }

    private void fillAdapter() {
        // The shared response is read again on each call, so a response that was null during setup
        // can still fill the list later.
        mCalculatorResp = CalculatorFragmentNew.Companion.getMCalculatorResp();
        // The adapter is built only once; later calls just notify it that the data changed.
        if (mAdapter == null) {
            if (mCalculatorResp != null) {
                ArrayList<CalculatorBaseFee> commercialInsurance = mCalculatorResp.getCommercialInsurance();
                ArrayList<CalculatorBaseFee> compulsoryInsurance = mCalculatorResp.getCompulsoryInsurance();
                if (from == 1)/*从计算器入口跳过来*/ {
                    mAdapter = new CalculatorInsuranceAdapter(commercialInsurance, compulsoryInsurance);
                } else {
                    // Entries other than the calculator show only the commercial items.
                    mAdapter = new CalculatorInsuranceAdapter(commercialInsurance, null);
                }
                mAdapter.setOnItemClick(this);
                mRv.setAdapter(mAdapter);
            }
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each return path calls the matching exit hook after this enter hook.
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                NBSActionInstrumentation.onOptionsItemSelectedExit();
                return true;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return handled;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment", this);
        super.onStart();
        // Events posted while the fragment is stopped do not reach upDateInsurance, because it is
        // registered only while started.
        EventBus.getDefault().register(this);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment");
        super.onResume();
        isClicked = false;/*在每次回来的时候重置*/
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dorrorel.activity.ui.cars.CalculatorCarInsuranceSetFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Applies a choice from the slide panel. The commercial item whose type equals mAction takes
     * the price and subtitle of its sub-insurance whose desc equals the chosen value. Nothing
     * happens while the response is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDateInsurance(CalculatorSelectedModel calculatorSelectedModel) {
        if (mCalculatorResp == null) {
            return;
        }
        /*从slideFragment里面传递过来的数据*/
        String title = calculatorSelectedModel.getValue();
        ArrayList<CalculatorBaseFee> commercialInsurance = mCalculatorResp.getCommercialInsurance();
        if (commercialInsurance != null) {
            int size = commercialInsurance.size();
            for (int i = 0; i < size; i++) {/*遍历商业险*/
                CalculatorBaseFee insurance = commercialInsurance.get(i);
                /*找到主添加险*/
                if (insurance.getType() == mAction) {
                    ArrayList<CommercialSubInsurance> subInsurance = insurance.getSubInsurance();
                    if (subInsurance != null && !subInsurance.isEmpty()) {/*找到主险种里面的附加险遍历它*/
                        int subSize = subInsurance.size();
                        for (int j = 0; j < subSize; j++) {
                            CommercialSubInsurance commercialSubInsurance = subInsurance.get(j);
                            String desc = commercialSubInsurance.getDesc();
                            // Only the first matching sub-insurance is applied; with no match, the
                            // item keeps its price and subtitle.
                            if (!TextExtensionKt.isEmpty(desc) && desc.equals(title)) {
                                insurance.setbPrice(commercialSubInsurance.getPrice());
                                insurance.setSubtitle(desc);
                                break;
                            }
                        }
                    }
                }
                /*存在特殊引用例如全车盗抢中的车身划痕，由于根据实际费用选择了不是默认的值，需要变动车身划痕*/

                ArrayList<Integer> special = insurance.getSpecial();

                // An item with a special list gets a price derived from other items: the bPrices
                // of the referenced items are summed and scaled by specialRisks percent. For
                // example, special [2,3] with bPrices 300 and 500 sums to 800, and specialRisks 15
                // gives 800*15/100 = 120. Items are handled in list order, so a referenced item
                // later in the list contributes the price it had before this pass.
                if (special != null && !special.isEmpty()) {
                    int speicialSize = special.size();
                    double baseValue = 0;
                    for (int k = 0; k < speicialSize; k++) {/*遍历特殊产品*/
                        int pos = special.get(k) - 1;/*接口给的是从1开始所以要减去*/
                        /*防御一下数据，防止报越界的问题*/
                        if (pos >= 0 && pos < size) {
                            CalculatorBaseFee calculatorBaseFee = commercialInsurance.get(pos);/*拿到商业险*/
                            if (calculatorBaseFee != null) {
                                baseValue = baseValue + calculatorBaseFee.getbPrice();
                            }
                        }
                    }
                    // The scaled value goes through NumberUtils.getRoundDouble with 0 and is then
                    // cut to an int by intValue.
                    int intRoundDouble = NumberUtils.getRoundDouble(baseValue * insurance.getSpecialRisks() / 100.0, 0).intValue();
                    insurance.setbPrice(intRoundDouble);
                }


            }
        }

        // Refreshes the list, or builds it if it is still missing, and then recomputes and
        // broadcasts the total.
        fillAdapter();
        updateInsuranceData();
    }

    @OnClick(R.id.rl_cover)
    public void onTipCoverClick(View view) {
        // Tapping the cover only hides an open tip; it does nothing when no tip is shown.
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(SmartRecyclerAdapter adapter, View view, int position, CalculatorBaseFee bean) {
        if (bean == null) {
            return;
        }
        if (bean.getViewType() == CalculatorInsuranceAdapter.VIEW_TYPE_COMMERICAL) {
            /*点击了商业保险,打开抽屉*/
            int bPrice = bean.getbPrice();
            // Rows priced at zero or less never open the panel, and a second tap before the next
            // onResume is dropped.
            if (isClicked || bPrice <= 0) {
                return;
            }
            isClicked = true;
            String itemTitle = bean.getTitle();
            mAction = bean.getType();
            String subTitle = bean.getSubtitle();
            // The type is stored before the panel opens, so upDateInsurance can find this item
            // when the choice comes back.
            CalculatorSlideFragment.open(this, itemTitle, mAction, subTitle);
        } else if (bean.getViewType() == CalculatorInsuranceAdapter.VIEW_TYPE_BASEFEE) {
            showTips(bean, position);
        }
    }

    /**
     * 点击复选框
     */
    @Override
    public void onRadioClicked(View v) {
        // The checkbox view's tag must hold its CalculatorBaseFee, and the toggle is applied to
        // that object directly.
        CalculatorBaseFee baseFee = (CalculatorBaseFee) v.getTag();
        baseFee.setSelected(!baseFee.isSelected());/*更新了*/
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();/*更新UI*/
        }

        // After the toggle, each commercial item's enable flag is recomputed. An item is enabled
        // only if every item named in its 1-based special list is selected; out-of-range
        // references are ignored, and a null or empty list leaves the item enabled. For example,
        // an item with special [1] is disabled while the first item is unticked.
        if (mCalculatorResp != null) {
            ArrayList<CalculatorBaseFee> commercialInsurance = mCalculatorResp.getCommercialInsurance();
            if (commercialInsurance != null && !commercialInsurance.isEmpty()) {
                int commercialSize = commercialInsurance.size();
                for (int i = 0; i < commercialSize; i++) {
                    CalculatorBaseFee comInfo = commercialInsurance.get(i);
                    boolean enable = true;/*首先规定他是可以勾选*/
                    ArrayList<Integer> special = comInfo.getSpecial();
                    if (special != null && !special.isEmpty()) {
                        int specialSize = special.size();
                        for (int j = 0; j < specialSize; j++) {
                            int pos = special.get(j) - 1;
                            /*接口给的是从1开始所以要减去*/
                            if (pos >= 0 && pos < commercialSize) {
                                CalculatorBaseFee calculatorBaseFee = commercialInsurance.get(pos);/*拿到商业险*/
                                if (calculatorBaseFee != null) {
                                    if (calculatorBaseFee.isSelected() == false) {/*有一个没勾上就为false*/
                                        enable = false;
                                    }

                                }
                            }
                        }
                    }
                    comInfo.setEnable(enable);/*更新了enable变量*/
                }/*遍历结束*/
                // This runs only when the commercial list is non-empty; otherwise no total is
                // recomputed and no event is posted.
                updateInsuranceData();
            }
        }
    }


    /**
     * 如果选择了某些商业险需要更新总数据
     */
    private void updateInsuranceData() {
        // The total counts only items that are both selected and enabled. For example, prices of
        // 300 (selected, enabled), 500 (selected, disabled) and 200 (unselected) give 300. The
        // total stays unchanged when the response or list is missing, but the event below is
        // posted in every case.
        if (mCalculatorResp != null) {
            ArrayList<CalculatorBaseFee> commercialInsurance = mCalculatorResp.getCommercialInsurance();
            if (commercialInsurance != null && !commercialInsurance.isEmpty()) {
                int size = commercialInsurance.size();
                int result = 0;
                for (int i = 0; i < size; i++) {
                    CalculatorBaseFee calculatorBaseFee = commercialInsurance.get(i);
                    if (calculatorBaseFee.isSelected() && calculatorBaseFee.isEnable()) {
                        result = result + calculatorBaseFee.getbPrice();
                    }
                }
                mCalculatorResp.setTotalInsurance(result);
            }
        }
        EventBus.getDefault().post(new CalculatorFragmentNew.CalculatorEvent());
    }


    /**
     * 显示提示
     */
    private void showTips(final CalculatorBaseFee bean, final int position) {
        // Works as a toggle: a visible tip is hidden together with its cover; otherwise the tip is
        // filled with the bean's remark and positioned.
        if (mTvPopDes.getVisibility() == View.VISIBLE) {
            mTvPopDes.setVisibility(View.INVISIBLE);
            mRlCover.setVisibility(View.GONE);
        } else {
            mTvPopDes.setVisibility(View.VISIBLE);
            mRlCover.setVisibility(View.VISIBLE);
            mTvPopDes.setText(bean.getRemark());
            // A negative position shows the tip without changing its background or margins.
            if (position < 0) {
                return;
            }
            // The first row uses the default background and keeps the current margins.
            if (position == 0) {
                mTvPopDes.setBackgroundResource(R.drawable.bg_calculator_offer);
            } else {
                //默认商业险的item个数
                int commercialSize = 0;
                if (mCalculatorResp != null) {
                    ArrayList<CalculatorBaseFee> commercialInsurance = mCalculatorResp.getCommercialInsurance();
                    if (commercialInsurance != null) {
                        commercialSize = commercialInsurance.size();
                    }
                }
                // A row's offset is estimated as the item height times its position, and rows past
                // half the screen get the tip above them. For example, with 100px rows and a
                // 1600px screen (half is 800), position 6 gives 600 and the tip goes below with a
                // top margin of 100*7 = 700, while position 10 gives 1000 and the tip goes above.
                int measuredHeight = getResources().getDimensionPixelOffset(R.dimen.calculator_item_height_dp) * position;
                if (mMeasuredHeight == 0) {
                    if (getContext() != null) {
                        mMeasuredHeight = ContextExtensionKt.getScreenHeight(getContext()) / 2;
                    }
                }
                if (measuredHeight > mMeasuredHeight) {//view应该显示在上面的情况
                    mTvPopDes.setBackgroundResource(R.drawable.bg_calculator_offer_top);
                    int topMargin;
                    // Past the commercial rows, the offset is rebuilt from position - 3 rows plus
                    // two section heights. For example, with 100px rows and 8 commercial items,
                    // position 10 gives 700 plus two section heights.
                    if (position > 3 && position > commercialSize) {
                        //需要减去一个标题 ,额外险种是2个标题
                        int local = position - 3;
                        int baseHeight = getResources().getDimensionPixelOffset(R.dimen.calculator_item_section_height) * 2;
                        topMargin = getResources().getDimensionPixelOffset(R.dimen.calculator_item_height_dp) * local + baseHeight;
                    } else {
                        topMargin = measuredHeight;
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvPopDes.getLayoutParams();
                    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), topMargin,
                            getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), 0);
                } else {
                    mTvPopDes.setBackgroundResource(R.drawable.bg_calculator_offer);
                    // Below the row, the top margin sits one row past the tapped row's offset.
                    int topMargin = getResources().getDimensionPixelOffset(R.dimen.calculator_item_height_dp) * (position + 1);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvPopDes.getLayoutParams();
                    layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), topMargin,
                            getResources().getDimensionPixelOffset(R.dimen.calculator_margin_top), 0);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the lifecycle hooks below only wrap the base behavior in tracing calls.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
