/*
 * Performs one action on the stored comparison list of CarModel rows. For add, delete and read it
 * returns the whole list afterwards, ordered by the time column ascending. The action and its
 * payload come from the Bundle given to setData, which must be set before the load. setState
 * supplies the car id and checked flag, which only the favourite update uses. The ActiveAndroid
 * cache is cleared first, so results are rebuilt from the database rather than from cached
 * entities.
 */
package com.dorrorel.activity.loader;

import android.content.Context;
import android.os.Bundle;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.dorrorel.activity.model.CarModel;

import java.util.ArrayList;
import java.util.List;

public class CarCompareLoader extends BaseAsyncLoader<ArrayList<CarModel>> {
    public static final String ARG_ACTION = "action";
    public static final String ARG_DATA_LIST = "data_list";
    public static final String ARG_DATA = "data";

    public static final int ACTION_ADD = 0x00000001;
    public static final int ACTION_DELETE = 0x00000002;
    public static final int ACTION_READ = 0x00000003;
    public static final int ACTION_UPDATE_FAVORITE = 0x00000004;
    /**
     * Holds ARG_ACTION plus either one CarModel under ARG_DATA or a list under ARG_DATA_LIST.
     */
    private Bundle mData;
    private int mId;
    private boolean mChecked;

    public CarCompareLoader(Context context) {
        super(context);
    }

    public void setData(Bundle data) {
        mData = data;
    }
    
    public void setState(int id, boolean checked) {
        mId = id;
        mChecked = checked;
    }
    

    @Override
    protected void onReleaseResources(ArrayList<CarModel> data) {

    }

    @Override
    public ArrayList<CarModel> loadInBackground() {
        ActiveAndroid.clearCache();
        if (mData == null) {
            throw new NullPointerException("data should not be null!");
        }
        // getInt yields 0 when ARG_ACTION is absent, which matches no case and makes the load
        // return null.
        int action = mData.getInt(ARG_ACTION);
        ArrayList<CarModel> result = new ArrayList<CarModel>();
        switch (action) {
            case ACTION_ADD: {
                // A single item under ARG_DATA takes precedence. The list is read only when that
                // item is missing, and having neither throws.
                CarModel model = mData.getParcelable(ARG_DATA);
                ArrayList<CarModel> array = null;
                if (model == null) {
                    array = mData.getParcelableArrayList(ARG_DATA_LIST);
                } else {
                    array = new ArrayList<CarModel>();
                    array.add(model);
                }
                if (array == null) {
                    throw new NullPointerException("add data should not be null!");
                }
                // All saves share one transaction: if any save throws, setTransactionSuccessful is
                // skipped and endTransaction rolls back the whole batch before the exception
                // propagates.
                try {
                    ActiveAndroid.beginTransaction();
                    for (CarModel item : array) {
                        item.clearId();
                        item.save();
                    }
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
                List<CarModel> read = new Select().from(CarModel.class).orderBy("time asc")
                        .execute();
                if (read != null) {
                    result.addAll(read);
                }
            }
                return result;
            case ACTION_DELETE: {
                CarModel model = mData.getParcelable(ARG_DATA);
                ArrayList<CarModel> array = null;
                if (model == null) {
                    array = mData.getParcelableArrayList(ARG_DATA_LIST);
                } else {
                    array = new ArrayList<CarModel>();
                    array.add(model);
                }
                if (array == null) {
                    throw new NullPointerException("delete data should not be null!");
                }
                try {
                    ActiveAndroid.beginTransaction();
                    for (CarModel item : array) {
                        // Deletion matches on car_id, so every stored row with that car id is
                        // removed, not just the passed object; for example, deleting car 42 after
                        // it was added twice removes both rows.
                        new Delete().from(CarModel.class).where("car_id=?", item.getCarId())
                                .execute();
                    }
                    ActiveAndroid.setTransactionSuccessful();
                } finally {
                    ActiveAndroid.endTransaction();
                }
                List<CarModel> read = new Select().from(CarModel.class).orderBy("time asc")
                        .execute();
                if (read != null) {
                    result.addAll(read);
                }

            }
                return result;
            case ACTION_READ: {
                List<CarModel> read = new Select().from(CarModel.class).orderBy("time asc")
                        .execute();
                if (read != null) {
                    result.addAll(read);
                }
            }
                return result;
            case ACTION_UPDATE_FAVORITE:
                List<CarModel> read = new Select().from(CarModel.class).orderBy("time asc").execute();
                if (read != null) {
                    for (CarModel carModel : read) {
                        // Only the first stored row whose car id equals mId is updated, and the
                        // result is null rather than the list, so this action reports nothing
                        // back.
                        if (carModel != null && carModel.getCarId() == mId) {
                            carModel.setChecked(mChecked);
                            carModel.save();
                            break;
                        }
                    }
                }
                return null;
            default:
                return null;
        }
    }
}
