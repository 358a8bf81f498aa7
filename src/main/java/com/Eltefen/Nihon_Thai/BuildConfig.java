package com.Eltefen.Nihon_Thai;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
