/*
 * Parses a whole car-image page: price details, a status, a more-pages flag, the image categories
 * and the color groups. Each category object goes to CarImageCategoryModel.analyse, while each
 * color object is turned back into text and mapped by Gson onto ColorGroupModel. Missing scalar
 * keys get -1 or "" defaults. The model is Parcelable, with categories and colors written as typed
 * lists in a fixed order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//车款图片分类合集
public class CarImageSetModel extends BaseModel<CarImageSetModel> implements Parcelable {

    /**
     * Key of the array that holds the image categories.
     */
    public static final String KER_CATEGORY_LIST = "categoryList";
    /**
     * Key of the array that holds the color groups.
     */
    private static final String KEY_COLOR_ARRAYS = "colorCategoryList";
    public static final String KEY_PRICE_TYPE = "priceType";
    public static final String KEY_PRICE = "price";
    public static final String KEY_DROP_PRICE = "dropPrice";
    public static final String KEY_STATUS = "status";
    public static final String KEY_CAR_PRICE_TYPE = "carPriceType";
    public static final String KEY_HAS_MORE = "hasMore";
    public static final String KEY_MSG = "msg";

    private List<CarImageCategoryModel> categories;
    private List<ColorGroupModel> colors;
    /**
     * 车款价格类型
     */
    private int priceType;
    /**
     * 价格
     */
    private String price;
    /**
     * 近期降价数据
     */
    private String dropPrice;

    private int status;

    private int carPriceType;

    /**
     * An int flag from "hasMore"; it is -1 when the key is absent.
     */
    private int hasMore;

    public List<CarImageCategoryModel> getCategories() {
        return categories;
    }

    public int getPriceType() {
        return priceType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDropPrice() {
        return dropPrice;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCarPriceType() {
        return carPriceType;
    }

    public boolean hasMore() {
        // Only the value 1 counts as more pages; 0 and the -1 default both give false.
        return hasMore == 1 ? true : false;
    }

    public List<ColorGroupModel> getColors() {
        return colors;
    }

    @Override
    public CarImageSetModel analyse(Object obj) throws JSONException {
        // Null input, or input whose text form is empty, returns null instead of this.
        if (obj == null || TextUtils.isEmpty(String.valueOf(obj))) {
            return null;
        } else {
            JSONObject json;
            if (obj instanceof JSONObject) {
                json = (JSONObject) obj;
            } else {
                json = NBSJSONObjectInstrumentation.init(String.valueOf(obj));
            }

            // String fields default to "" and int fields to -1, so -1 marks a value the server did
            // not send.
            price = json.optString(KEY_PRICE, "");
            priceType = json.optInt(KEY_PRICE_TYPE, -1);
            dropPrice = json.optString(KEY_DROP_PRICE, "");
            carPriceType = json.optInt(KEY_CAR_PRICE_TYPE, -1);
            status = json.optInt(KEY_STATUS, -1);
            hasMore = json.optInt(KEY_HAS_MORE, -1);

            JSONArray jarray = json.optJSONArray(KER_CATEGORY_LIST);
            // A missing category array gives an empty list; the list is rebuilt on each call.
            int size = jarray == null ? 0 : jarray.length();
            categories = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                // Each element must be a JSON object, or getJSONObject throws JSONException and
                // the color list is left untouched from any earlier call.
                categories.add(new CarImageCategoryModel().analyse(jarray.getJSONObject(i)));
            }

            jarray = json.optJSONArray(KEY_COLOR_ARRAYS);
            // The color array's size comes from the inherited length helper rather than the inline
            // null check used for categories.
            size = length(jarray);

            this.colors = new ArrayList<>();
            // One Gson instance is reused for every color element. Each element is turned into
            // text and mapped by field name onto ColorGroupModel.
            Gson gson = new Gson();
            for (int i = 0; i < size; i++) {
                colors.add(NBSGsonInstrumentation.fromJson(gson, NBSJSONObjectInstrumentation.toString(jarray.getJSONObject(i)), ColorGroupModel.class));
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
        // Order here must match the Parcel constructor: categories, colors, then the six scalar
        // fields.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.colors);
        dest.writeInt(this.priceType);
        dest.writeString(this.price);
        dest.writeString(this.dropPrice);
        dest.writeInt(this.status);
        dest.writeInt(this.carPriceType);
        dest.writeInt(this.hasMore);
    }

    public CarImageSetModel() {
    }

    protected CarImageSetModel(Parcel in) {
        this.categories = in.createTypedArrayList(CarImageCategoryModel.CREATOR);
        // Colors are rebuilt with ColorGroupModel.CREATOR, so ColorGroupModel must be Parcelable
        // for this typed-list read.
        this.colors = in.createTypedArrayList(ColorGroupModel.CREATOR);
        this.priceType = in.readInt();
        this.price = in.readString();
        this.dropPrice = in.readString();
        this.status = in.readInt();
        this.carPriceType = in.readInt();
        this.hasMore = in.readInt();
    }

    public static final Creator<CarImageSetModel> CREATOR = new Creator<CarImageSetModel>() {
        @Override
        public CarImageSetModel createFromParcel(Parcel source) {
            return new CarImageSetModel(source);
        }

        @Override
        public CarImageSetModel[] newArray(int size) {
            return new CarImageSetModel[size];
        }
    };
}
