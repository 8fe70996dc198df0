package com.xm.landavio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.landavio";
  public static final int VERSION_CODE = 149;
  public static final String VERSION_NAME = "3.4.0";
  public static final String BUILD_TIMESTAMP = "编译时间: 03-31 09:43:22";
}
