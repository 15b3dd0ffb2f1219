/*
 * A share message parsed like its parent, tagged with the shareInfo action name.
 */
package com.dorrorel.activity.model.jsbridge;

/**
 * 请求获取分享数据消息
 */
public class JSBridgeGetShareDataModel extends JSBridgeShareModel {
    public static final String ACTION = "shareInfo";
}
