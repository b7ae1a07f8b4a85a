package app.core;

import app.analytics.events.AnalyticsModule;

/**
 * Holds a single shared instance, created when the class is loaded.
 */
public final class SharedInstanceHolder extends AnalyticsModule {

  /**
   * Built once when the class loads, so every caller shares this same object.
   */
  public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
}
