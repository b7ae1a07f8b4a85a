package app.navigation4

import com.zendanex.itraffic.utils.DialogUtils

import androidx.preference.PreferenceManager
import Vg.h_2
import Vg.p_2
import alerts.ChannelFactory
import alerts.ChannelInitializer
import alerts.NotificationIdCounter
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.google.gson.Gson
import com.zendanex.itraffic.app.ConsumerItrafficApp
import com.zendanex.itraffic.entity.AutomaticAlertRule
import com.zendanex.itraffic.entity.NotifiedAutomaticAlertRule
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.itraffic.sharedpreferences.AppPreferences
import app.util.AppUtils
import app.events.listeners.DialogActionListener
import app.navigation.analytics.NavigationAnalytics
import app.navigation.preview.NavigationMapFragment
import timing.Clock

/**
 * kind fixes the target type: CrowdReportTracker for 0, NavigationMapFragment for 1, otherwise a
 * list of AutomaticAlertRule.
 */
class AlertRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as CrowdReportTracker).update()
            }
            1 -> {
                val fragment = target as NavigationMapFragment
                NavigationAnalytics.getInstance().stop()
                fragment.elapsedTime = Clock.now() - fragment.startTime
                fragment.timerFinished = true
                // 7: the fragment is resumed
                if (fragment.a >= 7) {
                    // The previous dialog is dismissed first so only one stays on screen.
                    DialogUtils.dismissDialog(fragment.dialog)
                    fragment.dialog = DialogUtils.showDialogWithResources(
                        fragment.s(),
                        2131952647,
                        2131952646,
                        true,
                        DialogActionListener(1, fragment)
                    )
                } else {
                    fragment.onTimerFinished()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rules = target as List<AutomaticAlertRule>
                for (rule in rules) {
                    // raw resource named after the audio file, without extension
                    val audio = rule.audio
                    val uri: Uri?
                    if (audio != null && audio.length != 0) {
                        val resourceName = h_2.c0(audio, ".")
                        val identifier = ConsumerItrafficApp.instance.resources
                            .getIdentifier(resourceName, "raw", ConsumerItrafficApp.instance.packageName)
                        uri = Uri.parse(
                            "android.resource://" + ConsumerItrafficApp.instance.packageName + "/" + identifier
                        )
                    } else {
                        uri = null
                    }
                    val audioName = rule.audio
                    val channelName: String
                    if (audioName != null && audioName.length != 0) {
                        // Naming the channel after the audio file gives each sound its own
                        // channel, since a channel's sound cannot be changed once it has been
                        // created.
                        channelName = h_2.c0(p_2.t(rule.audio, "_", " "), ".")
                    } else {
                        channelName = ConsumerItrafficApp.instance.getString(2131951729)
                    }
                    val sdkInt = Build.VERSION.SDK_INT
                    // Notification channels exist only from API 26; below that, no channel is
                    // created.
                    if (sdkInt >= 26) {
                        ChannelInitializer.initialize()
                        val channel = ChannelFactory.create(channelName, channelName)
                        if (uri != null) {
                            channel.setSound(uri, AudioAttributes.Builder().setContentType(1).setUsage(10).build())
                        }
                        val systemService = ConsumerItrafficApp.instance.getSystemService("notification")
                        (systemService as NotificationManager).createNotificationChannel(channel)
                    }
                    val ruleId = rule.ruleId
                    val notifiedRule = NotifiedAutomaticAlertRule(ruleId, System.currentTimeMillis())
                    // The stored list grows by one entry per notified rule, stamped with the
                    // current time, and is rewritten in full as JSON.
                    val notifiedRules = AppPreferences.getNotifiedAutomaticAlertRules()
                    notifiedRules.add(notifiedRule)
                    val editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                    editor.putString("NOTIFIED_AUTOMATIC_ALERT_RULES", Gson().toJson(notifiedRules))
                    // apply() writes asynchronously, so a read right after may not see this entry
                    // on disk yet.
                    editor.apply()
                    val message = rule.message
                    val intent = Intent(ConsumerItrafficApp.instance, MainActivity::class.java)
                    intent.flags = 268468224
                    // Request code 0 with the same intent means every alert shares one
                    // PendingIntent.
                    val pendingIntent = PendingIntent.getActivity(
                        ConsumerItrafficApp.instance,
                        0,
                        intent,
                        if (sdkInt >= 31) 201326592 else 134217728
                    )
                    val builder = n1.p_2(ConsumerItrafficApp.instance, channelName)
                    builder.w.icon = 2131231552
                    builder.e = n1.p_2.b(ConsumerItrafficApp.instance.getString(2131951729))
                    builder.f = n1.p_2.b(message)
                    builder.j = 1
                    builder.g = pendingIntent
                    builder.c(16, true)
                    val app = ConsumerItrafficApp.instance
                    val notificationManager = n1.u_2(app)
                    val notification = builder.a()
                    // Pre-incrementing gives each notification a new id, so earlier alerts are not
                    // replaced.
                    notificationManager.a(++NotificationIdCounter.lastId, notification)
                }
            }
        }
    }
}
