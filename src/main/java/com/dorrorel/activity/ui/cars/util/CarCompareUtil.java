/*
 * Keeps one shared set of compared cars and their configuration table, in which each group holds
 * named items whose value lists are read by car position: entry n belongs to the car at position n
 * of allCars. buildAllData replaces that state, and addData appends cars and extends the value
 * lists of matching items. getSelectConfigs(List) then rebuilds selectConfigs as a copy of the
 * table holding only the chosen cars' columns. The getters hand out the live lists, so callers see
 * every later change.
 */
package com.dorrorel.activity.ui.cars.util;

import com.dorrorel.data.entity.Car;
import com.dorrorel.data.entity.CompareResult;
import com.dorrorel.data.entity.ContrastCarCondition;

import java.util.ArrayList;
import java.util.List;

public class CarCompareUtil {
    /**
     * Column order of the table: a car's index here is the index read from each item's value list.
     */
    private final List<Car> allCars = new ArrayList<>();
    private final List<CompareResult.Config> allConfigs = new ArrayList<>();
    /**
     * Filled only by getSelectConfigs(List) and cleared at the start of each such call.
     */
    private final List<CompareResult.Config> selectConfigs = new ArrayList<>();
    private final List<ContrastCarCondition> allConditions = new ArrayList<>();

    private CarCompareUtil() {
    }

    /**
     * INSTANCE is created once, when Holder is first loaded by this call; every caller shares the
     * same lists.
     */
    public static CarCompareUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Clears and refills the existing list objects rather than replacing them, so lists returned
     * earlier by the getters show the new data; a null or empty argument leaves that list empty.
     */
    public void buildAllData(List<Car> cars, List<CompareResult.Config> configs, List<ContrastCarCondition> conditions) {
        allCars.clear();
        allConfigs.clear();
        allConditions.clear();

        if (cars != null && !cars.isEmpty())
            allCars.addAll(cars);

        if (configs != null && !configs.isEmpty())
            allConfigs.addAll(configs);

        if (conditions != null && !conditions.isEmpty())
            allConditions.addAll(conditions);
    }

    /**
     * Same as the three-argument form but leaves allConditions as it was.
     */
    public void buildAllData(List<Car> cars, List<CompareResult.Config> configs) {
        allCars.clear();
        allConfigs.clear();

        if (cars != null && !cars.isEmpty())
            allCars.addAll(cars);

        if (configs != null && !configs.isEmpty())
            allConfigs.addAll(configs);
    }

    /**
     * New cars go after the existing ones, so their values must come after the existing values
     * too; the loop below edits allConfigs in place, and incoming groups or items with no name
     * match are dropped.
     */
    public void addData(List<Car> cars, List<CompareResult.Config> configs) {

        if (cars != null && !cars.isEmpty()) {
            allCars.addAll(cars);
        }

        if (configs == null || configs.isEmpty())
            return;

        // Append the new values to the matching group and item of the existing configs
        for (CompareResult.Config referenceGroup : allConfigs) {
            String referenceGroupGroupName = referenceGroup.getGroupName();

            List<CompareResult.Value> referenceValues = referenceGroup.getConfigs();

            for (CompareResult.Config historyGroup : configs) {

                String historyGroupGroupName = historyGroup.getGroupName();
                List<CompareResult.Value> historyValues = historyGroup.getConfigs();

                // The break stops at the first incoming group with this name, so a second incoming
                // group of the same name is ignored.
                if (referenceGroupGroupName.equals(historyGroupGroupName)) {

                    for (CompareResult.Value referenceValue : referenceValues) {

                        String referenceValueName = referenceValue.getName();
                        List<String> referenceValueValueList = referenceValue.getValues();

                        for (CompareResult.Value historyValue : historyValues) {

                            String historyValueName = historyValue.getName();
                            List<String> historyValueValueList = historyValue.getValues();
                            // Each incoming item with this name appends, so duplicate item names
                            // add their values more than once.
                            if (referenceValueName.equals(historyValueName)) {
                                referenceValueValueList.addAll(historyValueValueList);
                            }
                        }
                    }

                    break;
                }
            }
        }
    }

    public List<Car> getAllCars() {
        return allCars;
    }

    public List<CompareResult.Config> getAllConfigs() {
        return allConfigs;
    }

    public List<CompareResult.Config> getSelectConfigs() {
        return selectConfigs;
    }

    public List<ContrastCarCondition> getAllConditions() {
        return allConditions;
    }

    /**
     * First builds a copy of every group and item with empty value lists, then fills them car by
     * car in the order given. Example: allCars [A, B, C], cars [C, A], item values ["x", "y", "z"]
     * gives ["z", "x"].
     */
    public void getSelectConfigs(List<Car> cars) {
        selectConfigs.clear();

        for (CompareResult.Config config : allConfigs) {
            CompareResult.Config target = new CompareResult.Config();
            target.setGroupName(config.getGroupName());
            List<CompareResult.Value> sourceConfigs = config.getConfigs();
            List<CompareResult.Value> targetConfigs = new ArrayList<>();
            for (CompareResult.Value sourceConfig : sourceConfigs) {
                CompareResult.Value value = new CompareResult.Value();
                value.setName(sourceConfig.getName());
                value.setValues(new ArrayList<>());
                targetConfigs.add(value);
            }
            target.setConfigs(targetConfigs);
            selectConfigs.add(target);
        }

        for (Car car : cars) {
            // indexOf takes the first car equal by equals; cars not found add nothing.
            int index = allCars.indexOf(car);
            if (index != -1) {
                int size = allConfigs.size();
                for (int i = 0; i < size; i++) {
                    CompareResult.Config sourceConfig = allConfigs.get(i);
                    // selectConfigs was just built from allConfigs in the same order, so index i
                    // and itemIndex refer to the same group and item.
                    CompareResult.Config targetConfig = selectConfigs.get(i);

                    List<CompareResult.Value> sourceConfigs = sourceConfig.getConfigs();
                    List<CompareResult.Value> targetConfigs = targetConfig.getConfigs();

                    int itemCount = sourceConfigs.size();
                    for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                        CompareResult.Value sourceValue = sourceConfigs.get(itemIndex);
                        CompareResult.Value targetValue = targetConfigs.get(itemIndex);

                        List<String> sources = sourceValue.getValues();
                        // An item whose values are null or too short gets no entry for this car,
                        // so its list can end up shorter than cars.
                        if (sources != null && sources.size() > index) {
                            String source = sources.get(index);
                            targetValue.getValues().add(source);
                        }
                    }
                }
            }
        }
    }

    private static class Holder {
        static final CarCompareUtil INSTANCE = new CarCompareUtil();
    }
}
