/*
 * Defines five fixed media kinds as enum constants, including UNKNOWN.
 */
package com.dorrorel.activity.util.media;

public enum TYPE {
    JPG, PNG, GIF, VIDEO, UNKNOWN
}
