/*
 * A text view that, when tapped, shows a small confirm popup over its lower edge. Tapping the
 * popup's ack_text reports to an AckButtonListener, and a click that carries the ack_layout id
 * dismisses the popup. The popup is built on the first tap and reused afterwards. Clicks from the
 * button and from the popup all go through this view's onClick, which tells the sources apart by
 * identity and by id.
 */
package com.dorrorel.activity.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.transitionseverywhere.TransitionManager;
import com.dorrorel.activity.R;
import com.dorrorel.activity.util.AppUtil;
import com.dorrorel.activity.util.UIUtils;

import io.reactivex.functions.Consumer;

public class AckButton extends AppCompatTextView implements View.OnClickListener {
    public interface AckButtonListener {
        void onConfirmClicked(View v);
    }

    /**
     * Receives confirm taps; while null, a tap on ack_text does nothing.
     */
    private AckButtonListener mAckButtonListener;

    /**
     * Created on the first show and reused afterwards; while it is null, isShowing reports false
     * and hide does nothing.
     */
    private PopupWindow mPop;


    public AckButton(Context context) {
        super(context);
        init();
    }

    public AckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AckButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ending running transitions on the parent and dismissing the popup keeps neither going
        // once this view has left the window.
        ViewGroup viewGroup = getParentView();
        if (viewGroup != null) {
            TransitionManager.endTransitions(viewGroup);
        }
        hide();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Always throws, so callers must use setAckButtonListener; init registers this view
        // through super to get past this override.
        throw new IllegalStateException("该控件不需要设置OnClickListener,请使用AckButtonListener");
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // One handler serves three sources: this button opens the popup, the popup's ack_text
        // confirms, and a view with id ack_layout closes it.
        if (v == this) {
            show();
        } else if (v.getId() == R.id.ack_text) {
            if (mAckButtonListener != null) mAckButtonListener.onConfirmClicked(v);
        } else if (v.getId() == R.id.ack_layout) {
            hide();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setAckButtonListener(AckButtonListener l) {
        mAckButtonListener = l;
    }

    private void init() {
        super.setOnClickListener(this);
    }

    private ViewGroup getParentView() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            return (ViewGroup) parent;
        }
        return null;
    }

    private void show() {
        // The offsets move the popup 85dp left and 24dp up from its drop-down spot below the
        // button, so the 24dp-high popup covers the button's lowest 24dp instead of hanging
        // beneath it.
        createOrReuse()
                .showAsDropDown(this, -UIUtils.dip2px(getContext(), 85), -UIUtils.dip2px(getContext(), 24));
    }

    private void hide() {
        if (isShowing()) {
            mPop.dismiss();
        }
    }

    private boolean isShowing() {
        return mPop != null && mPop.isShowing();
    }

    private PopupWindow createOrReuse() {
        if (mPop == null) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ack_button, null);
            mPop = new PopupWindow(view);
            mPop.setOutsideTouchable(true);
            mPop.setWidth(UIUtils.dip2px(getContext(), 145));
            mPop.setHeight(UIUtils.dip2px(getContext(), 24));
            mPop.setAnimationStyle(R.style.AckStyle);
            // The confirm text reports back through onClick, where its id selects the listener
            // branch.
            view.findViewById(R.id.ack_text).setOnClickListener(this);
            // A fully transparent background goes with setOutsideTouchable and adds no visible
            // frame around the popup.
            mPop.setBackgroundDrawable(new ColorDrawable(0x00000000));

            // Clicks on the popup root go through AppUtil.clicks into onClick; they hide the popup
            // only when the inflated root carries the ack_layout id.
            AppUtil.clicks(view, new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    onClick(view);
                }
            });
        }

        return mPop;
    }
}
