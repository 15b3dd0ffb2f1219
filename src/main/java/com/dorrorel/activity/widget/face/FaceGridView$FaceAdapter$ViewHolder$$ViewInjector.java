/*
 * Binds the two views of a face grid cell holder through ButterKnife: inject finds the icon and
 * its enclosing frame by id and casts them into the holder's fields, and reset clears both fields
 * again.
 */
package com.dorrorel.activity.widget.face;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class FaceGridView$FaceAdapter$ViewHolder$$ViewInjector<T extends FaceGridView.FaceAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, quoting the field name, when the id is absent from the cell
        // layout, so item_face_icon must contain both ids.
        view = (View) finder.findRequiredView(source, R.id.face_icon, "field 'mFaceIcon'");
        target.mFaceIcon = (ImageView) finder.castView(view, R.id.face_icon, "field 'mFaceIcon'");
        view = (View) finder.findRequiredView(source, R.id.layout_image_face, "field 'mFaceLayout'");
        target.mFaceLayout = (FrameLayout) finder.castView(view, R.id.layout_image_face, "field 'mFaceLayout'");
    }

    @Override public void reset(T target) {
        target.mFaceIcon = null;
        target.mFaceLayout = null;
    }
}
