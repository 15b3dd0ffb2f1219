/*
 * Hosts CarBrandDiscountFragment inside the shared fragment container activity. Its layout adds a
 * back view whose tap closes the screen.
 */
package com.dorrorel.activity.ui.brand;

import android.content.Intent;

import butterknife.OnClick;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.helper.ActivityHelper;

public class CarBrandDiscountActivity extends FragmentContainerActivity {

    /**
     * Passes the fragment's class name and null arguments to ActivityHelper.createIntent, then
     * starts the intent through the caller's startActivity overload with 1.
     */
    public static void start(BaseActivity activity) {
        Intent intent = ActivityHelper.createIntent(activity, CarBrandDiscountActivity.class, CarBrandDiscountFragment.class.getName(), null);
        activity.startActivity(intent, 1);
    }

    @Override
    protected int getContainerResId() {
        return R.layout.activity_car_brand_discount;
    }

    @OnClick(R.id.view_back)
    void back() {
        // Closes only this screen, returning to whatever started it.
        finish();
    }
}
