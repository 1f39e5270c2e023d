/*
 * Reads the app's lock and protection settings from one private SharedPreferences file through a
 * process-wide singleton. Each getter reopens the preferences and falls back to a default when its
 * key is unset: protection and biometric unlock off, lock type LOCK_TYPE_LOCK, shield end 0. No
 * method here writes, so values come from whatever other code stores under these keys.
 */
package com.server.auditor.ssh.client.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in SharedPreferences.
 */
public final class AppStorage {

    public static final String SCREENSHOT_PROTECTION_KEY = "screenshot_protection";

    public static final String LOCK_TYPE_KEY = "lock_type";
    public static final String LOCK_TYPE_LOCK = "lock";
    public static final String LOCK_TYPE_PIN_4 = "pin_4";
    public static final String LOCK_TYPE_PIN_6 = "pin_6";
    public static final String LOCK_TYPE_PATTERN = "pattern";
    public static final String LOCK_TYPE_MASTER_PASSWORD = "master_password";
    public static final String BIOMETRIC_UNLOCK_KEY = "biometric_unlock";
    public static final String ATTACK_SHIELD_END_KEY = "attack_shield_end";

    private static final AppStorage INSTANCE = new AppStorage();

    private AppStorage() {
    }

    public static AppStorage getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        // Needs TermiusApplication.onCreate to have run, as getAppContext returns the instance set
        // there.
        Context context = TermiusApplication.getAppContext();
        // The package name plus "_preferences" in private mode is the same file Android's default
        // shared preferences use.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean isScreenshotProtectionEnabled() {
        return getPreferences().getBoolean(SCREENSHOT_PROTECTION_KEY, false);
    }

    /** One of the LOCK_TYPE_ values: which screen unlocks the app. */
    public String getLockType() {
        return getPreferences().getString(LOCK_TYPE_KEY, LOCK_TYPE_LOCK);
    }

    public boolean isBiometricUnlockEnabled() {
        return getPreferences().getBoolean(BIOMETRIC_UNLOCK_KEY, false);
    }

    /** Until this time (System.currentTimeMillis()) the app stays shielded after failed unlock attempts. */
    public long getAttackShieldEndTime() {
        return getPreferences().getLong(ATTACK_SHIELD_END_KEY, 0L);
    }
}
