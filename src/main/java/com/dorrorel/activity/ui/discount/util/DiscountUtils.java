package com.dorrorel.activity.ui.discount.util;

import com.dorrorel.activity.model.DiscountAreaModel;
import com.dorrorel.activity.model.DiscountLetterModel;

import java.util.ArrayList;
import java.util.List;

public class DiscountUtils {

    /**
     * The stored area sections as letter sections; null stays null.
     */
    public static List<DiscountLetterModel> convert2Letters(List<DiscountAreaModel> models) {
        if (models == null) {
            return null;
        }
        return new ArrayList<DiscountLetterModel>(models);
    }
}
