/*
 * Binds the post screen's tab texts, underline views and snack layout into the target's fields.
 * The post and reply layouts both call `onClick(View)` with the tapped view, so the target can
 * switch on its id. The back layout calls `back()`. `reset` clears the five view fields.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class PersonalPostFragment$$ViewInjector<T extends PersonalPostFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.text_post, "field 'mTextPost'");
        target.mTextPost = finder.castView(view, R.id.text_post, "field 'mTextPost'");
        view = finder.findRequiredView(source, R.id.text_reply, "field 'mTextReply'");
        target.mTextReply = finder.castView(view, R.id.text_reply, "field 'mTextReply'");
        view = finder.findRequiredView(source, R.id.text_post_line, "field 'mTextPostLine'");
        target.mTextPostLine = finder.castView(view, R.id.text_post_line, "field 'mTextPostLine'");
        view = finder.findRequiredView(source, R.id.text_reply_line, "field 'mTextReplyLine'");
        target.mTextReplyLine = finder.castView(view, R.id.text_reply_line, "field 'mTextReplyLine'");
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        // Both tab layouts share one handler; the view passed in is what tells them apart.
        view = finder.findRequiredView(source, R.id.layout_post, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_reply, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each listener debounces repeated taps so `back()` runs once per gesture.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * Listeners remain on the views; only field references are dropped.
     */
    @Override public void reset(T target) {
        target.mTextPost = null;
        target.mTextReply = null;
        target.mTextPostLine = null;
        target.mTextReplyLine = null;
        target.mLayoutSnack = null;
    }
}
