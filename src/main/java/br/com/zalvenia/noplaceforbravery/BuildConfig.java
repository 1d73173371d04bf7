package br.com.zalvenia.noplaceforbravery;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "br.com.zalvenia.noplaceforbravery";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1006179;
    public static final String VERSION_NAME = "1.34.27";
}
