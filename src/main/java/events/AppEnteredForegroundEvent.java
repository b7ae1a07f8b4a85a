package events;

/** Posted when the first activity of the app starts after none was started. */
public final class AppEnteredForegroundEvent {
}
