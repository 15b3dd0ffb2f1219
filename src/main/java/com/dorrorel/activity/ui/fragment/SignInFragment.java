/*
 * Shows one month of daily sign-in state as a grid of cells laid over a picture, and lets the user
 * sign in for today or pay to fill in past days. load requests a month, and CallBack passes the
 * response to fill, which sizes the picture, starts the image loads and builds one ViewHolder per
 * day in fillGridLayout. Tapping a cell sends either a sign-in or a cost query; the cost query is
 * followed by a confirmed supplement request. On success the holder flips its cell away, and once
 * every day is signed the grid fades while the picture transitions to its ordered version.
 * mSigning and mAnimating are flags shared across all cells that block new taps while a request,
 * dialog or animation is running.
 */
package com.dorrorel.activity.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.android.volley.VolleyError;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.ImageModel;
import com.dorrorel.activity.model.SignInModel;
import com.dorrorel.activity.model.SignInResultModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.ShopIntegrationActivity;
import com.dorrorel.activity.ui.ValidatorActivity;
import com.dorrorel.activity.ui.base.BaseActivity;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.utils.BusProvider;
import com.dorrorel.activity.utils.PictureUtil;
import com.dorrorel.activity.utils.SystemUtil;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.utils.picasso.CropTransformation;
import com.dorrorel.activity.utils.picasso.SimpleTarget;
import com.dorrorel.activity.utils.preferences.SettingsUtil;
import com.dorrorel.activity.utils.session.LoginUtil;
import com.dorrorel.activity.widget.BackPressedListener;
import com.dorrorel.activity.widget.snackbar.SnackHelper;
import com.dorrorel.activity.widget.snackbar.SnackUtil;

import java.io.File;
import java.util.List;

public class SignInFragment extends BaseFragment implements BackPressedListener {
    public static final String TAG = "SignInFragment";
    public static final String KEY_IS_PUSH = "fromPush";
    public static final String TAG_SIGN_TIP = "tip";
    /**
     * Header format for year then month; invalidateDate zero-pads the month, so March 2015 is
     * shown as 2015年03月.
     */
    private static final String DATE_MASK = "%s年%s月";
    /**
     * Request ids that CallBack uses to route each response. ID_SIGN_IN_SUPPLEMENT_COST only asks
     * for the price, and ID_SIGN_IN_SUPPLEMENT performs the paid sign-in.
     */
    private static final int ID_LOAD = 1;
    private static final int ID_SIGN_IN = 2;
    private static final int ID_SIGN_IN_SUPPLEMENT = 3;
    private static final int ID_SIGN_IN_SUPPLEMENT_COST = 4;
    @InjectView(R.id.image_left)
    ImageView mImageLeft;
    @InjectView(R.id.text_date)
    TextView mTextDate;
    @InjectView(R.id.image_right)
    ImageView mImageRight;
    @InjectView(R.id.image)
    ImageView mTotalImage;
    @InjectView(R.id.grid_layout)
    GridLayout mGridLayout;
    @InjectView(R.id.view_content)
    LinearLayout mViewContent;
    @InjectView(R.id.layout_click_to_refresh)
    FrameLayout mLayoutClickToRefresh;
    @InjectView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @InjectView(R.id.image_signed_in)
    ImageView mImageSignedIn;
    @InjectView(R.id.layout_snack)
    FrameLayout mLayoutSnack;
    @InjectView(R.id.image_animate)
    ImageView mImageAnimate;
    @InjectView(R.id.layout_sign_in)
    LinearLayout mLayoutSignIn;
    @InjectView(R.id.text_stale)
    TextView mTextStale;

    /**
     * The last loaded month. isClear and the cells read its status list, which
     * signInOrSupplementSuccess changes in place.
     */
    private SignInModel mData;
    /**
     * mImageUrl is the ordered picture, shown directly once the month is clear.
     * mImageDisorderedUrl is the picture shown under the grid until then. clearOldData resets both
     * whenever the month changes.
     */
    private String mImageUrl;
    private String mImageDisorderedUrl;
    /**
     * Picture size, rounded down by fill to a multiple of 4 wide and 8 high. Every later load and
     * crop reuses it so pieces line up with the grid.
     */
    private int mImageWidth;
    private int mImageHeight;
    private boolean mFromPush;
    /**
     * Set when the grid picture fails to load; a cell then flips over a plain drawable instead of
     * a cropped piece.
     */
    private boolean mImageLoadFailed;
    /**
     * mSigning blocks cell taps while a request or confirmation dialog is open; mAnimating blocks
     * them while a flip or the clear fade is running.
     */
    private boolean mSigning;
    private boolean mAnimating;

    private SnackUtil mSnackUtil;
    /**
     * Stays -1 until the first response, which makes load send an empty year and month; fill then
     * stores the month the server returned.
     */
    private int mYear = -1;
    private int mMonth = -1;
    /**
     * Settings store where successful sign-ins are recorded under the uid followed by the date
     * string.
     */
    private SettingsUtil mConfiguDataUtils;
    /**
     * The latest month request, kept so that a month change can cancel it.
     */
    private SimpleRequest mRequest;
    /**
     * Holds the download target for as long as the save is in progress.
     */
    private DownloadTarget mTarget;
    /**
     * Action deferred until validation succeeds; toShop sets it and onActivityResult runs it.
     */
    private Runnable mRunnable;
    private AnimatorSet mAnimatorSet;
    /**
     * Holder of the last successful sign-in, set in signInOrSupplementSuccess, so that
     * onDestroyView can stop its image load and animations.
     */
    private ViewHolder mHolder;

