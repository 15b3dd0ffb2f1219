// Stand-in for the Weibo SDK's WeiboMultiMessage (com.sina.weibo.sdk, not served): text and image of a share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
