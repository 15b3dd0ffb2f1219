/*
 * Binds the sub-brand fragment's inner DrawerLayout and its right drawer container, after the base
 * sub-brand bindings. The close text and the outer layout both call closeDrawer(), and view_back
 * calls back(). Each lookup is required, so the layout must contain all five ids. reset clears the
 * two drawer fields after the parent's reset.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class CalculatorCarSubBrandFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CalculatorCarSubBrandFragment> extends com.dorrorel.activity.ui.fragment.CarSubBrandFragment$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings come first, so fields inherited from CarSubBrandFragment, such as the
        // list, are set before the drawer fields.
        super.inject(finder, target, source);
        View view;
        // These two fields must be bound before onViewCreated runs setupDrawer, which uses both.
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
        target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
        // Both close targets close the root drawer through the parent fragment, not the inner
        // drawer bound above.
        view = finder.findRequiredView(source, R.id.layout_car_sub_brand, "method 'closeDrawer'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.closeDrawer();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.text_close, "method 'closeDrawer'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.closeDrawer();
                    }
                }
        );
        // back() closes only the frame drawer passed in by setParent.
        view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(android.view.View p0) {
                        target.back();
                    }
                }
        );
    }

    public void reset(T target) {
        // Only the fields this class added are nulled; the click listeners stay on their views.
        super.reset(target);
        target.mDrawerLayout = null;
        target.mDrawerRight = null;
    }
}
