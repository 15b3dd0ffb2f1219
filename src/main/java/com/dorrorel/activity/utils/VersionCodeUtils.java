package com.dorrorel.activity.utils;

import android.content.Context;

import com.dorrorel.activity.RequestManager;
import com.dorrorel.activity.model.BaseModel;
import com.dorrorel.activity.model.VersionModel;
import com.dorrorel.activity.request.VersionRequest;
import com.dorrorel.activity.request.tool.RequestCallBack;

/**
 * Asks for the newest app version once at start (same address as the about screen) and keeps the
 * answer, so later checks can compare it with the stored version code.
 */
public class VersionCodeUtils {

    private static final String VERSION_URL = "http://mi.example/version/android_app.php";

    private static VersionModel sVersionModel;

    private VersionCodeUtils() {
    }

    public static VersionCodeUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The last version answer, or null while none has arrived.
     */
    public static VersionModel getVersionModel() {
        return sVersionModel;
    }

    public void getVersion(Context context) {
        VersionRequest<VersionModel> request = new VersionRequest<>(VERSION_URL, new RequestCallBack<BaseModel>() {
            @Override
            public void onResponse(BaseModel response) {
                if (response instanceof VersionModel) {
                    sVersionModel = (VersionModel) response;
                }
            }
        }, VersionModel.class);
        RequestManager.executeRequest(request, context);
    }

    private static class Holder {
        private static final VersionCodeUtils INSTANCE = new VersionCodeUtils();
    }
}
