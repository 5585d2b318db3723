package com.quatarel.tellme;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.quatarel.tellme";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "proMyket";

  public static final int VERSION_CODE = 18;

  public static final String VERSION_NAME = "1.0.5-pro";

  public static final String FLAVOR_paymentService = "myket";

  public static final String FLAVOR_version = "pro";

  public static final String IAB_PUBLIC_KEY = "YOUR_IAB_PUBLIC_KEY";
}
