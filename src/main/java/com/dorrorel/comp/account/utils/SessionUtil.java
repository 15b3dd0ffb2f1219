/*
 * Keeps session data (a contact name and telephone, car insurance details and a user name) in
 * memory and persists it in a private SharedPreferences file, doing the preference reads and
 * writes on AsyncTask background threads. The readers getPerson and getUserName answer at once
 * from the in-memory copy when it is present. Otherwise they start a background read, register it
 * in mTasks under the caller's tag so cancel(tag) or clear() can stop it, and deliver the result
 * to the callback from onPostExecute. Setters change the in-memory copy first and then apply the
 * change to preferences in the background, so a read right after a set already sees the new
 * values. One shared instance is reached through getInstance.
 */
package com.dorrorel.comp.account.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.dorrorel.basic.ext.TextExtensionKt;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.data.entity.CarInsurancePerson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SessionUtil {

    /**
     * Name of the preference file, opened with MODE_PRIVATE so only this app can read it.
     */
    private static final String SESSION_NAME = "session_xml";
    private static final String KEY_NAME = "name";
    private static final String KEY_TELEPHONE = "telephone";

    private static final String KEY_PROVINCE_ID = "province_id";
    private static final String KEY_CITY_NAME = "city_name";
    private static final String KEY_CITY_ID = "city_id";
    private static final String KEY_CALCULATOR_NAME = "name";
    private static final String KEY_CALCULATOR_TELEPHONE = "telephone";
    private static final String KEY_CAR_NUMBER = "car_number";
    private static final String KEY_CAR_IS_NEW_CAR = "isNewCar";

    private static final String KEY_USER_NAME = "user_name";

    private final SharedPreferences mPre;

    /**
     * Pending reads keyed by the caller's tag. A second read with the same tag replaces the map
     * entry, so only the newest task for a tag can be cancelled through it.
     */
    private Map<Object, AsyncTask> mTasks;

    /**
     * Stays null until a background read finishes or a setter runs; once it is set, getPerson
     * never touches preferences again.
     */
    private Person mPerson;
    private Person mCalculatorPerson;
    private String mUserName;

    private SessionUtil() {
        mTasks = new HashMap<>();
        mPre = XcarKt.sGetApplicationContext().getSharedPreferences(SESSION_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The JVM runs this initializer once, on the first getInstance call, so the preference file is
     * opened lazily.
     */
    private static class Holder {
        public static SessionUtil INSTANCE = new SessionUtil();
    }

    public static SessionUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Cancels every pending read and empties the map. Removing through the iterator avoids a
     * ConcurrentModificationException while looping. Cached values are left as they are.
     */
    public void clear() {
        Iterator<Map.Entry<Object, AsyncTask>> it = mTasks.entrySet().iterator();
        while (it.hasNext()) {
            cancelTask(it.next().getValue());
            it.remove();
        }
    }

    /**
     * For an unknown tag, remove returns null, which cancelTask ignores.
     */
    public void cancel(Object tag) {
        if (mTasks != null) {
            cancelTask(mTasks.remove(tag));
        }
    }

    /**
     * Once an AsyncTask is cancelled, onCancelled runs instead of onPostExecute, so the callback
     * of a cancelled read is never invoked.
     */
    private void cancelTask(AsyncTask task) {
        if (task != null && !task.isCancelled())
            task.cancel(true);
    }

    /**
     * The callback's type picks the overload: a CarInsurancePersonCallBack gets the full record,
     * and any other PersonCallBack gets only the name and telephone.
     */
    public void getPerson(final Object tag, final PersonCallBack callBack) {
        if (mPerson != null) {
            if (callBack instanceof CarInsurancePersonCallBack) {
                ((CarInsurancePersonCallBack)callBack).onCallBack(new CarInsurancePerson(mPerson.provinceId, mPerson.cityName, mPerson.cityId, mPerson.carNumber, mPerson.isNewCar, mPerson.name, mPerson.telephone));
            }else {
                callBack.onCallBack(mPerson.name, mPerson.telephone);
            }
        }
        else {
            AsyncTask<Void, Void, Person> task = new AsyncTask<Void, Void, Person>() {

                @Override
                protected Person doInBackground(Void... params) {
                    Person person = new Person();
                    String name = mPre.getString(KEY_NAME, null);
                    String telephone = mPre.getString(KEY_TELEPHONE, null);
                    // Keys that were never written fall back to null strings, ids of 0 and false.
                    long provinceId = mPre.getLong(KEY_PROVINCE_ID, 0L);
                    String cityName = mPre.getString(KEY_CITY_NAME, null);
                    long cityId = mPre.getLong(KEY_CITY_ID, 0L);
                    String carNumber = mPre.getString(KEY_CAR_NUMBER, null);
                    boolean isNewCar = mPre.getBoolean(KEY_CAR_IS_NEW_CAR, false);

                    person.name = name;
                    person.telephone = telephone;
                    person.provinceId = provinceId;
                    person.cityName = cityName;
                    person.cityId = cityId;
                    person.carNumber = carNumber;
                    person.isNewCar = isNewCar;
                    return person;
                }

                @Override
                protected void onPostExecute(Person person) {
                    // The result is cached before the callback runs, so later calls answer
                    // synchronously. The tag entry is dropped because the task has finished.
                    mPerson = person;
                    mTasks.remove(tag);
                    if (!this.isCancelled() && callBack != null) {
                        if (callBack instanceof CarInsurancePersonCallBack) {
                            ((CarInsurancePersonCallBack)callBack).onCallBack(new CarInsurancePerson(person.provinceId, person.cityName, person.cityId, person.carNumber, person.isNewCar, person.name, person.telephone));
                        }else {
                            callBack.onCallBack(person.name, person.telephone);
                        }
                    }
                }

            };
            // The task is registered before execute so cancel(tag) can reach it while it runs.
            mTasks.put(tag, task);
            task.execute();
        }
    }

    public interface PersonCallBack {
        void onCallBack(String name, String telephone);
    }

    /**
     * The two-argument overload is empty, so subclasses only implement the full-record method.
     * getPerson checks for this type before falling back to the two-argument call.
     */
    public static abstract class CarInsurancePersonCallBack implements PersonCallBack{

        public abstract void onCallBack(CarInsurancePerson person);

        @Override
        public void onCallBack(String name, String telephone) {

        }
    }

    /**
     * Overwrites only the name and telephone. Any car fields already cached or stored stay
     * unchanged.
     */
    public void setPerson(final String name, final String telephone) {
        if (mPerson == null) {
            mPerson = new Person();
        }
        mPerson.name = name;
        mPerson.telephone = telephone;
        // The preference write happens in the background, while the cached copy above is already
        // updated.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                mPre.edit()
                        .putString(KEY_NAME, name)
                        .putString(KEY_TELEPHONE, telephone)
                        .apply();
                return null;
            }
        }.execute();
    }

    /**
     * A null argument is ignored. Otherwise all seven cached fields are overwritten and the same
     * seven values are written to preferences.
     */
    public void setPerson(final CarInsurancePerson carInsurancePerson) {
        if (carInsurancePerson == null) {
            return;
        }
        if (mPerson == null) {
            mPerson = new Person();
        }

        mPerson.provinceId = carInsurancePerson.getProvinceId();
        mPerson.cityName = carInsurancePerson.getCityName();
        mPerson.cityId = carInsurancePerson.getCityId();
        mPerson.carNumber = carInsurancePerson.getCarNumber();
        mPerson.isNewCar = carInsurancePerson.isNewCar();
        mPerson.name = carInsurancePerson.getName();
        mPerson.telephone = carInsurancePerson.getTel();

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                mPre.edit()
                        .putLong(KEY_PROVINCE_ID, carInsurancePerson.getProvinceId())
                        .putString(KEY_CITY_NAME, carInsurancePerson.getCityName())
                        .putLong(KEY_CITY_ID, carInsurancePerson.getCityId())
                        .putString(KEY_CAR_NUMBER, carInsurancePerson.getCarNumber())
                        .putBoolean(KEY_CAR_IS_NEW_CAR, carInsurancePerson.isNewCar())
                        .putString(KEY_NAME, carInsurancePerson.getName())
                        .putString(KEY_TELEPHONE, carInsurancePerson.getTel())
                        .apply();
                return null;
            }
        }.execute();
    }

    /**
     * Updates a separate in-memory Person, distinct from mPerson, and writes the name and
     * telephone to preferences in the background.
     */
    public void setCalculatorPerson(final String name, final String telephone) {
        if (mCalculatorPerson == null) {
            mCalculatorPerson = new Person();
        }
        mCalculatorPerson.name = name;
        mCalculatorPerson.telephone = telephone;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                mPre.edit()
                        .putString(KEY_NAME, name)
                        .putString(KEY_TELEPHONE, telephone)
                        .apply();
                return null;
            }
        }.execute();
    }

    public void getUserName(final Object tag, final UserNameCallBack callBack) {
        // A cached name that TextExtensionKt.isEmpty reports as empty falls through to a
        // preference read.
        if (!TextExtensionKt.isEmpty(mUserName)) {
            callBack.onCallBack(mUserName);
        }
        else {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected String doInBackground(Void... params) {
                    // A missing key yields null, which onPostExecute caches and passes to the
                    // callback.
                    String userName = mPre.getString(KEY_USER_NAME, null);

                    return userName;
                }

                @Override
                protected void onPostExecute(String userName) {
                    mUserName = userName;
                    mTasks.remove(tag);
                    if (!this.isCancelled() && callBack != null) {
                        callBack.onCallBack(userName);
                    }
                }

            };
            mTasks.put(tag, task);
            task.execute();
        }
    }

    public interface UserNameCallBack {
        void onCallBack(String userName);
    }

    /**
     * The cache is set at once, and the preference write follows on a background thread.
     */
    public void setUserName(final String userName) {
        mUserName = userName;
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                mPre.edit()
                        .putString(KEY_USER_NAME, userName)
                        .apply();
                return null;
            }
        }.execute();
    }

    /**
     * Plain holder for the session record. The enclosing class reads and writes its private fields
     * directly.
     */
    public static class Person {
        private String name;
        private String telephone;

        private long provinceId;
        private String cityName;
        private long cityId;
        private String carNumber;
        private boolean isNewCar;
    }
}
