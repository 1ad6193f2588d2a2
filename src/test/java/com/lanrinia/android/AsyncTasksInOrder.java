package com.lanrinia.android;

import java.util.concurrent.Executors;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Every application start leaves a Facebook install ping blocked for good on the pool that
 * AsyncTask shares (the host has no ad-id service), so late in a run that pool is full. Before each
 * test the app's AsyncTasks get a thread of their own and run one at a time, as on a device.
 */
public final class AsyncTasksInOrder implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "AsyncTask");
            thread.setDaemon(true);
            return thread;
        }));
    }
}
