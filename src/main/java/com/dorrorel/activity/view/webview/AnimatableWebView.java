/*
 * Stacks two full-size HeaderFooterWebView containers, one shown as content and one hidden as
 * flight, and swaps them with a 300 ms vertical slide. Roles are tracked only by view id: when a
 * slide ends the two views trade ids, so every findViewById lookup resolves the current role. The
 * content container reports header and footer pulls back here. Its footer animator end slides the
 * flight view up from below, and its header animator end slides it down from above. After each
 * slide, listeners are rebound to the new content view, clients are reapplied by role and the
 * listener's onSwap is called.
 */
package com.dorrorel.activity.view.webview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.dorrorel.activity.R;

@NBSInstrumented
public class AnimatableWebView extends RelativeLayout implements HeaderFooterWebViewAnimatorListener, HeaderFooterWebViewListener {
    /**
     * Answers the pull-permission queries and receives load and swap events; it may be null, and
     * every use checks for that first.
     */
    private AnimatableWebViewListener listener;
    /**
     * Posted from init so it runs after the first layout pass, when getHeight is known; dispose
     * removes it in case it has not run yet.
     */
    private Runnable flightOffsetTask;
    /**
     * Slide distance in pixels, equal to this view's height. It is set only by flightOffsetTask,
     * so until that task runs it is 0 and a slide would move nothing.
     */
    private int flightOffset;
    /**
     * True from the start of a slide until the end callback runs; while it is set, onTouchEvent
     * reports touches as handled.
     */
    private boolean animating;
    /**
     * Set by setFlightLoadFailure and cleared by setFlightLoadComplete; while it is true, the
     * animator-end callbacks skip the slide.
     */
    private boolean flightFailed;
    /**
     * Clients are kept per role rather than per WebView, so swapWebViews can reapply them after
     * the ids change.
     */
    private WebChromeClient contentChromeClient;
    private WebChromeClient flightChromeClient;
    private WebViewClient contentClient;
    private WebViewClient flightClient;

    public AnimatableWebView(Context context) {
        super(context);
        init(context, null);
    }

    public AnimatableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AnimatableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AnimatableWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * The content view must exist before bindContentListeners, which finds it by id. The flight
     * view is added second, so it is drawn above the content view.
     */
    private void init(Context context, AttributeSet attrs) {
        addContentView(context, attrs);
        addFlightView(context, attrs);
        bindContentListeners();

        flightOffsetTask = new Runnable() {
            @Override
            public void run() {
                flightOffset = getHeight();
            }
        };
        post(flightOffsetTask);
    }

    @Override
    public boolean canFooterPullUp() {
        return listener != null && listener.canFooterPullUp();
    }

    @Override
    public boolean canHeaderPullDown() {
        return listener != null && listener.canHeaderPullDown();
    }

    /**
     * The listeners are cleared before cancel so that onAnimationCancel does not run the id
     * exchange. The views stay at their current translation and keep their roles.
     */
    public void cancel() {
        final View contentView = findViewById(R.id.awv_content_view);
        final View flightView = findViewById(R.id.awv_flight_view);

        contentView.clearAnimation();
        flightView.clearAnimation();
        contentView.animate().setListener(null).cancel();
        flightView.animate().setListener(null).cancel();
        animating = false;
    }

    /**
     * Upward swap after a footer pull. With a height of 1000, content moves from 0 to -1000 while
     * flight moves from 1000 to 0.
     */
    private void animateFlightSwap() {
        animating = true;

        final View contentView = findViewById(R.id.awv_content_view);
        final View flightView = findViewById(R.id.awv_flight_view);

        contentView.setTranslationY(0);
        flightView.setTranslationY(flightOffset);
        flightView.setVisibility(VISIBLE);

        // The same adapter is attached to both animators, so its end callback runs once per view.
        // The id assignments use the captured references, so a second run repeats the same state,
        // but swapWebViews and onSwap run each time.
        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setId(R.id.awv_flight_view);
                flightView.setId(R.id.awv_content_view);
                contentView.setVisibility(INVISIBLE);

                bindContentListeners();
                swapWebViews();

                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        };
        contentView.animate().translationY(-flightOffset).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(
                listenerAdapter).start();
        flightView.animate().translationY(0).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(
                listenerAdapter).start();

