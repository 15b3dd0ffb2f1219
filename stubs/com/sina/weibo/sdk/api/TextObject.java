// Stand-in for the Weibo SDK's TextObject (com.sina.weibo.sdk, not served): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
