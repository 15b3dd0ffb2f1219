package com.dorrorel.activity.request;

/**
 * The envelope converter under its older package name.
 */
public class UnzipConverter<T> extends com.dorrorel.core.deprecated.UnzipConverter<T> {
}
