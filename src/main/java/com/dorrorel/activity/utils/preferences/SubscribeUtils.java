/*
 * Persists two tag lists, subscribed and unsubscribed, as strings in one private SharedPreferences
 * file and reads them back as SubscribeModel lists. Each model becomes "id:name:type" and models
 * are joined by commas; parsing reverses this. getInstance opens the preferences before any read
 * or write.
 */
package com.dorrorel.activity.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrorel.activity.MyApplication;
import com.dorrorel.activity.model.SubscribeModel;

import java.util.ArrayList;

public class SubscribeUtils {
    private static final String PRE_NAME = "_news_tags_name";
    private static final String KEY_VERSION = "_version";
    private static final String KEY_SUBSCRIBE = "_news_tag_key_subscribe";
    private static final String KEY_UNSUBSCRIBE = "_news_tags_key_unscribes";
    private static final String KEY_VALUE_SPLIT = ":";
    private static final String KEY_COMMA = ",";
    private SharedPreferences mPreferences;

    private SubscribeUtils() {
    }

    /**
     * Every call passes the application context, but init opens the preferences only on the first
     * call and returns the same instance after that.
     */
    public static SubscribeUtils getInstance() {
        return Holder.INSTANCE.init(MyApplication.getContext());
    }

    public void clear() {
        if (mPreferences != null) {
            mPreferences.edit().clear().apply();
        }
    }

    private SubscribeUtils init(Context context) {
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
        }
        return this;
    }

    /**
     * Builds the comma-joined string; for example, two models become "1:A:0,2:B:1", and a null or
     * empty list stores an empty string. The key is blanked first and then overwritten, so the
     * second apply wins.
     */
    private void parseModelsToStrAndSave(ArrayList<SubscribeModel> models, String key) {
        mPreferences.edit().putString(key, "").apply();
        String mString = "";
        String str;
        if (models != null) {
            for (SubscribeModel model : models) {
                str = parseModelToString(model);
                if (TextUtils.isEmpty(mString)) {
                    mString = str;
                    continue;
                }
                mString += KEY_COMMA + str;
            }
        }
        mPreferences.edit().putString(key, mString).apply();
    }

    /**
     * When nothing valid is stored, an empty string is written back under the key, so the result
     * is an empty list, never null.
     */
    public ArrayList<SubscribeModel> getSubscribeTags() {
        ArrayList<SubscribeModel> subscribeModels = parseStrToModels(KEY_SUBSCRIBE);
        if (subscribeModels.size() == 0) {
            parseModelsToStrAndSave(subscribeModels, KEY_SUBSCRIBE);
        }
        return subscribeModels;
    }

    public ArrayList<SubscribeModel> getUnSubscribeTags() {
        ArrayList<SubscribeModel> subscribeModels = parseStrToModels(KEY_UNSUBSCRIBE);
        if (subscribeModels.size() == 0) {
            parseModelsToStrAndSave(subscribeModels, KEY_UNSUBSCRIBE);
        }
        return subscribeModels;
    }

    /**
     * Returns 0 when the version key was never written.
     */
    public int getVersion() {
        return mPreferences.getInt(KEY_VERSION, 0);
    }

    public String parseModelToString(SubscribeModel model) {
        return model.getId() +
                KEY_VALUE_SPLIT +
                model.getName() +
                KEY_VALUE_SPLIT +
                model.getType();

    }

    /**
     * Splits on commas, then each entry on colons, so "1:A:0" yields id "1", name "A" and type 0.
     * Entries with fewer than three parts are skipped, a non-numeric type throws
     * NumberFormatException, and a name containing a separator shifts the fields.
     */
    private ArrayList<SubscribeModel> parseStrToModels(String key) {
        ArrayList<SubscribeModel> subscribeModels = new ArrayList<>();
        String mString = mPreferences.getString(key, null);
        if (!TextUtils.isEmpty(mString)) {
            String tagsStr[] = mString.split(KEY_COMMA);
            for (String s : tagsStr) {
                String[] values = s.split(KEY_VALUE_SPLIT);
                if (values.length >= 3) {
                    String tagId = values[0];
                    String tagName = values[1];
                    int type = Integer.parseInt(values[2]);
                    SubscribeModel model = new SubscribeModel(tagId, tagName, type);
                    subscribeModels.add(model);
                }
            }
        }
        return subscribeModels;

    }

    /**
     * True only when both models are non-null, both report isWeb, and both names match the fixed
     * literal, with the second name compared ignoring case.
     */
    public static boolean awkwardEquals(SubscribeModel model1, SubscribeModel model2) {
        return model1 != null
                && model2 != null
                && model1.isWeb()
                && model2.isWeb()
                && model1.getName().equals("新能源车")
                && model2.getName().equalsIgnoreCase("新能源车");
    }

    private static class Holder {
        public static final SubscribeUtils INSTANCE = new SubscribeUtils();
    }
}
