/*
 * Shows a filter label that pops in and then fades out on its own. startScaleAnimation cancels any
 * pending hide, resets the view to transparent at double size, shows it, and animates it to full
 * size and opacity over 220 ms. If that animation is not cancelled, mDelayable is posted for 500
 * ms and then calls setViewHidden, which fades the view out over 200 ms and marks it INVISIBLE.
 * Because mDelayable is a single shared instance, each new call cancels the hide left pending by
 * an earlier call. getGroupName turns a filter option into its group's display text.
 */
package org.lasque.tusdkpulse.modules.view.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import org.lasque.tusdkpulse.core.TuSdkContext;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterLocalPackage;
import org.lasque.tusdkpulse.core.seles.tusdk.FilterOption;
import org.lasque.tusdkpulse.core.utils.ThreadHelper;
import org.lasque.tusdkpulse.core.utils.anim.AnimHelper;
import org.lasque.tusdkpulse.core.view.TuSdkLinearLayout;

/**
 * 基础视图
 */
public abstract class FilterSubtitleViewBase extends TuSdkLinearLayout implements FilterSubtitleViewInterface
{
    public FilterSubtitleViewBase(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public FilterSubtitleViewBase(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FilterSubtitleViewBase(Context context)
    {
        super(context);
    }

    /**
     * 获取滤镜分组名
     * @param filterOption 滤镜
     * @return 滤镜组名
     */
    protected String getGroupName(FilterOption filterOption)
    {
        // A null option returns null without any lookup.
        if (filterOption == null) return null;

        // Maps groupId to a string-resource key through the shared FilterLocalPackage, then
        // resolves that key to text.
        return TuSdkContext.getString(FilterLocalPackage.shared().getGroupNameKey(filterOption.groupId));
    }

    /**
     * 视图缩放动画
     */
    protected void startScaleAnimation()
    {
        // Drops a hide still pending from an earlier call so it cannot fade out this new display.
        ThreadHelper.cancel(mDelayable);

        // Starts fully transparent at twice the size, so the animation below shrinks the view into
        // place.
        ViewCompat.setAlpha(this,0);
        ViewCompat.setScaleX(this,2);
        ViewCompat.setScaleY(this,2);
        showViewIn(true);

        ViewCompat.animate(this)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setDuration(220)
                .setListener(new AnimHelper.TuSdkViewAnimatorAdapter()
                {
                    @Override
                    public void onAnimationEnd(View view, boolean isCanceled)
                    {
                        // A cancelled pop-in schedules no hide.
                        if (isCanceled) return;
                        // Keeps the view fully shown for 500 ms before the fade-out starts.
                        ThreadHelper.postDelayed(mDelayable, 500);
                    }
                });
    }

    /**
     * 延时任务等500毫秒返回启动消失动画
     */
    private Runnable mDelayable = new Runnable()
    {
        public void run()
        {
            setViewHidden();
        }
    };

    /**
     * 视图渐变消失动画
     */
    private void setViewHidden()
    {
        ViewCompat.animate(this)
                .alpha(0)
                .setDuration(200)
                .setListener(new AnimHelper.TuSdkViewAnimatorAdapter()
                {
                    @Override
                    public void onAnimationEnd(View view, boolean isCanceled)
                    {
                        // A cancelled fade leaves the visibility as it is.
                        if (isCanceled) return;
                        // INVISIBLE keeps the view's layout space, unlike GONE.
                        view.setVisibility(View.INVISIBLE);
                    }
                });
    }
}
