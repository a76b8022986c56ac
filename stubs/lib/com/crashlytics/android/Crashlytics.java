/*
 * Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, not served in this build).
 * The app only binds the instance in its DI graph; crash reports go through FirebaseCrashlytics.
 */
package com.crashlytics.android;

public final class Crashlytics {

    private static final Crashlytics INSTANCE = new Crashlytics();

    private Crashlytics() {
    }

    public static Crashlytics getInstance() {
        return INSTANCE;
    }
}
