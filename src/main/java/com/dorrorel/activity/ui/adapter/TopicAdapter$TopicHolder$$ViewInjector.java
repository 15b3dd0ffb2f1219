/*
 * Binds the topic header's views into a TopicHolder; the single-image, multiple-image and video
 * injectors extend this one. Each id is looked up as a required view and cast into the holder
 * field. Tappable views get a debouncing click listener that forwards to the holder: author views
 * go to user, praise to praise, the hot and newest icons to changeType, and the reply and share
 * icons to their own handlers. reset nulls the eight fields but leaves the listeners in place.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class TopicAdapter$TopicHolder$$ViewInjector<T extends TopicAdapter.TopicHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field or method, when the layout lacks the
        // id. Every layout inflated for a TopicHolder subclass must therefore contain all of these
        // ids.
        view = finder.findRequiredView(source, R.id.civ_portrait, "field 'mCivPortrait' and method 'user'");
        target.mCivPortrait = finder.castView(view, R.id.civ_portrait, "field 'mCivPortrait'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // pending, so a fast double tap triggers the handler once.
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
        view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        view = finder.findRequiredView(source, R.id.iv_praise, "field 'mIvPraise' and method 'praise'");
        target.mIvPraise = finder.castView(view, R.id.iv_praise, "field 'mIvPraise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.praise(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_hot, "field 'mIvHot' and method 'changeType'");
        target.mIvHot = finder.castView(view, R.id.iv_hot, "field 'mIvHot'");
        // Both sort icons call changeType with the tapped view, and changeType tells them apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeType(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_newest, "field 'mIvNewest' and method 'changeType'");
        target.mIvNewest = finder.castView(view, R.id.iv_newest, "field 'mIvNewest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeType(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reply_count, "field 'mTvReplyCount'");
        target.mTvReplyCount = finder.castView(view, R.id.tv_reply_count, "field 'mTvReplyCount'");
        // Reply and share get handlers but no fields, so reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.iv_reply, "method 'reply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reply();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "method 'share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.mCivPortrait = null;
        target.mTvAuthorName = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mIvPraise = null;
        target.mIvHot = null;
        target.mIvNewest = null;
        target.mTvReplyCount = null;
    }
}
