/*
 * A bottom share sheet that slides in over a transparent area and offers sharing to Weibo, Weixin,
 * Weixin friends, QQ and Qzone. It also has copy-link, save-image, open-in-browser, refresh,
 * font-size and image-mode rows. Callers pass content through setData, and initView uses the share
 * type and the KEY_CONTROL_MODE bit flags to decide which rows are visible. Each platform handler
 * builds text for the type, fills in a default image through checkShareImg, hands everything to
 * ShareUtil or WeiboUtil and usually slides the sheet away with hideFragment. An unauthorized
 * Weibo share continues through loginSinaCallBack and getSinaNameCallBack. Settings and browser or
 * refresh requests leave as bus events, and SDK result callbacks recycle a bitmap image and notify
 * listeners.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.wcl.openapi.models.User;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.social.ShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.FontSize;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.AnimationUtils;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.Pictarget;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.sinaweibo.WeiboAuthorizeListener;
import com.dorrorel.activity.utils.sinaweibo.WeiboUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

public class ShareFragment extends BaseFragment implements BackPressedListener, WeiboUtil.LoginSinaCallBack, ShareUtil.ShareCallBack {

    public static final String TAG = "ShareFragment";

    public static final String KEY_ID = "key_id";

    /**
     * Argument holding a bit set of optional rows, which initView tests with & against
     * FONT_SIZE_CONTROL and REFRESH_CONTROL. A value of 17 enables both, and 0 (also the value
     * when the key is missing) enables neither.
     */
    public static final String KEY_CONTROL_MODE = "key_control";

    public static final int FONT_SIZE_CONTROL = 1;

    /**
     * Bit value 16 for the refresh row. The event detail, news spread, webview, forgot-password
     * and sales-promotion types show that row regardless of this bit.
     */
    public static final int REFRESH_CONTROL = 16;

    /**
     * Bundle key read by setData. Its value selects the text templates in every share handler and
     * the visible rows in initView; a missing value becomes 0, which matches none of the values
     * below.
     */
    public static final String SHARE_KEY_SHARE_TYPE = "share_type";
    public static final int SHARE_VALUE_NEWS_DETAIL = 1;
    public static final int SHARE_VALUE_POST_DETAIL = 2;
    public static final int SHARE_VALUE_EVENT_LIST = 3;
    public static final int SHARE_VALUE_EVENT_DETAIL = 4;
    public static final int SHARE_VALUE_CAR_SERIES = 5;
    public static final int SHARE_VALUE_NEWS_SPREAD = 6;
    public static final int SHARE_VALUE_QUOTATION = 7;
    public static final int SHARE_VALUE_WEBVIEW = 8;
    public static final int SHARE_VALUE_FORGOT_PASSWORD = 9;
    public static final int SHARE_VALUE_SALES_PROMOTION = 10;
    public static final int SHARE_VALUE_ADVERT = 11;
    public static final int SHARE_VALUE_SHOP_INTEGRATION = 12;
    public static final int SHARE_VALUE_CAR_INFO = 13;
    /**
     * Type for which initView hides the image-mode, font-size and save rows, and checkShareImg
     * chooses a separate default drawable.
     */
    public static final int SHARE_DEFAULT_VALUE = -1;// 分享自我们的app


    /**
     * Keys read by setData from the bundle passed to it, not from the fragment arguments. All are
     * optional and fall back to null.
     */
    public static final String SHARE_KEY_TITLE = "share_title";
    public static final String SHARE_KEY_DESC = "share_desc";
    public static final String SHARE_KEY_WEIXIN_FRIEND_TITLE = "share_weixin_friend_title";
    public static final String SHARE_KEY_TARGET_URL = "share_target_url";
    /**
     * Read with Bundle.get rather than getString, so the value may be a String URL, an Integer
     * drawable id or a Bitmap. The share and save handlers branch on that runtime type.
     */
    public static final String SHARE_KEY_IMG_URL = "share_img_url";
    public static final String SHARE_KEY_PRICE = "share_price";

    public static final String SHARE_KEY_NEWS_DESC = "share_news_desc";

    /**
     * Container the snack bar is shown in. invalidateSnackLayout zeroes its top margin for the
     * advert type.
     */
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;

    @InjectView(R.id.share_pop_background)
    LinearLayout mLayoutShareBackground;// 背景layout
    /**
     * Tapping it closes the sheet. It is hidden as the hide animation starts and shown again by
     * showFragment.
     */
    @InjectView(R.id.share_pop_transparent_area)
    LinearLayout mLayoutTransparentArea;// 透明区域layout

    @InjectView(R.id.share_pop_weibo_icon)
    ImageButton mIbWeiboIcon;
    @InjectView(R.id.share_pop_weibo_tv)
    TextView mTvWeiboName;
    @InjectView(R.id.share_pop_weixin_icon)
    ImageButton mIbWeixinIcon;
    @InjectView(R.id.share_pop_weixin_tv)
    TextView mTvWeixinName;
    @InjectView(R.id.share_pop_friend_icon)
    ImageButton mIbFriendIcon;
    @InjectView(R.id.share_pop_friend_tv)
    TextView mTvFriendName;
    @InjectView(R.id.share_pop_qq_icon)
    ImageButton mIbQqIcon;
    @InjectView(R.id.share_pop_qq_tv)
    TextView mTvQqName;
    @InjectView(R.id.share_pop_qzone_icon)
    ImageButton mIbQzoneIcon;
    @InjectView(R.id.share_pop_qzone_tv)
    TextView mTvQzoneName;
    @InjectView(R.id.share_pop_flow_mode_background)
    RelativeLayout mRlFlowMode;
    @InjectView(R.id.share_pop_flow_mode_name)
    TextView mTvFlowModeName;
    @InjectView(R.id.share_pop_name)
    TextView mTvTitle;// 标题
    @InjectView(R.id.view_share_icons)
    HorizontalScrollView mViewShareIcons;
    @InjectView(R.id.share_pop_line_flow_mode)
    View mViewFlowMode;
    @InjectView(R.id.share_pop_line_copy_link)
    View mViewCopyLink;
    @InjectView(R.id.share_pop_line_open_webview)
    View mViewOpenWebview;
    @InjectView(R.id.share_pop_line_flush_webview)
    View mViewFlushWebview;
    @InjectView(R.id.share_pop_line_cancel)
    View mViewCancel;
    @InjectView(R.id.share_pop_open_webview)
    TextView mTvOpenWebview;
    @InjectView(R.id.share_pop_flush_webview)
    TextView mTvFlushWebview;
    @InjectView(R.id.share_pop_copy_link)
    TextView mTvCopyLink;
    @InjectView(R.id.share_pop_cancel)
    TextView mTvCancel;
    @InjectView(R.id.share_pop_save)
    TextView mTvSave;
    @InjectView(R.id.share_pop_line_save)
    View mViewSave;

    @InjectView(R.id.view_font_size)
    View mViewFontSize;
    @InjectView(R.id.radio_font_size_normal)
    RadioButton mFontSizeNormal;
    @InjectView(R.id.radio_font_size_large)
    RadioButton mFontSizeLarge;
    @InjectView(R.id.radio_font_size_extra_large)
    RadioButton mFontSizeExtraLarge;
    @InjectView(R.id.radio_small_image)
    RadioButton mRadioSmallImage;
    @InjectView(R.id.radio_large_image)
    RadioButton mRadioLargeImage;

    @InjectView(R.id.view_refresh)
    View mViewRefresh;

    // 显示数据
    private String mTitle;// 分享的标题
    private String mShareDesc;// 分享的描述
    private String mWeiXinFriendTitle;
    /**
     * Holds a String URL, an Integer drawable id or a Bitmap. checkShareImg replaces null or an
     * empty string with a decoded default drawable, and both share callbacks recycle a Bitmap here
     * and null the field.
     */
    private Object mImgUrl;// 分享图标的网址
    private String mTargetUrl;// 分享的网站
    /**
     * Stays 0 until setData supplies a type, and 0 matches no branch of the per-type switches.
     */
    private int mShareType;// 分享的状态

    /**
     * Built by getShareWeiboInfo and kept in a field so mTargetSina can send it once the image has
     * loaded.
     */
    private String mSinaMessage;// 新浪微博分享的文字

    private SnackUtil mSnackUtil;
    /**
     * Themed background resource for the snack shown when copying a link fails.
     */
    private int mErrorResId;

    // 工具类
    private SettingsUtil mSettingsUtil;// SharePreference操作
    private WeiboUtil mWeiboUtil;// 新浪微博操作
    private ShareUtil mThirdLoginAndShareUtil;// 第三方分享
    /**
     * Kept in fields so the targets stay strongly reachable for the whole load, since Picasso
     * holds targets only weakly.
     */
    private Target mTargetSina;// 通过Picasso加载bitmap为响应的目标
    private Target mTargetSave;// 保存图片

    /**
     * Receives the user-facing messages for copy, Weibo login and Weibo share results. It may be
     * null, and every use is guarded.
     */
    private ShareInterface mShareInterface;// 分享反馈
    /**
     * Receives every ShareUtil platform result, forwarded by shareCallBack.
     */
    private ShareUtil.ShareCallBack mShareCallBack;
    private OnHideListener mHideListener;//隐藏的回调

    /**
     * Formatted into the car-series and car-info texts for every platform.
     */
    private String mPrice;// 分享价格（购车/二手）
    /**
     * Preferred description for news-detail and default-type shares. When it is empty those fall
     * back to fixed strings, except that Weibo default-type text stays empty.
     */
    private String mNewsDesc;//新闻描述  （分享用）

    /**
     * Only sets the arguments; the share content still has to arrive through setData.
     */
    public static ShareFragment newInstance(Bundle bundle) {
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Uses -1 as the id, which clickFlushWebview then posts with the refresh event.
     */
    public static ShareFragment newInstance(int controlMode) {
        return newInstance(controlMode, -1);
    }

    /**
     * Stores the control-mode bits and the id in the arguments, where initView and
     * clickFlushWebview read them.
     */
    public static ShareFragment newInstance(int controlMode, long id) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CONTROL_MODE, controlMode);
        bundle.putLong(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Applies theme-dependent resources to every themed view. Each lookup passes a theme attribute
     * together with a default resource.
     */
    @Override
    protected void theme() {
        mLayoutShareBackground.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_white, R.drawable.drawable_of_white));// 背景
        mTvTitle.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));// 标题
        mTvTitle.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));// 标题
        mIbWeiboIcon.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_share_weibo, R.drawable.ic_share_weibo_white));// 微博图标
        mTvWeiboName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95));// 微博名称
        mIbWeixinIcon.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_share_weixin, R.drawable.ic_share_weixin_white));// 微信图标
        mTvWeixinName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95));// 微信名称
        mIbFriendIcon.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_share_friend, R.drawable.ic_share_friend_white));// 朋友圈图标
        mTvFriendName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95));// 朋友圈名称
        mIbQqIcon.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_share_qq, R.drawable.ic_share_qq_white));// QQ图标
        mTvQqName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95));// QQ名称
        mIbQzoneIcon.setImageResource(UiUtils.getThemedResourceId(getActivity(), R.attr.ic_share_qzone, R.drawable.ic_share_qzone_white));// QQ空间图标
        mTvQzoneName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_858a95, R.color.color_858a95));// QQ空间名称

        mViewFlowMode.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white));// 无图模式行
        mRlFlowMode.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector));// 无图模式背景
        mTvFlowModeName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_normal_white));// 无图模式名称
        mTvFlowModeName.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));// 无图模式名称

        mViewCopyLink.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white)); // 复制链接行
        mTvCopyLink.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector)); // 复制链接背景
        mTvCopyLink.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5)); // 复制链接

        mViewOpenWebview.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white)); // 浏览器打开
        mTvOpenWebview.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector)); // 浏览器打开
        mTvOpenWebview.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5)); // 浏览器打开

        mViewFlushWebview.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white)); // 刷新
        mTvFlushWebview.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector)); // 刷新
        mTvFlushWebview.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5)); // 刷新

        mViewCancel.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white)); // 取消行
        mTvCancel.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector)); // 取消背景
        mTvCancel.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5)); // 取消

        mViewSave.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.drawable_of_divider, R.drawable.drawable_of_divider_white)); // 保存
        mTvSave.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_item_white, R.drawable.bg_item_white_white_selector)); // 保存
        mTvSave.setTextColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5)); // 保存

        mRadioSmallImage.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_left_selector, R.drawable.bg_tab_blue_left_selector_white));
        mRadioLargeImage.setBackgroundResource(UiUtils.getThemedResourceId(getActivity(), R.attr.bg_tab_blue_right_selector, R.drawable.bg_tab_blue_right_selector_white));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the share layout without attaching it and returns whatever
        // BaseFragment.setContentView returns as the fragment's view.
        return setContentView(inflater.inflate(R.layout.layout_share_pop, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData must run before initView, because initView reads mSettingsUtil, which initData
        // creates.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onDestroyView() {
        // Clears the snack bound to this fragment and stops any running slide on the background.
        // The null check guards against the field already being null.
        super.onDestroyView();

        cancelAllRequests(this);

        SnackHelper.getInstance().destroy(this);
        if (mLayoutShareBackground != null) {
            mLayoutShareBackground.clearAnimation();
        }
    }

    private void initData() {

        // Creates the share helpers and the two Picasso targets used later by the Weibo and save
        // actions. Callbacks from both helpers are routed to this fragment.
        final Activity activity = getActivity();
        mThirdLoginAndShareUtil = new ShareUtil(activity);
        mThirdLoginAndShareUtil.setShareCallBack(this);

        // Reuses the activity's WeiboUtil when the activity implements WeiboAuthorizeListener,
        // otherwise builds one for this activity and fragment. Either way, the login and share
        // callbacks are pointed at this fragment.
        if (activity instanceof WeiboAuthorizeListener) {
            mWeiboUtil = ((WeiboAuthorizeListener) activity).getWeiboUtil();
        } else {
            mWeiboUtil = new WeiboUtil(activity, this);
        }

        mWeiboUtil.setLoginSinaCallBack(this);
        mWeiboUtil.setShareSinaCallBack(this);

        mSettingsUtil = SettingsUtil.getInstance();
        //代表这个snack在这个fragment中的显示
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, activity, mLayoutSnack, R.layout.layout_snack);

        mErrorResId = UiUtils.getThemedResourceId(activity, R.attr.drawable_of_net_error, R.drawable.drawable_of_net_error_white);

        // 新浪微博分享
        mTargetSina = new Target() {

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Do nothing
            }

            // Shares the prepared message with the loaded bitmap, then hides the sheet. A failed
            // load does nothing, so the sheet stays open.
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                mWeiboUtil.shareSinaWeibo(mSinaMessage, bitmap);
                hideFragment();
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }
        };

        // 保存图片到本地
        mTargetSave = new Target() {

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                // Do nothing
            }

            // Inserts the bitmap into MediaStore. A non-empty returned URI string counts as
            // success, while an empty or null one reports saveFailed; a null bitmap reports
            // neither.
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    String outPath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "", "");
                    if (!TextUtils.isEmpty(outPath)) { // 保存成功
                        // Queries the inserted row to read its file path from the DATA column. The
                        // path stays null unless exactly one row is found.
                        Cursor cursor = activity.getContentResolver().query(Uri.parse(outPath), null, null, null, null);
                        String path = null;
                        try {
                            if (cursor.getCount() == 1 && cursor.moveToFirst()) {
                                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            }
                        } finally {
                            // Runs even if the lookup throws. It closes the cursor, passes the
                            // path (possibly null) to the gallery helper, hides the sheet and
                            // reports success, because the image was already inserted.
                            cursor.close();
                            PictureUtil.addPictureToGallery(activity, path);
                            hideFragment();
                            if (mSaveStatusListener != null) {
                                mSaveStatusListener.saveSucceed();
                            }
                        }
                    } else { // 保存失败
                        if (mSaveStatusListener != null) {
                            mSaveStatusListener.saveFailed();
                        }
                    }
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A Picasso load failure reports saveFailed and leaves the sheet open.
                if (mSaveStatusListener != null) {
                    mSaveStatusListener.saveFailed();
                }
            }
        };
    }

    /**
     * 按钮、分割线显示控制
     */
    private void initView() {

        // The default and shop-integration branches do only their own hiding. They skip the
        // image-mode radio checks, the font-size checks and the refresh-row logic below.
        if (mShareType == SHARE_DEFAULT_VALUE) {// 分享自我们的app
            mRlFlowMode.setVisibility(View.GONE);
            mViewFlowMode.setVisibility(View.GONE);
            mViewFontSize.setVisibility(View.GONE);
            mTvSave.setVisibility(View.GONE);
            mViewSave.setVisibility(View.GONE);
        } else if (mShareType == SHARE_VALUE_SHOP_INTEGRATION) {
            mViewFontSize.setVisibility(View.GONE); //字体sizeGONE
            mViewFontSize.setVisibility(View.GONE);
            mViewFlowMode.setVisibility(View.GONE);
            mRlFlowMode.setVisibility(View.GONE);
            mViewCopyLink.setVisibility(View.GONE);
            mTvCopyLink.setVisibility(View.GONE);
            mViewOpenWebview.setVisibility(View.GONE);
            mTvOpenWebview.setVisibility(View.GONE);
        } else {
            // Only the advert type shows the save row, and it also zeroes the snack container's
            // top margin.
            if (mShareType == SHARE_VALUE_ADVERT) {// 显示保存图片按钮
                invalidateSnackLayout();// 设置snack显示位置
                mTvSave.setVisibility(View.VISIBLE);
                mViewSave.setVisibility(View.VISIBLE);
            } else {
                mTvSave.setVisibility(View.GONE);
                mViewSave.setVisibility(View.GONE);
            }

            // Set by types whose refresh row is always shown; otherwise the REFRESH_CONTROL bit
            // decides below.
            boolean show = false;
            // A type of 0 (setData not called, or no type in its bundle) matches no case, so only
            // the shared rules after the switch apply.
            switch (mShareType) {
                case SHARE_VALUE_NEWS_DETAIL:// 新闻详情
                case SHARE_VALUE_POST_DETAIL:// 论坛详情
                    mViewOpenWebview.setVisibility(View.GONE);
                    mTvOpenWebview.setVisibility(View.GONE);
                    break;
                case SHARE_VALUE_EVENT_LIST:// 活动列表
                case SHARE_VALUE_CAR_SERIES:// 车系
                case SHARE_VALUE_CAR_INFO:// 车系信息
                    mViewFlowMode.setVisibility(View.GONE);
                    mRlFlowMode.setVisibility(View.GONE);
                    mViewOpenWebview.setVisibility(View.GONE);
                    mTvOpenWebview.setVisibility(View.GONE);
                    break;
                case SHARE_VALUE_EVENT_DETAIL:// 活动专题
                case SHARE_VALUE_NEWS_SPREAD:// 新闻专题
                    mViewFlowMode.setVisibility(View.GONE);
                    mRlFlowMode.setVisibility(View.GONE);
                    show = true;
                    break;
                case SHARE_VALUE_QUOTATION:// 行情
                    mViewOpenWebview.setVisibility(View.GONE);
                    mTvOpenWebview.setVisibility(View.GONE);
                    break;
                case SHARE_VALUE_WEBVIEW:// 网页
                case SHARE_VALUE_FORGOT_PASSWORD:// 忘记密码的窗口
                    mTvTitle.setVisibility(View.GONE);
                    mViewShareIcons.setVisibility(View.GONE);
                    mViewFlowMode.setVisibility(View.GONE);
                    mRlFlowMode.setVisibility(View.GONE);
                    show = true;
                    break;
                case SHARE_VALUE_SALES_PROMOTION:// 车展内分享
                    mViewFlowMode.setVisibility(View.GONE);
                    mRlFlowMode.setVisibility(View.GONE);
                    show = true;
                    break;
                case SHARE_VALUE_ADVERT:// 广告或者闪屏页
                    if (TextUtil.isEmpty(mTargetUrl)) {// url为空，不显示复制链接功能
                        mViewCopyLink.setVisibility(View.GONE);
                        mTvCopyLink.setVisibility(View.GONE);
                    }
                    mViewFlowMode.setVisibility(View.GONE);
                    mRlFlowMode.setVisibility(View.GONE);
                    mViewOpenWebview.setVisibility(View.GONE);
                    mTvOpenWebview.setVisibility(View.GONE);
                    break;
            }
            boolean isFlowMode = mSettingsUtil.isFlowMode();

            // setChecked notifies the checked-change listeners bound by the injector when the
            // state actually changes, so these calls can reach onImageModeChange.
            if (isFlowMode) {
                mRadioSmallImage.setChecked(true);
            } else {
                mRadioLargeImage.setChecked(true);
            }

            // Example: arguments from newInstance(FONT_SIZE_CONTROL | REFRESH_CONTROL) give
            // controls 17. Then 17 & 1 == 1 shows the font-size row, and 17 & 16 == 16 shows the
            // refresh row.
            int controls = 0;

            if (getArguments() != null) {
                controls = getArguments().getInt(KEY_CONTROL_MODE);
            }

            boolean isFontSizeControl = (controls & FONT_SIZE_CONTROL) == FONT_SIZE_CONTROL;
            if (isFontSizeControl) {
                // Checks the stored size. Anything other than NORMAL or LARGE, including null,
                // selects extra large.
                FontSize fontSize = mSettingsUtil.getFontSize();
                if (fontSize == FontSize.NORMAL) {
                    mFontSizeNormal.setChecked(true);
                } else if (fontSize == FontSize.LARGE) {
                    mFontSizeLarge.setChecked(true);
                } else {
                    mFontSizeExtraLarge.setChecked(true);
                }
            } else {
                mViewFontSize.setVisibility(View.GONE);
            }

            if (!show) {
                show = (controls & REFRESH_CONTROL) == REFRESH_CONTROL;
            }
            // The refresh row, its button and its divider always share one visibility.
            mViewRefresh.setVisibility(show ? View.VISIBLE : View.GONE);
            mTvFlushWebview.setVisibility(show ? View.VISIBLE : View.GONE);
            mViewFlushWebview.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置snack显示位置
     */
    private void invalidateSnackLayout() {
        // The cast requires mLayoutSnack's parameters to be RelativeLayout ones. Missing
        // parameters are replaced with full width and wrap-content height before the top margin is
        // zeroed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutSnack.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.topMargin = 0;
        mLayoutSnack.setLayoutParams(layoutParams);
    }

    /**
     * 设置数据
     */
    public void setData(ShareInterface shareInterface, Bundle bundle) {
        // Ends by calling initView so the rows match the new type, which means the views must
        // already be injected. A null bundle keeps the previous content and type.
        mShareInterface = shareInterface;
        if (bundle != null) {
            // A missing type becomes 0, which no case handles.
            mShareType = bundle.getInt(SHARE_KEY_SHARE_TYPE, 0);
            mTitle = bundle.getString(SHARE_KEY_TITLE, null);
            mShareDesc = bundle.getString(SHARE_KEY_DESC, null);
            mWeiXinFriendTitle = bundle.getString(SHARE_KEY_WEIXIN_FRIEND_TITLE, null);
            mTargetUrl = bundle.getString(SHARE_KEY_TARGET_URL, null);
            mImgUrl = bundle.get(SHARE_KEY_IMG_URL);
            mPrice = bundle.getString(SHARE_KEY_PRICE, null);
            mNewsDesc = bundle.getString(SHARE_KEY_NEWS_DESC, null);
        }
        initView();
    }

    /**
     * 检查图片
     */
    private void checkShareImg() {
        // Normalises mImgUrl before sharing: null or an empty String becomes a decoded drawable,
        // the default-type one for SHARE_DEFAULT_VALUE and the general one otherwise. A non-empty
        // String, an Integer or a Bitmap is left as it is.
        if (mImgUrl == null) {// 图标为null，按分享类型使用不同的默认图标
            if (mShareType == SHARE_DEFAULT_VALUE) {
                mImgUrl = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_audi_share_default);
            } else {
                mImgUrl = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_default);
            }
        } else if (mImgUrl instanceof String) {// 图片为网址
            String url = (String) mImgUrl;
            if (TextUtils.isEmpty(url)) {// 为空，使用本地图片
                if (mShareType == SHARE_DEFAULT_VALUE) {
                    mImgUrl = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_audi_share_default);
                } else {
                    mImgUrl = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.ic_share_default);
                }
            }
        }
    }

    /**
     * Builds the Weibo text for the current type from a per-type template filled with the title,
     * the URL and, for car types, the price. It also calls checkShareImg, so afterwards mImgUrl is
     * never null or an empty String.
     */
    private String getShareWeiboInfo() {
        String result = null;
        switch (mShareType) {
            case SHARE_VALUE_NEWS_DETAIL:// 新闻详情
                result = getString(R.string.text_share_news_detail_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_POST_DETAIL:// 论坛详情
                result = getString(R.string.text_share_post_detail_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_EVENT_LIST:// 活动列表
                result = getString(R.string.text_share_event_list_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_EVENT_DETAIL:// 活动专题
                result = getString(R.string.text_share_event_detail_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_CAR_SERIES:// 车系
                result = getString(R.string.text_share_car_series_sina, mTitle, mPrice, mTargetUrl);
                break;
            case SHARE_VALUE_NEWS_SPREAD:// 新闻专题
                result = getString(R.string.text_share_news_spread_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_QUOTATION:// 行情
                result = getString(R.string.text_share_quotation_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_WEBVIEW:// 网页
            case SHARE_VALUE_SALES_PROMOTION:// 车展内分享
                result = getString(R.string.text_share_webview_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_ADVERT:// 广告或者闪屏页
                if (TextUtil.isEmpty(mTargetUrl)) {// 链接为空
                    result = getString(R.string.text_share_launch_not_link_sina);
                } else {
                    result = getString(R.string.text_share_launch_sina, mTitle, mTargetUrl);
                }
                break;
            case SHARE_VALUE_SHOP_INTEGRATION://积分商城分享
                result = getString(R.string.text_share_news_detail_sina, mTitle, mTargetUrl);
                break;
            case SHARE_VALUE_CAR_INFO:// 车系信息
                result = getString(R.string.text_share_car_info_sina, mTitle, mPrice, mTargetUrl);
                break;
            case SHARE_DEFAULT_VALUE://分享自我们的app
                // For the default type, mNewsDesc only decides whether the title-and-URL template
                // is used; its own text is never sent. An empty mNewsDesc leaves the result empty
                // or null.
                result = mNewsDesc;
                if (!TextUtils.isEmpty(result)) {
                    result = getString(R.string.text_share_audi_sina, mTitle, mTargetUrl);
                }
                break;
        }
        // Example: NEWS_DETAIL with a title and URL yields the filled template plus one trailing
        // space, while an empty or null result gets no space.
        if(!TextUtils.isEmpty(result)){
            result += " ";
        }
        checkShareImg();
        return result;
    }

    @OnClick(R.id.share_pop_transparent_area)
    public void close() {
        // A tap on the transparent area outside the sheet hides it.
        hideFragment();
    }

    @OnClick(R.id.share_pop_weibo_icon)
    public void clickWeibo() {
        shareToWeibo();
    }

    /**
     * Public so callers can start a Weibo share without a tap. It syncs the stored install flag,
     * authorizes if not connected (the share then continues in getSinaNameCallBack), and otherwise
     * shares right away.
     */
    public void shareToWeibo() {
        MobclickAgent.onEvent(getActivity(), "xinlangweibo");
        // Shop-integration shares without the Weibo app stop here with a toast. Other types go on
        // even when the app is missing.
        if (!mWeiboUtil.isWeiboInstalled() && mShareType == ShareFragment.SHARE_VALUE_SHOP_INTEGRATION) {
            Toast.makeText(getActivity(), "你还没有安装微博", Toast.LENGTH_SHORT).show();
            hideFragment();
            return;
        }
        // When the installed state differs from the stored one, the stored flag is updated and any
        // saved Weibo login is cleared, which forces the authorize branch below.
        if (mWeiboUtil.isWeiboInstalled() != mSettingsUtil.isInstallSinaApp()) {// 安装状态与配置不符，修改配置，并退出微博
            mSettingsUtil.setWeiboInstalled(mWeiboUtil.isWeiboInstalled());
            if (mSettingsUtil.isWeiboConnected()) {
                mSettingsUtil.clearWeiboInfo();
            }
        }
        if (!mSettingsUtil.isWeiboConnected()) {// 未授权
            // The sheet is not hidden here; it stays up while authorizing and is hidden later by
            // the callbacks.
            mWeiboUtil.authorizeSina();
        } else { // 调用SDK分享
            // getShareWeiboInfo has already turned an empty String into a decoded drawable, so the
            // String branch only sees non-empty URLs, which are loaded first. Anything else is
            // shared directly.
            mSinaMessage = getShareWeiboInfo();
            if (mImgUrl instanceof String) {
                Picasso.with(getActivity()).load((String) mImgUrl).into(mTargetSina);
            } else {
                mWeiboUtil.shareSinaWeibo(mSinaMessage, mImgUrl);
                hideFragment();
            }
        }
    }

    @OnClick(R.id.share_pop_weixin_icon)
    public void clickWeixin() {
        // Chooses a description per type, then shares title, description, target URL and image
        // through ShareUtil and hides the sheet. News detail and the default type prefer
        // mNewsDesc, event detail prefers mShareDesc, and shop integration uses the title.
        MobclickAgent.onEvent(getActivity(), "weixinhaoyou");
        String result = null;
        switch (mShareType) {
            case SHARE_VALUE_NEWS_DETAIL:// 新闻详情
                result = mNewsDesc;
                if (TextUtil.isEmpty(result)) {
                    result = getString(R.string.text_share_news_detail_default);
                }
                break;
            case SHARE_VALUE_POST_DETAIL:// 论坛详情
                result = getString(R.string.text_share_post_detail_weixin);
                break;
            case SHARE_VALUE_EVENT_LIST:// 活动列表
                result = getString(R.string.text_share_event_list_weixin);
                break;
            case SHARE_VALUE_EVENT_DETAIL:// 活动专题
                if (TextUtil.isEmpty(mShareDesc)) {
                    result = getString(R.string.text_share_event_detail_weixin);
                } else {
                    result = mShareDesc;
                }
                break;
            case SHARE_VALUE_CAR_SERIES:// 车系
                result = getString(R.string.text_share_car_series_weixin, mPrice);
                break;
            case SHARE_VALUE_NEWS_SPREAD:// 新闻专题
                result = getString(R.string.text_share_news_spread_weixin);
                break;
            case SHARE_VALUE_QUOTATION:// 行情
                result = getString(R.string.text_share_quotation_weixin);
                break;
            case SHARE_VALUE_WEBVIEW:// 网页
            case SHARE_VALUE_SALES_PROMOTION:// 车展内分享
                result = getString(R.string.text_share_webview_weixin);
                break;
            case SHARE_VALUE_ADVERT: // 广告或者闪屏页
                // An advert without a link shares only the image: the drawable id or URL is loaded
                // and the bitmap is sent with empty title, text and URL. A Bitmap or null image
                // starts no load, and the method returns without calling checkShareImg.
                if (TextUtil.isEmpty(mTargetUrl)) {// 无链接，发送图片
                    if (mImgUrl instanceof Integer) {
                        Integer resId = (Integer) mImgUrl;
                        Picasso.with(getActivity()).load(resId).into(new Pictarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                mThirdLoginAndShareUtil.shareWeixin("", "", "", bitmap);
                            }
                        });
                    } else if (mImgUrl instanceof String) {
                        Picasso.with(getActivity()).load((String) mImgUrl).into(new Pictarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                mThirdLoginAndShareUtil.shareWeixin("", "", "", bitmap);
                            }
                        });
                    }
                    // Hides at once rather than waiting for the load; the share itself runs when
                    // the bitmap arrives.
                    hideFragment();
                    return;
                } else {// 有链接，分享链接
                    result = getString(R.string.text_share_launch_weixin);
                }
                break;
            case SHARE_VALUE_SHOP_INTEGRATION://积分商城分享
                result = mTitle;
                break;
            case SHARE_VALUE_CAR_INFO:// 车系信息
                result = getString(R.string.text_share_car_info_weixin, mPrice);
                break;
            case SHARE_DEFAULT_VALUE:// 分享自我们的app
                result = mNewsDesc;
                if (TextUtils.isEmpty(result)) {
                    result = getString(R.string.text_share_audi_content);
                }
                break;
        }

        checkShareImg();// 图片为null，使用默认图片
        mThirdLoginAndShareUtil.shareWeixin(mTitle, result, mTargetUrl, mImgUrl);
        hideFragment();
    }

    @OnClick(R.id.share_pop_friend_icon)
    public void clickWeixinFriend() {
        // Uses the friend title when set, otherwise the title, as both title and text. Car types
        // instead format it with the price and append a fixed suffix, and an advert without a link
        // sends only the image, as in clickWeixin.
        MobclickAgent.onEvent(getActivity(), "weixinpengyouquan");
        String weixinFriendTitle = TextUtil.isEmpty(mWeiXinFriendTitle) ? mTitle : mWeiXinFriendTitle;
        String result = weixinFriendTitle;
        if (mShareType == ShareFragment.SHARE_VALUE_CAR_SERIES) {
            result = getString(R.string.text_share_car_series_weixin_friend, weixinFriendTitle, mPrice);
            result += getActivity().getResources().getString(R.string.text_surprise_share_title_dex);
        } else if (mShareType == ShareFragment.SHARE_VALUE_CAR_INFO) {
            result = getString(R.string.text_share_car_info_weixin_friend, weixinFriendTitle, mPrice);
            result += getActivity().getResources().getString(R.string.text_surprise_share_title_dex);
        } else if (mShareType == ShareFragment.SHARE_VALUE_ADVERT) {// 广告页
            if (TextUtil.isEmpty(mTargetUrl)) {// 无链接，发送图片
                if (mImgUrl instanceof Integer) {
                    Integer resId = (Integer) mImgUrl;
                    Picasso.with(getActivity()).load(resId).into(new Pictarget() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            mThirdLoginAndShareUtil.shareWeixinFriend("", "", "", bitmap);
                        }
                    });
                } else if (mImgUrl instanceof String) {
                    Picasso.with(getActivity()).load((String) mImgUrl).into(new Pictarget() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            mThirdLoginAndShareUtil.shareWeixinFriend("", "", "", bitmap);
                        }
                    });
                }
                hideFragment();
                return;
            }
        }

        checkShareImg();
        mThirdLoginAndShareUtil.shareWeixinFriend(result, result, mTargetUrl, mImgUrl);
        hideFragment();
    }

    @OnClick(R.id.share_pop_qq_icon)
    public void clickQq() {
        // Picks the QQ description per type with the same rules as clickWeixin but the QQ
        // templates, then shares title, description, URL and image and hides the sheet.
        MobclickAgent.onEvent(getActivity(), "QQhaoyoufenxiang");
        String desc = null;
        switch (mShareType) {
            case SHARE_VALUE_NEWS_DETAIL:// 新闻详情
                desc = mNewsDesc;
                if (TextUtil.isEmpty(desc)) {
                    desc = getString(R.string.text_share_news_detail_default);
                }
                break;
            case SHARE_VALUE_POST_DETAIL:// 论坛详情
                desc = getString(R.string.text_share_post_detail_qq);
                break;
            case SHARE_VALUE_EVENT_LIST:// 活动列表
                desc = getString(R.string.text_share_event_list_qq);
                break;
            case SHARE_VALUE_EVENT_DETAIL:// 活动专题
                if (TextUtil.isEmpty(mShareDesc)) {
                    desc = getString(R.string.text_share_event_detail_qq);
                } else {
                    desc = mShareDesc;
                }
                break;
            case SHARE_VALUE_CAR_SERIES:// 车系
                desc = getString(R.string.text_share_car_series_qq, mPrice);
                break;
            case SHARE_VALUE_NEWS_SPREAD:// 新闻专题
                desc = getString(R.string.text_share_news_spread_qq);
                break;
            case SHARE_VALUE_QUOTATION:// 行情
                desc = getString(R.string.text_share_quotation_qq);
                break;
            case SHARE_VALUE_WEBVIEW:// 网页
            case SHARE_VALUE_SALES_PROMOTION:// 车展内分享
                desc = getString(R.string.text_share_webview_qq);
                break;
            case SHARE_VALUE_ADVERT:// 广告或者闪屏页
                if (TextUtil.isEmpty(mTargetUrl)) {// 无链接，发送图片
                    if (mImgUrl instanceof Integer) {
                        Integer resId = (Integer) mImgUrl;
                        Picasso.with(getActivity()).load(resId).into(new Pictarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                mThirdLoginAndShareUtil.shareQq("", "", "", bitmap);
                            }
                        });
                    } else if (mImgUrl instanceof String) {
                        Picasso.with(getActivity()).load((String) mImgUrl).into(new Pictarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                mThirdLoginAndShareUtil.shareQq("", "", "", bitmap);
                            }
                        });
                    }
                    hideFragment();
                    return;
                } else {// 有链接，发送链接
                    desc = getString(R.string.text_share_launch_qq);
                }
                break;
            case SHARE_VALUE_SHOP_INTEGRATION://积分商城分享
                desc = mTitle;
                break;
            case SHARE_VALUE_CAR_INFO:// 车系信息
                desc = getString(R.string.text_share_car_info_qq, mPrice);
                break;
            case SHARE_DEFAULT_VALUE:// 分享自我们的app
                desc = mNewsDesc;
                if (TextUtils.isEmpty(desc)) {
                    desc = getString(R.string.text_share_audi_content);
                }
                break;
        }
        checkShareImg();
        mThirdLoginAndShareUtil.shareQq(mTitle, desc, mTargetUrl, mImgUrl);
        hideFragment();
    }

    @OnClick(R.id.share_pop_qzone_icon)
    public void clickQzone() {
        // Same per-type selection with the Qzone templates; only the advert-without-link case
        // differs in its arguments.
        MobclickAgent.onEvent(getActivity(), "Qqkongjianfenxiang");
        String desc = null;
        switch (mShareType) {
            case SHARE_VALUE_NEWS_DETAIL:// 新闻详情
                desc = mNewsDesc;
                if (TextUtil.isEmpty(desc)) {
                    desc = getString(R.string.text_share_news_detail_default);
                }
                break;
            case SHARE_VALUE_POST_DETAIL:// 论坛详情
                desc = getString(R.string.text_share_post_detail_qzone);
                break;
            case SHARE_VALUE_EVENT_LIST:// 活动列表
                desc = getString(R.string.text_share_event_list_qzone);
                break;
            case SHARE_VALUE_EVENT_DETAIL:// 活动专题
                if (TextUtil.isEmpty(mShareDesc)) {
                    desc = getString(R.string.text_share_event_detail_qzone);
                } else {
                    desc = mShareDesc;
                }
                break;
            case SHARE_VALUE_CAR_SERIES:// 车系
                desc = getString(R.string.text_share_car_series_qzone, mPrice);
                break;
            case SHARE_VALUE_NEWS_SPREAD:// 新闻专题
                desc = getString(R.string.text_share_news_spread_qzone);
                break;
            case SHARE_VALUE_QUOTATION:// 行情
                desc = getString(R.string.text_share_quotation_qzone);
                break;
            case SHARE_VALUE_WEBVIEW:// 网页
            case SHARE_VALUE_SALES_PROMOTION:// 车展内分享
                desc = getString(R.string.text_share_webview_qzone);
                break;
            case SHARE_VALUE_ADVERT:// 广告或者闪屏页
                if (TextUtil.isEmpty(mTargetUrl)) {// 无链接，发送图片
                    // Fills an empty title with the default Qzone title. The value stays in mTitle
                    // for later shares from this fragment.
                    if (TextUtil.isEmpty(mTitle)) {
                        mTitle = getString(R.string.text_share_launch_not_link_qzone_title);
                    }
                    if (mImgUrl instanceof Integer) {
                        Integer resId = (Integer) mImgUrl;
                        Picasso.with(getActivity()).load(resId).into(new Pictarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Here the arguments are a fixed title resource, mTitle in the
                                // description position and another fixed string in the URL
                                // position.
                                mThirdLoginAndShareUtil.shareQzone(getString(R.string.text_share_launch_not_link_qzone_title), mTitle, getString(R.string.text_share_launch_not_link_qzone), bitmap);
                            }
                        });
                    } else if (mImgUrl instanceof String) {
                        Picasso.with(getActivity()).load((String) mImgUrl).into(new Pictarget() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                mThirdLoginAndShareUtil.shareQzone(getString(R.string.text_share_launch_not_link_qzone_title), mTitle, getString(R.string.text_share_launch_not_link_qzone), bitmap);
                            }
                        });
                    }
                    hideFragment();
                    return;
                } else {// 有链接，发送链接
                    desc = getString(R.string.text_share_launch_qzone);
                }
                break;
            case SHARE_VALUE_SHOP_INTEGRATION://积分商城分享
                desc = mTitle;
                break;
            case SHARE_VALUE_CAR_INFO:// 车系信息
                desc = getString(R.string.text_share_car_info_qzone, mPrice);
                break;
            case SHARE_DEFAULT_VALUE:// 分享自我们的app
                desc = mNewsDesc;
                if (TextUtils.isEmpty(desc)) {
                    desc = getString(R.string.text_share_audi_content);
                }
                break;
        }

        checkShareImg();
        mThirdLoginAndShareUtil.shareQzone(mTitle, desc, mTargetUrl, mImgUrl);
        hideFragment();
    }

    @OnCheckedChanged({R.id.radio_small_image, R.id.radio_large_image})
    public void onImageModeChange(RadioButton buttonView, boolean isChecked) {
        // Both radios report every state change, including the one being unchecked. Only the
        // checked call acts, so one switch writes the setting once; the small-image button means
        // flow mode on.
        if (isChecked) {
            onImageModeChange(buttonView == mRadioSmallImage);
        }
    }

    public void onImageModeChange(boolean selected) {
        // Persists the flow-mode choice, posts a NetChangeEvent on the bus and closes the sheet.
        mSettingsUtil.setFlowModeAble(selected);
        BusProvider.getInstance().post(new SettingsUtil.NetChangeEvent());
        hideFragment();
    }

    @OnClick(R.id.share_pop_copy_link)
    public void clickCopyLink() {
        // Copies the target URL as plain text. Success hides the sheet and reports through
        // mShareInterface, while an empty URL keeps the sheet open and shows the error snack.
        MobclickAgent.onEvent(getActivity(), "fuzhilianjie");
        if (!TextUtils.isEmpty(mTargetUrl)) {
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, mTargetUrl);
            clipboardManager.setPrimaryClip(clip);
            hideFragment();
            if (mShareInterface != null) {
                mShareInterface.showSuccess(getString(R.string.text_copy_news_link_success));// 复制成功
            }
        } else {
            mSnackUtil.setBackgroundResId(mErrorResId);
            mSnackUtil.show(getString(R.string.text_copy_news_link_fail));// 复制失败
        }
    }

    @OnClick(R.id.share_pop_save)
    public void clickSave() {// 保存
        // Integer resource ids are loaded as ids and a Bitmap is saved as is; any other value is
        // cast to String.
        if (mImgUrl instanceof Integer) {
            Integer resId = (Integer) mImgUrl;
            Picasso.with(getActivity()).load(resId).into(mTargetSave);
        } else if (mImgUrl instanceof Bitmap) {
            // Calls the target directly, bypassing Picasso, so the save runs synchronously on this
            // thread.
            mTargetSave.onBitmapLoaded((Bitmap) mImgUrl, Picasso.LoadedFrom.MEMORY);
        } else {
            Picasso.with(getActivity()).load((String) mImgUrl).into(mTargetSave);
        }
    }

    @OnClick(R.id.share_pop_open_webview)
    public void clickOpenWebview() {
        MobclickAgent.onEvent(getActivity(), "zailiulanqizhongdakai");
        // Posts id -1, because the browser request carries no target id.
        BusProvider.getInstance().post(produceShareEvent(ShareEvent.ACTION_OPEN_BROWSER, -1));
        hideFragment();
    }

    @OnClick(R.id.share_pop_flush_webview)
    public void clickFlushWebview() {
        MobclickAgent.onEvent(getActivity(), "shuaxin");
        // Posts -1 when there are no arguments. Otherwise it posts the id from newInstance (-1 for
        // the single-argument form), or 0 from Bundle.getLong when the arguments lack KEY_ID.
        long id = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getLong(KEY_ID);
        }
        BusProvider.getInstance().post(produceShareEvent(ShareEvent.ACTION_FLUSH_WEBVIEW, id));
        hideFragment();
    }

    @OnClick(R.id.share_pop_cancel)
    public void cancel() {
        hideFragment();
    }

    /**
     * 显示
     */
    public void showFragment() {
        showFragment(null);
    }

    /**
     * 显示
     */
    public void showFragment(FragmentManager fm) {
        // Without a manager, the activity's support manager is used, so getActivity must be
        // non-null here.
        if (fm == null) {
            FragmentActivity activity = getActivity();
            fm = activity.getSupportFragmentManager();
        }

        FragmentTransaction ft = fm.beginTransaction();
        ft.show(this);
        // commitAllowingStateLoss lets the show go through even after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();

        mLayoutTransparentArea.setVisibility(View.VISIBLE);
        // Starts the slide of the background from screen height to 0.
        mLayoutShareBackground.startAnimation(AnimationUtils.translateAnimation(UiUtils.getScreenHeight(getContext()), 0));
    }

    public void setOnHideListener(OnHideListener onHideListener) {
        mHideListener = onHideListener;
    }

    /**
     * 隐藏。和取消一个意思
     */
    public void hideFragment() {
        // Does nothing while the fragment is detached. Otherwise it slides the background down by
        // its own height and hides the transparent area as the slide starts; only at the end does
        // it hide the fragment and call the hide listener.
        final FragmentActivity activity = getActivity();
        if (activity != null && isAdded()) {
            Animation animation = AnimationUtils.translateAnimation(0, mLayoutShareBackground.getHeight());
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mLayoutTransparentArea.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Uses the activity captured when hideFragment was called.
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    ft.hide(ShareFragment.this);
                    ft.commitAllowingStateLoss();
                    if (mHideListener != null) {
                        mHideListener.onShareFragmentHide();
                    }
                }
            });
            mLayoutShareBackground.startAnimation(animation);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Consumes back only while the sheet is shown; a hidden sheet lets the activity handle it.
        if (!isHidden()) {
            hideFragment();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 登录新浪微博回调,获取信息，分享
     *
     * @param isSuccess 是否成功获取token和uid
     */
    @Override
    public void loginSinaCallBack(boolean isSuccess, Bundle value) {
        // On success, stores the uid, token and expiry time from the parsed token, then requests
        // the user name with the uid parsed as a long; the share continues in getSinaNameCallBack.
        // Failure or a null bundle hides the sheet and reports the login error.
        if (isSuccess && value != null) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(value);
            mSettingsUtil.setUidSina(accessToken.getUid());
            mSettingsUtil.setTokenSina(accessToken.getToken());
            mSettingsUtil.setExpiresSina(String.valueOf(accessToken.getExpiresTime()));
            mWeiboUtil.getHttpSinaName(Long.parseLong(accessToken.getUid()));
        } else {
            hideFragment();
            if (mShareInterface != null) {
                mShareInterface.showFail(getString(R.string.text_connect_login_sina_faild));// 联系登录新浪微博失败
            }
        }
    }

    @Override
    public void cancelSinaCallBack() {

    }

    /**
     * 这是Http获取新浪微博用户名的情况
     */
    @Override
    public void getSinaNameCallBack(boolean isSuccess, Object value) {
        // After storing the name, the share proceeds as in the connected branch of shareToWeibo.
        // Any other result hides the sheet and reports the login failure.
        if (isSuccess && value instanceof User) {
            User user = (User) value;
            mSettingsUtil.setNameSina(user.screen_name);
            // 调用SDK分享
            mSinaMessage = getShareWeiboInfo();
            if (mImgUrl instanceof String) {
                Picasso.with(getActivity()).load((String) mImgUrl).into(mTargetSina);
            } else {
                mWeiboUtil.shareSinaWeibo(mSinaMessage, mImgUrl);
                hideFragment();
            }
        } else {
            hideFragment();
            if (mShareInterface != null) {
                mShareInterface.showFail(getString(R.string.text_connect_login_sina_faild));// 联系登录新浪微博失败
            }
        }
    }

    @Override
    public void logoutSinaCallBack(boolean isSuccess) {

    }

    @Override
    public void shareSinaCallBack(int result, Object value) {
        // Reports the result, then recycles a Bitmap image and clears mImgUrl. A later share then
        // calls checkShareImg on null and decodes the default drawable again.
        processShareSinaBack(result);
        // 回收mImgUrl
        if (mImgUrl instanceof Bitmap) {
            Bitmap b = (Bitmap) mImgUrl;
            if (!b.isRecycled()) {
                b.recycle();
            }
            mImgUrl = null;
        }
    }

    @Override
    public void shareCallBack(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
        // Recycles a Bitmap image the same way as the Weibo callback, then forwards the platform
        // result to the listener set by setShareListener.
        if (mImgUrl instanceof Bitmap) {
            Bitmap b = (Bitmap) mImgUrl;
            if (!b.isRecycled()) {
                b.recycle();
            }
            mImgUrl = null;
        }
        if (mShareCallBack != null) { // 设置分享回调
            mShareCallBack.shareCallBack(platform, stCode, entity);
        }
    }

    /**
     * 处理回调
     */
    private void processShareSinaBack(int result) {
        // Result 1 reports success and 2 reports failure through mShareInterface; any other code
        // shows nothing.
        switch (result) {
            case 1:// 分享成功
                if (mShareInterface != null) {
                    mShareInterface.showSuccess(getString(R.string.text_share_success));// 分享成功
                }
                break;
            case 2:// 分享失败
                if (mShareInterface != null) {
                    mShareInterface.showFail(getString(R.string.text_share_fail));// 分享失败
                }
                break;
        }
    }

    @OnCheckedChanged({R.id.radio_font_size_normal, R.id.radio_font_size_large, R.id.radio_font_size_extra_large})
    public void onFontSizeChanged(RadioButton buttonView, boolean isChecked) {
        // Only the newly checked button acts. Normal, large and extra large map to 1, 2 and 3; the
        // value is stored and posted in a FontSizeEvent.
        if (isChecked) {
            int fontSize;
            if (buttonView == mFontSizeNormal) {
                fontSize = 1;
            } else if (buttonView == mFontSizeLarge) {
                fontSize = 2;
            } else {
                fontSize = 3;
            }
            SettingsUtil.getInstance().setFontSize(fontSize);

            BusProvider.getInstance().post(new FontSizeEvent(fontSize));
        }
    }

    private ShareEvent produceShareEvent(int action, long id) {
        return new ShareEvent(action, id);
    }

    /**
     * Bus event with the new font size. The constructor picks the first FontSize whose value()
     * equals the int and leaves fontSize null when none matches.
     */
    public static class FontSizeEvent {

        private FontSize fontSize;

        public FontSizeEvent(int value) {
            for (FontSize fontSize : FontSize.values()) {
                if (fontSize.value() == value) {
                    this.fontSize = fontSize;
                    break;
                }
            }
        }

        public FontSize getFontSize() {
            return fontSize;
        }
    }

    /**
     * Notified by mTargetSave of save success or failure; may be null, and every use is guarded.
     */
    private SaveStatusListener mSaveStatusListener;

    public void setSaveStatusListener(SaveStatusListener listener) {
        mSaveStatusListener = listener;
    }

    /**
     * Bus event asking the host to open the page in a browser (action 1) or reload it (action 2).
     * The id is -1 for browser requests and the argument id for refresh.
     */
    public static class ShareEvent {
        public static final int ACTION_OPEN_BROWSER = 1;
        public static final int ACTION_FLUSH_WEBVIEW = 2;

        public int action;
        public long id;

        public ShareEvent(int action, long id) {
            this.action = action;
            this.id = id;
        }

        public long getId() {
            return id;
        }

        public int getAction() {
            return action;
        }
    }

    public void setShareListener(ShareUtil.ShareCallBack shareCallBack) {
        mShareCallBack = shareCallBack;
    }

    /**
     * Receives the success and failure texts for copy, Weibo login and Weibo share.
     */
    public interface ShareInterface {
        void showSuccess(String msg);

        void showFail(String msg);
    }

    public interface SaveStatusListener {
        void saveSucceed();

        void saveFailed();
    }

    /**
     * Called once the hide animation has finished and the fragment has been hidden.
     */
    public interface OnHideListener {
        void onShareFragmentHide();
    }
}
