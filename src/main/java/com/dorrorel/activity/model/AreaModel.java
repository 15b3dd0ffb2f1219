/*
 * Holds one letter section of an area index. `analyse` fills it from a JSON object with a letter
 * and a provinces array, building a `ProvinceModel` for each entry and pointing each one back at
 * this section. Only `letter` carries a `@Column`, so sections loaded by `getAll` come back
 * without provinces. The `SectionHeader` methods expose the label, children and list position to a
 * sectioned adapter. Parcel support carries all four fields.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "area_letter")
public class AreaModel extends BaseDbModel<AreaModel> implements SectionHeader {
    public static final Parcelable.Creator<AreaModel> CREATOR = new Parcelable.Creator<AreaModel>() {
        @Override
        public AreaModel createFromParcel(Parcel source) {
            return new AreaModel(source);
        }

        @Override
        public AreaModel[] newArray(int size) {
            return new AreaModel[size];
        }
    };
    public static final String KEY_PROVINCES = "provinces";
    public static final String KEY_LETTER = "letter";

    @Column(name = KEY_LETTER)
    private String letter;
    private ArrayList<ProvinceModel> provinceModels;
    private boolean isHeader = true;
    private int position;

    public AreaModel() {
    }

    /**
     * Reads in the exact order `writeToParcel` writes: letter, provinces, position, header flag.
     * Changing one side alone shifts every later value.
     */
    protected AreaModel(Parcel in) {
        letter = in.readString();
        provinceModels = in.createTypedArrayList(ProvinceModel.CREATOR);
        position = in.readInt();
        isHeader = in.readByte() != 0;
    }

    public AreaModel(String letter) {
        this.letter = letter;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public ArrayList<ProvinceModel> getProvinceModels() {
        return provinceModels;
    }

    public void setProvinceModels(ArrayList<ProvinceModel> provinceModels) {
        this.provinceModels = provinceModels;
    }

    @Override
    public AreaModel analyse(Object object) throws JSONException {
        // Null input gives null. Any input that is not a `JSONObject` fails at the cast below.
        if (null == object)
            return null;
        final JSONObject json = (JSONObject) object;
        setLetter(json.optString(KEY_LETTER));
        final JSONArray array = json.optJSONArray(KEY_PROVINCES);
        // A null array from `optJSONArray` gives length 0, leaving an empty list rather than null.
        // For a provinces array of two objects, two models are built in order.
        final int length = calculateArrayLength(array);
        provinceModels = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            final JSONObject child = array.getJSONObject(index);
            final ProvinceModel model = new ProvinceModel().analyse(child);
            model.setArea(this);
            provinceModels.add(model);
        }
        // Returns the receiver itself, so calling `analyse` again overwrites the letter and
        // replaces the list.
        return this;
    }

    public static List<AreaModel> getAll() {
        return new Select().
                all().
                from(AreaModel.class).
                execute();
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public String text() {
        // Callers always get a non-null label, even for a section with no letter.
        return letter == null ? "" : letter;
    }

    @Override
    public List getChildren() {
        // Null for a section loaded by `getAll` or built with either public constructor, until
        // `analyse` or `setProvinceModels` runs.
        return provinceModels;
    }

    @Override
    public void setSectionPosition(int position) {
        this.position = position;
    }

    @Override
    public int getSectionPosition() {
        return position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.letter);
        dest.writeTypedList(this.provinceModels);
        dest.writeInt(this.position);
        dest.writeByte(isHeader ? (byte) 1 : (byte) 0);
    }
}
