/*
 * Connects a PictureListFragment's view fields and click handlers to the views of its layout.
 * inject looks up each required view by id through the Finder, casts it to the field's type and
 * stores it on the target. It also gives six views a debouncing click listener that calls one
 * fragment method each; five of those views have no field. reset clears the same ten fields that
 * inject filled.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CustomListView;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.face.FaceView;

/**
 * Class for injecting Views to fragments.
 */
public class PictureListFragment$$ViewInjector<T extends PictureListFragment> implements ButterKnife.Injector<T> {

    /**
     * Each description string names the field or method that needs the view, so a missing id or a
     * mismatched type reports which member failed; findRequiredView raises an error rather than
     * returning null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the listeners capture the final target, not this
        // variable, so reassigning it later does not change what they call.
        View view;
        view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mViewKeyboard'");
        target.mViewKeyboard = (KeyboardRelativeLayout) finder.castView(view, R.id.layout_keyboard, "field 'mViewKeyboard'");
        view = finder.findRequiredView(source, R.id.custom_list_view, "field 'mCustomListView'");
        target.mCustomListView = (CustomListView) finder.castView(view, R.id.custom_list_view, "field 'mCustomListView'");
        view = finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'");
        target.mFaceView = (FaceView) finder.castView(view, R.id.face_view, "field 'mFaceView'");
        view = finder.findRequiredView(source, R.id.checkbox_keyboard, "field 'mCheckboxKeyboard'");
        target.mCheckboxKeyboard = (CheckBox) finder.castView(view, R.id.checkbox_keyboard, "field 'mCheckboxKeyboard'");
        // image_face is both stored and clicked, which is why its description names the field and
        // the method together.
        view = finder.findRequiredView(source, R.id.image_face, "field 'mImageFace' and method 'imageFaceClicked'");
        target.mImageFace = (ImageView) finder.castView(view, R.id.image_face, "field 'mImageFace'");
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // does not run imageFaceClicked twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.imageFaceClicked();
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_face_view, "field 'mLayoutFaceView'");
        target.mLayoutFaceView = (LinearLayout) finder.castView(view, R.id.layout_face_view, "field 'mLayoutFaceView'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
        target.mTextNumber = (TextView) finder.castView(view, R.id.text_number, "field 'mTextNumber'");
        view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
        target.mTextHint = (TextView) finder.castView(view, R.id.text_hint, "field 'mTextHint'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
        // The field is declared as a plain View, so the found view is stored without a castView
        // step.
        target.mLayoutContent = view;
        // Views bound only to a method get no field; the found view is used just to attach the
        // listener.
        view = finder.findRequiredView(source, R.id.text_confirm, "method 'confirm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.confirm();
                    }
                });
        view = finder.findRequiredView(source, R.id.text_cancel, "method 'cancel'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.cancel();
                    }
                });
        view = finder.findRequiredView(source, R.id.image_camera, "method 'takePicture'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.takePicture();
                    }
                });
        view = finder.findRequiredView(source, R.id.image_select_image, "method 'selectPicture'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.selectPicture();
                    }
                });
        view = finder.findRequiredView(source, R.id.view_keyboard, "method 'toggleKeyboard'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(android.view.View p0) {
                        target.toggleKeyboard();
                    }
                });
    }

    /**
     * Only the ten fields are nulled; the click listeners set in inject stay on their views and
     * still hold the target.
     */
    @Override
    public void reset(T target) {
        target.mViewKeyboard = null;
        target.mCustomListView = null;
        target.mFaceView = null;
        target.mCheckboxKeyboard = null;
        target.mImageFace = null;
        target.mLayoutFaceView = null;
        target.mLayoutSnack = null;
        target.mTextNumber = null;
        target.mTextHint = null;
        target.mLayoutContent = null;
    }
}
