package com.zendanex.msgcommons.permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/** The permissions snackbar's action: opens this app's page in the system settings. */
class OpenAppSettingsClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
        )
    }
}
