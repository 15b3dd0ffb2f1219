// Stand-in for the Flutter embedding's engine PluginRegistry (io.flutter, not served): plugins added
// here are attached to the engine at once.
package io.flutter.embedding.engine.plugins;

public interface PluginRegistry {

    void add(FlutterPlugin plugin);
}