        // The ids have not been exchanged yet, so this stops the outgoing content view.
        getContentWebView().stopLoading(); // Stop previous content load.
    }

    /**
     * cancel comes last, so any running slide stops without exchanging ids.
     */
    public void dispose() {
        getContentContainer().dispose();
        getFlightContainer().dispose();
        removeCallbacks(flightOffsetTask);
        cancel();
    }

    /**
     * Despite the name, this moves no views. It reinstalls the stored clients on whichever
     * containers currently hold each id. The WebViewClient goes through the instrumentation
     * helper, while the chrome client is set directly.
     */
    private void swapWebViews() {
        HeaderFooterWebView contentView = (HeaderFooterWebView) findViewById(R.id.awv_content_view);
        HeaderFooterWebView flightView = (HeaderFooterWebView) findViewById(R.id.awv_flight_view);

        WebViewClient contentWebViewClient = contentClient;
        WebView contentWebView = contentView.getWebView();
        if (!(contentWebView instanceof WebView)) {
            contentWebView.setWebViewClient(contentWebViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(contentWebView, contentWebViewClient);
        }
        WebViewClient flightWebViewClient = flightClient;
        WebView flightWebView = flightView.getWebView();
        if (!(flightWebView instanceof WebView)) {
            flightWebView.setWebViewClient(flightWebViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(flightWebView, flightWebViewClient);
        }

        contentView.getWebView().setWebChromeClient(contentChromeClient);
        flightView.getWebView().setWebChromeClient(flightChromeClient);

        // Exceptions from the listener are caught and printed, so the end callback still reaches
        // animating = false.
        try {
            if (listener != null) {
                listener.onSwap(contentView, flightView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolved by id, so after a swap this returns the web view that was the flight view before.
     */
    public WebView getContentWebView() {
        return getContentContainer().getWebView();
    }

    public WebView getFlightView() {
        return getFlightContainer().getWebView();
    }

    /**
     * Fired by the content container when its footer animation finishes.
     */
    @Override
    public void onFooterAnimatorEnd() {
        if (!flightFailed) animateFlightSwap();
    }

    @Override
    public void onFooterLoad() {
        if (listener != null) listener.onFooterLoad();
    }

    /**
     * The header counterpart: it slides the flight view in from above instead of from below.
     */
    @Override
    public void onHeaderAnimatorEnd() {
        if (!flightFailed) startGlide();
    }

    @Override
    public void onHeaderLoad() {
        if (listener != null) listener.onHeaderLoad();
    }

    public void onPause() {
        getContentContainer().onPause();
        getFlightContainer().onPause();
    }

    public void onResume() {
        getContentContainer().onResume();
        getFlightContainer().onResume();
    }

    /**
     * Touches reaching this layout are consumed during a slide, so they do not reach super while
     * the views move.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animating) return true;

        return super.onTouchEvent(event);
    }

    /**
     * Applied to both containers so the setting holds whichever one becomes content.
     */
    public void setAnimateEnable(boolean enabled) {
        getContentContainer().setHeaderFooterEnable(enabled);
        getFlightContainer().setHeaderFooterEnable(enabled);
    }

    /**
     * Marks the content container's load as finished and records that the flight load succeeded,
     * which lets the next animator-end callback slide.
     */
    public void setFlightLoadComplete() {
        HeaderFooterWebView contentView = (HeaderFooterWebView) findViewById(R.id.awv_content_view);
        contentView.setLoadComplete();
        flightFailed = false;
    }

    /**
     * The content container is still marked complete, but flightFailed stays true until a later
     * success, so no slide happens.
     */
    public void setFlightLoadFailure() {
        HeaderFooterWebView contentView = (HeaderFooterWebView) findViewById(R.id.awv_content_view);
        contentView.setLoadComplete();
        flightFailed = true;
    }

    public void setListener(AnimatableWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the clients right away through swapWebViews, which also reapplies the stored
     * WebViewClients and calls onSwap.
     */
    public void setWebChromeClient(WebChromeClient contentClient, WebChromeClient flightClient) {
        this.contentChromeClient = contentClient;
        this.flightChromeClient = flightClient;
        swapWebViews();
    }

    /**
     * Same immediate application as setWebChromeClient, including the onSwap callback.
     */
    public void setWebViewClient(WebViewClient contentClient, WebViewClient flightClient) {
        this.contentClient = contentClient;
        this.flightClient = flightClient;
        swapWebViews();
    }

    /**
     * Downward swap. With a height of 1000, flight starts at -1000 and moves to 0 while content
     * moves from 0 to 1000. The end handling matches animateFlightSwap.
     */
    public void startGlide() {
        animating = true;

        final View contentView = findViewById(R.id.awv_content_view);
        final View flightView = findViewById(R.id.awv_flight_view);

        AnimatorListenerAdapter listenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                contentView.setId(R.id.awv_flight_view);
                flightView.setId(R.id.awv_content_view);
                contentView.setVisibility(INVISIBLE);

                bindContentListeners();
                swapWebViews();

                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationEnd(animation);
            }
        };

        // Flight is placed above before it becomes visible, so it never flashes at its resting
        // position.
        flightView.setTranslationY(-flightOffset);
        flightView.setVisibility(VISIBLE);
        contentView.animate().translationY(flightOffset).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(
                listenerAdapter).start();
        flightView.animate().translationY(0).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(
                listenerAdapter).start();

        getContentWebView().stopLoading(); // Stop previous content load.
    }

    private void addContentView(Context context, AttributeSet attrs) {
        HeaderFooterWebView contentView = new HeaderFooterWebView(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, params);
        contentView.setId(R.id.awv_content_view);
    }

    /**
     * The flight view stays invisible until a slide makes it visible; the end callback then hides
     * the outgoing view.
     */
    private void addFlightView(Context context, AttributeSet attrs) {
        HeaderFooterWebView flightView = new HeaderFooterWebView(context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(flightView, params);
        flightView.setId(R.id.awv_flight_view);
        flightView.setVisibility(INVISIBLE);
    }

    /**
     * Only the container holding the content id is wired to this class, so pull events drive swaps
     * only from the visible view.
     */
    private void bindContentListeners() {
        HeaderFooterWebView contentView = (HeaderFooterWebView) findViewById(R.id.awv_content_view);
        contentView.setListener(this);
        contentView.setAnimatorListener(this);
    }

    /**
     * Both getters look up by id on every call, so they follow the roles after each swap.
     */
    private HeaderFooterWebView getContentContainer() {
        return (HeaderFooterWebView) findViewById(R.id.awv_content_view);
    }

    private HeaderFooterWebView getFlightContainer() {
        return (HeaderFooterWebView) findViewById(R.id.awv_flight_view);
    }
}
