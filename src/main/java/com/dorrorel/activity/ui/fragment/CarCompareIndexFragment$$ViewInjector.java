/*
 * Connects the fragment's layout to its fields and click methods. Each id is looked up in the
 * source through ButterKnife's Finder and cast to the field's type, and six views get click
 * listeners that call no-argument methods on the target. inject must run after the layout exists.
 * reset clears the same twelve view fields that inject filled.
 */
package com.dorrorel.activity.ui.fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class CarCompareIndexFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.CarCompareIndexFragment> implements ButterKnife.Injector<T> {
  /**
   * Each binding takes a lookup and then a cast. The quoted description names the field and method
   * involved, so a required view that is missing or has the wrong type reports which binding
   * failed.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_normal, "field 'mViewNormal'");
    target.mViewNormal = finder.castView(view, R.id.view_normal, "field 'mViewNormal'");
    view = finder.findRequiredView(source, R.id.view_edit, "field 'mViewEdit'");
    target.mViewEdit = finder.castView(view, R.id.view_edit, "field 'mViewEdit'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    // The compare view is both a field and a click target. After the cast is stored, the listener
    // is attached to the same looked-up view, and the other clickable fields follow the same
    // pattern.
    view = finder.findRequiredView(source, R.id.view_compare, "field 'mViewCompare' and method 'compare'");
    target.mViewCompare = finder.castView(view, R.id.view_compare, "field 'mViewCompare'");
    // The debouncing listener from ButterKnife filters rapid repeat clicks. The handler ignores
    // its View argument and only forwards the click to the fragment's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.compare();
      }
    });
    view = finder.findRequiredView(source, R.id.text_selected_number, "field 'mTextSelectedNumber'");
    target.mTextSelectedNumber = finder.castView(view, R.id.text_selected_number, "field 'mTextSelectedNumber'");
    view = finder.findRequiredView(source, R.id.text_add, "field 'mTextAdd' and method 'add'");
    target.mTextAdd = finder.castView(view, R.id.text_add, "field 'mTextAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.text_edit, "field 'mTextEdit' and method 'edit'");
    target.mTextEdit = finder.castView(view, R.id.text_edit, "field 'mTextEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.text_delete, "field 'mTextDelete' and method 'delete'");
    target.mTextDelete = finder.castView(view, R.id.text_delete, "field 'mTextDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.drawer_right, "field 'mDrawerRight'");
    target.mDrawerRight = finder.castView(view, R.id.drawer_right, "field 'mDrawerRight'");
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    // view_back and text_done have no field. They are looked up only to attach listeners, which is
    // why reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.view_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.text_done, "method 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.done();
      }
    });
  }

  /**
   * Only the field references are nulled here. Listeners set in inject stay on the views
   * themselves and are released with them.
   */
  @Override public void reset(T target) {
    target.mViewNormal = null;
    target.mViewEdit = null;
    target.mRecyclerView = null;
    target.mViewCompare = null;
    target.mTextSelectedNumber = null;
    target.mTextAdd = null;
    target.mTextEdit = null;
    target.mTextDelete = null;
    target.mDrawerLayout = null;
    target.mDrawerRight = null;
    target.mTextHint = null;
    target.mLayoutSnack = null;
  }
}
