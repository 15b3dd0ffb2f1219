// Stand-in for TUIKit's ContactItemBean (com.tencent.qcloud.tim.uikit, not served): a friend or group of the
// contact list.
package com.tencent.qcloud.tim.uikit.modules.contact;

public class ContactItemBean {
    private final String mId;
    private final String mRemark;
    private final String mNickname;
    private final boolean mGroup;

    public ContactItemBean(String id, String remark, String nickname, boolean group) {
        mId = id;
        mRemark = remark;
        mNickname = nickname;
        mGroup = group;
    }

    public String getId() {
        return mId;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getNickname() {
        return mNickname;
    }

    public boolean isGroup() {
        return mGroup;
    }
}
