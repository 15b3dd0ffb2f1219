// Stand-in for FlutterBoost's FlutterBoostDelegate (com.idlefish.flutterboost, not served): the app's
// router for native and Flutter pages.
package com.idlefish.flutterboost;

import java.util.Map;

public interface FlutterBoostDelegate {

    void pushNativeRoute(String pageName, Map<String, Object> arguments);

    void pushFlutterRoute(String pageName, String uniqueId, Map<String, Object> arguments);
}
