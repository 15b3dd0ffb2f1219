/*
 * Tears down app-wide state in one call: it stops the subscription service, releases the discount
 * city and brand managers, removes the app's notifications, and clears the ad, surprise, news,
 * car-loading and location singletons.
 */
package com.dorrorel.activity.utils;

import android.app.NotificationManager;
import android.content.Context;

import com.dorrorel.activity.ad.AdProvider;
import com.dorrorel.activity.loader.InitCarManager;
import com.dorrorel.activity.service.SubscribeService;
import com.dorrorel.activity.ui.discount.util.DiscountBrandsManager;
import com.dorrorel.activity.ui.discount.util.DiscountCityManager;
import com.dorrorel.activity.utils.location.MyLocationProvider;

public class DisposeUtil {

    public static void dispose(Context context) {
        SubscribeService.dispose();// 停止订阅的service
        DiscountCityManager.getInstance().dispose();
        DiscountBrandsManager.getInstance().dispose();
        // 取消通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, including those posted by
        // DraftManager and NotificationUtil.
        notificationManager.cancelAll();
        AdProvider.getInstance().clear();
        UserCenterSurprise.getInstance().clearSurpriseData(context);
        NewsManager.getInstance().clear();
        InitCarManager.getInstance(context).destory();
        MyLocationProvider.getInstance().clear();
    }
}
