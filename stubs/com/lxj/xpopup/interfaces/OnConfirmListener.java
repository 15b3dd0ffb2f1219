// Stand-in for XPopup (com.lxj.xpopup, not served):
// told when the confirm button is pressed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
