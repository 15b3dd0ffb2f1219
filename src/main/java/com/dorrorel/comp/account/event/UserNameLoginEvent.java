/*
 * Holds two event types: LoginEvent carries a name and password pair exactly as passed in, and
 * JumpPhoneEvent carries nothing beyond its type.
 */
package com.dorrorel.comp.account.event;

public class UserNameLoginEvent {

    public static class LoginEvent {

        private String uName;

        private String uPwd;

        public LoginEvent(String name, String pwd) {
            uName = name;
            uPwd = pwd;
        }

        public String getName() {
            return uName;
        }

        public String getPwd() {
            return uPwd;
        }
    }

    public static class JumpPhoneEvent {

    }
}
