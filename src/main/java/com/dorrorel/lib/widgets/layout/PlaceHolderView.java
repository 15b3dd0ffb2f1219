/*
 * A placeholder panel showing a looping Lottie loading animation and a text label, which plays the
 * animation only while attached and visible. init reads an optional custom layout and the label
 * from XML. onFinishInflate inflates that layout, or the default one, into this view, looks up the
 * animation and text views, and loads the "loading.json" asset composition through a callback.
 * setVisibility and attach/detach call loadOrNot to start or cancel playback. theme restarts
 * playback and applies the current theme's text and background colors.
 */
package com.dorrorel.lib.widgets.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.dorrorel.comp.theme.ThemeUtil;
import com.dorrorel.lib.widgets.R;
import com.dorrorel.lib.widgets.view.MyLottieAnimationView;

public class PlaceHolderView extends RelativeLayout {
    /**
     * The label from the phv_text attribute, or null if it is not set.
     */
    private String mText;
    /**
     * -1 selects the default placeholder layout.
     */
    private int mLayoutResId;
    private TextView mTextView;
    private MyLottieAnimationView mAnimationView;

    public PlaceHolderView(Context context) {
        super(context);
        init(context, null);
    }

    public PlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public PlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // super runs first; VISIBLE starts playback, and INVISIBLE or GONE cancels it.
        loadOrNot(visibility == VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout editor preview is skipped, so it never starts the animation.
        if (!isInEditMode()) {
            loadOrNot(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback is cancelled on detach so the animation does not keep running off-screen.
        loadOrNot(false);
    }

    /**
     * Needs onFinishInflate to have run, since it uses the text and animation views without null
     * checks. Colors come from theme attributes, falling back to the given color resources.
     */
    public void theme() {
        load();
        mTextView.setTextColor(ThemeUtil.getColor(getContext(), R.attr.color_text_secondary, R.color.color_text_secondary));
        setBackgroundColor(ThemeUtil.getColor(getContext(), R.attr.color_background_secondary_normal, R.color.color_background_secondary_normal));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any custom layout must contain views with ids animation_view and tv, because the lookups
        // below rely on them.
        LayoutInflater.from(getContext()).inflate(mLayoutResId == -1 ? R.layout.layout_place_holder : mLayoutResId, this, true);
        mAnimationView = findViewById(R.id.animation_view);
        mAnimationView.loop(true);
        // The composition is set inside the callback rather than in this method.
        LottieComposition.Factory.fromAssetFileName(getContext(), "loading.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                mAnimationView.setComposition(composition);
            }
        });
        mTextView = findViewById(R.id.tv);
        mTextView.setText(mText);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderView);
            mLayoutResId = typedArray.getResourceId(R.styleable.PlaceHolderView_phv_layout, -1);
            mText = typedArray.getString(R.styleable.PlaceHolderView_phv_text);
            typedArray.recycle();
        }
    }

    /**
     * No-op in the editor preview or before the animation view is inflated.
     */
    private void loadOrNot(boolean load) {
        if (isInEditMode() || mAnimationView == null)
            return;
        if (load) {
            mAnimationView.playAnimation();
        } else {
            mAnimationView.cancelAnimation();
        }
    }

    /**
     * Unlike loadOrNot, this plays without the edit-mode and null checks.
     */
    private void load() {
        mAnimationView.playAnimation();
    }
}
