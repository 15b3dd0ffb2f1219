/*
 * Binds a reply row's views into an ItemHolder. Each required view is looked up by id in the
 * source and cast into the matching holder field. Where the holder handles taps, the view also
 * gets a click listener that calls the holder's method. inject must run before bindView reads the
 * fields, and reset drops the field references afterwards.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class TopicAdapter$ItemHolder$$ViewInjector<T extends TopicAdapter.ItemHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, and the quoted text names the field
        // and method in that error. Every id bound here must therefore exist in the inflated reply
        // layout.
        view = finder.findRequiredView(source, R.id.civ_portrait, "field 'mCivPortrait' and method 'user'");
        target.mCivPortrait = finder.castView(view, R.id.civ_portrait, "field 'mCivPortrait'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a fast double tap calls user once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_author_name, "field 'mTvAuthorName' and method 'user'");
        target.mTvAuthorName = finder.castView(view, R.id.tv_author_name, "field 'mTvAuthorName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.user();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'praise'");
        target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praise(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // The reply icon gets a handler but no field, which is why reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.iv_reply, "method 'reply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reply();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Only field references are dropped; the click listeners stay attached to the views.
        target.mCivPortrait = null;
        target.mTvAuthorName = null;
        target.mTvTime = null;
        target.mIvPraise = null;
        target.mTvContent = null;
    }
}
