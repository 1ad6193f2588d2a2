package activity.ie.com.ieapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanrinia.android";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2022120911;
  public static final String VERSION_NAME = "61";
}
