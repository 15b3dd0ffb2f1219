/*
 * Binds the views of an XTVInfoFragment layout to the fragment's fields, and later clears them.
 * inject looks up each view by resource id on the source through the ButterKnife finder. Where a
 * field's type is narrower than View, it casts the result; reset sets the same fourteen fields
 * back to null. Both methods must stay in step with the fragment's @InjectView fields.
 */
package com.dorrorel.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;
import com.dorrorel.activity.widget.KeyboardRelativeLayout;
import com.dorrorel.activity.widget.XcarVideoPlayer;
import com.dorrorel.activity.widget.recyclerview.SuperRecyclerView;

public class XTVInfoFragment$$ViewInjector<T extends XTVInfoFragment> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails for any id missing from the source and names the quoted field in its
     * message, so every listed view must exist in the inflated layout. The one local variable is
     * reused for each lookup.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = (FrameLayout) finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.krl_layout, "field 'mRootLayout'");
        target.mRootLayout = (KeyboardRelativeLayout) finder.castView(view, R.id.krl_layout, "field 'mRootLayout'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mVBack'");
        // Fields declared as plain View take the found view directly, with no castView step.
        target.mVBack = view;
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'mVMore'");
        target.mVMore = view;
        view = finder.findRequiredView(source, R.id.xvp_player, "field 'mVPlayer'");
        target.mVPlayer = (XcarVideoPlayer) finder.castView(view, R.id.xvp_player, "field 'mVPlayer'");
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mVFailLayout'");
        target.mVFailLayout = view;
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'mVProgress'");
        target.mVProgress = view;
        view = finder.findRequiredView(source, R.id.srv_recycler, "field 'mVData'");
        target.mVData = (SuperRecyclerView) finder.castView(view, R.id.srv_recycler, "field 'mVData'");
        view = finder.findRequiredView(source, R.id.rl_video_title, "field 'mVideoTitleLayout'");
        target.mVideoTitleLayout = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mVideoTitle'");
        target.mVideoTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mVideoTitle'");
        view = finder.findRequiredView(source, R.id.tv_category, "field 'mVideoCategory'");
        target.mVideoCategory = (TextView) finder.castView(view, R.id.tv_category, "field 'mVideoCategory'");
        view = finder.findRequiredView(source, R.id.text_number, "field 'mVideoPlayCount'");
        target.mVideoPlayCount = (TextView) finder.castView(view, R.id.text_number, "field 'mVideoPlayCount'");
        view = finder.findRequiredView(source, R.id.text_time, "field 'mVideoTime'");
        target.mVideoTime = (TextView) finder.castView(view, R.id.text_time, "field 'mVideoTime'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mVideoTitleLine'");
        target.mVideoTitleLine = view;
    }

    /**
     * Drops each view reference so the fragment keeps none after its layout is torn down. The
     * views themselves are not touched.
     */
    @Override public void reset(T target) {
        target.mLayoutSnack = null;
        target.mRootLayout = null;
        target.mVBack = null;
        target.mVMore = null;
        target.mVPlayer = null;
        target.mVFailLayout = null;
        target.mVProgress = null;
        target.mVData = null;
        target.mVideoTitleLayout = null;
        target.mVideoTitle = null;
        target.mVideoCategory = null;
        target.mVideoPlayCount = null;
        target.mVideoTime = null;
        target.mVideoTitleLine = null;
    }
}
