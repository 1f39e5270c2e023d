package com.server.auditor.ssh.client.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public final class AppStorage {

    public static final String SCREENSHOT_PROTECTION_KEY = "screenshot_protection";

    private static final AppStorage INSTANCE = new AppStorage();

    private AppStorage() {
    }

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        Context context = TermiusApplication.w();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean isScreenshotProtectionEnabled() {
        return getPreferences().getBoolean(SCREENSHOT_PROTECTION_KEY, false);
    }
}
