package com.dallerel.citystrike2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
