/*
 * Holds the detail of one event, with JSON keys bound to fields through Gson's SerializedName,
 * plus two nested types: DealerModel for each entry of the dealer list and SeriesModel for each
 * sub-series. Most fields are only read back through getters. A few, such as the checked series,
 * province, phone, name and intention car, also have setters, so values can be written onto the
 * same object after it is filled. Integer flags are exposed as booleans by comparison when read,
 * not stored as booleans. SeriesModel is the only Parcelable type here, so it can be passed
 * between components through a Parcel.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 活动详情model
 */
public class EventDetailModel extends BaseModel<EventDetailModel> {

    /**
     * 4S类型
     */
    public static final int TYPE_4S = 1;

    /**
     * 活动城市
     */
    @SerializedName("cityId")
    private String cityId;

    @SerializedName("eventAddress")
    private String eventAddress;

    /**
     * 4s店列表
     */
    @SerializedName("dealerList")
    private ArrayList<DealerModel> dealers;

    /**
     * Longitude and latitude are kept as strings, so a caller must parse them before using them as
     * numbers.
     */
    @SerializedName("eventLongitude")
    private String eventLongitude;

    @SerializedName("eventLatitude")
    private String eventLatitude;

    /**
     * eventTime is an int, while enddate and nowdate below are strings.
     */
    @SerializedName("eventTime")
    private int eventTime;

    @SerializedName("eventTimeWeek")
    private String eventTimeWeek;

    @SerializedName("number")
    private int number;

    @SerializedName("phone")
    private String phone;

    @SerializedName("webLink")
    private String webLink;

    @SerializedName("saleNo")
    private String saleNo;

    /**
     * 标题
     */
    @SerializedName("saleTitle")
    private String saleTitle;

    /**
     * 图片地址
     */
    @SerializedName("salePic")
    private String salePic;

    /**
     * 非0时isExt()为true
     */
    @SerializedName("ext")
    private int ext;

    @SerializedName("enddate")
    private String enddate;

    /**
     * 当前时间
     */
    @SerializedName("nowdate")
    private String nowdate;

    /**
     * 活动介绍
     */
    @SerializedName("intro")
    private String intro;

    /**
     * 联系电话
     */
    @SerializedName("telephone")
    private String telephone;

    /**
     * 意向车型
     */
    @SerializedName("intentionCar")
    private String intentionCar;

    /**
     * 姓名
     */
    @SerializedName("name")
    private String name;

    /**
     * These three fields carry no SerializedName key and are filled through the setters below.
     */
    private String checkedCarSeriesName;
    private int checkedCarSeriesId;
    private String provinceId;
    @SerializedName("dealerHiddenNum")
    private int dealerHiddenNum;
    /**
     * 活动条款
     */
    @SerializedName("agreement")
    private String agreement;
    /**
     * 免责申明
     */
    @SerializedName("statement")
    private String statement;
    /**
     * 子车型
     */
    @SerializedName("subSeries")
    private ArrayList<SeriesModel> psubSeries;