    /**
     * Built only once both the disordered and ordered drawables exist; clear() starts it.
     */
    private TransitionDrawable mTransitionDrawable;
    private Drawable mDisorderedDrawable;
    private Drawable mOrderedDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be supplied. A missing KEY_IS_PUSH counts as not opened from a push, and
        // the analytics event fires only for the push case.
        mFromPush = getArguments().getBoolean(KEY_IS_PUSH, false);
        if (mFromPush) {
            MobclickAgent.onEvent(getActivity(), "qiandaoPUSHjinruxiangqingye");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_sign_in, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The snack helper is created before load so errors from the first request have a place to
        // show. The content, stamp, retry layout, overlay and stale text start hidden; the
        // progress bar keeps its layout state until the first response.
        mSnackUtil = SnackHelper.getInstance().getSnackBar(this, getActivity(), mLayoutSnack, R.layout.layout_snack);
        mViewContent.setVisibility(View.GONE);
        mImageSignedIn.setVisibility(View.GONE);
        mLayoutClickToRefresh.setVisibility(View.GONE);
        mImageAnimate.setVisibility(View.GONE);
        mTextStale.setVisibility(View.GONE);
        mConfiguDataUtils = SettingsUtil.getInstance();

        load();
    }

    @Override
    public void onDestroyView() {
        // Everything that can call back into views is cancelled before super tears them down: the
        // last sign-in holder, the three Picasso loads and the clear animation.
        if (mHolder != null) {
            mHolder.stop();
        }

        Picasso.with(getActivity()).cancelRequest(mTotalImage);
        Picasso.with(getActivity()).cancelRequest(mTarget);
        Picasso.with(getActivity()).cancelRequest(mWarmTarget);

        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }

