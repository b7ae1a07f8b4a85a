package app.config

/** Posted when navigation has started and its lanes model is registered, just before NavigationStartedEvent. */
class BuildFlags
