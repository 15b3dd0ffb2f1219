/*
 * Binds the base-fee calculator screen's views and click handlers onto a
 * CalculatorBaseFeeFragment. inject looks up each view by id in the source, casts it and stores it
 * in the target's package-visible field, then wires three clickable views to the target's back and
 * selection methods. reset undoes only the field assignments. inject has to run after the layout
 * is inflated, because every lookup is required and the fragment's methods read these fields
 * directly.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CalculatorBaseFeeFragment$$ViewInjector<T extends CalculatorBaseFeeFragment> implements ButterKnife.Injector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the source, so every view listed here must exist in the inflated layout. castView
        // then checks that the view has the field's type.
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = (RelativeLayout) finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        view = (View) finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = (TextView) finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_purchase_tax, "field 'mTextPurchaseTax'");
        target.mTextPurchaseTax = (TextView) finder.castView(view, R.id.text_purchase_tax, "field 'mTextPurchaseTax'");
        view = (View) finder.findRequiredView(source, R.id.text_plate_tax, "field 'mTextPlateTax'");
        target.mTextPlateTax = (TextView) finder.castView(view, R.id.text_plate_tax, "field 'mTextPlateTax'");
        view = (View) finder.findRequiredView(source, R.id.text_sub_title_vehicle_and_vessel_use_tax, "field 'mTextSubTitleVehicleAndVesselUseTax'");
        target.mTextSubTitleVehicleAndVesselUseTax = (TextView) finder.castView(view, R.id.text_sub_title_vehicle_and_vessel_use_tax, "field 'mTextSubTitleVehicleAndVesselUseTax'");
        view = (View) finder.findRequiredView(source, R.id.text_vehicle_and_vessel_use_tax, "field 'mTextVehicleAndVesselUseTax'");
        target.mTextVehicleAndVesselUseTax = (TextView) finder.castView(view, R.id.text_vehicle_and_vessel_use_tax, "field 'mTextVehicleAndVesselUseTax'");
        view = (View) finder.findRequiredView(source, R.id.text_sub_title_compulsory_vehicle_liability_insurance_tax, "field 'mTextSubTitleCompulsoryVehicleLiabilityInsuranceTax'");
        target.mTextSubTitleCompulsoryVehicleLiabilityInsuranceTax = (TextView) finder.castView(view, R.id.text_sub_title_compulsory_vehicle_liability_insurance_tax, "field 'mTextSubTitleCompulsoryVehicleLiabilityInsuranceTax'");
        view = (View) finder.findRequiredView(source, R.id.text_compulsory_vehicle_liability_insurance, "field 'mTextCompulsoryVehicleLiabilityInsurance'");
        target.mTextCompulsoryVehicleLiabilityInsurance = (TextView) finder.castView(view, R.id.text_compulsory_vehicle_liability_insurance, "field 'mTextCompulsoryVehicleLiabilityInsurance'");
        // The back view gets only a listener and no field. The anonymous listeners capture target,
        // which is why the parameter is final.
        view = (View) finder.findRequiredView(source, R.id.view_back, "method 'back'");
        // DebouncingOnClickListener forwards to doClick, then ignores further clicks from any such
        // listener until it re-arms on the next posted frame, so a quick double tap finishes the
        // activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.back();
            }

        });
        // Tapping this view makes the target set its pending action to the vehicle and vessel use
        // tax before it shows the drawer fragment.
        view = (View) finder.findRequiredView(source, R.id.view_vehicle_and_vessel_use_tax, "method 'selectVehicleAndVesselUseTax'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.selectVehicleAndVesselUseTax();
            }

        });
        view = (View) finder.findRequiredView(source, R.id.view_compulsory_vehicle_liability_insurance, "method 'selectViewCompulsoryVehicleLiabilityInsurance'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.selectViewCompulsoryVehicleLiabilityInsurance();
            }

        });
    }

    /**
     * Nulls the nine view fields so the target holds no view references. The three click listeners
     * set in inject stay attached to their views.
     */
    public void reset(T target) {
        target.mDrawerLayout = null;
        target.mDrawerRight = null;
        target.mTextTitle = null;
        target.mTextPurchaseTax = null;
        target.mTextPlateTax = null;
        target.mTextSubTitleVehicleAndVesselUseTax = null;
        target.mTextVehicleAndVesselUseTax = null;
        target.mTextSubTitleCompulsoryVehicleLiabilityInsuranceTax = null;
        target.mTextCompulsoryVehicleLiabilityInsurance = null;
    }

}
