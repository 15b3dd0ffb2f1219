// Stand-in for TUIKit's PopActionClickListener (com.tencent.qcloud.tim.uikit, not served): a popup menu click.
package com.tencent.qcloud.tim.uikit.component.action;

public interface PopActionClickListener {
    void onActionClick(int position, Object data);
}
