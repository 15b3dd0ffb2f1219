/*
 * Represents a discount offer on one car from one dealer, filled by Gson from JSON whose keys the
 * SerializedName annotations map onto fields. The class also serves as its own network result
 * factory. An instance picks the request class and turns raw response bytes into a fresh
 * SpecialOfferModel. That new instance then carries the result type and delivery tag the NetResult
 * interface asks for. checkResultLegitimacy accepts a result only when a real saleId came in with
 * the response.
 */
package com.dorrorel.activity.model;

import com.android.volley.toolbox.HttpHeaderParser;
import com.jaldanex.net.NetResult;
import com.jaldanex.volleybox.NetResultFactory;
import com.jaldanex.volleybox.NetResultRequest;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.dorrorel.activity.request.XcarNetResultRequest;

import java.util.ArrayList;
import java.util.Map;

public class SpecialOfferModel extends CarBrandModel implements NetResultFactory, NetResult {

    /**
     * The constructor sets this as the brand id of every instance, Gson-built ones included, since
     * Gson calls the public no-arg constructor.
     */
    public static final int ID_SPECIAL = -5;

    @SerializedName("seriesId")
    private int seriesId;

    /**
     * -1 stands for no saleId. Gson keeps this default when the key is missing, and
     * checkResultLegitimacy tests for exactly that.
     */
    @SerializedName("saleId")
    private int saleId = -1;

    @SerializedName("seriesName")
    private String seriesName;

    @SerializedName("carId")
    private int carId;

    @SerializedName("carName")
    private String carName;

    /**
     * Several JSON keys differ from the field names: seriesImage fills imageUrl, cheapRange fills
     * discountAmount, dealerTel fills telephone and proId fills provinceId.
     */
    @SerializedName("seriesImage")
    private String imageUrl;

    @SerializedName("cheapRange")
    private float discountAmount;

    @SerializedName("dealerId")
    private int dealerId;

    @SerializedName("dealerName")
    private String dealerName;

    @SerializedName("dealerType")
    private int dealerType;

    @SerializedName("dealerTel")
    private String telephone;

    @SerializedName("ext")
    private int ext;

    @SerializedName("proId")
    private int provinceId;

    @SerializedName("cityId")
    private int cityId;

    public SpecialOfferModel() {
        setBrandId(ID_SPECIAL);
    }

    public int getSeriesId() {
        return seriesId;
    }

    public int getSaleId() {
        return saleId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public int getCarId() {
        return carId;
    }

    public String getCarName() {
        return carName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getDiscountAmount() {
        return discountAmount;
    }

    public int getDealerId() {
        return dealerId;
    }

    public String getDealerName() {
        return dealerName;
    }

    public int getDealerType() {
        return dealerType;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getExt() {
        return ext;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * This field has no SerializedName, so Gson fills it by field name from a brandList key if one
     * is present.
     */
    private ArrayList<CarHotBrandModel> brandList;

    public ArrayList<CarHotBrandModel> getBrandList() {
        return brandList;
    }

    public void setBrandList(ArrayList<CarHotBrandModel> brandList) {
        this.brandList = brandList;
    }

    @Override
    public NetResult analysisResult(byte[] result, Map<String, String> responseHeader) throws Exception {
        // The charset comes from the Content-Type response header; Volley falls back to ISO-8859-1
        // when none is given.
        String json = new String(result, HttpHeaderParser.parseCharset(responseHeader));
        Gson gson = new Gson();
        // Returns a new instance rather than filling this one, so the factory instance itself
        // stays unparsed.
        return (NetResult) NBSGsonInstrumentation.fromJson(gson, json, SpecialOfferModel.class);
    }

    @Override
    public Class<? extends NetResultRequest> whichRequest() {
        // Tells the networking layer which request class to build for this factory.
        return XcarNetResultRequest.class;
    }

    private ResultType mResultType;

    @Override
    public void setResultType(ResultType resultType) {
        mResultType = resultType;
    }

    @Override
    public ResultType getResultType() {
        return mResultType;
    }

    private Object mRequestDeliveredTag;

    @Override
    public void setRequestDeliveredTag(Object object) {
        mRequestDeliveredTag = object;
    }

    @Override
    public Object getRequestDeliveredTag() {
        return mRequestDeliveredTag;
    }

    @Override
    public boolean checkResultLegitimacy() {
        // Example: a body without saleId leaves it at -1, so this returns false; any other
        // received value, 0 included, returns true.
        return -1 != saleId;
    }
}
