package com.dorrorel.activity;

import android.content.Context;
import android.content.Intent;

import com.dorrorel.comp.db.StartupService;
import com.dorrorel.comp.share.ShareCore;
import com.karumi.dexter.Dexter;
import com.dorrorel.configuration.XcarKt;
import com.dorrorel.core.deprecated.RequestManager;
import com.dorrorel.core.network.RetrofitManager;
import com.dorrorel.core.utils.TrackCommonUtilsKt;
import com.dorrorel.core.newframe.retrofit.HttpCacheInterceptor;
import com.dorrorel.core.newframe.retrofit.LogInterceptor;
import com.dorrorel.core.newframe.retrofit.TokenInterceptor;
import com.dorrorel.core.utils.fresco.FrescoUtilsKt;

import java.io.File;

import okhttp3.Cache;

/**
 * Start-up of the network, image and permission stacks, run once by PreInitializeUtil after privacy consent.
 */
public class InitializeUtil {

    private static final long RETROFIT_CACHE_SIZE = 100 * 1024 * 1024;

    public static void initialize() {
        Context context = XcarKt.sGetApplicationContext();
        FrescoUtilsKt.initFresco(context, API.DEBUG);
        // the runtime-permission helper that screens call statically (Dexter.checkPermission)
        Dexter.initialize(context);
        // Volley queue of the request library
        RequestManager.init(context);
        // Relative Retrofit paths resolve against the API host.
        RetrofitManager.INSTANCE.init(API.HTTPS_HOST,
                new Cache(new File(context.getCacheDir(), "retrofit"), RETROFIT_CACHE_SIZE),
                new LogInterceptor(), new HttpCacheInterceptor(), new TokenInterceptor());
        // the services read it back from the configuration under "retrofit"
        XcarKt.sWithConfiguration("retrofit", RetrofitManager.INSTANCE.getRetrofit());
        // the share SDK, and the picture of a share that brings none of its own
        ShareCore.INSTANCE.initialize(context, API.DEBUG);
        ShareCore.INSTANCE.defaultIconUrl(context.getString(R.string.text_https_share_logo));
        // the local stores (cities, subscriptions, drafts...) start on the service's worker thread
        context.startService(new Intent(context, StartupService.class));
    }

    /**
     * Analytics start, once the user has agreed to the privacy policy (the entry screen and the home
     * screen call it); the flag keeps the home screen from starting it twice.
     */
    public static void initZhuGe() {
        TrackCommonUtilsKt.setZhugeInit(true);
    }
}
