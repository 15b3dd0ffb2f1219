package com.dorrorel.activity.ui.articles;

/**
 * 推荐页所在的页面: 推荐列表要求其开始推荐消息的计时
 */
public interface ArticleRecommendMsgInterface {
    void onStartRecommendTimer();
}
