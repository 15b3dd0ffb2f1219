/*
 * Carries the result of a successful name change: the new name and a message text, both set only
 * in the constructor and read back through getters.
 */
package com.dorrorel.activity.ui.user.Event;

public class ChangeNameEvent {

    public static class onChangeSuccess {

        private String mNewName;
        private String mSuccessMsg;

        public onChangeSuccess(String newName, String successMsg) {
            mNewName = newName;
            mSuccessMsg = successMsg;
        }

        public String getNewName() {
            return mNewName;
        }

        public String getSuccessMsg() {
            return mSuccessMsg;
        }
    }
}
