package com.dorrorel.comp.chat.data;

/**
 * One event of a call record, stored as JSON in VideoCallRecord.callInfo: when (Unix seconds), who
 * started it (1 this device, 2 the partner) and the call state it reached.
 */
public class CallInfo {
    public long time;

    public int from;

    public int state;

    public CallInfo(long time, int from, int state) {
        this.time = time;
        this.from = from;
        this.state = state;
    }
}
