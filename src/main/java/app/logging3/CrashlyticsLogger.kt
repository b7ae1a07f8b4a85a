/*
 * Sends non-fatal exceptions to Firebase Crashlytics and ignores plain log lines and events. Each
 * exception first sets its description as a custom key, or an empty string when null, and then
 * records the throwable, so the report carries that description.
 */
package app.logging3

import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.events.CrashReporter
import logging.Logger

internal class CrashlyticsLogger : Logger() {
  override fun log(tag: String?, message: String) {
  }

  override fun logException(description: String?, throwable: Throwable) {
    // referencing the class makes sure it is initialised
    CrashReporter.NO_OP_HANDLER
    FirebaseCrashlytics.getInstance().setCustomKey("non_fatal_crash_description", description.orEmpty())
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }

  override fun logEvent(title: String, details: String) {
  }
}
