/*
 * Connects SubscribeFragment's @BindView fields to views in the inflated layout. The constructor
 * looks up each required view by id in source and assigns it to the fragment field, and unbind()
 * clears those fields again. A binding can be unbound only once.
 */
package com.dorrorel.activity.ui.articles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrorel.activity.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
    private SubscribeFragment target;

    public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing view or a view of the wrong type makes the
        // constructor fail instead of leaving the field null.
        target.mRvSubscribe = Utils.findRequiredViewAsType(source, R.id.rv_subscribe, "field 'mRvSubscribe'", RecyclerView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
        target.mDividerTop = Utils.findRequiredView(source, R.id.divider_top, "field 'mDividerTop'");
        target.mDividerBottom = Utils.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
        target.vLine = Utils.findRequiredView(source,R.id.v_line,"field 'vLine'");
    }

    @Override
    public void unbind() {
        SubscribeFragment target = this.target;
        // A second unbind() throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSubscribe = null;
        target.mRv = null;
        target.mTv = null;
        target.mIvLogo = null;
        target.mDividerTop = null;
        target.mDividerBottom = null;
        target.vLine = null;
    }
}
