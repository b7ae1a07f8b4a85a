package navevents

/**
 * Posted on the bus when the user leaves a running navigation.
 */
class UserAbandonNavigationEvent
