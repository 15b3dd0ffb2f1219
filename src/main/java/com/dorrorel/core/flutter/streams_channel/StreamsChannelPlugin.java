/*
 * Sets up a StreamsChannel named "plugin_streams_channel" on the Flutter messenger, through either
 * the static registrar path or the plugin binding. Both paths store the channel in the static
 * field, replacing any earlier one. Both also give it a factory that makes a new StreamHandler for
 * each stream request. A StreamHandler keeps the sink it gets on listen and logs listen and cancel
 * calls.
 */
package com.dorrorel.core.flutter.streams_channel;

import android.os.Handler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.PluginRegistry;

public class StreamsChannelPlugin implements FlutterPlugin {

    public static StreamsChannel channel;
    public static String pageIdentifier;
    public static void registerWith(PluginRegistry.Registrar registrar) {
        channel = new StreamsChannel(registrar.messenger(), "plugin_streams_channel");
        channel.setStreamHandlerFactory(new StreamsChannel.StreamHandlerFactory() {
            @Override
            public EventChannel.StreamHandler create(Object arguments) {
                return new StreamHandler();
            }
        });

    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        channel = new StreamsChannel(binding.getBinaryMessenger(), "plugin_streams_channel");
        channel.setStreamHandlerFactory(new StreamsChannel.StreamHandlerFactory() {
            @Override
            public EventChannel.StreamHandler create(Object arguments) {
                return new StreamHandler();
            }
        });
    }

    /**
     * Leaves the static channel in place after detach.
     */
    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

    }

    public static class StreamHandler implements EventChannel.StreamHandler {

        /**
         * A no-argument Handler binds to the Looper of the thread running create, which must have
         * one.
         */
        private final Handler handler = new Handler();
        private EventChannel.EventSink eventSink;
        private int count = 1;

        @Override
        public void onListen(Object arguments, EventChannel.EventSink eventSink) {
            System.out.println("StreamHandler - onListen: " + arguments);
            // Each listen replaces the stored sink, and onCancel does not clear it.
            this.eventSink = eventSink;
        }

        @Override
        public void onCancel(Object arguments) {
            System.out.println("StreamHandler - onCancel: " + arguments);
        }
    }

}
