// Stand-in for the Flutter embedding's FlutterActivity (io.flutter, not served): a plain Activity
// host. No Dart code runs in this build, so the page shows nothing of Flutter's.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {

    /** Builds the Intent that opens a FlutterActivity subclass with a new engine. */
    public static class NewEngineIntentBuilder {

        private final Class<? extends FlutterActivity> activityClass;

        public NewEngineIntentBuilder(Class<? extends FlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }
    }
}
