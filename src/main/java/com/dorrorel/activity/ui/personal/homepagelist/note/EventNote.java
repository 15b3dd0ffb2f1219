/*
 * Carries a note-list event that tags which screen it came from with a source code. It then holds
 * either an action code, with an optional target position, or a list of NoteAfterEntity plus a
 * hasMore flag. Which of these is filled depends on the constructor used. Fields not set by that
 * constructor keep their defaults: 0 for action and targetPosition, null for the list and false
 * for hasMore. Receivers read the source and then either test the action or take the list.
 */
package com.dorrorel.activity.ui.personal.homepagelist.note;

import java.util.List;

public class EventNote {
    // 他人主页点赞和取消点赞通知
    public static final int SOURCE_HOMEPAGE_SUBSCRIBE = 1;
    // 任务中心点赞和取消点赞通知
    public static final int SOURCE_SQUARE = 2;
    //搜索视频tab点赞和取消赞
    public static final int SOURCE_SEARCH_VIDEO_TAB = 3;
    //文化视频tab点赞和取消赞
    public static final int SOURCE_CULTURE_VIDEO_TAB = 4;
    //车型视频点赞和取消赞
    public static final int SOURCE_CAR_SHORT_VIDEO = 5;
    //视频全屏视频点赞和取消赞
    public static final int SOURCE_CAR_SERIES_SHORT_VIDEO = 6;

    public static final int SOURCE_SERIES_RECOMMEND_SHORT_VIDEO = 7;

    //个人发布短视频全屏点赞和取消赞(当前列表短视频全屏点赞和取消赞)
    public static final int SOURCE_HOME_PAGE_SHORT_VIDEO = 8;
    //主贴列表全屏(当前列表全屏点赞和取消赞)
    public static final int SOURCE_POST_LIST_PAGER = 9;;
    //主贴聚合列表
    public static final int SOURCE_AGGREGATION_LIST = 16;
    //主贴话题列表
    public static final int SOURCE_TOPIC_LIST = 17;
    //任务中心二级页面点赞和取消点赞通知
    public static final int SOURCE_SQUARE_SECONDARY = 18;

    /**
     * isLoadMoreRequest compares against this code.
     */
    public static final int ACTION_LOAD_MORE = -1001;

    /**
     * No helper tests this code, so compare it with getAction() directly. The target position is
     * meant to go with it.
     */
    public static final int ACTION_SCROLL_TO = -1003;

    /**
     * isLoadError compares against this code.
     */
    public static final int ACTION_LOAD_ERROR = -1002;


    /**
     * Every constructor overwrites this, so the default is never seen.
     */
    private int sourceFlag = SOURCE_HOMEPAGE_SUBSCRIBE;

    private int targetPosition = 0;

    private List<NoteAfterEntity> guessList;

    private boolean hasMore;

    /**
     * Left at 0 by the list constructor, so isLoadMoreRequest and isLoadError are both false for
     * such events.
     */
    private int action;


    public EventNote(int sourceFlag, int action) {
        this.sourceFlag = sourceFlag;
        this.action = action;
    }

    public EventNote(int sourceFlag, int action, int targetPosition) {
        this.sourceFlag = sourceFlag;
        this.action = action;
        this.targetPosition = targetPosition;
    }

    /**
     * For result events, action and targetPosition stay 0.
     */
    public EventNote(int sourceFlag, List<NoteAfterEntity> list, boolean hasMore) {
        this.sourceFlag = sourceFlag;
        this.guessList = list;
        this.hasMore = hasMore;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }


    /**
     * Returns guessList. It is null for events built with either action constructor.
     */
    public List<NoteAfterEntity> getShortVideoList() {
        return guessList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isLoadMoreRequest() {
        return action == ACTION_LOAD_MORE;
    }


    public boolean isLoadError() {
        return action == ACTION_LOAD_ERROR;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }
}
