/*
 * Declares the one method a component implements to inject a SettingCityScreen.
 */
package com.lanrinia.android.kotlin.setting;

public interface SettingCityScreen_GeneratedInjector {
  void injectSettingCityScreen(SettingCityScreen settingCityScreen);
}
