/*
 * Describes one loan or leasing plan offer, mapped by Gson from JSON and passed between Android
 * components as a Parcelable. Every amount and term is kept as a String exactly as received, so no
 * arithmetic happens here. The Parcel constructor and writeToParcel handle all thirteen fields in
 * one fixed order, with the label list stored as a string list. Any new field must be added at the
 * same position in both. The getters and setters pass values through unchanged.
 */
package com.dorrorel.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoanItem implements Parcelable {

    //金融商名称
    @SerializedName("lpName")
    private String lpName;

    //公司名称
    @SerializedName("companyName")
    private String companyName;

    //金融商头像
    @SerializedName("companyLogo")
    private String companyLogo;

    //首付金额
    @SerializedName("downPaymentAmount")
    private String downPaymentAmount;

    //一年租金
    @SerializedName("firstYearRent")
    private String firstYearRent;

    //一年期限
    @SerializedName("firstYearDeadline")
    private String firstYearDeadline;

    //延长期限
    @SerializedName("extensionDeadline")
    private String extensionDeadline;

    //延长期限月租金
    @SerializedName("extensionMonthlyPayment")
    private String extensionMonthlyPayment;

    //贷款链接
    @SerializedName("loansLink")
    private String loansLink;

    //赠送选项标题
    @SerializedName("givingTitle")
    private String givingTitle;

    //赠送选项内容
    @SerializedName("givingDesc")
    private String givingDesc;

    //标签
    @SerializedName("label")
    private List<String> label;

    //计划标题
    @SerializedName("planTitle")
    private String planTitle;

    /**
     * Reads in write order. label sits twelfth, between givingDesc and planTitle, so moving it on
     * only one side would feed planTitle's data into the list reader and misalign the rest.
     */
    protected LoanItem(Parcel in) {
        lpName = in.readString();
        companyName = in.readString();
        companyLogo = in.readString();
        downPaymentAmount = in.readString();
        firstYearRent = in.readString();
        firstYearDeadline = in.readString();
        extensionDeadline = in.readString();
        extensionMonthlyPayment = in.readString();
        loansLink = in.readString();
        givingTitle = in.readString();
        givingDesc = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a missing
        // label survives the round trip as null rather than as an empty list.
        label = in.createStringArrayList();
        planTitle = in.readString();
    }

    /**
     * Any of these strings may be null; writeString records the null, and readString on the other
     * side returns null again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lpName);
        dest.writeString(companyName);
        dest.writeString(companyLogo);
        dest.writeString(downPaymentAmount);
        dest.writeString(firstYearRent);
        dest.writeString(firstYearDeadline);
        dest.writeString(extensionDeadline);
        dest.writeString(extensionMonthlyPayment);
        dest.writeString(loansLink);
        dest.writeString(givingTitle);
        dest.writeString(givingDesc);
        dest.writeStringList(label);
        dest.writeString(planTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android when unparceling. createFromParcel delegates to the protected constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Creator<LoanItem> CREATOR = new Creator<LoanItem>() {
        @Override
        public LoanItem createFromParcel(Parcel in) {
            return new LoanItem(in);
        }

        @Override
        public LoanItem[] newArray(int size) {
            return new LoanItem[size];
        }
    };

    public String getLpName() {
        return lpName;
    }

    public void setLpName(String lpName) {
        this.lpName = lpName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getDownPaymentAmount() {
        return downPaymentAmount;
    }

    public void setDownPaymentAmount(String downPaymentAmount) {
        this.downPaymentAmount = downPaymentAmount;
    }

    public String getFirstYearRent() {
        return firstYearRent;
    }

    public void setFirstYearRent(String firstYearRent) {
        this.firstYearRent = firstYearRent;
    }

    public String getFirstYearDeadline() {
        return firstYearDeadline;
    }

    public void setFirstYearDeadline(String firstYearDeadline) {
        this.firstYearDeadline = firstYearDeadline;
    }

    public String getExtensionDeadline() {
        return extensionDeadline;
    }

    public void setExtensionDeadline(String extensionDeadline) {
        this.extensionDeadline = extensionDeadline;
    }

    public String getExtensionMonthlyPayment() {
        return extensionMonthlyPayment;
    }

    public void setExtensionMonthlyPayment(String extensionMonthlyPayment) {
        this.extensionMonthlyPayment = extensionMonthlyPayment;
    }

    public String getLoansLink() {
        return loansLink;
    }

    public void setLoansLink(String loansLink) {
        this.loansLink = loansLink;
    }

    public String getGivingTitle() {
        return givingTitle;
    }

    public void setGivingTitle(String givingTitle) {
        this.givingTitle = givingTitle;
    }

    public String getGivingDesc() {
        return givingDesc;
    }

    public void setGivingDesc(String givingDesc) {
        this.givingDesc = givingDesc;
    }

    /**
     * Returns the stored list itself, so edits made by the caller change this item. It is null
     * when the JSON had no "label".
     */
    public List<String> getLabel() {
        return label;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setLabel(List<String> label) {
        this.label = label;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public void setPlanTitle(String planTitle) {
        this.planTitle = planTitle;
    }

}
