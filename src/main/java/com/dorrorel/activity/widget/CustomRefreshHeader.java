/*
 * Header view for a PullRefreshLayout pull-to-refresh. It becomes visible and scales its progress
 * icon as the content is pulled, loops a four-frame loading animation while refreshing, and can
 * show a stored refresh time and an advert image. Child views are looked up in onFinishInflate, so
 * it must be inflated from a layout that contains those ids. The layout drives it through
 * RefreshViewCallback: contentViewBeginScroll shows the time, contentViewScrollDistance shows and
 * scales the icon, doRefresh starts the animation, and refreshStop or contentViewEndScroll ends
 * it. init(String) supplies the time tag, enableAdvert attaches an advert helper, and cancel
 * unregisters that helper and cancels the animator.
 */
package com.dorrorel.activity.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldanex.customview.pullrefresh.PullRefreshLayout;
import com.jaldanex.customview.pullrefresh.RefreshViewCallback;
import com.nineoldandroids.animation.ValueAnimator;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ad.AdProvider;
import com.dorrorel.activity.ad.ListViewAdHelper;
import com.dorrorel.activity.utils.UiUtils;
import com.dorrorel.activity.widget.pulltorefresh.ListViewRecorder;

public class CustomRefreshHeader extends FrameLayout implements RefreshViewCallback {

    ImageView mRefreshHeaderProgress;
    ImageView mRefreshHeaderImageAd;
    TextView mRefreshHeaderTime;
    /**
     * Pull distance in pixels at which the icon reaches full size.
     */
    private int mRefreshHeight = 0;
    /**
     * Cached on the first measure pass that yields a nonzero height.
     */
    private int mProgressImageHeight = 0;
    private ValueAnimator mProgressAnimator;
    private ListViewAdHelper mAdHelper;
    /**
     * Stays null until init(String) runs. Without it and a tag, the time line is hidden.
     */
    private ListViewRecorder mRecorder;
    private String mRecorderTag;

    public CustomRefreshHeader(Context context) {
        super(context);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are found before init runs, and init hides the header.
        mRefreshHeaderImageAd = (ImageView) findViewById(R.id.srl_header_image_ad);
        mRefreshHeaderProgress = (ImageView) findViewById(R.id.srl_header_progress);
        mRefreshHeaderTime = ((TextView) findViewById(R.id.srl_header_text));
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mProgressImageHeight == 0)
            mProgressImageHeight = mRefreshHeaderProgress.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    private void init() {
        // getDimensionPixelOffset converts the dimension to whole pixels.
        mRefreshHeight = getResources().getDimensionPixelOffset(R.dimen.srl_header_progress_length);
        hideRefreshViewHeader();
    }

