/*
 * A first-level entry: a value string plus its list of second-level AddEssenceTwoModel entries.
 */
package com.dorrorel.activity.model;

import java.util.ArrayList;

import org.json.JSONException;

public class AddEssenceOneModel extends BaseModel{

    private String mFristValue;
    private ArrayList<AddEssenceTwoModel> mListSecond;

    public String getmFristValue() {
        return mFristValue;
    }

    public void setmFristValue(String mFristValue) {
        this.mFristValue = mFristValue;
    }

    public ArrayList<AddEssenceTwoModel> getmListSecond() {
        return mListSecond;
    }

    public void setmListSecond(ArrayList<AddEssenceTwoModel> mList) {
        this.mListSecond = mList;
    }

    @Override
    public AddEssenceOneModel analyse(Object data) throws JSONException {
        return null;
    }

    public boolean equals(Object object) {
        // Equal when the first values match; the list is not compared. A null value on this side
        // throws NullPointerException.
        return object instanceof AddEssenceOneModel && mFristValue.equals(((AddEssenceOneModel)object).getmFristValue());
    }
}
