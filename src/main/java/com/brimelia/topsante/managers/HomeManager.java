package com.brimelia.topsante.managers;

/**
 * Remembers the name of the home screen page on show, for the statistics.
 */
public class HomeManager {
    private static HomeManager sInstance;

    private String mPage;

    public static HomeManager get() {
        if (sInstance == null) {
            sInstance = new HomeManager();
        }
        return sInstance;
    }

    public void setPage(String page) {
        mPage = page;
    }

    public String getPage() {
        return mPage;
    }
}
