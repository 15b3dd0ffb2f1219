/*
 * Carrier groups that getMobileType derives from the SIM operator code.
 */
package com.dorrorel.basic.utils;

/**
 * 运营商：移动、联通、电信
 */
public enum MNCType {
    CMCC, CUCC, CTCC, UNKNOWN
}
