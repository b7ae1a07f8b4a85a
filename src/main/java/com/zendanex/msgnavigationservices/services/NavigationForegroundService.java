/*
 * Runs navigation as a foreground location service: it gives the base class the notification
 * channel, id, icon and texts, a one-second location interval, and one stop action whose taps go
 * to a broadcast receiver. onStartCommand builds the notification's tap PendingIntent from an
 * activity class passed in the start intent, then hands off to the base class. Main-thread
 * EventBus handlers change the notification title to navigation UI text or to a rerouting message,
 * but only while the session mediator reports navigation running. An ending event stops the
 * service. The running flag is static, so every instance shares it.
 */
package com.zendanex.msgnavigationservices.services;

import app.location4.BaseForegroundTextUpdateLocationService;

import app.tasks.NavigationSessionManager;
import app.tasks.NavigationMediator;

import app.navigation.ComposeCoroutineHelper;
import app.navigation.EndingReasonEvent;
import app.navigation.NavigationUiInfoEvent;

import model.route.NewRouteRequestedEvent;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendanex.msgnavigationservices.R;
import com.zendanex.msgnavigationservices.broadcast.NavigationForegroundServiceBroadcastReceiver;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.logging.AppLogger;

public class NavigationForegroundService extends BaseForegroundTextUpdateLocationService
{
    /**
     * Stays null until onStartCommand receives a class extra, and getContentIntent returns it as
     * is, so the notification can lack a tap action.
     */
    public PendingIntent contentIntent;
    public static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    /**
     * Static, so isServiceStarted and setServiceStarted read and write one value shared across
     * service instances.
     */
    public static boolean navigationRunning = false;

    @Nullable
    @Override
    public final PendingIntent getContentIntent()
    {
        return contentIntent;
    }
    @Override
    public final Class getActionReceiverClass()
    {
        return NavigationForegroundServiceBroadcastReceiver.class;
    }

    @Override
    public final String[] getActions()
    {
        // There is only one action. Its label is the STOP_NAVIGATION string, and
        // getActionReceiverClass names the receiver class for it.
        String[] actions = new String[1];
        actions[0] = getString(R.string.STOP_NAVIGATION);
        return actions;
    }

    @NonNull
    @Override
    public final String getChannelId()
    {
        return "navigation_channel";
    }

    @NonNull
    @Override
    public final String getChannelName()
    {
        return "Navigation";
    }

    @Override
    public final int getNotificationId()
    {
        return 2;
    }

    @Override
    public final int getSmallIcon()
    {
        return R.drawable.ic_navigation;
    }

    @NonNull
    @Override
    public final String getTickerText()
    {
        return getString(R.string.msg_navigation_service_ticker_text);
    }

    @Override
    public final boolean isServiceStarted()
    {
        return NavigationForegroundService.navigationRunning;
    }

    @Override
    public final String loadContentText()
    {
        return getString(R.string.msg_navigation_service_content_text);
    }

    @Override
    public final String loadContentTitle()
    {
        return getString(R.string.msg_navigation_service_content_title);
    }

    /**
     * Equal to getInterval at 1000 ms, so the requested and fastest update rates match.
     */
    @Override
    public final long getFastestInterval()
    {
        return ONE_SECOND_MILLIS;
    }

    @Override
    public final long getInterval()
    {
        return ONE_SECOND_MILLIS;
    }

    @Override
    public final void setServiceStarted(boolean b)
    {
        NavigationForegroundService.navigationRunning = b;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {

        AppLogger.log(
                false,
                "location",
                "locationLog",
                "NavigationForegroundService  onStartCommand() called"
        );

        // Needs a non-null intent that has extras. A missing key gives null, and then no
        // PendingIntent is built.
        Class clazzToNavigateTo = (Class) intent.getExtras().getSerializable("NAVIGATION_FOREGROUND_SERVICE_CLASS_KEY");

        if(clazzToNavigateTo != null)
        {
            Intent intentToMainAct = new Intent(this, clazzToNavigateTo);
            // CLEAR_TOP plus SINGLE_TOP bring an existing instance of the activity to the front
            // instead of stacking a new one.
            intentToMainAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // From Android 12 (S) on, PendingIntents must declare mutability, so FLAG_IMMUTABLE is
            // added there. With the fixed request code 1989 and UPDATE_CURRENT, each start
            // refreshes the same PendingIntent instead of making a new one.
            this.contentIntent = PendingIntent.getActivity(
                    this, 1989, intentToMainAct, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)?PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :PendingIntent.FLAG_UPDATE_CURRENT
            );
        }

        // contentIntent is assigned before this call, so it is already set when the base class
        // runs.
        super.onStartCommand(intent, flags, startId);


        // START_NOT_STICKY: if the system kills the service, it is not recreated.
        return START_NOT_STICKY;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        getApplicationContext();
        // After base teardown, this posts a ComposeCoroutineHelper event on the default bus for
        // its subscribers.
        eventBus.post(new ComposeCoroutineHelper());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationUIInfoEvent(NavigationUiInfoEvent event)
    {
        NavigationSessionManager nav = NavigationSessionManager.getInstance(getApplicationContext());
        NavigationMediator f = nav.mediator;
        // Skips the update when there is no mediator or navigation has stopped, so a late event
        // cannot overwrite the title.
        if(f == null || !f.isNavigationRunning)
        {
            return;
        }

        // The title comes from the event text as is.
        contentTitle = event.getText();
        refreshNotification(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewRouteWillBeRequestedEvent(NewRouteRequestedEvent event)
    {
        NavigationSessionManager nav = NavigationSessionManager.getInstance(getApplicationContext());
        NavigationMediator f = nav.mediator;
        if(f == null || !f.isNavigationRunning)
        {
            return;
        }

        // Uses the same guard as onNavigationUIInfoEvent, then shows the rerouting title.
        contentTitle = getString(R.string.msg_navigation_service_content_title_rerouting);
        refreshNotification(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopNavigationEventReceived(EndingReasonEvent event){
        // Every EndingReasonEvent stops the service, whatever the reason.
        NavigationForegroundService.this.stopSelf();
    }
}
