/*
 * Shows one section title string in a RecyclerView row. The constructor inflates the section
 * layout and binds the single text view through ButterKnife, and each bind puts the given string
 * into it.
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
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class PushListSectionHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<String> {

    @BindView(R.id.tv_section)
    TextView section;

    /**
     * The layout comes from com.dorrorel.activity.R, while the bound id tv_section comes from
     * com.dorrorel.comp.club.R.
     */
    public PushListSectionHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(com.dorrorel.activity.R.layout.item_push_list_section, parent, false));
        // Binding must run right after inflation so that section is set before any onBindView
        // call.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBindView(Context context, String data) {
        // Only the text changes on bind, so a recycled row just gets the new title.
        section.setText(data);
    }
}
