/*
 * Extends the topic header binding for video topics. super.inject binds the shared header views
 * and handlers, then the cover image is bound and its debounced taps call play. reset clears
 * super's fields and then the cover field, leaving its listener attached.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

public class TopicAdapter$VideoHolder$$ViewInjector<T extends TopicAdapter.VideoHolder> extends TopicAdapter$TopicHolder$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.piv_video, "field 'mPivVideo' and method 'play'");
        target.mPivVideo = finder.castView(view, R.id.piv_video, "field 'mPivVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.play();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mPivVideo = null;
    }
}
