package alrira.com;

import com.alrira.utils.BuildType;

import java.util.Date;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "alrira.com.rede";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "REDE";
  public static final int VERSION_CODE = 4;
  public static final String VERSION_NAME = "1.1.0";
  public static final BuildType BUILDTYPE = BuildType.REDE;
  public static final Date BUILD_TIME = new Date(1624363677929L);
}
