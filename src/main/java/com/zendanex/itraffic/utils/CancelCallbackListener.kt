/*
 * Cancel listener that calls AppUtils.unregisterBus with itself, then runs the controller's
 * dismissCallback if one is set at cancel time.
 */
package com.zendanex.itraffic.utils

import android.content.DialogInterface
import app.util.AppUtils

class CancelCallbackListener(private val holder: LocationDialogController) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface) {
        AppUtils.unregisterBus(this)
        val dismiss = holder.dismissCallback
        if (dismiss != null) {
            dismiss.invoke()
        }
    }
}
