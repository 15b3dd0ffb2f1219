/*
 * Holds one boolean, read through isDeleteAll. The field's initializer of false is always
 * overwritten by the constructor argument.
 */
package com.dorrorel.activity.ui.user.Event;

public class DraftEvent {

    public static class PostDraftReduceEvent {

        private boolean isDeleteAll = false;

        public PostDraftReduceEvent(boolean isDeleteAll) {
            this.isDeleteAll = isDeleteAll;
        }

        public boolean isDeleteAll() {
            return isDeleteAll;
        }
    }
}
