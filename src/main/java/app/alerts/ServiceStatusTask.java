/*
 * Timer task that, on each run, sets the given service's notification text from a string resource
 * and asks the service to redraw its notification.
 */
package app.alerts;

import com.zendanex.itraffic.location.VoiceAlertsForegroundService;

import java.util.TimerTask;

public final class ServiceStatusTask extends TimerTask {
    public final VoiceAlertsForegroundService service;

    public ServiceStatusTask(VoiceAlertsForegroundService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        boolean active = VoiceAlertsForegroundService.voiceAlertsActive;
        // The string is fetched on every run, so each tick writes it again.
        service.contentText = service.getString(2131952799);
        service.refreshNotification(false);
    }
}
