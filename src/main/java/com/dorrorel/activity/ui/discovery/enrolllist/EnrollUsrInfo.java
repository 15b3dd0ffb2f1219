/*
 * Gson fills this object from a paged JSON response: errorCode, errorMsg, an integer hasMore flag,
 * a count and an "activity" array whose elements become EnrollUsrInfoItem rows. Each row reports
 * the same fixed item type, so a multi-item adapter gives every row one view type.
 */
package com.dorrorel.activity.ui.discovery.enrolllist;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

import java.util.List;

public class EnrollUsrInfo extends Entity{

    @SerializedName("errorCode")
    int errorCode;
    @SerializedName("errorMsg")
    String eMsg;
    @SerializedName("hasMore")
    int hasMore;

    /**
     * Only exactly 1 counts as true; 0, a missing key (the int stays 0) or any other number
     * returns false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    @SerializedName("count")
    int count;

    public int getErrorCode() {
        return errorCode;
    }

    public String geteMsg() {
        return eMsg;
    }

    public int getHasMore() {
        return hasMore;
    }

    public int getCount() {
        return count;
    }

    /**
     * Filled from the JSON key "activity", not "list". It stays null when the response has no such
     * key, so callers must check for null before iterating.
     */
    @SerializedName("activity")
    List<EnrollUsrInfoItem> list;

    public List<EnrollUsrInfoItem> getList() {
        return list;
    }

    public class EnrollUsrInfoItem implements MultiItemEntity{

        @SerializedName("applyid")
        String applyid;
        @SerializedName("username")
        String username;
        @SerializedName("uid")
        String uid;
        @SerializedName("dateline")
        String dateline;
        @SerializedName("verified")
        String verified;

        public String getApplyid() {
            return applyid;
        }

        public String getUsername() {
            return username;
        }

        public String getUid() {
            return uid;
        }

        public String getDateline() {
            return dateline;
        }

        public String getVerified() {
            return verified;
        }

        /**
         * Always 100, so every row of this list resolves to the same layout in the multi-item
         * adapter.
         */
        @Override
        public int getItemType() {
            return 100;
        }
    }
}
