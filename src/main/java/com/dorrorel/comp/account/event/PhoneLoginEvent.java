/*
 * Groups event payload types as static nested classes: one carries a phone string with a
 * SelectAreaEntity, one carries only a SelectAreaEntity, and two carry no data, so their type
 * alone is the signal.
 */
package com.dorrorel.comp.account.event;

import com.dorrorel.comp.account.data.SelectAreaEntity;

public class PhoneLoginEvent {

    public static class SendPhoneEvent {

        private String mPhone;

        private SelectAreaEntity entity;

        /**
         * Both references are stored as given, and neither is checked for null.
         */
        public SendPhoneEvent(String phone, SelectAreaEntity entity) {
            mPhone = phone;
            this.entity = entity;
        }

        public String getPhone() {
            return mPhone;
        }

        public SelectAreaEntity getSelectAreaEntity() {
            return this.entity;
        }
    }

    public static class SelectAreaEvent {

        private SelectAreaEntity mEntity;

        public SelectAreaEvent(SelectAreaEntity entity) {
            mEntity = entity;
        }

        public SelectAreaEntity getSelectAreaEntity() {
            return mEntity;
        }
    }

    public static class LoginSuccessEvent {

    }

    public static class jumpUserNameLoginEvent {

    }
}
