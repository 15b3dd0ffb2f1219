package com.dorrorel.activity.util;

/**
 * 同 com.dorrorel.core.utils.BitmapUtils
 */
public class BitmapUtils extends com.dorrorel.core.utils.BitmapUtils {
}
