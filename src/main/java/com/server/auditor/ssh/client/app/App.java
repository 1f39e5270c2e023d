package com.server.auditor.ssh.client.app;

import com.server.auditor.ssh.client.database.AppDatabase;
import com.server.auditor.ssh.client.database.GroupDBRepository;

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

    public GroupDBRepository getGroupDBRepository() {
        return new GroupDBRepository(AppDatabase.getInstance(TermiusApplication.getAppContext()));
    }
}
