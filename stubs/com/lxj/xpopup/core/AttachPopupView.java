// Stand-in for XPopup (com.lxj.xpopup, not served):
// a popup placed next to its anchor view (below it, or above it for PopupPosition.Top), shifted by
// the builder's offsetX.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams implLayoutParams(View implView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            lp.leftMargin = Math.max(0, location[0] + popupInfo.offsetX);
            if (popupInfo.popupPosition == PopupPosition.Top) {
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.bottomMargin = Math.max(0, getResources().getDisplayMetrics().heightPixels - location[1]);
            } else {
                lp.topMargin = location[1] + anchor.getHeight();
            }
        }
        return lp;
    }
}
