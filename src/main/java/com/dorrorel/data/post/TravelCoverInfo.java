/*
 * Gson-mapped holder for three CoverEntity images of a travel cover, read from the JSON keys
 * originalPic, threeToOne and threeToTwo, with plain getters and setters. A key missing from the
 * JSON leaves its field null, so callers must handle each variant being absent.
 */
package com.dorrorel.data.post;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.data.entity.CoverEntity;

public class TravelCoverInfo {

    @SerializedName("originalPic")
    CoverEntity originalPic;

    @SerializedName("threeToOne")
    CoverEntity threeToOne;

    @SerializedName("threeToTwo")
    CoverEntity threeToTwo;

    public CoverEntity getOriginalPic() {
        return originalPic;
    }

    public void setOriginalPic(CoverEntity originalPic) {
        this.originalPic = originalPic;
    }

    public CoverEntity getThreeToOne() {
        return threeToOne;
    }

    public void setThreeToOne(CoverEntity threeToOne) {
        this.threeToOne = threeToOne;
    }

    public CoverEntity getThreeToTwo() {
        return threeToTwo;
    }

    public void setThreeToTwo(CoverEntity threeToTwo) {
        this.threeToTwo = threeToTwo;
    }
}
