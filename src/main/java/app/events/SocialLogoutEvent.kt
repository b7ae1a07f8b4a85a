package app.events

/**
 * Posted on the event bus once the user has signed out of their social account.
 */
class SocialLogoutEvent
