/*
 * Parses a nested JSON string of letters, brands, sub-brands and series into objects and, as a
 * side effect, collects a SearchDbModel row for each series whose brand id is not "0" in a static
 * list. Each level makes a fresh child and calls its analyse, so parsing runs depth-first: a
 * brand, then each of its sub-brands, then each of their series. Brands and SubBrand copy their id
 * and names into static fields before parsing their children, and Series.analyse reads those
 * statics to label its row, so the labels are right only in this order and with one parse running
 * at a time. ActiveAndroid annotations map the row fields to the car_search table.
 */
package com.dorrorel.activity.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.dorrorel.activity.utils.CommonUtil;
import com.dorrorel.activity.utils.PinYinUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "car_search")
public class SearchDbModel extends BaseDbModel<SearchDbModel> {
    /**
     * Keys read by analyse from the top-level JSON object: the letter-group count and the array of
     * letter groups.
     */
    public static final String KEY_LETTER_NUM = "letterNum";
    public static final String KEY_LETTER_LETTERS = "letters";
    /**
     * Mapped to the _id column; no analyse sets it, so rows built while parsing keep the default 0
     * until setSearchId is called.
     */
    @Column(name = "_id")
    private int searchId;
    @Column(name = "name_all")
    private String nameAll;
    @Column(name = "name_breviary")
    private String nameBreviary;
    @Column(name = "series_id")
    private String seriesId;
    @Column(name = "name")
    private String name;
    @Column(name = "pname")
    private String searchName;
    @Column(name = "bname")
    private String searchBname;

    /**
     * Read from "letterNum" by analyse; -1 when the key is missing or not a number.
     */
    private int letterNum;
    private List<Letters> mLetters;
    /**
     * Shared by every instance and by every parse: Series.analyse appends to it, and
     * getSearchDbModels returns this same list rather than a copy, so rows from all parses
     * accumulate here.
     */
    private static List<SearchDbModel> mSearchDbModels;

    static {
        mSearchDbModels = new ArrayList<SearchDbModel>();
    }

    public List<SearchDbModel> getSearchDbModels() {
        return mSearchDbModels;
    }

    public int getLetterNum() {
        return letterNum;
    }

    /**
     * Creates an empty list on first use, so callers get an empty list rather than null when
     * analyse found no letter groups.
     */
    public List<Letters> getLetters() {
        if (mLetters == null) {
            mLetters = new ArrayList<Letters>();
        }
        return mLetters;
    }

    public int getSearchId() {
        return searchId;
    }

    public void setSearchId(int searchId) {
        this.searchId = searchId;
    }

    public String getNameAll() {
        return nameAll;
    }

    public void setNameAll(String nameAll) {
        this.nameAll = nameAll;
    }

    public String getNameBreviary() {
        return nameBreviary;
    }

