// Stand-in for TUIKit's PopMenuAction (com.tencent.qcloud.tim.uikit, not served): one popup menu entry.
package com.tencent.qcloud.tim.uikit.component.action;

/**
 * This entry holds only a name and a click listener, while TUIKit's own PopMenuAction also carries
 * an icon.
 */
public class PopMenuAction {
    private String mActionName;
    private PopActionClickListener mActionClickListener;

    public String getActionName() {
        return mActionName;
    }

    public void setActionName(String actionName) {
        mActionName = actionName;
    }

    public PopActionClickListener getActionClickListener() {
        return mActionClickListener;
    }

    public void setActionClickListener(PopActionClickListener actionClickListener) {
        mActionClickListener = actionClickListener;
    }
}
