package app.analytics.events

/**
 * One analytics event as a module logs it: its name, its parameters and when it happened.
 */
class AnalyticsEvent(
    val name: String,
    val parameters: Map<String, Any?>,
    val timestamp: Long,
)
