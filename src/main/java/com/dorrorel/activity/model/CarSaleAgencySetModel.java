/*
 * Parses a dealer list response into a set of dealer records and offers two sorted views of them.
 * analyse reads the current-city flag and builds one CarSaleAgencyModel per array entry, and each
 * record parses its own ids, names, price, flags and coordinates. The price view sorts a copy of
 * the list by the parsed numeric price. The distance view first writes a distance into each record
 * from the caller's position and then sorts a copy by it. Both views need analyse to have run
 * first, because the list is null until then.
 */
package com.dorrorel.activity.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarSaleAgencySetModel extends BaseModel<CarSaleAgencySetModel> {
    public static final String  KEY_ALL                       = "isCurrentCity";
    /**
     * Equals 2^31 = 2147483648. Dealers without coordinates get this distance, so they sort after
     * every dealer whose distance was computed.
     */
    public static final float   DISTANCE_DEFAULT              = 1024f * 1024f * 1024f * 2f;
    public static final String  KEY_AGENCY                    = "dealerList";
    /**
     * True unless the response's current-city flag is exactly 1; see analyse.
     */
    private             boolean all;
    private             ArrayList<CarSaleAgencyModel> saleAgencyModels;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public ArrayList<CarSaleAgencyModel> getSaleAgencyModels() {
        return saleAgencyModels;
    }

    /**
     * Returns a new list and leaves the stored order untouched, but the elements are the same
     * objects. Dealers whose price could not be parsed have a null priceFloat and go to the end: a
     * null lhs with a set rhs gives 1, a set lhs with a null rhs gives -1, and two nulls compare
     * equal.
     */
    public ArrayList<CarSaleAgencyModel> getSaleAgencyModelsByPrice() {
        ArrayList<CarSaleAgencyModel> modelArrayList = new ArrayList<>(saleAgencyModels);
        Collections.sort(modelArrayList, new Comparator<CarSaleAgencyModel>() {
            @Override
            public int compare(CarSaleAgencyModel lhs, CarSaleAgencyModel rhs) {
                Float lp = lhs.getPriceFloat(), rp = rhs.getPriceFloat();
                if (lp == null || rp == null) {
                    return lp == null ? (rp == null ? 0 : 1) : -1;
                }
                return lp.compareTo(rp);
            }
        });
        return modelArrayList;
    }

    /**
     * The copied list holds the same record objects, so the distances written here are also
     * visible through getSaleAgencyModels and stay until the next call.
     */
    public ArrayList<CarSaleAgencyModel> getSaleAgencyModelsByDistance(double longitude, double latitude) {
        ArrayList<CarSaleAgencyModel> modelArrayList = new ArrayList<>(saleAgencyModels);
        for (CarSaleAgencyModel carSaleAgencyModel : modelArrayList) {
            // A coordinate of exactly 0 counts as missing, which includes a record where only one
            // of the two coordinates parsed; such dealers get DISTANCE_DEFAULT.
            if (carSaleAgencyModel.getLongitude() == 0 || carSaleAgencyModel.getLatitude() == 0) {
                carSaleAgencyModel.setDistance(DISTANCE_DEFAULT);
            } else {
                // Stores the utility's result divided by 1000, so 2500 becomes 2.5.
                carSaleAgencyModel.setDistance((float) DistanceUtil.getDistance(carSaleAgencyModel.getLongitude(), carSaleAgencyModel.getLatitude(), longitude, latitude) / 1000f);
            }
        }
        Collections.sort(modelArrayList, new Comparator<CarSaleAgencyModel>() {
            @Override
            public int compare(CarSaleAgencyModel lhs, CarSaleAgencyModel rhs) {
                // getDistance boxes the float field, so the records are ordered by Float
                // comparison.
                return lhs.getDistance().compareTo(rhs.getDistance());
            }
        });
        return modelArrayList;
    }

    /**
     * Returns null for null input. A JSONObject is read directly, and any other object is parsed
     * from its string form.
     */
    @Override
    public CarSaleAgencySetModel analyse(Object o) throws JSONException {
        if (null == o) {
            return null;
        }
        JSONObject jsonObj;
        if (o instanceof JSONObject) {
            jsonObj = (JSONObject) o;
        } else {
            jsonObj = NBSJSONObjectInstrumentation.init(String.valueOf(o));
        }
        // A missing flag reads as 0, so all becomes true; only a value of 1 makes it false.
        all = jsonObj.optInt(KEY_ALL) != 1;
        JSONArray array = jsonObj.optJSONArray(KEY_AGENCY);
        // A missing or non-array dealer entry yields an empty, non-null list.
        int length = null == array ? 0 : array.length();
        saleAgencyModels = new ArrayList<>();
        for (int index = 0; index < length; index++) {
            // getJSONObject throws JSONException when an element is not an object, and that aborts
            // the whole parse.
            saleAgencyModels.add(new CarSaleAgencyModel().analyse(array.getJSONObject(index)));
        }
        return this;
    }

    /**
     * One dealer entry: ids, names, contact data, type, flags, an optional numeric price and
     * coordinates, plus a distance field that getSaleAgencyModelsByDistance fills in.
     */
    public static class CarSaleAgencyModel extends BaseModel<CarSaleAgencyModel> {
        private static final String KEY_ID        = "dealerId";
        private static final String KEY_NAME      = "dealerName";
        private static final String KEY_FULL_NAME = "dealerFullName";
        private static final String KEY_TELEPHONE = "dealerTel";
        private static final String KEY_ADDRESS   = "dealerAddress";
        private static final String KEY_PRICE     = "dealerPrice";
        private static final String KEY_TYPE      = "dealerType";
        private static final String KEY_VALID     = "isValid";
        private static final String KEY_EXT       = "ext";
        private static final String KEY_ELITE     = "isRecommend";
        private static final String KEY_CITY_ID   = "cityId";
        private static final String KEY_PROVINCE_ID = "provinceId";
        private static final String KEY_LATITUDE = "latitude";
        private static final String KEY_LONGITUDE = "longitude";

        /**
         * A value of 0 means unknown; the distance sort checks for exactly this value.
         */
        private double longitude = 0;
        private double latitude  = 0;

        public static final int TYPE_4S = 1;
        public static final int TYPE_COMPRE = 2;
        private int     agencyId;
        private String  agencyName;
        private String  agencyFullName;
        private String  address;
        private String  telephone;
        private int  cityId;
        private int  provinceId;
        /**
         * priceStr keeps the raw text. priceFloat is its numeric form and stays null when the text
         * is empty or does not parse.
         */
        private String  priceStr;
        private Float   priceFloat;
        private boolean valid;
        private boolean elite;
        private boolean ext;
        private int    type;
        private float  distance;

        public int getAgencyId() {
            return agencyId;
        }

        public String getAgencyName() {
            return agencyName;
        }

        public String getAgencyFullName() {
            return agencyFullName;
        }

        public Float getPriceFloat() {
            return priceFloat;
        }

        public String getPriceStr() {
            return priceStr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getAddress() {
            return address;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean isValid() {
            return valid;
        }

        public boolean isElite() {
            return elite;
        }

        public boolean isExt() {
            return ext;
        }

        public Float getDistance() {
            return distance;
        }

        public int getCityId() {
            return cityId;
        }

        public int getProvinceId() {
            return provinceId;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        @Override
        public CarSaleAgencyModel analyse(Object o) throws JSONException {
            if (null == o) {
                return null;
            }
            JSONObject jsonObj;
            if (o instanceof JSONObject) {
                jsonObj = (JSONObject) o;
            } else {
                jsonObj = NBSJSONObjectInstrumentation.init(String.valueOf(o));
            }
            agencyId = jsonObj.optInt(KEY_ID);
            agencyName = jsonObj.optString(KEY_NAME);
            agencyFullName = jsonObj.optString(KEY_FULL_NAME);
            priceStr = jsonObj.optString(KEY_PRICE);
            if (!TextUtils.isEmpty(priceStr)) {
                try {
                    // Both suffix characters are removed before parsing, so "12.5" followed by
                    // them becomes 12.5f. Any other leftover text makes parsing fail, and the
                    // exception is swallowed.
                    priceFloat = Float.parseFloat(priceStr.replaceAll("万", "").replaceAll("起", ""));
                } catch (Exception ignored) {

                }
            }

            type = jsonObj.optInt(KEY_TYPE);
            address = jsonObj.optString(KEY_ADDRESS);
            cityId = jsonObj.optInt(KEY_CITY_ID);
            provinceId = jsonObj.optInt(KEY_PROVINCE_ID);
            telephone = jsonObj.optString(KEY_TELEPHONE);
            // valid needs exactly 1, ext any nonzero value and elite any positive value; absent
            // keys read as 0, which makes all three false.
            valid = jsonObj.optInt(KEY_VALID) == 1;
            ext = jsonObj.optInt(KEY_EXT) != 0;
            elite = jsonObj.optInt(KEY_ELITE) > 0;
            try {
                // optString gives "" for an absent key, so parseDouble throws and the coordinate
                // keeps its 0 default. Longitude is assigned before latitude is parsed, so a good
                // longitude with a bad latitude leaves latitude at 0.
                longitude = Double.parseDouble(jsonObj.optString(KEY_LONGITUDE));
                latitude = Double.parseDouble(jsonObj.optString(KEY_LATITUDE));
            } catch (Exception e) {
            }
            return this;
        }
    }
}
