/*
 * Static helpers that send analytics events for posts and replies to posts. Reward and report
 * events build a property map whose type value gains a "_B" suffix when isBTag is set. Share
 * events report the same arguments to two tracking helpers.
 */
package com.dorrorel.activity.ui.discovery.util;

import android.content.Context;
import android.view.View;

import com.calradex.lib.tracker.Tracker;
import com.dorrorel.activity.tracker.TrackUtilKt;
import com.dorrorel.activity.util.sensor.SensorConstants;
import com.dorrorel.comp.account.utils.sensor.AccountSensorUtilKt;

import java.util.HashMap;
import java.util.Map;

public class PostSensorUtil implements SensorConstants{

    /**
     * The tid is sent as rewardId. A reply reward below adds the reply id as rewardId2 under the
     * postFollow type.
     */
    public static void postRewardTracker(String tid,boolean isBTag){
        Map<String,Object> map = new HashMap<>();
        map.put("reward_type", isBTag?"post_B":"post");
        map.put("rewardId",tid);

        Tracker.INSTANCE.trackEvent("reward",map);
    }

    public static void postFollowRewardTracker(String objectId,String pid,boolean isBTag){
        Map<String,Object> map = new HashMap<>();
        map.put("reward_type", isBTag?"postFollow_B":"postFollow");
        map.put("rewardId",objectId);
        map.put("rewardId2",pid);

        Tracker.INSTANCE.trackEvent("reward",map);
    }

    /**
     * The objectType argument is sent as reportId, and the source is fixed to postdetail_title.
     */
    public static void postReportTracker(String objectType, boolean isBTag) {
        Map<String,Object> map = new HashMap<>();
        map.put("report_type", isBTag?"post_B":"post");
        map.put("reportId",objectType);
        map.put("action_source","postdetail_title");
        Tracker.INSTANCE.trackEvent("report",map);
    }
    /**
     * Reply reports carry two ids and use postdetail as the source, while post reports use
     * postdetail_title.
     */
    public static void postFollowReportTracker(String objectId,String objectId2
                                               ,boolean isBTag) {
        Map<String,Object> map = new HashMap<>();
        map.put("report_type", isBTag?"postFollow_B":"postFollow");
        map.put("reportId",objectId);
        map.put("reportId2",objectId2);
        map.put("action_source","postdetail");
        Tracker.INSTANCE.trackEvent("report",map);
    }

    @Deprecated
    public static void postRewardTrack(Context context, String postId) {
    }

    public static void postAppClickTrack(Context context, View view, String pageTitle) {
    }

    public static void bbsPostAppClickTrack(Context context, View view, String pageTitle) {
    }

    /************************分享贴子************************/
    public static void postShareTrack(String postId,String shareType) {
        // The same share is passed to both the account sensor helper and TrackUtil, so both
        // trackers record it.
        AccountSensorUtilKt.trackShare("bbsdetail",postId,"帖子",shareType,"1");
        TrackUtilKt.shareTrack("bbsdetail", postId, "帖子", shareType, "1");
    }

    /**
     * Here the second slot gets the fixed post label, and xbbTitle and shareType fill the last two
     * slots. postShareTrack puts the post id and shareType in the second and fourth slots instead.
     */
    public static void postShareXbbTrack(String xbbTitle,String shareType) {
        AccountSensorUtilKt.trackShare("bbsdetail", "帖子",
                "帖子", xbbTitle, shareType);
        TrackUtilKt.shareTrack("bbsdetail", "帖子",
                "帖子", xbbTitle, shareType);
    }

    @SuppressWarnings("unchecked")
    public static void trackViewScreen(Context context, String topicId, String topicName, String pageTitle, Class cls) {
    }

    @SuppressWarnings("unchecked")
    public static void postPagerTrackViewScreen(Context context, String pageID, Class cls) {
    }
}
