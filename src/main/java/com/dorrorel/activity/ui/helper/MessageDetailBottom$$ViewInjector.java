/*
 * Binds MessageDetailBottom's view fields and its click, long-click and text-change handlers to
 * views found in source. inject looks each id up with findRequiredView, casts it to the field's
 * type where the field is not a plain View, and attaches listeners that call the target's handler
 * methods. reset nulls every bound field but leaves the listeners on the views.
 */
package com.dorrorel.activity.ui.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class MessageDetailBottom$$ViewInjector<T extends com.dorrorel.activity.ui.helper.MessageDetailBottom>
        implements
        ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup, so each listener is attached to the view
        // just found before the next lookup replaces it.
        View view;
        view = finder.findRequiredView(source, R.id.view_input, "field 'mViewInput'");
        target.mViewInput = view;
        view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
        // The description names every member that depends on this view; it only appears in the
        // error raised when the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.edit_content,
                "field 'mEditContent', method 'clickContent', method 'longClickContent', and method 'afterContentChanged'"
        );
        target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
        // The content field gets three handlers: a debounced click calling clickContent, a long
        // click whose result from longClickContent decides whether the press is consumed, and a
        // text watcher.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickContent();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return target.longClickContent();
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Only the after-change callback is forwarded to the target; the before and on-change
            // callbacks do nothing.
            @Override
            public void afterTextChanged(Editable editable) {
                target.afterContentChanged(editable);
            }
        });
        view = finder.findRequiredView(source, R.id.image_face,
                "field 'mImageFace' and method 'toggleFaceView'");
        target.mImageFace = finder.castView(view, R.id.image_face, "field 'mImageFace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toggleFaceView();
            }
        });
        view = finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'");
        target.mFaceView = finder.castView(view, R.id.face_view, "field 'mFaceView'");
        view = finder.findRequiredView(source, R.id.layout_input, "field 'mLayoutInput'");
        target.mLayoutInput = finder.castView(view, R.id.layout_input, "field 'mLayoutInput'");
        view = finder.findRequiredView(source, R.id.text_content_length,
                "field 'mTextLimitNumber'");
        target.mTextLimitNumber = finder.castView(view, R.id.text_content_length,
                "field 'mTextLimitNumber'");
        view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'send'");
        target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.send();
            }
        });
        // mViewBottom is stored as a plain View, so no cast is done.
        view = finder.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
        target.mViewBottom = view;
        // view_create_message and btn_cancel are looked up only for their click handlers, which
        // open and close the input panel; no field keeps them.
        view = finder.findRequiredView(source, R.id.view_create_message,
                "method 'openInputTable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.openInputTable();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'closeInputTable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeInputTable();
            }
        });
    }

    /**
     * Clears the nine view fields so the target no longer holds the views; listeners set in inject
     * stay attached.
     */
    @Override
    public void reset(T target) {
        target.mViewInput = null;
        target.mTextTitle = null;
        target.mEditContent = null;
        target.mImageFace = null;
        target.mFaceView = null;
        target.mLayoutInput = null;
        target.mTextLimitNumber = null;
        target.mBtnSend = null;
        target.mViewBottom = null;
    }
}
