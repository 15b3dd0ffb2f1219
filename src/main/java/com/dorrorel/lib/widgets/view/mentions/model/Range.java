package com.dorrorel.lib.widgets.view.mentions.model;

/**
 * A mention's span [from, to) in the edited text.
 */
public class Range implements Comparable<Range> {

    protected int from;
    protected int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /**
     * An edit of [start, end) that overlaps the span, or an insertion inside it, breaks the mention.
     */
    public boolean isWrapped(int start, int end) {
        return (start < to && end > from) || (from < start && start < to);
    }

    /**
     * A selection touching the span's inside.
     */
    public boolean isWrappedBy(int start, int end) {
        return (from < start && start < to) || (from < end && end < to);
    }

    public boolean contains(int start, int end) {
        return from <= start && end <= to;
    }

    public boolean isEqual(int start, int end) {
        return from == start && to == end;
    }

    /**
     * The span edge nearer to value.
     */
    public int getAnchorPosition(int value) {
        return (value - from) - (to - value) >= 0 ? to : from;
    }

    public void setOffset(int offset) {
        from += offset;
        to += offset;
    }

    @Override
    public int compareTo(Range o) {
        return from - o.from;
    }
}
