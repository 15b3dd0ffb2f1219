/*
 * Drives the daily sign-in screen: a header card for the selected day, a paged month calendar, a
 * strip of streak rewards, and share and download actions. The presenter loads data and calls back
 * into render methods (renderCalendar, renderSignInInfo, the header renderers), and these rebuild
 * the views. Calendar pages report taps and month or line changes through CalendarListener, and
 * the fragment routes them to the presenter as day selection, sign-in or reload requests. The page
 * index mCurrentIndex and the month count mMonthCount are shared by the arrow buttons, the pager
 * adapter and getCurrentFragment, so they must be set before the first calendar lookup.
 */
package com.dorrorel.activity.ui.user.signin;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.SignInExplainFragment;
import com.dorrorel.activity.ui.user.signin.calendar.CalendarFragment;
import com.dorrorel.activity.ui.user.signin.calendar.CalendarListener;
import com.dorrorel.activity.ui.user.signin.calendar.utils.ScrollUtils;
import com.dorrorel.activity.ui.user.signin.signshare.SignCardDialogFragment;
import com.dorrorel.activity.ui.user.signin.signshare.SignShareFragment;
import com.dorrorel.activity.ui.user.view.SignShareView;
import com.dorrorel.activity.util.ExposeExtension;
import com.dorrorel.activity.util.FeedExtensionKt;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.activity.util.ResourceUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.vp.NavAdapter;
import com.dorrorel.basic.ext.ContextExtensionKt;
import com.dorrorel.basic.ext.DimenExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.utils.XPermissionChecker;
import com.dorrorel.core.utils.runnable.UIRunnableImpl;
import com.dorrorel.data.entity.AdInfoResp;
import com.dorrorel.data.entity.Continuity;
import com.dorrorel.data.entity.DayItem;
import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog;
import com.dorrorel.lib.widgets.view.AccessRequestDesDialogKt;
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder;
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView;
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nucleus5.factory.RequiresPresenter;

/**
 * Works as the view side of SignInNewPresenter, which is created for it through the annotation.
 * Its state is the current page, the month count, header animation flags and the ad-click guard.
 */
@RequiresPresenter(SignInNewPresenter.class)
public class SignInNewFragment extends BaseFragment<SignInNewPresenter> implements SignInNewInteractor, ScrollViewListener, CalendarListener {

    /**
     * Calendar page index 0 is January of this year, so each page index i maps to year i / 12 +
     * MIN_YEAR and month i % 12 + 1.
     */
    private final static int MIN_YEAR = 2015;

    private final static int MIN_YEAR_MONTH = 1;

    public NBSTraceUnit _nbs_trace;

