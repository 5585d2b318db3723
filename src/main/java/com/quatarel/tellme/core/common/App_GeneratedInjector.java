package com.quatarel.tellme.core.common;

// The Hilt entry point for injecting the application.
public interface App_GeneratedInjector {
  /**
   * SingletonC implements this, so the App instance is injected from the application-wide graph.
   */
  void injectApp(App app);

}
