package com.melrimex.steamcard.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
