package com.raltazo.iweight;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raltazo.iweight";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "aifit";
  public static final int VERSION_CODE = 262;
  public static final String VERSION_NAME = "3.40.2";
  public static final boolean UPLOAD_LOG_FLAG = true;
}
