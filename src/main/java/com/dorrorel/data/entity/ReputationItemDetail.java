/*
 * Describes one reputation entry and turns it into a flat list of display items: a HeaderInfo
 * snapshot first, then each label that passes ReputationLabel.buildItem. The electric flag is not
 * part of the entry, so the caller passes it in.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReputationItemDetail {
    @SerializedName("type")
    private int type;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("fuel_consumption")
    private String fuelConsumption;
    /**
     * Parsed as a long, unlike the string mileage in ReputationDetailBasic.
     */
    @SerializedName("milage")
    private long milage;
    @SerializedName("label")
    private List<ReputationLabel> label;

    public int getType() {
        return type;
    }

    public boolean isFirstReputation() {
        return type == 1;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFuelConsumption() {
        return fuelConsumption;
    }

    public long getMilage() {
        return milage;
    }

    public List<ReputationLabel> getLabel() {
        return label;
    }

    /**
     * The result always starts with the header, so it is never empty; labels keep their JSON order
     * and null results are dropped. Example: three labels where one is wid 22 with an empty
     * comment give a list of size 3, the header plus two labels. A null label list yields just the
     * header.
     */
    public List<Object> buildItems(boolean isElectricCar) {
        List<Object> list = new ArrayList<>();
        list.add(new HeaderInfo(this, isElectricCar));
        if (label != null) {
            for (ReputationLabel reputationLabel : label) {
                Object item = reputationLabel.buildItem();
                if (item != null)
                    list.add(item);
            }
        }
        return list;
    }

    /**
     * Copies the entry's fields when it is constructed, so later changes to the source object are
     * not reflected here.
     */
    public static class HeaderInfo {
        private int type;
        private String createTime;
        private String fuelConsumption;
        private long milage;
        private boolean isElectricCar;

        public HeaderInfo(ReputationItemDetail itemDetail, boolean isElectricCar) {
            type = itemDetail.getType();
            createTime = itemDetail.getCreateTime();
            fuelConsumption = itemDetail.getFuelConsumption();
            milage = itemDetail.getMilage();
            this.isElectricCar = isElectricCar;
        }

        public boolean isFirstReputation() {
            return type == 1;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFuelConsumption() {
            return fuelConsumption;
        }

        public long getMilage() {
            return milage;
        }

        public boolean isElectricCar() {
            return isElectricCar;
        }
    }
}
