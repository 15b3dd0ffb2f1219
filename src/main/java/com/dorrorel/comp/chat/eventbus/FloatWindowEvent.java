/*
 * Empty marker class with no fields or methods, so an instance carries no data.
 */
package com.dorrorel.comp.chat.eventbus;

public class FloatWindowEvent {
}
