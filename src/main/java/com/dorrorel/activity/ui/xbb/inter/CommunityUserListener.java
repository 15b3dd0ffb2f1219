/*
 * Callback contract for a community user list: besides the generic item click, it reports picture
 * taps, a request to refresh the users, and follow taps.
 */
package com.dorrorel.activity.ui.xbb.inter;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrorel.activity.ui.xbb.viewholder.CommunityIrUserItemHolder;
import com.dorrorel.data.entity.PostIrUserEntity;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;

public interface CommunityUserListener<T> extends OnItemClickListener<T> {

    void onPictureClick(PostIrUserEntity userEntity);

    void onUserRefreshClick();

    /**
     * Passes the holder, list and position along with the user, so the handler can update that row
     * in place.
     */
    void onFollowClick(CommunityIrUserItemHolder holder, RecyclerView recyclerView, int position, PostIrUserEntity userEntity);
}
