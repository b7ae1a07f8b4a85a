package exitevents

/** The navigation screen's "leave navigation" event, under the name its back handler posts. */
typealias PersonalizationApi = navevents.UserAbandonNavigationEvent
