/*
 * Extends the topic header binding for multi-image topics. super.inject first binds every shared
 * header view and handler, then the grid container is bound. reset clears the shared fields
 * through super before the grid field.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class TopicAdapter$MultipleImageHolder$$ViewInjector<T extends TopicAdapter.MultipleImageHolder> extends TopicAdapter$TopicHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.grid_layout, "field 'mGridLayout'");
        target.mGridLayout = finder.castView(view, R.id.grid_layout, "field 'mGridLayout'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mGridLayout = null;
    }
}
