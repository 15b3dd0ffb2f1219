// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter, not served): the channel to the
// Dart side, which does not run in this build.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
