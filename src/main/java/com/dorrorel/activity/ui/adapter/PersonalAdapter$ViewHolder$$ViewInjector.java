/*
 * Binds eight child views of a friend-news row into PersonalAdapter.ViewHolder and wires three of
 * them to the holder's onClick. inject finds each view by id in the source, fails with the quoted
 * field description if one is missing, casts it to the field's type and assigns it. reset nulls
 * every field, so the holder no longer references the views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.CircleImageView;

public class PersonalAdapter$ViewHolder$$ViewInjector<T extends PersonalAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName' and method 'onClick'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    // Clicks on the name go to target.onClick through ButterKnife's DebouncingOnClickListener,
    // which filters out rapid repeated clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_space, "field 'mTextSpace'");
    target.mTextSpace = finder.castView(view, R.id.text_space, "field 'mTextSpace'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.text_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    // The content area, and the user icon below it, send their clicks to the same onClick, which
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent' and method 'onClick'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_user_icon, "field 'mImageUserIcon' and method 'onClick'");
    target.mImageUserIcon = finder.castView(view, R.id.image_user_icon, "field 'mImageUserIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_user, "field 'mTextUser'");
    target.mTextUser = finder.castView(view, R.id.text_user, "field 'mTextUser'");
  }

  /**
   * Mirrors inject: every field assigned there is cleared here.
   */
  @Override public void reset(T target) {
    target.mTextName = null;
    target.mTextSpace = null;
    target.mTextTime = null;
    target.mTextContent = null;
    target.mImage = null;
    target.mLayoutContent = null;
    target.mImageUserIcon = null;
    target.mTextUser = null;
  }
}
