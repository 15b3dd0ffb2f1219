/*
 * Binds each view of the publish-post layout into the matching fields of a PublishPostFragment and
 * hooks its click, focus, long-click and text-change events to the fragment's methods. inject
 * walks the ids in a fixed order and reuses one local `view` variable, so each view's listeners
 * are attached before the variable moves on. reset clears the fields again and leaves the
 * listeners on the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * Typed on T so a PublishPostFragment or any subclass is bound with the same lookups and handlers.
 */
public class PublishPostFragment$$ViewInjector<T extends PublishPostFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the binding in that failure message. castView then converts the view to the declared
        // field type.
        view = finder.findRequiredView(source, R.id.keyboard_layout, "field 'mKeyboardLayout'");
        target.mKeyboardLayout = finder.castView(view, R.id.keyboard_layout, "field 'mKeyboardLayout'");
        // One lookup serves both the field and the click handler, so the listener below is
        // attached to the same view that was just stored in mTextPublish.
        view = finder.findRequiredView(source, R.id.text_publish, "field 'mTextPublish' and method 'publish'");
        target.mTextPublish = finder.castView(view, R.id.text_publish, "field 'mTextPublish'");
        // Butterknife's debouncing listener drops the clicked View and calls only publish(). The
        // other click bindings below follow the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.publish();
            }
        });
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.image_camera, "field 'mImageCamera' and method 'takePicture'");
        target.mImageCamera = finder.castView(view, R.id.image_camera, "field 'mImageCamera'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.takePicture();
            }
        });
        view = finder.findRequiredView(source, R.id.image_select_image, "field 'mImageSelectImage' and method 'selectPicture'");
        target.mImageSelectImage = finder.castView(view, R.id.image_select_image, "field 'mImageSelectImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.selectPicture();
            }
        });
        view = finder.findRequiredView(source, R.id.image_face, "field 'mImageFace' and method 'imageFaceClicked'");
        target.mImageFace = finder.castView(view, R.id.image_face, "field 'mImageFace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.imageFaceClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.checkbox_keyboard, "field 'mCheckboxKeyboard'");
        target.mCheckboxKeyboard = finder.castView(view, R.id.checkbox_keyboard, "field 'mCheckboxKeyboard'");
        // The title field gets three hooks. Its click and focus handlers are the same fragment
        // methods used by edit_content, so either field collapses the face panel the same way.
        view = finder.findRequiredView(source, R.id.edit_title, "field 'mEditTitle', method 'contentClicked', method 'onFocusChanged', and method 'titleChanged'");
        target.mEditTitle = finder.castView(view, R.id.edit_title, "field 'mEditTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.contentClicked();
            }
        });
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {

            }
            @Override
            public void beforeTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {

            }
            // Only the after-change callback is forwarded, with the final Editable, so
            // titleChanged reads the text after the edit is applied. The other two watcher methods
            // do nothing.
            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.titleChanged(p0);
            }
        });
        // The content field has the same click, focus and text hooks as the title, plus a
        // long-click hook.
        view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent', method 'contentClicked', method 'onFocusChanged', method 'contentLongClick', and method 'contentChanged'");
        target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.contentClicked();
            }
        });
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View p0, boolean p1) {
                target.onFocusChanged(p0, p1);
            }
        });
        view.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View p0) {
                // The fragment's boolean is returned as the consumed flag, so false leaves the
                // field's own long-press handling to run.
                return target.contentLongClick();
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {

            }
            @Override
            public void beforeTextChanged(java.lang.CharSequence p0, int p1, int p2, int p3) {

            }
            @Override
            public void afterTextChanged(android.text.Editable p0) {
                target.contentChanged(p0);
            }
        });
        // The views from here to layout_snack are bound as fields only, with no listeners.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.thumbnail_container, "field 'mThumbnailContainer'");
        target.mThumbnailContainer = finder.castView(view, R.id.thumbnail_container, "field 'mThumbnailContainer'");
        view = finder.findRequiredView(source, R.id.text_limit_number, "field 'mTextLimitNumber'");
        target.mTextLimitNumber = finder.castView(view, R.id.text_limit_number, "field 'mTextLimitNumber'");
        view = finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'");
        target.mFaceView = finder.castView(view, R.id.face_view, "field 'mFaceView'");
        view = finder.findRequiredView(source, R.id.layout_face_view, "field 'mLayoutFaceView'");
        target.mLayoutFaceView = finder.castView(view, R.id.layout_face_view, "field 'mLayoutFaceView'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        // view_keyboard and text_cancel get click handlers but no fields, so reset has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.view_keyboard, "method 'toggleKeyboard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.toggleKeyboard();
            }
        });
        view = finder.findRequiredView(source, R.id.text_cancel, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.back();
            }
        });
    }

    /**
     * Nulls every field that inject assigned, so the fragment no longer holds those views. The
     * listeners stay on the views themselves.
     */
    @Override
    public void reset(T target) {
        target.mKeyboardLayout = null;
        target.mTextPublish = null;
        target.mTextTitle = null;
        target.mImageCamera = null;
        target.mImageSelectImage = null;
        target.mImageFace = null;
        target.mCheckboxKeyboard = null;
        target.mEditTitle = null;
        target.mEditContent = null;
        target.mRecyclerView = null;
        target.mThumbnailContainer = null;
        target.mTextLimitNumber = null;
        target.mFaceView = null;
        target.mLayoutFaceView = null;
        target.mLayoutSnack = null;
    }
}
