/*
 * Turns a list of selected filter conditions into the string fields of a MotoConditionReq. The ids
 * of each attribute are joined with "_", and bulidReq and bulidBrandReq each reset only the fields
 * they fill.
 */
package com.dorrorel.activity.ui.motorcycle.condition;

import android.text.TextUtils;

import com.dorrorel.activity.ui.motorcycle.condition.selectresult.entity.MotoConditionReq;
import com.dorrorel.data.entity.CarCondition;

import java.util.ArrayList;

public class MotoConditionHelper {
    /**
     * Walks the conditions in order and appends each id to the request field named by its
     * attribute, so the joined ids follow list order; each condition's attribute must be non-null,
     * because switching on a null string throws.
     */
    public static void bulidReq(ArrayList<CarCondition> conditions, MotoConditionReq motoConditionReq) {
        // Clearing comes before the null/empty check, so an empty or null list still leaves the
        // request cleared rather than holding the previous filters.
        motoConditionReq.clear();
        if (conditions == null || conditions.size() == 0)
            return;
        for (int i = 0; i < conditions.size(); i++) {
            switch (conditions.get(i).getAttribute()) {
                // The first id fills an empty field and later ids are appended with "_"; for
                // example, type conditions with ids 3 and then 7 give type "3_7".
                case "type":
                    if (TextUtils.isEmpty(motoConditionReq.type)) {
                        motoConditionReq.type = String.valueOf(conditions.get(i).getId());
                    } else {
                        motoConditionReq.type += "_" + String.valueOf(conditions.get(i).getId());
                    }
                    break;
                case "production":
                    if (TextUtils.isEmpty(motoConditionReq.production)) {
                        motoConditionReq.production = String.valueOf(conditions.get(i).getId());
                    } else {
                        motoConditionReq.production += "_" + String.valueOf(conditions.get(i).getId());
                    }
                    break;
                case "cylinder":
                    if (TextUtils.isEmpty(motoConditionReq.cylinder)) {
                        motoConditionReq.cylinder = String.valueOf(conditions.get(i).getId());
                    } else {
                        motoConditionReq.cylinder += "_" + String.valueOf(conditions.get(i).getId());
                    }
                    break;
                case "cooling":
                    if (TextUtils.isEmpty(motoConditionReq.cooling)) {
                        motoConditionReq.cooling = String.valueOf(conditions.get(i).getId());
                    } else {
                        motoConditionReq.cooling += "_" + String.valueOf(conditions.get(i).getId());
                    }
                    break;
                case "cyarrange":
                    if (TextUtils.isEmpty(motoConditionReq.cyarrange)) {
                        motoConditionReq.cyarrange = String.valueOf(conditions.get(i).getId());
                    } else {
                        motoConditionReq.cyarrange += "_" + String.valueOf(conditions.get(i).getId());
                    }
                    break;
                case "disl":
                    if (TextUtils.isEmpty(motoConditionReq.disl)) {
                        motoConditionReq.disl = String.valueOf(conditions.get(i).getId());
                    } else {
                        motoConditionReq.disl += "_" + String.valueOf(conditions.get(i).getId());
                    }
                    break;
                // Attributes not listed here, including "brand", are skipped; bulidBrandReq
                // handles brand separately.
                default:
                    break;
            }
        }
    }

    /**
     * Builds only pbid from the "brand" conditions in the same "_"-joined form; unlike bulidReq it
     * has no null check, so conditions must be non-null.
     */
    public static void bulidBrandReq(ArrayList<CarCondition> conditions, MotoConditionReq motoConditionReq) {
        // Only pbid is reset, so the filter fields that bulidReq set survive a brand rebuild.
        motoConditionReq.pbid = null;
        for (int i = 0; i < conditions.size(); i++) {
            if (conditions.get(i).getAttribute().equals("brand")) {
                if (TextUtils.isEmpty(motoConditionReq.pbid)) {
                    motoConditionReq.pbid = String.valueOf(conditions.get(i).getId());
                } else {
                    motoConditionReq.pbid += "_" + String.valueOf(conditions.get(i).getId());
                }
            }
        }
    }

}
