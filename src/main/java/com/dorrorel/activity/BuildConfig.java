package com.dorrorel.activity;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean DEVELOP = false;
  public static final String APPLICATION_ID = "com.dorrorel.activity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 290;
  public static final String VERSION_NAME = "10.5.6";
  public static final String TING_YUN_APP_KEY = "";
}
