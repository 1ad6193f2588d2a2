/*
 * Sets the iePreference field of a KCitySelectionActivity from a Provider. injectMembers asks the
 * provider for a value on each call and passes it to the static injectIePreference. That method
 * writes the field directly, so the field must be reachable from this package, and it stays unset
 * until injection runs.
 */
package com.lanrinia.android.userjourneycity.view;

import com.lanrinia.android.kotlin.constnt.IESharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KCitySelectionActivity_MembersInjector implements MembersInjector<KCitySelectionActivity> {
  private final Provider<IESharedPreference> iePreferenceProvider;

  public KCitySelectionActivity_MembersInjector(
      Provider<IESharedPreference> iePreferenceProvider) {
    this.iePreferenceProvider = iePreferenceProvider;
  }

  public static MembersInjector<KCitySelectionActivity> create(
      Provider<IESharedPreference> iePreferenceProvider) {
    return new KCitySelectionActivity_MembersInjector(iePreferenceProvider);
  }

  @Override
  public void injectMembers(KCitySelectionActivity instance) {
    injectIePreference(instance, iePreferenceProvider.get());
  }

  public static void injectIePreference(KCitySelectionActivity instance,
      IESharedPreference iePreference) {
    instance.iePreference = iePreference;
  }
}
