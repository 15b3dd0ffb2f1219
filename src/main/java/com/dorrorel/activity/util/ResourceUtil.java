package com.dorrorel.activity.util;

import com.dorrorel.comp.js.data.ResourcesManager;

/**
 * Feature flags and the mall URL from the last version check (set by the home page), plus the
 * H5 detail-page resources.
 */
public class ResourceUtil {

    public static boolean XBB_NEWS;
    public static boolean XBB_XTV;
    public static boolean XBB_ATTITUDE;
    public static boolean CAMERA_IMG_URL;
    public static String GO_MALL;

    public static ResourcesManager getInstance() {
        return ResourcesManager.Companion.getINSTANCE();
    }
}
