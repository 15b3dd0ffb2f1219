/*
 * Binds the two views of a friend-news title row into PersonalAdapter.FriendTitleHolder. inject
 * finds R.id.image_friend_title and R.id.text_friend_title in the source, fails with the quoted
 * field description if either is missing, and assigns both. reset clears both fields.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class PersonalAdapter$FriendTitleHolder$$ViewInjector<T extends PersonalAdapter.FriendTitleHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_friend_title, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image_friend_title, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_friend_title, "field 'mText'");
    target.mText = finder.castView(view, R.id.text_friend_title, "field 'mText'");
  }

  @Override public void reset(T target) {
    target.mImage = null;
    target.mText = null;
  }
}
