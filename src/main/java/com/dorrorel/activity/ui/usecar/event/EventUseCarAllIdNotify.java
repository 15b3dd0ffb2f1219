package com.dorrorel.activity.ui.usecar.event;

/**
 * Holds an int pbid and a String pbname that are set once in the constructor and only read through
 * getters.
 */
public class EventUseCarAllIdNotify {

    private int pbid;
    private String pbname;

    public EventUseCarAllIdNotify(int pbid, String pbname) {
        this.pbid = pbid;
        this.pbname = pbname;
    }

    public int getPbid() {
        return pbid;
    }

    public String getPbname() {
        return pbname;
    }

}
