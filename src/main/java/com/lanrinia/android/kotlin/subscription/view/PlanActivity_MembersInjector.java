/*
 * Field injection for PlanActivity: injectMembers obtains an IESharedPreference from the provider
 * and the static helper assigns it to the activity's iePreference field.
 */
package com.lanrinia.android.kotlin.subscription.view;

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
public final class PlanActivity_MembersInjector implements MembersInjector<PlanActivity> {
  // Called once per injectMembers, so injecting the same activity again fetches a value again.
  private final Provider<IESharedPreference> iePreferenceProvider;

  public PlanActivity_MembersInjector(Provider<IESharedPreference> iePreferenceProvider) {
    this.iePreferenceProvider = iePreferenceProvider;
  }

  public static MembersInjector<PlanActivity> create(
      Provider<IESharedPreference> iePreferenceProvider) {
    return new PlanActivity_MembersInjector(iePreferenceProvider);
  }

  @Override
  public void injectMembers(PlanActivity instance) {
    injectIePreference(instance, iePreferenceProvider.get());
  }

  public static void injectIePreference(PlanActivity instance,
      IESharedPreference iePreference) {
    // Direct assignment requires iePreference to be non-private; a repeated injection replaces the
    // earlier value.
    instance.iePreference = iePreference;
  }
}
