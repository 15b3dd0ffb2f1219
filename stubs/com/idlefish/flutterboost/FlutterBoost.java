// Stand-in for FlutterBoost (com.idlefish.flutterboost, not served): keeps the app's delegate, makes
// the default engine (with no Dart VM behind it) and hands it to the setup callback, tracks the
// current activity, and routes open() to the delegate's pushFlutterRoute.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Map;
import java.util.UUID;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Keeps one shared instance; setup stores the delegate, follows the activity lifecycle for
 * currentActivity, then builds an engine it does not put in FlutterEngineCache, unlike the
 * library, and open hands the delegate a fresh random id.
 */
public class FlutterBoost {

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private FlutterBoostDelegate mDelegate;
    private FlutterEngine mEngine;
    private Activity mCurrentActivity;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        mDelegate = delegate;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mCurrentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mCurrentActivity == activity) {
                    mCurrentActivity = null;
                }
            }
        });
        mEngine = new FlutterEngine(application);
        if (callback != null) {
            callback.onStart(mEngine);
        }
    }

    public Activity currentActivity() {
        return mCurrentActivity;
    }

    public void open(String pageName, Map<String, Object> arguments) {
        if (mDelegate != null) {
            mDelegate.pushFlutterRoute(pageName, UUID.randomUUID().toString(), arguments);
        }
    }

    public interface Callback {

        void onStart(FlutterEngine engine);
    }
}
