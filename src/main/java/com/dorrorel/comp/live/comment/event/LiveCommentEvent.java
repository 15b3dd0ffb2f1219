/*
 * Event objects for the live comment screen. One carries whether a publish succeeded, one carries
 * the hint for a reply input, and one carries the entered text. Each only exposes the value it was
 * constructed with.
 */
package com.dorrorel.comp.live.comment.event;

public class LiveCommentEvent {
    public static class onPublishState {
        private boolean isSuccess;

        public onPublishState(boolean isSuccess) {
            this.isSuccess = isSuccess;
        }

        public boolean isSuccess() {
            return isSuccess;
        }
    }

    public static class onSendReplyClickListener {
        private String mHint;
        public onSendReplyClickListener(String hint) {
            mHint = hint;
        }

        public String getHint() {
            return mHint;
        }
    }

    public static class onReceiveInputListener {
        private String mInput;
        public onReceiveInputListener(String text) {
            mInput = text;
        }

        public String getInputText() {
            return mInput;
        }
    }
}
