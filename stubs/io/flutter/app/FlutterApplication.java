// Stand-in for the Flutter embedding's FlutterApplication (io.flutter, not served): a plain
// Application; no Flutter engine runs in this build.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
