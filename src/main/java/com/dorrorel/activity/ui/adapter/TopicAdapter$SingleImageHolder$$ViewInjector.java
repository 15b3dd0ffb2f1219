/*
 * Extends the topic header binding for single-image topics. super.inject binds the shared header
 * views and handlers, then the picture view mPiv is bound. reset likewise clears super's fields
 * and then mPiv.
 */
package com.dorrorel.activity.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class TopicAdapter$SingleImageHolder$$ViewInjector<T extends TopicAdapter.SingleImageHolder> extends TopicAdapter$TopicHolder$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.piv, "field 'mPiv'");
        target.mPiv = finder.castView(view, R.id.piv, "field 'mPiv'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.mPiv = null;
    }
}
