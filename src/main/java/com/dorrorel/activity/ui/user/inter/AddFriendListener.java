package com.dorrorel.activity.ui.user.inter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrorel.data.entity.AddFriendUserEntity;
import com.dorrorel.lib.widgets.view.recyclerview.OnItemClickListener;

/**
 * Row clicks of the add-friend lists: the whole row, its follow button and the open-contacts entry.
 */
public interface AddFriendListener extends OnItemClickListener<Object> {

    void onFollowClick(AddFriendUserEntity entity, RelativeLayout progress, LinearLayout follow);

    void onContactsClick();
}
