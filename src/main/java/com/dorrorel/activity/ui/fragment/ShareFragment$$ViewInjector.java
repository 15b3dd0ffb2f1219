/*
 * Binds the share sheet's layout to a ShareFragment. inject looks up each view by resource id in
 * the given source, casts it to the field's type and stores it on the target. It also attaches
 * listeners that forward user events to the fragment's handler methods. Taps go through debouncing
 * click listeners to the close, platform, copy, save, browser, refresh and cancel handlers. The
 * font-size and image-mode radio buttons get checked-change listeners instead. reset nulls each
 * field that inject set, so the target holds no view references after teardown.
 */
package com.dorrorel.activity.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorrorel.activity.R;

// Generated code from Butter Knife. Do not modify!
public class ShareFragment$$ViewInjector<T extends com.dorrorel.activity.ui.fragment.ShareFragment> implements ButterKnife.Injector<T> {

  /**
   * Runs each lookup in layout order. A view missing from source stops injection with an error
   * carrying the quoted description, so every id here must exist in the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView locates the view, and castView checks it against the field's declared type,
    // reusing the same description in its error message.
    view = finder.findRequiredView(source, R.id.layout_snack, "field 'mLayoutSnack'");
    target.mLayoutSnack = finder.castView(view, R.id.layout_snack, "field 'mLayoutSnack'");
    view = finder.findRequiredView(source, R.id.share_pop_background, "field 'mLayoutShareBackground'");
    target.mLayoutShareBackground = finder.castView(view, R.id.share_pop_background, "field 'mLayoutShareBackground'");
    // The description names both the field and the handler method, so an error for a missing view
    // points at both places that depend on it.
    view = finder.findRequiredView(source, R.id.share_pop_transparent_area, "field 'mLayoutTransparentArea' and method 'close'");
    target.mLayoutTransparentArea = finder.castView(view, R.id.share_pop_transparent_area, "field 'mLayoutTransparentArea'");
    // The listener captures target and calls the handler directly, so the click always reaches the
    // fragment instance that was passed to inject.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses a rapid repeat tap, so a double tap does not run
        // close, or any other handler bound this way, twice in a row.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.close();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_weibo_icon, "field 'mIbWeiboIcon' and method 'clickWeibo'");
    target.mIbWeiboIcon = finder.castView(view, R.id.share_pop_weibo_icon, "field 'mIbWeiboIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickWeibo();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_weibo_tv, "field 'mTvWeiboName'");
    target.mTvWeiboName = finder.castView(view, R.id.share_pop_weibo_tv, "field 'mTvWeiboName'");
    view = finder.findRequiredView(source, R.id.share_pop_weixin_icon, "field 'mIbWeixinIcon' and method 'clickWeixin'");
    target.mIbWeixinIcon = finder.castView(view, R.id.share_pop_weixin_icon, "field 'mIbWeixinIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickWeixin();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_weixin_tv, "field 'mTvWeixinName'");
    target.mTvWeixinName = finder.castView(view, R.id.share_pop_weixin_tv, "field 'mTvWeixinName'");
    view = finder.findRequiredView(source, R.id.share_pop_friend_icon, "field 'mIbFriendIcon' and method 'clickWeixinFriend'");
    target.mIbFriendIcon = finder.castView(view, R.id.share_pop_friend_icon, "field 'mIbFriendIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickWeixinFriend();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_friend_tv, "field 'mTvFriendName'");
    target.mTvFriendName = finder.castView(view, R.id.share_pop_friend_tv, "field 'mTvFriendName'");
    view = finder.findRequiredView(source, R.id.share_pop_qq_icon, "field 'mIbQqIcon' and method 'clickQq'");
    target.mIbQqIcon = finder.castView(view, R.id.share_pop_qq_icon, "field 'mIbQqIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickQq();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_qq_tv, "field 'mTvQqName'");
    target.mTvQqName = finder.castView(view, R.id.share_pop_qq_tv, "field 'mTvQqName'");
    view = finder.findRequiredView(source, R.id.share_pop_qzone_icon, "field 'mIbQzoneIcon' and method 'clickQzone'");
    target.mIbQzoneIcon = finder.castView(view, R.id.share_pop_qzone_icon, "field 'mIbQzoneIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickQzone();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_qzone_tv, "field 'mTvQzoneName'");
    target.mTvQzoneName = finder.castView(view, R.id.share_pop_qzone_tv, "field 'mTvQzoneName'");
    view = finder.findRequiredView(source, R.id.share_pop_flow_mode_background, "field 'mRlFlowMode'");
    target.mRlFlowMode = finder.castView(view, R.id.share_pop_flow_mode_background, "field 'mRlFlowMode'");
    view = finder.findRequiredView(source, R.id.share_pop_flow_mode_name, "field 'mTvFlowModeName'");
    target.mTvFlowModeName = finder.castView(view, R.id.share_pop_flow_mode_name, "field 'mTvFlowModeName'");
    view = finder.findRequiredView(source, R.id.share_pop_name, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.share_pop_name, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.view_share_icons, "field 'mViewShareIcons'");
    target.mViewShareIcons = finder.castView(view, R.id.view_share_icons, "field 'mViewShareIcons'");
    // Divider fields are typed View, so the found view is assigned without going through castView.
    view = finder.findRequiredView(source, R.id.share_pop_line_flow_mode, "field 'mViewFlowMode'");
    target.mViewFlowMode = view;
    view = finder.findRequiredView(source, R.id.share_pop_line_copy_link, "field 'mViewCopyLink'");
    target.mViewCopyLink = view;
    view = finder.findRequiredView(source, R.id.share_pop_line_open_webview, "field 'mViewOpenWebview'");
    target.mViewOpenWebview = view;
    view = finder.findRequiredView(source, R.id.share_pop_line_flush_webview, "field 'mViewFlushWebview'");
    target.mViewFlushWebview = view;
    view = finder.findRequiredView(source, R.id.share_pop_line_cancel, "field 'mViewCancel'");
    target.mViewCancel = view;
    view = finder.findRequiredView(source, R.id.share_pop_open_webview, "field 'mTvOpenWebview' and method 'clickOpenWebview'");
    target.mTvOpenWebview = finder.castView(view, R.id.share_pop_open_webview, "field 'mTvOpenWebview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickOpenWebview();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_flush_webview, "field 'mTvFlushWebview' and method 'clickFlushWebview'");
    target.mTvFlushWebview = finder.castView(view, R.id.share_pop_flush_webview, "field 'mTvFlushWebview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickFlushWebview();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_copy_link, "field 'mTvCopyLink' and method 'clickCopyLink'");
    target.mTvCopyLink = finder.castView(view, R.id.share_pop_copy_link, "field 'mTvCopyLink'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCopyLink();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = finder.castView(view, R.id.share_pop_cancel, "field 'mTvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_save, "field 'mTvSave' and method 'clickSave'");
    target.mTvSave = finder.castView(view, R.id.share_pop_save, "field 'mTvSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickSave();
        }
      });
    view = finder.findRequiredView(source, R.id.share_pop_line_save, "field 'mViewSave'");
    target.mViewSave = view;
    view = finder.findRequiredView(source, R.id.view_font_size, "field 'mViewFontSize'");
    target.mViewFontSize = view;
    view = finder.findRequiredView(source, R.id.radio_font_size_normal, "field 'mFontSizeNormal' and method 'onFontSizeChanged'");
    // Radio buttons get a checked-change listener instead of a click listener. It fires both when
    // a button becomes checked and when it becomes unchecked, so the handler receives both states.
    target.mFontSizeNormal = finder.castView(view, R.id.radio_font_size_normal, "field 'mFontSizeNormal'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          // castParam converts the CompoundButton argument to the RadioButton the handler
          // declares. All three font-size buttons share onFontSizeChanged, which tells them apart
          // by comparing the button with its fields.
          target.onFontSizeChanged(
            finder.<android.widget.RadioButton>castParam(p0, "onCheckedChanged", 0, "onFontSizeChanged", 0),
            p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radio_font_size_large, "field 'mFontSizeLarge' and method 'onFontSizeChanged'");
    target.mFontSizeLarge = finder.castView(view, R.id.radio_font_size_large, "field 'mFontSizeLarge'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onFontSizeChanged(
            finder.<android.widget.RadioButton>castParam(p0, "onCheckedChanged", 0, "onFontSizeChanged", 0),
            p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radio_font_size_extra_large, "field 'mFontSizeExtraLarge' and method 'onFontSizeChanged'");
    target.mFontSizeExtraLarge = finder.castView(view, R.id.radio_font_size_extra_large, "field 'mFontSizeExtraLarge'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onFontSizeChanged(
            finder.<android.widget.RadioButton>castParam(p0, "onCheckedChanged", 0, "onFontSizeChanged", 0),
            p1
          );
        }
      });
    // Both image-mode radios route to the onImageModeChange overload that takes a RadioButton and
    // a checked flag.
    view = finder.findRequiredView(source, R.id.radio_small_image, "field 'mRadioSmallImage' and method 'onImageModeChange'");
    target.mRadioSmallImage = finder.castView(view, R.id.radio_small_image, "field 'mRadioSmallImage'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onImageModeChange(
            finder.<android.widget.RadioButton>castParam(p0, "onCheckedChanged", 0, "onImageModeChange", 0),
            p1
          );
        }
      });
    view = finder.findRequiredView(source, R.id.radio_large_image, "field 'mRadioLargeImage' and method 'onImageModeChange'");
    target.mRadioLargeImage = finder.castView(view, R.id.radio_large_image, "field 'mRadioLargeImage'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onImageModeChange(
            finder.<android.widget.RadioButton>castParam(p0, "onCheckedChanged", 0, "onImageModeChange", 0),
            p1
          );
        }
      });
    // Last lookup. After it, every field read by ShareFragment.theme and initView has been
    // assigned.
    view = finder.findRequiredView(source, R.id.view_refresh, "field 'mViewRefresh'");
    target.mViewRefresh = view;
  }

  /**
   * Nulls every injected field but leaves the listeners on the views themselves. The fragment must
   * not read these fields after reset.
   */
  @Override public void reset(T target) {
    target.mLayoutSnack = null;
    target.mLayoutShareBackground = null;
    target.mLayoutTransparentArea = null;
    target.mIbWeiboIcon = null;
    target.mTvWeiboName = null;
    target.mIbWeixinIcon = null;
    target.mTvWeixinName = null;
    target.mIbFriendIcon = null;
    target.mTvFriendName = null;
    target.mIbQqIcon = null;
    target.mTvQqName = null;
    target.mIbQzoneIcon = null;
    target.mTvQzoneName = null;
    target.mRlFlowMode = null;
    target.mTvFlowModeName = null;
    target.mTvTitle = null;
    target.mViewShareIcons = null;
    target.mViewFlowMode = null;
    target.mViewCopyLink = null;
    target.mViewOpenWebview = null;
    target.mViewFlushWebview = null;
    target.mViewCancel = null;
    target.mTvOpenWebview = null;
    target.mTvFlushWebview = null;
    target.mTvCopyLink = null;
    target.mTvCancel = null;
    target.mTvSave = null;
    target.mViewSave = null;
    target.mViewFontSize = null;
    target.mFontSizeNormal = null;
    target.mFontSizeLarge = null;
    target.mFontSizeExtraLarge = null;
    target.mRadioSmallImage = null;
    target.mRadioLargeImage = null;
    target.mViewRefresh = null;
  }
}
