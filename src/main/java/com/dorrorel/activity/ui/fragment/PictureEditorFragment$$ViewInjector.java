/*
 * Connects a PictureEditorFragment to its inflated layout. inject looks up six views by id and
 * stores four of them in the fragment's view fields. It routes clicks on the delete, rotate,
 * cancel and confirm views to the fragment's methods of the same names. reset nulls the four view
 * fields so the fragment holds no views once its layout is gone; the cancel and confirm views only
 * get listeners, so there is nothing of theirs to clear.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.cropimageview.CropImageView;

public class PictureEditorFragment$$ViewInjector<T extends PictureEditorFragment> implements ButterKnife.Injector<T> {
    @Override 
    @SuppressWarnings("unchecked")
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description text in its message when the id is missing,
        // so every id used here must exist in the layout passed as source.
        view = (View) finder.findRequiredView(source, R.id.crop_image_view, "field 'mCropImageView'");
        target.mCropImageView = (CropImageView) finder.castView(view, R.id.crop_image_view, "field 'mCropImageView'");
        view = (View) finder.findRequiredView(source, R.id.text_delete, "field 'mTextDelete' and method 'delete'");
        target.mTextDelete = (TextView) finder.castView(view, R.id.text_delete, "field 'mTextDelete'");
        // The debouncing listener drops repeated clicks that arrive before the previous one has
        // been handled, so a fast double tap reaches delete once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.delete();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = (ImageView) finder.castView(view, R.id.image, "field 'mImage'");
        view = (View) finder.findRequiredView(source, R.id.text_rotate, "field 'mTextRotate' and method 'rotate'");
        target.mTextRotate = (TextView) finder.castView(view, R.id.text_rotate, "field 'mTextRotate'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.rotate();
                }
            });
        // Cancel and confirm have no field, so the looked-up view is used only to attach the
        // listener.
        view = (View) finder.findRequiredView(source, R.id.text_cancel, "method 'cancel'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.cancel();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.text_confirm, "method 'confirm'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.confirm();
                }
            });
    }

    @Override public void reset(T target) {
        target.mCropImageView = null;
        target.mTextDelete = null;
        target.mImage = null;
        target.mTextRotate = null;
    }
}
