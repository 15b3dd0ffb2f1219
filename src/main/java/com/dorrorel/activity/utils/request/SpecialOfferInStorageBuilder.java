/*
 * Adds named setters for the special-offer storage request on top of Builder; each writes one
 * parameter and returns this so calls chain.
 */
package com.dorrorel.activity.utils.request;

public class SpecialOfferInStorageBuilder extends Builder {
    /**
     * Uses Builder's single-argument constructor, so the method code is -1.
     */
    public SpecialOfferInStorageBuilder(String url) {
        super(url);
    }
    public SpecialOfferInStorageBuilder(int method, String url) {
        super(method, url);
    }

    public SpecialOfferInStorageBuilder withUid(String uid) {
        withParam("uid", uid);
        return this;
    }

    public SpecialOfferInStorageBuilder withDeviceId(String deviceId) {
        withParam("deviceId", deviceId);
        return this;
    }

    /**
     * withInStorage and withSync both write "action", as 1 and 2 respectively, so whichever is
     * called last wins.
     */
    public SpecialOfferInStorageBuilder withInStorage() {
        withParam("action", String.valueOf(1));
        return this;
    }

    public SpecialOfferInStorageBuilder withSync() {
        withParam("action", String.valueOf(2));
        return this;
    }

    public SpecialOfferInStorageBuilder withCityId(String cityId) {
        withParam("cityId", cityId);
        return this;
    }

    public SpecialOfferInStorageBuilder withSeriesId(String seriesId) {
        withParam("seriesId", seriesId);
        return this;
    }

    public SpecialOfferInStorageBuilder withCarId(String carId) {
        withParam("carId", carId);
        return this;
    }

    /**
     * Pass one of the DATA_TYPE constants below; the value is sent as its decimal string.
     */
    public SpecialOfferInStorageBuilder withDataType(int dataType) {
        withParam("dataType", String.valueOf(dataType));
        return this;
    }

    public SpecialOfferInStorageBuilder withCollectAction(int collectAction) {
        withParam("collectAction", String.valueOf(collectAction));
        return this;
    }

    /**
     * Values for withCollectAction and withDataType.
     */
    public static final int COLLECT_ACTION_FAVORITE = 0;
    public static final int COLLECT_ACTION_REMOVE = 1;
    public static final int DATA_TYPE_ASK_PRICE = 1;
    public static final int DATA_TYPE_FAVORITE = 3;
    public static final int DATA_TYPE_CLUE = 4;
}
