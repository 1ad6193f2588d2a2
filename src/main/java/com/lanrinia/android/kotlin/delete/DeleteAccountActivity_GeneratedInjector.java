/*
 * Declares the one method a component implements to inject a DeleteAccountActivity.
 */
package com.lanrinia.android.kotlin.delete;

public interface DeleteAccountActivity_GeneratedInjector {
  void injectDeleteAccountActivity(DeleteAccountActivity deleteAccountActivity);
}
