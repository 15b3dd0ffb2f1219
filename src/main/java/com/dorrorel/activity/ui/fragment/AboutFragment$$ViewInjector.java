/*
 * Binds AboutFragment's title, version row, version name, version status text and snackbar
 * container, and wires six click targets to handler methods. The version row is looked up once and
 * serves both as a stored field and as the clickVersion trigger. Every listener is debounced, so
 * rapid repeat taps reach the handler once. reset nulls the five stored view fields and leaves the
 * listeners in place.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class AboutFragment$$ViewInjector<T extends AboutFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_title_text_title, "field 'mTitleName'");
    target.mTitleName = finder.castView(view, R.id.left_title_text_title, "field 'mTitleName'");
    // The description names both the field and the method, so a missing id reports both uses in
    // one failure.
    view = finder.findRequiredView(source, R.id.about_version_background, "field 'mVersionBackground' and method 'clickVersion'");
    // This cast uses the field-only description, because a wrong view type affects the field and
    // not the listener.
    target.mVersionBackground = finder.castView(view, R.id.about_version_background, "field 'mVersionBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickVersion();
      }
    });
    view = finder.findRequiredView(source, R.id.set_tv_version_name, "field 'mVersionName'");
    target.mVersionName = finder.castView(view, R.id.set_tv_version_name, "field 'mVersionName'");
    view = finder.findRequiredView(source, R.id.set_tv_version_right, "field 'mTvVersionRight'");
    target.mTvVersionRight = finder.castView(view, R.id.set_tv_version_right, "field 'mTvVersionRight'");
    // This container is later handed to the snackbar helper as its host, so it must exist before
    // initData runs.
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.left_title_view_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
    // The remaining rows are bound only to handlers and keep no field on the target.
    view = finder.findRequiredView(source, R.id.about_score_background, "method 'clickScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickScore();
      }
    });
    view = finder.findRequiredView(source, R.id.about_suggestion_background, "method 'clickSuggestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSuggestion();
      }
    });
    view = finder.findRequiredView(source, R.id.about_recommend_friend_background, "method 'clickRecommendFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickRecommendFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.about_about_app_background, "method 'clickAboutApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickAboutApp();
      }
    });
  }

  /**
   * These are exactly the five fields set in inject; the click-only views keep no reference to
   * clear.
   */
  @Override public void reset(T target) {
    target.mTitleName = null;
    target.mVersionBackground = null;
    target.mVersionName = null;
    target.mTvVersionRight = null;
    target.mLayoutSnack = null;
  }
}
