/*
 * Mutable value pairing an int progress amount with an int result, alongside four int status
 * constants; the constructor sets both fields, and the accessors read or replace them with no
 * range or value checks.
 */
package com.dorrorel.activity.service;

public class PublishProgress {
    /**
     * The constant values do not follow stage order (START is 3, COMPLETE 1), so comparing them
     * with < or > says nothing about which stage comes first.
     */
    public static final int START = 3;
    public static final int COMPLETE = 1;
    public static final int ERROR = -1;
    public static final int PROGRESSING = 2;
    /**
     * Both fields are public, so callers can also change them directly without the setters.
     */
    public int progress;
    public int result;

    public PublishProgress(int progress, int result) {
        this.progress = progress;
        this.result = result;
    }

    public int getProgress() {
        return progress;
    }

    public int getResult() {
        return result;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
