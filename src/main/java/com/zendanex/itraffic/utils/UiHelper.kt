/*
 * Applies one shared style to activity windows and dialogs. configureSystemBars turns on
 * edge-to-edge drawing with transparent status bar scrims and a white navigation bar, and pads the
 * content view by the system bar insets through a listener that receives the view's original
 * padding. The dialog builders wrap lambdas in YesCallbackClickListener and turn off cancelling by
 * back press or by touching outside. createQarsDestination bases its distance on LocationHolder's
 * current fix, and getStatusBarHeight reads a system resource and falls back to the window frame.
 */
package com.zendanex.itraffic.utils

import locate.RenvaTix
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.location.LocationManager
import android.os.Build
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.zendanex.itraffic.R
import com.zendanex.msgcommons.entity.Destination
import com.zendanex.msgcommons.entity.DestinationType
import compat.WindowApi29Helper
import android.location.Location
import app.location.LocationHolder
import ui.WindowInsetsPaddingListener

/**
 * UI 相关的静态方法、预设等等
 */
object UiHelper {

    /**
     * 为 `android.R.id.content` 按系统栏设置内边距，并设置状态栏和导航栏的样式。
     *  @param addBottomPadding 使容器的底部不被底部系统导航栏遮挡
     */
    @JvmStatic
    fun configureSystemBars(
        activity: ComponentActivity,
        addLeftRightPadding: Boolean,
        addBottomPadding: Boolean,
        statusBarIconMode: StatusBarIconMode
    ) {
        // The original padding is read once, before the listener is set, and handed to it as the
        // base values.
        val decorView = activity.findViewById<View>(android.R.id.content)!!
        val left = decorView.paddingLeft
        val top = decorView.paddingTop
        val right = decorView.paddingRight
        val bottom = decorView.paddingBottom

        // 根据系统栏的 insets 调整内容视图的内边距
        ViewCompat.setOnApplyWindowInsetsListener(
            decorView,
            WindowInsetsPaddingListener(
                left,
                top,
                right,
                bottom,
                addLeftRightPadding,
                addBottomPadding
            )
        )
        // Requests an insets pass now, so the listener runs for the current bars without waiting
        // for the next insets change.
        ViewCompat.requestApplyInsets(decorView)

        // 设置状态栏和导航栏的颜色，图标明暗
        val statusBarStyle = when (statusBarIconMode) {
            // AUTO resolves to the same transparent SystemBarStyle.light as LIGHT, and only DARK
            // selects SystemBarStyle.dark.
            StatusBarIconMode.LIGHT -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
            StatusBarIconMode.DARK -> SystemBarStyle.dark(Color.TRANSPARENT)
            StatusBarIconMode.AUTO -> SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT)
        }
        activity.enableEdgeToEdge(statusBarStyle, SystemBarStyle.light(Color.WHITE, Color.WHITE))
        val window = activity.window
        // This runs after enableEdgeToEdge, which also sets bar colors, so this white value is the
        // one that remains.
        window.navigationBarColor = Color.WHITE
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightNavigationBars = true
        insetsController.isAppearanceLightNavigationBars
        if (Build.VERSION.SDK_INT >= 29) {
            WindowApi29Helper.configure(window)
        }
        // The light navigation bar flag exists from API 26, and from 29 the helper above
        // configures the window, so only 26 to 28 set the flag here.
        if (Build.VERSION.SDK_INT in 26..28) {
            // 导航栏使用深色图标
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    @JvmStatic
    fun configureSystemBarsWithLightIcons(activity: ComponentActivity) {
        configureSystemBars(activity, true, true, StatusBarIconMode.LIGHT)
    }

    /**
     * 创建统一的确认对话框
     */
    @JvmStatic
    fun createConfirmDialog(
        context: Context,
        message: String?,
        yesCallback: () -> Unit,
        noCallback: () -> Unit
    ): MaterialDialog {
        return MaterialDialog.Builder(context).apply {
            title(R.string.confirm_title)
            // A null message shows as empty content.
            content(message ?: "")
            positiveText(R.string.confirm_action_yes)
            negativeText(R.string.confirm_action_no)
            // Each button runs its own lambda, and because cancelling is off, pressing a button is
            // the only way to leave the dialog.
            onPositive(YesCallbackClickListener(yesCallback))
            onNegative(YesCallbackClickListener(noCallback))
            cancelable(false)
            canceledOnTouchOutside(false)
        }.build()
    }

    @JvmStatic
    fun createMessageDialog(
        context: Context,
        message: String?
    ): MaterialDialog {
        return MaterialDialog.Builder(context).apply {
            title(R.string.waiting_for_confirm_title)
            content(message ?: "")
            positiveText(R.string.yesWithResource)
            cancelable(false)
            canceledOnTouchOutside(false)
        }.build()
    }

    @JvmStatic
    fun createQarsDestination(context: Context, data: RenvaTix): Destination {
        val geoPoint = data.location
        val latitude: Double = geoPoint.latitude
        val longitude: Double = geoPoint.longitude
        // Gives the distance in metres from the current fix to the point, truncated to Int (1234.7
        // becomes 1234), or -1 when LocationHolder has no location.
        val distance = LocationHolder.currentLocation?.let {
            Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                this.longitude = longitude
            }.distanceTo(
                it
            ).toInt()
        } ?: -1

        // The id is -1, and the same qatar string fills both text fields.
        return Destination(
            -1,
            DestinationType.QARS,
            distance,
            geoPoint,
            context.getString(R.string.qatar),
            context.getString(R.string.qatar),
            false,
            data
        )
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        var result = 0
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the platform resource was not found, so the top of the visible display
        // frame is used instead.
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        } else {
            val rectangle = Rect()
            val window = activity.window
            window.decorView.getWindowVisibleDisplayFrame(rectangle)
            result = rectangle.top
        }
        return result
    }
}
