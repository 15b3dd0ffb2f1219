/*
 * A second-level entry made of a code and a display value.
 */
package com.dorrorel.activity.model;

import org.json.JSONException;

public class AddEssenceTwoModel extends BaseModel{

    private String mSecondCode;
    private String mSecondValue;

    public String getmSecondCode() {
        return mSecondCode;
    }

    public void setmSecondCode(String mSecondCode) {
        this.mSecondCode = mSecondCode;
    }

    public String getmSecondValue() {
        return mSecondValue;
    }

    public void setmSecondValue(String mSecondValue) {
        this.mSecondValue = mSecondValue;
    }

    @Override
    public AddEssenceTwoModel analyse(Object data) throws JSONException {
        return null;
    }

    public boolean equals(Object object) {
        // Equal when the codes match; the value is not compared. A null code on this side throws
        // NullPointerException.
        return object instanceof AddEssenceTwoModel && mSecondCode.equals(((AddEssenceTwoModel)object).getmSecondCode());
    }
}
