/*
 * Singleton store for a car filter screen. For each filter category it keeps a list of every
 * option, built from app resource arrays, and a list of the options the user picked, plus a price
 * range and a price string. initData rebuilds every option list and marks an option selected when
 * its id appears in the matching picked list, so picks must be in place before it runs if they are
 * to show. removeCondition drops one pick by its type code, and the create*Str methods turn a
 * picked list into an underscore-joined id string. clearAllData wipes picks, price and option
 * lists together.
 */
package com.dorrorel.activity.ui.cars.util;

import android.content.res.TypedArray;

import com.dorrorel.activity.R;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.CarCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：车型的支持的过滤器类型
 */
public class CarConditionUtil {

    /**
     * Full option lists, one per category, filled by the init methods. They are public final, so
     * the list objects never change and anyone holding one sees each clear-and-refill in place.
     */
    public final List<CarCondition> mAllLevelModel = new ArrayList<>();
    public final List<CarCondition> mAllCountryModel = new ArrayList<>();
    public final List<CarCondition> mAllDisplacementModel = new ArrayList<>();
    public final List<CarCondition> mAllSeatModel = new ArrayList<>();
    public final List<CarCondition> mAllAirModel = new ArrayList<>();
    public final List<CarCondition> mAllEnergyModel = new ArrayList<>();
    public final List<CarCondition> mAllTransModel = new ArrayList<>();
    public final List<CarCondition> mAllStructureModel = new ArrayList<>();
    public final List<CarCondition> mAllConfigModel = new ArrayList<>();
    public final List<CarCondition> mAllSuvModel = new ArrayList<>();

    /**
     * Options the user picked, one list per category. removeCondition maps type codes 2 to 12 onto
     * these lists in declaration order, from level at 2 to brand at 12.
     */
    private final List<CarCondition> mSelectLevelModel = new ArrayList<>();
    private final List<CarCondition> mSelectCountryModel = new ArrayList<>();
    private final List<CarCondition> mSelDisplacementModel = new ArrayList<>();
    private final List<CarCondition> mSelectSeatModel = new ArrayList<>();
    private final List<CarCondition> mSelectAirModel = new ArrayList<>();
    private final List<CarCondition> mSelectEnergyModel = new ArrayList<>();
    private final List<CarCondition> mSelectTransModel = new ArrayList<>();
    private final List<CarCondition> mSelectStructureModel = new ArrayList<>();
    private final List<CarCondition> mSelectConfigModel = new ArrayList<>();
    private final List<CarCondition> mSelectSuvModel = new ArrayList<>();
    private final List<CarCondition> mSelectBrandModel = new ArrayList<>();

    /**
     * Price range defaults. removeCondition and clearAllData restore these same values, and with
     * the maximum of 80 above 70, createPriceStr turns this pair into an empty string.
     */
    private int mMinPrice = 0;
    private int mMaxPrice = 80;
    /**
     * Starts as null and becomes "" only after a reset, so getPrice returns null until setPrice,
     * removeCondition with type 1, or clearAllData has run.
     */
    private String price;

    private CarConditionUtil() {
    }

    /**
     * The instance is created when Holder is first initialized, which this first call triggers.
     * Class initialization runs once, so every caller shares one object.
     */
    public static CarConditionUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The order of these calls does not matter, because each init method reads only its own picked
     * list and writes only its own option list. Each run creates fresh CarCondition objects, so
     * option items taken from an earlier run are no longer the ones in the lists.
     */
    public void initData() {
        initLevelData();
        initCountryData();
        initDisplacementData();
        initSeatData();
        initAirData();
        initEnergyData();
        initTransData();
        initStructureData();
        initConfigData();
        initSuvData();
        initBrandData();
    }

    private void initBrandData() {
    }

