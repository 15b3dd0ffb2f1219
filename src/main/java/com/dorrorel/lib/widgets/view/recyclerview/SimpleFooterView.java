/*
 * Shows a list footer with a spinner and a text line, and switches between a loading look and a
 * tap-to-retry look as a Footer implementation. Every constructor calls init, which inflates the
 * footer layout into this frame and caches the spinner and text views that the state setters later
 * toggle. The two boolean fields record the last state set and feed the isLoading, isFailure and
 * isIdle queries. setLoading and setIdle both go through resetViews, while setFailure swaps to the
 * retry text and turns clicking on.
 */
package com.dorrorel.lib.widgets.view.recyclerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;

public class SimpleFooterView extends FrameLayout implements Footer {
    private static final String TAG = "SimpleFooterView";
    private ProgressBar mProgressBar;
    private TextView mTvFooter;
    private boolean mLoading;
    private boolean mFailure;

    public SimpleFooterView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SimpleFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SimpleFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public void init(Context context) {
        // Passing this as parent without attaching lets the inflated root get FrameLayout params
        // from its XML attributes; it is attached by addView at the end of init.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_nested_scroll_view_footer, this, false);

        mProgressBar = root.findViewById(R.id.progress_bar);
        mTvFooter = root.findViewById(R.id.tv_footer);

        // When no params have been set yet, a MATCH_PARENT by WRAP_CONTENT set is created; either
        // way the width is then forced to MATCH_PARENT so the footer spans its parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(lp);

        addView(root);
    }

    @Override
    public void setLoading() {
        mLoading = true;
        mFailure = false;

        resetViews();
    }

    @Override
    public void setIdle() {
        mLoading = false;
        mFailure = false;

        resetViews();
    }

    @Override
    public void setFailure() {
        mLoading = false;
        mFailure = true;

        // The spinner is hidden and the retry text shown, and the frame becomes clickable, so a
        // click listener on this view receives taps in this state.
        mProgressBar.setVisibility(GONE);
        mTvFooter.setVisibility(VISIBLE);
        mTvFooter.setText(R.string.widgets_click_to_retry);

        setClickable(true);
    }

    /**
     * Puts the views back to the spinner with hidden text, preloading the loading string, and
     * turns clicking off so taps outside the failure state are not handled.
     */
    public void resetViews() {
        mProgressBar.setVisibility(VISIBLE);
        mTvFooter.setVisibility(GONE);
        mTvFooter.setText(R.string.widgets_loading);

        setClickable(false);
    }

    /**
     * Reads the secondary text color selector from the current context theme; it uses mTvFooter,
     * so it needs init to have run, which each constructor does.
     */
    public void theme() {
        mTvFooter.setTextColor(ThemeUtil.getColorStateList(getContext(), R.attr.color_text_secondary_selector));
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean isFailure() {
        return mFailure;
    }

    @Override
    public boolean isIdle() {
        // True when not loading and also after setFailure, since setFailure clears mLoading; only
        // setLoading makes this false.
        return mFailure || !mLoading;
    }
}
