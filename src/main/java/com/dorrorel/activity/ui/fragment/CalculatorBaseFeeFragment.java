/*
 * Shows a car base-fee breakdown read from the shared CalculatorUtil instance and lets the user
 * change two of its inputs from a right-hand drawer. A tap on one of the two selector views
 * records in mAction which input is being edited, points the CalculatorDrawerFragment at the
 * matching option table and the current index, and unlocks and opens the drawer. The drawer
 * fragment reports the chosen row through onItemSelected, which stores it in CalculatorUtil,
 * redraws every figure and closes the drawer. The drawer stays locked closed except while a
 * selection is showing, and onBackPressed consumes a back press only to close an open drawer.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.CalculatorUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.BackPressedListener;

public class CalculatorBaseFeeFragment extends BaseFragment implements DrawerLayout.DrawerListener, BackPressedListener, CalculatorDrawerFragment.OnItemSelectedListener {
    public static final String TAG = CalculatorBaseFeeFragment.class.getSimpleName();
    /**
     * These are the values of mAction, and -1 means no selection is in progress. An item reported
     * while mAction is -1 changes no index but still refreshes the figures and closes the drawer.
     */
    private static final int VEHICLE_AND_VESSEL_USE_TAX = 1;
    private static final int COMPULSORY_VEHICLE_LIABILITY_INSURANCE = 2;
    private int mAction = -1;

    @InjectView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @InjectView(R.id.drawer_right)
    RelativeLayout mDrawerRight;
    @InjectView(R.id.text_title)
    TextView mTextTitle;
    @InjectView(R.id.text_purchase_tax)
    TextView mTextPurchaseTax;
    @InjectView(R.id.text_plate_tax)
    TextView mTextPlateTax;
    @InjectView(R.id.text_sub_title_vehicle_and_vessel_use_tax)
    TextView mTextSubTitleVehicleAndVesselUseTax;
    @InjectView(R.id.text_vehicle_and_vessel_use_tax)
    TextView mTextVehicleAndVesselUseTax;
    @InjectView(R.id.text_sub_title_compulsory_vehicle_liability_insurance_tax)
    TextView mTextSubTitleCompulsoryVehicleLiabilityInsuranceTax;
    @InjectView(R.id.text_compulsory_vehicle_liability_insurance)
    TextView mTextCompulsoryVehicleLiabilityInsurance;

    private CalculatorDrawerFragment mDrawerFragment;

    public static CalculatorBaseFeeFragment newInstance(Bundle args) {
        CalculatorBaseFeeFragment calculatorBaseFeeFragment = new CalculatorBaseFeeFragment();
        calculatorBaseFeeFragment.setArguments(args);
        return calculatorBaseFeeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_calculator_base_fee, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getString(R.string.text_base_fee);
        // Drops the last character of the title string. The resource must be at least one
        // character long or substring throws.
        mTextTitle.setText(title.substring(0, title.length() - 1));
        // setupDrawer creates mDrawerFragment, which both selector handlers call, so it has to run
        // before any selector click can arrive.
        setupDrawer();
        setupCalculator();
    }

    @OnClick(R.id.view_back)
    public void back() {
        getActivity().finish();
    }

    @OnClick(R.id.view_vehicle_and_vessel_use_tax)
    public void selectVehicleAndVesselUseTax() {
        mAction = VEHICLE_AND_VESSEL_USE_TAX;
        mDrawerFragment.setTitle(getString(R.string.text_select_engine));
        // The drawer fragment gets the whole option table together with the index currently stored
        // in CalculatorUtil.
        mDrawerFragment.open(CalculatorUtil.VehicleAndVesselUseTax, CalculatorUtil.getInstance().getVehicleAndVesselUseTaxIndex());
        openDrawer();
    }

    @OnClick(R.id.view_compulsory_vehicle_liability_insurance)
    public void selectViewCompulsoryVehicleLiabilityInsurance() {
        mAction = COMPULSORY_VEHICLE_LIABILITY_INSURANCE;
        mDrawerFragment.open(CalculatorUtil.CompulsoryVehicleLiabilityInsurance, CalculatorUtil.getInstance().getCompulsoryVehicleLiabilityInsuranceIndex());
        mDrawerFragment.setTitle(getString(R.string.text_select_charis));
        openDrawer();
    }

    @Override
    public void onItemSelected(int index) {
        CalculatorUtil util = CalculatorUtil.getInstance();
        if (mAction == VEHICLE_AND_VESSEL_USE_TAX) {
            util.setVehicleAndVesselUseTaxIndex(index);
        } else if (mAction == COMPULSORY_VEHICLE_LIABILITY_INSURANCE) {
            util.setCompulsoryVehicleLiabilityInsuranceIndex(index);
        }
        // The figures are refreshed before the drawer closes, so the new values already show as it
        // slides away. mAction is cleared last so that a later stray callback stores nothing.
        setupCalculator();
        mDrawerLayout.closeDrawers();
        mAction = -1;
    }

    private void setupCalculator() {
        CalculatorUtil util = CalculatorUtil.getInstance();

        // intValue drops any fraction, so a tax of 1234.9 shows as 1234.
        mTextPurchaseTax.setText(String.valueOf(util.getPurchaseTax().intValue()));
        mTextPlateTax.setText(String.valueOf(util.getPlateTax().intValue()));

        mTextVehicleAndVesselUseTax.setText(String.valueOf(util.getVehicleAndVesselUseTax().intValue()));
        // The subtitle is column 0 of the table row at the stored index. That index must stay
        // within the table's bounds or this line throws ArrayIndexOutOfBoundsException.
        mTextSubTitleVehicleAndVesselUseTax.setText(String.valueOf(CalculatorUtil.VehicleAndVesselUseTax[util.getVehicleAndVesselUseTaxIndex()][0]));

        mTextCompulsoryVehicleLiabilityInsurance.setText(String.valueOf(util.getCompulsoryVehicleLiabilityInsurance().intValue()));
        mTextSubTitleCompulsoryVehicleLiabilityInsuranceTax.setText(String.valueOf(CalculatorUtil.CompulsoryVehicleLiabilityInsurance[util.getCompulsoryVehicleLiabilityInsuranceIndex()][0]));
    }

    private void setupDrawer() {
        // drawer
        mDrawerLayout.setScrimColor(getResources().getColor(R.color.color_dim_transparent));
        // Locked closed so an edge swipe cannot open the drawer unless a selector tap has first
        // set mAction and the drawer's table.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.setDrawerListener(this);

        // width
        ViewGroup.LayoutParams params = mDrawerRight.getLayoutParams();
        if (params == null)
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The drawer width is 0.8333333 of the screen width, truncated by the int cast: a 720 px
        // wide screen gives 600 px.
        params.width = (int) (UiUtils.getScreenWidth(getActivity()) * 0.8333333f);
        mDrawerRight.setLayoutParams(params);

        // 绑定DrawerFragment
        mDrawerFragment = CalculatorDrawerFragment.newInstance(null);
        mDrawerFragment.setFrameDrawer(mDrawerLayout);
        mDrawerFragment.setOnItemSelectedListener(this);
        // replace removes whatever fragment is already in the right-hand container. commit runs
        // asynchronously, but the two setters above act on the instance directly, so it is ready
        // before it is attached.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container_right, mDrawerFragment, CalculatorDrawerFragment.TAG).commit();
    }

    private void openDrawer() {
        // Unlocking lets the user swipe the drawer or tap the scrim to close it; onDrawerClosed
        // locks it again.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        mDrawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {
        // Restores the lock set in setupDrawer however the drawer was closed, whether by a
        // selection, a back press or a swipe.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public boolean onBackPressed() {
        // Returns true only when an open end drawer was closed here. When it returns false the
        // caller has to handle the back press itself.
        boolean done;

        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawers();
            done = true;
        } else {
            done = false;
        }
        return done;
    }
}
