package fi.zentanex.robgalaxy;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
