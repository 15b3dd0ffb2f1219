/*
 * Wraps a motorcycle pick in an event and posts it on the default EventBus. One post builds a
 * comparison record from series, price and dtype through MotoCarContrastUtil, and the other sends
 * the bare series.
 */
package com.dorrorel.activity.ui.motorcycle.brandselect;

import com.dorrorel.activity.ui.motorcycle.config.MotoCarContrastUtil;
import com.dorrorel.comp.db.data.MotoCarContrast;
import com.dorrorel.data.entity.CarSeries;

import org.greenrobot.eventbus.EventBus;

public class MotoSelectResult {
    public CarSeries series;
    public MotoCarContrast result;

    /**
     * Each constructor sets only one field and leaves the other null, so a subscriber tells the
     * two kinds of event apart by which field is non-null.
     */
    private MotoSelectResult(MotoCarContrast result) {
        this.result = result;
    }

    private MotoSelectResult(CarSeries series) {
        this.series = series;
    }

    public static void post(CarSeries series, long price, String dtype){
        MotoCarContrast contrast = MotoCarContrastUtil.Companion.getInstance().createContrast(series, price, dtype);
        MotoSelectResult result = new MotoSelectResult(contrast);
        EventBus.getDefault().post(result);
    }

    public static void post(CarSeries series){
        MotoSelectResult result = new MotoSelectResult(series);
        EventBus.getDefault().post(result);
    }
}
