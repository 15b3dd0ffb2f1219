/*
 * Static converters that turn a forum header response into the objects the list view renders:
 * forum info, sub-forum pages of two, and the top-post list with an ad entry first.
 */
package com.dorrorel.activity.ui.discovery.newpostlist;

import com.dorrorel.activity.ui.discovery.newpostlist.entity.ForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostAds;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostBaseData;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListHeaderResp;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.TopPostItem;

import java.util.ArrayList;
import java.util.List;

public class PostListHelper {
    /**
     * Written into postType on an ad entry when it is added to the top-post list.
     */
    public static final int POST_TYPE_ADS = 1;//广告数据

    public static ForumInfo converForumInfo(PostListHeaderResp postHeaderResp) {
        // Copies six fields from the response into a new ForumInfo.
        ForumInfo forumInfo = new ForumInfo(1, "header");
        forumInfo.forumId = postHeaderResp.getForumId();
        forumInfo.forumName = postHeaderResp.getForumName();
        forumInfo.imageUrl = postHeaderResp.getImageUrl();
        forumInfo.postCount = postHeaderResp.getPostCount();
        forumInfo.replayCount = postHeaderResp.getReplayCount();
        forumInfo.moderators = postHeaderResp.getModerators();
        return forumInfo;
    }

    public static List<List<SubForum>> converSubForumInfo(List<SubForum> subForums) {
        // Returns null, not an empty list, for null or empty input, so callers must accept null.
        if (subForums == null || subForums.size() == 0) return null;
        List<List<SubForum>> data = new ArrayList<>();
        //动态生成多少页
        int surSize = subForums.size() % 2;//剩余多少个
        int dyPageSize = subForums.size() / 2;//动态页面
        //生成多少个页面
        for (int i = 0; i < dyPageSize; i++) {
            // Each page is copied into its own ArrayList, so a page is not a subList view tied to
            // the input list.
            data.add(new ArrayList<>(subForums.subList(i * 2, i * 2 + 2)));
        }
        //剩余多少个
        if (surSize > 0) {
            int index = dyPageSize * 2;//5个时index=4，subForums.subList(4,5)
            // With 5 items, pages are [0,1], [2,3] and then this single-item page [4].
            data.add(new ArrayList<>(subForums.subList(index, index + surSize)));
        }
        return data;
    }

    public static List<PostBaseData> converTopPostList(PostAds postAds, List<TopPostItem> topLists) {
        // The ad, if any, goes first and the top posts follow; the result is never null and is
        // empty when both inputs are missing.
        List<PostBaseData> topPostList = new ArrayList<>();
        buildAdsPost(postAds, topPostList);
        buildTopPost(topLists, topPostList);
        return topPostList;
    }

    private static void buildTopPost(List<TopPostItem> topLists, List<PostBaseData> topPostList) {
        if (topLists != null && topLists.size() > 0) {
            topPostList.addAll(topLists);
        }
    }

    private static void buildAdsPost(PostAds postAds, List<PostBaseData> topPostList) {
        if (postAds != null) {
            // Marks the caller's ad object itself rather than a copy.
            postAds.postType = POST_TYPE_ADS;
            topPostList.add(postAds);
        }
    }
}
