/*
 * Stacks a LoopViewPager filling the whole layout with a RadioGroup of dot indicators in the
 * bottom-left corner, both built in init before any adapter exists. setAdapter builds one dot per
 * real page and checks the dot whose id equals each selected index. When the adapter reports a
 * data change, onDataSetChanged rebuilds the dots and restores the page, the checked dot and
 * autoplay. Lifecycle and autoplay calls are passed straight through to the inner pager.
 */
package com.dorrorel.activity.widget.pager;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.dorrorel.activity.R;

@SuppressWarnings("ResourceType")
public class ImagesViewPager extends RelativeLayout implements LoopViewPager.OnDataSetChangeListener {

    private static final int DEFAULT_RADIO_BUTTON_SIZE = 8;
    private LoopViewPager mViewPager;
    private RadioGroup    mRadioGroup;

    private ViewPager.OnPageChangeListener mListener;

    public ImagesViewPager(Context context) {
        super(context);
        init();
    }

    public ImagesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImagesViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ImagesViewPager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        mViewPager = new LoopViewPager(getContext());
        mRadioGroup = new RadioGroup(getContext());

        mRadioGroup.setOrientation(RadioGroup.HORIZONTAL);

        // Fragment pages are added to their container by its id, so the inner pager needs one.
        mViewPager.setId(R.id.images_view_pager);

        final LayoutParams plp = new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        final LayoutParams glp = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        glp.addRule(ALIGN_PARENT_LEFT);
        glp.addRule(ALIGN_PARENT_BOTTOM);

        // ALIGN_PARENT_START exists only from API 17, so older versions rely on ALIGN_PARENT_LEFT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            glp.addRule(ALIGN_PARENT_START);
        }

        final int padding = dip2px(DEFAULT_RADIO_BUTTON_SIZE);
        mRadioGroup.setPadding(padding, padding, padding, padding);
        addView(mViewPager, plp);
        addView(mRadioGroup, glp);
    }

    public void setAdapter(LoopViewPager.LoopPagerAdapter adapter) {
        if (mViewPager != null) {
            mViewPager.setAdapter(adapter);
            // Registered after setAdapter so the inner pager also hands this listener to the new
            // adapter.
            mViewPager.setOnDataSetChangedListener(this);
            if (adapter != null) {
                createIndicator(adapter.getRealCount());
            }

            // The position received here is already a real index, because LoopViewPager passes
            // only real pages to this listener, so it matches a dot id set in createIndicator.
            mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if (mRadioGroup != null) {
                        mRadioGroup.check(position);
                    }
                    if (mListener != null) {
                        mListener.onPageSelected(position);
                    }
                }
            });
        }
    }

    public PagerAdapter getAdapter() {
        return mViewPager.getAdapter();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
    }

    public int getCurrentItem() {
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    public void setAutoPlayEnable(boolean flag) {
        if (mViewPager != null) {
            mViewPager.setAutoPlayEnable(flag);
        }
    }

    public void onResume() {
        if (mViewPager != null) {
            mViewPager.onResume();
        }
    }

    public void onPause() {
        if (mViewPager != null) {
            mViewPager.onPaused();
        }
    }

    /**
     * Rebuilds the dots from scratch with ids from 0 to size - 1, so RadioGroup.check(position)
     * selects the dot for that page. Clicks are disabled, so only page changes move the check.
     */
    private void createIndicator(int size) {
        mRadioGroup.removeAllViews();
        mRadioGroup.clearCheck();
        for (int i = 0; i < size; i++) {
            final RadioButton rb = new RadioButton(getContext());

            rb.setId(i);
            rb.setBackgroundResource(R.drawable.ic_news_dot);
            rb.setClickable(false);
            // Each dot is 8 dp square with a 2 dp margin on each side.
            final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(dip2px(DEFAULT_RADIO_BUTTON_SIZE), dip2px(DEFAULT_RADIO_BUTTON_SIZE));
            rb.setGravity(CENTER_IN_PARENT);
            layoutParams.leftMargin = dip2px(2);
            layoutParams.rightMargin = dip2px(2);
            mRadioGroup.addView(rb, layoutParams);
        }
    }

    @Override
    public void onDataSetChanged() {
        // Read before the dots are rebuilt, because rebuilding clears the check.
        final int currentItem = getCurrentItem();
        final PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter instanceof LoopViewPager.LoopPagerAdapter) {
            createIndicator(((LoopViewPager.LoopPagerAdapter) adapter).getRealCount());
        } else if (adapter != null) {
            createIndicator(adapter.getCount());
        }

        setCurrentItem(currentItem);

        // A negative index is clamped to the first dot.
        final int position = (currentItem < 0 ? 0 : currentItem);

        if (mRadioGroup != null) {
            mRadioGroup.check(position);
        }

        // play() does nothing while a timer is scheduled and does nothing when there is one real
        // page or fewer. Re-enabling here therefore starts autoplay once the new data first has
        // more than one real page.
        final boolean isAutoPlayEnable = mViewPager.isAutoPlayEnable();
        if (isAutoPlayEnable) {
            mViewPager.setAutoPlayEnable(true);
        }
    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 8 dp at density 2.0 gives 16.5, truncated to 16.
        return (int) (dpValue * scale + 0.5f);
    }
}