        super.onDestroyView();
        SnackHelper.getInstance().destroy(this);
        cancelAllRequests(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the success branch hands mRunnable to post. Cancel does nothing, so mRunnable stays
        // set, and the next successful validation still runs it.
        ValidatorActivity.onValidateResult(requestCode, data, new ValidatorActivity.ValidatorListener() {
            @Override
            public void onSuccess(int flag) {
                if (mRunnable != null) {
                    post(mRunnable);
                }
            }

            @Override
            public void onFailure(String message) {
                error(mSnackUtil, message);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.view_back)
    public void back() {
        // When the screen was opened from a push, back opens the main activity; otherwise it
        // finishes the host activity.
        if (mFromPush) {
            ((BaseActivity) getActivity()).openExtraMainActivity();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only in the push case, where the press is handled here; returning false
        // leaves the press to the caller.
        if (mFromPush) {
            ((BaseActivity) getActivity()).openExtraMainActivity();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Retry after a failed load: show the spinner, hide the retry layout and request the same
     * month again, since mYear and mMonth are unchanged.
     */
    @OnClick(R.id.layout_click_to_refresh)
    public void refresh() {
        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh);
        load();
    }

    @OnClick(R.id.image_left)
    public void preMonth() {
        // Wraps across years: from January 2016 it moves to December 2015. invalidateDate runs
        // before the request, so the header and arrow states show the new month at once.
        if (mMonth == 1) {
            mMonth = 12;
            mYear -= 1;
        } else {
            mMonth -= 1;
        }
        invalidateDate();

        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh, mLayoutSignIn, mImageSignedIn, mTextStale);
        // The previous request is cancelled so that its late response cannot fill the grid with
        // the old month after a new one was chosen.
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }

        // clearOldData runs before load so no URL or drawable from the previous month is reused
        // while the new one is fetched.
        clearOldData();
        load();
    }

    /**
     * Forgets the current month's image URLs and drawables, so the next month's transition starts
     * from nothing.
     */
    private void clearOldData() {
        mImageUrl = null;
        mImageDisorderedUrl = null;
        mDisorderedDrawable = null;
        mOrderedDrawable = null;
        mTransitionDrawable = null;
    }

    @OnClick(R.id.image_right)
    public void nextMonth() {
        // The reverse of preMonth: December wraps to January of the next year. invalidateDate
        // disables the right arrow at the server's current month, which keeps this from moving
        // past it.
        if (mMonth == 12) {
            mMonth = 1;
            mYear += 1;
        } else {
            mMonth += 1;
        }
        invalidateDate();

        fadeGone(true, mProgressBar);
        fadeGone(false, mLayoutClickToRefresh, mLayoutSignIn, mImageSignedIn, mTextStale);
        if (mRequest != null && !mRequest.isCanceled()) {
            mRequest.cancel();
        }

        clearOldData();
        load();
    }

    @OnClick(R.id.tv_shop)
    public void toShop() {
        MobclickAgent.onEvent(getActivity(), "qiandaoyejifenshangcheng");
        // The shop launch is stored as mRunnable and runs only after ValidatorActivity reports
        // success in onActivityResult. When it runs, it sets RESULT_OK on the host and starts the
        // shop screen with the mall address in the url extra.
        mRunnable = new Runnable() {
            @Override
            public void run() {
                getActivity().setResult(Activity.RESULT_OK);
                Intent intent = new Intent(getActivity(), ShopIntegrationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                String url = "http://mi.autoportal.example/interface/mobileapp/getMallUrl.php?" +
                        "uid=%1$s&encryptedChar=%2$s&callBackUrl=%3$s";
                intent.putExtra("url", url);
                startActivity(intent, 1);
            }
        };
        ValidatorActivity.check(this);
    }

    @OnLongClick(R.id.image)
    public boolean onLongClick() {
        // A long press offers the full picture only once the whole month is signed. Returning
        // false otherwise leaves the press unconsumed.
        if (isClear()) {
            showDownloadWarning();
            return true;
        }
        return false;
    }

    @OnClick(R.id.image_tip)
    public void tip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.text_sign_in_supplement_rules)
                .setMessage(R.string.text_sign_in_supplement_rules_detail)
                .setPositiveButton(R.string.text_confirm, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog's views exist only after show(), so centering happens afterwards and only
        // where it can. The title is looked up by the framework's internal id name, and any
        // failure is ignored so the dialog still appears.
        try {
            TextView message = ((TextView) alertDialog.findViewById(android.R.id.message));
            message.setGravity(Gravity.CENTER);

            int alertTitleId = getResources().getIdentifier("alertTitle", "id", "android");
            TextView alertTitle = (TextView) alertDialog.findViewById(alertTitleId);
            if (alertTitle != null) {
                alertTitle.setGravity(Gravity.CENTER);
            }
        } catch (Exception ignored) {
        }
    }

    private void invalidateDate() {
        // Months below 10 are zero-padded, so 3 becomes 03.
        mTextDate.setText(String.format(DATE_MASK, String.valueOf(mYear),
                mMonth < 10 ? "0" + mMonth : String.valueOf(mMonth)));

        // January 2015 is the earliest month the left arrow allows.
        if (mYear == 2015 && mMonth == 1) {
            mImageLeft.setEnabled(false);
        } else {
            mImageLeft.setEnabled(true);
        }

        // The right arrow is disabled on the server's current month. This reads mData, which fill
        // sets before calling here.
        if (mYear == mData.getCurrentYear() && mMonth == mData.getCurrentMonth()) {
            mImageRight.setEnabled(false);
        } else {
            mImageRight.setEnabled(true);
        }
    }

    private void fill(SignInModel data) {
        mData = data;
        mYear = data.getYear();
        mMonth = data.getMonth();

        // The stale notice is shown only here; each month change hides it again before the next
        // load.
        if (data.isStale()) {
            fadeGone(true, mTextStale);
        }
        invalidateDate();

        mImageUrl = data.getProperImageUrl(getActivity());
        mImageDisorderedUrl = data.getProperDisorderedImageUrl(getActivity());
        float scale = data.getProperScale(getActivity());
        int screenWidth = UiUtils.getScreenWidth(getActivity());
        // 宽度取4的倍数，高度取8的倍数
        mImageWidth = screenWidth - getResources().getDimensionPixelSize(R.dimen.image_margin_sign_in) * 2;
        // Worked example: a 1080 px screen with a 16 px margin on each side gives 1048, already a
        // multiple of 4. With scale 0.75 the height is 1397, which the next step trims by 5 to
        // 1392. With, say, 4 columns and 8 rows, each cell is then 262 by 174 whole pixels.
        if (mImageWidth % 4 != 0) {
            mImageWidth -= (mImageWidth % 4);
        }
        mImageHeight = (int) (mImageWidth / scale);
        if (mImageHeight % 8 != 0) {
            mImageHeight -= (mImageHeight % 8);
        }

        ViewGroup.LayoutParams layoutParams = mTotalImage.getLayoutParams();
        // A view without layout params gets new ones, so the size can still be set.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = mImageWidth;
        layoutParams.height = mImageHeight;
        mTotalImage.setLayoutParams(layoutParams);

        // While the month is not clear, the ordered picture is fetched in the background, so the
        // transition can be built as soon as both images exist.
        boolean clear = isClear();
        if (!clear) {
            warmUp();
        }

        // A clear month shows the ordered picture directly; otherwise the disordered one sits
        // under the grid.
        if (TextUtil.isEmpty(clear ? mImageUrl : mImageDisorderedUrl)) {
            mTotalImage.setImageDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_error_sign_in));
            // 加载失败标识
            mImageLoadFailed = false;
        } else {
            Picasso.with(getActivity()).load(clear ? mImageUrl : mImageDisorderedUrl)
                    .placeholder(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_error_sign_in))
                    .error(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_error_sign_in))
                    .resize(mImageWidth, mImageHeight)
                    .noFade().centerCrop()
                    .into(mTotalImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Whichever picture was loaded is stored as the disordered drawable
                            // and paired with the ordered one if warmUp has already delivered it.
                            // In a clear month warmUp is skipped, so no transition is built.
                            mDisorderedDrawable = mTotalImage.getDrawable();
                            createTransitionDrawableIfSatisfied();
                        }

                        @Override
                        public void onError() {
                            // Records the failure so that later cell flips use a plain drawable
                            // instead of cropping this picture.
                            mImageLoadFailed = true;
                        }
                    });
        }

        fillGridLayout(data);
    }

    private void fillGridLayout(SignInModel data) {
        // The grid is rebuilt from scratch on every fill, so all old cells are removed before any
        // new one is added.
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();

        boolean isClear = isClear();
        // A clear month needs no cells: the grid is hidden, and the signed-in stamp appears when
        // the month is the server's current one.
        if (isClear) {
            if (data.getYear() == data.getCurrentYear() && data.getMonth() == data.getCurrentMonth()) {
                fadeGone(true, mImageSignedIn);
            }
            mGridLayout.setVisibility(View.GONE);
        } else {
            // Cells divide the sized picture evenly. The column and row counts come from the
            // GridLayout's own settings, not from the number of days.
            int columnCount = mGridLayout.getColumnCount();
            int rowCount = mGridLayout.getRowCount();

            int columnWidth = (int) (mImageWidth * 1.0f / columnCount);
            int columnHeight = (int) (mImageHeight * 1.0f / rowCount);

            List<SignInModel.Status> status = data.getStatus();
            int position = 0;
            int row = 0, column = 0;
            int length = status.size();
            boolean shouldTip = false;
            // Days are placed row by row. Any day in state 4 makes the filler row show the state-6
            // mask.
            for (int i = 0; i < length; i++) {
                SignInModel.Status s = status.get(i);
                if (!shouldTip && s.getState() == 4) {
                    shouldTip = true;
                }
                position = i + 1;
                ViewHolder holder = new ViewHolder(s, data.getYear(), data.getMonth(), position);
                holder.mTextDate.setText(String.valueOf(position));

                // Worked example with 4 columns: index 9, which is day 10, lands in row 2, column
                // 1.
                row = i / columnCount;
                column = i % columnCount;

                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                // Despite their names, width holds the row spec and height the column spec, as the
                // assignments to rowSpec and columnSpec below show.
                GridLayout.Spec width = GridLayout.spec(row, 1);
                layoutParams.height = columnHeight;
                GridLayout.Spec height;

                // The last two days stretch to close their row. With 4 columns and 30 days, index
                // 28 sits at column 0 and spans 2 columns, and index 29 then starts at column 2
                // with span 2, so the row ends flush.
                if (i == length - 2) {
                    // 倒数第二项
                    int span = 1;
                    if (column == 0) {
                        span = columnCount / 2;
                    }
                    layoutParams.width = columnWidth * span;
                    height = GridLayout.spec(column, span);
                } else if (i == length - 1) {
                    // 倒数第一项
                    int span = columnCount - column;
                    // With 4 columns and 31 days, the last day starts at column 2 and takes the
                    // remaining 2 columns. When it starts at column 0 it takes the whole row.
                    if (column == 0) {
                        span = columnCount;
                    } else if (column == 1) {
                        span = 2;
                        column = 2;
                    }
                    height = GridLayout.spec(column, span);
                    layoutParams.width = columnWidth * span;
                    layoutParams.setGravity(Gravity.FILL_HORIZONTAL);
                } else {
                    height = GridLayout.spec(column, 1);
                    layoutParams.width = columnWidth;
                }

                layoutParams.rowSpec = width;
                layoutParams.columnSpec = height;
                mGridLayout.addView(holder.mView, layoutParams);

                // Outer dividers are hidden on the grid's edges so only inner lines show. The last
                // day also drops its right divider because it ends the row.
                if (row == 0) {
                    holder.mDividerTop.setVisibility(View.GONE);
                } else if (row == rowCount - 1) {
                    holder.mDividerBottom.setVisibility(View.GONE);
                }

                if (column == 0) {
                    holder.mDividerLeft.setVisibility(View.GONE);
                } else if (column == columnCount - 1 || i == length - 1) {
                    holder.mDividerRight.setVisibility(View.GONE);
                }
            }

            // 末行未用到时补一个整行的占位项
            if (row != rowCount - 1) {
                // When the days end before the last row, one full-width filler is added on that
                // row. For example, 28 days in 4 columns end on row 6, so with 8 rows the filler
                // takes row 7.
                GridLayout.Spec width = GridLayout.spec(rowCount - 1, 1);
                GridLayout.Spec height = GridLayout.spec(0, columnCount);
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(width, height);
                layoutParams.setGravity(Gravity.FILL_HORIZONTAL);
                layoutParams.height = columnHeight;

                // The filler is given -1 for year, month and date, which makes its dateStr
                // -1--1--1. It has no status unless a state-4 day was seen, so either the
                // null-status guard or state 6 keeps it from being tapped.
                ViewHolder holder = new ViewHolder(
                        shouldTip ? new SignInModel.Status(6) : null, -1, -1, -1);
                mGridLayout.addView(holder.mView, layoutParams);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.mLayoutContent.getLayoutParams();
                if (params == null) {
                    params = (RelativeLayout.LayoutParams) new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // Only the filler's content is pushed down, by one divider height.
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.divider_height);
                holder.mLayoutContent.setLayoutParams(params);
            }
        }
    }

    /**
     * Fades the grid out over 750 ms while the picture's transition runs for the same time. When
     * the fade ends, the grid is hidden, its alpha restored for the next month, and the zoom-out
     * overlay plays. mAnimating stays true for the whole fade, which blocks cell taps.
     */
    public void clear() {
        ViewHelper.setAlpha(mGridLayout, 1);
        ViewPropertyAnimator.animate(mGridLayout).alpha(0).setDuration(750)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mGridLayout.setVisibility(View.GONE);
                        ViewHelper.setAlpha(mGridLayout, 1);
                        scaleImageAndRestore();
                        mAnimating = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        mAnimating = true;
                    }
                })
                .start();

        if (mTransitionDrawable != null) {
            mTransitionDrawable.startTransition(750);
        }
    }

    /**
     * True only when every status is 3. An empty or null list counts as clear, and having no data
     * yet counts as not clear. Because successful cells set their state to 3 in place, this
     * includes sign-ins made since the load.
     */
    private boolean isClear() {
        if (mData != null) {
            List<SignInModel.Status> status = mData.getStatus();
            int length = status == null ? 0 : status.size();
            for (int i = 0; i < length; i++) {
                SignInModel.Status s = status.get(i);
                if (s.getState() != 3) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Plays the ordered picture as an overlay that grows to 118% while fading out over 667 ms. It
     * is kept in mAnimatorSet so onDestroyView and stop can cancel it. At the end, alpha, scale
     * and drawable are reset so the overlay is neutral again, and then the completed month is
     * announced.
     */
    private void scaleImageAndRestore() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mImageAnimate, "alpha", 1, 0);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mImageAnimate, "scaleX", 1, 1.18f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mImageAnimate, "scaleY", 1, 1.18f);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(alpha, scaleX, scaleY);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mOrderedDrawable != null) {
                    mImageAnimate.setImageDrawable(mOrderedDrawable);
                }
                mImageAnimate.setVisibility(View.VISIBLE);
                ViewHelper.setAlpha(mImageAnimate, 1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mImageAnimate.setVisibility(View.GONE);
                ViewHelper.setAlpha(mImageAnimate, 1);
                ViewHelper.setScaleX(mImageAnimate, 1);
                ViewHelper.setScaleY(mImageAnimate, 1);
                mImageAnimate.setImageDrawable(null);

                mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_success));
                mSnackUtil.show(getString(R.string.text_clear_this_month), 3000);
            }
        });
        mAnimatorSet.setDuration(667);
        mAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.start();
    }

    /**
     * Builds a new request each time and keeps it in mRequest so that a month change can cancel
     * it. Caching is turned off for this request.
     */
    private void load() {
        mRequest = new SimpleRequest<SignInModel>(
                "http://my.autoportal.example/app/6/getSignStatusMonthly.php", new CallBack(ID_LOAD), SignInModel.class);
        mRequest.setShouldDeliverCache(false).setShouldCache(false);

        // Both params test mYear, so until a month is known both are sent empty.
        mRequest.withUid(LoginUtil.getInstance(getActivity()).getUid())
                .withParam(ARG.ARG_YEAR, mYear == -1 ? "" : String.valueOf(mYear))
                .withParam(ARG.ARG_MONTH, mYear == -1 ? "" : String.valueOf(mMonth))
                .withCookie(LoginUtil.getInstance(getActivity()).getCookie());

        executeRequest(mRequest, this);
    }

    /**
     * Signs in for today. The device UUID is sent as the ip parameter, and the holder travels in
     * the CallBack so the response can update that cell.
     */
    private void signIn(ViewHolder holder) {
        SimpleRequest<SignInResultModel> request = new SimpleRequest<>(
                "http://my.autoportal.example/app/6/sign_gain.php", new CallBack(ID_SIGN_IN, holder), SignInResultModel.class);

        request.withParam(ARG.ARG_IP, SystemUtil.getDeviceUUID(getActivity()))
                .withUid(LoginUtil.getInstance(getActivity()).getUid())
                .withCookie(LoginUtil.getInstance(getActivity()).getCookie())
                .setShouldCache(false);

        executeRequest(request, this);
    }

    /**
     * get=true asks only for the supplement cost, using the view action, and routes to the cost
     * branch. get=false performs the supplement for holder.dateStr after the user has confirmed in
     * showSupplementWarning.
     */
    private void signInSupplementOrCost(ViewHolder holder, boolean get) {
        SimpleRequest<SignInResultModel> request = new SimpleRequest<>("http://my.autoportal.example/app/6/sign_gain_fill.php",
                new CallBack(get ? ID_SIGN_IN_SUPPLEMENT_COST : ID_SIGN_IN_SUPPLEMENT, holder), SignInResultModel.class);

        request.withParam(ARG.ARG_IP, SystemUtil.getDeviceUUID(getActivity()))
                .withParam(ARG.ARG_DATE, holder.dateStr)
                .withParam(ARG.ARG_ACTION, get ? ARG.ACTION_VIEW : ARG.ACTION_SIGN)
                .withUid(LoginUtil.getInstance(getActivity()).getUid())
                .withCookie(LoginUtil.getInstance(getActivity()).getCookie())
                .setShouldCache(false);

        executeRequest(request, this);
    }

    /**
     * Posts the new credit total from getCurrentPrice on the event bus, under the bundle key data.
     */
    private void sendCredits2PersonalCenter(SignInResultModel result) {
        Bundle bundle = new Bundle();
        bundle.putInt("data", result.getCurrentPrice());
        BusProvider.getInstance().post(new PersonalCenterFragment.PersonalEvent(PersonalCenterFragment.PersonalEvent.ACTION_CREDITS_CHANGED, bundle));
    }

    /**
     * The first time, as tracked in the activity's preferences, shows the first warning text and
     * records that it was shown; later calls use the second text. mSigning stays true while the
     * dialog is open. Cancelling or the negative button clears it, while confirming keeps it set
     * and sends the paid request.
     */
    private void showSupplementWarning(final ViewHolder holder, int rice) {
        SharedPreferences preferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        boolean hasShown = preferences.getBoolean(TAG_SIGN_TIP, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message;
        if (!hasShown) {
            preferences.edit().putBoolean(TAG_SIGN_TIP, true).apply();
            message = getString(R.string.text_sign_in_supplement_warning_1, rice);
        } else {
            message = getString(R.string.text_sign_in_supplement_warning_2, rice);
        }
        builder.setMessage(message)
                .setPositiveButton(R.string.text_sign_in_supplement, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSigning = true;
                        fadeGone(true, holder.mProgressBar);
                        signInSupplementOrCost(holder, false);
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSigning = false;
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mSigning = false;
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    /**
     * Asks for confirmation before saving the original picture to the gallery.
     */
    private void showDownloadWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.text_download_origin_image_warning)
                .setPositiveButton(R.string.text_save_to_gallery, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadOriginImage();
                    }
                })
                .setNegativeButton(R.string.text_cancel, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        ((TextView) alertDialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
    }

    /**
     * An empty original URL is reported as a network error and nothing is loaded. Picasso holds
     * targets only weakly, so the target is kept in mTarget until one of its callbacks clears it.
     * The saved image is resized to 1100 by 1500.
     */
    private void downloadOriginImage() {
        if (TextUtil.isEmpty(mData.getOriginImageUrl())) {
            mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
            mSnackUtil.show(R.string.text_net_connect_error);
            return;
        }

        fadeGone(true, mProgressBar);
        String url = mData.getOriginImageUrl();
        mTarget = new DownloadTarget(url);
        Picasso.with(getActivity())
                .load(url)
                .resize(1100, 1500)
                .into(mTarget);
    }

    /**
     * Prefetches the ordered picture at the grid size into mWarmTarget. Nothing is put on screen;
     * the bitmap only feeds the transition.
     */
    private void warmUp() {
        if (!TextUtil.isEmpty(mImageUrl)) {
            Picasso.with(getActivity()).load(mImageUrl).noPlaceholder().noFade()
                    .resize(mImageWidth, mImageHeight)
                    .into(mWarmTarget);
        }
    }

    /**
     * Held in a final field for the same weak-reference reason as mTarget. The loaded bitmap
     * becomes the ordered drawable.
     */
    private final Target mWarmTarget = new SimpleTarget() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            mOrderedDrawable = new BitmapDrawable(getResources(), bitmap);
            createTransitionDrawableIfSatisfied();
        }
    };

    /**
     * Both the grid picture load and the warm-up call this, so whichever finishes second builds
     * the transition. Layer 0, the disordered picture, stays shown until clear() starts it.
     */
    private void createTransitionDrawableIfSatisfied() {
        if (mOrderedDrawable != null && mDisorderedDrawable != null) {
            Drawable[] drawables = new Drawable[2];
            drawables[0] = mDisorderedDrawable;
            drawables[1] = mOrderedDrawable;
            mTransitionDrawable = new TransitionDrawable(drawables);
            mTotalImage.setImageDrawable(mTransitionDrawable);
        }
    }

    /**
     * Routes each response by its id. The sign-in, supplement and cost ids need the two-argument
     * constructor, because their branches and the error path read mHolder.
     */
    private class CallBack extends RequestCallBack<BaseModel> {

        private ViewHolder mHolder;

        public CallBack(int id) {
            super(id);
        }

        public CallBack(int id, ViewHolder holder) {
            this(id);
            mHolder = holder;
        }

        @Override
        public void onResponse(BaseModel response) {
            // A month load swaps the spinner for the content, and then fill builds the screen.
            if (id == ID_LOAD) {
                fadeGone(false, mProgressBar);
                fadeGone(true, mViewContent, mLayoutSignIn);

                fill((SignInModel) response);
            } else if (id == ID_SIGN_IN_SUPPLEMENT_COST) {
                // The cost answer hides the cell spinner and asks for confirmation. mSigning is
                // left true for the dialog to clear.
                fadeGone(false, mHolder.mProgressBar);

                SignInResultModel result = (SignInResultModel) response;
                int rice = result.getRice();

                showSupplementWarning(mHolder, rice);
            } else if (id == ID_SIGN_IN) {
                // mSigning is released one second later rather than at once, which keeps taps
                // blocked while the cell starts to flip.
                mGridLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSigning = false;
                    }
                }, 1000);

                fadeGone(false, mHolder.mProgressBar);

                SignInResultModel result = (SignInResultModel) response;
                int status = result.getStatus();
                if (result.isSuccess()) {
                    // Only status 1 on success marks today as signed, both on the bus and in
                    // settings under uid plus date. Any success still flips the cell, and the flip
                    // shows the already-signed message for other statuses. Failures with status 3
                    // or 0 show a snack; other failure statuses show nothing.
                    if(status==1){
                        BusProvider.getInstance().post(new PersonalCenterFragment.PersonalEvent(PersonalCenterFragment.PersonalEvent.ACTION_SIGNED_IN,null));
                        String signStatus = LoginUtil.getInstance(getActivity()).getUid() + mHolder.dateStr;
                        mConfiguDataUtils.setSignInStatus(true, signStatus);
                    }
                    mHolder.signInOrSupplementSuccess(result, false);
                    sendCredits2PersonalCenter(result);
                } else if (status == 3 || status == 0) {
                    mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                    mSnackUtil.show(getString(R.string.text_sign_in_failed));
                }
            } else if (id == ID_SIGN_IN_SUPPLEMENT) {
                mGridLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSigning = false;
                    }
                }, 1000);

                fadeGone(false, mHolder.mProgressBar);
                SignInResultModel result = (SignInResultModel) response;
                int status = result.getStatus();
                // A paid supplement records the same uid-plus-date flag but posts no signed-in
                // event. Status 3 means the user has too few credits.
                if (result.isSuccess()) {
                    String signStatus = LoginUtil.getInstance(getActivity()).getUid() + mHolder.dateStr;
                    mConfiguDataUtils.setSignInStatus(true, signStatus);
                    mHolder.signInOrSupplementSuccess(result, true);
                    sendCredits2PersonalCenter(result);
                } else if (status == 3) {
                    mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                    mSnackUtil.show(getString(R.string.text_credit_is_not_enough), 3000);
                } else {
                    mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                    mSnackUtil.show(getString(R.string.text_sign_in_supplement_failed));
                }
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Every error shows the network snack. A month load then shows the retry layout, while
            // cell requests release mSigning and the cell spinner.
            mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
            mSnackUtil.show(error);
            if (id == ID_LOAD) {
                fadeGone(true, mLayoutClickToRefresh);
                fadeGone(false, mProgressBar);
            } else {
                mSigning = false;
                fadeGone(false, mHolder.mProgressBar);
            }
        }
    }

    /**
     * Saves the downloaded original into the gallery and asks the media scanner to index the new
     * file. Every outcome hides the spinner and drops mTarget, so the target can be collected.
     */
    private class DownloadTarget implements Target {
        private String imageUrl;

        public DownloadTarget(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (bitmap != null) {

                // insertImage returns the new image's content URI as a string, or null on failure;
                // a failure is reported and handling ends here.
                String path = MediaStore.Images.Media.insertImage(
                        getActivity().getContentResolver(), bitmap, imageUrl, null);
                if (TextUtil.isEmpty(path)) {
                    mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                    mSnackUtil.show(R.string.text_image_comment_down_failed);
                    fadeGone(false, mProgressBar);
                    mTarget = null;
                    return;
                }

                // The content path is turned into a file path, because the scan broadcast needs a
                // file URI.
                ImageModel imageModel = PictureUtil.getImageModelByPath(getActivity(), path);
                String fileName = imageModel.getImagePath();
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(fileName);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                getActivity().sendBroadcast(mediaScanIntent);

                mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_success));
                mSnackUtil.show(R.string.text_image_comment_down_succeed);
            } else {
                mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                mSnackUtil.show(R.string.text_image_comment_down_failed);
            }
            fadeGone(false, mProgressBar);
            mTarget = null;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
            mSnackUtil.show(R.string.text_net_connect_error);
            fadeGone(false, mProgressBar);
            mTarget = null;
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }

    /**
     * One day cell. It inflates and binds its own item view and styles it from its status; on tap
     * it sends the day's request, and on success it animates itself.
     */
    class ViewHolder {
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_state)
        TextView mTextState;
        @InjectView(R.id.image)
        ImageView mImage;
        @InjectView(R.id.layout_content)
        RelativeLayout mLayoutContent;
        @InjectView(R.id.frame_mask)
        FrameLayout mFrameMask;
        @InjectView(R.id.divider_left)
        View mDividerLeft;
        @InjectView(R.id.divider_top)
        View mDividerTop;
        @InjectView(R.id.divider_right)
        View mDividerRight;
        @InjectView(R.id.divider_bottom)
        View mDividerBottom;
        @InjectView(R.id.view_background)
        View mViewBackground;
        @InjectView(R.id.layout_background)
        View mLayoutBackground;
        @InjectView(R.id.progress_item_sign_in)
        ProgressBar mProgressBar;

        View mView;

        /**
         * status is the same object held in mData's list, so setting it to 3 on success is what
         * isClear sees.
         */
        private SignInModel.Status status;
        private String dateStr;

        private ValueAnimator mScaleAnimator;

        public ViewHolder(SignInModel.Status status, int year, int month, int date) {
            mView = View.inflate(getActivity(), R.layout.item_sign_in, null);
            this.status = status;
            // Not zero-padded: year 2015, month 3, day 7 gives 2015-3-7. The string is used both
            // as the date parameter and as the key compared, ignoring case, with mData.getToday().
            dateStr = String.format("%d-%d-%d", year, month, date);

            ButterKnife.inject(this, mView);
            mProgressBar.setVisibility(View.GONE);

            if (status != null) {
                // Only states 1 and 2 leave the content clickable. State 3 hides the content as
                // done, states 4 and 6 show the mask, and states 4, 5 and 6 grey the cell. Unknown
                // states keep the layout defaults.
                switch (status.getState()) {
                    case 1:
                        mTextState.setText(R.string.text_sign_in_supplement);
                        break;
                    case 3:
                        mLayoutContent.setVisibility(View.GONE);
                        mLayoutBackground.setBackgroundResource(R.drawable.drawable_transparent);
                        mLayoutContent.setClickable(false);
                        // A day in state 3 that is today also shows the signed-in stamp.
                        if (dateStr.equalsIgnoreCase(mData.getToday())) {
                            fadeGone(true, mImageSignedIn);
                        }
                        break;
                    // A masked cell sends its taps to frameClick, which says this month cannot be
                    // supplemented.
                    case 4:
                        mViewBackground.setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_b2c2cb, R.color.color_b2c2cb));
                        mFrameMask.setVisibility(View.VISIBLE);
                        mTextState.setVisibility(View.GONE);
                        mLayoutContent.setClickable(false);
                        break;
                    case 5:
                        mViewBackground.setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_b2c2cb, R.color.color_b2c2cb));
                        mTextState.setVisibility(View.GONE);
                        mLayoutContent.setClickable(false);
                        break;
                    case 2:
                        mTextState.setText(R.string.text_sign_in_today);
                        mViewBackground.setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_28b1e5, R.color.color_28b1e5));
                        break;
                    // State 6 comes only from the filler row, and its mask does not respond to
                    // taps.
                    case 6:
                        mViewBackground.setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_b2c2cb, R.color.color_b2c2cb));
                        mTextState.setVisibility(View.GONE);
                        mTextDate.setVisibility(View.GONE);
                        mLayoutContent.setClickable(false);
                        mFrameMask.setVisibility(View.VISIBLE);
                        mFrameMask.setClickable(false);
                        break;
                    default: {
                    }
                }
            } else {
                // No status means a blank grey filler, which is masked when the month is stale.
                mViewBackground.setBackgroundColor(UiUtils.getThemedResourceColor(getActivity(), R.attr.color_b2c2cb, R.color.color_b2c2cb));
                mTextState.setVisibility(View.GONE);
                mTextDate.setVisibility(View.GONE);
                mLayoutContent.setClickable(false);
                if (mData.isStale()) {
                    mFrameMask.setVisibility(View.VISIBLE);
                }
            }

            // In a stale month, masks never respond to taps.
            if (mData.isStale()) {
                mFrameMask.setClickable(false);
            }
        }

        @OnClick(R.id.frame_mask)
        public void frameClick() {
            // Stays silent while a request is in flight.
            if (!mSigning) {
                mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                mSnackUtil.show(R.string.text_cannot_sign_in_supplement_for_this_month);
            }
        }

        @OnClick(R.id.layout_content)
        public void signInOrSupplement() {
            // All three guards must pass: no request or dialog open, no animation running, and a
            // real day. State 2 signs in directly; any other clickable state first asks for the
            // supplement cost.
            if (!mSigning && !mAnimating && status != null) {
                fadeGone(true, mProgressBar);
                mSigning = true;
                if (status.getState() == 2) {
                    signIn(ViewHolder.this);
                } else {
                    signInSupplementOrCost(ViewHolder.this, true);
                }
            }
        }

        /**
         * Marks the day as done and then flips the cell to reveal the matching piece of the
         * picture. Setting mHolder lets onDestroyView stop this cell's load and animations.
         */
        public void signInOrSupplementSuccess(final SignInResultModel result, final boolean supplement) {
            mHolder = ViewHolder.this;
            status.setState(3);

            // With the grid picture unavailable, the cell flips over a plain drawable.
            if (mImageLoadFailed) {
                mImage.setImageDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_ebebeb));
                executeScale(result, supplement);
            } else {
                // The cell's bounds inside the grid choose the crop, so the piece matches the same
                // region of the picture at mImageWidth by mImageHeight.
                int left = mView.getLeft();
                int right = mView.getRight();
                int top = mView.getTop();
                int bottom = mView.getBottom();
                int width = right - left;
                int height = bottom - top;
                if (!TextUtil.isEmpty(mImageDisorderedUrl)) {
                    Picasso.with(getActivity()).load(mImageDisorderedUrl)
                            .placeholder(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_error_sign_in))
                            .error(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_error_sign_in))
                            .centerCrop().resize(mImageWidth, mImageHeight)
                            .transform(new CropTransformation(left, top, width, height).mirror())
                            .into(mImage, new Callback() {
                                @Override
                                public void onSuccess() {
                                    // In both callbacks, the loaded or error drawable becomes the
                                    // content background before the flip, so a failed piece still
                                    // lets the animation finish and the month be cleared.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        mLayoutContent.setBackground(mImage.getDrawable());
                                    } else {
                                        mLayoutContent.setBackgroundDrawable(mImage.getDrawable());
                                    }
                                    executeScale(result, supplement);
                                }

                                @Override
                                public void onError() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        mLayoutContent.setBackground(mImage.getDrawable());
                                    } else {
                                        mLayoutContent.setBackgroundDrawable(mImage.getDrawable());
                                    }
                                    executeScale(result, supplement);
                                }
                            });
                }
            }

        }

        /**
         * Flips the content by scaling X from 1 to -1 over the platform's long animation time.
         * Clicks are turned off first so the cell cannot be tapped mid-flip.
         */
        private void executeScale(final SignInResultModel result, final boolean supplement) {
            mLayoutContent.setClickable(false);
            ViewHelper.setScaleX(mLayoutContent, 1);
            mScaleAnimator = ValueAnimator.ofFloat(1, -1);
            mScaleAnimator.setDuration(SignInFragment.this.getResources().getInteger(android.R.integer.config_longAnimTime));
            mScaleAnimator.setInterpolator(new AccelerateInterpolator());
            mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    ViewHelper.setScaleX(mLayoutContent, value);

                    // From the midpoint on, the face is edge-on or reversed, so the date, state
                    // and coloured background are hidden and the image background shows.
                    if (value <= 0) {
                        mTextDate.setVisibility(View.GONE);
                        mTextState.setVisibility(View.GONE);
                        mViewBackground.setVisibility(View.GONE);
                    }
                }
            });
            mScaleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the flip the content is hidden. If this was the last unsigned day, the
                    // whole-month clear plays instead of the per-day snack.
                    mLayoutContent.setVisibility(View.GONE);
                    mLayoutBackground.setBackgroundResource(R.drawable.drawable_transparent);

                    if (isClear()) {
                        clear();
                    } else {
                        // Status 1 reports the rice gained, with separate texts for a supplement
                        // and a normal sign-in; any other status says the day was already signed.
                        int status = result.getStatus();

                        if (status == 1) {
                            mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_success));
                            if (supplement) {
                                mSnackUtil.show(getString(R.string.text_sign_in_supplement_success, result.getRice()), 3000);
                            } else {
                                mSnackUtil.show(getString(R.string.text_sign_in_success, result.getRice()), 3000);
                            }
                        } else {
                            mSnackUtil.setBackgroundDrawable(UiUtils.getThemedDrawable(getActivity(), R.attr.drawable_of_net_error));
                            mSnackUtil.show(getString(R.string.text_already_signed_in));
                        }
                    }
                    mAnimating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    mAnimating = true;
                }
            });
            mScaleAnimator.start();
        }

        /**
         * Cancels this cell's image load, the grid fade, its flip and the clear overlay, so none
         * of their callbacks run after the fragment's views are gone.
         */
        public void stop() {
            Picasso.with(getActivity()).cancelRequest(mImage);
            ViewPropertyAnimator.animate(mGridLayout).cancel();
            if (mScaleAnimator != null && mScaleAnimator.isRunning()) {
                mScaleAnimator.cancel();
            }
            if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
                mAnimatorSet.cancel();
            }
        }
    }

    /**
     * Request parameter names and action values. ACTION_VIEW asks only for the cost, and
     * ACTION_SIGN performs the supplement.
     */
    private static class ARG {
        public static final String ARG_YEAR = "year";
        public static final String ARG_MONTH = "month";

        public static final String ARG_IP = "ip";
        public static final String ARG_DATE = "date";
        public static final String ARG_ACTION = "action";

        public static final String ACTION_VIEW = "view";
        public static final String ACTION_SIGN = "sign";

    }
}
