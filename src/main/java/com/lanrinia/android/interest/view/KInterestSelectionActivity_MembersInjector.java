/*
 * Each injectMembers call asks the provider for an IESharedPreference and passes it to the static
 * injectIePreference, which writes it straight into the activity's iePreference field, so that
 * field cannot be private. create only wraps the constructor.
 */
package com.lanrinia.android.interest.view;

import com.lanrinia.android.kotlin.constnt.IESharedPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills KInterestSelectionActivity's fields after the system constructs it, since an activity cannot
 * take constructor arguments.
 */
public final class KInterestSelectionActivity_MembersInjector implements MembersInjector<KInterestSelectionActivity> {
  private final Provider<IESharedPreference> iePreferenceProvider;

  public KInterestSelectionActivity_MembersInjector(
      Provider<IESharedPreference> iePreferenceProvider) {
    this.iePreferenceProvider = iePreferenceProvider;
  }

  public static MembersInjector<KInterestSelectionActivity> create(
      Provider<IESharedPreference> iePreferenceProvider) {
    return new KInterestSelectionActivity_MembersInjector(iePreferenceProvider);
  }

  @Override
  public void injectMembers(KInterestSelectionActivity instance) {
    // get() runs on every injection, so whether activities share one instance depends on the
    // provider's scope.
    injectIePreference(instance, iePreferenceProvider.get());
  }

  public static void injectIePreference(KInterestSelectionActivity instance,
      IESharedPreference iePreference) {
    instance.iePreference = iePreference;
  }
}
