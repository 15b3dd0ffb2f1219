/*
 * Row holder that shows any object's toString() as text in the color_blue_normal color, over an
 * item_white_selector background, with a divider line.
 */
package com.dorrorel.activity.ui.articles.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class ArticleTopPostOpenHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object>{

    @BindView(R.id.tv_text)
    TextView tv;

    @BindView(R.id.v_line)
    View mViewLine;

    public ArticleTopPostOpenHolder(ViewGroup parent){
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_post_open, parent, false));
        // Fills tv and mViewLine from the inflated row before any bind.
        ButterKnife.bind(this, itemView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindView(Context context, Object entity) {
        // Any object is accepted as the entity and its toString() becomes the text, so a null
        // entity throws NullPointerException.
        tv.setText(entity.toString());
        // Background, text color and line color are set again on every bind rather than once in
        // the constructor.
        itemView.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.item_white_selector
                , R.drawable.item_white_selector));
        tv.setTextColor(ThemeUtil.getColor(context, R.attr.color_blue_normal, R.color.color_blue_normal));
        mViewLine.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
    }
}
