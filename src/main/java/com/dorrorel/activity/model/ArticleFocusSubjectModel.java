/*
 * Focus-image entry for the subject type. `ArticlesModel`'s focus deserializer creates it for type
 * 4 and fills its `isMallSpecial` flag. It adds that one int to what `ArticleFocusModel` already
 * parcels.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleFocusSubjectModel extends ArticleFocusModel {
    public static final Parcelable.Creator<ArticleFocusSubjectModel> CREATOR = new Parcelable.Creator<ArticleFocusSubjectModel>() {
        @Override
        public ArticleFocusSubjectModel createFromParcel(Parcel source) {
            return new ArticleFocusSubjectModel(source);
        }

        @Override
        public ArticleFocusSubjectModel[] newArray(int size) {
            return new ArticleFocusSubjectModel[size];
        }
    };
    private int isMallSpecial;

    public int getIsMallSpecial() {
        return isMallSpecial;
    }

    public void setIsMallSpecial(int isMallSpecial) {
        this.isMallSpecial = isMallSpecial;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first and `isMallSpecial` last. The Parcel constructor reads them
        // back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isMallSpecial);
    }

    public ArticleFocusSubjectModel() {
        super();
    }

    protected ArticleFocusSubjectModel(Parcel in) {
        super(in);
        this.isMallSpecial = in.readInt();
    }
}
