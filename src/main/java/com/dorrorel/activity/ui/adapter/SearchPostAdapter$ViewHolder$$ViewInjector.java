/*
 * Fills the five TextView fields of a SearchPostAdapter row holder from their layout ids: name,
 * content, time, author, and the comment count, which is bound to the post_number view. Each view
 * is looked up as required and cast to its field's type. reset nulls all five fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class SearchPostAdapter$ViewHolder$$ViewInjector<T extends SearchPostAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.post_name, "field 'mPostName'");
      target.mPostName = finder.castView(view, R.id.post_name, "field 'mPostName'");
      view = finder.findRequiredView(source, R.id.post_content, "field 'mPostContent'");
      target.mPostContent = finder.castView(view, R.id.post_content, "field 'mPostContent'");
      view = finder.findRequiredView(source, R.id.post_time, "field 'mPostTime'");
      target.mPostTime = finder.castView(view, R.id.post_time, "field 'mPostTime'");
      view = finder.findRequiredView(source, R.id.post_author, "field 'mPostAuthor'");
      target.mPostAuthor = finder.castView(view, R.id.post_author, "field 'mPostAuthor'");
      // The field name and the id differ here, so renaming either one means keeping this pair in
      // step with the holder's annotation.
      view = finder.findRequiredView(source, R.id.post_number, "field 'mPostCommentCount'");
      target.mPostCommentCount = finder.castView(view, R.id.post_number, "field 'mPostCommentCount'");
    }

    @Override public void reset(T target) {
      target.mPostName = null;
      target.mPostContent = null;
      target.mPostTime = null;
      target.mPostAuthor = null;
      target.mPostCommentCount = null;
    }
}
