// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served):
// the entries of one series with their colours and drawing switches.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts with no colours, so getColor gives 0, where MPAndroidChart starts with one default
 * colour.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;

    public DataSet(List<T> entries, String label) {
        this.entries = entries == null ? new ArrayList<T>() : entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor() {
        return colors.isEmpty() ? 0 : colors.get(0);
    }

    public void setColor(int color) {
        colors = new ArrayList<>();
        colors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }
}
