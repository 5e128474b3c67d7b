package com.dalreno.idiom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.dalreno.idiom";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1002000;
    public static final String VERSION_NAME = "1.2.5678";
    // Field from default config.
    public static final int DB_VERSION = 1;
}
