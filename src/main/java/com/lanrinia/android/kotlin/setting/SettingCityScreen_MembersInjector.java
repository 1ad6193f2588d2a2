/*
 * Fills the iePreference field of an already created SettingCityScreen: injectMembers takes one
 * IESharedPreference from the provider and hands it to the static helper, which writes the field
 * directly.
 */
package com.lanrinia.android.kotlin.setting;

import com.lanrinia.android.kotlin.constnt.IESharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SettingCityScreen_MembersInjector implements MembersInjector<SettingCityScreen> {
  // Queried on each injectMembers call, not when this injector is built.
  private final Provider<IESharedPreference> iePreferenceProvider;

  public SettingCityScreen_MembersInjector(Provider<IESharedPreference> iePreferenceProvider) {
    this.iePreferenceProvider = iePreferenceProvider;
  }

  public static MembersInjector<SettingCityScreen> create(
      Provider<IESharedPreference> iePreferenceProvider) {
    return new SettingCityScreen_MembersInjector(iePreferenceProvider);
  }

  @Override
  public void injectMembers(SettingCityScreen instance) {
    injectIePreference(instance, iePreferenceProvider.get());
  }

  public static void injectIePreference(SettingCityScreen instance,
      IESharedPreference iePreference) {
    // Plain field assignment, so the field cannot be private; it must be visible from this
    // package.
    instance.iePreference = iePreference;
  }
}
