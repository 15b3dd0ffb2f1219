/*
 * Extends a message with a preformatted time string, and bases equality and hashing only on that
 * string.
 */
package com.dorrorel.activity.data;

import com.dorrorel.comp.db.data.Message;

public class MessageTimeline extends Message {

    public String formattedTime;

    public MessageTimeline() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageTimeline)) return false;

        MessageTimeline that = (MessageTimeline) o;

        // Inherited Message fields are not compared, so two different messages with the same
        // formatted time count as equal, and two null times also match.
        return formattedTime != null ? formattedTime.equals(that.formattedTime) : that.formattedTime == null;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    @Override
    public int hashCode() {
        // A null time hashes to zero, in step with equals treating two nulls as equal.
        return formattedTime != null ? formattedTime.hashCode() : 0;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }
}
