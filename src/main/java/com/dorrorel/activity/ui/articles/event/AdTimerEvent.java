package com.dorrorel.activity.ui.articles.event;

/**
 * 通知视频列表停止并重置广告计时
 */
public class AdTimerEvent {
}
