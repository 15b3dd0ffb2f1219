/*
 * Looks up each view SearchActivity needs by id in a source through the given Finder and stores it
 * in the matching package-visible field on the target. It also wires listeners that pass
 * edit_content's editor actions, focus changes and finished edits, plus clicks on four views, to
 * the target's methods. The single local view is reused for each lookup in turn, and reset undoes
 * only the field assignments.
 */
package com.dorrorel.activity.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class SearchActivity$$ViewInjector<T extends com.dorrorel.activity.ui.SearchActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here, and the
   * quoted string names the field and methods bound to that id for that failure. target is final
   * because the anonymous listeners capture it.
   */
  @Override public void inject(ButterKnife.Finder finder,final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mEditContent', method 'onEditorAction', method 'onFocusChange', and method 'afterTextChanged'");
    // castView converts the found view to the field's declared type, EditText here, and the same
    // view object then takes the three listeners below.
    target.mEditContent = finder.castView(view, R.id.edit_content, "field 'mEditContent'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView p0, int p1,
            KeyEvent p2) {
          // Only the action id is forwarded. The boolean returned tells the TextView whether the
          // action was handled, and onEditorAction answers true only for the search action.
          return target.onEditorAction(p1);
        }
      });
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.onFocusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        // The before-change and on-change callbacks are left empty, so only the finished edit
        // reaches the target.
        @Override public void onTextChanged(CharSequence p0, int p1, int p2,
            int p3) {
        }
        @Override public void beforeTextChanged(CharSequence p0, int p1,
            int p2, int p3) {
        }
        @Override public void afterTextChanged(Editable p0) {
          target.afterTextChanged(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_clear, "field 'mImageClear' and method 'click'");
    target.mImageClear = finder.castView(view, R.id.image_clear, "field 'mImageClear'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches click
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_audio, "field 'mImageAudio' and method 'click'");
    target.mImageAudio = finder.castView(view, R.id.image_audio, "field 'mImageAudio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    // From here to mLayoutSnack most ids only fill a field and get no listener; layout_audio is
    // the exception.
    view = finder.findRequiredView(source, R.id.layout_hot, "field 'mLayoutHot'");
    target.mLayoutHot = finder.castView(view, R.id.layout_hot, "field 'mLayoutHot'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory'");
    target.mLayoutHistory = finder.castView(view, R.id.layout_history, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, R.id.layout_audio, "field 'mLayoutAudio' and method 'click'");
    target.mLayoutAudio = finder.castView(view, R.id.layout_audio, "field 'mLayoutAudio'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_yuan, "field 'mImageYuan'");
    target.mImageYuan = finder.castView(view, R.id.image_yuan, "field 'mImageYuan'");
    view = finder.findRequiredView(source, R.id.text_history_emtry, "field 'mTextHistoryEmtry'");
    target.mTextHistoryEmtry = finder.castView(view, R.id.text_history_emtry, "field 'mTextHistoryEmtry'");
    view = finder.findRequiredView(source, R.id.serach_list_view, "field 'mSerachListView'");
    target.mSerachListView = finder.castView(view, R.id.serach_list_view, "field 'mSerachListView'");
    view = finder.findRequiredView(source, R.id.history_list_view, "field 'mHistoryListView'");
    target.mHistoryListView = finder.castView(view, R.id.history_list_view, "field 'mHistoryListView'");
    view = finder.findRequiredView(source, R.id.hot_grid_view, "field 'mHotGridView'");
    target.mHotGridView = finder.castView(view, R.id.hot_grid_view, "field 'mHotGridView'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // text_cancel is bound only for its click and has no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Clears each field set in inject so the target stops holding the views. Listeners attached in
   * inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mEditContent = null;
    target.mImageClear = null;
    target.mImageAudio = null;
    target.mLayoutHot = null;
    target.mLayoutHistory = null;
    target.mLayoutSearch = null;
    target.mLayoutAudio = null;
    target.mImageYuan = null;
    target.mTextHistoryEmtry = null;
    target.mSerachListView = null;
    target.mHistoryListView = null;
    target.mHotGridView = null;
    target.mLayoutSnack = null;
  }
}
