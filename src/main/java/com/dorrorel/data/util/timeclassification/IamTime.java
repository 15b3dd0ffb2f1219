/*
 * Comparable items that report a long time value through giveTime.
 */
package com.dorrorel.data.util.timeclassification;

public interface IamTime extends Comparable<IamTime> {
    long giveTime();
}
