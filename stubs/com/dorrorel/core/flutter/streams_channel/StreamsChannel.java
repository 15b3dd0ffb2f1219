// Stand-in for the streams_channel Flutter plugin's StreamsChannel (not served), which the app keeps in its own
// package: the Dart side does not run in this build, so no stream is opened on the messenger and sendMessage has no
// listener to reach.
package com.dorrorel.core.flutter.streams_channel;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

public class StreamsChannel {

    public interface StreamHandlerFactory {
        EventChannel.StreamHandler create(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;
    private StreamHandlerFactory factory;

    public StreamsChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setStreamHandlerFactory(StreamHandlerFactory factory) {
        this.factory = factory;
    }

    /** Sends one event of the given name to the Dart side; without it nothing listens. */
    public void sendMessage(String event, Object data) {
    }
}
