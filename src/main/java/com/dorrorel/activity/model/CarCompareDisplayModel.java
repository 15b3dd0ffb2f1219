/*
 * Holds what the car comparison view shows: the compared cars, plus lists of SectionPosition
 * groups for the same and the differing parameters. Built from maps, it keeps only the map values
 * in iteration order. It also copies each first group into theSameSections or
 * theDifferentSections. remove drops one index from cars, theSame and theDifference together.
 * shallowCopy gives new outer lists that share their elements. It is Parcelable, and the read
 * order matches the write order.
 */
package com.dorrorel.activity.model;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.dorrorel.activity.ui.adapter.base.SectionPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

public class CarCompareDisplayModel implements Parcelable {

    @NonNull
    private List<List<SectionPosition>> theSame;
    @NonNull
    private List<List<SectionPosition>> theDifference;
    @NonNull
    private List<CarModel> cars;

    /**
     * Holds a copy of the entries of the first group in theSame, taken when the model is built.
     */
    @Nonnull
    private List<SectionPosition> theSameSections;

    @Nonnull
    private List<SectionPosition> theDifferentSections;

    public CarCompareDisplayModel() {
        this.theSame = new ArrayList<>();
        this.theSameSections = new ArrayList<>();
        this.theDifferentSections = new ArrayList<>();
        this.theDifference = new ArrayList<>();
        this.cars = new ArrayList<>();
    }

    /**
     * Reads back in the exact order writeToParcel uses: theSame, theDifference, the two section
     * lists, then cars.
     */
    protected CarCompareDisplayModel(Parcel in) {
        this.theSame = new ArrayList<>();
        in.readList(this.theSame, List.class.getClassLoader());
        this.theDifference = new ArrayList<>();
        in.readList(this.theDifference, List.class.getClassLoader());
        this.theSameSections = new ArrayList<>();
        in.readList(this.theSameSections, SectionPosition.class.getClassLoader());
        this.theDifferentSections = new ArrayList<>();
        in.readList(this.theDifferentSections, SectionPosition.class.getClassLoader());
        // Car entries are recreated through CarModel.CREATOR, which pairs with the writeTypedList
        // call in writeToParcel.
        this.cars = in.createTypedArrayList(CarModel.CREATOR);
    }

    public CarCompareDisplayModel(Map<String, List<SectionPosition>> theSame, Map<String, List<SectionPosition>> theDifference, List<CarModel> cars) {
        this.theSameSections = new ArrayList<>();
        this.theDifferentSections = new ArrayList<>();
        this.theSame = new ArrayList<>();
        // Only the values are kept, in the map's iteration order. A HashMap gives no fixed order,
        // while a LinkedHashMap or TreeMap does.
        for (Map.Entry<String, List<SectionPosition>> stringListEntry : theSame.entrySet()) {
            this.theSame.add(stringListEntry.getValue());
        }

        this.theDifference = new ArrayList<>();
        buildDifference(theDifference);

        // The outer list is copied, so later changes to the caller's list do not reach this model.
        // The CarModel objects themselves are shared.
        this.cars = new ArrayList<>(cars);

        // The guard is needed because get(0) on an empty list throws. For example, if key A
        // iterates before key B, theSameSections gets A's entries. With an empty map it stays
        // empty.
        if (this.theSame.size() > 0) {
            this.theSameSections.clear();
            this.theSameSections.addAll(this.theSame.get(0));
        }

        if (this.theDifference.size() > 0) {
            this.theDifferentSections.clear();
            this.theDifferentSections.addAll(this.theDifference.get(0));
        }
    }

    @NonNull
    public List<List<SectionPosition>> getTheSame() {
        return theSame;
    }

    @NonNull
    public List<List<SectionPosition>> getTheDifference() {
        return theDifference;
    }

    @NonNull
    public List<CarModel> getCars() {
        return cars;
    }

    @Nonnull
    public List<SectionPosition> getTheSameSections() {
        return theSameSections;
    }

    @Nonnull
    public List<SectionPosition> getTheDifferentSections() {
        return theDifferentSections;
    }

    /**
     * Refills theDifference from the map's values in place, so anyone holding the list from
     * getTheDifference sees the new groups. Then it refreshes theDifferentSections from the first
     * group.
     */
    public void setTheDifference(@NonNull Map<String, List<SectionPosition>> theDifference) {
        this.theDifference.clear();
        buildDifference(theDifference);

        if (this.theDifference.size() > 0) {
            this.theDifferentSections.clear();
            this.theDifferentSections.addAll(this.theDifference.get(0));
        }
    }

    /**
     * Each list is changed only if the index is inside it, so an index past the end is ignored
     * rather than throwing. A negative index still reaches List.remove, which throws. For example,
     * with 3 cars and 2 same-groups, remove(2) drops only the third car.
     */
    public void remove(int index) {
        if (index < cars.size())
            cars.remove(index);
        if (index < theSame.size())
            theSame.remove(index);
        if (index < theDifference.size())
            theDifference.remove(index);
    }

    /**
     * The model's size is the number of cars, whatever the lengths of the group lists.
     */
    public int size() {
        return cars.size();
    }

    /**
     * Appends to the existing theDifference, so callers clear it first when they replace it.
     */
    private void buildDifference(Map<String, List<SectionPosition>> theDifference) {
        for (Map.Entry<String, List<SectionPosition>> stringListEntry : theDifference.entrySet()) {
            this.theDifference.add(stringListEntry.getValue());
        }
    }

    /**
     * The copy gets new outer lists, so adding or removing on it leaves this model unchanged. The
     * inner SectionPosition lists and the CarModel objects are shared, so editing them affects
     * both models.
     */
    public CarCompareDisplayModel shallowCopy() {
        CarCompareDisplayModel newModel = new CarCompareDisplayModel();
        newModel.theSame.addAll(this.theSame);
        newModel.theDifference.addAll(this.theDifference);
        newModel.theSameSections.addAll(this.theSameSections);
        newModel.theDifferentSections.addAll(this.theDifferentSections);
        newModel.cars.addAll(this.cars);

        return newModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeList(this.theSame);
        dest.writeList(this.theDifference);
        dest.writeList(this.theSameSections);
        dest.writeList(this.theDifferentSections);
        dest.writeTypedList(this.cars);
    }

    public static final Creator<CarCompareDisplayModel> CREATOR = new Creator<CarCompareDisplayModel>() {
        @Override
        public CarCompareDisplayModel createFromParcel(Parcel source) {
            return new CarCompareDisplayModel(source);
        }

        @Override
        public CarCompareDisplayModel[] newArray(int size) {
            return new CarCompareDisplayModel[size];
        }
    };
}
