/*
 * Hosts a car series fragment that is built from the launching intent's extras and gets first say
 * over back presses and activity results. Callers launch it with start(), which packs the series
 * id and name into those extras before the fragment is created in onPostCreate. The nested Util
 * keeps a favorite state per user and series in one shared preferences file through a single
 * process-wide instance.
 */
package com.dorrorel.activity.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.jaldanex.helpers.AppDebugLog;
import com.dorrorel.activity.R;
import com.dorrorel.activity.model.CityModel;
import com.dorrorel.activity.ui.fragment.CarSeriesFragment;
import com.dorrorel.activity.utils.session.LoginUtil;

public class CarSeriesActivity extends SinaWeiboActivity {

    /**
     * Packs the id under "_series_id" and the name under "_series_name" so the fragment can read
     * them from its arguments.
     */
    public static void start(Object object, int seriesId, String seriesName) {
        Intent intent = createIntent(object, CarSeriesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("_series_id", seriesId);
        bundle.putString("_series_name", seriesName);
        intent.putExtras(bundle);
        start(object, intent, 1);
    }

    private CarSeriesFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after setContentView in onCreate, so the fragment_container view already exists
        // when the replace transaction targets it.
        mFragment = CarSeriesFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, mFragment, "CarSeriesFragment")
                .commit();
        setResponseListener(mFragment);
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; default handling runs only when no fragment exists or
        // it returns false.
        if (mFragment == null || !mFragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the fragment before the superclass sees them.
        if (mFragment != null)
            mFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static interface SeriesInterface {
        /**
         * 设置抽屉宽度
         */
        void invalidateDrawerWidth(boolean all);

        void setLastLocationModel(CityModel model);

        void warning(CityModel model);
    }

    /**
     * Reads and writes favorite states keyed by the logged-in user's uid followed by the series
     * id.
     */
    public static class Util {
        public static final int STATE_NOT_FAVORITED = 0;
        public static final int STATE_FAVORITED = 1;
        /**
         * Returned by get when nothing is stored for the current user and series.
         */
        public static final int STATE_DEFAULT = -1;
        private SharedPreferences mPreferences;
        private Context mContext;

        private Util() {

        }

        public static Util getInstance(Context context, String name) {
            // Each call rebinds the context, but the preferences file is opened only on the first
            // call, so the name passed later has no effect.
            return Holder.INSTANCE.init(name, context);
        }

        private Util init(String name, Context context) {
            mContext = context;
            if (mPreferences == null)
                mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return this;
        }

        public Util put(int seriesId, int state) {
            mPreferences.edit().putInt(buildKey(seriesId), state).apply();

            AppDebugLog.e("", "已经收藏车系id：" + seriesId + " 收藏状态：" + state);
            return this;
        }

        public int get(int seriesId) {
            return mPreferences.getInt(buildKey(seriesId), STATE_DEFAULT);
        }

        public Util clear() {
            // Removes every stored key in the file, for all users, not only the current one.
            mPreferences.edit().clear().apply();
            return this;
        }

        private String buildKey(int seriesId) {
            // Plain string concatenation, so uid "12" with series id 3 yields the key "123".
            return LoginUtil.getInstance(mContext).getUid() + seriesId;
        }

        /**
         * INSTANCE is created when Holder is first touched, on the first getInstance call, and JVM
         * class initialization runs that only once.
         */
        private static class Holder {
            public static final Util INSTANCE = new Util();
        }
    }
}
