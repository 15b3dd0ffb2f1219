/*
 * Holds a user profile that analyse parses from JSON: name, avatar, region, birthday, level,
 * title, forum role, phone, counters, marked cars and a car-hidden flag. analyse fills this
 * instance in place and returns it, and update copies another profile's values onto this one. The
 * Parcelable methods write and read the fields in one fixed order that must match on both sides.
 * String fields missing from the JSON become empty strings, and most missing numbers become -1
 * instead of 0.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoModel extends BaseModel<UserInfoModel> implements Parcelable {
    public static final String KEY_USER_NAME = "username";
    public static final String KEY_USER_IMG = "img";
    public static final String KEY_USER_GENDER = "gender";
    public static final String KEY_USER_TELEPHONE = "telephone";
    public static final String KEY_USER_LOCATION = "location";
    public static final String KEY_USER_PRO_NAME = "pro_name";
    public static final String KEY_USER_CITY_NAME = "city_name";
    public static final String KEY_USER_BDAY = "bday";
    public static final String KEY_USER_MARKLEVEL = "markLevel";
    public static final String KEY_USER_REG_DATE = "regDate";
    public static final String KEY_USER_LEVEL_TITLE = "levelTitle";
    public static final String KEY_USER_FORUM_DUTY = "forumDuty";
    public static final String KEY_USER_CREDITS = "credits";
    public static final String KEY_USER_UPERMISSION = "uPermission";
    public static final String KEY_USER_FOLLOW_STATUS = "followStatus";
    public static final String KEY_USER_POST_NUM = "postNum";
    public static final String KEY_USER_FOLLOW_NUM = "followNum";
    public static final String KEY_USER_FANS_NUM = "fansNum";
    public static final String KEY_USER_MARK_CAR = "markCar";
    public static final String KEY_USER_CAR_HIDDEN = "isCarHidden";
    /**
     * The JSON key is userStar, but its value is stored in the field useStar and read through
     * getUseStar.
     */
    public static final String KEY_USER_USER_STAR = "userStar";

    private String username;
    private String img; //头像
    private String location;
    private String proName; //省、直辖市
    private String cityName;    //城市
    private String bday;    //出生日期
    private String markLevel;   //勋章等级
    private String regDate; //注册日期
    private String levelTitle;  //头衔
    private String telephone; // 手机号
    private String forumDuty;   //论坛职位

    private int gender; //性别
    private int credits;
    private int uPermission;
    private int followStatus;
    private int postNum;
    private int followNum;
    private int fansNum;
    /**
     * Filled only from a non-empty markCar array. Otherwise it stays null until getMarkCars or the
     * Parcel constructor sets it.
     */
    private String[] markCars;
    private boolean isCarHidden;
    private int useStar;//会员星级

    public String[] getMarkCars() {
        // Replaces a null array with an empty one and keeps it, so callers can loop over the
        // result without a null check. Later calls return that same empty array.
        if (markCars == null) {
            markCars = new String[0];
        }
        return markCars;
    }

    public boolean isCarHidden() {
        return isCarHidden;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setProName(String provinceName) {
        this.proName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBday() {
        return bday;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCredits() {
        return credits;
    }

    public String getMarkLevel() {
        return markLevel;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getUseStar() {
        return useStar;
    }

    /**
     * Returns uPermission, which analyse sets to -1 when the JSON omits it.
     */
    public int getPermission() {
        return uPermission;
    }

    public int getPostNum() {
        return postNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    @Override
    public UserInfoModel analyse(Object data) throws JSONException {
        // Accepts any object and parses its String.valueOf form, so either a JSON string or an
        // object whose toString gives JSON works. A null input returns null and leaves every field
        // unchanged.
        if (null == data) {
            return null;
        }
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(String.valueOf(data));
        username = jsonObject.optString(KEY_USER_NAME, "");
        img = jsonObject.optString(KEY_USER_IMG, "");
        location = jsonObject.optString(KEY_USER_LOCATION, "");
        proName = jsonObject.optString(KEY_USER_PRO_NAME, "");
        cityName = jsonObject.optString(KEY_USER_CITY_NAME, "");
        bday = jsonObject.optString(KEY_USER_BDAY, "");
        markLevel = jsonObject.optString(KEY_USER_MARKLEVEL, "");
        regDate = jsonObject.optString(KEY_USER_REG_DATE, "");
        levelTitle = jsonObject.optString(KEY_USER_LEVEL_TITLE, "");
        forumDuty = jsonObject.optString(KEY_USER_FORUM_DUTY, "");

        // gender, uPermission, followStatus, postNum, fansNum, followNum and useStar fall back to
        // -1 when the key is absent or its value is not numeric; credits falls back to 0.
        gender = jsonObject.optInt(KEY_USER_GENDER, -1);
        credits = jsonObject.optInt(KEY_USER_CREDITS, 0);
        uPermission = jsonObject.optInt(KEY_USER_UPERMISSION, -1);
        followStatus = jsonObject.optInt(KEY_USER_FOLLOW_STATUS, -1);
        postNum = jsonObject.optInt(KEY_USER_POST_NUM, -1);
        fansNum = jsonObject.optInt(KEY_USER_FANS_NUM, -1);
        followNum = jsonObject.optInt(KEY_USER_FOLLOW_NUM, -1);
        useStar = jsonObject.optInt(KEY_USER_USER_STAR, -1);

        // optInt with no fallback returns 0 for a missing key, so only an explicit 1 sets
        // isCarHidden. A value of 0 or 2, or no key at all, gives false.
        isCarHidden = jsonObject.optInt(KEY_USER_CAR_HIDDEN) == 1;

        telephone = jsonObject.optString(KEY_USER_TELEPHONE, "");

        // Only a positive length replaces markCars. Otherwise markCars keeps the value it had
        // before this call, which may be null or an array from an earlier parse. Each element is
        // read with optString, so a non-string entry is stored as its text form.
        final JSONArray markCarJsonArray = jsonObject.optJSONArray(KEY_USER_MARK_CAR);
        final int length = length(markCarJsonArray);
        if (length > 0) {
            markCars = new String[length];
            for (int i = 0; i < length; i++) {
                markCars[i] = markCarJsonArray.optString(i);
            }
        }

        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes eleven strings, seven ints, the car-hidden byte, the markCars array and finally
        // useStar. The Parcel constructor reads them in exactly this order, so a field added on
        // one side must be added at the same spot on the other.
        dest.writeString(this.username);
        dest.writeString(this.img);
        dest.writeString(this.location);
        dest.writeString(this.proName);
        dest.writeString(this.cityName);
        dest.writeString(this.bday);
        dest.writeString(this.markLevel);
        dest.writeString(this.regDate);
        dest.writeString(this.levelTitle);
        dest.writeString(this.forumDuty);
        dest.writeString(this.telephone);
        dest.writeInt(this.uPermission);
        dest.writeInt(this.postNum);
        dest.writeInt(this.followNum);
        dest.writeInt(this.fansNum);
        dest.writeInt(this.credits);
        dest.writeInt(this.gender);
        dest.writeInt(this.followStatus);
        dest.writeByte(this.isCarHidden ? (byte) 1 : (byte) 0);
        // writeStringArray and createStringArray carry a null markCars across as null, and
        // getMarkCars later turns that null into an empty array.
        dest.writeStringArray(this.markCars);
        dest.writeInt(this.useStar);
    }

    public UserInfoModel() {
    }

    protected UserInfoModel(Parcel in) {
        this.username = in.readString();
        this.img = in.readString();
        this.location = in.readString();
        this.proName = in.readString();
        this.cityName = in.readString();
        this.bday = in.readString();
        this.markLevel = in.readString();
        this.regDate = in.readString();
        this.levelTitle = in.readString();
        this.forumDuty = in.readString();
        this.telephone = in.readString();
        this.uPermission = in.readInt();
        this.postNum = in.readInt();
        this.followNum = in.readInt();
        this.fansNum = in.readInt();
        this.credits = in.readInt();
        this.gender = in.readInt();
        this.followStatus = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        this.isCarHidden = in.readByte() != 0;
        this.markCars = in.createStringArray();
        this.useStar = in.readInt();
    }

    public static final Creator<UserInfoModel> CREATOR = new Creator<UserInfoModel>() {
        @Override
        public UserInfoModel createFromParcel(Parcel source) {
            return new UserInfoModel(source);
        }

        @Override
        public UserInfoModel[] newArray(int size) {
            return new UserInfoModel[size];
        }
    };

    /**
     * Copies the strings and counters from newOne. markCars, isCarHidden and useStar are not
     * copied and keep this instance's values, and a null newOne changes nothing.
     */
    public void update(UserInfoModel newOne) {
        if (null != newOne) {
            this.username = newOne.username;
            this.img = newOne.img;
            this.location = newOne.location;
            this.proName = newOne.proName;
            this.cityName = newOne.cityName;
            this.bday = newOne.bday;
            this.markLevel = newOne.markLevel;
            this.regDate = newOne.regDate;
            this.levelTitle = newOne.levelTitle;
            this.forumDuty = newOne.forumDuty;
            this.telephone = newOne.telephone;
            this.uPermission = newOne.uPermission;
            this.postNum = newOne.postNum;
            this.followNum = newOne.followNum;
            this.fansNum = newOne.fansNum;
            this.credits = newOne.credits;
            this.gender = newOne.gender;
            this.followStatus = newOne.followStatus;
        }
    }
}
