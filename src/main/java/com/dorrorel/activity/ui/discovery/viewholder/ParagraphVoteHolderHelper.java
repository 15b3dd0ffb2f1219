package com.dorrorel.activity.ui.discovery.viewholder;

import com.dorrorel.activity.ui.discovery.ParagraphVoteItemInfo;

/**
 * What a vote option row asks of the vote paragraph holding it: its option, deleting it, telling
 * that an option changed, and showing a tip.
 */
public interface ParagraphVoteHolderHelper {
    void onItemDelete(int position);

    void showToastTips(String message);

    ParagraphVoteItemInfo getItem(int position);

    void voteInfoChange();
}
