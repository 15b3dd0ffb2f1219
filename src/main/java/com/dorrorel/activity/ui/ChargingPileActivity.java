/*
 * Shows the charging pile screen under a title bar whose right button switches the hosted fragment
 * between a list and a map. Location results and failures from LocateService reach the activity as
 * OnLocateListener and are forwarded to that fragment, which is looked up by its class-name tag.
 * The button starts disabled until enableListBtn(true) is called, and showListBtn and showMapBtn
 * change only its label.
 */
package com.dorrorel.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.service.LocateService;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.comm.TitleActivity;

public class ChargingPileActivity extends TitleActivity implements LocateService.OnLocateListener {

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The fragment must implement LocationUpdate, or this cast throws; a null result means no
        // fragment is attached yet and the update is dropped.
        Fragment fragment = findMapFragment();
        if (fragment != null)
            ((LocationUpdate) fragment).onOnceLocationResult(aMapLocation);
    }

    @Override
    public void onLocateFail(String msg) {
        Fragment fragment = findMapFragment();
        if (fragment != null)
            ((LocationUpdate) fragment).onOnceLocationFail(msg);
    }

    public interface LocationUpdate {
        void onOnceLocationResult(AMapLocation aMapLocation);

        void onOnceLocationFail(String msg);
    }

    public void enableListBtn(boolean enable) {
        mRightText.setEnabled(enable);
    }

    public void showListBtn() {
        mRightText.setText(mChargingList);
    }

    public void showMapBtn() {
        mRightText.setText(mChargingMap);
    }

    /**
     * Starts the screen through the fragment's own startActivity overload with 1 as its second
     * argument.
     */
    public static void open(BaseFragment baseFragment) {
        Intent intent = new Intent(baseFragment.getContext(), ChargingPileActivity.class);
        baseFragment.startActivity(intent, 1);
    }

    private String mChargingList;
    private String mChargingMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.charging_title);
        mChargingList = getResources().getString(R.string.charging_right_menu_list);
        mChargingMap = getResources().getString(R.string.charging_right_menu_map);
        setRightBtnText(mChargingList);
        setRightBtnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                Fragment fragment = findMapFragment();
                if (fragment != null) {
                    // The button's current label chooses the action: while it reads the list label
                    // the fragment shows the list and the label flips to the map text, otherwise
                    // the map is shown and the label flips back.
                    String text = ((TextView) v).getText().toString();
                    if (text.equals(mChargingList)) {
                        ((ChargingPileFragment) fragment).showListInfo();
                        ((TextView) v).setText(mChargingMap);
                    } else {
                        ((ChargingPileFragment) fragment).showMapInfo(true);
                        ((TextView) v).setText(mChargingList);
                    }
                }
            }
        });
        // Stays disabled until enableListBtn(true) is called.
        mRightText.setEnabled(false);
        setContainerFragmentOnly(ChargingPileFragment.newInstance(), ChargingPileFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The tag matches the one given to setContainerFragmentOnly in onCreate; returns null before
     * that fragment is added.
     */
    private ChargingPileFragment findMapFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        return (ChargingPileFragment) supportFragmentManager.findFragmentByTag(ChargingPileFragment.class.getSimpleName());
    }

}