    private void createProgressAnimator() {
        // Created once, on the first doRefresh, and reused afterwards.
        mProgressAnimator = ValueAnimator.ofFloat(100f);
        // 无限循环，依进度切换四帧加载图
        mProgressAnimator.setDuration(400).setRepeatCount(ValueAnimator.INFINITE);
        mProgressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Each quarter of the range up to 100 selects one frame; for example, a value of
                // 60 shows frame 3.
                if (value <= 25)
                    mRefreshHeaderProgress.setImageResource(R.drawable.ic_refresh_load_1);
                else if (value <= 50)
                    mRefreshHeaderProgress.setImageResource(R.drawable.ic_refresh_load_2);
                else if (value <= 75)
                    mRefreshHeaderProgress.setImageResource(R.drawable.ic_refresh_load_3);
                else if (value <= 100)
                    mRefreshHeaderProgress.setImageResource(R.drawable.ic_refresh_load_4);
            }
        });
    }

    private void recovery() {
        // Without a recorder and a tag, the time line is set GONE, and this class never makes it
        // visible again.
        if (mRecorder != null && mRecorderTag != null) {
            String s = mRecorder.recover(mRecorderTag);
            mRefreshHeaderTime.setText(s);
        } else
            mRefreshHeaderTime.setVisibility(GONE);
    }

    private void record() {
        if (mRecorder != null && mRecorderTag != null) {
            mRecorder.record(mRecorderTag);
        }
    }

    /**
     * The header never stores a time by itself; callers must call this.
     */
    public void recordRefreshTime() {
        record();
    }

    public void updateTheme(Context context) {
        // 当前刷新时间
        final int color = UiUtils.getThemedResourceColor(context, R.attr.text_color_grey_of_content, R.color.text_color_grey_of_content_white);
        mRefreshHeaderTime.setTextColor(color);
    }

    /**
     * Each call creates and registers a new helper, and cancel unregisters only the one from the
     * latest call.
     */
    public void enableAdvert(PullRefreshLayout refreshLayout) {
        mAdHelper = new ListViewAdHelper(getContext(), refreshLayout, mRefreshHeaderImageAd);
        AdProvider.getInstance().register(mAdHelper);
        mAdHelper.loadImageIfNecessary();
    }

    public void init(String registerTag) {
        if (mRecorder == null) {
            mRecorder = ListViewRecorder.getInstance();
        }
        mRecorderTag = registerTag;
    }

    public void cancel() {
        if (mAdHelper != null)
            AdProvider.getInstance().unregister(mAdHelper);
        if (mProgressAnimator != null)
            mProgressAnimator.cancel();
    }

    @Override
    public int getRefreshHeight() {
        return mRefreshHeight;
    }

    public boolean isAdvertImageDisplaying() {
        return mAdHelper != null && mAdHelper.isImageDisplaying();
    }

    @Override
    public void contentViewScrollDistance(int distance, PullRefreshLayout.State state) {
        // Any positive pull shows the header, and zero or negative hides it.
        if (distance > 0)
            showRefreshViewHeader();
        else if (distance <= 0)
            hideRefreshViewHeader();

        // 刷新头部的高度 小于等于 最大刷新高度而且状态不是正在刷新
        if (distance <= mRefreshHeight && state != PullRefreshLayout.State.REFRESHING) {
            // For example, a refresh height of 60 px and a distance of 30 give a scale of 0.5.
            // Beyond 60, or while REFRESHING, the scale is left unchanged.
            float scale = distance * 1.0F / mRefreshHeight;
            ViewCompat.setScaleX(mRefreshHeaderProgress, scale);
            ViewCompat.setScaleY(mRefreshHeaderProgress, scale);
        }
    }

    @Override
    public void doRefresh() {
        // Created lazily and restarted on every refresh.
        if (mProgressAnimator == null)
            createProgressAnimator();
        if (mProgressAnimator != null)
            mProgressAnimator.start();

        // Advert loading only happens after enableAdvert has been called.
        if (mAdHelper != null)
            mAdHelper.loadAdvertIfNecessary();
    }

    @Override
    public void refreshStop() {
        // end() jumps to the final value of 100, so the fourth frame is left showing.
        if (mProgressAnimator != null)mProgressAnimator.end();
    }

    @Override
    public void contentViewBeginScroll() {
        recovery();
    }

    @Override
    public void contentViewEndScroll() {
        if (mProgressAnimator != null && mProgressAnimator.isStarted())
            mProgressAnimator.end();

        // Posted so the advert image loads on a later pass of the UI thread's queue, after this
        // callback has returned.
        post(new Runnable() {
            @Override
            public void run() {
                if (mAdHelper != null)
                    mAdHelper.loadImageIfNecessary();
            }
        });
    }

    private void hideRefreshViewHeader() {
        // INVISIBLE keeps the header's layout space. A header set GONE elsewhere is never changed
        // by these two methods.
        if (getVisibility() == VISIBLE)
            setVisibility(INVISIBLE);
    }

    private void showRefreshViewHeader() {
        if (getVisibility() == INVISIBLE)
            setVisibility(VISIBLE);
    }
}
