package app.tasks;

import com.zendanex.msgnavigationservices.BusniessLogic.TBTAlgoManager;

import java.util.TimerTask;

// Posts a single event the first time it runs while the flag is unset, then cancels itself.
public final class NavigationStartTask extends TimerTask {

    @Override
    public final void run() {
        if (!TBTAlgoManager.pendingReset) {
            // Cancel and set the flag before posting, so later ticks never post again.
            cancel();
            TBTAlgoManager.pendingReset = true;
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.navigation.NavigationReachedDestinationEvent());
        }
    }
}
