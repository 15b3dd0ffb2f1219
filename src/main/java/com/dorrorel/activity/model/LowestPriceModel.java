/*
 * Parses the lowest-price response: a status and message, a completed-task record exposed through
 * MissionInterface, a flag for showing a reward, and share and special-page links. analyse fills
 * this instance from a JSON string. The Parcelable constructor and writeToParcel must list the
 * fields in the same order so an instance survives being passed between Android components.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorrorel.activity.model.inter.MissionInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class LowestPriceModel extends BaseModel<LowestPriceModel> implements MissionInterface, Parcelable{

	public static final String ARG_STATUS = "status";
	public static final String ARG_MSG = "msg";
	public static final String ARG_SPECIAL_LINK = "specialLink";
	public static final String ARG_SHARE_LINK = "shareLink";
	public static final String ARG_SHARE_TITLE = "shareTitle";
	public static final String ARG_SHARE_DESC = "shareDesc";
	public static final String ARG_SHARE_IMAGE = "shareImage";
	public static final String ARG_IS_SHOW = "isShow";

	/**
	 * Starts at -1, but analyse replaces it with 0 when the JSON has no "status".
	 */
	private int status = -1;
	private String msg;
	private boolean missionFinished;
	private int missionId;
	/**
	 * Taken from the JSON key "time" as an int.
	 */
	private int missionCompleteDate;
	/**
	 * Raw "isShow" value; only 1 counts as showing the reward.
	 */
	private int isShow;
	private String specialLink;
	private String shareLink;
	private String shareTitle;
	private String shareDesc;
	private String shareImage;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public LowestPriceModel analyse(Object data) throws JSONException
	{
		// Null input returns null instead of this, unlike the parcel path, which always yields an
		// instance.
		if (data == null) {
			return null;
		} else {
			// The data must be a String holding JSON.
			final JSONObject jsonObject = new JSONObject((String) data);
			status = jsonObject.optInt(ARG_STATUS);
			msg = jsonObject.optString(ARG_MSG);
			// Only an "isTaskFinished" of 1 marks the task finished; a missing key reads as 0 and
			// so as false.
			missionFinished = jsonObject.optInt("isTaskFinished") == 1;
			// A missing "taskId" reads as -1, while missing "time" and "isShow" read as 0.
			missionId = jsonObject.optInt("taskId", -1);
			missionCompleteDate = jsonObject.optInt("time");
			isShow = jsonObject.optInt(ARG_IS_SHOW);
			specialLink = jsonObject.optString(ARG_SPECIAL_LINK);
			shareLink = jsonObject.optString(ARG_SHARE_LINK);
			shareTitle = jsonObject.optString(ARG_SHARE_TITLE);
			shareDesc = jsonObject.optString(ARG_SHARE_DESC);
			shareImage = jsonObject.optString(ARG_SHARE_IMAGE);

			return this;
		}
	}

	public boolean isShowReword() {
		return isShow == 1;
	}

	public String getSpecialLink() {
		return specialLink;
	}

	public String getShareLink() {
		return shareLink;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareImage() {
		return shareImage;
	}

	public String getShareDesc() {
		return shareDesc;
	}

	@Override
	public boolean isMissionFinished() {
		return missionFinished;
	}

	@Override
	public int getMissionId() {
		return missionId;
	}

	@Override
	public int getMissionCompleteDate() {
		return missionCompleteDate;
	}

	public LowestPriceModel () {

	}

	/**
	 * Reads the eleven fields in the same order writeToParcel writes them, with the finished flag
	 * as one byte; any change must be made in both places.
	 */
	protected LowestPriceModel (Parcel in) {
		status = in.readInt();
		msg = in.readString();
		missionFinished = in.readByte() != 0;
		missionId = in.readInt();
		missionCompleteDate = in.readInt();
		isShow = in.readInt();
		specialLink = in.readString();
		shareLink = in.readString();
		shareTitle = in.readString();
		shareDesc = in.readString();
		shareImage = in.readString();
	}

	public static final Parcelable.Creator<LowestPriceModel > CREATOR = new Parcelable.Creator<LowestPriceModel>() {

		@Override
		public LowestPriceModel createFromParcel(Parcel in) {
			return new LowestPriceModel(in);
		}

		@Override
		public LowestPriceModel[] newArray(int size) {
			return new LowestPriceModel[size];
		}
	};


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(msg);
		// Stored as one byte, 1 for true and 0 for false, read back as non-zero meaning true.
		dest.writeByte((byte) (missionFinished ? 1 : 0));
		dest.writeInt(missionId);
		dest.writeInt(missionCompleteDate);
		dest.writeInt(isShow);
		dest.writeString(specialLink);
		dest.writeString(shareLink);
		dest.writeString(shareTitle);
		dest.writeString(shareDesc);
		dest.writeString(shareImage);
	}

}
