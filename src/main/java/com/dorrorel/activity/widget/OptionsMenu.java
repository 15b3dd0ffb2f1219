/*
 * A bottom-sheet style options panel: a FrameLayout that inflates one fixed layout holding a share
 * row, font-size and flow-mode radio groups, and single-tap action rows (save picture, copy, open
 * via browser, refresh, cancel). The XML attributes read once in init decide which sections are
 * shown. theme() later recolors every child from the current theme. The set...Listener methods
 * wire rows and icons to the nested callback interfaces, passing each click to
 * NBSEventTrace.onClickEvent before calling back. All view fields are assigned once in init, which
 * every constructor runs, so theme() and the setters may be called any time after construction.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.dorrorel.activity.R;
import com.dorrorel.activity.utils.UiUtils;

/**
 * Holds references to every themed or toggled child so theme() and the listener setters can reach
 * them without repeated lookups.
 */
public class OptionsMenu extends FrameLayout {

    /**
     * Root of the inflated layout and the only direct child of this FrameLayout; theme() paints
     * its background.
     */
    private View mView;

    private TextView mTvTitle;
    /**
     * Container of the five share icons; hidden together with the title when sharing is disabled.
     */
    private View mVShare;
    private IconView mIvWeibo;
    private IconView mIvWeixin;
    private IconView mIvTimeLine;
    private IconView mIvQQ;
    private IconView mIvQZone;

    /**
     * Font-size section: container, label, a three-button radio group and its dividers, all styled
     * in theme().
     */
    private View mVFontSize;
    private TextView mTvFontSize;
    private RadioGroup mRgFontSize;
    private RadioButton mRbFontSizeNormal;
    private RadioButton mRbFontSizeLarge;
    private RadioButton mRbFontSizeExtraLarge;
    private View mDividerFontSizeLeft;
    private View mDividerFontSizeRight;
    private View mDividerFontSize;

    /**
     * Flow-mode section: container, label and a two-button radio group.
     */
    private View mVFlowMode;
    private TextView mTvFlowMode;
    private RadioGroup mRgFlowMode;
    private RadioButton mRbSmallImage;
    private RadioButton mRbLargeImage;
    private View mDividerFlowMode;

    private View mVSavePicture;
    private TextView mTvSavePicture;
    private View mDividerSavePicture;

    private View mVCopy;
    private TextView mTvCopy;
    private View mDividerCopy;

    private View mVOpenViaBrowser;
    private TextView mTvOpenViaBrowser;
    private View mDividerOpenViaBrowser;

    private View mVRefresh;
    private TextView mTvRefresh;
    private View mDividerRefresh;

    private View mVCancel;
    private TextView mTvCancel;
    private View mDividerCancel;

    /**
     * Without attributes the attribute block in init is skipped, so every section keeps whatever
     * visibility the layout file gives it.
     */
    public OptionsMenu(Context context) {
        super(context);
        init(context, null);
    }

    public OptionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OptionsMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument super constructor exists only from API 21, which is what TargetApi marks
     * here.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OptionsMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating with this as parent but attachToRoot false gives the child FrameLayout layout
        // params while returning the child itself; with true, inflate would return this, and mView
        // would not be the panel root. addView then attaches it exactly once.
        mView = LayoutInflater.from(context).inflate(R.layout.layout_options, this, false);
        addView(mView);

        // findViewById on this searches the child added just above, so these lookups must come
        // after addView or they would all return null.
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mVShare = findViewById(R.id.ll_share);
        mIvWeibo = (IconView) findViewById(R.id.iv_weibo);
        mIvWeixin = (IconView) findViewById(R.id.iv_weixin);
        mIvTimeLine = (IconView) findViewById(R.id.iv_timeline);
        mIvQQ = (IconView) findViewById(R.id.iv_qq);
        mIvQZone = (IconView) findViewById(R.id.iv_qzone);

        mVFontSize = findViewById(R.id.rl_font_size);
        mTvFontSize = (TextView) findViewById(R.id.tv_font_size);
        mRgFontSize = (RadioGroup) findViewById(R.id.rg_font_size);
        mRbFontSizeNormal = (RadioButton) findViewById(R.id.radio_font_size_normal);
        mRbFontSizeLarge = (RadioButton) findViewById(R.id.radio_font_size_large);
        mRbFontSizeExtraLarge = (RadioButton) findViewById(R.id.radio_font_size_extra_large);
        mDividerFontSizeLeft = findViewById(R.id.divider_font_size_left);
        mDividerFontSizeRight = findViewById(R.id.divider_font_size_right);
        mDividerFontSize = findViewById(R.id.v_font_size);

        mVFlowMode = findViewById(R.id.rl_flow);
        mTvFlowMode = (TextView) findViewById(R.id.tv_flow);
        mRgFlowMode = (RadioGroup) findViewById(R.id.rg_flow);
        mRbSmallImage = (RadioButton) findViewById(R.id.radio_small_image);
        mRbLargeImage = (RadioButton) findViewById(R.id.radio_large_image);
        mDividerFlowMode = findViewById(R.id.v_flow);

