/*
 * Stand-in for the Gloading library (com.billy.android.loading), which no registry serves. The app
 * only sets the default adapter of its loading/failed/empty status views, so that is all this holds.
 */
package com.billy.android.loading;

public class Gloading {

    private static Adapter sDefaultAdapter;

    /** Makes the status views of a page. */
    public interface Adapter {
    }

    /** Sets the adapter of the default instance. */
    public static void initDefault(Adapter adapter) {
        sDefaultAdapter = adapter;
    }
}
