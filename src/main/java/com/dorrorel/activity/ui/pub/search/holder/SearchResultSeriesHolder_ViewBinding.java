/*
 * Connects a SearchResultSeriesHolder to the views of its inflated row and can later release them.
 * The constructor does one required lookup per bound field, and unbind clears those fields. unbind
 * may be called only once, after which the binding holds no holder.
 */
package com.dorrorel.activity.ui.pub.search.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.comp.geo.R;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;

public class SearchResultSeriesHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and null afterwards to mark the binding as cleared.
     */
    private SearchResultSeriesHolder target;

    public SearchResultSeriesHolder_ViewBinding(SearchResultSeriesHolder target, View source) {
        this.target = target;

        // Unqualified R here is com.dorrorel.comp.geo.R, which matches the module named in @BindView
        // for this field and for tvMore. Each lookup throws if the id is missing or the view has
        // another type.
        target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
        // Every other id is qualified with the module named in the field's @BindView. Using
        // another module's id would find a different view or none, and the lookup would throw.
        target.tvCarType = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, com.dorrorel.comp.club.R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvExplain = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.tvSaleNum = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_sale_num, "field 'tvSaleNum'", TextView.class);
        target.llvList = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_list, "field 'llvList'", LimitedListView.class);
        target.moreView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_more_view, "field 'moreView'", RelativeLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.tvReducedParameter = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_reduced_parameter, "field 'tvReducedParameter'", TextView.class);
        target.llRootView = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
        target.llvImages = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.llv_images, "field 'llvImages'", LimitedListView.class);
        target.tvGuidePrice = Utils.findRequiredViewAsType(source, com.dorrorel.activity.R.id.tv_guide_price, "field 'tvGuidePrice'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local first so this.target can be cleared before the fields
        // are nulled.
        SearchResultSeriesHolder target = this.target;
        // A second call finds target already null and throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views, and they stay
        // unusable until the holder is bound again.
        target.tvCarName = null;
        target.tvCarType = null;
        target.tvPrice = null;
        target.tvExplain = null;
        target.tvSaleNum = null;
        target.llvList = null;
        target.moreView = null;
        target.tvMore = null;
        target.tvReducedParameter = null;
        target.llRootView = null;
        target.llvImages = null;
        target.tvGuidePrice = null;
    }
}
