/*
 * Shows a page chooser that slides up over a dimming mask and reports the chosen page to a
 * listener before sliding away again. setData must run after the views are injected; it fills the
 * number picker with one label per page, and the picker's zero-based index is always the page
 * minus one. onValueChange keeps mCurrent in step with the wheel, and the confirm, first and last
 * actions read mCurrent or mMax, notify the listener, then hide. Visibility goes through fragment
 * show/hide transactions, and the back button closes the picker only while it is shown.
 */
package com.dorrorel.activity.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.dorrorel.activity.R;
import com.dorrorel.activity.ui.base.BaseFragment;
import com.dorrorel.activity.widget.BackPressedListener;

public class PostDetailPagePickerFragment extends BaseFragment implements BackPressedListener, NumberPicker.OnValueChangeListener {

    public static final String TAG = "PostDetailPageFragment";
    /**
     * The %1$s slot receives the one-based page number as a string.
     */
    public static final String PAGE_MASK = "第%1$s页";
    @InjectView(R.id.frame_mask)
    FrameLayout mFrameMask;
    @InjectView(R.id.view_content)
    View mViewContent;
    @InjectView(R.id.number_picker)
    NumberPicker mNumberPicker;
    @InjectView(R.id.text_page_first)
    TextView mTextPageFirst;
    @InjectView(R.id.text_page_end)
    TextView mTextPageEnd;
    private int mMax;
    /**
     * One-based selected page, kept equal to the picker index plus one.
     */
    private int mCurrent;
    private OnPageSelectedListener mOnPageSelectedListener;

    public static PostDetailPagePickerFragment newInstance(Bundle args) {
        PostDetailPagePickerFragment fragment = new PostDetailPagePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(R.layout.fragment_post_detail_page_picker, inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The mask stays hidden until show() is called.
        mFrameMask.setVisibility(View.GONE);
        mNumberPicker.setOnValueChangedListener(this);
    }

    public void setData(int max, int current) {
        mMax = max;
        mCurrent = current;
        // The jump buttons are disabled when already on that page; with max 5 and current 5, only
        // the last-page button is disabled.
        mTextPageFirst.setEnabled(mCurrent != 1);
        mTextPageEnd.setEnabled(mCurrent != mMax);
        String[] data = new String[max];
        for (int i = 0; i < mMax; i++) {
            data[i] = String.format(PAGE_MASK, String.valueOf(i + 1));
        }
        // Displayed values are cleared before the range changes so an older label array of a
        // different length is not checked against the new maximum.
        mNumberPicker.setDisplayedValues(null);
        mNumberPicker.setMaxValue(data.length - 1);
        mNumberPicker.setDisplayedValues(data);
        mNumberPicker.setWrapSelectorWheel(false);
        // Stops the picker's first child from taking focus, so the wheel is not edited as text.
        mNumberPicker.getChildAt(0).setFocusable(false);
        // Page converts to index: page 3 selects index 2.
        mNumberPicker.setValue(mCurrent - 1);
    }

    public void show(final FragmentManager fm) {
        mFrameMask.setVisibility(View.VISIBLE);
        // The content starts one picker height below its resting place and slides up to zero.
        final int height = getResources().getDimensionPixelSize(R.dimen.height_page_picker);
        fm.beginTransaction()
                .show(PostDetailPagePickerFragment.this)
                .commitAllowingStateLoss();
        ViewHelper.setTranslationY(mViewContent, height);
        ViewPropertyAnimator.animate(mViewContent)
                .translationY(0)
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The final offset is set again explicitly once the animation ends.
                        ViewHelper.setTranslationY(mViewContent, 0);
                    }
                })
                .start();
    }

    public void hide(final FragmentManager fm) {
        if (null == mFrameMask) {
            // views are not injected yet or already reset
            return;
        }
        mFrameMask.setVisibility(View.GONE);
        final int height = getResources().getDimensionPixelSize(R.dimen.height_page_picker);
        // The panel slides down from its resting position by its own height.
        ViewHelper.setTranslationY(mViewContent, 0);
        ViewPropertyAnimator.animate(mViewContent)
                .translationY(height)
                .setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ViewHelper.setTranslationY(mViewContent, height);
                        // The fragment is hidden only after the slide ends, so the animation stays
                        // visible; allowing state loss avoids an exception if the state has
                        // already been saved.
                        fm.beginTransaction()
                                .hide(PostDetailPagePickerFragment.this)
                                .commitAllowingStateLoss();
                    }
                })
                .start();
    }

    @OnClick({R.id.frame_mask, R.id.text_cancel})
    public void cancel() {
        hide(getFragmentManager());
    }

    @OnClick(R.id.text_confirm)
    public void selectPage() {
        // mCurrent holds either the value from setData or the last wheel change.
        if (null != mOnPageSelectedListener) mOnPageSelectedListener.onPageSelected(mCurrent);
        cancel();
    }

    @OnClick(R.id.text_page_first)
    public void pageFirst() {
        // An analytics event is logged before jumping to page 1.
        MobclickAgent.onEvent(getActivity(), "zhidashouye");
        if (null != mOnPageSelectedListener) mOnPageSelectedListener.onPageSelected(1);
        cancel();
    }

    @OnClick(R.id.text_page_end)
    public void pageEnd() {
        // An analytics event is logged before jumping to the last page, mMax.
        MobclickAgent.onEvent(getActivity(), "zhidaweiye");
        if (null != mOnPageSelectedListener) mOnPageSelectedListener.onPageSelected(mMax);
        cancel();
    }

    @Override
    public boolean onBackPressed() {
        // The back press is consumed only while the picker is shown; otherwise false lets the
        // caller handle it.
        if (!isHidden()) {
            hide(getFragmentManager());
            return true;
        } else {
            return false;
        }
    }

    public void setPageSelectedListener(OnPageSelectedListener l) {
        mOnPageSelectedListener = l;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Converts the wheel index to a page: index 0 becomes page 1.
        mCurrent = newVal + 1;
    }

    public interface OnPageSelectedListener {
        void onPageSelected(int page);
    }
}
