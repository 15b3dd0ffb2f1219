/*
 * Holds one page of users from JSON and a flag telling whether more follow.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddFriendEntity extends Entity {

    @SerializedName("userList")
    private List<AddFriendUserEntity> list;
    @SerializedName("hasMore")
    private int hasMore;

    /**
     * JSON gives hasMore as an int; only 1 yields true.
     */
    public boolean getHasMore() {
        return hasMore == 1;
    }

    public List<AddFriendUserEntity> getList() {
        return list;
    }
}
