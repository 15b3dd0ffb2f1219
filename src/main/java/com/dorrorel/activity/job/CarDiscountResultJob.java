/*
 * Parses a list of JSON strings into EventDetailModel objects with Gson and posts them together on
 * the shared BusProvider bus as one CarDiscountResultEvent.
 */
package com.dorrorel.activity.job;

import com.google.gson.Gson;
import com.dorrorel.activity.model.EventDetailModel;
import com.dorrorel.activity.utils.BusProvider;

import java.util.ArrayList;
import java.util.List;

public class CarDiscountResultJob extends BaseJob {

    private List<String> mDatas;

    public CarDiscountResultJob(List<String> datas) {
        mDatas = datas;
    }

    @Override
    public void onRun() throws Throwable {
        List<EventDetailModel> models = new ArrayList<>();

        // Walks the input backwards, so the models come out reversed: inputs a, b, c yield models
        // for c, b, a.
        for (int i = mDatas.size() - 1; i >= 0; --i) {
            EventDetailModel model = new Gson().fromJson(mDatas.get(i), EventDetailModel.class);
            models.add(model);
        }

        CarDiscountResultEvent carDiscountResultEvent = new CarDiscountResultEvent();
        carDiscountResultEvent.models = models;
        BusProvider.getInstance().post(carDiscountResultEvent);
    }

    public static class CarDiscountResultEvent {
        public List<EventDetailModel> models;
    }
}
