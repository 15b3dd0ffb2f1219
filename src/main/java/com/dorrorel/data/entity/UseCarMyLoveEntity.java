/*
 * Holds one car record from a JSON response and lets it pass between Android components as a
 * Parcelable. Gson fills the annotated fields by key. The Parcel constructor and writeToParcel
 * copy 26 of those fields in one fixed order of ints and strings, and both sides must share that
 * order. The fields imgUrl and pserName, and the transient isSelect, editable, pinned and type,
 * sit outside that order, so a parcel round trip resets them to their initial values. The
 * transient ones are also skipped by Gson, so they hold only in-memory state set through their
 * setters.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UseCarMyLoveEntity extends com.dorrorel.data.entity.Entity implements Parcelable {
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Kept apart from imgurl: Gson matches keys case-sensitively, so "imgUrl" and "imgurl" in the
     * JSON fill different fields.
     */
    @SerializedName("imgUrl")
    private String imgUrl;

    public String getPserName() {
        return pserName;
    }

    public void setPserName(String pserName) {
        this.pserName = pserName;
    }

    @SerializedName("pserName")
    private String pserName;

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<UseCarMyLoveEntity> CREATOR = new Creator<UseCarMyLoveEntity>() {
        @Override
        public UseCarMyLoveEntity createFromParcel(Parcel in) {
            return new UseCarMyLoveEntity(in);
        }

        @Override
        public UseCarMyLoveEntity[] newArray(int size) {
            return new UseCarMyLoveEntity[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel writes them. Each readInt or readString
     * consumes the next slot, so adding, moving or removing one line here without the same change
     * in writeToParcel shifts every later value into the wrong field. Field initializers still
     * run, so afterwards type is 1 and isSelect and editable are false.
     */
    protected UseCarMyLoveEntity(Parcel in) {
        czid = in.readInt();
        carid = in.readInt();
        pserid = in.readInt();
        mid = in.readInt();
        psername = in.readString();
        mname = in.readString();
        car_name = in.readString();
        buytime = in.readString();
        car_city = in.readInt();
        city_name = in.readString();
        isold = in.readInt();
        dateline = in.readInt();
        card_number = in.readString();
        imgurl = in.readString();
        mstatus = in.readInt();
        ismycar = in.readInt();
        pbid = in.readInt();
        driveCardUrl = in.readString();
        licenseUrl = in.readString();
        invoiceUrl = in.readString();
        licenseStatus = in.readInt();
        invoiceStatus = in.readInt();
        provinceId = in.readInt();
        provinceName = in.readString();
        invoicePic = in.readString();
        restrictionsType = in.readInt();

    }


    /**
     * Writes four int ids first and restrictionsType last. A null String goes in as a null marker
     * and is read back as null, so unset names and URLs stay null rather than becoming empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(czid);
        dest.writeInt(carid);
        dest.writeInt(pserid);
        dest.writeInt(mid);
        dest.writeString(psername);
        dest.writeString(mname);
        dest.writeString(car_name);
        dest.writeString(buytime);
        dest.writeInt(car_city);
        dest.writeString(city_name);
        dest.writeInt(isold);
        dest.writeInt(dateline);
        dest.writeString(card_number);
        dest.writeString(imgurl);
        dest.writeInt(mstatus);
        dest.writeInt(ismycar);
        dest.writeInt(pbid);
        dest.writeString(driveCardUrl);
        dest.writeString(licenseUrl);
        dest.writeString(invoiceUrl);
        dest.writeInt(licenseStatus);
        dest.writeInt(invoiceStatus);
        dest.writeInt(provinceId);
        dest.writeString(provinceName);
        dest.writeString(invoicePic);
        dest.writeInt(restrictionsType);
    }

    public int getRestrictionsType() {
        return restrictionsType;
    }

    @SerializedName("restrictionsType")
    int restrictionsType;

    public String getInvoicePic() {
        return invoicePic;
    }

    /**
     * Gson key "invoice" fills this field, separately from invoiceUrl, which comes from
     * "invoice_photo".
     */
    @SerializedName("invoice")
    String invoicePic;

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Only forwards to Entity's getStatus and adds no logic of its own.
     */
    @Override
    public int getStatus() {
        return super.getStatus();
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    /**
     * Province id and name arrive under car_province and car_proname and travel together in the
     * parcel, just after invoiceStatus.
     */
    @SerializedName("car_province")
    int provinceId;

    @SerializedName("car_proname")
    String provinceName;

    public int getPbid() {
        return pbid;
    }

    public void setPbid(int pbid) {
        this.pbid = pbid;
    }

    @SerializedName("pbid")
    int pbid;

    public String getDriveCardUrl() {
        return driveCardUrl;
    }

    public void setDriveCardUrl(String driveCardUrl) {
        this.driveCardUrl = driveCardUrl;
    }

    @SerializedName("drivecard")
    String driveCardUrl;

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    @SerializedName("license")
    String licenseUrl;

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    @SerializedName("invoice_photo")
    String invoiceUrl;

    public int getLicenseStatus() {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus) {
        this.licenseStatus = licenseStatus;
    }

    public int getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(int invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    /**
     * Filled from licenseDrivecardStatus, not from a key that matches the field name; neither
     * status is range-checked here.
     */
    @SerializedName("licenseDrivecardStatus")
    int licenseStatus;

    @SerializedName("invoice_status")
    int invoiceStatus;

    public void setType(int type) {
        this.type = type;
    }

    public int getType(){
        return type;
    }

    @SerializedName("czid")
    int czid;
    @SerializedName("carid")
    int carid;
    @SerializedName("pserid")
    int pserid;
    @SerializedName("mid")
    int mid;
    @SerializedName("psername")
    String psername;
    @SerializedName("mname")
    String mname;
    @SerializedName("car_name")
    String car_name;
    @SerializedName("buytime")
    String buytime;
    @SerializedName("car_city")
    int car_city;
    @SerializedName("city_name")
    String city_name;
    @SerializedName("isold")
    int isold;
    @SerializedName("dateline")
    int dateline;
    @SerializedName("card_number")
    String card_number;
    @SerializedName("imgurl")
    String imgurl;
    /**
     * JSON key car_status fills mstatus, so renaming the field keeps the mapping, but changing the
     * annotation breaks it.
     */
    @SerializedName("car_status")
    int mstatus;
    @SerializedName("ismycar")
    int ismycar;

    /**
     * Gson can call this no-arg constructor when it parses, so field initializers such as type = 1
     * also apply to parsed objects.
     */
    public UseCarMyLoveEntity() {

    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Transient, so Gson neither reads nor writes it, and writeToParcel leaves it out; it starts
     * false on every new instance.
     */
    private transient boolean isSelect = false;

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    private transient boolean editable = false;

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * Like isSelect and editable, it is transient and left out of the parcel. It has no explicit
     * initializer, so it starts at Java's default of false.
     */
    private transient boolean pinned;

    public int getCzid() {
        return czid;
    }

    public void setCzid(int czid) {
        this.czid = czid;
    }

    public int getCarid() {
        return carid;
    }

    public void setCarid(int carid) {
        this.carid = carid;
    }

    public int getPserid() {
        return pserid;
    }

    public void setPserid(int pserid) {
        this.pserid = pserid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getBuytime() {
        return buytime;
    }

    public void setBuytime(String buytime) {
        this.buytime = buytime;
    }

    public int getCar_city() {
        return car_city;
    }

    public void setCar_city(int car_city) {
        this.car_city = car_city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getIsold() {
        return isold;
    }

    public void setIsold(int isold) {
        this.isold = isold;
    }

    public int getDateline() {
        return dateline;
    }

    public void setDateline(int dateline) {
        this.dateline = dateline;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getMstatus() {
        return mstatus;
    }

    public void setMstatus(int mstatus) {
        this.mstatus = mstatus;
    }

    public int getIsmycar() {
        return ismycar;
    }

    public void setIsmycar(int ismycar) {
        this.ismycar = ismycar;
    }

    public String getPsername() {
        return psername;
    }

    public void setPsername(String psername) {
        this.psername = psername;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    /**
     * Transient and not parceled; every constructor path leaves it at 1 until setType changes it.
     */
    private transient int type = 1;
}
