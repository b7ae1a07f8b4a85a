/*
 * Cancel listener whose only action is calling AppUtils.unregisterBus with itself.
 */
package com.zendanex.itraffic.utils

import android.content.DialogInterface
import app.util.AppUtils

class EventBusUnregisterOnCancel : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        AppUtils.unregisterBus(this)
    }
}
