/*
 * Event payload describing a short-video list update for one source screen, which is identified by
 * one of the SOURCE_ constants. An instance carries either a page of entities with a has-more
 * flag, or an action code that asks for more items, reports a load error, or scrolls to
 * targetPosition. Receivers test isLoadMoreRequest or isLoadError, or compare getAction with
 * ACTION_SCROLL_TO.
 */
package com.dorrorel.data.eventBus;

import com.dorrorel.data.entity.ShortVideoEntity;

import java.util.List;

public class EventShortVideo {

    /**
     * Action codes are negative, so they never equal the default 0 that list-carrying events keep.
     */
    public static final int ACTION_LOAD_MORE = -1001;
    public static final int ACTION_LOAD_ERROR = -1002;
    public static final int ACTION_SCROLL_TO = -1003;

    public static final int SOURCE_HOMEPAGE_SUBSCRIBE = 1;
    public static final int SOURCE_SQUARE = 2;
    public static final int SOURCE_SEARCH_VIDEO_TAB = 3;
    public static final int SOURCE_CULTURE_VIDEO_TAB = 4;
    public static final int SOURCE_CAR_SHORT_VIDEO = 5;
    public static final int SOURCE_CAR_SERIES_SHORT_VIDEO = 6;
    public static final int SOURCE_SERIES_RECOMMEND_SHORT_VIDEO = 7;
    public static final int SOURCE_HOME_PAGE_SHORT_VIDEO = 8;
    public static final int SOURCE_POST_LIST_PAGER = 9;
    public static final int SOURCE_AGGREGATION_LIST = 16;
    public static final int SOURCE_TOPIC_LIST = 17;
    public static final int SOURCE_SQUARE_SECONDARY = 18;

    private int sourceFlag = SOURCE_HOMEPAGE_SUBSCRIBE;

    private int targetPosition = 0;

    private List<ShortVideoEntity> shortVideoList;

    private boolean hasMore;

    private int action;

    /**
     * Action-only events leave shortVideoList null and hasMore false, so readers should check the
     * action before reading the list.
     */
    public EventShortVideo(int sourceFlag, int action) {
        this.sourceFlag = sourceFlag;
        this.action = action;
    }

    public EventShortVideo(int sourceFlag, int action, int targetPosition) {
        this.sourceFlag = sourceFlag;
        this.action = action;
        this.targetPosition = targetPosition;
    }

    /**
     * Leaves action and targetPosition at 0, so both predicates below return false for a data
     * event.
     */
    public EventShortVideo(int sourceFlag, List<ShortVideoEntity> shortVideoList, boolean hasMore) {
        this.sourceFlag = sourceFlag;
        this.shortVideoList = shortVideoList;
        this.hasMore = hasMore;
    }

    public int getSourceFlag() {
        return sourceFlag;
    }

    public List<ShortVideoEntity> getShortVideoList() {
        return shortVideoList;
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
