package events;

/**
 * Posted on the event bus when an event has been deleted; open event screens close on it.
 */
public final class WorldCupEvent {
}
