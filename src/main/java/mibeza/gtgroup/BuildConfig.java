package mibeza.gtgroup;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "mibeza.gtgroup";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.8.33";
  public static final int VERSION_CODE = 78;
}
