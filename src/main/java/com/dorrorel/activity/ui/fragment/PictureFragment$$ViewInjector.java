/*
 * Binds the image view and the snack bar container of a PictureFragment's layout to its fields by
 * id, failing with the field name when either view is missing; reset nulls both so no views are
 * kept after the layout is destroyed.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class PictureFragment$$ViewInjector<T extends PictureFragment> implements ButterKnife.Injector<T> {
    @Override 
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.image_comment, "field 'mImageComment'");
        target.mImageComment = (ImageView) finder.castView(view, R.id.image_comment, "field 'mImageComment'");
        view = (View) finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    }

    @Override public void reset(T target) {
        target.mImageComment = null;
        target.mLayoutSnack = null;
    }
}
