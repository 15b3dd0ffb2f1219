/*
 * Fills a relevant-video row holder's seven fields from the row view. Each view is found by id and
 * must be present, then it is cast to the field's type. The row container and the bottom divider
 * stay plain Views, so they are stored without a cast. reset nulls all seven fields so the holder
 * no longer refers to the views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class XTVInfoAdapter$RelevantVideoHolder$$ViewInjector<T extends XTVInfoAdapter.RelevantVideoHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_layout, "field 'layout'");
    // layout is used only as a click target, so it keeps the View type.
    target.layout = view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.text_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.text_date, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.text_date, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.text_number, "field 'playCount'");
    target.playCount = (TextView) finder.castView(view, R.id.text_number, "field 'playCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'videoTime'");
    target.videoTime = (TextView) finder.castView(view, R.id.tv_time, "field 'videoTime'");
    view = (View) finder.findRequiredView(source, R.id.divider_item, "field 'bomLine'");
    // bomLine is only shown or hidden when a row is bound, so no cast is needed.
    target.bomLine = view;
  }

  @Override public void reset(T target) {
    target.layout = null;
    target.image = null;
    target.title = null;
    target.time = null;
    target.playCount = null;
    target.videoTime = null;
    target.bomLine = null;
  }
}
