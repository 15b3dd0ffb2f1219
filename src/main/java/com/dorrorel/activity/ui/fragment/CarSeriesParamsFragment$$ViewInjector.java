/*
 * Binds the parameters fragment's layout views to its fields and wires its click handlers.
 * `inject` looks up each view by id in `source` through the finder, and the `findRequiredView`
 * lookups fail when an id is absent. `reset` clears the same fields so the fragment keeps no view
 * references after its view is torn down. Both methods call the parent injector first, so the base
 * fragment's bindings exist before these ones.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.AbsFragment$$ViewInjector;

public class CarSeriesParamsFragment$$ViewInjector<T extends CarSeriesParamsFragment>
        extends AbsFragment$$ViewInjector<T> {

    /**
     * The description strings passed to the finder name the field or method being bound, so a
     * missing or wrongly typed view is reported in those terms.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        target.mLayoutContent = view;
        view = finder.findRequiredView(source, R.id.text_empty, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.text_empty, "field 'mTextEmpty'");
        // One view serves as both the `mLayoutError` field and the trigger for `reload`, so
        // tapping the error panel retries the load.
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutError' and method 'reload'");
        target.mLayoutError = view;
        // `DebouncingOnClickListener` only forwards a click to `doClick` when no other click is
        // being handled, which filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.reload();
            }
        });
        view = finder.findRequiredView(source, R.id.text_car_name, "field 'mTextCarName' and method 'chooseCar'");
        // `castView` converts the plain `View` to the field's declared `TextView` type.
        target.mTextCarName = finder.castView(view, R.id.text_car_name, "field 'mTextCarName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.chooseCar();
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.rl_view_all_cars_in_result, "field 'mVViewCars' and method 'viewAllCarsInResult'");
        target.mVViewCars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.viewAllCarsInResult();
            }
        });
        // This view is bound only for its click and has no field, which is why `reset` has nothing
        // to clear for it.
        view = finder.findRequiredView(source, R.id.text_config_name, "method 'siftParams'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.siftParams();
            }
        });
    }

    /**
     * Nulls exactly the seven fields that `inject` assigned.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.mLayoutContent = null;
        target.mTextEmpty = null;
        target.mLayoutError = null;
        target.mTextCarName = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mVViewCars = null;
    }
}
