/*
 * Runs a location service as a foreground service whose persistent notification is built from
 * subclass hooks. The first onStartCommand on a subclass marks the service started, creates the
 * channel and promotes the service with that notification. Later calls only reach the parent's
 * onStartCommand. refreshNotification rebuilds the notification and re-posts it under the same id,
 * and onDestroy removes it and clears the started flag.
 */
package app.location4;

import permissions.PermissionUtilsKtKt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import app.compat.NotificationSetup;

import com.zendanex.itraffic.app.ConsumerItrafficApp;

import app.logging.AppLogger;

public abstract class BaseLocationForegroundService extends BaseLocationService{


    /**
     * Tag passed to every AppLogger call in this package's location services.
     */
    static final String LOCATION_TAG = "locationLog";

    /**
     * Replaced with a fresh builder on every buildNotification call; it holds the builder behind
     * the most recent notification.
     */
    public NotificationCompat.Builder notificationBuilder;

   public abstract int getSmallIcon();

   public abstract String getContentTitle();

   public abstract String getContentText();

   public abstract String getTickerText();

   /**
    * Default null means the notification gets no action buttons. A subclass returns labels, and
    * each label becomes one button in array order.
    */
   public String[] getActions() {
       return null;
   }

   public abstract int getNotificationId();

   public abstract boolean isServiceStarted();

   public abstract void setServiceStarted(boolean isServiceStarted);

   public abstract PendingIntent getContentIntent();

   public abstract Class<?> getActionReceiverClass();

    public abstract String getChannelId();

    public abstract String getChannelName();

    @Override
    public final IBinder onBind(Intent intent) {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseLocationForegroundService  onBind() called");
        super.onBind(intent);

        return null;
    }

    @Override
    public void onDestroy() {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseLocationForegroundService  onDestroy() called");

        super.onDestroy();
        // Takes the service out of the foreground and removes its notification, and the started
        // flag is cleared only after that.
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);

        setServiceStarted(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseLocationForegroundService  onStartCommand() called");

        // Locks on the runtime subclass object, so concurrent start requests for the same subclass
        // check and set the started flag one at a time. Without the lock, two requests could both
        // see false and run startup twice.
        synchronized (getClass()) {
            AppLogger.log(false, "location", LOCATION_TAG, "BaseLocationForegroundService  onStartCommand() # inside synchronized block");

            if (!isServiceStarted()) {
                AppLogger.log(false,"location", LOCATION_TAG, "BaseLocationForegroundService  onStartCommand() # isServiceStarted = false");
                executeServiceStartupLogic2();
            }
        }

        // Calls the parent after startup has been attempted. START_NOT_STICKY means the system
        // will not recreate the service on its own after killing it.
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    public final void executeServiceStartupLogic2() {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseLocationForegroundService  executeServiceStartupLogic() called");

        // Set before promotion is tried, so the flag stays true even if startForeground throws
        // below.
        setServiceStarted(true);

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            createChannel(mNotificationManager);
        }

        // Stays 0 below API R (30), where no location type is passed. From R on, it carries
        // FOREGROUND_SERVICE_TYPE_LOCATION.
        int foregroundServiceType = 0;

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            foregroundServiceType |= ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;
        }

        try {
            int notificationId = getNotificationId();
            Notification notification = buildNotification(false);
            // From 29 the service type is passed on; before 29 plain startForeground gets no type.
            ServiceCompat.startForeground(this, notificationId, notification, foregroundServiceType);
        } catch (Throwable e) {
            // On any failure the error is logged together with both location permission checks and
            // the full stack trace, and nothing is rethrown, so onStartCommand still returns
            // normally.
            String permissionStatusString = "coarseOrFineLocation=" + PermissionUtilsKtKt.isCoarseOrFineLocationGranted(this)
                    + " locationTracking=" + PermissionUtilsKtKt.isLocationTrackingPermissionGranted(this);
            String realCauseStackTrace = Log.getStackTraceString(e);
            String message = "permissionStatus is " + permissionStatusString + "\n original exception " + realCauseStackTrace;
            AppLogger.logError("Unable to start foreground service named" + this.getClass().getSimpleName(), message);

        }
    }

    public final void refreshNotification(boolean muteAlert) {
        AppLogger.log(false,"location", LOCATION_TAG, "BaseLocationForegroundService  refresh() called");

        // The notification is built before the channel is recreated, and both happen before notify
        // so the channel exists when the notification is posted on API O and above.
        Notification notification = buildNotification(muteAlert);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(mNotificationManager);
        }

        // Reuses getNotificationId, the id given to startForeground, so this replaces the ongoing
        // notification instead of adding a second one.
        mNotificationManager.notify(getNotificationId(), notification);
    }

    public final void createChannel(NotificationManager notificationManager) {
        // The channel comes from the factory at default importance, and its sound and lights are
        // turned off before it is registered with the manager.
        NotificationChannel channel = NotificationChannelFactory.create(getChannelId(), getChannelName());

        NotificationSetup.disableChannelSound(channel);
        NotificationChannelLightsHelper.disableLights(channel);
        notificationManager.createNotificationChannel(channel);
    }

    public final Notification buildNotification(boolean muteAlert) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Builders need a channel id from API O on, and older versions use the builder without
            // one.
            notificationBuilder = new NotificationCompat.Builder(this, getChannelId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        notificationBuilder.setSmallIcon(getSmallIcon());
        notificationBuilder.setContentTitle(getContentTitle());
        notificationBuilder.setTicker(getTickerText());
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The content text is passed only as BigTextStyle big text; no separate setContentText
        // call is made.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(getContentText()));
        notificationBuilder.setContentIntent(getContentIntent());
        // Ongoing with auto-cancel off, so the user cannot swipe the notification away or dismiss
        // it by tapping it.
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            notificationBuilder.setCategory(Notification.CATEGORY_NAVIGATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }

        // An empty vibration pattern is set only when muteAlert is true and the app reports
        // vibration disabled. Otherwise the vibration setting is left as is.
        if (muteAlert) {
            if (ConsumerItrafficApp.isVibrationDisabled()) {
                long[] vibrationPattern = {};
                notificationBuilder.setVibrate(vibrationPattern);
            }
        }

        AppLogger.log(false, "location", LOCATION_TAG, "BaseLocationForegroundService  addActionsToNotificationsBuilder() called");

        String[] actions = getActions();
        if (actions == null) {
            AppLogger.log(false, "location", LOCATION_TAG, "BaseLocationForegroundService  addActionsToNotificationsBuilder() # actions == null .... returning");

        } else {
            int index = 0;
            for (String action : actions) {
                // Every button's intent goes to getActionReceiverClass with the service's simple
                // class name as its action and the button position as INDEX. For example, labels
                // {"Stop", "Mute"} give INDEX 0 and 1.
                Intent actionIntent = new Intent(this, getActionReceiverClass()).
                        setAction(this.getClass().getSimpleName()).putExtra("INDEX", index).
                        putExtra("IS_MAIN_ACTION", false);

                // Using the index as the request code keeps each button's PendingIntent distinct,
                // and FLAG_UPDATE_CURRENT refreshes its extras on rebuild. FLAG_IMMUTABLE is added
                // from API S (31).
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, index, actionIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationCompat.Action notificationAction = new NotificationCompat.Action.Builder(null, action, pendingIntent).addExtras(new Bundle()).build();
                notificationBuilder.addAction(notificationAction);

                index += 1;
            }
        }

        Notification result = notificationBuilder.build();
        return result;
    }

}
