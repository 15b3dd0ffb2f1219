/*
 * Generic server reply holding an error code and message; it narrows Entity's success test and can
 * be written to an Android Parcel.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Response extends Entity implements Parcelable {

    /**
     * errorCode 错误码<br/>
     * 错误码值为 0 或 1 为成功<br/>
     */
    @SerializedName("errorCode")
    private int errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;

    @Override
    public boolean isSuccess() {
        return super.isSuccess() && (errorCode == 1 || errorCode == 0);
    }

    /**
     * Returns errorMsg when the base check passes and otherwise falls back to Entity's message;
     * errorCode is not consulted here.
     */
    @Override
    public String getMessage() {
        if (super.isSuccess()) {
            return errorMsg;
        }
        return super.getMessage();
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Response() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes errorCode, then errorMsg. The Parcel constructor reads them in the same order, so the
     * two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errorCode);
        dest.writeString(this.errorMsg);
    }

    protected Response(Parcel in) {
        this.errorCode = in.readInt();
        this.errorMsg = in.readString();
    }

    /**
     * Ignores this object's state and tests only the argument: 0 or 1 gives true, while 2, for
     * example, gives false.
     */
    public boolean isSuccess(int errorCode) {
        return errorCode == 1 || errorCode == 0;
    }
}
