package com.dorrorel.comp.share;

/**
 * 分享结果回调（ShareUtil 把各平台的回调统一转成这两个方法）
 */
public interface ShareActionListener {

    /**
     * @param success 是否分享成功
     * @param message 给用户的提示文字
     */
    void onResult(boolean success, String message);

    void onCancel();
}
