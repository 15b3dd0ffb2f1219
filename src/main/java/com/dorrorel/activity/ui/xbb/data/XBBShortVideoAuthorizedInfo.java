/*
 * Reads the short-video agreement state and text from JSON and hands the text back as one string.
 */
package com.dorrorel.activity.ui.xbb.data;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.Entity;

public class XBBShortVideoAuthorizedInfo extends Entity {


    @SerializedName("agreementStatus")
    private int agreementStatus;

    @SerializedName("agreementContent")
    private String agreementContent;

    @SerializedName("agreementContentFoot")
    private String agreementContentFoot;

    public int getAgreementStatus() {
        return agreementStatus;
    }

    /**
     * Joins body and footer with no separator; a null part appears as the text "null" in the
     * result.
     */
    public String getAgreementContent() {
        return agreementContent + agreementContentFoot;
    }
}
