// Stand-in for XPopup (com.lxj.xpopup, not served):
// the settings a popup is shown with (filled by XPopup.Builder).
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean isDestroyOnDismiss;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoOpenSoftInput;
    public boolean isClickThrough;
    public boolean isTouchThrough;
    public View atView;
    public int offsetX;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
