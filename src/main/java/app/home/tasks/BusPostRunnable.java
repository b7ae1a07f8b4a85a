package app.home.tasks;

import events.IncomingShareFinishEvent;

import org.greenrobot.eventbus.EventBus;

// Runnable that tells the main screen (sticky) that the home tab has handled an incoming share
public final class BusPostRunnable implements Runnable {

    // The run() method is where the task's logic is executed
    @Override
    public final void run() {
        EventBus.getDefault().postSticky(new IncomingShareFinishEvent());
    }
}
