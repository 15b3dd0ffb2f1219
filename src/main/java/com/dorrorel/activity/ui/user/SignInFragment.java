/*
 * Shows a monthly sign-in calendar: a grid of day cells laid over a picture, with month
 * navigation, makeup sign-in ("supplement") for missed days, continuous-sign rewards, picture
 * download and a screenshot share. The presenter loads a month and calls back onShowSignState,
 * which stores the SignInEntity in mData and rebuilds the header, flag text, picture size, picture
 * load and grid; most other methods read mYear, mMonth and mData from there. Each day is a
 * SignViewHolder, and mHolder points at today's cell or the cell last tapped, which is where
 * supplement progress and results are delivered. A successful sign-in runs a chain of animations
 * in the holder that ends in onSignActionFinish, which may show a mission popup and, once every
 * day is signed, fade the grid away to reveal the whole picture. The grid's clickable flag is the
 * shared lock that keeps two cells from acting at once.
 */
package com.dorrorel.activity.ui.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.format.Time;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrorel.lib.widgets.layout.MultiStateLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.calradex.lib.tracker.Tracker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.dorrorel.activity.R;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.ui.base.FragmentContainerActivity;
import com.dorrorel.activity.ui.base.runnable.UIRunnableImpl;
import com.dorrorel.activity.ui.pub.WebViewFragment;
import com.dorrorel.activity.ui.user.adapter.SignContinuityAdapter;
import com.dorrorel.activity.ui.user.presenter.SignInPresenter;
import com.dorrorel.activity.util.DeviceUtil;
import com.dorrorel.activity.util.PictureUtil;
import com.dorrorel.activity.util.ResourceUtil;
import com.dorrorel.activity.util.UIUtils;
import com.dorrorel.activity.util.fresco.FrescoUtil;
import com.dorrorel.activity.view.MultiStateView;
import com.dorrorel.activity.view.ToastDialog;
import com.dorrorel.activity.widget.CompatSwitch;
import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.basic.utils.NetworkUtils;
import com.dorrorel.comp.account.AccountManager;
import com.dorrorel.comp.account.utils.LoginUtil;
import com.dorrorel.comp.navigator.ContextHelper;
import com.dorrorel.comp.navigator.groups.forum.PostDetailPathsKt;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.comp.views.floating.MissionCompleteWindow;
import com.dorrorel.core.utils.SharePreferenceUtil;
import com.dorrorel.core.utils.after.AfterChange;
import com.dorrorel.data.entity.SignContinuityEntity;
import com.dorrorel.data.entity.SignContinuousListEntity;
import com.dorrorel.data.entity.SignInEntity;
import com.dorrorel.data.entity.SupplementSignResultEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import nucleus5.factory.RequiresPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Nucleus creates the presenter type named here, and getPresenter() returns that instance.
 */
@RequiresPresenter(SignInPresenter.class)
public class SignInFragment extends BaseFragment<SignInPresenter> implements SignContinuityAdapter.onSignListener {

    /**
     * Values of SignInEntity.Status state as this class reads them: 1 can be supplemented, 2 is
     * today's sign-in (drawn as auto sign-in), 3 counts as signed and 4 is a stale day;
     * updateViewByStatus also handles 5 and 6. receiveSuccess reuses value 2 as a state for
     * continuity reward rows.
     */
    public static final int SIGN_STATE_NOT_RECEIVE = 1;
    public static final int SIGN_STATE_CANT_RECEIVE = 3;
    public static final int SIGN_STATE_HAS_HIGHER_RECEIVE = 4;
    public static final int SIGN_STATE_ALREADY_RECEIVED = 2;
    /**
     * No zero padding, so month 3 and day 7 come out as "3" and "7" rather than "03" and "07" in
     * the supplement request date.
     */
    public static final String DATE_PARAM_MASK = "%d-%d-%d";
    public static final int ACTION_GET_CONTINUOUS = 1;
    public static final int ANIMATOR_DURATION = 400;

