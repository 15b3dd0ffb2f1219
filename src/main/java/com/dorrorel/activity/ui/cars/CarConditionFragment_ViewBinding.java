/*
 * Connects CarConditionFragment's view fields and two click handlers to a root view, and releases
 * them again. The constructor resolves every view by id with the findRequired helpers, which fail
 * when a view is missing or has the wrong type. It fills single fields and three parallel lists,
 * and it attaches debounced listeners to the checkout and reset buttons that call checkResult and
 * reset between NBS click enter and exit hooks. unbind clears every target field, then detaches
 * the listeners through views it kept for itself, and it may be called only once.
 */
package com.dorrorel.activity.ui.cars;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.activity.R;
import com.dorrorel.activity.view.ConditionDoubleSeekView;

public class CarConditionFragment_ViewBinding implements Unbinder {
    private CarConditionFragment target;

    /**
     * Kept here because unbind nulls the target's button fields before it removes the listeners,
     * so it needs its own references to the clickable views.
     */
    private View btnCheckView;
    private View btnResetView;

    @UiThread
    public CarConditionFragment_ViewBinding(final CarConditionFragment target, View source) {
        this.target = target;

        // mRvCondition stands apart. The nine recyclers that follow run level, country,
        // displacement, seat, energy, air, transmission, structure, config, the same category
        // order used by the lists below.
        target.mRvCondition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'mRvCondition'", RecyclerView.class);
        target.mLevelRv = Utils.findRequiredViewAsType(source, R.id.car_condition_level_recycler_view, "field 'mLevelRv'", RecyclerView.class);
        target.mCountryRv = Utils.findRequiredViewAsType(source, R.id.car_condition_country_recycler_view, "field 'mCountryRv'", RecyclerView.class);
        target.mDisplacementRv = Utils.findRequiredViewAsType(source, R.id.car_condition_displacement_recycler_view, "field 'mDisplacementRv'", RecyclerView.class);
        target.mSeatRv = Utils.findRequiredViewAsType(source, R.id.car_condition_seat_recycler_view, "field 'mSeatRv'", RecyclerView.class);
        target.mEnergyRv = Utils.findRequiredViewAsType(source, R.id.car_condition_energy_recycler_view, "field 'mEnergyRv'", RecyclerView.class);
        target.mAirRv = Utils.findRequiredViewAsType(source, R.id.car_condition_air_recycler_view, "field 'mAirRv'", RecyclerView.class);
        target.mTransmissionRv = Utils.findRequiredViewAsType(source, R.id.car_condition_transmission_recycler_view, "field 'mTransmissionRv'", RecyclerView.class);
        target.mStructureRv = Utils.findRequiredViewAsType(source, R.id.car_condition_structure_recycler_view, "field 'mStructureRv'", RecyclerView.class);
        target.mConfigRv = Utils.findRequiredViewAsType(source, R.id.car_condition_config_recycler_view, "field 'mConfigRv'", RecyclerView.class);
        View view;
        // The description string names both the field and the click method, so a failed lookup
        // reports every binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.btn_checkout, "field 'mBtnCheck' and method 'checkResult'");
        // castView checks that the same view found above is a Button. The field and btnCheckView
        // then hold one instance, the one that gets the listener.
        target.mBtnCheck = Utils.castView(view, R.id.btn_checkout, "field 'mBtnCheck'", Button.class);
        btnCheckView = view;
        // The debouncing listener ignores repeated rapid clicks, so checkResult is not triggered
        // several times by one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // Calls through the final constructor parameter captured by the anonymous class,
                // not through this.target, which unbind sets to null.
                target.checkResult(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.car_condition_bottom_btn_reset, "field 'mBtnReset' and method 'reset'");
        target.mBtnReset = Utils.castView(view, R.id.car_condition_bottom_btn_reset, "field 'mBtnReset'", Button.class);
        btnResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                // Same wrapping as the checkout handler: the enter hook runs before reset, and the
                // exit hook runs after it returns.
                target.reset(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The price section binds mTvPrice, the double seek view and mRlPrice. Price has a blue
        // view at mBlueViews index 0 but no entry in mTvNames or mLlBgs.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.car_condition_price_tv_value, "field 'mTvPrice'", TextView.class);
        target.mConditionDoubleSeekView = Utils.findRequiredViewAsType(source, R.id.car_condition_double_seek_view, "field 'mConditionDoubleSeekView'", ConditionDoubleSeekView.class);
        target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsl_content, "field 'mNsv'", NestedScrollView.class);
        target.mRlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'mRlPrice'", RelativeLayout.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.divider_10, "field 'mViewDivider'");
        // Ten entries, price first and then the nine categories in recycler order. Every lookup
        // throws instead of returning null, so the filter removes nothing and the indices stay
        // fixed, for example displacement at index 3.
        target.mBlueViews = Utils.listFilteringNull(
                Utils.findRequiredView(source, R.id.view_blue_price, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_level, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_country, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_displacement, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_seat, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_energy, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_air, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_transmission, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_structure, "field 'mBlueViews'"), 
                Utils.findRequiredView(source, R.id.view_blue_config, "field 'mBlueViews'"));
        // This list has 9 entries and starts at level, with no price, so it is offset by one from
        // mBlueViews. mBlueViews index 1 (level) pairs with mTvNames index 0. Unlike the rest,
        // tv_level is resolved from com.dorrorel.comp.club.R.
        target.mTvNames = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_level, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_displacement, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_air, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_transmission, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_structure, "field 'mTvNames'", TextView.class), 
                Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'mTvNames'", TextView.class));
        // Nine entries in the same order as mTvNames, so index i names the same category in both
        // lists and matches mBlueViews index i+1. For example, index 2 is displacement in both
        // lists and in mBlueViews at 3.
        target.mLlBgs = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_displacement, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_seat, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_energy, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_air, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_transmission, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_structure, "field 'mLlBgs'", LinearLayout.class), 
                Utils.findRequiredViewAsType(source, R.id.ll_config, "field 'mLlBgs'", LinearLayout.class));
    }

    @Override
    public void unbind() {
        CarConditionFragment target = this.target;
        // Nulling the field right after the check makes any later unbind call throw, so the
        // teardown below runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the fragment holds no references to the old view hierarchy
        // once it is unbound.
        target.mRvCondition = null;
        target.mLevelRv = null;
        target.mCountryRv = null;
        target.mDisplacementRv = null;
        target.mSeatRv = null;
        target.mEnergyRv = null;
        target.mAirRv = null;
        target.mTransmissionRv = null;
        target.mStructureRv = null;
        target.mConfigRv = null;
        target.mBtnCheck = null;
        target.mBtnReset = null;
        target.mTvPrice = null;
        target.mConditionDoubleSeekView = null;
        target.mNsv = null;
        target.mRlPrice = null;
        target.mViewDivider = null;
        target.mBlueViews = null;
        target.mTvNames = null;
        target.mLlBgs = null;

        // Listeners are detached last, through the saved views, because the target fields pointing
        // at the same buttons are already null.
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
        btnResetView.setOnClickListener(null);
        btnResetView = null;
    }
}
