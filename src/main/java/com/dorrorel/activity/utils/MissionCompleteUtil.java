/*
 * Maps mission type ids to a display title and a statistics string, and decides whether a
 * completion message should appear. shouldShow keeps, per logged-in user, the last completion date
 * shown for each mission type, so the message appears once for each new date.
 */
package com.dorrorel.activity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.utils.session.LoginUtil;

public final class MissionCompleteUtil {

    /**
     * In getTitle, ids 101 to 105 map to PUBLISH_POST through FAVORITE_ARTICLE in declaration
     * order, 201 maps to MALL and 202 maps to ASK_PRICE.
     */
    private static final String PUBLISH_POST = "恭喜您完成今日发帖任务";

    private static final String REPLY_POST = "恭喜您完成今日回帖任务";

    private static final String COMMENT = "恭喜您完成今日评论任务";

    private static final String FAVORITE_POST = "恭喜您完成今日收藏帖子任务";

    private static final String FAVORITE_ARTICLE = "恭喜您完成今日收藏文章任务";

    private static final String ASK_PRICE = "恭喜您完成本周询优惠任务";

    private static final String MALL = "恭喜您完成本周移动商城任务";

    public static String getTitle(int id) {
        String title;
        switch (id) {
            case 101:
                title = PUBLISH_POST;
                break;
            case 102:
                title = REPLY_POST;
                break;
            case 103:
                title = COMMENT;
                break;
            case 104:
                title = FAVORITE_POST;
                break;
            case 105:
                title = FAVORITE_ARTICLE;
                break;
            case 201:
                title = MALL;
                break;
            case 202:
                title = ASK_PRICE;
                break;
            // Any unlisted id falls back to PUBLISH_POST, so a title is always returned.
            default:
                title = PUBLISH_POST;
                break;
        }

        return title;
    }
    
    /**
     * Uses the same ids as getTitle; an unknown id falls back to the string for 101.
     */
    public static String getStatisticString(int id) {
        String result ;
        switch (id) {
            case 101:
                result = "fatielingqujiangli";
                break;
            case 102:
                result = "huitielingqujiangli";
                break;
            case 103:
                result = "pinglunwenzhanglingqujiangli";
                break;
            case 104:
                result = "shoucangtiezilingqujiangli";
                break;
            case 105:
                result = "shoucangwenzhanglingqujiangli";
                break;
            case 201:
                result = "yidongshangchenglingqujiangli";
                break;
            case 202:
                result = "xunyouhuilingqujiangli";
                break;
            default:
                result = "fatielingqujiangli";
                break;
        }

        return result;
    }

    public static MissionCompleteUtil getInstance() {
        return Holder.INSTANCE;
    }

    private MissionCompleteUtil() {
    }

    /**
     * The preferences file is named by the user's uid, so each account keeps its own dates, keyed
     * by the mission type id as a string. Example: with 20 stored for 105, a call with date 21
     * writes 21 and returns true, and a second call with 21 returns false.
     */
    public boolean shouldShow(int missionTypeId, int missionCompleteDate) {
        String uid = LoginUtil.getInstance(MyApplication.getContext()).getUid();
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(uid, Context.MODE_PRIVATE);
        int date = sp.getInt(String.valueOf(missionTypeId), -1);

        boolean show = false;
        // A missing entry reads as -1 and counts as new. The date is stored before returning, so a
        // repeat call with the same date returns false.
        if (date == -1 || date != missionCompleteDate) {
            sp.edit().putInt(String.valueOf(missionTypeId), missionCompleteDate).apply();
            show = true;
        }

        return show;
    }

    private static class Holder {
        public static final MissionCompleteUtil INSTANCE = new MissionCompleteUtil();
    }
}
