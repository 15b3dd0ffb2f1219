/*
 * Binds the views of one reply row to a PersonalReplyAdapter.ViewHolder. inject looks up each of
 * nine views by id in source and casts it into the matching holder field. For four of them (user
 * layout, reply text, check-detail text, content layout) it also installs a click listener that
 * forwards to the holder's single onClick. reset nulls every field inject assigned, so inject must
 * run before the holder's fields are used.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalReplyAdapter$ViewHolder$$ViewInjector<T extends PersonalReplyAdapter . ViewHolder > implements ButterKnife.Injector<T >
{
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source)
  {
    // One local is reused for every lookup. Each findRequiredView takes the view by id from
    // source, and the quoted text names the field, plus the method when a listener is also bound,
    // for the library's error message.
    View view;
    view = finder.findRequiredView(source, R.id.image_user_icon, "field \'mImageUserIcon\'");
    target.mImageUserIcon = finder.castView(view, R.id.image_user_icon, "field \'mImageUserIcon\'");
    view = finder.findRequiredView(source, R.id.text_user_name, "field \'mTextUserName\'");
    target.mTextUserName = finder.castView(view, R.id.text_user_name, "field \'mTextUserName\'");
    view = finder.findRequiredView(source, R.id.text_time, "field \'mTextTime\'");
    target.mTextTime = finder.castView(view, R.id.text_time, "field \'mTextTime\'");
    view = finder.findRequiredView(source, R.id.layout_user, "field \'mLayoutUser\' and method \'onClick\'");
    target.mLayoutUser = finder.castView(view, R.id.layout_user, "field \'mLayoutUser\'");
    // Each of the four clickable views gets its own listener, but all forward to the same
    // target.onClick, which tells them apart by view id; the debouncing base class filters out
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_reply, "field \'mTextReply\' and method \'onClick\'");
    target.mTextReply = finder.castView(view, R.id.text_reply, "field \'mTextReply\'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_reply_content, "field \'mTextReplyContent\'");
    target.mTextReplyContent = finder.castView(view, R.id.text_reply_content, "field \'mTextReplyContent\'");
    view = finder.findRequiredView(source, R.id.text_content, "field \'mTextContent\'");
    target.mTextContent = finder.castView(view, R.id.text_content, "field \'mTextContent\'");
    view = finder.findRequiredView(source, R.id.text_check_detail, "field \'mTextCheckDetail\' and method \'onClick\'");
    target.mTextCheckDetail = finder.castView(view, R.id.text_check_detail, "field \'mTextCheckDetail\'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_content, "field \'mLayoutContent\' and method \'onClick\'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field \'mLayoutContent\'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls all nine fields that inject assigned; the click listeners installed on the views are not
   * removed here.
   */
  @Override public void reset(T target)
  {
    target.mImageUserIcon = null;
    target.mTextUserName = null;
    target.mTextTime = null;
    target.mLayoutUser = null;
    target.mTextReply = null;
    target.mTextReplyContent = null;
    target.mTextContent = null;
    target.mTextCheckDetail = null;
    target.mLayoutContent = null;
  }
}
