/*
 * Shows ContVo entries in a BaseQuickAdapter list, with a name text and a round head image in each
 * row.
 */
package com.dorrorel.comp.newcommunity.publish.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrorel.comp.newcommunity.R;
import com.dorrorel.comp.newcommunity.publish.bean.ContVo;

public class PickContAdapter extends BaseQuickAdapter<ContVo, BaseViewHolder> {

    private OnCityClickListener onCityClickListener;

    public PickContAdapter() {
        // Hands the row layout to the base class, which inflates it and calls convert for each
        // item.
        super(R.layout.cont_list_adapter_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContVo city) {
        helper.setText(R.id.tv_city_name, city.getCityName());
        ImageView headImg = (ImageView) helper.getView(R.id.cont_item_head);
        // Passes getCityType to Glide as the load model and crops the result to a circle before
        // placing it in the head image.
        Glide.with(helper.itemView).load(city.getCityType()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
    }


    public interface OnCityClickListener {

        void onClick(ContVo city);
    }
}
