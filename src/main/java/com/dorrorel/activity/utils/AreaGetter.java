package com.dorrorel.activity.utils;

import com.dorrorel.activity.model.AreaModel;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stored areas from the database (area_letter, provinces, cities) with their provinces
 * and cities filled in.
 */
public class AreaGetter {

    public List<AreaModel> getAreas() {
        List<AreaModel> areas = AreaModel.getAll();
        for (AreaModel area : areas) {
            ArrayList<ProvinceModel> provinces = new ArrayList<>(ProvinceModel.getAll(area));
            for (ProvinceModel province : provinces) {
                province.setCityModels(new ArrayList<CityModel>(CityModel.getAll(province)));
            }
            area.setProvinceModels(provinces);
        }
        return areas;
    }
}
