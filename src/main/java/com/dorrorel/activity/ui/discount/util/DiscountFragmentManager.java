/*
 * Shows one of three discount fragments (brand, city or sort) in a single container. A switch
 * reuses a fragment already registered under its tag, or instantiates it by class name with
 * optional sort data as arguments. It hands the fragment the caller's listener through
 * ListenerInjector, detaches whatever is showing, and then adds or reattaches the target. theme
 * refreshes the current fragment, and the isXShowing methods check which type occupies the
 * container.
 */
package com.dorrorel.activity.ui.discount.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.ui.discount.DiscountBrandFragment;
import com.dorrorel.activity.ui.discount.DiscountCityFragment;
import com.dorrorel.activity.ui.discount.DiscountSortFragment;

import java.util.ArrayList;

public class DiscountFragmentManager {

    public static final String KEY_DATA = "data";

    private Context context;

    private FragmentManager fm;

    private int containerId;

    /**
     * containerId is the view the fragments are placed in. fm must be the manager that owns that
     * container.
     */
    public DiscountFragmentManager(Context context, FragmentManager fm, int containerId) {
        this.context = context;
        this.fm = fm;
        this.containerId = containerId;
    }

    /**
     * Returns true when a transaction was committed, and false when the brand fragment is already
     * the one in the container.
     */
    public boolean switch2Brands(BrandListener listener) {
        return switchFragment(DiscountBrandFragment.TAG, DiscountBrandFragment.class.getName(), listener);
    }

    public boolean switch2City(CityListener listener) {
        return switchFragment(DiscountCityFragment.TAG, DiscountCityFragment.class.getName(), listener);
    }

    /**
     * data becomes the fragment's arguments only when it is created. A fragment found by tag keeps
     * its earlier arguments.
     */
    public boolean switch2Sort(ArrayList<SortModel> data, SortListener listener) {
        return switchFragment(data, DiscountSortFragment.TAG, DiscountSortFragment.class.getName(), listener);
    }

    /**
     * Detaching and reattaching recreates the fragment's view, so its themed resources are looked
     * up again.
     */
    public void theme() {
        Fragment fragment = fm.findFragmentById(containerId);
        if (fragment != null) {
            fm.beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    public boolean isBrandsShowing() {
        return fm.findFragmentById(containerId) instanceof DiscountBrandFragment;
    }

    public boolean isCityShowing() {
        return fm.findFragmentById(containerId) instanceof DiscountCityFragment;
    }

    public boolean isSortShowing() {
        return fm.findFragmentById(containerId) instanceof DiscountSortFragment;
    }

    private boolean switchFragment(String tag, String className, Listener listener) {
        return switchFragment(null, tag, className, listener);
    }

    /**
     * For example, if the city fragment is showing and the brand fragment was detached earlier,
     * the brand fragment is found by tag, receives the listener, the city fragment is detached,
     * the brand fragment is attached, and true is returned.
     */
    private boolean switchFragment(ArrayList<SortModel> data, String tag, String className, Listener listener) {
        boolean switched = false;

        Fragment fragment = fm.findFragmentByTag(tag);
        Fragment currentFragment = fm.findFragmentById(containerId);

        // Nothing happens when the fragment for this tag already fills the container.
        if (fragment == null || fragment != currentFragment) {
            if (fragment == null) {
                fragment = Fragment.instantiate(context, className);
                if (data != null) {
                    Bundle args = new Bundle();
                    args.putParcelableArrayList(KEY_DATA, data);
                    fragment.setArguments(args);
                }
            }
            // The listener is injected on every switch, so the latest caller's listener replaces
            // the previous one.
            if (fragment instanceof ListenerInjector) {
                ((ListenerInjector) fragment).inject(listener);
            }

            FragmentTransaction ft = fm.beginTransaction();

            // A detached fragment stays registered under its tag, which lets a later switch find
            // it and attach it again.
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.detach(currentFragment);
            }

            // A fragment that is not detached here is a new instance, so it is added with its tag.
            // A fragment left by an earlier switch is detached and is reattached instead.
            if (!fragment.isDetached()) {
                ft.add(containerId, fragment, tag);
            } else {
                ft.attach(fragment);
            }

            // commit() schedules the transaction rather than running it, so the isXShowing checks
            // can still see the old fragment right after a switch.
            ft.commit();

            switched = true;
        }

        return switched;
    }

    /**
     * Marker type shared by the brand, city and sort listeners, so switchFragment can accept any
     * of them.
     */
    public static interface Listener {

    }

    public static interface ListenerInjector<T extends Listener> {
        void inject(T listener);
    }

    public static interface BrandListener extends Listener {
        void onBrandsChosen(int brandId, int seriesId);
    }

    public static interface CityListener extends Listener {
        void onCityChosen(CityModel city);
    }

    public static interface SortListener extends Listener {
        void onSortChosen(int sort, String title);
    }

    /**
     * One sort option, an id with its title, passed to the sort fragment as a Parcelable list in
     * its arguments under KEY_DATA.
     */
    public static class SortModel implements Parcelable {

        private int id;

        private String title;

        public SortModel(int id, String title) {
            this.id = id;
            this.title = title;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as id then title, and the Parcel constructor must read them back in that
            // same order.
            dest.writeInt(this.id);
            dest.writeString(this.title);
        }

        protected SortModel(Parcel in) {
            this.id = in.readInt();
            this.title = in.readString();
        }

        /**
         * Used by Android to rebuild SortModel objects, including the list read back from the
         * fragment's arguments.
         */
        public static final Parcelable.Creator<SortModel> CREATOR = new Parcelable.Creator<SortModel>() {
            public SortModel createFromParcel(Parcel source) {
                return new SortModel(source);
            }

            public SortModel[] newArray(int size) {
                return new SortModel[size];
            }
        };
    }
}
