/*
 * Turns a PostListHeaderResp into the ordered rows shown on the forum detail page. The forum info
 * row is always added first, then a sub-forum section only when that list is non-empty, then a
 * related-forum section only when that list is non-empty. For example, 2 sub-forums and 3 related
 * forums give 3 rows: forum info, sub-forums, and related forums holding 4 items after padding.
 */
package com.dorrorel.activity.ui.discovery.forum;

import com.dorrorel.activity.ui.discovery.forum.entity.ForumBaseData;
import com.dorrorel.activity.ui.discovery.forum.entity.RelatedForumInfo;
import com.dorrorel.activity.ui.discovery.forum.entity.SubForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ForumInfo;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.ModeratorsItem;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.PostListHeaderResp;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.RelatedForumItem;
import com.dorrorel.activity.ui.discovery.newpostlist.entity.SubForum;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailsHelper {
    /**
     * Binary literals for 1, 2 and 3; each row carries one of these as its type, so the values
     * must stay distinct.
     */
    public static final int ITEM_TYPE_FORUM = 0b01;
    public static final int ITEM_TYPE_SUB_FORUM = 0b0010;
    public static final int ITEM_TYPE_RELATED_FORUM = 0b0011;

    /**
     * data must not be null, because its getters are called without a check.
     */
    public static List<ForumBaseData> convertDetailData(PostListHeaderResp data) {
        List<ForumBaseData> dataList = new ArrayList<>();

        buildForumInfo(data.getImageUrl(), data.getForumName(), data.getPostCount(),
                data.getReplayCount(), data.getModerators(), dataList);

        buildSubForumInfo(data.getSubForumList(), dataList);

        buildRelatedForumInfo(data.getRelatedForum(), data.getRelatedForumTitle(), dataList);
        return dataList;
    }

    private static void buildRelatedForumInfo(List<RelatedForumItem> relatedForum, String relatedForumTitle,
                                              List<ForumBaseData> dataList) {
        // A null or empty related list adds no section at all, so no title row is shown for it.
        if (relatedForum != null && relatedForum.size() > 0) {
            RelatedForumInfo relatedForumInfo = new RelatedForumInfo(ITEM_TYPE_RELATED_FORUM, relatedForumTitle);
            relatedForumInfo.relatedForum = relatedForum;
            // pad odd counts with an empty item so the two-column grid is filled
            if (relatedForum.size() % 2 == 1) {
                RelatedForumItem empty = new RelatedForumItem();
                relatedForumInfo.relatedForum.add(empty);
            }
            dataList.add(relatedForumInfo);
        }
    }

    private static void buildSubForumInfo(List<SubForum> subForumList, List<ForumBaseData> dataList) {
        if (subForumList != null && subForumList.size() > 0) {
            // The sub-forum list is stored as given, without copying or padding.
            SubForumInfo subForumInfo = new SubForumInfo(ITEM_TYPE_SUB_FORUM

                    , "分论坛");
            subForumInfo.subForumList = subForumList;
            dataList.add(subForumInfo);
        }
    }

    private static void buildForumInfo(final String imageUrl, final String forumName, final String postCount, final String replayCount,
                                       final List<ModeratorsItem> moderators, List<ForumBaseData> dataList) {
        // The moderators list is stored as is and may be null; the forum info row is added even
        // when every field is empty.
        ForumInfo forumInfo = new ForumInfo(ITEM_TYPE_FORUM, "版主");
        forumInfo.imageUrl = imageUrl;
        forumInfo.forumName = forumName;
        forumInfo.postCount = postCount;
        forumInfo.replayCount = replayCount;
        forumInfo.moderators = moderators;
        dataList.add(forumInfo);
    }
}
