/*
 * Holds a globally shared static boolean flag and LaunchAds reference, starting as false and null.
 */
package com.dorrorel.activity.ui.navigation.Event;

import com.dorrorel.data.entity.LaunchAds;

public class EntryClickAd {
    public static boolean clickAds = false;
    public static LaunchAds ads = null;

}
