package com.dorrorel.activity.model;

import android.os.Parcel;

/**
 * One letter section of the "area" list in the discount brands response; stored as JSON and turned
 * back into letter sections by DiscountUtils.convert2Letters.
 */
public class DiscountAreaModel extends DiscountLetterModel {

    public DiscountAreaModel() {
        super();
    }

    protected DiscountAreaModel(Parcel in) {
        super(in);
    }

    public static final Creator<DiscountAreaModel> CREATOR = new Creator<DiscountAreaModel>() {
        @Override
        public DiscountAreaModel createFromParcel(Parcel source) {
            return new DiscountAreaModel(source);
        }

        @Override
        public DiscountAreaModel[] newArray(int size) {
            return new DiscountAreaModel[size];
        }
    };
}
