/*
 * Declares the one method a component implements to inject a SettingInterestScreen.
 */
package com.lanrinia.android.kotlin.setting;

public interface SettingInterestScreen_GeneratedInjector {
  void injectSettingInterestScreen(SettingInterestScreen settingInterestScreen);
}
