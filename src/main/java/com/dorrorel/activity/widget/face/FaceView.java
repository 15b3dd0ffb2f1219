/*
 * Hosts the face picker: it inflates a layout holding a FaceViewPager and a row of page-indicator
 * dots, and acts as the pager's listener. The dot count is the number of faces divided by 27 and
 * rounded up, matching PAGE_SIZE less the delete cell. Page changes move the checked dot, and face
 * taps and delete taps are forwarded to the listener set with setOnItemListener.
 */
package com.dorrorel.activity.widget.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrorel.activity.R;

public class FaceView extends LinearLayout implements FaceViewPager.OnPageListener {

    private RadioGroup mRadioGroup;

    private RegistItemClickListener mItemClickListener;

    public FaceView(Context context) {
        super(context);
        initView(context);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_face_view, null);
        mRadioGroup = (RadioGroup) v.findViewById(R.id.radio_group);
        FaceViewPager viewPager = (FaceViewPager) v.findViewById(R.id.face_view_pager);
        viewPager.setOnPageListener(this);
        int total = FaceHandle.getInstance().getTotalFace();
        // Rounds the page count up; for example 60 faces give 60 / 27 = 2 with remainder 6, so 3
        // pages.
        creatRadioButton(total % 27 > 0 ? total / 27 + 1 : total / 27);

        // Works because each dot's id equals its page index, set in creatRadioButton.
        mRadioGroup.check(0);
        addView(v);
    }

    /**
     * Face name taps from the pager are dropped if no listener has been set.
     */
    @Override
    public void onItem(String str) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(str);
        }
    }

    @Override
    public void deleted() {
        if (mItemClickListener != null) {
            mItemClickListener.onDeleted();
        }
    }

    @Override
    public void onPageSelected(int page) {
        // Clearing first makes sure the dot for the new page ends up checked; page is used
        // directly as the dot's id.
        mRadioGroup.clearCheck();
        mRadioGroup.check(page);
    }

    private void creatRadioButton(int totalPage) {
        mRadioGroup.removeAllViews();
        // A single page hides the dot row entirely; with zero pages the row stays visible but
        // empty.
        if (totalPage == 1) {
            mRadioGroup.setVisibility(GONE);
        } else {
            mRadioGroup.setVisibility(VISIBLE);
            for (int i = 0; i < totalPage; i++) {
                RadioButton rb = new RadioButton(getContext());
                rb.setId(i);
                rb.setButtonDrawable(R.drawable.ic_news_dot);
                // Dots are only indicators: they cannot be tapped, and their 25 by 25 size is in
                // pixels.
                rb.setClickable(false);
                mRadioGroup.addView(rb, new RadioGroup.LayoutParams(25, 25));
            }
        }

    }

    public void setOnItemListener(RegistItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface RegistItemClickListener {
        void onItemClick(String str);

        void onDeleted();
    }

}
