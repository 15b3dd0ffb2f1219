/*
 * Draws a section header row with optional top and bottom divider lines and a title, configured by
 * a Builder. The title comes from the Builder's string when it is non-empty and otherwise from its
 * string resource id, so a caller sets one or the other. Divider and title colors are resolved
 * from the theme on each bind.
 */
package com.dorrorel.activity.ui.user.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.util.TextUtil;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class Section30LineHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Section30LineHolder.Builder> {
    public Section30LineHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_section_30_line, parent, false));
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.view_line2)
    View bomLine;

    @BindView(R.id.view_line1)
    View topLine;

    @BindView(com.dorrorel.comp.club.R.id.tv_section)
    TextView tvSection;

    @Override
    public void onBindView(Context context, Builder builder) {
        if (builder.showBomLine) {
            bomLine.setVisibility(View.VISIBLE);
        } else {
            bomLine.setVisibility(View.GONE);
        }

        if (builder.showTopLine) {
            topLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
        }

        // The Builder starts section as an empty string, so with only section(R.string.x) set, the
        // resource is shown. After section("Tools"), that text wins even if a resource was also
        // set. With neither set, sectionRes stays 0 and TextView.setText(0) finds no resource.
        if (TextUtil.isEmpty(builder.section)) {
            tvSection.setText(builder.sectionRes);
        } else {
            tvSection.setText(builder.section);
        }

        bomLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        topLine.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_divider, R.color.color_divider_secondary));
        tvSection.setBackgroundResource(ThemeUtil.getResourcesId(context, R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
        tvSection.setTextColor(ThemeUtil.getColor(context, R.attr.color_text_secondary, R.color.color_text_secondary));
    }

    /**
     * The constructor takes the top line first and the bottom line second, which is the reverse of
     * the order the fields are assigned.
     */
    public static class Builder {
        public Builder(boolean showTopLine, boolean showBomLine) {
            this.showBomLine = showBomLine;
            this.showTopLine = showTopLine;
            section = "";
        }


        private int sectionRes;
        private boolean showBomLine;
        private boolean showTopLine;
        private String section;

        /**
         * Takes the literal title text; a non-empty value takes precedence over section(int).
         */
        public void section(String resId) {
            section = resId;
        }

        public void section(int resId) {
            sectionRes = resId;
        }


    }
}
