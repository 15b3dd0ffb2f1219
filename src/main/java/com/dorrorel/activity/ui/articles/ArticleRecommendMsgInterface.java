package com.dorrorel.activity.ui.articles;

/**
 * The host of the recommend feed: it times the "new recommendations" badge of the home tab.
 */
public interface ArticleRecommendMsgInterface {

    void onStartRecommendTimer();

    void onStartTabTimer();

    void onStopTimer();
}
