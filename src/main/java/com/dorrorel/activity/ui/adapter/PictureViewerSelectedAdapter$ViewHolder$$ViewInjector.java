/*
 * Binds a PictureViewerSelectedAdapter.ViewHolder to its item views. inject stores the image view
 * and the removable-selection view found by id, and routes clicks on the latter to the holder's
 * delete method. reset nulls both fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PictureViewerSelectedAdapter$ViewHolder$$ViewInjector<T extends com.dorrorel.activity.ui.adapter.PictureViewerSelectedAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.view_picture_viewer_selected, "field 'mViewPictureViewerSelected' and method 'delete'");
        target.mViewPictureViewerSelected = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not call delete twice with the same position tag.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0) {
                        target.delete(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.mImage = null;
        target.mViewPictureViewerSelected = null;
    }
}
