package com.dorrorel.configuration

/**
 * Keys of the app-wide configuration map (see Configs.kt).
 */
enum class ConfigKeys {
    APPLICATION,
    APPLICATION_CONTEXT,
    CONFIG_READY,
    DEVELOP,
    HANDLER,
    HOST,
    TAG,
    USER_AGENT,
    VERSION_CODE,
    VERSION_NAME
}
