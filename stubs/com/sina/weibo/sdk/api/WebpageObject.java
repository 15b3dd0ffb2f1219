// Stand-in for the Weibo SDK's WebpageObject (com.sina.weibo.sdk, not served): a link in a share.
package com.sina.weibo.sdk.api;

public class WebpageObject {
    public String identify;
    public String actionUrl;
}
