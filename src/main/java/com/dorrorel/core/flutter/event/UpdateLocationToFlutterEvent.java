/*
 * Holds no fields, so subscribers can only react to its type.
 */
package com.dorrorel.core.flutter.event;

/**
 * 把定位信息更新到Flutter的事件
 */
public class UpdateLocationToFlutterEvent {

    public UpdateLocationToFlutterEvent() {
    }

}
