/*
 * Supplies RepliesFragment, a bottom sheet, with its dependencies when it attaches. Attaching
 * wraps the host context around this fragment and injects through the component from a lazily
 * built FragmentComponentManager. getContext and onGetLayoutInflater return wrappers around this
 * fragment, so code asking for a context or inflating views reaches the fragment's component. The
 * ViewModel factory is also component-aware.
 */
package com.lanrinia.android.kotlin.comment_module.reply.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated base class to be extended by the @dagger.hilt.android.AndroidEntryPoint annotated
 * class RepliesFragment: it injects the fragment from its component when it is attached.
 */
public abstract class Hilt_RepliesFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Set on the first initializeComponentContext call and kept for the fragment's lifetime; nothing
   * here resets it.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until attach, so getContext before attach returns null.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_RepliesFragment() {
    super();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The framework's onAttach(Context) calls onAttach(Activity) when there is a host activity, so
    // both overloads can run. The wrapper null check and the injected flag keep the work to one
    // pass.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Reads the raw context from the superclass, since this class's own getContext would return
      // the wrapper or recurse into this method.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When detached and the fix is on, this returns null. Otherwise it builds the wrapper if
    // needed and returns it.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Without this wrapping, inflated views would see the plain host context and not the
    // fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked creation: the volatile read avoids locking after the first build, and the
    // locked re-check prevents a second manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Set before injecting, so a second attach callback skips the work.
    if (!injected) {
      injected = true;
      ((RepliesFragment_GeneratedInjector) this.generatedComponent()).injectRepliesFragment(UnsafeCasts.<RepliesFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment factory resolves component-provided ViewModels and otherwise defers to the
    // superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
