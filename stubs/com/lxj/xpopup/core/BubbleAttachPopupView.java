// Stand-in for XPopup (com.lxj.xpopup, not served):
// an attached popup drawn as a rounded bubble of the given colour.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

public class BubbleAttachPopupView extends AttachPopupView {

    private final GradientDrawable bubble = new GradientDrawable();
    private int arrowWidth;
    private int arrowHeight;
    private int arrowRadius;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    private void applyBubble() {
        if (getPopupImplView() != null) {
            getPopupImplView().setBackground(bubble);
        }
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubble.setColor(color);
        applyBubble();
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubble.setCornerRadius(radius);
        applyBubble();
        return this;
    }

    /**
     * Arrow width, height and radius are only stored; this stub draws no arrow, while XPopup's
     * bubble points one at the anchor.
     */
    public BubbleAttachPopupView setArrowWidth(int width) {
        this.arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        this.arrowHeight = height;
        return this;
    }

    public BubbleAttachPopupView setArrowRadius(int radius) {
        this.arrowRadius = radius;
        return this;
    }
}
