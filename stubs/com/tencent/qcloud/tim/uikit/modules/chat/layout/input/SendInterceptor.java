// Stand-in for TUIKit's SendInterceptor (com.tencent.qcloud.tim.uikit, not served): true blocks a send.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public interface SendInterceptor {
    boolean onSendIntercept();
}
