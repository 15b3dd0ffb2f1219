/*
 * Collects layout resource ids, each choosing a different set of extra action buttons. setAction
 * receives a layout resource id to apply. ID_NONE points at a layout with nothing in it, and the
 * others differ only in which actions their layout includes.
 */
package com.dorrorel.comp.views.internal;

import com.dorrorel.comp.views.R;

public interface FurtherAction {
    /**
     * xml没有任何东西
     */
    int ID_NONE = R.layout.fav_action_empty;
    /*板务更多*/
    int ID_FURTHER_MODERATOR_ACTION = R.layout.fav_moderator;

    /*只有评分和打印*/
    int ID_FURTHER_MARKS_ACTION = R.layout.fav_award_or_drop_marsk;

    /*只有举报*/
    int ID_FURTHER_REPORT_ACTION = R.layout.fav_report;
    /*分享，打印和举报*/
    int ID_FURTHER_SHARE_ACTION = R.layout.fav_share;
    /*分享,没有常用功能*/
    int ID_FURTHER_SHARE_ACTION_ONLY = R.layout.fav_only_share;
    /*               常用的没有                  */
    int ID_FURTHER_NO_SHARE_ACTION = R.layout.fav_no_share;
    /*只有分享横屏*/
    int ID_FURTHER_SHARE_LANASCAPE_ACTION = R.layout.fav_share_landscape;
    /*总评*/
    int ID_FURTHER_SUMMARY_ACTION = R.layout.fav_summary;

    void setAction(int resId);
}
