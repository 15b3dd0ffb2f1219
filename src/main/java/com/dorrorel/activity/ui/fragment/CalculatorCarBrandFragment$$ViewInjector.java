/*
 * Extends the CarBrandFragment binder. inject first runs the parent's bindings, then looks up the
 * two drawer views and the root calculator layout and stores them in the target's fields, and it
 * makes both the root layout and the close text call target.close(). reset likewise clears the
 * parent's fields before clearing these three.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CalculatorCarBrandFragment$$ViewInjector<T extends CalculatorCarBrandFragment> extends CarBrandFragment$$ViewInjector<T> {

    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = (DrawerLayout) finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = (View) finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = (RelativeLayout) finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        // One lookup serves both the field and the click listener, which is why the description
        // names both. A missing or wrongly typed view fails here.
        view = (View) finder.findRequiredView(source, R.id.layout_fragment_calculator_car_brand, "field 'mLayoutFragmentCalculatorCarBrand' and method 'close'");
        target.mLayoutFragmentCalculatorCarBrand = (LinearLayout) finder.castView(view, R.id.layout_fragment_calculator_car_brand, "field 'mLayoutFragmentCalculatorCarBrand'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.close();
            }

        });
        // text_close gets only a listener and no field, so reset has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.text_close, "method 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View p0) {
                target.close();
            }

        });
    }

    public void reset(T target) {
        super.reset(target);
        target.mDrawerLayout = null;
        target.mDrawerRight = null;
        target.mLayoutFragmentCalculatorCarBrand = null;
    }

}
