package com.dorrorel.lib.widgets.utils;

/**
 * Holds the asset file name of the default loading animation.
 */
public class LottieUtil {


    /**
     * default loading animator file name
     */
    public static final String LOADING_FILE_NAME = "loading.json";
}
