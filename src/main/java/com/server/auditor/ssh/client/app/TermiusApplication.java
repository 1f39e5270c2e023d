package com.server.auditor.ssh.client.app;

import android.app.Application;
import android.content.Context;

/**
 * The Application class; {@link #getAppContext()} hands out the application context to code that has none.
 */
public class TermiusApplication extends Application {

    private static TermiusApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