    /**
     * Clears the option's selected flag, then removes it from the picked list chosen by its type
     * code. List.remove drops the first element equal to it and does nothing if there is none.
     * Type 1 only resets the price fields. A code outside 1 to 12 changes nothing beyond the flag.
     */
    public void removeCondition(CarCondition carCondition) {
        carCondition.setSelected(false);
        switch (carCondition.getType()) {
            case 1:
                mMinPrice = 0;
                mMaxPrice = 80;
                price = "";
                break;
            case 2:
                mSelectLevelModel.remove(carCondition);
                break;
            case 3:
                mSelectCountryModel.remove(carCondition);
                break;
            case 4:
                mSelDisplacementModel.remove(carCondition);
                break;
            case 5:
                mSelectSeatModel.remove(carCondition);
                break;
            case 6:
                mSelectAirModel.remove(carCondition);
                break;
            case 7:
                mSelectEnergyModel.remove(carCondition);
                break;
            case 8:
                mSelectTransModel.remove(carCondition);
                break;
            case 9:
                mSelectStructureModel.remove(carCondition);
                break;
            case 10:
                mSelectConfigModel.remove(carCondition);
                break;
            case 11:
                mSelectSuvModel.remove(carCondition);
                // When the last SUV pick goes, the level pick with id -1 is also unselected and
                // removed, so the level picks hold no -1 entry while no SUV is picked.
                if (mSelectSuvModel.size() == 0) {
                    for (CarCondition carConditionTem : mSelectLevelModel) {
                        if (carConditionTem.getId() == -1) {
                            carConditionTem.setSelected(false);
                            // The break right after remove is required, because continuing a
                            // for-each over a list that was just modified would throw
                            // ConcurrentModificationException.
                            mSelectLevelModel.remove(carConditionTem);
                            break;
                        }
                    }
                }
                break;
            case 12:
                mSelectBrandModel.remove(carCondition);

                break;
        }
    }

    /**
     * 生成价格筛选参数
     */
    public String createPriceStr(int minPrice, int maxPrice) {
        StringBuilder sb = new StringBuilder();
        // A minimum of 0 with any maximum above 70 returns "". For example, the defaults (0, 80)
        // give "".
        if (minPrice == 0 && maxPrice > 70) {
            return sb.toString();
        }
        // Traced cases: (10, 30) gives "10_30" and (0, 70) gives "0_70". (75, 80) gives "70",
        // because any minimum of 70 or more is capped to 70. (20, 80) gives "20", which keeps only
        // the lower bound.
        if (minPrice >= 0 && maxPrice <= 70) {
            sb.append(minPrice);
            sb.append("_");
            sb.append(maxPrice);
        } else if (minPrice >= 70) {
            sb.append(70);
        } else {
            sb.append(minPrice);
        }
        return sb.toString();
    }

