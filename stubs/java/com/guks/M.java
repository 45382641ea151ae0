package com.guks;

import android.app.Application;

/**
 * Stand-in for the maker's SDK binary part M (not available here): it keeps the application it is
 * started with.
 */
public final class M {
    private static M instance;
    public Application application;

    public static M getInstance() {
        if (instance == null) instance = new M();
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
