package com.dorrorel.activity.utils;

/**
 * 同 com.dorrorel.data.util.DistanceUtil
 */
public class DistanceUtil extends com.dorrorel.data.util.DistanceUtil {
}
