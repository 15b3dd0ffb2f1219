/*
 * Reads a province list from the bundled plate.json asset and turns it into AreaModel objects.
 * getAreaData chains two steps: loadData reads the whole asset as one UTF-8 string, and
 * analyseData expects that string to be a top-level JSON array of objects.
 */
package com.dorrorel.activity.ui.usecar;

import androidx.annotation.Nullable;

import com.dorrorel.activity.ui.usecar.Entity.AreaModel;
import com.dorrorel.configuration.XcarKt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaUtil {
    /**
     * Each array element must have Province and ProvinceId keys. A missing key makes getString
     * throw JSONException, so one bad entry fails the whole list rather than being skipped. An
     * empty array yields an empty list.
     */
    public static ArrayList<AreaModel> analyseData(String data) throws JSONException {
        ArrayList<AreaModel> list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(data);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            AreaModel areaModel = new AreaModel();
            areaModel.Province = jsonObject.getString("Province");
            areaModel.ProvinceId = jsonObject.getString("ProvinceId");
            list.add(areaModel);
        }
        return list;

    }

    /**
     * loadData returns null when reading fails, and that null is handed straight to analyseData
     * without a check.
     */
    public static List<AreaModel> getAreaData() throws IOException, JSONException {
        return analyseData(loadData());
    }

    @Nullable
    public static String loadData() {
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = XcarKt.sGetApplication().getAssets().open("plate.json");
            reader = new BufferedReader(
                    new InputStreamReader(inputStream, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String str;
            // readLine drops line terminators, so the lines are joined without newlines. This does
            // not change the JSON structure.
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while opening or reading the asset is printed and turned into a null
            // result instead of an exception.
            return null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
