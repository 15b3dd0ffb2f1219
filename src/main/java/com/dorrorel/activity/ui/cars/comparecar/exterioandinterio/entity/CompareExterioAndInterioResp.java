/*
 * Holds one car model's comparison data from the JSON response: year, series name, car name and
 * the tagged image lists. Equality and hashing use only mId.
 */
package com.dorrorel.activity.ui.cars.comparecar.exterioandinterio.entity;

import com.google.gson.annotations.SerializedName;
import com.dorrorel.activity.ui.cars.comparecar.quote.entity.BaseHeaderEntity;

import java.util.List;

public class CompareExterioAndInterioResp extends BaseHeaderEntity {
    @SerializedName("mId")
    private long mId;
    /**
     * 车型年款
     */
    @SerializedName("carYear")
    private String carYear;
    /**
     * 车系名称
     */
    @SerializedName("seriesName")
    private String seriesName;
    /**
     * 车型名称
     */
    @SerializedName("carName")
    private String carName;
    /**
     * 车型图片列表
     */
    @SerializedName("carList")
    private List<CarListResp> carList;
    /**
     * Caches the hash; 0 means it has not been computed yet.
     */
    private volatile int hashCode;

    public long getmId() {
        return mId;
    }

    public void setmId(long mId) {
        this.mId = mId;
    }

    public String getCarYear() {
        return carYear;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public List<CarListResp> getCarList() {
        return carList;
    }

    public void setCarList(List<CarListResp> carList) {
        this.carList = carList;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        // Only mId is compared, so two objects with different names or image lists but the same
        // mId are equal.
        if (o != null && (o instanceof  CompareExterioAndInterioResp)) {
            long mId = ((CompareExterioAndInterioResp) o).mId;
            equals = (this.mId == mId);
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // The value is cached on the first call, so mId should be set before then; a later setmId
        // leaves the old cached hash in place.
        int hash = hashCode;
        if (hash == 0) {
            // The hash is 11 plus the hash of mId, the one field equals compares. For mId 0 the
            // result is 11.
            hash = 11;
            hash += (Long.valueOf(mId)).hashCode();
            hashCode = hash;
        }
        return hash;
    }
}
