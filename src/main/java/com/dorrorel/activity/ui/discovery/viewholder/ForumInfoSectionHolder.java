/*
 * Shows a section heading row in a list. The constructor inflates the header layout and binds its
 * text view, and onBindView puts the given string in that view with themed secondary text and
 * background colors.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorel.comp.club.R;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class ForumInfoSectionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<String> {
    @BindView(R.id.tv_section)
    TextView section;

    public ForumInfoSectionHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(com.dorrorel.activity.R.layout.item_forum_info_section, parent, false));
        // Binds section from itemView; onBindView needs it to be set.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, String data) {
        section.setText(data);
        // Colors are set on every bind, not once in the constructor, so each bind resolves them
        // again from the context it is given.
        section.setTextColor(ThemeUtil.getColor(context, com.dorrorel.activity.R.attr.color_text_secondary,
                com.dorrorel.activity.R.color.color_text_secondary));
        itemView.setBackgroundColor(ThemeUtil.getColor(context,
                com.dorrorel.activity.R.attr.color_background_secondary_normal,
                com.dorrorel.activity.R.color.color_background_secondary_normal));
    }
}
