// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served):
// one (x, y) point, with optional attached data.
package com.github.mikephil.charting.data;

public class Entry {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** The app passes whole counts as y values. */
    public Entry(float x, int y) {
        this(x, (float) y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
