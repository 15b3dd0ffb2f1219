/*
 * List article of the subject type, created by `ArticlesModel`'s article deserializer for type 4,
 * carrying one extra `isMallSpecial` int. Its parcel layout is the `ArticleModel` fields followed
 * by that int, and the Parcel constructor reads them back in that order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleSubjectModel extends ArticleModel {

    public static final Parcelable.Creator<ArticleSubjectModel> CREATOR = new Parcelable.Creator<ArticleSubjectModel>() {
        @Override
        public ArticleSubjectModel createFromParcel(Parcel source) {
            return new ArticleSubjectModel(source);
        }

        @Override
        public ArticleSubjectModel[] newArray(int size) {
            return new ArticleSubjectModel[size];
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
        super.writeToParcel(dest, flags);
        dest.writeInt(this.isMallSpecial);
    }

    public ArticleSubjectModel() {
        super();
    }

    protected ArticleSubjectModel(Parcel in) {
        super(in);
        this.isMallSpecial = in.readInt();
    }
}