    public void setNameBreviary(String nameBreviary) {
        this.nameBreviary = nameBreviary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getSearchBname() {
        return searchBname;
    }

    public void setSearchBname(String searchBname) {
        this.searchBname = searchBname;
    }

    /**
     * One series entry; its analyse also builds a search row, labelled with the brand and
     * sub-brand names that the enclosing parse left in static fields.
     */
    public static class Series extends BaseModel<Series> {
        public static final String KEY_SERIES_ID = "id";
        public static final String KEY_SERIES_NAME = "name";
        public static final String KEY_SERIES_ICON = "icon";
        public static final String KEY_SERIES_PRICE = "price";
        private String seriesId;
        private String seriesName;
        private String seriesIcon;
        private String seriesPrice;

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getSeriesIcon() {
            return seriesIcon;
        }

        public String getSeriesPrice() {
            return seriesPrice;
        }

        @Override
        public Series analyse(Object object) throws JSONException {
            if (object == null) {
                return null;
            }
            JSONObject jSeries = (JSONObject)object;
            // Missing strings become "" rather than null; the name passes through
            // CommonUtil.regCarName before it is stored and before it is used for the search row.
            seriesId = jSeries.optString(KEY_SERIES_ID, "");
            seriesName = CommonUtil.regCarName(jSeries.optString(KEY_SERIES_NAME, ""));
            seriesIcon = jSeries.optString(KEY_SERIES_ICON, "");
            seriesPrice = jSeries.optString(KEY_SERIES_PRICE, "");
            // No row is added when the current brand id is "0". For example, with Brands.id "12",
            // Brands.name "A" and SubBrand.subBrandName "B", a series named "C" yields a row with
            // name C, searchName B, searchBname A, and nameAll and nameBreviary from
            // PinYinUtils.getFullSpell and getFirstSpell of "C".
            if (!Brands.id.equalsIgnoreCase("0")) {
                SearchDbModel searchDbModel = new SearchDbModel();
                searchDbModel.setName(seriesName);
                searchDbModel.setSearchName(SubBrand.subBrandName);
                searchDbModel.setSearchBname(Brands.name);
                searchDbModel.setSeriesId(seriesId);
                searchDbModel.setNameAll(PinYinUtils.getFullSpell(seriesName));
                searchDbModel.setNameBreviary(PinYinUtils.getFirstSpell(seriesName));
                mSearchDbModels.add(searchDbModel);
            }
            return this;
        }
    }

    /**
     * One sub-brand with its series; analyse publishes the sub-brand name through the static field
     * before parsing the series that read it.
     */
    public static class SubBrand extends BaseModel<SubBrand> {
        public static final String KEY_SUBBRAND_NUM = "seriesNum";
        public static final String KEY_SUBBRAND_ID = "subBrandId";
        public static final String KEY_SUBBRAND_NAME = "subBrandName";
        public static final String KEY_SUBBRAND_SERIES = "series";
        private int seriesNum;
        private String subBrandId;
        /**
         * Static, so all SubBrand objects share it; it holds the last parsed name and is read by
         * Series.analyse.
         */
        public static String subBrandName;
        /**
         * Per-instance copy of the name, so getSubBrandName keeps this sub-brand's value after
         * later sub-brands overwrite the static field.
         */
        private String ownSubBrandName;
        private List<Series> mSerieses;

        public List<Series> getSeries() {
            if (mSerieses == null) {
                mSerieses = new ArrayList<Series>();
            }
            return mSerieses;
        }

        public String getSubBrandId() {
            return subBrandId;
        }

        public String getSubBrandName() {
            return ownSubBrandName;
        }

        public int getSeriesNum() {
            return seriesNum;
        }

        @Override
        public SubBrand analyse(Object object) throws JSONException {
            if (object == null) {
                return null;
            }
            JSONObject jSubBrand = (JSONObject)object;
            // A missing count becomes -1. The static name must be set before the series loop
            // below, because each Series.analyse reads it.
            seriesNum = jSubBrand.optInt(KEY_SUBBRAND_NUM, -1);
            subBrandId = jSubBrand.optString(KEY_SUBBRAND_ID, "");
            subBrandName = jSubBrand.optString(KEY_SUBBRAND_NAME, "");
            ownSubBrandName = subBrandName;
            JSONArray jSeriesMaybeArray = jSubBrand.optJSONArray(KEY_SUBBRAND_SERIES);
            int seriesMaybeArraySize = jSeriesMaybeArray == null ? 0 : jSeriesMaybeArray.length();
            // The list is replaced only for a non-empty array; with a missing or empty array
            // mSerieses keeps what it held, which is null on a fresh object, so getSeries then
            // returns an empty list.
            if (seriesMaybeArraySize > 0) {
                mSerieses = new ArrayList<Series>();
                for (int i = 0; i < seriesMaybeArraySize; i++) {
                    // optJSONObject gives null for an element that is not an object, and analyse
                    // returns null for null input, so the list can hold null entries.
                    mSerieses.add(new Series().analyse(jSeriesMaybeArray.optJSONObject(i)));
                }
            }
            return this;
        }
    }

    public static class Brands extends BaseModel<Brands> {
        public static final String KEY_BRANDS__SUBBRAND_NUM = "subBrandNum";
        public static final String KEY_BRANDS_ICON = "icon";
        public static final String KEY_BRANDS_ID = "id";
        public static final String KEY_BRANDS_KEYWORD = "keyword";
        public static final String KEY_BRANDS_NAME = "name";
        public static final String KEY_BRANDS_SUB_BRANDS = "subBrands";
        private int subBrandNum;
        private String icon;
        /**
         * id and name are static and are overwritten by every Brands.analyse, so they hold the
         * most recently parsed brand; Series.analyse reads them, while ownId and ownName keep this
         * instance's values for getId and getName.
         */
        public static String id;
        private String keyword;
        public static String name;
        private String ownId;
        private String ownName;
        private List<SubBrand> mSubBrands;

        public List<SubBrand> getSubBrands() {
            if (mSubBrands == null) {
                mSubBrands = new ArrayList<SubBrand>();
            }
            return mSubBrands;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return ownId;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getName() {
            return ownName;
        }

        public int getSubBrandNum() {
            return subBrandNum;
        }

        @Override
        public Brands analyse(Object object) throws JSONException {
            if (object == null) {
                return null;
            }
            JSONObject jBrand = (JSONObject)object;
            subBrandNum = jBrand.optInt(KEY_BRANDS__SUBBRAND_NUM, -1);
            icon = jBrand.optString(KEY_BRANDS_ICON, "");
            // id and name must be set before the sub-brand loop below, since the series under it
            // read these statics to label their search rows.
            id = jBrand.optString(KEY_BRANDS_ID, "");
            keyword = jBrand.optString(KEY_BRANDS_KEYWORD, "");
            name = jBrand.optString(KEY_BRANDS_NAME, "");
            ownId = id;
            ownName = name;
            JSONArray jSubBrandMaybeArray = jBrand.optJSONArray(KEY_BRANDS_SUB_BRANDS);
            int subBrandMaybeArraySize = jSubBrandMaybeArray == null ? 0 : jSubBrandMaybeArray.length();
            if (subBrandMaybeArraySize > 0) {
                mSubBrands = new ArrayList<SubBrand>();
                for (int i = 0; i < subBrandMaybeArraySize; i++) {
                    mSubBrands.add(new SubBrand().analyse(jSubBrandMaybeArray.optJSONObject(i)));
                }
            }
            return this;
        }
    }

    /**
     * One letter group with its brands. As a non-static inner class it is created through a
     * SearchDbModel instance, as analyse does with new Letters().
     */
    public class Letters extends BaseModel<Letters> {
        public static final String KEY_LETTER__BRAND_NUM = "brandNum";
        public static final String KEY_LETTER_BRANDS = "brands";
        private int brandNum;
        private List<Brands> mBrands;

        public int getBrandNum() {
            return brandNum;
        }

        public List<Brands> getBrands() {
            if (mBrands == null) {
                mBrands = new ArrayList<Brands>();
            }
            return mBrands;
        }

        @Override
        public Letters analyse(Object object) throws JSONException {
            if (object == null) {
                return null;
            }
            JSONObject jLetters = (JSONObject)object;
            // -1 when "brandNum" is missing; mBrands is replaced only for a non-empty "brands"
            // array, and a non-object element adds a null entry.
            brandNum = jLetters.optInt(KEY_LETTER__BRAND_NUM, -1);
            JSONArray jBrandMaybeArray = jLetters.optJSONArray(KEY_LETTER_BRANDS);
            int brandMaybeArraySize = jBrandMaybeArray == null ? 0 : jBrandMaybeArray.length();
            if (brandMaybeArraySize > 0) {
                mBrands = new ArrayList<Brands>();
                for (int i = 0; i < brandMaybeArraySize; i++) {
                    mBrands.add(new Brands().analyse(jBrandMaybeArray.optJSONObject(i)));
                }
            }
            return this;
        }
    }

    @Override
    public SearchDbModel analyse(Object object) throws JSONException {
        if (object == null) {
            return null;
        }
        // The argument must be a JSON String: a non-String object fails this cast with
        // ClassCastException, and null returns null before the cast.
        JSONObject jSearch = NBSJSONObjectInstrumentation.init((String)object);
        letterNum = jSearch.optInt(KEY_LETTER_NUM, -1);
        JSONArray jLetterMaybeArray = jSearch.optJSONArray(KEY_LETTER_LETTERS);
        int letterMaybeArraySize = jLetterMaybeArray == null ? 0 : jLetterMaybeArray.length();
        // Each Letters.analyse here drives the whole depth-first walk that fills mSearchDbModels.
        // mLetters is replaced only for a non-empty array, so an empty one leaves the previous
        // list in place.
        if (letterMaybeArraySize > 0) {
            mLetters = new ArrayList<Letters>();
            for (int i = 0; i < letterMaybeArraySize; i++) {
                mLetters.add(new Letters().analyse(jLetterMaybeArray.optJSONObject(i)));
            }
        }
        return this;
    }

}
