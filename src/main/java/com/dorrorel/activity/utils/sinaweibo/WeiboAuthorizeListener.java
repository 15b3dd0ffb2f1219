/*
 * Lets a component hand out the WeiboUtil it owns to other callers.
 */
package com.dorrorel.activity.utils.sinaweibo;

public interface WeiboAuthorizeListener {

    /**
     * 获取Sina工具类的回调
     */
    WeiboUtil getWeiboUtil();
}
