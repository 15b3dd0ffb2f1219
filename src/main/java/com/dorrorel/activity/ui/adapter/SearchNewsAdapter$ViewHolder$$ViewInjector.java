/*
 * Fills the four TextView fields of a SearchNewsAdapter row holder from their layout ids: name,
 * content, time and type. Each view is looked up as required and cast to its field's type, in that
 * order. reset nulls all four fields so the holder no longer refers to the row views.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchNewsAdapter$ViewHolder$$ViewInjector<T extends SearchNewsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.news_name, "field 'mNewsName'");
      target.mNewsName = finder.castView(view, R.id.news_name, "field 'mNewsName'");
      view = finder.findRequiredView(source, R.id.news_content, "field 'mNewsContent'");
      target.mNewsContent = finder.castView(view, R.id.news_content, "field 'mNewsContent'");
      view = finder.findRequiredView(source, R.id.news_time, "field 'mNewsTime'");
      target.mNewsTime = finder.castView(view, R.id.news_time, "field 'mNewsTime'");
      view = finder.findRequiredView(source, R.id.news_type, "field 'mNewsType'");
      target.mNewsType = finder.castView(view, R.id.news_type, "field 'mNewsType'");
    }

    /**
     * After this the holder's fields stay null until inject runs again.
     */
    @Override public void reset(T target) {
      target.mNewsName = null;
      target.mNewsContent = null;
      target.mNewsTime = null;
      target.mNewsType = null;
    }
}
