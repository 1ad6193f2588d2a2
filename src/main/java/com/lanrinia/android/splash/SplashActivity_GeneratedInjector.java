/*
 * Hilt entry point whose single method injects dependencies into a SplashActivity.
 */
package com.lanrinia.android.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
