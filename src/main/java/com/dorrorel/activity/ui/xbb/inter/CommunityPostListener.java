package com.dorrorel.activity.ui.xbb.inter;

import com.dorrorel.data.model.PostEntity;

/**
 * Row callbacks for the hot post list: the user cards' callbacks plus a tap on a post's author.
 */
public interface CommunityPostListener<T> extends CommunityUserListener<T> {
    void onUserClickListener(PostEntity data);
}
