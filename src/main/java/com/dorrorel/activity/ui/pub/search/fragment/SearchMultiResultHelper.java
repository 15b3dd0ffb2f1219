/*
 * Flattens one multi-section search response into a single ordered list of typed rows.
 * convertDetailData calls one builder per section in a fixed order, and every builder appends to
 * the same list. Most builders skip a section that is null or has no entries; otherwise they stamp
 * the section object's type with an ITEM_TYPE constant and a heading, and append it. The
 * series-list and moto-list builders instead append each entry as its own row and then a trailing
 * "more" row. The mix list can get a heading row before its items. Section objects are changed in
 * place and added as is.
 */
package com.dorrorel.activity.ui.pub.search.fragment;

import com.dorrorel.activity.ui.pub.search.entity.ClubInfo;
import com.dorrorel.activity.ui.pub.search.entity.DealerInfo;
import com.dorrorel.activity.ui.pub.search.entity.ForumInfo;
import com.dorrorel.activity.ui.pub.search.entity.HotMotorInfo;
import com.dorrorel.activity.ui.pub.search.entity.HotSeriesInfo;
import com.dorrorel.activity.ui.pub.search.entity.MixItem;
import com.dorrorel.activity.ui.pub.search.entity.MotoListItem;
import com.dorrorel.activity.ui.pub.search.entity.MotosInfo;
import com.dorrorel.activity.ui.pub.search.entity.MultiBaseData;
import com.dorrorel.activity.ui.pub.search.entity.NewsInfo;
import com.dorrorel.activity.ui.pub.search.entity.SearchMultiResp;
import com.dorrorel.activity.ui.pub.search.entity.SelfMediaInfo;
import com.dorrorel.activity.ui.pub.search.entity.SerieListItem;
import com.dorrorel.activity.ui.pub.search.entity.SeriesInfo;
import com.dorrorel.activity.ui.pub.search.entity.SeriesListInfo;
import com.dorrorel.activity.ui.pub.search.entity.ShortVideoInfo;
import com.dorrorel.activity.ui.pub.search.entity.VideoInfo;
import com.dorrorel.data.entity.BaseFeedEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchMultiResultHelper {

    /**
     * Row type codes set by the builders below; the values 100 to 114 do not overlap the
     * ITEM_MIX_TYPE codes 1 to 19 declared after them.
     */
    public static final int ITEM_TYPE_HOT_MOTO_INFO = 100;
    public static final int ITEM_TYPE_HOT_SERIES_INFO = 101;
    public static final int ITEM_TYPE_SERIES_INFO = 102;
    public static final int ITEM_TYPE_SERIES_LIST_INFO = 103;
    public static final int ITEM_TYPE_VIDEO_INFO = 104;
    public static final int ITEM_TYPE_NEWS_INFO = 105;
    public static final int ITEM_TYPE_FORUM_INFO = 106;
    public static final int ITEM_TYPE_DEALER_INFO = 107;
    public static final int ITEM_MIX_TYPE_TITLE = 108;
    public static final int ITEM_MIX_TYPE_MORE = 109;
    public static final int ITEM_TYPE_MOTO_INFO = 110;
    public static final int ITEM_TYPE_SELF_MEDIA = 111;
    public static final int ITEM_TYPE_RESOURCE_LIST = 112;
    public static final int ITEM_TYPE_SHORT_VIDEO = 113;
    public static final int ITEM_TYPE_CLUB = 114;

    /**
     * No builder in this class assigns these codes, so mix items keep whatever type they already
     * hold when buildMixList appends them.
     */
    public static final int ITEM_MIX_TYPE_NEWS = 1;
    public static final int ITEM_MIX_TYPE_POST = 2;
    public static final int ITEM_MIX_TYPE_VIDEO = 4;
    public static final int ITEM_MIX_TYPE_XVIEW = 18;
    public static final int ITEM_MIX_TYPE_SELF_MEDIA = 17;
    public static final int ITEM_MIX_TYPE_SELF_MEDIA_VIDEO = 19;

    /**
     * 搜索综合结果数据封装
     *
     * @param data   -数据
     * @param psname -车型列表"更多"文案中的名称
     * @return List<MultiBaseData>
     */
    public static List<MultiBaseData> convertDetailData(SearchMultiResp data, String psNameText, String psname, boolean isUnderSearch) {
        // The order of the builder calls below decides the order of sections in the returned list,
        // so moving a call moves that section.
        ArrayList<MultiBaseData> mListData = new ArrayList<>();
        //热门车系、热门车型
        buildHotSeriesInfo(data.getHotSeriesInfo(), mListData);
        // Hot moto rows come straight after hot series rows and before the series section.
        buildHotMotoInfo(data.getHotMotorList(), mListData);
        //系列
        buildSeriesInfo(data.getSeriesInfo(), mListData);
        //车系列表
        buildSeriesListInfo(data.getSeriesListInfo(), mListData, psname);
        //车型
        buildMotosListInfo(data.getMotorInfo(), mListData, psname);
        //视频
        buildVideoInfo(data.getVideoInfo(), mListData);
        buildShortVideoInfo(data.getShortVideoInfo(), mListData);
        //资讯
        buildNewsInfo(data.getNewsInfo(), mListData);
        //爱咖号
        buildSelfMediaInfo(data.getSelfMediaInfo(), mListData);
        //社区
        buildForumInfo(data.getForumInfo(), mListData, isUnderSearch);
        //经销商
        buildDealerInfo(data.getDealerInfo(), mListData, psNameText, data.getHighLightWords());
        //车友圈
        buildClubListInfo(data.getClubInfo(), mListData);
        // The resource placeholder and the mix heading are added only when isUnderSearch is true.
        // The mix items themselves are appended in both cases, so without the flag they follow the
        // club section with no heading.
        if (isUnderSearch) {
            //资源
            buildResourceListInfo(data.getResourceList(), mListData);
            //相关内容-title
            buildMixListTitle(data.getMixList(), mListData, data.getHighLightWords());
        }
        //相关内容-内容
        buildMixList(data.getMixList(), mListData);

        return mListData;
    }


    /**
     * Adds one heading row only when the mix list is non-empty. Its text is the third argument,
     * which convertDetailData fills with the highlight words, followed by a fixed suffix.
     */
    private static void buildMixListTitle(List<MixItem> data, ArrayList<MultiBaseData> mListData, String searchKey) {
        if (data != null && data.size() > 0) {
            MultiBaseData title = new MultiBaseData(ITEM_MIX_TYPE_TITLE, searchKey + "相关内容");
            mListData.add(title);
        }
    }

    /**
     * MixItem rows are appended unchanged, with no type or title set here. A null or empty list
     * adds nothing.
     */
    private static void buildMixList(List<MixItem> data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.size() > 0) {
            for (MixItem item : data) {
                mListData.add(item);
            }
        }
    }

    /**
     * The title joins psNameText, the highlight words and a fixed suffix; a null part appears as
     * the text null in the title.
     */
    private static void buildDealerInfo(DealerInfo data, ArrayList<MultiBaseData> mListData, String psNameText, String searchKey) {
        if (data != null && data.getDealers() != null && data.getDealers().size() > 0) {
            data.type = (ITEM_TYPE_DEALER_INFO);
            data.title = psNameText + searchKey + "经销商";
            mListData.add(data);
        }
    }

    /**
     * Only a null check guards this section, so a forum section with no entries still produces a
     * row.
     */
    private static void buildForumInfo(ForumInfo data, ArrayList<MultiBaseData> mListData, boolean isUnderSearch) {
        if (data != null) {
            data.type = ITEM_TYPE_FORUM_INFO;
            data.title = "社区";
            mListData.add(data);
        }
    }

    private static void buildNewsInfo(NewsInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getNews() != null && data.getNews().size() > 0) {
            data.type = (ITEM_TYPE_NEWS_INFO);
            data.title = "资讯";
            mListData.add(data);
        }
    }

    private static void buildSelfMediaInfo(SelfMediaInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getMediaItemList() != null && data.getMediaItemList().size() > 0) {
            data.type = (ITEM_TYPE_SELF_MEDIA);
            data.title = "爱咖号";
            mListData.add(data);
        }
    }

    /**
     * Adds a single placeholder row with an empty title rather than the entries themselves, and
     * only when there are more than three entries. For example, 3 entries add nothing and 4
     * entries add one row.
     */
    private static void buildResourceListInfo(List<BaseFeedEntity> data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.size() > 3) {
            MultiBaseData more = new MultiBaseData(ITEM_TYPE_RESOURCE_LIST, "");
            mListData.add(more);
        }
    }

    private static void buildVideoInfo(VideoInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getVideos() != null && data.getVideos().size() > 0) {
            data.type = (ITEM_TYPE_VIDEO_INFO);
            data.title = "视频";
            mListData.add(data);
        }
    }

    private static void buildShortVideoInfo(ShortVideoInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getVideos() != null && data.getVideos().size() > 0) {
            data.type = (ITEM_TYPE_SHORT_VIDEO);
            data.title = "短视频";
            mListData.add(data);
        }
    }

    /**
     * Each entry becomes its own row typed ITEM_TYPE_MOTO_INFO, and a more row always follows
     * them. When getMoreSeries() is 1, that row gets a label built from psname and a moreType. For
     * any other value, the label is empty and moreType is not set.
     */
    private static void buildMotosListInfo(MotosInfo data, ArrayList<MultiBaseData> mListData, String psname) {
        if (data != null && data.getSerieList() != null && data.getSerieList().size() > 0) {
            for (MotoListItem item : data.getSerieList()) {
                item.type = (ITEM_TYPE_MOTO_INFO);
                mListData.add(item);
            }

            if (data.getMoreSeries() == 1) {
                MultiBaseData more = new MultiBaseData(ITEM_MIX_TYPE_MORE, "更多" + psname + "相关车型");
                more.moreType = (ITEM_TYPE_MOTO_INFO);
                mListData.add(more);
            } else {
                MultiBaseData more = new MultiBaseData(ITEM_MIX_TYPE_MORE, "");
                mListData.add(more);
            }
        }
    }

    private static void buildClubListInfo(ClubInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getClubs() != null && data.getClubs().size() > 0) {
            data.type = ITEM_TYPE_CLUB;
            data.title = "车友圈";
            mListData.add(data);
        }
    }

    /**
     * Same shape as buildMotosListInfo, but the entry rows and the moreType of the labelled more
     * row use ITEM_TYPE_SERIES_LIST_INFO.
     */
    private static void buildSeriesListInfo(SeriesListInfo data, ArrayList<MultiBaseData> mListData, String psname) {
        if (data != null && data.getSerieList() != null && data.getSerieList().size() > 0) {

            for (SerieListItem item : data.getSerieList()) {
                item.type = (ITEM_TYPE_SERIES_LIST_INFO);
                mListData.add(item);
            }

            if (data.getMoreSeries() == 1) {
                MultiBaseData more = new MultiBaseData(ITEM_MIX_TYPE_MORE, "更多" + psname + "相关车型");
                more.moreType = (ITEM_TYPE_SERIES_LIST_INFO);
                mListData.add(more);
            } else {
                MultiBaseData more = new MultiBaseData(ITEM_MIX_TYPE_MORE, "");
                mListData.add(more);
            }
        }
    }

    /**
     * Only null-checked, and the heading comes from the section's own getPsname() rather than a
     * fixed string.
     */
    private static void buildSeriesInfo(SeriesInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null) {
            data.type = (ITEM_TYPE_SERIES_INFO);
            data.title = data.getPsname();
            mListData.add(data);
        }
    }

    /**
     * The non-empty checks here and in buildHotMotoInfo keep a hot section with no entries out of
     * the list.
     */
    private static void buildHotSeriesInfo(HotSeriesInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getSeries() != null && data.getSeries().size() > 0) {
            data.type = (ITEM_TYPE_HOT_SERIES_INFO);
            data.title = "热门车系";
            mListData.add(data);
        }
    }

    private static void buildHotMotoInfo(HotMotorInfo data, ArrayList<MultiBaseData> mListData) {
        if (data != null && data.getMotoList() != null && data.getMotoList().size() > 0) {
            data.type = (ITEM_TYPE_HOT_MOTO_INFO);
            data.title = "热门车型";
            mListData.add(data);
        }
    }
}
