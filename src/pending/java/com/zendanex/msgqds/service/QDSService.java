package com.zendanex.msgqds.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.pushwoosh.inapp.view.g_2;
import com.zendanex.msgqds.utils.QDSUtility;

import mediator.ForceLaneInfoOffScreenEvent;

/**
 * Background service that hosts the QDS logic mediator.
 */
public class QDSService extends Service {
    /**
     * Called when a client binds to the service.
     * @param argIntent The Intent that was used to bind to this service.
     * @see Service#onBind(Intent)
     * @return always null
     */
    @Override
    public IBinder onBind(Intent argIntent) {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM, "QDSService.onBind called with arg0 = "+argIntent);
        // Binding clients get no interface; the service is driven only through start commands.
        return null;
    }
    /**
     * Called when the service is just created.
     * @see Service#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "QDSService.onCreate called");
        // Receivers registered for the "QDSServiceBR" action learn of creation through the "MSG"
        // extra.
        Intent startIntent = new Intent("QDSServiceBR");
        startIntent.putExtra("MSG", "onCreateCalled");
        sendBroadcast(startIntent);
    }
    /**
     * Called when the service is disposed.
     * @see Service#onDestroy()
     * @see Service#stopSelf()
     */
    @Override
    public void onDestroy() {
        // shouldKillProcess holds the value from the latest start command; it is false if the
        // extra was absent or no start command arrived.
        QDSUtility.log(QDSUtility.QDSLogPriority.CRITICAL, "QDSService.onDestroy called");
        // This thread runs in this process, so the kill below ends it as well.
        Thread thread = new Thread(new g_2(1, this));
        thread.start();
        stopSelf();
        /*
         If the caller asks to destroy the process use the android.os.Process method
         */
        if (shouldKillProcess)
            android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Called when the client starts the service
     * @see Service#onStartCommand(Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent argIntent, int argFlags, int argStartId) {
        // Runs on every start command, including redelivery after a restart; mediator creation and
        // start are skipped once done, and shouldKillProcess is overwritten each time.
        QDSUtility.log(QDSUtility.QDSLogPriority.HIGH, "QDSService.onStart called");
        Bundle bExtras = argIntent.getExtras();
        String appName = bExtras.getString("APPNAME");
        Bundle dExtras = argIntent.getExtras();
        String deviceID = dExtras.getString("DEVICEID");
        /*
         Initialize the logicMediator
         */
        initializeLogicMediator(appName, deviceID);
        /*
         Start the logicMediator
         */
        startLogicMediatorService();
        /*
         Remember whether onDestroy should also kill the process.
         */
        shouldKillProcess = argIntent.getBooleanExtra("SHOULDKILLPROCESS", false);
        /*
         Ask the system to restart the service and redeliver the last intent if the process is killed.
         */
        return Service.START_REDELIVER_INTENT;
    }
    /**
     * Creates the logic mediator if it does not exist yet.
     * @param argAppName normally the application name
     * @param argDeviceID normally the device ID of this phone
     */
    private void initializeLogicMediator(String argAppName, String argDeviceID) {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM, "QDSService.initializeLogicMediator called with logicMediator = "+logicMediator);
        // The null check keeps later start commands from replacing the mediator, so their app name
        // is ignored.
        if (logicMediator == null)
            logicMediator = new ForceLaneInfoOffScreenEvent(this, argAppName);
    }
    /**
     * Starts the logicMediator unless it is already started
     */
    private void startLogicMediatorService() {
        QDSUtility.log(QDSUtility.QDSLogPriority.MEDIUM, "QDSService.startLogicMediatorService called");
        // The serviceStarted check keeps repeated start commands from starting the mediator twice.
        if (logicMediator!=null && !logicMediator.serviceStarted)
            logicMediator.startService(true);
    }
    /**
     * The logic mediator, created on the first start command
     */
    public ForceLaneInfoOffScreenEvent logicMediator = null;
    /**
     * If the caller asks to destroy the process use the android.os.Process method
     */
    public boolean shouldKillProcess = false;
    public final static int defaultFlags = 0;
}
