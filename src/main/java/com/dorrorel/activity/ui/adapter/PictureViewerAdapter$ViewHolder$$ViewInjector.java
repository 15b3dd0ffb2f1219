/*
 * Binds a PictureViewerAdapter.ViewHolder to its row views. inject finds the image, frame and
 * selected-marker views by id under the source and stores them in the holder's fields. reset sets
 * those fields back to null.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class PictureViewerAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.PictureViewerAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text when an id is absent, so the row
        // layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.view_frame, "field 'mViewFrame'");
        target.mViewFrame = view;
        view = finder.findRequiredView(source, R.id.view_selected, "field 'mViewSelected'");
        target.mViewSelected = view;
    }

    @Override
    public void reset(T target) {
        target.mImage = null;
        target.mViewFrame = null;
        target.mViewSelected = null;
    }
}
