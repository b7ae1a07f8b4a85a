package app.messages

/**
 * Posted on the event bus once the user has signed in with their social account.
 */
class UserLoggedInEvent
