/*
 * Searches the local city table for a keyword and returns the matching cities, each with its
 * province. setExtras must supply the keyword bundle before loading. loadInBackground then joins
 * cities to provinces in the ActiveAndroid database and maps each row into a CityModel holding a
 * ProvinceModel.
 */
package com.dorrorel.activity.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.activeandroid.ActiveAndroid;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dorrorel.activity.loader.BaseAsyncLoader;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;

import java.util.ArrayList;

class QueryLoader extends BaseAsyncLoader<ArrayList<CityModel>> {

    public static final String ARG_KEY_WORD = "_key_word";
    private Bundle mExtras;
    
    public QueryLoader(Context context) {
        super(context);
    }

    /**
     * Must be called before the load runs, because loadInBackground reads ARG_KEY_WORD from this
     * bundle.
     */
    public void setExtras(Bundle extras) {
        mExtras = extras;
    }

    @Override
    protected void onReleaseResources(ArrayList<CityModel> data) {
        
    }

    @Override
    public ArrayList<CityModel> loadInBackground() {
        String sql = "select * from cities,provinces where cities.province=provinces.Id and (cities.city_name_simplified like ? or cities.city_name_full like ? or cities.city_name like ?)";

        String keyWord = mExtras.getString(ARG_KEY_WORD);
        SQLiteDatabase dB = ActiveAndroid.getDatabase();
        // The simplified and full names must start with the keyword, while city_name may contain
        // it anywhere: keyword "ab" gives "ab%", "ab%" and "%ab%". Any % or _ in the keyword keeps
        // its LIKE wildcard meaning.
        String[] params = {keyWord + "%", keyWord + "%", "%" + keyWord + "%"};
        Cursor cursor = NBSSQLiteInstrumentation.rawQuery(dB, sql, params);

        ArrayList<CityModel> mCityList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns are looked up by name in the joined result; when no row matches, the loop
            // never runs and an empty list is returned.
            String cityId = cursor.getString(cursor.getColumnIndex("city_id"));
            String cityName = cursor.getString(cursor.getColumnIndex("city_name"));
            String provinceId = cursor.getString(cursor.getColumnIndex("province_id"));
            String provinceName = cursor.getString(cursor.getColumnIndex("province_name"));

            CityModel city = new CityModel();
            city.setCityId(cityId);
            city.setCityName(cityName);
            ProvinceModel province = new ProvinceModel();
            province.setProvinceId(provinceId);
            province.setProvinceName(provinceName);
            city.setProvince(province);
            mCityList.add(city);
        }
        // Closing here releases the cursor before the list is handed back.
        cursor.close();

        return mCityList;
    }

    @Override
    protected void onReset() {
        super.onReset();
    }
}
