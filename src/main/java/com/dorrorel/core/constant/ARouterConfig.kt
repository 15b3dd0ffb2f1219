/*
 * Holds route path strings, each app route built on the "/app" prefix.
 */
package com.dorrorel.core.constant

/**
 * A组件路由配置
 */
class ARouterConfig {
    class APP {
        companion object {
            const val APP = "/app"
            const val TEST_ACTIVITY = "$APP/test.TestActivity"
        }
    }
}