        mVSavePicture = findViewById(R.id.rl_save_picture);
        mTvSavePicture = (TextView) findViewById(R.id.tv_save_picture);
        mDividerSavePicture = findViewById(R.id.v_save_picture);

        mVCopy = findViewById(R.id.rl_copy_to_clipboard);
        mTvCopy = (TextView) findViewById(R.id.tv_copy_to_clipboard);
        mDividerCopy = findViewById(R.id.v_copy_to_clipboard);

        mVOpenViaBrowser = findViewById(R.id.rl_open_via_browser);
        mTvOpenViaBrowser = (TextView) findViewById(R.id.tv_open_via_browser);
        mDividerOpenViaBrowser = findViewById(R.id.v_open_via_browser);

        mVRefresh = findViewById(R.id.rl_refresh);
        mTvRefresh = (TextView) findViewById(R.id.tv_refresh);
        mDividerRefresh = findViewById(R.id.v_refresh);

        mVCancel = findViewById(R.id.rl_cancel);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mDividerCancel = findViewById(R.id.v_cancel);

        // Share and cancel default to visible and every other section to hidden. For example, XML
        // that sets only the font-size flag shows the title, share row, font-size section and
        // cancel row, and hides flow mode, save picture, copy, open via browser and refresh.
        if (attrs != null) {
            // Indices into the OptionsMenu styleable: share, font size, flow mode, save picture,
            // copy link, open via browser, refresh, cancel
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OptionsMenu);
            // Reading by raw index depends on the order of the attributes in the OptionsMenu
            // styleable array; reordering the declaration would change which section each flag
            // controls.
            boolean shareEnable = ta.getBoolean(0, true);
            mTvTitle.setVisibility(shareEnable ? VISIBLE : GONE);
            // The title is tied to the share flag, so disabling sharing also hides the title.
            mVShare.setVisibility(shareEnable ? VISIBLE : GONE);
            boolean fontSizeEnable = ta.getBoolean(1, false);
            mVFontSize.setVisibility(fontSizeEnable ? VISIBLE : GONE);
            boolean flowModeEnable = ta.getBoolean(2, false);
            mVFlowMode.setVisibility(flowModeEnable ? VISIBLE : GONE);
            boolean savePictureEnable = ta.getBoolean(3, false);
            mVSavePicture.setVisibility(savePictureEnable ? VISIBLE : GONE);
            boolean copyLinkEnable = ta.getBoolean(4, false);
            mVCopy.setVisibility(copyLinkEnable ? VISIBLE : GONE);
            boolean openViaBrowserEnable = ta.getBoolean(5, false);
            mVOpenViaBrowser.setVisibility(openViaBrowserEnable ? VISIBLE : GONE);
            boolean refreshEnable = ta.getBoolean(6, false);
            mVRefresh.setVisibility(refreshEnable ? VISIBLE : GONE);
            boolean cancelEnable = ta.getBoolean(7, true);
            mVCancel.setVisibility(cancelEnable ? VISIBLE : GONE);
            // The TypedArray must be recycled only after the last read; all flags are consumed
            // above.
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mView.getLayoutParams();
    }

    /**
     * Re-resolves each drawable and color from the current theme on every call, so it can be
     * called again after a theme switch. Hidden sections are styled too, which keeps them correct
     * if made visible later.
     */
    public void theme() {
        UiUtils.setBackground(mView, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_white));

        mTvTitle.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        mIvWeibo.setIcon(UiUtils.getThemedDrawable(getContext(), R.attr.ic_share_weibo));
        mIvWeixin.setIcon(UiUtils.getThemedDrawable(getContext(), R.attr.ic_share_weixin));
        mIvTimeLine.setIcon(UiUtils.getThemedDrawable(getContext(), R.attr.ic_share_friend));
        mIvQQ.setIcon(UiUtils.getThemedDrawable(getContext(), R.attr.ic_share_qq));
        mIvQZone.setIcon(UiUtils.getThemedDrawable(getContext(), R.attr.ic_share_qzone));

        mTvFontSize.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        // The group gets a framed background and each button gets the left, middle or right
        // selector, matching its position in the row.
        UiUtils.setBackground(mRgFontSize, UiUtils.getThemedDrawable(getContext(), R.attr.shape_frame_blue_with_radius));
        UiUtils.setBackground(mRbFontSizeNormal, UiUtils.getThemedDrawable(getContext(), R.attr.bg_tab_blue_left_selector));
        mRbFontSizeNormal.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.tab_text_color_post_detail, R.color.tab_text_color_post_detail_white));
        UiUtils.setBackground(mRbFontSizeLarge, UiUtils.getThemedDrawable(getContext(), R.attr.bg_tab_blue_middle_selector));
        mRbFontSizeLarge.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.tab_text_color_post_detail, R.color.tab_text_color_post_detail_white));
        UiUtils.setBackground(mRbFontSizeExtraLarge, UiUtils.getThemedDrawable(getContext(), R.attr.bg_tab_blue_right_selector));
        mRbFontSizeExtraLarge.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.tab_text_color_post_detail, R.color.tab_text_color_post_detail_white));
        UiUtils.setBackground(mDividerFontSizeLeft, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));
        UiUtils.setBackground(mDividerFontSizeRight, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));
        UiUtils.setBackground(mDividerFontSize, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));

        mTvFlowMode.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.text_color_of_content, R.color.text_color_of_content_selector_white));
        // Flow mode has only two buttons, so it uses only the left and right selectors and no
        // middle one.
        UiUtils.setBackground(mRgFlowMode, UiUtils.getThemedDrawable(getContext(), R.attr.shape_frame_blue_with_radius));
        mRbSmallImage.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.tab_text_color_post_detail, R.color.tab_text_color_post_detail_white));
        UiUtils.setBackground(mRbSmallImage, UiUtils.getThemedDrawable(getContext(), R.attr.bg_tab_blue_left_selector));
        mRbLargeImage.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.tab_text_color_post_detail, R.color.tab_text_color_post_detail_white));
        UiUtils.setBackground(mRbLargeImage, UiUtils.getThemedDrawable(getContext(), R.attr.bg_tab_blue_right_selector));
        UiUtils.setBackground(mDividerFlowMode, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));

        // All action-row labels share the same color attribute and resource, and each row's
        // divider uses the common divider drawable.
        mTvSavePicture.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_28b1e5, R.color.color_28b1e5));
        UiUtils.setBackground(mDividerSavePicture, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));

        mTvCopy.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_28b1e5, R.color.color_28b1e5));
        UiUtils.setBackground(mDividerCopy, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));

        mTvOpenViaBrowser.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_28b1e5, R.color.color_28b1e5));
        UiUtils.setBackground(mDividerOpenViaBrowser, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));

        mTvRefresh.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_28b1e5, R.color.color_28b1e5));
        UiUtils.setBackground(mDividerRefresh, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));

        mTvCancel.setTextColor(UiUtils.getThemedResourceColor(getContext(), R.attr.color_28b1e5, R.color.color_28b1e5));
        UiUtils.setBackground(mDividerCancel, UiUtils.getThemedDrawable(getContext(), R.attr.drawable_of_divider));
    }

    /**
     * Replaces any earlier click listener on the copy row. l is captured without a null check, so
     * a null listener fails only when the row is tapped, not here.
     */
    public void setCopyListener(final CopyListener l) {
        mVCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                l.onCopy();
            }
        });
    }

    /**
     * Same pattern as the copy row: the whole save-picture row is the click target, not just its
     * label.
     */
    public void setSavePictureListener(final SavePictureListener l) {
        mVSavePicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                l.onPictureSave();
            }
        });
    }

    /**
     * Tapping anywhere on the open-via-browser row calls openViaBrowser on the given listener.
     */
    public void setOpenViaBrowserListener(final OpenViaBrowserListener l) {
        mVOpenViaBrowser.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                l.openViaBrowser();
            }
        });
    }

    /**
     * Tapping anywhere on the refresh row calls onRefresh on the given listener.
     */
    public void setRefreshListener(final RefreshListener l) {
        mVRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                l.onRefresh();
            }
        });
    }

    /**
     * Only the click is reported; the panel does not hide itself, so the listener must close it if
     * needed.
     */
    public void setCancelListener(final CancelListener l) {
        mVCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                l.onCancel();
            }
        });
    }

    /**
     * One listener object is shared by all five icons and tells them apart by view id, so calling
     * this again replaces the listener on every icon at once.
     */
    public void setShareListener(final ShareListener l) {
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Share targets: 1 weibo, 2 weixin, 3 timeline, 4 qq, 5 qzone
                int id = v.getId();
                // Example: a tap on the timeline icon has id iv_timeline, skips the first two
                // branches and calls onShare(3).
                if (id == R.id.iv_weibo) {
                    l.onShare(1);
                } else if (id == R.id.iv_weixin) {
                    l.onShare(2);
                } else if (id == R.id.iv_timeline) {
                    l.onShare(3);
                } else if (id == R.id.iv_qq) {
                    l.onShare(4);
                } else {
                    // Any id not matched above ends up here; since only the five icons get this
                    // listener, in practice that is the qzone icon.
                    l.onShare(5);
                }
            }
        };
        mIvWeibo.setOnClickListener(onClickListener);
        mIvWeixin.setOnClickListener(onClickListener);
        mIvTimeLine.setOnClickListener(onClickListener);
        mIvQQ.setOnClickListener(onClickListener);
        mIvQZone.setOnClickListener(onClickListener);
    }

    /**
     * target receives one of the integers 1 to 5 produced by the dispatch in setShareListener.
     */
    public interface ShareListener {
        void onShare(int target);
    }

    /**
     * Called on the UI thread from the copy row's click handler.
     */
    public interface CopyListener {
        void onCopy();
    }

    public interface SavePictureListener {
        void onPictureSave();
    }

    /**
     * Called when the open-via-browser row is tapped.
     */
    public interface OpenViaBrowserListener {
        void openViaBrowser();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called when the cancel row is tapped; the cancel row is visible by default.
     */
    public interface CancelListener {
        void onCancel();
    }
}
