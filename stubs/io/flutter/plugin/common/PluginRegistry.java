// Stand-in for the Flutter embedding's PluginRegistry (io.flutter.plugin.common, not served): the
// registrar of the older plugin API.
package io.flutter.plugin.common;

public interface PluginRegistry {

    interface Registrar {

        BinaryMessenger messenger();
    }
}