    @BindView(com.dorrorel.holder.R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.vp_calendar)
    ViewPager vpCalendar;
    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    MultiStateLayout mMsv;
    @BindView(com.dorrorel.holder.R.id.iv_share)
    ImageView ivShare;
    @BindView(com.dorrorel.data.R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_writer)
    TextView tvWriter;
    @BindView(R.id.tv_writer_content)
    TextView tvWriterContent;
    @BindView(R.id.rl_writer)
    RelativeLayout rlWriter;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    @BindView(R.id.llv_sigin_in_days)
    LimitedListView llvSigininDays;
    @BindView(R.id.ll_writer)
    LinearLayout llWriter;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.fl_header_image)
    SimpleDraweeView flHeaderImage;
    @BindView(com.dorrorel.holder.R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_sign_in_btn)
    ImageView ivSignInbtn;
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;
    @BindView(R.id.tv_img_author)
    TextView tvImgAuthor;
    @BindView(R.id.ll_sigin_info)
    LinearLayout llSiginInfo;
    @BindView(com.dorrorel.holder.R.id.cl)
    CoordinatorLayout mCl;
    @BindView(R.id.tv_img_ad)
    TextView tvImgAd;
    @BindView(com.dorrorel.comp.newcommunity.R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(2131299187)
    LinearLayout progressBar;
    @BindView(2131299611)
    RelativeLayout rlToolBar;
    /**
     * Set once the header has slid away and the sign-in button shows in its place. The next
     * renderSignInHeader then slides the image back in instead of scaling it.
     */
    private boolean isShowTranslateAnimation;

    private int mCurrentIndex;//当前日历的index
    private int mMonthCount;//月份数量
    /**
     * True until the first renderCalendar call has computed mMonthCount and attached the pager
     * adapter.
     */
    private boolean isFirstRenderCalendar = true;
    /**
     * Lets only the first request for the newest month's page carry the presenter's already loaded
     * day list in its arguments.
     */
    private boolean isFirstGetLastFragment = true;

    /**
     * Rebuilt on every renderSignInInfo call. getAwardSucceed and getAwardShowMsg do nothing while
     * it is still null.
     */
    private PowerAdapter<Continuity> continuityAdapter;
    /**
     * Holds the download helper from the last download tap, so the next tap can dispose it before
     * a new one starts.
     */
    private SignShareView mSignShareView;
    /**
     * The three static entry points host this fragment in FragmentContainerActivity.
     * openWithReward forwards its bundle as the fragment arguments, where renderCalendar checks
     * for "key_from_reward".
     */
    public static void open(ContextHelper contextHelper) {
        FragmentContainerActivity.open(contextHelper, SignInNewFragment.class.getName(), null, 1);
    }

    public static void openWithReward(ContextHelper contextHelper, Bundle bundle) {
        FragmentContainerActivity.open(contextHelper, SignInNewFragment.class.getName(), bundle, 1);
    }

    public static void openForResult(ContextHelper contextHelper, int requestCode) {
        FragmentContainerActivity.openForResult(contextHelper, requestCode, SignInNewFragment.class.getName(), null, 1);
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override wraps its super call in NBS session begin and end hooks named
        // after this class. The super call must stay between them.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        injectorPresenter();
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @SuppressWarnings("NullableProblems")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.signin.SignInNewFragment", container);
        View view = setContentView(R.layout.fragment_sign_in_new, inflater, container);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.signin.SignInNewFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes (0, 0), and onRefreshClick retries with the same pair. The scroll
        // listener drives the toolbar fade in onScrollChanged.
        getPresenter().loadData(0, 0);
        scrollView.setScrollViewListener(this);
        mMsv.setState(MultiStateLayout.STATE_LOADING);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.signin.SignInNewFragment");
        super.onResume();
        isAdClick = false;
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.signin.SignInNewFragment");
    }

    @Override
    public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
        // The toolbar fades in over a scroll distance equal to its own height. With a 200 px
        // toolbar and t = 50, alpha is 255 * 50 / 200 = 63. At t <= 0 it is clear, and past 200 it
        // is fully opaque.
        int flChangeHeight = rlToolBar.getHeight();
        if (t <= 0) {
            setTitleIconStatus(false);
            rlToolBar.setBackgroundColor(Color.argb((int) 0, 0, 136, 255));
        } else if (t > 0 && t <= flChangeHeight) {
            rlToolBar.setBackgroundColor(Color.argb((int) (255 * ((float) t / flChangeHeight)), 0, 136, 255));
            setTitleIconStatus(false);
        } else {
            setTitleIconStatus(true);
            rlToolBar.setBackgroundColor(Color.argb(255, 0, 136, 255));
        }
    }

    @Override
    public void onRefreshFailure(String message) {
        // The full-page failure state is used only when the presenter reports no earlier
        // successful load. Otherwise the loaded content stays and only a snackbar is shown.
        if (getPresenter().isFirst()) {
            mMsv.setState(MultiStateLayout.STATE_FAILURE);
        }
        llSiginInfo.setVisibility(View.GONE);
        UIUtils.showFailSnackBar(mCl, message);
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.setRefreshEnable(getPresenter().isRefreshCalendarEnable());
        }
    }

    @Override
    public void renderTodaySignInHeader(DayItem dayItem) {
        // Used for today's not-yet-signed day. The header slides away and the sign-in button takes
        // its place. Clearing the stale flag lets onSignClick go ahead.
        setTranslateAnimation();
        flHeader.setBackgroundColor(getResources().getColor(R.color.color_44494D));
        getPresenter().setStaleDated(false);
        ivSignInbtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_sign_in_btn));
        // The header height still follows the day's image status even though the image is being
        // hidden.
        setheaderBgHeight(getImagScale(dayItem.getImgStatus()));
    }

    private void setTranslateAnimation() {
        // Moves the image from its place to one full own-height upward, so it slides out of view
        // over 350 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        translateAnimation.setDuration(350);//设置动画持续时间
        flHeaderImage.clearAnimation();
        // setAnimation only attaches the animation, so it runs when the view is next drawn, not at
        // once. Clearing the old one first stops a running slide-in from overlapping.
        flHeaderImage.setAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view swap waits for the slide to end, so the image stays visible while it
                // moves.
                pastSignInBtnStatus();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void pastSignInBtnStatus() {
        // Marks that the next header render should slide the image back down instead of scaling
        // it.
        isShowTranslateAnimation = true;
        writerViewStatus(false);
        setLlContentMargin(-DimenExtensionKt.dp2px(8));
        titleBtnStatus(false);
        ivSignInbtn.setVisibility(View.VISIBLE);
        flHeaderImage.setVisibility(View.GONE);
        viewBg.setVisibility(View.GONE);
        tvImgAuthor.setVisibility(View.GONE);
    }

    /**
     * Blocks repeat taps on the ad header from opening its detail page more than once. onResume
     * clears it, so the ad can be tapped again after returning.
     */
    private boolean isAdClick = false;

    @Override
    public void renderPastSignInHeader(DayItem dayItem) {

        setTranslateAnimation();
        tvImgAd.setVisibility(View.GONE);
        flHeader.setBackgroundColor(getResources().getColor(R.color.color_44494D));
        ivSignInbtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_sign_in_past_btn));
        getPresenter().setStaleDated(true);
        setheaderBgHeight(getImagScale(dayItem.getImgStatus()));
    }

    @Override
    public void renderSignInHeader(DayItem dayItem) {
        titleBtnStatus(true);
        AdInfoResp adInfo = dayItem.getAdInfo();
        String imgUrl;
        // There are three header layouts. An ad with at least one image URL comes first. Otherwise
        // imgStatus 0 shows the card with author and text, and any other status shows the image
        // alone. getImagUrl returns the first list entry or null.
        if (adInfo != null && getImagUrl(adInfo.getImageUrlList()) != null) {
            tvImgAd.setVisibility(View.VISIBLE);
            tvImgAuthor.setVisibility(View.GONE);
            String writerContent = adInfo.getContent();
            tvWriterContent.setText(writerContent);
            llWriter.setVisibility(View.GONE);
            setLlContentMargin(-DimenExtensionKt.dp2px(8));
            writerViewStatus(true);
            imgUrl = getImagUrl(adInfo.getImageUrlList());
            // The header and the writer row open the same ad, and both share the isAdClick guard.
            rlWriter.setOnClickListener(v -> {
                if (!isAdClick) {
                    onAdClick(adInfo);
                    isAdClick = true;
                }
            });
            flHeader.setOnClickListener(v -> {
                if (!isAdClick) {
                    onAdClick(adInfo);
                    isAdClick = true;
                }
            });
        } else {
            // A normal card shows the image author, the card text and the content author. The card
            // text is trimmed and passed through toDBC, and a null text stays null.
            if (dayItem.getImgStatus() == 0) {//正常
                setLlContentMargin(-DimenExtensionKt.dp2px(8));
                tvImgAd.setVisibility(View.GONE);
                tvImgAuthor.setVisibility(View.VISIBLE);
                viewBg.setVisibility(View.VISIBLE);
                tvImgAuthor.setText(getString(R.string.text_img_author, dayItem.getImgAuthor()));
                writerViewStatus(true);
                String content = dayItem.getCardContent();
                tvWriterContent.setText(content == null ? null : toDBC(content.trim()));
                llWriter.setVisibility(View.VISIBLE);
                tvWriter.setText(dayItem.getContentAuthor());
                imgUrl = dayItem.getsCardImgUrl();
                rlWriter.setOnClickListener(null);
                flHeader.setOnClickListener(null);
            } else {
                tvImgAd.setVisibility(View.GONE);
                tvImgAuthor.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
                setLlContentMargin(10);
                writerViewStatus(false);
                imgUrl = dayItem.getsCardImgUrl();
                rlWriter.setOnClickListener(null);
                flHeader.setOnClickListener(null);
            }
        }
        // These steps are shared by all three layouts. They hide the sign-in button, show the
        // image on a white header and size the header from the image status.
        ivSignInbtn.setVisibility(View.GONE);
        flHeader.setBackgroundColor(getResources().getColor(R.color.color_text_white));
        flHeaderImage.setVisibility(View.VISIBLE);
        setheaderBgHeight(getImagScale(dayItem.getImgStatus()));
        if (!TextUtils.isEmpty(imgUrl)) {
            Uri uri = Uri.parse(imgUrl);
            flHeaderImage.setImageURI(uri);
            // The image slides in from one own-height above over 500 ms when the previous header
            // had been replaced by the sign-in button. Otherwise it plays the scale animation,
            // which keeps its end state. No animation runs when the URL is empty.
            if (isShowTranslateAnimation) {
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
                translateAnimation.setDuration(500);//设置动画持续时间
                flHeaderImage.clearAnimation();
                flHeaderImage.startAnimation(translateAnimation);
                isShowTranslateAnimation = false;
            } else {
                Animation scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_animation);
                scaleAnimation.setFillAfter(true);
                flHeaderImage.startAnimation(scaleAnimation);
            }
        }
    }

    private String getImagUrl(List<String> imageUrlList) {
        String imgUrl = null;
        if (imageUrlList != null && imageUrlList.size() > 0) {
            imgUrl = imageUrlList.get(0);
        }
        return imgUrl;
    }

    /**
     * Navigation is skipped when the host activity is not a ContextHelper, but the exposure report
     * is still attempted. Any exception from that report is caught and printed, so it cannot break
     * the click.
     */
    private void onAdClick(AdInfoResp resp) {//此处重用feed的跳转逻辑
        if (getActivity() instanceof ContextHelper) {
            FeedExtensionKt.toFeedDetail(((ContextHelper) getActivity()), resp);
        }
        try {
            ExposeExtension.INSTANCE.exposeClickUrls(resp.getClickExposureUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setLlContentMargin(int marginTop) {
        // The value is converted from dp again here before it is applied, with 8 dp side margins
        // and no bottom margin. invalidate redraws the view.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
        int dp2pxTop = UIUtils.dip2px(getContext(), marginTop);
        int dp2pxLeft = UIUtils.dip2px(getContext(), 8);
        int dp2pxright = UIUtils.dip2px(getContext(), 8);
        params.setMargins(dp2pxLeft, dp2pxTop, dp2pxright, 0);
        params.topMargin = dp2pxTop;
        llContent.invalidate();
    }

    /**
     * Makes the header as wide as the screen, with a height derived from the ratio. For example, a
     * 1080 px width at ratio 0.75 gives 810 px. A ratio of 0 from an unknown image status gives
     * zero height.
     */
    private void setheaderBgHeight(float ratio) {
        int width = ContextExtensionKt.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layout_params = flHeader.getLayoutParams();
        layout_params.width = width;
        layout_params.height = (int) (width * ratio);
        flHeader.setLayoutParams(layout_params);
    }

    @Override
    public void renderSignInInfo(int continuityDays, int signinDays, List<Continuity> continuities) {
        mMsv.setState(MultiStateLayout.STATE_CONTENT);
        scrollView.setVisibility(View.VISIBLE);
        llSiginInfo.setVisibility(View.VISIBLE);
        // Fills the streak count into the reminder string, and the total signed days as plain
        // text.
        tvMonth.setText(String.format(getString(R.string.text_sign_continuity_remind), continuityDays));
        tvDay.setText("" + signinDays);
        // A new adapter is built on each call over the given list. Each row is one reward step on
        // a horizontal timeline.
        continuityAdapter = new PowerAdapter<Continuity>(getActivity(), R.layout.item_continuity_signin, continuities) {
            @Override
            protected void convert(final BaseViewHolder holder, final Continuity item) {
                int position = holder.getPosition();
                holder.setText(R.id.title, item.getTitle());
                // The first row hides its left connector and the last hides its right, so the line
                // runs only between dots. With a single item, position 0 wins, so the row still
                // shows its right line.
                if (position == 0) {
                    holder.setVisible(R.id.line_left, false);
                    holder.setVisible(R.id.line_right, true);
                } else if (position == continuities.size() - 1) {
                    holder.setVisible(R.id.line_left, true);
                    holder.setVisible(R.id.line_right, false);
                } else {
                    holder.setVisible(R.id.line_left, true);
                    holder.setVisible(R.id.line_right, true);
                }
                // State 1 marks a reward that can be claimed now. It shows its points and a
                // highlighted button. getTextWriter picks the label: state 2 is received, state 5
                // is past, and any other state is "get".
                if (item.getState() == 1) {
                    holder.setBackgroundColor(R.id.btn, getResources().getColor(R.color.color_search_community_no_collect_bg));
                    holder.setTextColor(R.id.text, getResources().getColor(R.color.color_blue_topic_normal));
                    holder.setVisible(R.id.ll_sign_points, true);
                    holder.setText(R.id.tv_sign_points, item.getReward());
                } else {
                    holder.setVisible(R.id.ll_sign_points, false);
                    holder.setBackgroundColor(R.id.btn, getResources().getColor(R.color.color_F7F7FB7));
                    holder.setTextColor(R.id.text, getResources().getColor(R.color.color_divider));
                }
                holder.setText(R.id.text, getTextWriter(item.getState()));
                // Only claimable rows react to taps. The tap swaps the label for a progress bar
                // until the presenter answers through getAwardSucceed or getAwardShowMsg with the
                // same position.
                holder.setOnClickListener(R.id.btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getState() == 1) {
                            holder.setVisible(R.id.text, false);
                            holder.setVisible(R.id.pb, true);
                            TrackUtilKt.trackAppClick("awardReceiving");//【领奖】
                            getPresenter().getAward(item.getType(), position);//领奖
                        }
                    }
                });
                // Color 1 draws a blue dot and connectors. Any other value draws them gray.
                if (item.getColor() == 1) {
                    holder.setImageDrawable(R.id.dot, getResources().getDrawable(R.drawable.ic_signin_dot_blue));
                    holder.setBackgroundColor(R.id.line_left, getResources().getColor(R.color.color_button_result_check_pressed));
                    holder.setBackgroundColor(R.id.line_right, getResources().getColor(R.color.color_button_result_check_pressed));
                } else {
                    holder.setImageDrawable(R.id.dot, getResources().getDrawable(R.drawable.ic_signin_dot_gray));
                    holder.setBackgroundColor(R.id.line_left, getResources().getColor(R.color.color_divider));
                    holder.setBackgroundColor(R.id.line_right, getResources().getColor(R.color.color_divider));
                }
            }
        };
        llvSigininDays.setAdapter(continuityAdapter);
    }

    private String getTextWriter(int state) {
        String string;
        if (state == 2) {
            string = getResources().getString(R.string.text_itme_continuity_received);
        } else if (state == 5) {
            string = getResources().getString(R.string.text_itme_continuity_past);
        } else {
            string = getResources().getString(R.string.text_itme_continuity_get);
        }
        return string;
    }

    private void titleBtnStatus(boolean status) {
        if (status) {
            ivShare.setVisibility(View.VISIBLE);
            ivDownload.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
            ivDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the header footer between the writer row and the sign-in button, so exactly one of
     * them is visible after each call.
     */
    private void writerViewStatus(boolean status) {
        if (status) {
            rlWriter.setVisibility(View.VISIBLE);
            ivSignInbtn.setVisibility(View.GONE);
        } else {
            ivSignInbtn.setVisibility(View.VISIBLE);
            rlWriter.setVisibility(View.GONE);
        }
    }

    @Override
    public void renderSignInSupplement(DayItem dayItem, String message) {
        // This is the answer to a make-up sign-in. Beyond the message, it redraws the header as a
        // signed day and marks the day on the current calendar page.
        UIUtils.showFailSnackBar(mCl, message);
        progressBar.setVisibility(View.GONE);
        renderSignInHeader(dayItem);
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshSelected(dayItem);
        }

    }

    @Override
    public void renderSignIn(DayItem dayItem, int type, String message) {
        progressBar.setVisibility(View.GONE);
        renderSignInHeader(dayItem);
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshSelected(dayItem);
        }
        // The card dialog gets the selected year and month from the presenter's current day item.
        // It is opened on the activity's platform FragmentManager, not the support one.
        SignCardDialogFragment.open(getActivity().getFragmentManager(), "SignCardDialogFragment", dayItem, getPresenter().getDayItem().getSelectedYear(),
                getPresenter().getDayItem().getSelectedMonth(), type, message);
    }

    @Override
    public void onSignInFailure(String message) {
        progressBar.setVisibility(View.GONE);
        UIUtils.showFailSnackBar(mCl, message);
    }

    /**
     * Asks the user to confirm spending points on a make-up sign-in. The cancel listener runs on
     * back press and outside taps, so resetLastDayItem is called then too, but not on confirm.
     */
    @Override
    public void renderSignInSupplementCostTip(int remainScore, String message) {
        // Before this point, onNoSignClick saved the previous day with setLastDayItem. Cancelling
        // makes the presenter return to that day, while confirming retries the sign-in with type
        // 2.
        progressBar.setVisibility(View.GONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder
                .setMessage(getString(R.string.text_sign_in_supplement_warning, remainScore))
                .setPositiveButton(R.string.text_sign_supplement, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        progressBar.setVisibility(View.VISIBLE);
                        getPresenter().signIn(2);
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPresenter().resetLastDayItem();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getPresenter().resetLastDayItem();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void getAwardSucceed(int position) {
        if (null != continuityAdapter) {
            // Moves the claimed row to state 2, so the next bind shows the received label and the
            // gray style.
            continuityAdapter.getItem(position).setState(2);
            continuityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAwardShowMsg(int position, String message) {
        if (null != continuityAdapter) {
            // Finds the row view by child index, so the list's child order must match adapter
            // positions. The steps restore the label and hide the progress bar that the claim tap
            // showed.
            continuityAdapter.getAdapterHolder(position, llvSigininDays.getChildAt(position), llvSigininDays).setVisible(R.id.text, true);
            continuityAdapter.getAdapterHolder(position, llvSigininDays.getChildAt(position), llvSigininDays).setVisible(R.id.pb, false);
        }
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void setTitleIconStatus(boolean scroll) {
        if (scroll) {
            ivClose.setImageResource(R.drawable.ic_common_back_shadow_white);
            ivShare.setImageResource(R.drawable.ic_common_share_shadow_white);
            ivDownload.setImageResource(R.drawable.ic_signin_download);
        } else {
            ivClose.setImageResource(R.drawable.ic_common_back_shadow_white);
            ivShare.setImageResource(R.drawable.ic_signin_share_white);
            ivDownload.setImageResource(R.drawable.ic_signin_download);
        }
    }

    private void refreshLeftAndRightEnable() {
        // Disables the left arrow on the oldest month and the right arrow on the newest. Middle
        // pages enable both.
        if (mCurrentIndex == 0) {
            ivLeft.setEnabled(false);
            ivRight.setEnabled(true);
        } else if (mCurrentIndex == mMonthCount - 1) {
            ivLeft.setEnabled(true);
            ivRight.setEnabled(false);
        } else {
            ivLeft.setEnabled(true);
            ivRight.setEnabled(true);
        }
    }

    @Override
    public void onHeaderChange(int year, int month) {
        tvData.setText(generateDataTitle(year, month));
        // Calendar pages report their month when shown. A reload happens only if that month
        // differs from the presenter's, and any refresh still in flight is cancelled first so an
        // old response cannot overwrite the new month.
        if (getPresenter().getYear() != year || getPresenter().getMonth() != month) {
            getPresenter().cancelRefresh();
            getPresenter().loadData(year, month);
        }
    }

    @Override
    public void onLineChange(int line) {
        // Each calendar row is 49.5 dp tall, so the pager is resized to fit the page's row count.
        // For example, 6 rows at a density of 2 give 99 * 6 = 594 px.
        int dimen = DimenExtensionKt.dp2px(49.5);
        int height = dimen * line;
        ViewGroup.LayoutParams layoutParams = vpCalendar.getLayoutParams();
        layoutParams.height = height;
        vpCalendar.setLayoutParams(layoutParams);

    }

    private String generateDataTitle(int year, int month) {
        // Picks one of two title formats depending on whether the month has one digit or two.
        if (month < 10) {
            return getString(R.string.text_data_title_1, year, month);
        }
        return getString(R.string.text_data_title_2, year, month);
    }

    @Override
    public void renderCalendar(int currentYear, int currentMonth, List<DayItem> dayItems) {
        if (isFirstRenderCalendar) {
            // Counts every month from January of MIN_YEAR up to and including the current one. For
            // March 2016 that is (2016 - 2015) * 12 + 3 = 15 pages, indexed 0 to 14.
            mMonthCount = (currentYear - MIN_YEAR) * 12 - 1 + 1 + currentMonth; //当前月份之前的所有月份+1（包含当月）
            initPageAdapter();
            isFirstRenderCalendar = false;
            refreshLeftAndRightEnable();
        }
        fillCalendarData(dayItems);
        // When opened with "key_from_reward" in its arguments, the page scrolls to the bottom 500
        // ms after each calendar render.
        if (getArguments() != null && getArguments().containsKey("key_from_reward")) {
            postDelay(new UIRunnableImpl() {
                @Override
                public void uiRun() {
                    scrollView.smoothScrollTo(0, scrollView.getBottom());
                }
            }, 500L);
        }
    }

    @Override
    public void renderCalendarFailure() {
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.resetData();
            fragment.setRefreshEnable(getPresenter().isRefreshCalendarEnable());
        }
    }

    private void initPageAdapter() {
        // The adapter is created only once, and only while the fragment is attached. Otherwise
        // getActivity could be null.
        if (vpCalendar.getAdapter() == null && this.isAdded() && this.getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            CalendarViewPagerAdapter adapter = new CalendarViewPagerAdapter(fragmentManager);
            vpCalendar.setAdapter(adapter);
            ScrollUtils.setViewPagerScrollSpeed(vpCalendar, 500);
            // The pager opens on the newest month, the last page with index mMonthCount - 1, which
            // is also recorded in mCurrentIndex.
            vpCalendar.setCurrentItem(mMonthCount);
            mCurrentIndex = mMonthCount - 1; //viewpager从0开始，数量从1开始
        }
    }

    private void fillCalendarData(List<DayItem> itemDays) {
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            // Later loads are pushed into the page that already exists. The first page gets its
            // data through its arguments in getItem instead.
            fragment.refreshData(itemDays, getPresenter().getDayItem());
            fragment.setRefreshEnable(getPresenter().isRefreshCalendarEnable());
        }
    }

    private CalendarFragment getCurrentFragment() {
        PagerAdapter adapter = vpCalendar.getAdapter();
        if (adapter != null) {
            CalendarViewPagerAdapter calendarAdapter = (CalendarViewPagerAdapter) adapter;
            // Returns the page at mCurrentIndex, or null before the adapter exists. Every caller
            // checks for null.
            return calendarAdapter.getFragment(mCurrentIndex);
        }
        return null;
    }

    @Override
    public void onTodaySignInClick(DayItem selectDayItem) {
        getPresenter().setDay(selectDayItem);
        renderTodaySignInHeader(selectDayItem);
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshSelected(selectDayItem);
        }
    }

    @Override
    public void onNoSignClick(DayItem dayItem) {
        // The resign tap is tracked only while the network is connected. setLastDayItem must run
        // before setDay, so a cancelled cost prompt can restore the earlier day.
        if (NetworkUtils.isConnected()) {
            TrackUtilKt.trackAppClick("resign");//【补签】
        }
        getPresenter().setLastDayItem();
        getPresenter().setDay(dayItem);
        progressBar.setVisibility(View.VISIBLE);
        getPresenter().signIn(1);
    }

    @Override
    public void onPastSignClick(DayItem selectDayItem) {
        getPresenter().setDay(selectDayItem);
        renderPastSignInHeader(selectDayItem);
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshSelected(selectDayItem);
        }
    }

    @Override
    public void onSignInClick(DayItem selectDayItem) {
        // This is an identity check. Tapping the day that is already selected does nothing, which
        // avoids replaying the header animation.
        if (getPresenter().getDayItem() == selectDayItem) {//第2次点击刷新
            return;
        }
        TrackUtilKt.trackAppClick("signed");//【已签】
        getPresenter().setDay(selectDayItem);
        renderSignInHeader(selectDayItem);
        CalendarFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.refreshSelected(selectDayItem);
        }
    }

    @Override
    public void onCalendarRefreshClick() {
        // Reloads the same month that is shown. The streak strip stays hidden until
        // renderSignInInfo shows it again.
        llSiginInfo.setVisibility(View.GONE);
        getPresenter().cancelRefresh();
        getPresenter().loadData(getPresenter().getYear(), getPresenter().getMonth());
    }

    @OnClick(2131297880)
    void onLeftClick() {
        // Steps back one month and never goes below page 0. The arrow states are then recomputed.
        mCurrentIndex--;
        if (mCurrentIndex >= 0) {
            vpCalendar.setCurrentItem(mCurrentIndex);
        } else {
            mCurrentIndex = 0;
        }
        TrackUtilKt.trackAppClick("lastMonth");//【上月】
        refreshLeftAndRightEnable();
    }

    @OnClick(2131297950)
    void onRightClick() {
        mCurrentIndex++;
        // Steps forward one month and never goes past the last page, mMonthCount - 1.
        if (mCurrentIndex < mMonthCount) {
            vpCalendar.setCurrentItem(mCurrentIndex);
        } else {
            mCurrentIndex = mMonthCount - 1;
        }
        refreshLeftAndRightEnable();
    }

    @OnClick(2131297966)
    void onShareClick() {
        TrackUtilKt.trackAppClick("signInHome_share");
        SignShareFragment.Companion.open(this, getPresenter().getDayItem(), getPresenter().getDayItem().getSelectedYear(), getPresenter().getDayItem().getSelectedMonth());
    }

    /**
     * 打开下载
     */
    @OnClick(2131297816)
    void onDownloadClick(View view) {
        if (getContext() == null) {
            return;
        }
        // If both storage permissions are already granted, the download starts at once. Otherwise
        // an explanation dialog comes first, then the runtime request.
        XPermissionChecker checker = new XPermissionChecker(getContext());
        List<String> permissions = new ArrayList<>(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE));
        if (checker.allPermissionsGranted(permissions)) {
            //权限已打开
            TrackCommonUtilsKt.trackAppClick(view, "signin_page_download");
            // Any earlier helper has its download disposed before being replaced, so two downloads
            // never run at once.
            if (mSignShareView == null) {
                mSignShareView = new SignShareView(view.getContext());
            } else {
                mSignShareView.downloadDispose();
                mSignShareView = null;
                mSignShareView = new SignShareView(view.getContext());
            }
            mSignShareView.startDownload(getPresenter().getDayItem(), getPresenter().getDayItem().getSelectedYear(), getPresenter().getDayItem().getSelectedMonth(), new SignShareView.DownLoadListener() {
                @Override
                public void onSuccess() {
                    UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_download_picture_success));
                }

                @Override
                public void onFail() {
                    UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_image_download_fail));
                }
            });
        } else {
            List<String> requestPermissions = checker.getNeedRequestPermissionList(permissions, this);
            // If the checker finds nothing left to request, the tap ends without downloading.
            if (requestPermissions.size() == 0) {
                //全打开
            } else {
                //以下路径是直接申请
                ArrayList<Integer> permissionArray = new ArrayList<>();
                if (requestPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || requestPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The explanation dialog gets entry 2 when either storage permission is still
                    // needed.
                    permissionArray.add(2);
                }
                AccessRequestDesDialogKt.showAccessRequestDesDialog(getFragmentManager(), permissionArray, new AccessRequestDesDialog.OnAccessRequestDesClickListener() {
                    @Override
                    public void onCancel() {
                        Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onAgree() {


                        // A new request is skipped while another Dexter request is in progress.
                        // The download path after the grant is the same as the one for already
                        // granted permissions.
                        if (!Dexter.isRequestOngoing()) {
                            Dexter.checkPermissions(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        TrackCommonUtilsKt.trackAppClick(view, "signin_page_download");
                                        if (mSignShareView == null) {
                                            mSignShareView = new SignShareView(view.getContext());
                                        } else {
                                            mSignShareView.downloadDispose();
                                            mSignShareView = null;
                                            mSignShareView = new SignShareView(view.getContext());
                                        }
                                        mSignShareView.startDownload(getPresenter().getDayItem(), getPresenter().getDayItem().getSelectedYear(), getPresenter().getDayItem().getSelectedMonth(), new SignShareView.DownLoadListener() {
                                            @Override
                                            public void onSuccess() {
                                                UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_download_picture_success));
                                            }

                                            @Override
                                            public void onFail() {
                                                UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_image_download_fail));
                                            }
                                        });
                                    } else {
                                        Toast.makeText(getContext(), "未获得权限，请前往手机设置开启权限", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                    // The request continues without showing any extra rationale,
                                    // since the description dialog was already shown.
                                    permissionToken.continuePermissionRequest();
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                });

            }
        }
    }

    private Bitmap takeScreenShot(View view) {
        // Draws the view into a bitmap of its current size. ARGB_4444 uses 2 bytes per pixel.
        // Bitmap.createBitmap throws if the view has not been laid out and its width or height is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void downloadPicture() {
        TrackUtilKt.trackAppClick("downloadPhoto");//【保存图片到本地】

        // The listener is registered before the download starts, so a quick result is not lost.
        FrescoUtil frescoUtil = FrescoUtil.getInstance();
        frescoUtil.registerListener(this, new PictureUtil.Listener() {
            @Override
            public void onSuccess() {
                UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_download_picture_success));
            }

            @Override
            public void onFailure(int cause) {
                // Failure cause 1 means no permission, 2 means storage is not writable and 3 means
                // no free space. Any other cause shows the generic failure message.
                if (cause == 1) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_download_picture_failure_no_permission));
                } else if (cause == 2) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_download_picture_failure_external_storage_not_writable));
                } else if (cause == 3) {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_download_picture_failure_no_free_space));
                } else {
                    UIUtils.showFailSnackBar(mCl, getString(R.string.text_download_picture_failure));
                }
            }
        });
        // Nothing is downloaded when the selected day has no image URL, and then neither callback
        // is shown.
        if (!TextUtils.isEmpty(getPresenter().getDayItem().getyCardImgUrl())) {
            frescoUtil.downloadPicture(getPresenter().getDayItem().getyCardImgUrl(), this);
        }
    }

    @OnClick(2131300953)
        //去商城
    void onGoMallClick(View view) {
        click(view);
        TrackUtilKt.trackAppClick("gift");//【礼盒预签式】
        WebViewFragment.open(this, ResourceUtil.GO_MALL, getString(R.string.text_gogo_shop_title), -1);
    }

    @OnClick(2131301362)
        //打开解释页面
    void onOpenSignRuleClick(View view) {
        click(view);
        SignInExplainFragment.open(this);
    }

    @OnClick(2131297979)
        //签到
    void onSignClick(View view) {
        // A past day marked stale by renderPastSignInHeader ignores the button. Only today's
        // sign-in sends type 3.
        if (!getPresenter().isStaleDated()) {
            TrackUtilKt.trackAppClick("signIn");//【点击签到】
            progressBar.setVisibility(View.VISIBLE);
            getPresenter().signIn(3);
        }
    }

    @OnClick(2131297775)
        //退出
    void onClosePageClick(View view) {
        getActivity().finish();
    }

    /**
     * The empty handler makes the toolbar clickable, so taps on it do not fall through to the
     * views beneath.
     */
    @OnClick(2131299611)
    void onToolbarClick() {

    }

    @OnClick(com.dorrorel.holder.R.id.tv_retry)
    public void onRefreshClick(View view) {
        mMsv.setState(MultiStateLayout.STATE_LOADING);
        getPresenter().loadData(0, 0);
    }

    private class CalendarViewPagerAdapter extends NavAdapter {

        public CalendarViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Maps the page index to its year and month from January of MIN_YEAR. For example, i =
            // 14 gives year 2016, month 3.
            int currentYear = (i + 1 - 1) / 12 + MIN_YEAR;
            int currentMonth = (i + 1 - 1) % 12 + 1;
            CalendarFragment calendarFragment = (CalendarFragment) getPage(i);
            Bundle bundle = new Bundle();
            bundle.putInt("current_year", currentYear);
            bundle.putInt("current_month", currentMonth);
            // Only the first request for the newest page carries the presenter's day list,
            // selected day and refresh flag, so it can draw without waiting. The list is cast, so
            // it must be an ArrayList of Parcelable items.
            if (isFirstGetLastFragment && i == mMonthCount - 1) {
                DayItem dayItem = getPresenter().getDayItem();
                List<DayItem> dayItems = getPresenter().getItemDays();
                boolean refreshEnable = getPresenter().isRefreshCalendarEnable();
                bundle.putParcelableArrayList("day_items", (ArrayList<? extends Parcelable>) dayItems);
                bundle.putParcelable("day_selected", dayItem);
                bundle.putBoolean("refresh_enable", refreshEnable);

                isFirstGetLastFragment = false;
            }
            // A page returned by getPage is reused and gets new arguments. Only a newly created
            // page registers this fragment as its listener.
            if (calendarFragment == null) {
                calendarFragment = new CalendarFragment();
                calendarFragment.setCalenderListener(SignInNewFragment.this);
            }
            calendarFragment.setArguments(bundle);
            return calendarFragment;
        }

        @Override
        public int getCount() {
            return mMonthCount;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the listener from a destroyed page, so it can no longer call back into this
            // fragment.
            CalendarFragment fragment = (CalendarFragment) object;
            fragment.setCalenderListener(null);
            super.destroyItem(container, position, object);
        }

        public CalendarFragment getFragment(int index) {
            return (CalendarFragment) getPage(index);
        }
    }

    private String toDBC(String input) {
        char[] c = input.toCharArray();
        // Maps full-width characters to their half-width ASCII forms. The ideographic space
        // becomes a normal space, and other full-width forms shift down by 65248, so '１' (65297)
        // becomes '1' (49). A trailing tab is appended to the result.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }

        return new String(c) + "	";
    }

    private float getImagScale(int imgStatus) {
        // Height to width ratio of the header for each image status: 0 gives 0.75, 1 gives 1.4 and
        // 2 gives 0.625. Any other status gives 0, which collapses the header.
        if (imgStatus == 0) {
            return 0.75f;
        } else if (imgStatus == 1) {
            return 1.4f;
        } else if (imgStatus == 2) {
            return 0.625f;
        }
        return 0f;
    }

    @Override
    public void onPause() {
        // The NBS pause hook runs before super.onPause, while setUserVisibleHint reports
        // visibility changes before passing them on.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.user.signin.SignInNewFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.signin.SignInNewFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }


}
