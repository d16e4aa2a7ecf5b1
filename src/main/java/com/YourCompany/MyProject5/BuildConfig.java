package com.YourCompany.MyProject5;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.xbw.youqu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "vivo";
  public static final int VERSION_CODE = 2537210;
  public static final String VERSION_NAME = "2.53.72.10";
}
