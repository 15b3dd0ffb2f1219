/*
 * Binds the message-composing screen's views to the fragment's fields and sends their events to
 * its methods. inject finds each required view in the source by resource id, casts it into the
 * matching field, and installs click, long-click or text listeners that call back into the target.
 * reset clears the view fields again. inject must run after the layout has been inflated, because
 * every lookup here is required.
 */
package com.dorrorel.activity.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

/**
 * Generic over T, so a subclass of the fragment can reuse these same bindings.
 */
public class PublishMessageFragment$$ViewInjector<T extends PublishMessageFragment> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup, so each listener call applies to the view
   * found just before it. The quoted descriptions only name the field or method in the failure
   * raised when a required view is absent from the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    view = finder.findRequiredView(source, R.id.text_send, "field 'mTextSend' and method 'send'");
    target.mTextSend = finder.castView(view, R.id.text_send, "field 'mTextSend'");
    // A debouncing listener ignores a repeat click that comes before the next frame, so a quick
    // double tap calls send only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.send();
        }
      });
    view = finder.findRequiredView(source, R.id.text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.image_face, "field 'mImageFace' and method 'imageFaceClicked'");
    target.mImageFace = finder.castView(view, R.id.image_face, "field 'mImageFace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.imageFaceClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_face_view, "field 'mLayoutFaceView'");
    target.mLayoutFaceView = finder.castView(view, R.id.layout_face_view, "field 'mLayoutFaceView'");
    view = finder.findRequiredView(source, R.id.face_view, "field 'mFaceView'");
    target.mFaceView = finder.castView(view, R.id.face_view, "field 'mFaceView'");
    view = finder.findRequiredView(source, R.id.text_addressee_name, "field 'mTextAddresseeName'");
    target.mTextAddresseeName = finder.castView(view, R.id.text_addressee_name, "field 'mTextAddresseeName'");
    view = finder.findRequiredView(source, R.id.item_addressee, "field 'mItemAddressee'");
    target.mItemAddressee = finder.castView(view, R.id.item_addressee, "field 'mItemAddressee'");
    // The content field gets three hookups: a click, a long click and a text watcher, all on this
    // same view.
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent', method 'onEditClicked', method 'onEditLongClicked', and method 'afterTextChanged'");
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onEditClicked();
        }
      });
    // This listener is plain, not debounced. Its return value comes straight from the fragment,
    // which decides whether the long press is consumed.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(View p0) {
          return target.onEditLongClicked();
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void afterTextChanged(
            Editable p0) {
          // Only the after-change callback is forwarded. The before-change and on-change callbacks
          // stay empty.
          target.afterTextChanged(p0);
        }

        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2,
            int p3) {
        }

        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2,
            int p3) {
        }
      });
    view = finder.findRequiredView(source, R.id.text_limit_number, "field 'mTextLimitNumber'");
    target.mTextLimitNumber = finder.castView(view, R.id.text_limit_number, "field 'mTextLimitNumber'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // These three views are bound only for clicks and keep no field, which is why reset leaves
    // them alone.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.image_delete, "method 'deleteAddressee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.deleteAddressee();
        }
      });
    view = finder.findRequiredView(source, R.id.image_add_addressee, "method 'addAddressee'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.addAddressee();
        }
      });
  }

  /**
   * Sets each of the 13 bound fields to null. The listeners installed in inject stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.mLayoutKeyboard = null;
    target.mTextSend = null;
    target.mTextTitle = null;
    target.mImageFace = null;
    target.mLayoutFaceView = null;
    target.mFaceView = null;
    target.mTextAddresseeName = null;
    target.mItemAddressee = null;
    target.mEditContent = null;
    target.mTextLimitNumber = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mLayoutSnack = null;
  }
}
