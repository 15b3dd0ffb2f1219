/*
 * Both callbacks do nothing, so results and cancels are dropped unless a subclass overrides them.
 */
package com.dorrorel.comp.share;

/**
 * 不关心分享结果时使用，按需重写其中的方法
 */
public class EmptyShareActionListener implements ShareActionListener {

    @Override
    public void onResult(boolean success, String message) {
    }

    @Override
    public void onCancel() {
    }
}
