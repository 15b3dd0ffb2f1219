/*
 * Turns a list of selected conditions into the underscore-joined fields of a CarConditionReq that
 * the condition search sends. Each condition's attribute picks a field, and the ids of conditions
 * with the same attribute are joined with "_" in list order. bulidReq fills the non-brand fields.
 * bulidBrandReq fills pbid from brand ids, and bulidBrandTrack joins brand values rather than ids
 * into a returned string. The presenter calls bulidReq and then bulidBrandReq before every
 * refresh.
 */
package com.dorrorel.activity.ui.cars.findcars.carcondition.carconditionresult;

import android.text.TextUtils;

import com.dorrorel.activity.ui.cars.findcars.carcondition.morecondition.entity.CarConditionReq;
import com.dorrorel.data.entity.CarCondition;

import java.util.List;

public class ConditionHelper {
    public static void bulidReq(List<CarCondition> mSelectConditions, CarConditionReq req) {
        // clear runs before the empty check, so a null or empty list still passes req through it,
        // and none of the fields below is set.
        req.clear();
        if (mSelectConditions == null || mSelectConditions.size() == 0) {
            return;
        }
        for (int i = 0; i < mSelectConditions.size(); i++) {
            // A switch on a String throws NullPointerException for a null attribute, so every
            // condition needs one. Attributes with no case, such as "brand" or "price", are
            // skipped here. Brand is handled by bulidBrandReq, and the presenter keeps price in
            // req.price.
            switch (mSelectConditions.get(i).getAttribute()) {
                case "level":
                    // TextUtils.isEmpty treats both null and "" as empty, so the first id starts
                    // the field and later ones append. For example, levels with ids 2 and 5 give
                    // "2_5".
                    if (TextUtils.isEmpty(req.level)) {
                        req.level = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.level = req.level + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "nation":
                    if (TextUtils.isEmpty(req.nation)) {
                        req.nation = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.nation = req.nation + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "producer":
                    if (TextUtils.isEmpty(req.producer)) {
                        req.producer = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.producer = req.producer + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "displacement":
                    if (TextUtils.isEmpty(req.displacement)) {
                        req.displacement = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.displacement = req.displacement + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "door":
                    if (TextUtils.isEmpty(req.door)) {
                        req.door = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.door = req.door + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "chair":
                    if (TextUtils.isEmpty(req.chair)) {
                        req.chair = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.chair = req.chair + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "working":
                    if (TextUtils.isEmpty(req.working)) {
                        req.working = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.working = req.working + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "drive":
                    if (TextUtils.isEmpty(req.drive)) {
                        req.drive = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.drive = req.drive + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "energy":
                    if (TextUtils.isEmpty(req.energy)) {
                        req.energy = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.energy = req.energy + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "endurance_mileage":
                    if (TextUtils.isEmpty(req.endurance_mileage)) {
                        req.endurance_mileage = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.endurance_mileage = req.endurance_mileage + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "transmission":
                    if (TextUtils.isEmpty(req.transmission)) {
                        req.transmission = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.transmission = req.transmission + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "frame":
                    if (TextUtils.isEmpty(req.frame)) {
                        req.frame = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.frame = req.frame + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "config":
                    if (TextUtils.isEmpty(req.config)) {
                        req.config = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.config = req.config + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
                    break;
                case "priceType":
                    if (TextUtils.isEmpty(req.priceType)) {
                        req.priceType = String.valueOf(mSelectConditions.get(i).getId());
                    } else {
                        req.priceType = req.priceType + "_" + String.valueOf(mSelectConditions.get(i).getId());
                    }
            }
        }
    }

    public static void bulidBrandReq(List<CarCondition> mSelectConditions, CarConditionReq req) {
        // pbid is reset first so brands from an earlier call are not kept. If no brand is
        // selected, it stays null.
        req.pbid = null;
        // Unlike bulidReq, this method dereferences the list at once, so it must not be null; each
        // attribute must also be non-null for equals.
        for (int i = 0; i < mSelectConditions.size(); i++) {
            if (mSelectConditions.get(i).getAttribute().equals(CarConditionResultPresenter.TYPE_CONDITION_BRAND)) {
                if (TextUtils.isEmpty(req.pbid)) {
                    req.pbid = String.valueOf(mSelectConditions.get(i).getId());
                } else {
                    req.pbid = req.pbid + "_" + String.valueOf(mSelectConditions.get(i).getId());
                }

            }
        }

    }

    /**
     * Joins the display values, not the ids, of brand conditions with "_" and returns "" when
     * there are none. String.valueOf turns a null first value into the text "null".
     */
    public static String bulidBrandTrack(List<CarCondition> mSelectConditions, CarConditionReq req) {
        String brand = "";
        for (int i = 0; i < mSelectConditions.size(); i++) {
            if (mSelectConditions.get(i).getAttribute().equals(CarConditionResultPresenter.TYPE_CONDITION_BRAND)) {
                if (TextUtils.isEmpty(brand)) {
                    brand = String.valueOf(mSelectConditions.get(i).getValue());
                } else {
                    brand = brand + "_" + mSelectConditions.get(i).getValue();
                }
            }
        }
        return brand;
    }
}
