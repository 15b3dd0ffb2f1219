// Stand-in for the Flutter embedding's EventChannel (io.flutter, not served): the stream handler and
// sink types that plugins implement and use.
package io.flutter.plugin.common;

public final class EventChannel {

    public interface StreamHandler {

        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {

        void success(Object event);
    }
}
