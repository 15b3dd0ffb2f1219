/*
 * Parses a series-search response into one of two shapes, chosen by its resultType: a flat list of
 * series, or a list of sub-brands that each hold series. Each series is further flattened into
 * display rows: a series header row, one row per car, then a spacer row. These rows are tagged
 * TYPE_SERIES, TYPE_NORMAL or TYPE_SPACE. SubBrandModel and SeriesModel are inner classes, so
 * every instance reads the enclosing search's resultType, which analyse sets before any child is
 * parsed.
 */
package com.dorrorel.activity.model;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：搜索品牌实体
 */
public class SearchSeriesModel extends BaseModel<SearchSeriesModel> {
    /**
     * These are the JSON keys of the top-level response; resultType decides which of the two lists
     * below gets filled.
     */
    public static final String KEY_SERIES_TYPE = "resultType";
    public static final String KEY_SERIES_END_STATUS = "endStatus";

    public static final String KEY_SERIES_SERIES_LIST = "seriesList";
    public static final String KEY_SERIE_SUBBRAND_LIST = "subBrandList";

    /**
     * These constants have two uses. As a resultType value, 1 selects the series list. As a row
     * type set through setType, 1 marks a plain series or car row, 2 a spacer row and 3 a series
     * header row.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_SPACE = 2;
    public static final int TYPE_SERIES = 3;

    /**
     * Both default to -1 when the key is missing; any resultType other than TYPE_NORMAL, -1
     * included, takes the sub-brand branch.
     */
    private int resultType;
    private int endStatus;

    /**
     * These stay null until analyse finds a non-empty array; the getters below create empty lists
     * on demand, so callers never see null.
     */
    private List<SeriesModel> mSeriesModels;
    private List<SubBrandModel> mSubbrandModels;

    public int getResultType() {
        return resultType;
    }

    public int getEndStatus() {
        return endStatus;
    }

    public List<SeriesModel> getSeriesModels() {
        if (mSeriesModels == null) mSeriesModels = new ArrayList<>();
        return mSeriesModels;
    }

    public List<SubBrandModel> getSubbrandModels() {
        if (mSubbrandModels == null) mSubbrandModels = new ArrayList<>();
        return mSubbrandModels;
    }

    @Override
    public SearchSeriesModel analyse(Object obj) throws JSONException {
        // A null response yields null instead of this model, so callers must check before reading
        // it.
        if (null == obj) return null;

        // obj may be a String or any object whose string form is JSON text; it is parsed through
        // the instrumentation wrapper into a JSONObject.
        String jsonString = String.valueOf(obj);
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);

        // resultType must be set before the child models are parsed, because SeriesModel.analyse
        // reads it to decide whether to take seriesImage.
        resultType = jsonObject.optInt(KEY_SERIES_TYPE, -1);
        endStatus = jsonObject.optInt(KEY_SERIES_END_STATUS, -1);

