package com.server.auditor.ssh.client.app;

/**
 * App-wide singleton that hands out repositories and settings.
 */
public final class App {

    private static final App INSTANCE = new App();

    private App() {
    }

    public static App getInstance() {
        return INSTANCE;
    }

    /** The same stored setting as {@link AppStorage#isScreenshotProtectionEnabled()}. */
    public boolean isScreenProtectionEnabled() {
        return AppStorage.getInstance().isScreenshotProtectionEnabled();
    }
}
