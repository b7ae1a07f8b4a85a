/*
 * Holds one EventsBinding, shared through a static final field created at class load.
 */
package app.util4;

import app.events.EventsBinding;

public final class Defaults {
    public static final EventsBinding helper = new EventsBinding();
}
