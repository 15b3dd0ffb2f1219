/*
 * Turns a car-comparison response into display data. The JSON envelope is unwrapped into a
 * CarCompareResultModel with a Gson that uses BoolTypeAdapter. build then arranges every car's
 * parameters into one flat list per car tag, made of section headers and parameter rows.
 * buildTheSame lays out the full lists, so headers and rows sit at matching indexes across cars.
 * buildTheDifference walks those indexes and keeps only the rows where a car's value differs from
 * the reference row, with headers rebuilt to fit.
 */
package com.dorrorel.activity.request.analyst;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.dorrorel.activity.model.BaseGsonModel;
import com.dorrorel.activity.model.CarCompareDisplayModel;
import com.dorrorel.activity.model.CarCompareResultModel;
import com.dorrorel.activity.model.CarParameters;
import com.dorrorel.activity.ui.adapter.base.SectionHeader;
import com.dorrorel.activity.ui.adapter.base.SectionPosition;
import com.dorrorel.activity.ui.adapter.base.impl.SectionHeaderImpl;

import hugo.weaving.DebugLog;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class CarCompareResultAnalyst implements Analyst<CarCompareDisplayModel> {
    @DebugLog
    @Override
    public CarCompareDisplayModel analyse(Gson gson, String data) throws JSONException, JsonParseException {

        UnwrapAnalyst<CarCompareResultModel> analyst = new UnwrapAnalyst<>(CarCompareResultModel.class);

        GsonBuilder b = new GsonBuilder();

        // These go on a fresh builder, so the Gson passed in is not used for this parse.
        b.registerTypeAdapter(boolean.class, new BaseGsonModel.BoolTypeAdapter());
        b.registerTypeAdapter(Boolean.class, new BaseGsonModel.BoolTypeAdapter());

        // This replaces Gson's default exclusion of transient and static fields, so final fields
        // are skipped as well.
        b.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);

        CarCompareResultModel resultModel = analyst.analyse(b.create(), data);

        resultModel.afterAction();

        return build(resultModel);
    }

    public static CarCompareDisplayModel build(CarCompareResultModel p_data) {

        CarCompareDisplayModel resultModel = null;
        List<CarParameters> list = p_data.getParameters();

        /*
         先找出相同配置
         */
        Map<String, List<SectionPosition>> theSameItems, theDiffItems;

        // Returns null when the parameter list is null or empty, or when the first car has no
        // classifies.
        if(null != list && list.size() > 0) {

            // The first car's classify count drives the loop in buildTheSame. Every car needs at
            // least that many classifies, or get(i) there throws.
            CarParameters parameter = list.get(0);

            List<CarParameters.Classify> classifys = parameter.getClassifies();

            if (null != classifys) {

                theSameItems = buildTheSame(list, classifys);
                // A difference is only computed when there are two or more distinct tags. With a
                // single tag the diff map is empty.
                theDiffItems = (theSameItems.size() > 1) ? buildTheDifference(theSameItems) : new LinkedHashMap<String, List<SectionPosition>>();

                resultModel = new CarCompareDisplayModel(
                        theSameItems,
                        theDiffItems,
                        p_data.getCars());
            }
        }

        return resultModel;
    }

    @NonNull
    public static Map<String, List<SectionPosition>> buildTheSame(List<CarParameters> p_allData, List<CarParameters.Classify> p_classifys) {

        Map<String, List<SectionPosition>> theSameItems;
        int classifySize = p_classifys.size();

        // LinkedHashMap keeps tags in first-seen order, so buildTheDifference takes the first
        // car's list as its reference.
        theSameItems = new LinkedHashMap<>();

        // Classify is the outer loop and cars the inner one, so each car's list gets section i
        // appended in the same pass, keeping the indexes aligned.
        for (int i = 0; i < classifySize; i++) {

            for (CarParameters param : p_allData) {

                List<SectionPosition> parameters = theSameItems.get(param.getTag());

                if (null == parameters) {
                    parameters = new ArrayList<>();
                    theSameItems.put(param.getTag(), parameters);
                }

                /*
                创建sectionHeader
                 */
                int sectionHeaderPosition = parameters.size();
                CarParameters.Classify classify = param.getClassifies().get(i);
                SectionHeader header = new SectionHeaderImpl(sectionHeaderPosition, classify.text());
                parameters.add(header);

                /*
                创建digital
                 */
                List<CarParameters.Parameter> parameterList = classify.getParameters();
                for (CarParameters.Parameter parameter : parameterList) {

                    // Rows are copied, so setting the section position does not touch the parsed
                    // model's parameters.
                    CarParameters.Parameter target = parameter.copy();
                    target.setSectionPosition(sectionHeaderPosition);

                    parameters.add(target);
                }
            }
        }

        return theSameItems;
    }

    @NonNull
    public static Map<String, List<SectionPosition>> buildTheDifference(Map<String, List<SectionPosition>> p_theSameItems) {

        Map<String, List<SectionPosition>> theDiffItems = new LinkedHashMap<>();

        // All lists are taken to have the first list's length. The caller only passes maps with
        // more than one entry, so next() has an element.
        Map.Entry<String, List<SectionPosition>> first = p_theSameItems.entrySet().iterator().next();
        int count = first.getValue().size();

        for (int i = 0; i < count; i++) {

            Iterator<Map.Entry<String, List<SectionPosition>>> it = p_theSameItems.entrySet().iterator();

            CarParameters.Parameter parameter = null;

            // At index i, the first non-header entry becomes the reference. A later entry that
            // differs from it by equals copies index i from every car and ends this index. Headers
            // never trigger a copy.
            IT_OUTER: while (it.hasNext()) {

                Map.Entry<String, List<SectionPosition>> next = it.next();

                SectionPosition sectionPosition = next.getValue().get(i);

                if (parameter == null && !(sectionPosition instanceof SectionHeader)) {

                    parameter = (CarParameters.Parameter) sectionPosition;
                    continue;
                }

                if (parameter == null || parameter.equals(sectionPosition))
                    continue;

                // Index i is copied from every car, not only from those that differ, so rows stay
                // aligned across the diff lists.
                for (Map.Entry<String, List<SectionPosition>> entry : p_theSameItems.entrySet()) {

                    String key = entry.getKey();
                    List<SectionPosition> value = entry.getValue();

                    List<SectionPosition> target = theDiffItems.get(key);
                    if (target == null) {
                        target = new ArrayList<>();
                        theDiffItems.put(key, target);
                    }

                    SectionPosition section = value.get(i);
                    // The row's stored section position points back to its header in the full
                    // list.
                    SectionPosition sectionHeader = value.get(section.getSectionPosition());

                    if (sectionHeader instanceof SectionHeader
                            && !target.contains(sectionHeader)) {

                        // A header already at the end of target has no rows under it, so it is
                        // dropped before the new header is added.
                        if(target.size() > 0) {

                            SectionPosition position = target.get(target.size() - 1);

                            if(position instanceof SectionHeader) {
                                target.remove(position);
                            }
                        }

                        // The new header's position is its index in target, which is the size
                        // before it is added.
                        SectionHeader header = new SectionHeaderImpl(
                                target.size(),
                                ((SectionHeader) sectionHeader).text());

                        target.add(header);
                    }

                    if (section instanceof CarParameters.Parameter) {

                        CarParameters.Parameter copy = ((CarParameters.Parameter) section).copy();

                        // The last entry is either the header just added, whose position is its
                        // own index, or an earlier row of the same section. Example: with target
                        // [H0, row(0)], the next row also gets 0.
                        SectionPosition position = target.get(target.size() - 1);
                        copy.setSectionPosition(position.getSectionPosition());

                        target.add(copy);
                    }
                }

                // Only one mismatch per index is needed, so the scan stops here.
                break IT_OUTER;
            }
        }

        return theDiffItems;
    }
}
