/*
 * Carries unread counters parsed from JSON and turns them into badge values. Its getters return
 * raw counts, cap text at "99+", or sum personal messages, messages and system notifications,
 * where the field read from the JSON key "message" serves as the message count. All ten ints cross
 * an Android Parcel in one fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PersonalCenterMsgNumber extends Entity implements Parcelable {
    @SerializedName("floatNum")
    private int floatNum;
    @SerializedName("replyCount")
    private int replyCount;
    @SerializedName("messageCount")
    private int messageCount;
    @SerializedName("personalMessage")
    private int personalMessage;
    @SerializedName("message")
    private int message;
    @SerializedName("systemNotification")
    private int systemNotification;
    @SerializedName("type")
    private int type;
    @SerializedName("gogoOrderNum")
    private int gogoOrderNum;
    @SerializedName("fansNum")
    private int fansNum;
    @SerializedName("allNum")
    private int allNum;

    /**
     * Gson uses this no-argument constructor, so keys missing from the JSON leave these counters
     * at 0.
     */
    public PersonalCenterMsgNumber() {
        personalMessage = 0;
        message = 0;
        systemNotification = 0;
        allNum = 0;
        floatNum = 0;
    }

    public int getFloatNum() {
        return floatNum;
    }

    public int getType() {
        return type;
    }

    public void setAllNum(int allNum) {
        this.allNum = allNum;
    }

    public int getAllNum() {
        return allNum;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * Returns the field filled from the JSON key "message", not the one from "messageCount"; the
     * latter has no getter and only travels through the parcel.
     */
    public int getMessageCount() {
        return message;
    }


    /**
     * Writes the same "message" field that the text and sum methods below read.
     */
    public void setMessageCount(int messageCount) {
        this.message = messageCount;
    }

    public int getPersonalMessage() {
        return personalMessage;
    }

    /**
     * Any count above 99 shows as "99+": 100 gives "99+", 99 gives "99", and a negative count
     * passes through as its number.
     */
    public String getMessageCountString() {
        if (message > 99) {
            return "99+";
        } else {
            return message + "";
        }
    }

    public String getPersonalMessageCountString() {
        if (personalMessage > 99) {
            return "99+";
        } else {
            return personalMessage + "";
        }
    }

    public int getSystemNotificationCount() {
        return systemNotification;
    }

    public void setSystemNotificationCount(int systemNotificationCount) {
        this.systemNotification = systemNotificationCount;
    }

    public String getSystemNotificationCountString() {
        if (systemNotification > 99) {
            return "99+";
        } else {
            return systemNotification + "";
        }
    }

    /**
     * True when the system notification count is above zero.
     */
    public boolean getSystemNotification() {
        return systemNotification > 0;
    }

    /**
     * Sums personal messages, messages and system notifications; getMsgCount returns the same sum
     * as a number.
     */
    public boolean hasMessage() {
        int result = personalMessage + message + systemNotification;
        return result > 0;
    }

    public int getMsgCount() {
        return personalMessage + message + systemNotification;
    }

    /**
     * Leaves system notifications out of the sum: 60 personal plus 50 messages is 110, shown as
     * "99+".
     */
    public String getMessageBottomCount() {
        int count = personalMessage + message;
        if (count > 99) {
            return "99+";
        }
        return count + "";

    }

    /**
     * Tests for non-zero rather than above zero, so a negative sum also counts as a bottom
     * message.
     */
    public boolean getHasBottomMessage() {
        int count = personalMessage + message;
        return count != 0;
    }

    public int getGogoOrderNum() {
        return gogoOrderNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor below reads these ten ints in this same order; a change on one side
        // alone shifts every later value.
        dest.writeInt(this.replyCount);
        dest.writeInt(this.messageCount);
        dest.writeInt(this.personalMessage);
        dest.writeInt(this.message);
        dest.writeInt(this.systemNotification);
        dest.writeInt(this.gogoOrderNum);
        dest.writeInt(this.fansNum);
        dest.writeInt(this.floatNum);
        dest.writeInt(this.allNum);
        dest.writeInt(this.type);
    }

    protected PersonalCenterMsgNumber(Parcel in) {
        this.replyCount = in.readInt();
        this.messageCount = in.readInt();
        this.personalMessage = in.readInt();
        this.message = in.readInt();
        this.systemNotification = in.readInt();
        this.gogoOrderNum = in.readInt();
        this.fansNum = in.readInt();
        this.floatNum = in.readInt();
        this.allNum = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<PersonalCenterMsgNumber> CREATOR = new Parcelable.Creator<PersonalCenterMsgNumber>() {
        @Override
        public PersonalCenterMsgNumber createFromParcel(Parcel source) {
            return new PersonalCenterMsgNumber(source);
        }

        @Override
        public PersonalCenterMsgNumber[] newArray(int size) {
            return new PersonalCenterMsgNumber[size];
        }
    };
}
