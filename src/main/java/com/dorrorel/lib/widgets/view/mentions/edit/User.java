/*
 * Mentioned user inserted into a mentions edit box: charSequence gives the shown text, color the
 * highlight, and formatData a UserConvert that builds the submitted form with the id embedded.
 * Unlike Tag, the constructor takes the id before the name.
 */
package com.dorrorel.lib.widgets.view.mentions.edit;

import android.graphics.Color;

import com.dorrorel.lib.widgets.view.mentions.edit.listener.InsertData;
import com.dorrorel.lib.widgets.view.mentions.model.FormatRange;

/**
 * A mentioned user: shown as "@name " and sent as "@name[id=userId] ".
 */
public class User implements InsertData {

    private final CharSequence userId;
    private final CharSequence userName;

    public User(CharSequence userId, CharSequence userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * @param index where the mention goes; the caller passes it again to insert(index, data)
     */
    public User(int index, CharSequence userId, CharSequence userName) {
        // The index is dropped; only the id and name are kept.
        this(userId, userName);
    }

    public CharSequence getUserId() {
        return userId;
    }

    public CharSequence getUserName() {
        return userName;
    }

    @Override
    public CharSequence charSequence() {
        return "@" + userName + " ";
    }

    @Override
    public FormatRange.FormatData formatData() {
        return new UserConvert(this);
    }

    @Override
    public int color() {
        return Color.parseColor("#3C8CE7");
    }

    public static class UserConvert implements FormatRange.FormatData {

        public final User user;

        public UserConvert(User user) {
            this.user = user;
        }

        @Override
        public CharSequence formatCharSequence() {
            // For example, name Ann and id 7 give "@Ann[id=7] ", and a null name or id is written
            // as the text null.
            return "@" + user.getUserName() + "[id=" + user.getUserId() + "] ";
        }
    }
}
