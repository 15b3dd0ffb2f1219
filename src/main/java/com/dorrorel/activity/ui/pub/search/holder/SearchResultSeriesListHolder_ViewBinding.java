/*
 * Connects a SearchResultSeriesListHolder to the views of its inflated row with one required
 * lookup per bound field, and unbind releases them. unbind works once, and a second call throws.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.geo.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultSeriesListHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which uses null to detect a repeated call.
     */
    private SearchResultSeriesListHolder target;

    public SearchResultSeriesListHolder_ViewBinding(SearchResultSeriesListHolder target, View source) {
        this.target = target;

        // Unqualified R here is com.dorrorel.comp.geo.R, matching the @BindView id of this field. A
        // missing id or wrong view type makes the lookup throw.
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        // The remaining ids are qualified with the module R class named in each field's @BindView,
        // so each lookup uses the same id as its annotation.
        target.tvCarType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.llRootView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        target.llvImages = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_images, "field 'llvImages'", LimitedListView.class);
        target.tvGuidePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets this.target be cleared first while the fields are still
        // reachable for nulling.
        SearchResultSeriesListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder no longer references the row's views.
        target.tvCarName = null;
        target.tvCarType = null;
        target.tvPrice = null;
        target.tvExplain = null;
        target.llRootView = null;
        target.llvImages = null;
        target.tvGuidePrice = null;
    }
}
