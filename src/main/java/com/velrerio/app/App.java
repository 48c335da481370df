/*
 * Lazily creates one shared App whose Handler is bound to the main looper, so work from any thread
 * can be posted there.
 */
package com.velrerio.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's one App; holds the main-thread Handler that UI work is posted to.
 */
public class App {
    private static App sApp;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is never read; synchronization stops two concurrent first callers from creating
     * separate instances.
     */
    public static synchronized App get(Context context) {
        if (sApp == null) {
            sApp = new App();
        }
        return sApp;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
