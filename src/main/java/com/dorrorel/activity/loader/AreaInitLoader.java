/*
 * Seeds the local area database from a bundled JSON asset. loadInBackground reads the whole text
 * through loadData, turns its "area" array into AreaModel objects with analyseData and hands the
 * list to DiscountCityManager. It then replaces the cities, provinces and area_letter tables with
 * the parsed tree. All database work runs inside one ActiveAndroid transaction that the finally
 * block ends, and AreaDbUtils preference flags record whether the seed completed and which data
 * version it holds.
 */
package com.dorrorel.activity.loader;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.dorrorel.activity.model.AreaModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;
import com.dorrorel.activity.ui.discount.util.DiscountCityManager;
import com.dorrorel.activity.utils.preferences.AreaDbUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaInitLoader extends BaseAsyncLoader<List<AreaModel>> {
    public static final String TAG = AreaInitLoader.class.getSimpleName();
    public final static String KEY_AREA = "area";

    public AreaInitLoader(Context context) {
        super(context);
    }

    @Override
    protected void onReleaseResources(List<AreaModel> data) {}

    @Override
    public List<AreaModel> loadInBackground() {
        try {
            ActiveAndroid.beginTransaction();
            // The init flag is cleared before any work, so an exception after this point leaves it
            // false; it is set true only after the transaction is marked successful.
            AreaDbUtils.getInstance(getContext()).setAlreadyInit(false);
            long start = System.currentTimeMillis();
            String json = loadData();
            ArrayList<AreaModel> areas = analyseData(json);
            DiscountCityManager.getInstance().setData(areas);
            long end = System.currentTimeMillis();
            final int size = areas == null ? 0 : areas.size();
            // The old rows are wiped only when parsing produced at least one area. An asset with
            // no "area" array yields an empty list, leaves the tables untouched and still marks
            // the data as initialised.
            if (size > 0) {
                SQLiteDatabase db = ActiveAndroid.getDatabase();
                db.execSQL("delete from cities");
                db.execSQL("delete from provinces");
                db.execSQL("delete from area_letter");
                start = System.currentTimeMillis();
                // Saves the tree depth first: each area, then its provinces, then each province's
                // cities. A runtime exception here skips setTransactionSuccessful, so
                // endTransaction in the finally block rolls back the deletes as well.
                for (int i = 0; i < size; i++) {
                    AreaModel area = areas.get(i);
                    area.save();
                    ArrayList<ProvinceModel> provinces = area.getProvinceModels();
                    for (ProvinceModel province : provinces) {
                        province.save();

                        ArrayList<CityModel> cities = province.getCityModels();
                        for (CityModel city : cities) {
                            city.save();
                        }
                    }
                }
                end = System.currentTimeMillis();

            }
            ActiveAndroid.setTransactionSuccessful();
            AreaDbUtils.getInstance(getContext()).setAlreadyInit(true);
            // 此版本版本号固定为1, 当地区数据更新时需要重新更新版本号
            AreaDbUtils.getInstance(getContext()).setVersion(1);
            return areas;
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
        }
        return null;
    }

    private String loadData() throws IOException {
        AssetManager manager = getContext().getAssets();
        InputStream in = manager.open("cities.txt");
        // Lines are appended without their line breaks, which only removes whitespace between JSON
        // tokens.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        String result = sb.toString();
        reader.close();
        in.close();
        return result;
    }

    private ArrayList<AreaModel> analyseData(String json) throws JSONException {
        ArrayList<AreaModel> areas = new ArrayList<AreaModel>();
        JSONObject object = new JSONObject(json);
        // optJSONArray returns null when the key is absent or not an array, and the size guard
        // turns that into an empty list instead of an exception; a malformed element still throws
        // JSONException from getJSONObject.
        JSONArray array = object.optJSONArray(KEY_AREA);
        final int size = array == null ? 0 : array.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = array.getJSONObject(i);
            AreaModel model = new AreaModel().analyse(obj);
            areas.add(model);
        }
        return areas;
    }
}
