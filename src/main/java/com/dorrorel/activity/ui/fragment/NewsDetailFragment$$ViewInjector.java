/*
 * Binds the fragment's view fields to layout views by id and wires their click handlers. inject
 * looks up each required view from source through the finder, casts it to the field's type where
 * needed and assigns it to target. Five views send clicks to target.onClick, and the collect frame
 * sends clicks to addOrRemoveFavorite. reset nulls the same fifteen fields, so the fragment holds
 * no view references after teardown.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorrorel.activity.R;

public class NewsDetailFragment$$ViewInjector<T extends NewsDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. The listener blocks read target, not view, so reassigning view
        // later does not change what an earlier listener calls.
        View view;
        view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.pb_webview, "field 'mPbWebView'");
        target.mPbWebView = finder.castView(view, R.id.pb_webview, "field 'mPbWebView'");
        // Assigned straight from findRequiredView without castView because the field is declared
        // as a plain View.
        target.mViewLineTwo = finder.findRequiredView(source, R.id.view_line_two, "field 'mViewLineTwo'");
        view = finder.findRequiredView(source, R.id.text_comment_num, "field 'mTextCommentNum' and method 'onClick'");
        target.mTextCommentNum = finder.castView(view, R.id.text_comment_num, "field 'mTextCommentNum'");
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap reaches onClick once.
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
        target.mLayoutBottom = finder.castView(view, R.id.layout_bottom, "field 'mLayoutBottom'");
        view = finder.findRequiredView(source, R.id.layout_webview, "field 'mLayoutWebView'");
        target.mLayoutWebView = finder.castView(view, R.id.layout_webview, "field 'mLayoutWebView'");
        view = finder.findRequiredView(source, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh' and method 'onClick'");
        target.mLayoutClickToRefresh = finder.castView(view, R.id.layout_click_to_refresh, "field 'mLayoutClickToRefresh'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment' and method 'onClick'");
        target.mLayoutComment = finder.castView(view, R.id.layout_comment, "field 'mLayoutComment'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
        target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
        view = finder.findRequiredView(source, R.id.image_collect, "field 'mImageCollect'");
        target.mImageCollect = finder.castView(view, R.id.image_collect, "field 'mImageCollect'");
        view = finder.findRequiredView(source, R.id.progress_collect, "field 'mProgressCollect'");
        target.mProgressCollect = finder.castView(view, R.id.progress_collect, "field 'mProgressCollect'");
        // Unlike the other click bindings, this one calls addOrRemoveFavorite and passes no view
        // argument.
        view = finder.findRequiredView(source, R.id.view_collect, "field 'mViewCollect' and method 'addOrRemoveFavorite'");
        target.mViewCollect = finder.castView(view, R.id.view_collect, "field 'mViewCollect'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.addOrRemoveFavorite();
                }
            });
        view = finder.findRequiredView(source, R.id.image_ad_left, "field 'mImageAdLeft' and method 'onClick'");
        target.mImageAdLeft = finder.castView(view, R.id.image_ad_left, "field 'mImageAdLeft'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.image_ad_right, "field 'mImageAdRight' and method 'onClick'");
        target.mImageAdRight = finder.castView(view, R.id.image_ad_right, "field 'mImageAdRight'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.onClick(p0);
                }
            });
        // The layout_detail id is bound to the field mLayoutNormal, so the id and the field name
        // differ here.
        view = finder.findRequiredView(source, R.id.layout_detail, "field 'mLayoutNormal'");
        target.mLayoutNormal = finder.castView(view, R.id.layout_detail, "field 'mLayoutNormal'");
    }

    /**
     * Nulls every field inject assigned, in the same order. Click listeners already set on the
     * views are not removed here.
     */
    @Override public void reset(T target) {
        target.mWebView = null;
        target.mPbWebView = null;
        target.mViewLineTwo = null;
        target.mTextCommentNum = null;
        target.mLayoutBottom = null;
        target.mLayoutWebView = null;
        target.mLayoutClickToRefresh = null;
        target.mLayoutComment = null;
        target.mLayoutSnack = null;
        target.mImageCollect = null;
        target.mProgressCollect = null;
        target.mViewCollect = null;
        target.mImageAdLeft = null;
        target.mImageAdRight = null;
        target.mLayoutNormal = null;
    }
}
