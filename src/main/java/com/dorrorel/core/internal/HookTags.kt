/*
 * String keys for looking up hooks through HookService; the lifecycle callbacks pass
 * HOOK_ACTIVITY_CREATED, HOOK_ACTIVITY_RESUMED, HOOK_ACTIVITY_PAUSED, HOOK_ACTIVITY_DESTORYED and
 * HOOK_ON_FOREGROUND. All values are distinct, so no two constants address the same hook.
 */
package com.dorrorel.core.internal

//所有定义的hook必须放置在此处
const val HOOK_USER_AGENT = "hook_user_agent"
const val HOOK_COOKIE = "hook_cookie"
const val HOOK_PRIVACY = "hook_privacy"
const val HOOK_UID_LONG = "hook_uid_long"
const val HOOK_LOGIN_IN = "hook_login"
const val HOOK_LOGIN_OUT = "hook_logout"
const val HOOK_HEADERS = "hook_headers"
const val HOOK_DISTURB_STATE = "hook_disturb_state"
const val HOOK_NBS_CRASH = "hook_nbs_crash"
const val HOOK_SENSOR = "hook_sensor"
const val HOOK_ACTIVITY_CREATED = "hook_activity_created"
const val HOOK_ACTIVITY_RESUMED = "hook_activity_resumed"
const val HOOK_ACTIVITY_PAUSED = "hook_activity_paused"
const val HOOK_ACTIVITY_DESTORYED = "hook_activity_destoryed"
const val HOOK_ON_FOREGROUND = "hook_on_foreground"
const val HOOK_SWITCH_ACCOUNT = "hook_switch_account"
const val HOOK_MOBCLICK = "hook_mobclick"
const val HOOK_ADAPTER_ATTACH_WINDOW = "hook_adapter_attach_window"
const val HOOK_LOCATION = "hook_location"