    /**
     * Joins level ids with "_". An entry with id -1 is not written itself but is replaced by every
     * id in suvDataSource. For example, levels [3, -1] with SUV ids [11, 12] give "3_11_12". A -1
     * entry with a null or empty suvDataSource adds nothing, so [-1] alone gives "". Duplicate ids
     * are kept.
     */
    public String createLevelStr(List<CarCondition> selectLevellList, List<CarCondition> suvDataSource) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : selectLevellList) {
            int id = carConditionT.getId();
            if (id == -1) {
                if (suvDataSource != null && !suvDataSource.isEmpty()) {
                    int suvSize = suvDataSource.size();
                    for (int i = 0; i < suvSize; i++) {
                        sb.append(String.valueOf(suvDataSource.get(i).getId()));
                        sb.append("_");
                    }
                }
            }
            if (id != -1) {
                sb.append(id);
                sb.append("_");
            }
        }
        // Every id is followed by "_", so deleting the last character drops the trailing
        // separator. The length check keeps an empty builder from throwing
        // StringIndexOutOfBoundsException.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Joins the ids with "_" in list order. For example, ids [1, 5, 9] give "1_5_9", and an empty
     * list gives "". The list must not be null, since the for-each would throw
     * NullPointerException.
     */
    public String createNationStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Same join as createNationStr. The methods for seats, energy, air intake, transmission,
     * structure, config and brand below repeat it unchanged.
     */
    public String createDisplacementStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String createChairStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String createEnergyStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String createAirStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String createTransitionStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String createFrameStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String createConfigStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * No brand option list is built here. mSelectBrandModel gains entries only through the list
     * that getSelectBrandModel hands out.
     */
    public String createBrandStr(List<CarCondition> carConditionList) {
        StringBuilder sb = new StringBuilder();
        for (CarCondition carConditionT : carConditionList) {
            sb.append(String.valueOf(carConditionT.getId()));
            sb.append("_");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 清除所有数据
     */
    public void clearAllData() {
        // Picks and price go back to the same defaults that removeCondition uses. The option lists
        // are emptied too, so initData must run again before the mAll lists are shown.
        mSelectLevelModel.clear();
        mSelectCountryModel.clear();
        mSelDisplacementModel.clear();
        mSelectSeatModel.clear();
        mSelectAirModel.clear();
        mSelectEnergyModel.clear();
        mSelectTransModel.clear();
        mSelectStructureModel.clear();
        mSelectConfigModel.clear();
        mSelectSuvModel.clear();
        mSelectBrandModel.clear();

        mMinPrice = 0;
        mMaxPrice = 80;
        price = "";

        mAllLevelModel.clear();
        mAllCountryModel.clear();
        mAllDisplacementModel.clear();
        mAllSeatModel.clear();
        mAllAirModel.clear();
        mAllEnergyModel.clear();
        mAllTransModel.clear();
        mAllStructureModel.clear();
        mAllConfigModel.clear();
        mAllSuvModel.clear();
    }

    /**
     * 级别
     */
    private void initLevelData() {
        // The three arrays are parallel: entry x of the code, text and image arrays together
        // describe one option. The loop runs over the text array's length, so the code and image
        // arrays must be at least that long.
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_car_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_car_value);
        TypedArray resId = XcarKt.sGetApplicationContext().getResources().obtainTypedArray(R.array.texts_car_condition_car_value_image);
        int[] ArrayId;
        ArrayId = new int[resId.length()];
        for (int i = 0; i < ArrayId.length; i++) {
            ArrayId[i] = resId.getResourceId(i, 0);
        }
        // recycle comes only after every resource id has been copied into ArrayId, because a
        // recycled TypedArray must not be read again.
        resId.recycle();

        mAllLevelModel.clear();
        // Selection is restored by id, not by object. A new option is flagged when any picked
        // entry has the same id, which costs options × picks comparisons.
        int mSelectLevelMoSize = mSelectLevelModel.size();
        for (int x = 0; x < values.length; x++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setValue(values[x]);
            carCondition.setId(keys[x]);
            carCondition.setImageId(ArrayId[x]);
            // Type 2 is the code that removeCondition uses to find mSelectLevelModel. The index
            // records the option's position in the resource arrays.
            carCondition.setType(2);
            carCondition.setIndex(x);
            for (int i = 0; i < mSelectLevelMoSize; i++) {
                if (mSelectLevelModel.get(i).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllLevelModel.add(carCondition);
        }
    }

    /**
     * 国别
     */
    private void initCountryData() {
        // Same build as the levels but without images. This loop runs over the code array, so the
        // text array must be at least as long.
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_country_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_country_value);

        mAllCountryModel.clear();
        int mSelectCountryMoSize = mSelectCountryModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(3);
            carCondition.setIndex(i);
            for (int j = 0; j < mSelectCountryMoSize; j++) {
                if (mSelectCountryModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllCountryModel.add(carCondition);
        }
    }

    /**
     * 排量
     */
    private void initDisplacementData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_displacement_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_displacement_value);
        mAllDisplacementModel.clear();
        int selDisplacementSize = mSelDisplacementModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(4);
            carCondition.setIndex(i);
            for (int j = 0; j < selDisplacementSize; j++) {
                if (mSelDisplacementModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllDisplacementModel.add(carCondition);
        }
    }

    /**
     * 座椅数
     */
    private void initSeatData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_seat_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_seat_value);
        mAllSeatModel.clear();
        int selectSeatSize = mSelectSeatModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(5);
            carCondition.setIndex(i);
            // Seat options set the flag to false before the id match. The other categories rely on
            // the new object's initial flag.
            carCondition.setSelected(false);
            for (int j = 0; j < selectSeatSize; j++) {
                if (mSelectSeatModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllSeatModel.add(carCondition);
        }
    }

    /**
     * 能源类型
     */
    private void initEnergyData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_energy_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_energy_value);
        mAllEnergyModel.clear();
        int selectEnergySize = mSelectEnergyModel.size();

        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            // The type codes follow removeCondition: 7 for energy here, and 6 for air intake
            // below.
            carCondition.setType(7);
            carCondition.setIndex(i);
            for (int j = 0; j < selectEnergySize; j++) {
                if (mSelectEnergyModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllEnergyModel.add(carCondition);

        }
    }

    /**
     * 进气形式
     */

    private void initAirData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_air_intake_form_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_air_intake_form_value);
        mAllAirModel.clear();
        int selectAirSize = mSelectAirModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(6);
            carCondition.setIndex(i);
            for (int j = 0; j < selectAirSize; j++) {
                if (mSelectAirModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllAirModel.add(carCondition);
        }
    }

    /**
     * 变速箱
     */
    private void initTransData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_transmission_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_transmission_value);
        mAllTransModel.clear();
        int selectTransmissionSize = mSelectTransModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(8);
            carCondition.setIndex(i);
            for (int j = 0; j < selectTransmissionSize; j++) {
                if (mSelectTransModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllTransModel.add(carCondition);
        }
    }

    /**
     * 车身结构
     */
    private void initStructureData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_structure_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_structure_value);
        mAllStructureModel.clear();
        int selectStructureSize = mSelectStructureModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(9);
            carCondition.setIndex(i);
            for (int j = 0; j < selectStructureSize; j++) {
                if (mSelectStructureModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllStructureModel.add(carCondition);
        }
    }

    /**
     * 车型配置
     */
    private void initConfigData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_config_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_config_value);
        mAllConfigModel.clear();
        int selectConfigSize = mSelectConfigModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(10);
            carCondition.setIndex(i);
            for (int j = 0; j < selectConfigSize; j++) {
                if (mSelectConfigModel.get(j).getId() == carCondition.getId()) {
                    carCondition.setSelected(true);
                }
            }
            mAllConfigModel.add(carCondition);
        }
    }

    /**
     * SUV
     */
    private void initSuvData() {
        int[] keys = XcarKt.sGetApplicationContext().getResources().getIntArray(R.array.texts_car_condition_car_suv_code);
        String[] values = XcarKt.sGetApplicationContext().getResources().getStringArray(R.array.texts_car_condition_car_suv_values);
        mAllSuvModel.clear();
        int selectSuvSize = mSelectSuvModel.size();
        for (int i = 0; i < keys.length; i++) {
            CarCondition carCondition = new CarCondition();
            carCondition.setId(keys[i]);
            carCondition.setValue(values[i]);
            carCondition.setType(11);
            carCondition.setIndex(i);
            // With exactly five SUV picks the id match is skipped. Item 0 takes the opposite of
            // the first pick's selected flag, and every other item copies that flag. For example,
            // if the first pick is selected, item 0 ends up unselected and items 1 onward end up
            // selected.
            if (selectSuvSize == 5) {
                CarCondition car0 = mSelectSuvModel.get(0);
                if (i == 0) {
                    carCondition.setSelected(!car0.isSelected());
                } else {
                    carCondition.setSelected(car0.isSelected());
                }
            } else {
                for (int j = 0; j < selectSuvSize; j++) {
                    if (mSelectSuvModel.get(j).getId() == carCondition.getId()) {
                        carCondition.setSelected(true);
                    }
                }
            }
            mAllSuvModel.add(carCondition);
        }
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Stored as given, with no check that the minimum stays below the maximum. createPriceStr
     * takes its bounds as parameters rather than reading these fields.
     */
    public void setMinPrice(int minPrice) {
        this.mMinPrice = minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.mMaxPrice = maxPrice;
    }

    public int getMinPrice() {
        return mMinPrice;
    }

    public int getMaxPrice() {
        return mMaxPrice;
    }

    public boolean isSelectLevelEmpty() {
        return mSelectLevelModel.isEmpty();
    }

    public boolean isSelectSuvEmpty() {
        return mSelectSuvModel.isEmpty();
    }

    public boolean isSelectCountryEmpty() {
        return mSelectCountryModel.isEmpty();
    }

    public boolean isSelDisplacementEmpty() {
        return mSelDisplacementModel.isEmpty();
    }

    public boolean isSelectSeatEmpty() {
        return mSelectSeatModel.isEmpty();
    }

    public boolean isSelectAirEmpty() {
        return mSelectAirModel.isEmpty();
    }

    public boolean isSelectEngryEmpty() {
        return mSelectEnergyModel.isEmpty();
    }

    public boolean isSelectTransEmpty() {
        return mSelectTransModel.isEmpty();
    }

    public boolean isSelStructureEmpty() {
        return mSelectStructureModel.isEmpty();
    }

    public boolean isSelectConfigEmpty() {
        return mSelectConfigModel.isEmpty();
    }

    public boolean isSelectBrandEmpty() {
        return mSelectBrandModel.isEmpty();
    }

    /**
     * These getters return the live lists, not copies. Adding to or removing from them changes
     * what initData marks as selected and what removeCondition and clearAllData act on.
     */
    public List<CarCondition> getSelectLevelModel() {
        return mSelectLevelModel;
    }

    public List<CarCondition> getSelectCountryModel() {
        return mSelectCountryModel;
    }

    public List<CarCondition> getSelDisplacementModel() {
        return mSelDisplacementModel;
    }

    public List<CarCondition> getSelectSeatModel() {
        return mSelectSeatModel;
    }

    public List<CarCondition> getSelectAirModel() {
        return mSelectAirModel;
    }

    public List<CarCondition> getSelectEnergyModel() {
        return mSelectEnergyModel;
    }

    public List<CarCondition> getSelectTransModel() {
        return mSelectTransModel;
    }

    public List<CarCondition> getSelectStructureModel() {
        return mSelectStructureModel;
    }

    public List<CarCondition> getSelectConfigModel() {
        return mSelectConfigModel;
    }

    public List<CarCondition> getSelectSuvModel() {
        return mSelectSuvModel;
    }

    public List<CarCondition> getSelectBrandModel() {
        return mSelectBrandModel;
    }

    private static class Holder {
        static final CarConditionUtil INSTANCE = new CarConditionUtil();
    }
}