        if (resultType == TYPE_NORMAL) {
            JSONArray seriesJsonArray = jsonObject.optJSONArray(KEY_SERIES_SERIES_LIST);
            // A missing or non-array seriesList counts as size 0, which leaves mSeriesModels
            // untouched.
            int size = seriesJsonArray == null ? 0 : seriesJsonArray.length();

            if (size > 0) {
                // A fresh list replaces any earlier one, so a second analyse call does not merge
                // results.
                mSeriesModels = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    // optJSONObject gives null for an element that is not an object, and
                    // SeriesModel.analyse then returns null, so such an element adds a null entry.
                    JSONObject object = seriesJsonArray.optJSONObject(i);
                    mSeriesModels.add(new SeriesModel().analyse(object));
                }
            }

        } else {
            // Sub-brands follow the same pattern: a missing array keeps the list as it was, and
            // otherwise each element becomes a SubBrandModel.
            JSONArray subJsonArray = jsonObject.optJSONArray(KEY_SERIE_SUBBRAND_LIST);
            int subSize = subJsonArray == null ? 0 : subJsonArray.length();

            if (subSize > 0) {
                mSubbrandModels = new ArrayList<>();
                for (int i = 0; i < subSize; i++) {
                    JSONObject subObject = subJsonArray.optJSONObject(i);
                    mSubbrandModels.add(new SubBrandModel().analyse(subObject));
                }
            }
        }

        return this;
    }


    /**
     * Holds one sub-brand: its name, pbid and hasMoreNews value (empty or -1 when absent), plus a
     * row list of its series.
     */
    public class SubBrandModel extends BaseModel<SubBrandModel> {
        public static final String KEY_SUBBRAND_NAME = "subBrandName";
        public static final String KEY_SUBBRAND_ID = "pbid";
        public static final String KEY_NEWS_HAS_MORE_NEWS = "hasMoreNews";
        public static final String KEY_SUBBRAND_SERIES_LIST = "seriesList";

        private String subBrandName;

        private int pbid;
        private int hasMoreNews;

        private List<SeriesModel> seriesModels;


        public String getSubBrandName() {
            return subBrandName;
        }


        public int getPbid() {
            return pbid;
        }


        public List<SeriesModel> getSeriesModels() {
            if (seriesModels == null) seriesModels = new ArrayList<>();
            return seriesModels;
        }

        public int getHasMoreNews() {
            return hasMoreNews;
        }

        @Override
        public SubBrandModel analyse(Object obj) throws JSONException {
            if (null == obj) return null;
            // obj must already be a JSONObject; any other type fails the cast with
            // ClassCastException.
            JSONObject jsonObject = (JSONObject) obj;

            subBrandName = jsonObject.optString(KEY_SUBBRAND_NAME, "");
            pbid = jsonObject.optInt(KEY_SUBBRAND_ID, -1);
            hasMoreNews = jsonObject.optInt(KEY_NEWS_HAS_MORE_NEWS, -1);

            JSONArray seriesModelsJsonArray = jsonObject.optJSONArray(KEY_SUBBRAND_SERIES_LIST);

            int size = seriesModelsJsonArray == null ? 0 : seriesModelsJsonArray.length();

            // For n series the list ends with n+1 entries: each series retagged TYPE_NORMAL, then
            // one empty TYPE_SPACE spacer. An empty or missing array leaves seriesModels null, and
            // the getter then returns an empty list.
            if (size > 0) {
                seriesModels = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    JSONObject seriersObject = seriesModelsJsonArray.optJSONObject(i);
                    SeriesModel seriesModel = new SeriesModel().analyse(seriersObject);
                    // This sets the row type on the series object itself; the header and car rows
                    // inside its own getSeriesModels list keep their own types.
                    seriesModel.setType(TYPE_NORMAL);
                    seriesModels.add(seriesModel);
                }
                SeriesModel seriesModel = new SeriesModel();
                seriesModel.setType(TYPE_SPACE);

                seriesModels.add(seriesModel);
            }

            return this;
        }
    }


    /**
     * Is either a parsed series or a single display row built from one. Parsed series collect
     * their rows in models, while row instances carry only the fields copied into them.
     */
    public class SeriesModel extends BaseModel<SeriesModel> {
        public static final String KEY_SERIES_IMAGE = "seriesImage";
        public static final String KEY_SERIES_ID = "seriesId";
        public static final String KEY_SERIES_NAME = "seriesName";
        public static final String KEY_SERIE_PRICEL = "guidePrice";

        public static final String KEY_SERIE_CAR_LIST = "carList";
        public static final String KEY_CAR_NAME = "carName";
        public static final String KEY_CAR_ID = "carId";
        public static final String KEY_CAR_PRICEL = "carPriceLowest";
        /**
         * seriesStatus takes the sale-state values 1 to 5 defined below, or -1 when the response
         * lacks it.
         */
        public static final String KEY_SERIES_STATUS = "seriesStatus";

        /**
         * 在售
         */
        public static final int IN_SALE = 1;
        /**
         * 待售
         */
        public static final int PRE_SALE = 2;
        /**
         * 停售
         */
        public static final int NO_SALE = 3;

        /**
         * 国产在售或停售
         */
        public static final int CHINAL_NO_SALE_OR_STOP_SALE = 4;

        /**
         * 国产待售
         */
        public static final int WILL_SALE = 5;

        private String seriesName;
        private String seriesImage;
        private String guidePrice;

        private int type;
        private int seriesId;

        //车款
        private int carId;
        private String carName;
        private String carPriceLowest;

        //车系状态
        public int seriesStatus;


        /**
         * This list is created eagerly, so getSeriesModels never returns null; analyse appends to
         * it rather than replacing it.
         */
        private List<SeriesModel> models = new ArrayList<>();

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public int getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getSeriesImage() {
            return seriesImage;
        }

        public String getGuidePrice() {
            return guidePrice;
        }


        public int getCarId() {
            return carId;
        }

        public void setCarId(int carId) {
            this.carId = carId;
        }

        public String getCarName() {
            return carName;
        }

        public void setCarName(String carName) {
            this.carName = carName;
        }

        public String getCarPriceLowest() {
            return carPriceLowest;
        }

        public void setCarPriceLowest(String carPriceLowest) {
            this.carPriceLowest = carPriceLowest;
        }

        public List<SeriesModel> getSeriesModels() {
            return models;
        }


        /**
         * Statuses 1, 3, 4 and 5 show the regular price label and status 2 shows the pre-sale
         * label. Any other value, such as -1, leaves the text as it was.
         */
        public void setPricePreText(TextView button) {
            switch (seriesStatus) {
                case SeriesModel.CHINAL_NO_SALE_OR_STOP_SALE:
                case SeriesModel.IN_SALE:
                case SeriesModel.NO_SALE:
                case SeriesModel.WILL_SALE:
                    button.setText(button.getResources().getText(R.string.text_search_series_price));
                    break;

                case SeriesModel.PRE_SALE:
                    button.setText(button.getResources().getText(R.string.text_search_series_pre_price));
                    break;
            }
        }

        /**
         * Status 4 hides the button. Statuses 3 and 5 show the lowest-price listing label, and 1
         * and 2 show the ask-lowest-price label; these cases also re-enable and re-show the
         * button. An unmatched status changes nothing.
         */
        public void setAskPriceButtonText(TextView button) {
            switch (seriesStatus) {
                case SeriesModel.CHINAL_NO_SALE_OR_STOP_SALE:
                    button.setVisibility(View.GONE);
                    break;

                case SeriesModel.NO_SALE:
                case SeriesModel.WILL_SALE:
                    button.setText(button.getResources().getText(R.string.text_lowest_price_listing));
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                    break;


                case SeriesModel.PRE_SALE:
                case SeriesModel.IN_SALE:
                    button.setText(button.getResources().getText(R.string.text_car_ask_lowest_price));
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public SeriesModel analyse(Object obj) throws JSONException {
            if (null == obj) return null;
            // obj must already be a JSONObject; any other type fails the cast with
            // ClassCastException.
            JSONObject jsonObject = (JSONObject) obj;

            seriesId = jsonObject.optInt(KEY_SERIES_ID, -1);
            seriesName = jsonObject.optString(KEY_SERIES_NAME, "");

            seriesStatus = jsonObject.optInt(KEY_SERIES_STATUS, -1);

            // resultType here is the enclosing SearchSeriesModel's field, so seriesImage is read
            // only for the flat-list result and otherwise stays null.
            if (resultType == TYPE_NORMAL)
                seriesImage = jsonObject.optString(KEY_SERIES_IMAGE, "");

            guidePrice = jsonObject.optString(KEY_SERIE_PRICEL, "");

            // This header row copies the series fields and is always the first entry in models,
            // even when the series has no cars.
            SeriesModel seriesModel2 = new SeriesModel();
            seriesModel2.seriesName = seriesName;
            seriesModel2.seriesId = seriesId;
            seriesModel2.seriesImage = seriesImage;
            seriesModel2.guidePrice = guidePrice;
            seriesModel2.seriesStatus = seriesStatus;
            seriesModel2.setType(TYPE_SERIES);

            models.add(seriesModel2);

            JSONArray carJsonArray = jsonObject.optJSONArray(KEY_SERIE_CAR_LIST);
            int carSize = carJsonArray == null ? 0 : carJsonArray.length();

            // Example: a series with two cars yields four entries in models: header, car, car,
            // then the spacer. With no cars, only the header is added.
            if (carSize > 0) {
                for (int i = 0; i < carSize; i++) {
                    // Unlike the outer loops, getJSONObject throws JSONException when an element
                    // is not an object, which aborts the whole parse.
                    JSONObject carJsonObject = carJsonArray.getJSONObject(i);

                    SeriesModel seriesModel = new SeriesModel();
                    seriesModel.setCarId(carJsonObject.optInt(KEY_CAR_ID, -1));
                    seriesModel.setCarName(carJsonObject.optString(KEY_CAR_NAME, ""));
                    seriesModel.setCarPriceLowest(carJsonObject.optString(KEY_CAR_PRICEL, ""));
                    seriesModel.setType(TYPE_NORMAL);//车款
                    // Car rows carry the series name but not its id, image or status, so their
                    // seriesStatus is 0 and the button helpers above leave the view unchanged for
                    // them.
                    seriesModel.seriesName = seriesName;


                    models.add(seriesModel);
                }

                SeriesModel seriesModel1 = new SeriesModel();
                seriesModel1.setType(TYPE_SPACE);
                models.add(seriesModel1);
            }
            return this;
        }
    }

}
