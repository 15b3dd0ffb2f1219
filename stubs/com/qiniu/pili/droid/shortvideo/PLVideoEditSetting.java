// Stand-in for the Qiniu PLDroid ShortVideo SDK (not served): source and destination of an edit.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String sourceFilepath;
    private String destFilepath;
    private boolean gifPreviewEnabled;

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public PLVideoEditSetting setSourceFilepath(String sourceFilepath) {
        this.sourceFilepath = sourceFilepath;
        return this;
    }

    public String getDestFilepath() {
        return destFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String destFilepath) {
        this.destFilepath = destFilepath;
        return this;
    }

    public boolean isGifPreviewEnabled() {
        return gifPreviewEnabled;
    }

    public PLVideoEditSetting setGifPreviewEnabled(boolean gifPreviewEnabled) {
        this.gifPreviewEnabled = gifPreviewEnabled;
        return this;
    }
}
