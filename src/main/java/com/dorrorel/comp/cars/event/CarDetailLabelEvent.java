/*
 * An empty event type with no fields or methods, so it carries no data.
 */
package com.dorrorel.comp.cars.event;

public class CarDetailLabelEvent {

}
