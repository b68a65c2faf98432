package br.com.selsaren.LP;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "br.com.selsaren.LP";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "v_eldorado_V2_QAS";
  public static final int VERSION_CODE = 32;
  public static final String VERSION_NAME = "LP_032";
  public static final String FLAVOR_SIGLA = "ELDQ.2";
}
