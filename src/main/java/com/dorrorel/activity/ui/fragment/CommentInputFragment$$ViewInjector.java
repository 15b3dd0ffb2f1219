/*
 * Binds CommentInputFragment's view fields and click handlers to the views of a given source. For
 * each id, it uses ButterKnife's Finder to look the view up, cast it to the field's type and store
 * it on the target. Each clickable id gets a DebouncingOnClickListener that calls the matching
 * fragment method (editClick, close, sendComment, openKeyboard, openFace or cancel). inject must
 * run before the fragment touches any of these fields, and reset clears them again so the fragment
 * no longer holds the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CommentInputFragment$$ViewInjector<T extends CommentInputFragment> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call raises an error carrying the given description if the id is absent
   * from source, so every id listed here must exist in the layout. The listeners capture target,
   * which is why it is declared final.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent' and method 'editClick'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    // A debouncing listener ignores a second click that arrives before it re-arms, so one burst of
    // taps does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editClick();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_transparent_area, "field 'mLayoutTransparentArea' and method 'close'");
    target.mLayoutTransparentArea = finder.castView(view, R.id.layout_transparent_area, "field 'mLayoutTransparentArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_input, "field 'mLayoutInput'");
    target.mLayoutInput = finder.castView(view, R.id.layout_input, "field 'mLayoutInput'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'sendComment'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendComment();
      }
    });
    view = finder.findRequiredView(source, R.id.text_content_length, "field 'mTextContentLength'");
    target.mTextContentLength = finder.castView(view, R.id.text_content_length, "field 'mTextContentLength'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'");
    target.mFaceView = finder.castView(view, R.id.face_view, "field 'mFaceView'");
    view = finder.findRequiredView(source, R.id.image_keyboard, "field 'mImageKeyboard' and method 'openKeyboard'");
    target.mImageKeyboard = finder.castView(view, R.id.image_keyboard, "field 'mImageKeyboard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openKeyboard();
      }
    });
    view = finder.findRequiredView(source, R.id.image_face, "field 'mImageFace' and method 'openFace'");
    target.mImageFace = finder.castView(view, R.id.image_face, "field 'mImageFace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openFace();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // The cancel button is only wired to cancel(). No field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  /**
   * Nulls the ten bound fields. The click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mEditContent = null;
    target.mLayoutTransparentArea = null;
    target.mLayoutInput = null;
    target.mBtnSend = null;
    target.mTextContentLength = null;
    target.mTextTitle = null;
    target.mFaceView = null;
    target.mImageKeyboard = null;
    target.mImageFace = null;
    target.mLayoutSnack = null;
  }
}
