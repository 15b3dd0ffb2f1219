/*
 * Keeps the user's subscribed and not-subscribed topic lists as JSON in a private
 * SharedPreferences file. It merges them with the list bundled in the subject.json asset whenever
 * the asset has a higher version. Work arrives as intents from start and subscribeOrUnsubscirbe
 * and runs on the IntentService worker thread. Results go out as copies on a private EventBus,
 * tagged so each receiver can pick out its own reply. A static copy of the current lists answers
 * later reads without touching disk until dispose clears it. On the first read, data from the
 * older SubscribeUtils store is moved into the preferences and that store is cleared.
 */
package com.dorrorel.activity.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.dorrorel.activity.model.SubscribeModel;
import com.dorrorel.activity.model.SubscribeModels;
import com.dorrorel.activity.utils.TextUtil;
import com.dorrorel.activity.utils.preferences.SubscribeUtils;

import de.greenrobot.common.io.IoUtils;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SubscribeService extends IntentService {
    /**
     * Preference flag set once the legacy SubscribeUtils data has been taken over; it decides
     * where getOldData reads from.
     */
    private static final String KEY_TRANSFERED = "subscribe_transfered";

    private static final String KEY_PRE_NAME = "subscribe_service";
    private static final String KEY_SUBSCRIBE_DATA = "subscribe_data";

    private static final String KEY_ACTION = "action";
    private static final String KEY_DATA = "data";
    private static final String KEY_TAG = "tag";
    private static final int READ_OR_UPDATE = 1;
    private static final int SUBSCRIBE = 2;
    private static final int UNSUBSCRIBE = 3;
    /**
     * A private bus instance rather than the default one, so receivers must register on getBus().
     */
    private static final EventBus mBus = new EventBus();
    /**
     * Static, so it outlives individual service instances for the life of the process and is
     * shared between reads and writes on the worker thread.
     */
    private static SubscribeModels mSubscribeModels;
    private SharedPreferences mSharedPreferences;

    public static void start(final @NonNull Context context, Object tag) {
        // A tag is required because every bus subscriber receives each reply, and checkTag is the
        // only way to match a reply to its caller.
        if (tag == null) {
            throw new NullPointerException("tag不能为空,否则无法进行正常的回调");
        }
        Intent intent = new Intent(context, SubscribeService.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ACTION, READ_OR_UPDATE);
        // Stored in its String.valueOf form, which is what checkTag compares against.
        bundle.putString(KEY_TAG, String.valueOf(tag));
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public static void subscribeOrUnsubscirbe(final @NonNull Context context, List<SubscribeModel> subscribed, List<SubscribeModel> notSubscribed, int version) {
        SubscribeModels subscribeModels = new SubscribeModels(subscribed, notSubscribed, version);
        Intent intent = new Intent(context, SubscribeService.class);
        Bundle bundle = new Bundle();
        // Always sends SUBSCRIBE; the lists given replace the stored ones whole.
        bundle.putInt(KEY_ACTION, SUBSCRIBE);
        bundle.putParcelable(KEY_DATA, subscribeModels);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    public static EventBus getBus() {
        return mBus;
    }

    public SubscribeService() {
        super("Subscribe");
    }

    public SubscribeService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        assert extras != null;
        // An intent without an action yields 0, which matches no branch and is ignored.
        int action = extras.getInt(KEY_ACTION);
        // Only the subscribe action carries models; for a read this is null and goes unused.
        SubscribeModels subscribeModels = extras.getParcelable(KEY_DATA);

        if (action == READ_OR_UPDATE) {
            readOrUpdate(extras);
        } else if (action == SUBSCRIBE) {
            subscribe(subscribeModels);
        } else if (action == UNSUBSCRIBE) {
            unsubscribe(subscribeModels);
        }
    }

    private void readOrUpdate(Bundle extras) {
        String tag = extras.getString(KEY_TAG);

        // Served from the in-memory copy once any read or write in this process has filled it.
        if (mSubscribeModels != null) {
            post(READ_OR_UPDATE, mSubscribeModels, tag);
        } else {

            final SubscribeModels oldData = getOldData();
            final SubscribeModels newData = getNewData();

            if (oldData == null) {
                // With no earlier data, the asset is taken as the user's state as it stands.
                setData(newData);
                mSubscribeModels = copy(newData);
                post(READ_OR_UPDATE, newData, tag);
            } else {

                // Merge example: old subscribed [A], old not-subscribed [C], version 1; asset
                // subscribed [A, C, E], version 2. A and C take the asset's fields.
                // removeSubscribed then drops C from the asset's subscribed list because the user
                // holds it as not subscribed, and filter adds only E. The result is subscribed [A,
                // E], with C still not subscribed.
                if (oldData.getVersion() < newData.getVersion()) {
                    // 新数据大于已缓存的数据版本号
                    List<SubscribeModel> oldSubscribed = oldData.getSubscribed();
                    List<SubscribeModel> oldNotSubscribed = oldData.getNotSubscribed();
                    List<SubscribeModel> newSubscribed = newData.getSubscribed();
                    List<SubscribeModel> newNotSubscribed = newData.getNotSubscribed();
                    assert oldSubscribed != null;
                    assert oldNotSubscribed != null;
                    assert newSubscribed != null;
                    assert newNotSubscribed != null;

                    // 第一步： 先始更新所有的已缓存数据
                    // region 升级已订阅和未订阅数据
                    upgrade(oldSubscribed, newSubscribed, newNotSubscribed);
                    // Each old entry takes its new fields from whichever asset list holds it, so
                    // an item moved between lists in the asset keeps the user's choice.
                    upgrade(oldNotSubscribed, newSubscribed, newNotSubscribed);
                    // endregion

                    // 第二步：过滤所有没有订阅的新数据
                    newSubscribed = removeSubscribed(newSubscribed, oldNotSubscribed);
                    // 第三步：将没有订阅的数据添加到已订阅信息中
                    filter(newSubscribed, oldSubscribed);

                    // 第四步：移除所有未提交而已经被提交的数据
                    newNotSubscribed = removeSubscribed(newNotSubscribed, oldSubscribed);
                    // 第五步：将未提交的版本信息保存下来
                    filter(newNotSubscribed, oldNotSubscribed);

                    // Only the version comes from the asset. The merged lists stay in oldData,
                    // which is then saved, cached and posted.
                    oldData.setVersion(newData.getVersion());
                    setData(oldData);
                } else if (!isTransfered()) {
                    // When the stored version is the same or newer, the legacy data still has to
                    // be written into preferences before the takeover.
                    setData(oldData);
                }

                mSubscribeModels = copy(oldData);
                post(READ_OR_UPDATE, oldData, tag);
            }

            // Every branch above has called setData while the flag is unset, so the legacy store
            // is cleared only after its data, or the asset, has been written.
            setTransfered();
        }
    }

    /**
     * data 中包含有 filter 包中不包含的数据
     */
    private void filter(List<SubscribeModel> data, List<SubscribeModel> filter) {
        // Adds each item of data that filter lacks: it is appended if it has the default position,
        // otherwise inserted at its own position. Membership is checked with
        // SubscribeModel.equals. Insertions happen in data order, so each one shifts later
        // entries. A position greater than filter's size makes List.add throw
        // IndexOutOfBoundsException.
        int size = data.size();
        for (int index = 0; index < size; index++) {
            SubscribeModel subscribeModel = data.get(index);
            if (!filter.contains(subscribeModel)) {
                if (subscribeModel.isDefaultPosition()) {
                    filter.add(subscribeModel);
                } else {
                    filter.add(subscribeModel.getPosition(), subscribeModel);
                }
            }
        }
    }

    /**
     * @param all 中包含有 filter 包中移除包含的数据，作用是当一个东西同时出现在分别包中时，优先拿出一个
     */
    private List<SubscribeModel> removeSubscribed(List<SubscribeModel> all, List<SubscribeModel> filter) {
        // Returns a new list of the items of all that filter lacks, keeping their order and
        // leaving both inputs unchanged.
        List<SubscribeModel> temp = new ArrayList<>();
        int size = all.size();
        for (int index = 0; index < size; index++) {
            SubscribeModel data = all.get(index);
            if (!filter.contains(data)) {
                temp.add(data);
            }
        }
        return temp;
    }

    /**
     * 升级订阅信息
     */
    private void upgrade(@NonNull List<SubscribeModel> target, @NonNull List<SubscribeModel> subscribed, @NonNull List<SubscribeModel> notSubscribed) {
        // The subscribed list is searched first. Entries found in neither new list are left as
        // they are.
        for (SubscribeModel oldModel : target) {
            int index = subscribed.indexOf(oldModel);
            if (index != -1) {
                SubscribeModel newModel = subscribed.get(index);
                upgrade(oldModel, newModel);
            } else {
                index = notSubscribed.indexOf(oldModel);
                if (index != -1) {
                    SubscribeModel newModel = notSubscribed.get(index);
                    upgrade(oldModel, newModel);
                }
            }
        }
    }

    private void upgrade(@NonNull SubscribeModel oldModel, @NonNull SubscribeModel newModel) {
        // Changes the old model in place only when exactlyEquals reports a difference, and logs it
        // before and after.
        if (!oldModel.exactlyEquals(newModel)) {
            String log = "upgrade,old = " + oldModel;
            oldModel.upgrade(newModel);
            log += ",new = " + oldModel;
            Logger.i(log);
        }
    }

    private void subscribe(SubscribeModels models) {
        // Subscribe and unsubscribe both replace the stored and cached lists with the ones given.
        setData(models);
        mSubscribeModels = copy(models);
    }

    private void unsubscribe(SubscribeModels models) {
        setData(models);
        mSubscribeModels = copy(models);
    }

    private SharedPreferences getPreferences() {
        if (mSharedPreferences == null) {
            // Created on first use and reused for the life of this service instance.
            mSharedPreferences = getSharedPreferences(KEY_PRE_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    @Nullable
    private SubscribeModels getOldData() {
        SubscribeModels subscribeModels = null;
        if (!isTransfered()) {
            SubscribeUtils subscribeUtils = SubscribeUtils.getInstance();
            ArrayList<SubscribeModel> subscribedTags = subscribeUtils.getSubscribeTags();
            ArrayList<SubscribeModel> notSubscribedTags = subscribeUtils.getUnSubscribeTags();
            int version = subscribeUtils.getVersion();
            // A legacy version of 0 is treated as no saved data, so the asset becomes the starting
            // state.
            if (version != 0) {
                subscribeModels = new SubscribeModels(subscribedTags, notSubscribedTags, version);
            }
        } else {
            // After the takeover, the JSON written by setData is the only source. An empty string
            // means nothing has been saved yet.
            String buffer = getPreferences().getString(KEY_SUBSCRIBE_DATA, "");
            if (!TextUtil.isEmpty(buffer)) {
                Gson gson = new Gson();
                subscribeModels = gson.fromJson(buffer, SubscribeModels.class);
            }
        }
        return subscribeModels;
    }

    @NonNull
    private SubscribeModels getNewData() {
        SubscribeModels subscribeModels = null;
        try {
            InputStream inputStream = getApplicationContext().getAssets().open("subject.json");
            String buffer = IoUtils.readAllCharsAndClose(new InputStreamReader(inputStream));
            Gson gson = new Gson();
            subscribeModels = gson.fromJson(buffer, SubscribeModels.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        assert subscribeModels != null;
        return subscribeModels;
    }

    private boolean isTransfered() {
        return getPreferences().getBoolean(KEY_TRANSFERED, false);
    }

    private void setTransfered() {
        // The preference write and the legacy clear happen only the first time.
        if (!isTransfered()) {
            getPreferences().edit().putBoolean(KEY_TRANSFERED, true).apply();
            SubscribeUtils.getInstance().clear();
        }
    }

    private void setData(SubscribeModels subscribeModels) {
        Gson gson = new Gson();
        String buffer = gson.toJson(subscribeModels, SubscribeModels.class);
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once, so later reads in this process see it right away.
        getPreferences().edit().putString(KEY_SUBSCRIBE_DATA, buffer).apply();
    }

    /**
     * 在服务的工作线程中触发，接收方需使用{@link SubscribeEvent#checkTag(Object)}进行tag筛选
     */
    private static void post(@Action int action, @NonNull SubscribeModels models, String tag) {
        // Subscribers get their own copy, so changing an event's data does not alter the cached
        // lists.
        SubscribeModels data = copy(models);
        SubscribeEvent event = new SubscribeEvent();
        event.action = action;
        event.data = data;
        event.tag = tag;
        mBus.post(event);
    }

    private static SubscribeModels copy(@NonNull SubscribeModels models) {
        return models.copy();
    }

    /**
     * Drops the in-memory lists so the next read reloads and re-merges from storage.
     */
    public static void dispose() {
        if (mSubscribeModels != null) {
            mSubscribeModels = null;
        }
    }

    @IntDef({READ_OR_UPDATE, SUBSCRIBE, UNSUBSCRIBE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    public static class SubscribeEvent {
        private int action;
        private SubscribeModels data;
        private String tag;

        public SubscribeModels getData() {
            return data;
        }

        public boolean isReadOrUpdate() {
            return action == READ_OR_UPDATE;
        }

        public boolean isSubscribe() {
            return action == SUBSCRIBE;
        }

        public boolean isUnsubscribe() {
            return action == UNSUBSCRIBE;
        }

        /**
         * Compares String.valueOf of the argument with the stored tag, so any object whose string
         * form equals the caller's original tag matches.
         */
        public boolean checkTag(Object tag) {
            return String.valueOf(tag).equals(this.tag);
        }
    }
}
