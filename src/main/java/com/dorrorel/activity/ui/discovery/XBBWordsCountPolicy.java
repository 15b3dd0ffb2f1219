package com.dorrorel.activity.ui.discovery;

/**
 * Limits of the post editor: words of the title, of one text paragraph and of one image note, and
 * the number of images and videos. The no-argument policy sets no limits of its own (all 0).
 */
public class XBBWordsCountPolicy {
    private int titleWords;
    private int textWords;
    private int noteWords;
    private int imageCount;
    private int videoCount;

    public XBBWordsCountPolicy() {
    }

    public XBBWordsCountPolicy(int titleWords, int textWords, int noteWords, int imageCount, int videoCount) {
        this.titleWords = titleWords;
        this.textWords = textWords;
        this.noteWords = noteWords;
        this.imageCount = imageCount;
        this.videoCount = videoCount;
    }

    public int getTitleWords() {
        return titleWords;
    }

    public int getTextWords() {
        return textWords;
    }

    public int getNoteWords() {
        return noteWords;
    }

    public int getImageCount() {
        return imageCount;
    }

    public int getVideoCount() {
        return videoCount;
    }
}
