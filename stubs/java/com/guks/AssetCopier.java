package com.guks;

import android.app.Application;

/**
 * Stand-in for the maker's SDK binary part AssetCopier (not available here): it keeps the
 * application it is started with.
 */
public final class AssetCopier {
    private static AssetCopier instance;
    public Application application;

    public static AssetCopier getInstance() {
        if (instance == null) instance = new AssetCopier();
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
