package com.lanrinia.android;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Retrofit hands its callbacks to the main thread only where it sees Android's VM name; Robolectric
 * runs on another VM, so Retrofit would answer on OkHttp's threads. Before each test's application
 * starts, this lets Retrofit choose its Android platform (the test's copy, once), as on a device.
 */
public final class RetrofitOnMainThread implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
