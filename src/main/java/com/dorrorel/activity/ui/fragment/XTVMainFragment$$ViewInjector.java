/*
 * Binds the views of an XTVMainFragment from a view source into its package-visible fields, and
 * clears those fields again. inject looks up each id with findRequiredView, passing a description
 * string that names the target field. It then casts the result to FrameLayout, RadioGroup or
 * RadioButton wherever the field's type is narrower than View. reset nulls the same twelve fields
 * so the fragment no longer holds references to the views.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class XTVMainFragment$$ViewInjector<T extends XTVMainFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup reuses the single local view, so each result must be stored in its field before
   * the next lookup overwrites it. A required lookup that finds no view fails the whole injection
   * rather than leaving the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'mLayout'");
    // mLayout, the three line views and the divider are declared as plain View, so no cast step is
    // needed for them.
    target.mLayout = view;
    view = finder.findRequiredView(source, R.id.layout_container, "field 'mContainer'");
    target.mContainer = (FrameLayout) finder.castView(view, R.id.layout_container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'mLabelLayout'");
    target.mLabelLayout = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'mLabelLayout'");
    view = finder.findRequiredView(source, R.id.radio_new, "field 'mVNew'");
    target.mVNew = (RadioButton) finder.castView(view, R.id.radio_new, "field 'mVNew'");
    view = finder.findRequiredView(source, R.id.radio_xcar, "field 'mVXcar'");
    target.mVXcar = (RadioButton) finder.castView(view, R.id.radio_xcar, "field 'mVXcar'");
    view = finder.findRequiredView(source, R.id.radio_new_car, "field 'mVNewCar'");
    target.mVNewCar = (RadioButton) finder.castView(view, R.id.radio_new_car, "field 'mVNewCar'");
    view = finder.findRequiredView(source, R.id.radio_flower, "field 'mVFlower'");
    target.mVFlower = (RadioButton) finder.castView(view, R.id.radio_flower, "field 'mVFlower'");
    view = finder.findRequiredView(source, R.id.v_line1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.v_line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.v_line3, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.divider_item, "field 'mDividerItem'");
    target.mDividerItem = view;
  }

  /**
   * Clears exactly the fields that inject sets, one for one, so a field added to inject needs a
   * matching line here.
   */
  @Override public void reset(T target) {
    target.mLayout = null;
    target.mContainer = null;
    target.mLayoutSnack = null;
    target.mLabelLayout = null;
    target.mVNew = null;
    target.mVXcar = null;
    target.mVNewCar = null;
    target.mVFlower = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mDividerItem = null;
  }
}
