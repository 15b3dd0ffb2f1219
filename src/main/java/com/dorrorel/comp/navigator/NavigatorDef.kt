/*
 * Holds the URI scheme, page hosts, and intent extra and query keys shared by the navigator
 * functions.
 */
package com.dorrorel.comp.navigator

const val SCHEMA = "appxcar"
const val PENDING_INTENT = "_delay_intent"
const val HOST_HOME_PAGE = "m.dorrorel.com.cn.home.main"
const val HOST_WEB_VIEW = "m.dorrorel.com.cn.advertisement"
const val KEY_PARAMS = "params"
const val KEY_ACTIVITY_ANIM = "activity_anim"
