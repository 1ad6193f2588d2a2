/*
 * Injects KCitySelectionActivity through Hilt, reaching AppCompatActivity by way of BasicActivity.
 * A listener added in the constructor calls inject once a context is available. inject passes the
 * activity to the component from the lazily made ActivityComponentManager, cast to
 * KCitySelectionActivity_GeneratedInjector. The default view-model factory is wrapped so view
 * models can be supplied from that component.
 */
package com.lanrinia.android.userjourneycity.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class KCitySelectionActivity: it injects the activity from its component when the context is available.
 */
public abstract class Hilt_KCitySelectionActivity extends BasicActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager reads it without holding the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_KCitySelectionActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Runs inside ComponentActivity.onCreate, so injection completes before the subclass's
        // onCreate goes past its super call.
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so concurrent first callers share a single manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set ahead of the injection so inject takes effect at most once per activity.
      injected = true;
      ((KCitySelectionActivity_GeneratedInjector) this.generatedComponent()).injectKCitySelectionActivity(UnsafeCasts.<KCitySelectionActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
