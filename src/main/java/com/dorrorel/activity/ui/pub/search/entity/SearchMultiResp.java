/*
 * Holds the whole response of the combined search: Gson maps each JSON block (series, motorcycles,
 * dealers, forums, media, news, videos, clubs and more) into its own info object, plus a flat
 * mixList of MixItem. It implements RemoveDuplicateItemsHelper over mixList: getItems hands that
 * list to the helper, isOriginalFinal reads the server's hasMore, and isFinal/setFinal hold a
 * separate flag the caller can set. Blocks absent from the JSON stay null, so callers check each
 * getter.
 */
package com.dorrorel.activity.ui.pub.search.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.BaseFeedEntity;
import com.dorrorel.data.entity.Entity;
import com.dorrorel.data.entity.SearchChangeInfo;
import com.dorrorel.data.util.duplicate.RemoveDuplicateItemsHelper;

import java.util.List;

@SuppressWarnings("PointlessBooleanExpression")
public class SearchMultiResp extends Entity implements RemoveDuplicateItemsHelper<MixItem> {
    @SerializedName("firstTabCount")
    private int firstTabCount;
    @SerializedName("changeKeyword")
    private String changeKeyword;
    @SerializedName("highLightWords")
    private String highLightWords;
    /**
     * Only the value 1 means more results; isOriginalFinal treats anything else, including a
     * missing key (0), as final.
     */
    @SerializedName("hasMore")
    private int hasMore;
    /**
     * Parsed as a single HotSeriesInfo object, not a list, though the key ends in List; motorList,
     * seriesList, dealerList, forumList, mediaList, newsList, videoList, hotMotorList, clubList
     * and shortVideoList below are likewise single objects.
     */
    @SerializedName("hotSeriesList")
    private HotSeriesInfo hotSeriesInfo;
    @SerializedName("motorList")
    private MotosInfo motorInfo;
    @SerializedName("series")
    private SeriesInfo seriesInfo;
    @SerializedName("seriesList")
    private SeriesListInfo seriesListInfo;
    @SerializedName("dealerList")
    private DealerInfo dealerInfo;
    @SerializedName("forumList")
    private ForumInfo forumInfo;
    @SerializedName("mediaList")
    private SelfMediaInfo selfMediaInfo;
    @SerializedName("newsList")
    private NewsInfo newsInfo;
    @SerializedName("videoList")
    private VideoInfo videoInfo;
    /**
     * The list that getItems hands to the duplicate helper.
     */
    @SerializedName("mixList")
    private List<MixItem> mixList;
    @SerializedName("changeInfo")
    private SearchChangeInfo changeInfo;
    @SerializedName("hotMotorList")
    private HotMotorInfo hotMotorList;
    @SerializedName("clubList")
    private ClubInfo clubInfo;
    /**
     * JSON "resourcesList" maps to resourceList; its items are BaseFeedEntity, not a type from
     * this package.
     */
    @SerializedName("resourcesList")
    private List<BaseFeedEntity> resourceList;

    @SerializedName("shortVideoList")
    private ShortVideoInfo shortVideoInfo;

    public int getFirstTabCount() {
        return firstTabCount;
    }

    public String getChangeKeyword() {
        return changeKeyword;
    }

    public String getHighLightWords() {
        return highLightWords;
    }

    public int getHasMore() {
        return hasMore;
    }

    public HotSeriesInfo getHotSeriesInfo() {
        return hotSeriesInfo;
    }

    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public SeriesListInfo getSeriesListInfo() {
        return seriesListInfo;
    }

    public DealerInfo getDealerInfo() {
        return dealerInfo;
    }

    public ForumInfo getForumInfo() {
        return forumInfo;
    }

    public SelfMediaInfo getSelfMediaInfo() {
        return selfMediaInfo;
    }

    public NewsInfo getNewsInfo() {
        return newsInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public List<MixItem> getMixList() {
        return mixList;
    }

    public SearchChangeInfo getChangeInfo() {
        return changeInfo;
    }

    public HotMotorInfo getHotMotorList() {
        return hotMotorList;
    }

    public ClubInfo getClubInfo() {
        return clubInfo;
    }

    private boolean isFinal;

    @Override
    public boolean isFinal() {
        return isFinal;
    }

    /**
     * Derived from hasMore: hasMore = 1 gives false, while 0, 2 or a missing key give true. It can
     * differ from isFinal, e.g. hasMore = 1 with setFinal(true) makes isOriginalFinal false but
     * isFinal true.
     */
    @Override
    public boolean isOriginalFinal() {
        return hasMore != 1;
    }

    @Override
    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    /**
     * Returns the same list object as getMixList, so changes made through either reference are
     * visible through the other.
     */
    @Override
    public List<MixItem> getItems() {
        return mixList;
    }

    public MotosInfo getMotorInfo() {
        return motorInfo;
    }

    public List<BaseFeedEntity> getResourceList() {
        return resourceList;
    }

    public ShortVideoInfo getShortVideoInfo() {
        return shortVideoInfo;
    }
}
