/*
 * Declares the single method a Dagger component implements to inject a MainActivity's fields.
 */
package com.quatarel.tellme.core.presentation.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
