/*
 * Binds the activity's layout views to its fields and wires its click handling, as Butter Knife
 * does for fields marked @InjectView and a method marked @OnClick. inject finds each required view
 * by id in source, casts it into the matching field of target, and for five ids attaches a
 * listener that forwards to target.onClick. reset clears the ten view fields again.
 */
package com.dorrorel.activity.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class NewsDetailActivity$$ViewInjector<T extends NewsDetailActivity> implements Injector<T> {
  /**
   * The description strings only go into the error Butter Knife raises when a required view is
   * absent or has the wrong type. The local view is reused for every lookup, so each listener must
   * be attached right after its own lookup, before the next lookup overwrites it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.text_digest, "field 'mTextDigest' and method 'onClick'");
    target.mTextDigest = finder.castView(view, R.id.text_digest, "field 'mTextDigest'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore' and method 'onClick'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_detail, "field 'mLayoutDetail'");
    target.mLayoutDetail = finder.castView(view, R.id.layout_detail, "field 'mLayoutDetail'");
    view = finder.findRequiredView(source, R.id.list_digest_content, "field 'mListDigestContent'");
    target.mListDigestContent = finder.castView(view, R.id.list_digest_content, "field 'mListDigestContent'");
    view = finder.findRequiredView(source, R.id.layout_digest_view, "field 'mLayoutDigestView'");
    target.mLayoutDigestView = finder.castView(view, R.id.layout_digest_view, "field 'mLayoutDigestView'");
    view = finder.findRequiredView(source, R.id.layout_digest_content, "field 'mLayoutDigestContent'");
    target.mLayoutDigestContent = finder.castView(view, R.id.layout_digest_content, "field 'mLayoutDigestContent'");
    view = finder.findRequiredView(source, R.id.layout_transparent_digest, "field 'mLayoutTransparentDigest' and method 'onClick'");
    target.mLayoutTransparentDigest = finder.castView(view, R.id.layout_transparent_digest, "field 'mLayoutTransparentDigest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.frame_layout_advert, "field 'mLayoutAdvert'");
    target.mLayoutAdvert = finder.castView(view, R.id.frame_layout_advert, "field 'mLayoutAdvert'");
    // The back button and the digest cancel text have no field; only their click listener is
    // bound.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_digest_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the ten fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mTextDigest = null;
    target.mTextMore = null;
    target.mLayoutDetail = null;
    target.mListDigestContent = null;
    target.mLayoutDigestView = null;
    target.mLayoutDigestContent = null;
    target.mLayoutTransparentDigest = null;
    target.mLayoutSnack = null;
    target.mLayoutAdvert = null;
  }
}
