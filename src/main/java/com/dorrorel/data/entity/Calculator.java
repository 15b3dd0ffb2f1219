/*
 * Holds the car cost calculator's settings as read from JSON: a description, a licence fee,
 * several risk texts, two nested risk objects, and lists of fee options for insurance, loans,
 * purchase tax and body classes. It offers only getters, so nothing changes it after Gson fills
 * it. Each list keeps the order the JSON gives and is null when its key is absent.
 */
package com.dorrorel.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Calculator extends Entity {
    @SerializedName("desc")
    private String desc;//简介
    @SerializedName("licensing")
    private int licensing;//牌照费
    @SerializedName("naturalRisks")
    private String naturalRisks;//自燃
    @SerializedName("specialRisks")
    private String specialRisks;//特种车
    /**
     * The JSON key starts with an upper-case T. Gson matches keys by the exact annotated string,
     * so a key written "thirdList" would not bind here.
     */
    @SerializedName("ThirdList")
    private List<Integer> ThirdList;//第三方责任
    @SerializedName("driverList")
    private List<Integer> driverList;//司机责任
    @SerializedName("wadeRisks")
    private String wadeRisks;//涉水
    @SerializedName("vehicleRisks")
    private CalculatorVehicleLoss vehicleRisks;//车损
    @SerializedName("robberyRisks")
    private CalculatorRobberyRisks robberyRisks;//盗抢
    /**
     * Unlike the integer fee lists, the loan entries arrive as strings.
     */
    @SerializedName("loanList")
    private List<String> loanList;//贷款计算对象
    @SerializedName("purchaseList")
    private List<CalculatorPurchase> purchaseList;//购置税列表
    @SerializedName("travelList")
    private List<Integer> travelList;//划痕费用
    @SerializedName("insuranceList")
    private List<Integer> insuranceList;//自燃险费用
    /**
     * Also a list of strings, unlike the neighbouring integer lists.
     */
    @SerializedName("glassList")
    private List<String> glassList;//玻璃单独破碎险
    @SerializedName("noRisks")
    private String noRisks;//不计免赔
    @SerializedName("peopleList")
    private List<Integer> peopleList;//车上人员责任
    @SerializedName("aBodyList")
    private List<Integer> aBodyList;//A00底盘
    @SerializedName("bBodyList")
    private List<Integer> bBodyList;//A0底盘
    @SerializedName("cBodyList")
    private List<Integer> cBodyList;//A~F底盘

    public String getDesc() {
        return desc;
    }

    public int getLicensing() {
        return licensing;
    }

    public String getNaturalRisks() {
        return naturalRisks;
    }

    public String getSpecialRisks() {
        return specialRisks;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * object.
     */
    public List<Integer> getThirdList() {
        return ThirdList;
    }

    public List<Integer> getDriverList() {
        return driverList;
    }

    public String getWadeRisks() {
        return wadeRisks;
    }

    public CalculatorVehicleLoss getVehicleRisks() {
        return vehicleRisks;
    }

    public CalculatorRobberyRisks getRobberyRisks() {
        return robberyRisks;
    }

    public List<String> getLoanList() {
        return loanList;
    }

    public List<CalculatorPurchase> getPurchaseList() {
        return purchaseList;
    }

    public List<Integer> getTravelList() {
        return travelList;
    }

    public List<Integer> getInsuranceList() {
        return insuranceList;
    }

    public List<String> getGlassList() {
        return glassList;
    }

    public List<Integer> getPeopleList() {
        return peopleList;
    }

    /**
     * The getter names keep the field's lower-case leading letter, for example getaBodyList, and
     * the same holds for the b and c lists.
     */
    public List<Integer> getaBodyList() {
        return aBodyList;
    }

    public List<Integer> getbBodyList() {
        return bBodyList;
    }

    public List<Integer> getcBodyList() {
        return cBodyList;
    }

}
