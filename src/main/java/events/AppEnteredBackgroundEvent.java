package events;

/** Posted when the last started activity of the app stops. */
public final class AppEnteredBackgroundEvent {
}
