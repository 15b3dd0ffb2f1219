/*
 * Shows a text row with up to two texts, an optional top and bottom divider and an optional right
 * arrow. Callers describe a row with a DataHolder, started by text1(...) and built up through
 * chained setters. onBindView turns each DataHolder field into a view's visibility, then sets the
 * themed colors and drawables again. Empty texts collapse their views, while hidden dividers and
 * the hidden arrow keep their space.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class ForumInfoTextHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<ForumInfoTextHolder.DataHolder> {
    @BindView(R.id.v_line_top)
    View topLine;
    @BindView(R.id.v_line_bom)
    View bomLine;
    @BindView(R.id.tv_text1)
    TextView text1;
    @BindView(R.id.tv_text2)
    TextView text2;
    @BindView(com.dorrorel.comp.articles.R.id.iv_arrow)
    ImageView rightArray;

    @BindView(R.id.ll_rootLayout)
    LinearLayout rootLayout;

    public ForumInfoTextHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_forum_info_text, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, DataHolder data) {
        // GONE frees the text's space, so a row with only text2 lays that view out alone;
        // TextUtil.isEmpty decides what counts as empty.
        if (TextUtil.isEmpty(data.text1)) {
            text1.setVisibility(View.GONE);
        } else {
            text1.setVisibility(View.VISIBLE);
            text1.setText(data.text1);
        }

        if (TextUtil.isEmpty(data.text2)) {
            text2.setVisibility(View.GONE);
        } else {
            text2.setVisibility(View.VISIBLE);
            text2.setText(data.text2);
        }

        // INVISIBLE, unlike GONE, keeps the line's space, so rows with and without dividers have
        // the same height.
        if (data.showTopLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.INVISIBLE);
        }

        if (data.showBomLine) {
            bomLine.setVisibility(View.VISIBLE);
        } else {
            bomLine.setVisibility(View.INVISIBLE);
        }

        // A row with the arrow gets the item selector background and a row without it gets the
        // plain background; the arrow's space is kept either way.
        if (data.showRightArrow) {
            rightArray.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    R.attr.item_white_selector, R.drawable.item_white_selector));
        } else {
            rightArray.setVisibility(View.INVISIBLE);
            rootLayout.setBackgroundResource(ThemeUtil.getResourcesId(context,
                    R.attr.color_background_normal, R.color.color_background_normal));
        }
        rightArray.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.ic_personal_item_arrow_right,
                R.drawable.ic_personal_item_arrow_right));
        topLine.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
        bomLine.setBackgroundColor(ThemeUtil.getColor(context, R.attr.color_divider, R.color.color_divider_secondary));
        text1.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));
        text2.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_primary, R.color.color_text_primary));

    }

    /**
     * This is the only way to get a DataHolder, because its constructor is private. For example,
     * text1("Name").text2("Value").showBomLine() gives a row with both texts, a bottom divider, no
     * top line and no arrow.
     */
    public static DataHolder text1(String text1) {
        return new DataHolder(text1);
    }

    /**
     * Every flag starts false, and the chained setters can only turn flags on, never off. Each
     * setter returns the same instance, so one chain builds one row's description.
     */
    public static class DataHolder {
        private String text1;
        private String text2;
        private boolean showTopLine;
        private boolean showBomLine;
        private boolean showRightArrow;
        private Object tag;

        private DataHolder(String text1) {
            this.text1 = text1;
        }

        public DataHolder text2(String text2) {
            this.text2 = text2;
            return this;
        }

        public DataHolder showTopLine() {
            this.showTopLine = true;
            return this;
        }

        public DataHolder showBomLine() {
            this.showBomLine = true;
            return this;
        }

        public DataHolder showRightArrow() {
            showRightArrow = true;
            return this;
        }

        public boolean isShowRightArrow() {
            return showRightArrow;
        }

        /**
         * Attaches any object to the row; onBindView does not read it, and callers get it back
         * with getTag.
         */
        public DataHolder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Object getTag() {
            return tag;
        }
    }
}
