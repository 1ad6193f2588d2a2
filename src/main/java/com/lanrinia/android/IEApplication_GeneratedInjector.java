/*
 * Injection entry for IEApplication, implemented by the root SingletonC component.
 */
package com.lanrinia.android;

public interface IEApplication_GeneratedInjector {
  void injectIEApplication(IEApplication iEApplication);
}
