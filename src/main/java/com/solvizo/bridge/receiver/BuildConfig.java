package com.solvizo.bridge.receiver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solvizo.bridge.receiver";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.352";
  public static final int VERSION_CODE = 379;
}
