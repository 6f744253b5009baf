package com.bralelia.voip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.bralelia.voip";
  public static final String BUILD_TYPE = "release";
  public static final String APP_SINCH_KEY = "YOUR_SINCH_APP_KEY";
  public static final String APP_SINCH_SECRET = "YOUR_SINCH_APP_SECRET";
}
