/*
 * A row with a text label and a divider line. Its text is whatever the entity's toString returns,
 * so any object can be passed in. Every bind applies the theme's selector background, a blue text
 * color and the divider color, so a recycled row picks up the current theme.
 */
package com.dorrorel.activity.ui.forum.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class TopPostOpenHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    @BindView(R.id.tv_text)
    TextView tv;
    @BindView(R.id.v_line)
    View mViewLine;

    public TopPostOpenHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_post_open, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(@NonNull Context context, @NonNull Object entity) {
        // The entity is typed as Object, so a String can be passed in directly and shown
        // unchanged.
        tv.setText(entity.toString());
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector, R.drawable.item_white_selector));
        tv.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        // The theme attribute for the divider falls back to color_divider_secondary, not to a
        // resource with the same name.
        mViewLine.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
    }
}
