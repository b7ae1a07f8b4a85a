package app.home.tasks;

import events.BusEvent;

// Runnable that posts a new event on the shared bus
public final class BusPostRunnable implements Runnable {

    // The run() method is where the task's logic is executed
    @Override
    public final void run() {
        // Get the bus's shared instance and post a new BusEvent
        vh.c_2.b().j(new BusEvent());
    }
}
