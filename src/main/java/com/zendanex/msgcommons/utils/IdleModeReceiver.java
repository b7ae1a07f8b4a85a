/*
 * On each received intent, this broadcast receiver fetches the PowerManager and queries device
 * idle mode and power-save mode.
 */
package com.zendanex.msgcommons.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public class IdleModeReceiver extends BroadcastReceiver{
    @Override
    public final void onReceive(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);

        powerManager.isDeviceIdleMode();
        powerManager.isPowerSaveMode();

    }
}
