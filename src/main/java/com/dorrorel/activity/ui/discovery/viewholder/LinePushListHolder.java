/*
 * Provides a RecyclerView row holder whose item view is inflated from the line push list layout,
 * and exposes it through the shared holder binder interface.
 */
package com.dorrorel.activity.ui.discovery.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.R;
import com.dorrorel.core.internal.RecyclerHolderBinder;

public class LinePushListHolder extends RecyclerView.ViewHolder implements RecyclerHolderBinder<Object> {

    public LinePushListHolder(LayoutInflater inflater, ViewGroup container) {
        // The container is passed so the layout's root parameters resolve against it, while
        // attachToRoot stays false because RecyclerView attaches item views itself.
        super(inflater.inflate(R.layout.item_line_push_list, container, false));
    }

    @Override
    public void onBindView(Context context, Object sectionWithIcon) {

    }
}
