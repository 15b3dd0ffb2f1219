/*
 * Fills the search list's fixed "no location" row, reusing the same item layout as the result
 * rows. The item passed in is ignored. Each bind sets the fixed string resource as the title,
 * hides the address line and colours the title from the theme. As in the other holders, the
 * three-argument onBindView stores the radio flag before delegating.
 */
package com.dorrorel.activity.ui.xbb.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class XbbSearchNoLocationHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    @BindView(com.dorrorel.comp.club.R.id.tv_section)
    public TextView mTvSection;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.image_radio)
    public ImageView mImvRadio;

    private boolean type;

    public XbbSearchNoLocationHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_search_location, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, Object item) {
        // The title always comes from text_xbb_search_location_no, whatever item is given.
        mTvSection.setText(context.getString(R.string.text_xbb_search_location_no));
        mTvAddress.setVisibility(View.GONE);
        // The colour is looked up by the theme attribute color_blue_topic_normal, and the plain
        // colour resource of the same name is passed alongside it.
        mTvSection.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_topic_normal, R.color.color_blue_topic_normal));

        // Shows the radio mark only when the last three-argument bind passed true.
        if (type) {
            mImvRadio.setVisibility(View.VISIBLE);
        } else {
            mImvRadio.setVisibility(View.GONE);
        }
    }

    public void onBindView(Context context, Object item, boolean type) {
        this.type = type;
        onBindView(context, item);
    }
}