    public static final int ACTION_RECEIVE_REWARD = 2;
    public NBSTraceUnit _nbs_trace;
    /**
     * mMissionAward and mMissionDescription are copied from the loaded month and shown in the
     * mission popup after a sign-in animation.
     */
    int mMissionAward;
    @BindView(R.id.tv_sign_in)
    TextView mTvSignedIn;
    @BindView(R.id.grid_layout)
    GridLayout mGridLayout;
    @BindView(R.id.ll_rootLayout)
    RelativeLayout mLlScreen;
    @BindView(R.id.v_line_bom)
    View mVBomLine;
    @BindView(2131300663)
    TextView mTextDate;
    @BindView(R.id.iv_left)
    ImageView mImageLeft;
    @BindView(R.id.iv_right)
    ImageView mImageRight;
    @BindView(R.id.rl_calendar)
    RelativeLayout mRlCalendar;
    @BindView(R.id.rl_qr)
    RelativeLayout mRlQr;
    @BindView(R.id.btn_download)
    Button mBtnDownload;
    @BindView(R.id.tool_bar)
    View mToolBar;
    @BindView(R.id.rl_date_layout)
    RelativeLayout mRlTopDate;
    @BindView(R.id.cl_layout)
    CoordinatorLayout mCl;
    @BindView(R.id.switch_sign_notice)
    CompatSwitch mSignNotice;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.ll_continuity)
    LinearLayout mLlContinuity;
    @BindView(R.id.tv_mall)
    TextView mTvMall;
    @BindView(com.dorrorel.comp.db.R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_close_auto_sign_hint)
    TextView mTvCloseAutoSignHint;
    @BindView(com.app.xcar.R.id.image)
    SimpleDraweeView mTotalImage;
    ObjectAnimator mTotalImageAnimator;
    @BindView(R.id.pb)
    ProgressBar mPb;
    @BindView(R.id.in_sign_fail)
    View mVSignLayoutFailLayout;
    @BindView(com.dorrorel.comp.newcommunity.R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(com.dorrorel.holder.R.id.multi_state_view)
    MultiStateView mMsv;
    ObjectAnimator mSignFlagAnimator;
    /**
     * Holders are appended by setUpGridLayout in status-list order; the mask helpers walk this
     * list.
     */
    List<SignViewHolder> mHolderList;
    /**
     * Set to today's cell by setUpGridLayout and replaced by the tapped cell before a supplement
     * request. Progress, error and success callbacks all act on this holder, and when the shown
     * month has no current day it keeps its earlier value.
     */
    SignViewHolder mHolder;
    SignInEntity mData;
    /**
     * Written by the listener in loadTotalImage. While true, a cell animates with the theme
     * placeholder instead of the picture slice.
     */
    boolean mImageLoadFailed;
    MissionCompleteWindow mPopup;
    boolean mMissionCompleted;
    String mMissionDescription;
    /**
     * -1 until onShowSignState copies the loaded year and month; the arrows then move these
     * values.
     */
    int mYear = -1;
    int mMonth = -1;
    /**
     * Earliest month the left arrow may reach; onCreate replaces these defaults with the
     * registration month when one is known.
     */
    int mLastYear = 2015;
    int mLastMonth = 1;
    /**
     * Pixel size of the picture area, set in setUpSignImageView; grid cell sizes and each cell's
     * focus crop are derived from these values.
     */
    int mImageWidth;
    int mImageHeight;
    private ToastDialog mDialog;
    private SignContinuityAdapter mSignContinuityAdapter;
    /**
     * Cleared in onPause and set again when a supplement is confirmed. While it is false, a
     * picture that finishes loading in a cell does not start the result animation.
     */
    private boolean isAllowShowSignInSupplement = true;

    public static void open(ContextHelper helper) {
        FragmentContainerActivity.open(helper, SignInFragment.class.getName(), null, 1);
    }

    public static void openForResult(ContextHelper helper, int requestCode) {
        FragmentContainerActivity.openForResult(helper, requestCode, SignInFragment.class.getName(), null, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Instrumentation begin/end calls bracket the lifecycle work here and in the other
        // lifecycle overrides below.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Capacity 31 covers the longest month.
        mHolderList = new ArrayList<>(31);
        getPresenter().setIp(DeviceUtil.getDeviceId(getContext()));
        // Registration time is stored in seconds (hence × 1000 for Date), and 0 means unknown,
        // which keeps the defaults. Calendar.MONTH is zero-based, so 1 is added to match the 1–12
        // months used everywhere else.
        if (LoginUtil.getInstance(getContext()).getRegisterTime() != 0) {
            Calendar calendar = Calendar.getInstance();
            Date registerDate = new Date(LoginUtil.getInstance(getContext()).getRegisterTime() * 1000L);
            calendar.setTime(registerDate);
            mLastYear = calendar.get(Calendar.YEAR);
            mLastMonth = calendar.get(Calendar.MONTH) + 1;
        }
        // The adapter belongs to the fragment; onCreateView attaches it to each newly inflated
        // list.
        mSignContinuityAdapter = new SignContinuityAdapter();
        mSignContinuityAdapter.setOnSignListener(this);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignInFragment",container);
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        setContentView(view);
        // The in-page failure layout is stretched to the full screen height so that it fills the
        // scroll area when it is shown.
        ViewGroup.LayoutParams layoutParams = mVSignLayoutFailLayout.getLayoutParams();
        layoutParams.height = UIUtils.getScreenHeight(getContext());
        mVSignLayoutFailLayout.setLayoutParams(layoutParams);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mRv.setAdapter(mSignContinuityAdapter);
        // Header, signed flag and QR panel stay hidden until data arrives. The header appears in
        // onHideSignStateProgressbar on success, and the QR panel appears only while
        // takeScreenShot runs.
        mRlTopDate.setVisibility(View.INVISIBLE);
        mTvSignedIn.setVisibility(View.INVISIBLE);
        mRlQr.setVisibility(View.INVISIBLE);
        // The first load is always the current month: true selects the full-page loading state and
        // tags the failure view so that a retry reloads the current month.
        onShowSignStateProgressbar(true);
        getPresenter().loadCurrentSignInState();
        setHasOptionsMenu(true);
        allowBack(true, getItDrawable(getContext(), R.drawable.ic_common_back_shadow_white));
        setTitle(R.string.text_sign_title);

        // The mall link is shown only when a mall URL is configured.
        if (TextExtensionKt.isEmpty(ResourceUtil.GO_MALL)) {
            mTvMall.setVisibility(View.GONE);
        } else {
            mTvMall.setVisibility(View.VISIBLE);
        }
        // Receives the outcome of downloadImage. getActivity is checked because the callback may
        // arrive after the fragment has detached.
        FrescoUtil.getInstance().registerListener(this, new PictureUtil.Listener() {
            @Override
            public void onSuccess() {
                if (getActivity() != null) {
                    UIUtils.showSuccessSnackBar(mCl, getActivity().getString(R.string.text_sign_image_download_success));
                }
            }

            @Override
            public void onFailure(int failureType) {
                if (getActivity() != null) {
                    // Failure type 3 gets its own message; every other type gets the generic
                    // download failure text.
                    if (failureType == 3) {
                        UIUtils.showFailSnackBar(mCl, getActivity().getString(R.string.text_sign_image_download_size_fail));
                    } else {
                        UIUtils.showFailSnackBar(mCl, getActivity().getString(R.string.text_sign_image_download_fail));
                    }
                }
            }
        });

        // The hint appears only when a non-empty message is stored under sign_config_msg; tapping
        // it opens the post stored under sign_config_tid.
        String msg = SharePreferenceUtil.getStringValue(getContext(), "sign_config_msg");
        if (msg == null || msg.isEmpty()) {
            mTvCloseAutoSignHint.setVisibility(View.GONE);
        } else {
            mTvCloseAutoSignHint.setVisibility(View.VISIBLE);
            SpannableString spannableString = UIUtils.addColor(msg, getContext().getResources().getColor(R.color.color_blue_normal));
            mTvCloseAutoSignHint.setText(spannableString);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignInFragment");
        return view;
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this);
        super.onPause();
        // Keeps a cell from starting its result animation when its picture finishes loading while
        // the fragment is paused.
        isAllowShowSignInSupplement = false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_screen_share, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Share is hidden while either failure view is visible; onHideSignStateProgressbar
        // invalidates the menu after each load so this check runs again.
        if (isLoadSignStateFail()) {
            menu.findItem(R.id.menu_share).setVisible(false);
        } else {
            menu.findItem(R.id.menu_share).setVisible(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel, so the end callbacks do not touch views that are
        // being released.
        if (mTotalImageAnimator != null && mTotalImageAnimator.isRunning()) {
            mTotalImageAnimator.removeAllListeners();
            mTotalImageAnimator.cancel();
        }
        if (mSignFlagAnimator != null && mSignFlagAnimator.isRunning()) {
            mSignFlagAnimator.removeAllListeners();
            mSignFlagAnimator.cancel();
        }
        if (mHolder != null) {
            // Only today's or the last tapped cell is stopped here, which cancels its animation
            // chain and pending delayed steps.
            mHolder.stop();
        }
        MissionCenterFragment.cancel(mPopup);
        // Drops pending main-thread posts, including a cell's deferred start in
        // signInOrSupplementSuccess.
        getMainThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroyView();
        FrescoUtil.getInstance().unregisterListener(this);
    }

    @Override
    public boolean onBackPressedSupport() {
        return MissionCenterFragment.cancel(mPopup);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        if (item.getItemId() == android.R.id.home && getActivity() != null) {
            getActivity().finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        if (item.getItemId() == R.id.menu_share) {
            // Sharing tracks the event, builds the screenshot on the calling thread and hands the
            // bitmap to the presenter to save.
            click(item);
            screenShotTracker();
            getPresenter().savePicOnDisk(takeScreenShot());
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean onOptionsItemSelected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return onOptionsItemSelected;
    }

    public void onPicSaveFinished(String path) {
        File picture = new File(path);
        // The screenshot screen opens only when the saved file exists.
        if (picture.exists()) {
            SignScreenshotsFragment.open(this, path, getString(R.string.text_https_sign_weibo_share_title));
        } else {
            UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_share_screen_fail));
        }
    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // Keeps the loading view transparent after the theme is reapplied.
        mMsv.getLoadingView().setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick(R.id.tv_test)
    public void onOpenSignRule(View v) {
        click(v);
        SignInExplainFragment.open(this);
    }

    @OnClick(R.id.iv_left)
    public void preMonth(View v) {
        // January wraps to December of the previous year. The lower bound is enforced only by
        // updateTopDateView disabling this arrow at the registration month, since a disabled view
        // does not fire clicks.
        if (mMonth == 1) {
            mMonth = 12;
            mYear -= 1;
        } else {
            mMonth -= 1;
        }
        // The header updates before the load, so the new month label shows at once.
        updateTopDateView();
        getPresenter().loadSignInState(mYear, mMonth);
    }

    @OnClick(R.id.iv_right)
    public void nextMonth(View v) {
        // December wraps to January of the next year; the right arrow is disabled at the server's
        // current month.
        if (mMonth == 12) {
            mMonth = 1;
            mYear += 1;
        } else {
            mMonth += 1;
        }
        updateTopDateView();
        getPresenter().loadSignInState(mYear, mMonth);
    }

    @OnClick(R.id.btn_download)
    public void downloadImage(View view) {
        // Downloads the original-size picture; the result goes to the listener registered in
        // onCreateView.
        FrescoUtil.getInstance().downloadPicture(mData.getImageOriginal(), this);
    }

    @OnClick(2131298089)
    public void clickCurrentFailLayout(View view) {
        clickCurrentFailLayout();
    }

    private void clickCurrentFailLayout() {
        // The tag is set by onShowSignStateProgressbar, so it is null until a load has started,
        // and taps before then are ignored.
        if (mMsv.getFailureView().getTag() == null)
            return;
        boolean currentMonth = (boolean) mMsv.getFailureView().getTag();
        // true retries the current-month load; false reloads whatever mYear and mMonth now hold.
        if (currentMonth) {
            getPresenter().loadCurrentSignInState();
        } else {
            getPresenter().loadSignInState(mYear, mMonth);
        }
    }

    @OnClick(R.id.in_sign_fail)
    public void clickSignFailLayout(View view) {
        clickCurrentFailLayout();
    }

    @OnClick(R.id.tv_close_auto_sign_hint)
    public void clickCloseAutoSignHint() {
        long tid = SharePreferenceUtil.getLongValue(getContext(), "sign_config_tid", 0L);
        // 0 means no post is configured, so the tap does nothing.
        if (tid != 0L) {
            PostDetailPathsKt.toPostDetail(getContext(), tid);
        }
    }

    @OnClick(R.id.tv_mall)
    void clickGoMall(View v) {
        WebViewFragment.open(this, ResourceUtil.GO_MALL, getString(R.string.text_gogo_shop_title), -1);
    }

    public void onShowSignStateProgressbar(boolean currentMonth) {
        // The tag records which load a later retry should repeat.
        mMsv.getFailureView().setTag(currentMonth);
        // The current month uses the full-page loading state. Other months keep the page, hide the
        // calendar and show only the small progress bar.
        if (currentMonth) {
            mMsv.setState(MultiStateLayout.STATE_LOADING);
        } else {
            hideSignLayout();
            mPb.setVisibility(View.VISIBLE);
        }
    }

    public void onHideSignStateProgressbar(boolean success, boolean showRetry) {
        mPb.setVisibility(View.INVISIBLE);
        // On failure, showRetry picks the full-page failure state; otherwise the in-page failure
        // layout is shown. Both route taps to clickCurrentFailLayout.
        if (success) {
            mMsv.setState(MultiStateLayout.STATE_CONTENT);
            showSignLayout();
            mRlTopDate.setVisibility(View.VISIBLE);
        } else {
            if (showRetry) {
                mMsv.setState(MultiStateLayout.STATE_FAILURE);
            } else {
                showFailLayout();
            }

        }
        // Rebuilds the menu so onPrepareOptionsMenu recomputes the share item for the new state.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void onShowSupplementProgress() {
        // mHolder is the cell that onRequestDoSupplement stored when it was tapped.
        mHolder.showProgress();
    }

    public void onHideSupplementProgress() {
        mHolder.hideProgress();
    }

    public void onShowSignState(SignInEntity data) {
        // The order matters. mData, mYear and mMonth must be set before the header and staleness
        // checks. setUpSignImageView sets the picture size that setUpGridLayout divides into
        // cells. setUpGridLayout sets mHolder, which showCurrentDaySignAnimatorIfNeed then
        // animates.
        this.mData = data;
        mYear = data.getYear();
        mMonth = data.getMonth();
        mMissionCompleted = data.isMissionCompleted();
        mMissionAward = data.getAward();
        mMissionDescription = data.getDescription();
        updateTopDateView();
        updateSignFlagView();
        setUpSignImageView();
        loadTotalImage();
        setUpGridLayout();
        updateBomNavigation();
        showCurrentDaySignAnimatorIfNeed();
        updateSignDate();
        // The download button appears only when every day of the month is signed.
        if (isClear()) {
            showBomDownloadMenu();
        } else {
            showBomSignMenu();
        }
    }

    public void onShowContinuous(SignContinuousListEntity continuousListEntity) {
        mTvDay.setText(String.valueOf(continuousListEntity.getMaxDay()));
        mTvRemind.setText(String.format(getString(R.string.text_sign_continuity_remind),
                continuousListEntity.getMonth()));
        mSignContinuityAdapter.refreshData(continuousListEntity.getContinuity());
    }

    public void onShowSignStateError(String errorMsg) {
        mMsv.setState(MultiStateLayout.STATE_FAILURE);
        showErrorMsg(errorMsg);
    }

    public void onShowSignSupplementCostTip(SupplementSignResultEntity resultEntity, String dateDescrip) {
        showSupplementWarning(resultEntity.getCredits(), dateDescrip);
    }

    public void onShowSupplementCostError(String message) {
        showErrorMsg(message);
        // Re-enables grid taps that the cell locked when it was tapped.
        mHolder.supplementError();
    }

    public void onShowSupplementSuccess(SupplementSignResultEntity result, int price) {
        // The result is stored first because executeSupplementScale throws without it. The event
        // then carries the result's credits with isSign false, which marks it as a supplement.
        mHolder.catchSupplementResult(result, price);
        mHolder.signInOrSupplementSuccess(mData.getProperImageUrl(getContext()), true, !mImageLoadFailed);
        SignInEvent.postEvent(result.getCredits(), false);
    }

    public void onShowSupplementError(String msg) {
        showErrorMsg(msg);
        mHolder.supplementError();
    }

    public void showErrorMsg(String message) {
        UIUtils.showFailSnackBar(mCl, message);
    }

    public void showSuccessMsg(String message) {
        UIUtils.showSuccessSnackBar(mCl, message);
    }

    @Override
    public void onReceiveClickListener(SignContinuityEntity entity, int position) {
        if (!NetworkUtils.isConnected()) {
            showErrorMsg(getString(R.string.text_net_error));
        }
        int type = entity.getType();
        int credits = entity.getReward();
        // The position travels with the request so that receiveSuccess can update the matching
        // row.
        showDialog(getString(R.string.text_feedback_loading_data));
        getPresenter().receive(mYear, mMonth, type, credits, position);
    }

    /**
     * 领取成功更新view
     *
     * @param position
     */
    public void receiveSuccess(final int position) {
        if (mSignContinuityAdapter != null) {
            // Marks the row with state 2, the received state for continuity rows.
            mSignContinuityAdapter.updateState(position, SIGN_STATE_ALREADY_RECEIVED);
        }
    }

    public void showDialog(String msg) {
        // Any visible dialog is cancelled before it is shown again.
        hideDialog();
        if (mDialog == null) {
            mDialog = new ToastDialog(getContext());
            mDialog.setProgress(true);
            mDialog.setMessage(msg);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    private void updateBomNavigation() {
    }

    private void showBomSignMenu() {
        mVBomLine.setVisibility(View.GONE);
        mBtnDownload.setVisibility(View.GONE);
    }

    private void showBomDownloadMenu() {
        mVBomLine.setVisibility(View.VISIBLE);
        mBtnDownload.setVisibility(View.VISIBLE);
    }

    private void showSignLayout() {
        mRlCalendar.setVisibility(View.VISIBLE);
        mVSignLayoutFailLayout.setVisibility(View.GONE);
    }

    private void hideSignLayout() {
        mRlCalendar.setVisibility(View.INVISIBLE);
        mVSignLayoutFailLayout.setVisibility(View.GONE);
        mVBomLine.setVisibility(View.GONE);
        mBtnDownload.setVisibility(View.GONE);
    }

    private void showFailLayout() {
        mRlCalendar.setVisibility(View.INVISIBLE);
        mVSignLayoutFailLayout.setVisibility(View.VISIBLE);
        mTvSignedIn.setVisibility(View.INVISIBLE);
    }

    private boolean isLoadSignStateFail() {
        // True when either the full-page failure view or the in-page failure layout is visible.
        return mMsv.getFailureView().getVisibility() == View.VISIBLE
                || mVSignLayoutFailLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 当天为自动签到状态时，发送签到事件
     */
    private void showCurrentDaySignAnimatorIfNeed() {
        // When today's state is 2, this posts the total credits as a daily sign event and stores
        // the data that executeSignScale requires. It then runs today's cell through the sign
        // chain (supplement false), using the picture unless it failed to load.
        int currentDaySignState = getCurrentDaySignState();
        if (currentDaySignState == SIGN_STATE_ALREADY_RECEIVED) {
            SignInEvent.postEvent(mData.getCredits(), true);
            mHolder.catchSignStateResult(mData);
            mHolder.signInOrSupplementSuccess(mData.getProperImageUrl(getContext()), false, !mImageLoadFailed);
        }
    }

    private void updateSignDate() {
        int currentDaySignState = getCurrentDaySignState();
        if (currentDaySignState == SIGN_STATE_ALREADY_RECEIVED) {
            // Uses the device's local day of month, unlike getCurrentDate, which uses server time.
            Time time = new Time();
            time.setToNow();
            int date = time.monthDay; // 当前日期
            LoginUtil loginUtil = LoginUtil.getInstance();
            AccountManager.updateLastSignDay(date, loginUtil.getUidLong());
        }
    }

    private int getCurrentDaySignState() {
        // Day n is read from index n - 1, so day 15 reads statusList[14]. The method returns -1
        // when the shown month is not the server's current month or the list has no entry for
        // today.
        int[] currentDate = getCurrentDate();  // 当前日期
        int currentDay = currentDate[2];    // 当前天
        int currentYear = currentDate[0]; // 当前年
        int currentMonth = currentDate[1]; // 当前月
        boolean isCurrentMonth = currentYear == mYear && currentMonth == mMonth;     // 当前月

        if (isCurrentMonth) {
            List<SignInEntity.Status> statusList = mData.getStatusList();
            int count = statusList == null ? 0 : statusList.size();
            for (int i = 0; i < count; i++) {
                SignInEntity.Status status = statusList.get(i);
                if (currentDay - 1 == i) {
                    return status.getState();
                }
            }
        }

        return -1;
    }

    private int[] getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        // Server time is in seconds. The result is {year, month 1–12, day of month}.
        calendar.setTimeInMillis(mData.getServerTime() * 1000L);
        int date = calendar.get(Calendar.DATE);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, date};
    }

    /**
     * 是否是当前日期
     *
     * @param dayOfMonth
     * @return
     */
    private boolean isCurrentDay(int dayOfMonth) {
        int[] currentDate = getCurrentDate();
        int currentYear = currentDate[0]; // 当前年
        int currentMonth = currentDate[1]; // 当前月
        boolean isCurrentMonth = currentYear == mYear && currentMonth == mMonth;     // 当前月
        return isCurrentMonth && currentDate[2] == dayOfMonth;
    }

    private boolean isStale() {
        int[] currentDate = getCurrentDate();
        int currentYear = currentDate[0]; // 当前年
        int currentMonth = currentDate[1]; // 当前月
        // Any month other than the server's current month counts as stale; the right arrow stops
        // at the current month, so in practice this means past months.
        return currentYear != mYear || currentMonth != mMonth;
    }

    private void updateSignFlagView() {
        // Stale months show the disabled stale text. A current month that is fully signed shows
        // the signed text, and otherwise the signed text appears only when today's state is 3. In
        // every other case the visibility is left as it was.
        if (isStale()) {
            mTvSignedIn.setVisibility(View.VISIBLE);
            mTvSignedIn.setEnabled(false);
            mTvSignedIn.setText(R.string.text_sign_month_stale);
        } else {
            if (isClear()) {
                if (mData.getYear() == mData.getCurrentYear() && mData.getMonth() == mData.getCurrentMonth()) {
                    mTvSignedIn.setVisibility(View.VISIBLE);
                    mTvSignedIn.setEnabled(true);
                    mTvSignedIn.setText(R.string.text_sign_month_signed);
                }
            } else {
                int state = getCurrentDaySignState();
                if (state == SIGN_STATE_CANT_RECEIVE) {
                    mTvSignedIn.setVisibility(View.VISIBLE);
                    mTvSignedIn.setEnabled(true);
                    mTvSignedIn.setText(R.string.text_sign_month_signed);
                }
            }
        }
    }

    private void updateTopDateView() {
        // Months below 10 get a leading zero, so 3 shows as "03".
        mTextDate.setText(getString(R.string.text_sign_top_date_mask,
                String.valueOf(mYear),
                mMonth < 10 ? "0" + mMonth : String.valueOf(mMonth)));

        // The left arrow is disabled at the registration month and the right arrow at the server's
        // current month from mData, so mData must be set before this runs.
        if (mYear == mLastYear && mMonth == mLastMonth) {
            mImageLeft.setEnabled(false);
        } else {
            mImageLeft.setEnabled(true);
        }
        if (mYear == mData.getCurrentYear() && mMonth == mData.getCurrentMonth()) {
            mImageRight.setEnabled(false);
        } else {
            mImageRight.setEnabled(true);
        }
    }

    private void setUpSignImageView() {
        // Width is the screen width minus 16dp on each side, rounded down to a multiple of 4;
        // height is width / scale, rounded down to a multiple of 8. For example, a width of 990
        // becomes 988, and with scale 1.5 the height 658 becomes 656.
        float scale = mData.getProperScale(getActivity());
        // 圖片RL寬度
        mImageWidth = UIUtils.getScreenWidth(getActivity()) - UIUtils.dip2px(getContext(), 16) * 2;
        if (mImageWidth % 4 != 0) {
            mImageWidth -= (mImageWidth % 4);
        }
        mImageHeight = (int) (mImageWidth / scale);
        if (mImageHeight % 8 != 0) {
            mImageHeight -= (mImageHeight % 8);
        }
        ViewGroup.LayoutParams params = mTotalImage.getLayoutParams();
        // Layout params may be missing before the view has been laid out, so a default set is
        // created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = mImageWidth;
        params.height = mImageHeight;
        mTotalImage.setLayoutParams(params);
    }

    private boolean isClear() {
        // True only when mData is set and every state equals 3. A null or empty status list also
        // returns true because the loop never runs.
        if (mData != null) {
            List<SignInEntity.Status> statusList = mData.getStatusList();
            int count = statusList == null ? 0 : statusList.size();
            for (int i = 0; i < count; i++) {
                SignInEntity.Status status = statusList.get(i);
                if (status.getState() != SIGN_STATE_CANT_RECEIVE) {
                    return false; // 有未签到状态
                }
            }
            return true;    // 全部已签
        }
        return false;
    }

    private void clear() {// 动画
        // Alpha is reset to 1 first, so the fade always starts from fully visible.
        ViewCompat.setAlpha(mGridLayout, 1f);

        mTotalImageAnimator = ObjectAnimator.ofFloat(mGridLayout, "alpha", 1f, 0f);
        mTotalImageAnimator.setDuration(750).setInterpolator(new AccelerateInterpolator());
        mTotalImageAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mGridLayout != null) {
                    mGridLayout.setVisibility(View.INVISIBLE);
                }
                // Alpha is restored after hiding, so the next setUpGridLayout shows an opaque
                // grid.
                ViewCompat.setAlpha(mGridLayout, 1f);
                showTotalSignImage();
                showBomDownloadMenu();
            }
        });
        mTotalImageAnimator.start();
    }

    private void showTotalSignImage() {// 动画
        mTotalImage.setVisibility(View.VISIBLE);
    }

    private void loadTotalImage() {
        // Records the load outcome in mImageLoadFailed, which later decides whether cells animate
        // with the picture or the placeholder.
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                mImageLoadFailed = true;
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                mImageLoadFailed = false;
            }
        };
        Uri imageUri = Uri.parse(mData.getProperImageUrl(getContext()));
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(imageUri)
                .build();
        mTotalImage.setController(controller);

    }

    private void setUpGridLayout() {// 动画
        // Resets the grid before every rebuild: visible, emptied and clickable, which releases any
        // lock left by a cell.
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        mGridLayout.setClickable(true);
        // A fully signed month builds no cells and hides the grid, leaving only the picture area.
        if (isClear()) {
            mGridLayout.setVisibility(View.INVISIBLE);
            return;
        }
        int columnCount = mGridLayout.getColumnCount();
        int rowCount = mGridLayout.getRowCount();

        // Cell size is the picture size divided by the grid's declared columns and rows, so the
        // cells tile the picture exactly.
        float itemWidth = (mImageWidth * 1.0f) / columnCount;
        float itemHeight = (mImageHeight * 1.0f) / rowCount;

        List<SignInEntity.Status> statusList = mData.getStatusList();
        int count = statusList.size();
        float viewWidth = 0;
        GridLayout.Spec rowSpec, columnSpec;
        GridLayout.LayoutParams params;
        boolean stale = isStale();
        boolean existStaleDay = false;
        boolean existAutoSign = false;
        for (int i = 0; i < count; i++) {
            SignInEntity.Status status = statusList.get(i);

            if (status.getState() == SIGN_STATE_HAS_HIGHER_RECEIVE) {
                existStaleDay = true;
            }

            int date = i + 1;
            SignViewHolder holder = new SignViewHolder(mGridLayout, status, date, stale);
            // Once any day has state 2, every cell is masked at the end; the masks stay until the
            // sign animation clears them, and taps on them go to frameClick.
            if (!existAutoSign) {
                existAutoSign = holder.isAutoSign();
            }
            mHolderList.add(holder);
            // mHolder becomes today's cell; in other months it keeps its earlier value.
            if (isCurrentDay(date)) {
                mHolder = holder;
            }
            holder.tvDate.setText(String.valueOf(date));

            // Row and column come from the zero-based index. With 7 columns, day 10 (i = 9) sits
            // in row 1, column 2.
            int currentRow = i / columnCount;
            int currentColumn = i % columnCount;
            params = new GridLayout.LayoutParams();

            rowSpec = GridLayout.spec(currentRow, 1);
            // Every cell is one row tall; the float height is truncated to int.
            params.height = (int) itemHeight;

            // For 28 entries, the second-last cell starts at column 2 and spans half the columns,
            // and the last cell drops one row lower and spans every column.
            if (count == 28 && i == count - 2) {
                int columnSize = columnCount / 2;
                rowSpec = GridLayout.spec(currentRow, 1);
                viewWidth = columnSize * itemWidth;
                params.width = (int) viewWidth;
                columnSpec = GridLayout.spec(2, columnSize);
            } else if (count == 28 && i == count - 1) {
                rowSpec = GridLayout.spec(currentRow + 1, 1);
                columnSpec = GridLayout.spec(0, columnCount);
                viewWidth = columnCount * itemWidth;
                params.width = (int) viewWidth;
                params.setGravity(Gravity.FILL_HORIZONTAL);

            } else if (i == count - 2) {        // 倒数第二个
                int columnSize = currentColumn == 0 ? columnCount / 2 : 1;
                viewWidth = columnSize * itemWidth;
                params.width = (int) viewWidth;
                columnSpec = GridLayout.spec(currentColumn, columnSize);
            } else if (i == count - 1) {    // 最后一个
                // The last cell fills the whole row at column 0, moves to column 2 and spans 2 at
                // column 1, and otherwise fills the rest of its row. With 7 columns and 31 days, i
                // = 30 lands in column 2 and spans 5.
                int columnSize = columnCount;
                if (currentColumn == 0) {
                    columnSize = columnCount;
                } else if (currentColumn == 1) {
                    currentColumn = 2;
                    columnSize = 2;
                } else {
                    columnSize = columnCount - currentColumn;
                }

                columnSpec = GridLayout.spec(currentColumn, columnSize);
                viewWidth = columnSize * itemWidth;
                params.width = (int) viewWidth;
                params.setGravity(Gravity.FILL_HORIZONTAL);
            } else {
                columnSpec = GridLayout.spec(currentColumn, 1);
                viewWidth = itemWidth;
                params.width = (int) viewWidth;
            }
            params.rowSpec = rowSpec;
            params.columnSpec = columnSpec;

            mGridLayout.addView(holder.rootView, params);

            // Dividers on the grid's outer edge are hidden: top in the first row, bottom in the
            // last row, left in the first column, right in the last column or on the last cell.
            if (currentRow == 0) {  // 第一行
                holder.vDividerTop.setVisibility(View.INVISIBLE);
            } else if (currentRow == rowCount - 1) {    // 最后一行
                holder.vDividerBottom.setVisibility(View.INVISIBLE);
            }

            if (currentColumn == 0) {   // 第一列
                holder.vDividerLeft.setVisibility(View.INVISIBLE);
            } else if (currentColumn == columnCount - 1 || i == count - 1) {    // 最后一列
                holder.vDividerRight.setVisibility(View.INVISIBLE);
            }
        }
        if (existAutoSign) {
            onShowAllViewHolderMask();
        }
    }

    private void showSupplementWarning(int price, final String date) {
        // Confirm re-allows the result animation and sends the date and price to the presenter.
        // Cancel, or dismissing the dialog, unlocks the grid through mHolder, since the tap had
        // locked it.
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b
                .setMessage(getString(R.string.text_sign_in_supplement_warning, price)).
                setPositiveButton(R.string.text_sign_supplement, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isAllowShowSignInSupplement = true;
                        getPresenter().signInSupplement(date, price);
                    }
                }).
                setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHolder.cancelSupplement();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mHolder.cancelSupplement();
            }
        });
        AlertDialog alertDialog = b.create();
        alertDialog.show();
    }

    private void onCanNotSupplement(SignViewHolder holder) {// 不可补签提示
        // mHolder is replaced even though no request follows.
        this.mHolder = holder;
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_cannot_sign_in_supplement_for_this_month));
    }

    private void onRequestDoSupplement(final SignViewHolder holder, int dayOfMonth) { // 点击补签按钮, 请求补签花费的积分
        // Only the cost is requested here; the supplement itself is sent from the confirm button
        // in showSupplementWarning.
        this.mHolder = holder;
        String date = String.format(Locale.getDefault(), DATE_PARAM_MASK, mYear, mMonth, dayOfMonth);
        getPresenter().signInSupplementCost(date);
    }

    private void onSignActionFinish() {// 动画
        // The signed flag fades in with the default duration; its start listener makes it visible
        // and sets the signed text.
        mSignFlagAnimator = ObjectAnimator.ofFloat(mTvSignedIn, "alpha", 0f, 1f);

        mSignFlagAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mTvSignedIn != null) {
                    mTvSignedIn.setVisibility(View.VISIBLE);
                    mTvSignedIn.setEnabled(true);
                    mTvSignedIn.setText(R.string.text_sign_month_signed);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup is created once and reused. It is dismissed after 2000 ms, and the
                // null check covers the case where it is gone by then.
                if (mMissionCompleted) {
                    if (mPopup == null) {
                        mPopup = new MissionCompleteWindow(getContext());
                    }
                    mPopup.show(getView(), mMissionAward, mMissionDescription);
                    postDelay(new UIRunnableImpl() {
                        @Override
                        public void uiRun() {
                            if (mPopup != null) {
                                mPopup.dismiss();
                            }
                        }
                    }, 2000L);
                }
            }
        });
        mSignFlagAnimator.start();

        // When this sign-in completes the month, the grid fade starts together with the flag fade.
        if (isClear()) {// 所有签完
            clear();
        }
    }

    private void onShowAllViewHolderMask() {
        for (SignViewHolder holder :
                mHolderList) {
            holder.showMask();
        }
    }

    private void onClearAllViewHolderMask() {
        for (SignViewHolder holder :
                mHolderList) {
            holder.hideMask();
        }
    }

    private void onSupplementActionFinish(SupplementSignResultEntity result, int price) {
        // When this supplement completes the month, the grid fades out to show the whole picture
        // instead of a snackbar.
        if (isClear()) {
            clear();
            return;
        }
        if (result.signSuccess()) {
            UIUtils.showSuccessSnackBar(mCl, getString(R.string.text_sign_in_supplement_success, price));
        } else {
            UIUtils.showSuccessSnackBar(mCl, result.getErrorMsg());
        }
    }

    private Bitmap takeScreenShot() {
        // The QR panel is shown only for the capture and hidden again at the end; it was
        // INVISIBLE, not GONE, so it already has a laid-out size. The scrollbar is turned off so
        // it does not appear in the image.
        mRlQr.setVisibility(View.VISIBLE);
        mScrollView.setVerticalScrollBarEnabled(false);
        //组合 scroll_view 所有高度
        int h = 0;
        // Summing the children's heights captures the whole scroll content, not just the visible
        // part. Each child gets the theme background so no transparent areas end up in the image.
        for (int i = 0; i < mScrollView.getChildCount(); i++) {
            h += mScrollView.getChildAt(i).getHeight();
            mScrollView.getChildAt(i).setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_normal,R.color.color_background_normal));
        }
        // ARGB_4444 uses half the memory of ARGB_8888 at the cost of color depth.
        Bitmap scrolBitmap = Bitmap.createBitmap(mScrollView.getWidth(), h, Bitmap.Config.ARGB_4444);
        final Canvas scrollCanvas = new Canvas(scrolBitmap); //把 scroll_bitmap 与 scroll_canvas 对象联系起来
        //把 scroll_view 的图形复制到 canvas 中(其中包含 scrollview 中的)
        mScrollView.draw(scrollCanvas);
        mScrollView.setVerticalScrollBarEnabled(true);
        // 把mRlQr背景设置为背景色
        mRlQr.setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_normal,R.color.color_background_normal));
        Bitmap qrBitmap = Bitmap.createBitmap(mRlQr.getWidth(), mRlQr.getHeight(), Bitmap.Config.ARGB_4444);
        final Canvas qrCanvas = new Canvas(qrBitmap); //把 qr_bitmap 与 qr_canvas 对象联系起来
        mRlQr.draw(qrCanvas);//把布局内的view加在qr_canvas上

        // The output is screen width wide, with the scroll content on top and the QR panel drawn
        // directly below it. The two parts are recycled once drawn, and the caller owns the
        // returned bitmap.
        final Bitmap totalBitmap = Bitmap.createBitmap(UIUtils.getScreenWidth(getContext()), scrolBitmap.getHeight() + qrBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas totalCanvas = new Canvas(totalBitmap);
        totalCanvas.drawBitmap(scrolBitmap, 0f, 0f, null);
        totalCanvas.drawBitmap(qrBitmap, 0f, scrolBitmap.getHeight(), null);
        scrolBitmap.recycle();
        qrBitmap.recycle();
        mRlQr.setVisibility(View.INVISIBLE);
        return totalBitmap;
    }

    /**
     * Posted on the default EventBus. isSign is true for today's sign-in and false for a
     * supplement, and isSupplementSign returns the inverse.
     */
    public static class SignInEvent {

        static void postEvent(int allXcarCoin, boolean isSign) {
            EventBus.getDefault().post(new SignInEvent(allXcarCoin, isSign));
        }

        final int allXcarCoin;
        private final boolean isSign;

        SignInEvent(int allXcarCoin, boolean isSign) {
            this.allXcarCoin = allXcarCoin;
            this.isSign = isSign;
        }

        boolean isSign() {
            return isSign;
        }

        public int getAllXcarCoin() {
            return allXcarCoin;
        }

        public boolean isSupplementSign() {
            return !isSign;
        }
    }


    // 每个Holder都是独立动画, 签到/补签动画混合, 都需确保互斥性...
    public class SignViewHolder {
        /**
         * Set by catchSignStateResult; executeSignScale throws if it is still null.
         */
        private SignInEntity signStateEntity;
        /**
         * supplementResult and supplementPrice are set by catchSupplementResult before
         * executeSupplementScale reads them.
         */
        private SupplementSignResultEntity supplementResult;
        private int supplementPrice;
        /**
         * The grid that holds every cell; its clickable flag is the lock shared by all holders.
         */
        ViewGroup parent;
        View rootView;
        @BindView(R.id.divider_left)   // 左分割线.
        View vDividerLeft;
        @BindView(R.id.divider_top)    // 上分割线
        View vDividerTop;
        @BindView(R.id.divider_right)  // 右分割线
        View vDividerRight;
        @BindView(R.id.divider_bottom) // 下分割线
        View vDividerBottom;
        @BindView(R.id.layout_content)
        RelativeLayout rlContent;
        @BindView(R.id.frame_mask)
        FrameLayout flMask;
        @BindView(R.id.progress_item_sign_in)
        ProgressBar progressBar;
        @BindView(R.id.text_date)
        TextView tvDate;
        @BindView(R.id.text_state)
        TextView tvState;
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(com.app.xcar.R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.fl_sign_animator)
        FrameLayout rlSignAnimator;
        @BindView(R.id.rl_rootLayout)
        RelativeLayout rlRootLayout;

        // 以上是成员/基本UI,
        // 以下是状态/基本逻辑

        private SignInEntity.Status status;
        /**
         * day is 1-based. stale is true for any month other than the server's current one, and
         * hasSign is set by markHasSignIn.
         */
        int day;
        boolean stale;
        boolean hasSign;

        SignViewHolder(ViewGroup parent, SignInEntity.Status status, int day, boolean stale) {
            this.parent = parent;
            this.day = day;
            this.stale = stale;
            this.status = status;
            Context context = parent.getContext();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent so that setUpGridLayout can add it with its own GridLayout
            // params.
            this.rootView = inflater.inflate(R.layout.item_sign_in, null);
            ButterKnife.bind(this, rootView);

            updateViewByStatus();
            hideProgress();
            tvCoin.setVisibility(View.INVISIBLE);
        }

        void showProgress() {
            progressBar.setVisibility(View.VISIBLE);
        }

        void hideProgress() {
            progressBar.setVisibility(View.INVISIBLE);
        }

        void showMask() {
            flMask.setVisibility(View.VISIBLE);
        }

        void hideMask() {
            flMask.setVisibility(View.INVISIBLE);
        }

        void supplementError() {
            // Releases the grid lock taken in signInOrSupplement.
            parent.setClickable(true);
        }

        void cancelSupplement() {
            parent.setClickable(true);
        }

        void markStale() {
            rlContent.setBackgroundColor(ThemeUtil.getColor(parent.getContext(), R.attr.color_button_disabled, R.color.color_button_disabled));
            tvState.setVisibility(View.INVISIBLE);
            image.setVisibility(View.INVISIBLE);
        }

        void markCanSupplement() {
            // The supplement label is chosen by AfterChange.isBeforeVersion.
            if (AfterChange.isBeforeVersion() == true) {
                tvState.setText(R.string.text_sign_supplement);
            } else {
                tvState.setText(R.string.text_sign_supplement_after);
            }


            rlContent.setBackgroundColor(ThemeUtil.getColor(parent.getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
            tvState.setVisibility(View.VISIBLE);
            hideMask();
        }

        void markAutoSignIn() {
            tvState.setText(R.string.text_sign_today);
            rlContent.setBackgroundColor(ThemeUtil.getColor(parent.getContext(), R.attr.color_blue_normal, R.color.color_blue_normal));
            tvState.setVisibility(View.VISIBLE);
            hideMask();
        }

        /**
         * Content and image are hidden and the background made transparent, so the picture beneath
         * shows through. hasSign lets frameClick ignore taps on signed cells in stale months.
         */
        void markHasSignIn() {
            rlRootLayout.setBackgroundResource(R.color.transparent);
            rlContent.setVisibility(View.INVISIBLE);
            image.setVisibility(View.INVISIBLE);
            hasSign = true;
            hideMask();
        }

        void markFutureSign() {
            tvState.setVisibility(View.INVISIBLE);
            rlContent.setBackgroundColor(ThemeUtil.getColor(parent.getContext(), R.attr.color_button_disabled, R.color.color_button_disabled));
            hideMask();
        }

        void markInvalid() {
            rlContent.setBackgroundColor(ThemeUtil.getColor(parent.getContext(), R.attr.color_button_disabled, R.color.color_button_disabled));
            tvState.setVisibility(View.INVISIBLE);
            tvDate.setVisibility(View.INVISIBLE);
            showMask();
        }

        boolean isAutoSign() {
            // 2 is the same value as SIGN_STATE_ALREADY_RECEIVED.
            return status != null && status.getState() == 2;
        }

        void updateViewByStatus() {
            // A null status is drawn as stale, and unknown state values keep the default look. In
            // a stale month, every cell is masked afterwards, which overrides the hideMask calls
            // inside the mark methods.
            if (status != null) {
                switch (status.getState()) {
                    case 1: // 补签状态
                        markCanSupplement();
                        break;

                    case 2: //自动签到
                        markAutoSignIn();
                        break;

                    case 3: // 已签
                        markHasSignIn();
                        break;

                    case 4: // 陈旧无效
                        markStale();
                        break;

                    case 5:   // 未来日期
                        markFutureSign();
                        break;
                    case 6: // 月末无效
                        markInvalid();
                        break;
                }
            } else {
                markStale();
            }

            if (stale) {
                showMask();
            }
        }

        @OnClick(R.id.frame_mask)
        public void frameClick(View v) {
            // Runs only while the grid is unlocked. Signed cells in stale months are ignored; any
            // other masked cell shows the cannot-supplement message.
            if (parent.isClickable()) {
                if (stale && hasSign) {
                    return;
                }
                onCanNotSupplement(this);
            }
        }

        @OnClick(R.id.layout_content)
        public void signInOrSupplement(View v) {
            if (!parent.isClickable()) {
                return;
            }
            // Only state 1 cells act. The grid is locked before the request, so other cells ignore
            // taps until an error, cancel or the end of the animation unlocks it.
            if (status != null && status.getState() == SIGN_STATE_NOT_RECEIVE) {// 补签
                TrackUtilKt.appClickTrack("personalpage_sign_bq", v, this.getClass());
                parent.setClickable(false);
                onRequestDoSupplement(this, day);
            }
        }

        private void loadDayImageThenScale(String url, final boolean supplement, int left, int top, int width, int height) {
            // mid point
            float centerX = left + (width / 2f);
            float centerY = top + (height / 2f);
            // proportion to parent size in x, y
            float x = centerX / parent.getWidth();
            float y = centerY / parent.getHeight();

            // A failed load still starts the animation; a successful load starts it only while
            // isAllowShowSignInSupplement is true.
            BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFailure(String id, Throwable throwable) {
                    startResultAnimator(supplement);
                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    if (isAllowShowSignInSupplement) {
                        startResultAnimator(supplement);
                    }
                }
            };
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)
            ).setPostprocessor(FrescoUtil.mirrorPostProcessor()).build();

            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            AbstractDraweeController controller = builder.setControllerListener(listener)
                    .setImageRequest(imageRequest)
                    .setUri(Uri.parse(url))
                    .setOldController(image.getController())
                    .build();
            image.getHierarchy().setActualImageScaleType(FrescoUtil.superFocusCrop(mImageWidth, mImageHeight));
            image.getHierarchy().setActualImageFocusPoint(new PointF(x, y));  // 锚点
            image.setController(controller);
        }

        private void startResultAnimator(final boolean supplement) {
            // Locks the grid for the whole animation.
            parent.setClickable(false);
            if (supplement) {
                executeSupplementScale();
            } else {
                executeSignScale();
            }
        }

        private void executeSupplementScale() {
            if (supplementResult == null) {
                throw new RuntimeException("request call catchSupplementResult() method to post result!");
            }
            // Flip effect: the content squeezes horizontally from 1 to 0, then the image expands
            // from 0 to 1, both with the default duration. At the end the content is hidden, the
            // result is reported and the grid is unlocked.
            ViewCompat.setScaleX(image, 0);
            ObjectAnimator contentAnim = ObjectAnimator.ofFloat(rlContent, "scaleX", 1f, 0f);
            ObjectAnimator imgAnim = ObjectAnimator.ofFloat(image, "scaleX", 0f, 1f);
            supplementAnimator = new AnimatorSet();
            supplementAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rlContent.setVisibility(View.INVISIBLE);
                    onSupplementActionFinish(supplementResult, supplementPrice);
                    parent.setClickable(true);
                }
            });
            supplementAnimator.play(imgAnim).after(contentAnim);
            supplementAnimator.start();
        }

        private Handler handler;
        private AnimatorSet signAnimator1;
        private AnimatorSet signAnimator2;
        private AnimatorSet signAnimator3;
        private AnimatorSet signAnimator4;
        private AnimatorSet signAnimator5;
        private AnimatorSet supplementAnimator;

        /**
         * Step order: 1000 ms after the call, set 1 enlarges the badge to 1.3 and lifts it 100 px
         * over 400 ms, then set 2 flips the content to the image. Set 2's end clears the masks and
         * starts set 3, which returns the badge. 500 ms after that, set 4 fades in the coin text,
         * and 1000 ms later set 5 lifts and fades it over 1000 ms. Set 5's end calls
         * onSignActionFinish.
         */
        private void executeSignScale() {

            if (signStateEntity == null) {
                throw new RuntimeException("request call catchSignStateResult() method to post result!");
            }
            if (handler == null) {
                // Created lazily on the thread that runs this code, which is the main thread
                // because signInOrSupplementSuccess posts there.
                handler = new Handler();
            }
            // Raises this cell above its neighbours so that the enlarged, lifted badge draws over
            // them.
            rootView.bringToFront();
            rlSignAnimator.bringToFront();

            ObjectAnimator creditAnim5 = ObjectAnimator.ofFloat(tvCoin, "translationY", 0f, -200f);
            ObjectAnimator clearCredit = ObjectAnimator.ofFloat(tvCoin, "alpha", 1f, 0f);
            signAnimator5 = new AnimatorSet();
            signAnimator5.setDuration(1000);
            signAnimator5.play(creditAnim5).with(clearCredit);
            signAnimator5.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    onSignActionFinish();
                    parent.setClickable(true);
                }
            });

            ObjectAnimator creditAnim4 = ObjectAnimator.ofFloat(tvCoin, "alpha", 0f, 1f);
            signAnimator4 = new AnimatorSet();
            signAnimator4.setDuration(400);
            signAnimator4.play(creditAnim4);
            signAnimator4.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tvCoin.bringToFront();
                    tvCoin.setVisibility(View.VISIBLE);
                    tvCoin.setText(getString(R.string.text_sign_auto_sign_credits_add,
                            String.valueOf(mData.getCreditsAdd())));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signAnimator5.start();
                        }
                    }, 1000);
                }
            });

            ObjectAnimator signScaleX3 = ObjectAnimator.ofFloat(rlSignAnimator, "scaleX", 1.3f, 1f);// 已签
            ObjectAnimator signScaleY3 = ObjectAnimator.ofFloat(rlSignAnimator, "scaleY", 1.3f, 1f);// 已签
            ObjectAnimator signAlpha3 = ObjectAnimator.ofFloat(rlSignAnimator, "translationY", -100f, 0f);// 已签
            signAnimator3 = new AnimatorSet();
            signAnimator3.setDuration(400).play(signScaleX3).with(signAlpha3).with(signScaleY3);
            signAnimator3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Brings the dividers back above the newly shown image.
                    vDividerLeft.bringToFront();
                    vDividerBottom.bringToFront();
                    vDividerRight.bringToFront();
                    vDividerTop.bringToFront();

                    // The grid unlocks here, before the coin steps run, and set 5 unlocks it again
                    // at its end.
                    parent.setClickable(true);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            signAnimator4.start();
                        }
                    }, 500);
                }
            });

            ViewCompat.setScaleX(image, 0);
            ObjectAnimator contentAnim2 = ObjectAnimator.ofFloat(rlContent, "scaleX", 1f, 0f);
            ObjectAnimator imgAnim2 = ObjectAnimator.ofFloat(image, "scaleX", 0f, 1f);
            signAnimator2 = new AnimatorSet();
            signAnimator2.setDuration(400);
            signAnimator2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    onClearAllViewHolderMask();
                    signAnimator3.start();
                }
            });
            signAnimator2.play(imgAnim2).after(contentAnim2);

            ObjectAnimator signScaleX2 = ObjectAnimator.ofFloat(rlSignAnimator, "scaleX", 1f, 1.3f);// 已签
            ObjectAnimator signScaleY2 = ObjectAnimator.ofFloat(rlSignAnimator, "scaleY", 1f, 1.3f);// 已签
            ObjectAnimator signAlpha2 = ObjectAnimator.ofFloat(rlSignAnimator, "translationY", 0f, -100f);// 已签
            signAnimator1 = new AnimatorSet();
            signAnimator1.setDuration(400);
            signAnimator1.play(signScaleX2).with(signScaleY2).with(signAlpha2).before(signAnimator2);
            // The first step is posted through the handler so that stop() can remove it before it
            // runs.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (signAnimator1 != null) {
                        signAnimator1.start();
                    }
                }
            }, 1000);
        }

        private void stop() {
            // Running sets are cancelled with their listeners removed, so no later step starts.
            // Steps still waiting on a delay are dropped by removeCallbacksAndMessages, and the
            // grid is always unlocked at the end.
            if (supplementAnimator != null && supplementAnimator.isRunning()) {
                supplementAnimator.removeAllListeners();
                supplementAnimator.cancel();
            }
            if (signAnimator1 != null && signAnimator1.isRunning()) {
                signAnimator1.removeAllListeners();
                signAnimator1.cancel();
            }
            if (signAnimator2 != null && signAnimator2.isRunning()) {
                signAnimator2.removeAllListeners();
                signAnimator2.cancel();
            }
            if (signAnimator3 != null && signAnimator3.isRunning()) {
                signAnimator3.removeAllListeners();
                signAnimator3.cancel();
            }
            if (signAnimator4 != null && signAnimator4.isRunning()) {
                signAnimator4.removeAllListeners();
                signAnimator4.cancel();
            }
            if (signAnimator5 != null && signAnimator5.isRunning()) {
                signAnimator5.removeAllListeners();
                signAnimator5.cancel();
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            parent.setClickable(true);
        }

        private void catchSupplementResult(SupplementSignResultEntity supplementResult, int price) {
            this.supplementResult = supplementResult;
            this.supplementPrice = price;
        }

        private void catchSignStateResult(SignInEntity data) {
            this.signStateEntity = data;
        }

        private void signInOrSupplementSuccess(final String url, final boolean supplement, final boolean isLoadSuccess) {
            // Deferred to the main thread queue, and the cell's position is read there. The state
            // is set to 3 so that isClear counts this day as signed. A failed picture switches to
            // the theme placeholder resource URI.
            getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    parent.setClickable(false);
                    status.setState(SIGN_STATE_CANT_RECEIVE);
                    int left = rootView.getLeft();
                    int right = rootView.getRight();
                    int top = rootView.getTop();
                    int bottom = rootView.getBottom();
                    int width = right - left;
                    int height = bottom - top;
                    loadDayImageThenScale(isLoadSuccess ? url : "res:///" + ThemeUtil.getResourcesId(parent.getContext(), R.attr.ic_place_holder, R.drawable.ic_place_holder), supplement, left, top, width, height);
                }
            });
        }
    }

    private void screenShotTracker() {
        // Sends the screenshot event with an empty property map.
        Tracker.INSTANCE.trackEvent("dev_sign_screenshot", new HashMap<>());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignInFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignInFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignInFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dorrorel.activity.ui.user.SignInFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
