package com.dorrorel.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.android.volley.VolleyError;
import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.ToolsModel;
import com.dorrorel.activity.request.SimpleRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;
import com.dorrorel.activity.ui.adapter.ToolsAdapter;
import com.jaldanex.helpers.event.CommObserver;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The surprise entries of the older personal center: promoted pages that the server offers and
 * that the tool grid shows, with their own icon, at ToolsAdapter.SURPRISE_TOOL_LOCATION. An entry
 * is shown once its icon has loaded; the registered observers are then told with a
 * SurpriseImageLoadComplete.
 */
public class UserCenterSurprise {
    private static final String URL = "http://mi.autoinfo.example/interface/app/getSurpriseList.php";

    private static UserCenterSurprise sInstance;

    private final List<SurpriseMode> mModes = new ArrayList<>();
    private final List<CommObserver> mObservers = new ArrayList<>();
    /**
     * Picasso keeps only weak references to its targets, so the pending ones are held here.
     */
    private final List<Target> mPendingTargets = new ArrayList<>();

    public static synchronized UserCenterSurprise getInstance() {
        if (sInstance == null) {
            sInstance = new UserCenterSurprise();
        }
        return sInstance;
    }

    /**
     * Asks the server for the current surprises and loads their icons.
     */
    public void doRequestData(final Context context) {
        final Context appContext = context.getApplicationContext();
        SimpleRequest<SurpriseSet> request = new SimpleRequest<>(URL, new RequestCallBack<SurpriseSet>() {
            @Override
            public void onResponse(SurpriseSet response) {
                if (response != null) {
                    loadIcons(appContext, response.modes);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, SurpriseSet.class);
        request.setShouldCache(false);
        RequestManager.executeRequest(request, this);
    }

    public void updateSurpriseIcon(Context context) {
        doRequestData(context);
    }

    private void loadIcons(Context context, List<SurpriseMode> modes) {
        for (final SurpriseMode mode : modes) {
            if (mode.icon == null || mode.icon.trim().length() == 0) continue;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    mPendingTargets.remove(this);
                    mode.iconBitmap = bitmap;
                    replace(mode);
                    notifyObservers(new SurpriseImageLoadComplete());
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    mPendingTargets.remove(this);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            mPendingTargets.add(target);
            Picasso.with(context).load(mode.icon).into(target);
        }
    }

    private void replace(SurpriseMode mode) {
        for (int i = 0; i < mModes.size(); i++) {
            if (mModes.get(i).link.equals(mode.link)) {
                mModes.set(i, mode);
                return;
            }
        }
        mModes.add(mode);
    }

    public void registerSurpriseIconLoad(CommObserver observer) {
        if (observer != null && !mObservers.contains(observer)) mObservers.add(observer);
    }

    public void unRegisterSurpriseIconLoad(CommObserver observer) {
        mObservers.remove(observer);
    }

    private void notifyObservers(Serializable event) {
        for (CommObserver observer : new ArrayList<>(mObservers)) {
            observer.doSomething(event);
        }
    }

    /**
     * The surprises whose icon has loaded, as tools of the grid.
     */
    public List<ToolsModel> getSurpriseToolsData() {
        List<ToolsModel> tools = new ArrayList<>();
        for (SurpriseMode mode : mModes) {
            tools.add(new ToolsModel(ToolsAdapter.SURPRISE_TOOL_LOCATION, mode.name, 0, mode.link, true));
        }
        return tools;
    }

    /**
     * The surprise a grid tool stands for (matched by its page), or null.
     */
    public SurpriseMode getSurpriseModeByToolsModel(ToolsModel tools) {
        if (tools == null) return null;
        for (SurpriseMode mode : mModes) {
            if (mode.link.equals(tools.getUrl())) return mode;
        }
        return null;
    }

    /**
     * Stops the icon loads still under way, when the user leaves for a surprise's page.
     */
    public void closeSurpriseView() {
        mPendingTargets.clear();
    }

    /**
     * Forgets every surprise (on logout and exit).
     */
    public void clearSurpriseData(Context context) {
        RequestManager.cancelAll(this);
        mPendingTargets.clear();
        mModes.clear();
    }

    /**
     * Told to the observers when a surprise's icon has loaded.
     */
    public static class SurpriseImageLoadComplete implements Serializable {
    }

    public static class SurpriseMode extends BaseModel<SurpriseMode> {
        private String name;
        private String icon;
        private String link;
        private String shareTitle;
        private String statisticsUrl;
        private transient Bitmap iconBitmap;

        @Override
        public SurpriseMode analyse(Object json) throws JSONException {
            JSONObject jo = build(json);
            name = jo.optString("name");
            icon = jo.optString("icon");
            link = jo.optString("link");
            shareTitle = jo.optString("shareTitle");
            statisticsUrl = jo.optString("statisticsUrl");
            return this;
        }

        public String getIcon() {
            return icon;
        }

        public String getLink() {
            return link;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getStatisticsUrl() {
            return statisticsUrl;
        }

        public Bitmap getIconBitmap() {
            return iconBitmap;
        }
    }

    /**
     * The reply of the surprise list: {"surpriseList": [ {name, icon, link, shareTitle,
     * statisticsUrl} ... ]}.
     */
    public static class SurpriseSet extends BaseModel<SurpriseSet> {
        private final List<SurpriseMode> modes = new ArrayList<>();

        @Override
        public SurpriseSet analyse(Object json) throws JSONException {
            JSONArray array = build(json).optJSONArray("surpriseList");
            for (int i = 0; i < length(array); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) modes.add(new SurpriseMode().analyse(item));
            }
            return this;
        }
    }
}
