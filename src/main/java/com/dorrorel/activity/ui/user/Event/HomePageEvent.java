/*
 * Groups three event classes. The first carries an int uid, the second carries no data so only its
 * type matters to a receiver, and the third carries an int count. Each value is set in a
 * constructor and only read afterwards.
 */
package com.dorrorel.activity.ui.user.Event;

public class HomePageEvent {
    public static class HomePageRefreshComplete {

        private int uid;

        public HomePageRefreshComplete(int uid){
            this.uid = uid;
        }

        public int getUid() {
            return uid;
        }
    }


    public static class HomePageRefreshFailure {


    }

    public static class GoGoOrderNumReceiveEvent {

        private int num;

        public GoGoOrderNumReceiveEvent(int num){
            this.num = num;
        }

        public int getNum() {
            return num;
        }


    }
}
