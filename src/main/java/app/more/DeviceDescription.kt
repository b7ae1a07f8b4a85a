package app.more

import android.content.Context
import com.zendanex.itraffic.utils.NavigationUtils
import device.DeviceInfo

/** This device's app version, Android version, model and brand, as feedback messages carry it. */
@Suppress("UNUSED_PARAMETER")
fun DeviceInfo.describe(context: Context): String = NavigationUtils.deviceDescription
