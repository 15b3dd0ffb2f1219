/*
 * An event carrying the share or collect state of one item, with public fields alongside getters.
 */
package com.dorrorel.activity.ui.xbb.inter;

public class XBBShareCollectEvent {
    public long xid;
    public int type;
    public int channel;
    public boolean collected;
    public String position;


    public XBBShareCollectEvent(long xid, int type, int channel, boolean collected, String position) {
        this.xid = xid;
        this.type = type;
        this.channel = channel;
        this.collected = collected;
        this.position = position;
    }

    public int getChannel() {
        return channel;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Maps the boolean to a state code: collected gives 1 and not collected gives 2, so 0 never
     * occurs.
     */
    public int getState() {
        return collected ? 1 : 2;
    }

    public int getType() {
        return type;
    }

    public long getXid() {
        return xid;
    }
}
