/*
 * Declares one no-argument callback that an implementer supplies to begin QR scanning.
 */
package com.dorrorel.activity.ui.pub;

/**
 * js 扫一扫按钮开始扫一扫回调
 */
public interface OnStartScanQrListener {
    void onStartScanQr();
}
