// Stand-in for ShareSDK's WXMediaMessage (cn.sharesdk, not served): a message WeChat hands to the app.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    /** The content of a message. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
