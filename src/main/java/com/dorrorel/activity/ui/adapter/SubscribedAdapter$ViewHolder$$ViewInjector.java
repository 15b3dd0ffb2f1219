/*
 * Fills SubscribedAdapter.ViewHolder's name TextView and background ImageView by looking up their
 * required view ids in the source and casting them to the field types; reset() clears both
 * references.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SubscribedAdapter$ViewHolder$$ViewInjector<T extends SubscribedAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.image_background, "field 'mImageBackground'");
        target.mImageBackground = finder.castView(view, R.id.image_background, "field 'mImageBackground'");
    }

    /**
     * Both fields read as null after this until inject runs again.
     */
    @Override public void reset(T target) {
        target.mTextName = null;
        target.mImageBackground = null;
    }
}
