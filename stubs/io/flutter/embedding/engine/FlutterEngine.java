// Stand-in for the Flutter embedding's FlutterEngine (io.flutter, not served): holds the plugins
// added to it and attaches each with a binding; there is no Dart VM behind it, so its messenger
// reaches no Dart code.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {

    private final Context mContext;
    private final BinaryMessenger mMessenger = new BinaryMessenger() {
    };
    private final List<FlutterPlugin> mPlugins = new ArrayList<>();
    private final PluginRegistry mRegistry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            if (!mPlugins.contains(plugin)) {
                mPlugins.add(plugin);
                plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(mContext, mMessenger));
            }
        }
    };

    public FlutterEngine(Context context) {
        mContext = context.getApplicationContext();
    }

    public PluginRegistry getPlugins() {
        return mRegistry;
    }
}
