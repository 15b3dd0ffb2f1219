/*
 * Connects a MediaBoxFragment to its inflated layout: the constructor looks up each required view
 * under source by id, stores it in the fragment's fields, and wires the bucket view's click to the
 * fragment's buckets method, and unbind reverses all of it. The description string passed with
 * each lookup is what Butter Knife's Utils puts in its error if that id is absent or the view has
 * the wrong type.
 */
package com.dorrorel.lib.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorrorel.lib.R;

public class MediaBoxFragment_ViewBinding implements Unbinder {
    private MediaBoxFragment target;

    /**
     * Kept apart from the target's field so unbind can still detach the click listener after the
     * target reference has been cleared.
     */
    private View mBucketClickView;

    public MediaBoxFragment_ViewBinding(final MediaBoxFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.bucket_view, "field 'mBucketView' and method 'buckets'");
        target.mBucketView = view;
        mBucketClickView = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // fast double tap calls buckets only once; the enter and exit calls bracket the handler
        // for click instrumentation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                NBSActionInstrumentation.onClickEventEnter(clicked, this);
                target.buckets(clicked);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mBucketName = Utils.findRequiredViewAsType(source, R.id.bucket_name, "field 'mBucketName'", TextView.class);
        target.mBucketArrow = Utils.findRequiredViewAsType(source, R.id.bucket_arrow, "field 'mBucketArrow'", ImageView.class);
        target.mMask = Utils.findRequiredView(source, R.id.mask, "field 'mMask'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", CoordinatorLayout.class);
        target.mMaxDuration = Utils.findRequiredViewAsType(source, R.id.max_duration, "field 'mMaxDuration'", TextView.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MediaBoxFragment target = this.target;
        // A second unbind fails fast here, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBucketView = null;
        target.mBucketName = null;
        target.mBucketArrow = null;
        target.mMask = null;
        target.mRecyclerView = null;
        target.mCl = null;
        target.mMaxDuration = null;
        target.mToolBar = null;
        target.mContent = null;
        target.mEmpty = null;
        target.mProgress = null;

        // Removing the listener releases the anonymous class, which holds the fragment as a
        // captured final variable.
        mBucketClickView.setOnClickListener(null);
        mBucketClickView = null;
    }
}