    public EventDetailModel() {
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Writes provinceId despite the spelling of the method name, so callers must use setProinceId
     * to set the value that getProvinceId returns.
     */
    public void setProinceId(String proinceId) {
        provinceId = proinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setCheckedCarSeriesId(int checkedCarSeriesId) {
        this.checkedCarSeriesId = checkedCarSeriesId;
    }

    public int getCheckedCarSeriesId() {
        return checkedCarSeriesId;
    }

    public void setCheckedCarSeriesName(String checkedCarSeriesName) {
        this.checkedCarSeriesName = checkedCarSeriesName;
    }

    public String getCheckedCarSeriesName() {
        return checkedCarSeriesName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public void setIntentionCar(String intentionCar) {
        this.intentionCar = intentionCar;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Any non-zero ext counts as true, so 2 or -1 both give true and only 0 gives false.
     */
    public boolean isExt() {
        return ext != 0;
    }

    /**
     * Returns the stored list itself, with no copy; it stays null unless something has filled it.
     */
    public ArrayList<DealerModel> getDealers() {
        return dealers;
    }

    public String getSaleTitle() {
        return saleTitle;
    }

    public String getEnddate() {
        return enddate;
    }

    public String getNowdate() {
        return nowdate;
    }

    public String getIntro() {
        return intro;
    }


    public int getNumber() {
        return number;
    }

    public String getSalePic() {
        return salePic;
    }

    public int getEventTime() {
        return eventTime;
    }

    public String getEventTimeWeek() {
        return eventTimeWeek;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public String getEventLongitude() {
        return eventLongitude;
    }

    public String getEventLatitude() {
        return eventLatitude;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getDealerHiddenNum() {
        return dealerHiddenNum;
    }

    public String getWebLink() {
        return webLink;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getStatement() {
        return statement;
    }

    public ArrayList<SeriesModel> getPsubSeries() {
        return psubSeries;
    }

    public String getSaleNo() {
        return saleNo;
    }

    public String getIntentionCar() {
        return intentionCar;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * A non-static inner class, so every DealerModel instance holds a reference to an enclosing
     * EventDetailModel.
     */
    public class DealerModel extends BaseModel {

        @SerializedName("dealerId")
        private int dealerId;

        @SerializedName("dealerName")
        private String dealerName;

        /**
         * 4S店与经销商
         */
        @SerializedName("dealerType")
        private int dealerType;

        /**
         * 地址
         */
        @SerializedName("dealerAddress")
        private String dealerAddress;

        @SerializedName("dealerLongitude")
        private String dealerLongitude;

        @SerializedName("dealerLatitude")
        private String dealerLatitude;

        /**
         * 全称
         */
        @SerializedName("dealerFullName")
        private String dealerFullName;

        /**
         * 电话
         */
        @SerializedName("dealerTel")
        private String dealerTel;

        @SerializedName("isValid")
        private int isValid;

        @SerializedName("ext")
        private int ext;

        public int getDealerId() {
            return dealerId;
        }


        public String getDealerName() {
            return dealerName;
        }


        public int getDealerType() {
            return dealerType;
        }


        public String getDealerAddress() {
            return dealerAddress;
        }

        public String getDealerLongitude() {
            return dealerLongitude;
        }

        public String getDealerLatitude() {
            return dealerLatitude;
        }

        public String getDealerFullName() {
            return dealerFullName;
        }

        public String getDealerTel() {
            return dealerTel;
        }

        /**
         * Only exactly 1 counts as valid, so 0, 2 or -1 give false; isExt below accepts any
         * non-zero value instead.
         */
        public boolean isValid() {
            return isValid == 1;
        }

        public boolean isExt() {
            return ext != 0;
        }
    }

    /**
     * 车系
     */
    public static class SeriesModel extends BaseModel implements Parcelable {
        /**
         * 车系id
         */
        @SerializedName("serId")
        private int serId;

        /**
         * 父id
         */
        @SerializedName("pserId")
        private int pSerId;

        @SerializedName("serName")
        private String serName;

        /**
         * Not bound to a JSON key; it is carried through the parcel as the last written value.
         */
        public boolean isChecked;

        public int getpSerId() {
            return pSerId;
        }

        public int getSerId() {
            return serId;
        }

        public String getSerName() {
            return serName;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public SeriesModel() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: serId, pSerId, serName, then a
         * one-element boolean array. Changing the order in only one of the two methods shifts
         * every later value.
         */
        public SeriesModel(Parcel in) {
            serId = in.readInt();
            pSerId = in.readInt();
            serName = in.readString();
            // readBooleanArray fills an existing array whose length must match the written one, so
            // a one-element array is made to receive the single flag.
            boolean[] tmpChecked = new boolean[1];
            in.readBooleanArray(tmpChecked);
            isChecked = tmpChecked[0];
        }

        public void setSerName(String serName) {
            this.serName = serName;
        }

        /**
         * Stores into pSerId, the parent id; serId has no setter and comes only from JSON or a
         * Parcel.
         */
        public void setSeriesId(int seriesId) {
            pSerId = seriesId;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(serId);
            dest.writeInt(pSerId);
            dest.writeString(serName);
            dest.writeBooleanArray(new boolean[]{isChecked});
        }

        /**
         * The Parcelable mechanism looks up a static field with exactly this name to rebuild
         * instances; newArray gives a typed array of the requested size.
         */
        public static final Creator<SeriesModel> CREATOR = new Creator<SeriesModel>() {
            @Override
            public SeriesModel createFromParcel(Parcel in) {
                return new SeriesModel(in);
            }

            @Override
            public SeriesModel[] newArray(int size) {
                return new SeriesModel[size];
            }
        };
    }
}
