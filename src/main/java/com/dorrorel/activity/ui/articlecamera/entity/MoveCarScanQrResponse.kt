package com.dorrorel.activity.ui.articlecamera.entity

/**
 * 挪车扫码接口返回
 */
class MoveCarScanQrResponse
