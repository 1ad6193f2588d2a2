/*
 * Injects the preference dependency into a PlanPageFragment by field: injectMembers fetches an
 * IESharedPreference from its provider and the static injectIePreference stores it in the
 * fragment.
 */
package com.lanrinia.android.kotlin.subscription.planpage.view;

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
public final class PlanPageFragment_MembersInjector implements MembersInjector<PlanPageFragment> {
  // Nothing is fetched at construction; each injectMembers call asks the provider anew.
  private final Provider<IESharedPreference> iePreferenceProvider;

  public PlanPageFragment_MembersInjector(Provider<IESharedPreference> iePreferenceProvider) {
    this.iePreferenceProvider = iePreferenceProvider;
  }

  public static MembersInjector<PlanPageFragment> create(
      Provider<IESharedPreference> iePreferenceProvider) {
    return new PlanPageFragment_MembersInjector(iePreferenceProvider);
  }

  @Override
  public void injectMembers(PlanPageFragment instance) {
    injectIePreference(instance, iePreferenceProvider.get());
  }

  public static void injectIePreference(PlanPageFragment instance,
      IESharedPreference iePreference) {
    // Writes the field directly, which compiles only while iePreference is not private; it
    // overwrites any value already set.
    instance.iePreference = iePreference;
  }
}
