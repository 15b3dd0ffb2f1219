// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk, not served): the screen WeChat opens with a
// message. No WeChat client talks to this runtime, so no message ever arrives.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
