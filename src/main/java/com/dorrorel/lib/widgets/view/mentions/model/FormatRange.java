/*
 * Extends the plain span with two values set after construction: a FormatData whose
 * formatCharSequence produces the span's text for the formatted output, and the span's own text as
 * shown.
 */
package com.dorrorel.lib.widgets.view.mentions.model;

/**
 * A mention span that knows how to write itself in the sent (formatted) text.
 */
public class FormatRange extends Range {

    public interface FormatData {
        CharSequence formatCharSequence();
    }

    private FormatData convert;
    /**
     * Both fields stay null until their setters run, and nothing here ties them to the from/to
     * bounds.
     */
    private CharSequence rangeCharSequence;

    public FormatRange(int from, int to) {
        super(from, to);
    }

    public FormatData getConvert() {
        return convert;
    }

    public void setConvert(FormatData convert) {
        this.convert = convert;
    }

    public CharSequence getRangeCharSequence() {
        return rangeCharSequence;
    }

    public void setRangeCharSequence(CharSequence rangeCharSequence) {
        this.rangeCharSequence = rangeCharSequence;
    }
}
