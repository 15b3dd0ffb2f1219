/*
 * Parses one page of a private conversation into a list of Message objects. analyse first runs the
 * parent's parsing on the same input, then walks the msgList array and turns each JSON object in
 * it into a Message. Each Message also carries sending state that is not read from JSON and
 * changes only through its setters.
 */
package com.dorrorel.activity.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One page of a private conversation (getMsgContentByIdSign.php): its messages, oldest first.
 */
public class MessageDetailModel extends SimpleModel {
    private static final String KEY_MESSAGES = "msgList";

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public MessageDetailModel analyse(Object obj) throws JSONException {
        // A null input returns null before the parent parses anything.
        if (obj == null) return null;
        super.analyse(obj);
        JSONObject jo = build(obj);
        JSONArray array = jo.optJSONArray(KEY_MESSAGES);
        // A fresh list on every call, so analysing again replaces the messages instead of adding
        // to them.
        messages = new ArrayList<>();
        for (int i = 0; i < length(array); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list may be shorter than the
            // array.
            if (item != null) {
                messages.add(new Message().analyse(item));
            }
        }
        return this;
    }

    /**
     * One message. A message typed here is self, and progressing until the server answers; a
     * failed one can be sent again.
     */
    public static class Message extends BaseModel<Message> {
        private static final String KEY_ID = "msgId";
        private static final String KEY_CONTENT = "msgContent";
        private static final String KEY_NAME = "uName";
        private static final String KEY_ICON = "uIcon";
        private static final String KEY_TIME = "sendTime";
        private static final String KEY_SELF = "isMine";

        private String id;
        private String content;
        private String name;
        private String iconUrl;
        private long millis;
        private boolean self;
        /**
         * Set only through the setters; analyse never touches these two flags, so a parsed message
         * starts with both false.
         */
        private boolean progressing;
        private boolean failed;

        @Override
        public Message analyse(Object obj) throws JSONException {
            JSONObject jo = build(obj);
            // Missing keys give empty strings and, for sendTime, 0; a sendTime of 90 becomes 90000
            // milliseconds.
            id = jo.optString(KEY_ID);
            content = jo.optString(KEY_CONTENT);
            name = jo.optString(KEY_NAME);
            iconUrl = jo.optString(KEY_ICON);
            // Sent in seconds.
            millis = jo.optLong(KEY_TIME) * 1000L;
            // isMine of 1 marks the user's own message; 0, any other number or a missing key gives
            // false.
            self = jo.optInt(KEY_SELF) == 1;
            return this;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public long getMillis() {
            return millis;
        }

        public void setMillis(long millis) {
            this.millis = millis;
        }

        /**
         * The send time as shown beside the message, e.g. "2016-05-01 12:30".
         */
        public String getDate() {
            // A new formatter is made on each call, since SimpleDateFormat keeps mutable state. It
            // uses the default locale and time zone, and millis of 0 gives the epoch in that zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis);
        }

        public boolean isSelf() {
            return self;
        }

        public void setSelf(boolean self) {
            this.self = self;
        }

        public boolean isProgressing() {
            return progressing;
        }

        public void setProgressing(boolean progressing) {
            this.progressing = progressing;
        }

        public boolean isFailed() {
            return failed;
        }

        public void setFailed(boolean failed) {
            this.failed = failed;
        }
    }
}
