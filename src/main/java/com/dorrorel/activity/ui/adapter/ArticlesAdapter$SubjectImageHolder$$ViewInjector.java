/*
 * Binds SubjectImageHolder's image, container and theme mask to the promotion row and nulls them
 * on reset. The holder is an inner class of ArticlesAdapter because its bind reads the adapter's
 * spread model and listener.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class ArticlesAdapter$SubjectImageHolder$$ViewInjector<T extends ArticlesAdapter.SubjectImageHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_subject_image, "field 'mSubjectImage'");
    target.mSubjectImage = finder.castView(view, R.id.item_subject_image, "field 'mSubjectImage'");
    view = finder.findRequiredView(source, R.id.view_subject, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.view_subject, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.layout_mask_for_theme, "field 'mFrameLayout'");
    // The mask is cast to FrameLayout; bind changes only its alpha, depending on the theme.
    target.mFrameLayout = finder.castView(view, R.id.layout_mask_for_theme, "field 'mFrameLayout'");
  }

  @Override public void reset(T target) {
    target.mSubjectImage = null;
    target.mRelativeLayout = null;
    target.mFrameLayout = null;
  }
}
