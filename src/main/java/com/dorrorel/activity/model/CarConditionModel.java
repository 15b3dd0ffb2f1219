/*
 * Holds one selectable car-condition option: a code, a display value, two resource ids, a selected
 * flag and an index. It is filled through setters, and analyse reads nothing and always returns
 * null. As a CharSequence it hands every text call to mValue, so the option can be used directly
 * where text is expected. Equality and hashing use only mCode.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;

/**
 * (车况)
 */
public class CarConditionModel extends BaseModel<CarConditionModel> implements CharSequence {
    private String mCode;
    private String mValue;
    private int mBackgroundId;
    private int mImageId;
    private boolean mSelected;
    private int index;

    public CarConditionModel() {
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public int getmBackgroundId() {
        return mBackgroundId;
    }

    public void setmBackgroundId(int mBackgroundId) {
        this.mBackgroundId = mBackgroundId;
    }

    public int getmImageId() {
        return mImageId;
    }

    public void setmImageId(int mImageId) {
        this.mImageId = mImageId;
    }

    public boolean ismSelected() {
        return mSelected;
    }

    public void setmSelected(boolean mSelected) {
        this.mSelected = mSelected;
    }

    @Override
    public CarConditionModel analyse(Object object) throws JSONException {
        return null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Two options are equal when their codes match; value, selected flag and index are ignored, so
     * toggling selection does not change collection lookups. This instance's mCode must be
     * non-null when the argument is a CarConditionModel.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CarConditionModel) {
            return mCode.equals(((CarConditionModel) o).getmCode());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only mCode, with 0 for a null code.
        return mCode != null ? mCode.hashCode() : 0;
    }

    @Override
    public int length() {
        // length, charAt and subSequence all delegate to mValue, so it must be set before the
        // option is treated as text.
        return mValue.length();
    }

    @Override
    public char charAt(int index) {
        return mValue.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return mValue.subSequence(start, end);
    }

    @Override
    public String toString() {
        // Returns mValue itself, so the text shown for the option is its value, not its code.
        return mValue;
    }

}
