package com.braberel.njk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
    /**
     * Root of the app's service, read once from the system property njk.base.url; ends with '/'.
     */
    public final static String BASE_URL = System.getProperty("njk.base.url", "https://app.agri.example/");
}
