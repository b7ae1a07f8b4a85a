/*
 * Runnable whose kind picks one of three jobs for its target: dismissing the report shown by a
 * CrowdReportNotificationManager, closing a NavigationMapFragment when the destination is reached,
 * or posting one notification per AutomaticAlertRule in a list. The target is cast without a
 * check, so a target that does not fit its kind throws ClassCastException inside run. Each alert
 * rule goes through the same steps. Its audio file name gives both a raw-resource sound URI and a
 * channel id, and the channel is created on API 26 and up. The rule is appended with the current
 * time to the notified-rules JSON in default shared preferences, and a notification that opens
 * MainActivity is posted.
 */
package app.navigation4

import com.zendanex.itraffic.utils.DialogUtils

import androidx.preference.PreferenceManager
import alerts.NotificationIdCounter
import android.app.NotificationChannel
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
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * kind fixes the target type: CrowdReportNotificationManager for 0, NavigationMapFragment for 1, otherwise a
 * list of AutomaticAlertRule.
 */
class AlertRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as CrowdReportNotificationManager).dismissReport()
            }
            1 -> {
                val fragment = target as NavigationMapFragment
                NavigationAnalytics.navigationAnalyticsSessionManager.onUserReachedDestination()
                // Seconds since boot minus creationTime, so creationTime must be in the same unit.
                // For example, elapsedRealtime 125400 ms gives 125, and creationTime 20 gives
                // elapsedOffset 105. Integer division drops the sub-second part.
                fragment.elapsedOffset = (SystemClock.elapsedRealtime() / 1000).toInt() - fragment.creationTime
                fragment.navigationCompleted = true
                // 7: the fragment is resumed
                if (fragment.isResumed) {
                    // Any dialog already held in fragment.dialog is dismissed first, so only the
                    // arrival dialog remains. The new dialog's actions go to a
                    // DialogActionListener built with kind 1 and this fragment.
                    DialogUtils.dismissDialog(fragment.dialog)
                    fragment.dialog = DialogUtils.showDialogWithResources(
                        fragment.requireContext(),
                        2131952647,
                        2131952646,
                        true,
                        DialogActionListener(1, fragment)
                    )
                } else {
                    // When the fragment is not resumed, no dialog is shown and the fragment
                    // finishes at once with its result.
                    fragment.finishWithResult()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val rules = target as List<AutomaticAlertRule>
                // An empty list posts nothing. Each rule writes preferences and posts its own
                // notification.
                for (rule in rules) {
                    // raw resource named after the audio file, without extension
                    val audio = rule.audio
                    val uri: Uri?
                    if (audio != null && audio.length != 0) {
                        val resourceName = audio.substringBeforeLast(".")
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
                        // The channel id and name come from the audio file, so "alert_tone.mp3"
                        // becomes "alert tone". Rules with the same file share one channel, and
                        // rules without audio share the channel named by the string resource.
                        channelName = audioName.replace("_", " ").substringBeforeLast(".")
                    } else {
                        channelName = ConsumerItrafficApp.instance.getString(2131951729)
                    }
                    val sdkInt = Build.VERSION.SDK_INT
                    // Notification channels exist only from API 26, so below that no channel is
                    // created.
                    if (sdkInt >= 26) {
                        val channel = NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_HIGH)
                        if (uri != null) {
                            channel.setSound(uri, AudioAttributes.Builder().setContentType(1).setUsage(10).build())
                        }
                        // Creating a channel whose id already exists does not add a second
                        // channel.
                        val systemService = ConsumerItrafficApp.instance.getSystemService("notification")
                        (systemService as NotificationManager).createNotificationChannel(channel)
                    }
                    val ruleId = rule.ruleId
                    val notifiedRule = NotifiedAutomaticAlertRule(ruleId, System.currentTimeMillis())
                    // The stored list is read, extended and written back whole as JSON. Each
                    // firing adds a new entry with ruleId and the current time, so one rule can
                    // appear many times. apply writes in the background.
                    val notifiedRules = AppPreferences.getNotifiedAutomaticAlertRules()
                    notifiedRules.add(notifiedRule)
                    val editor = PreferenceManager.getDefaultSharedPreferences(ConsumerItrafficApp.context).edit()
                    editor.putString("NOTIFIED_AUTOMATIC_ALERT_RULES", Gson().toJson(notifiedRules))
                    editor.apply()
                    val message = rule.message
                    val intent = Intent(ConsumerItrafficApp.instance, MainActivity::class.java)
                    intent.flags = 268468224
                    // Every rule uses request code 0 and the same MainActivity intent. Only the
                    // flag value changes, depending on whether the device runs API 31 or later.
                    val pendingIntent = PendingIntent.getActivity(
                        ConsumerItrafficApp.instance,
                        0,
                        intent,
                        if (sdkInt >= 31) 201326592 else 134217728
                    )
                    // channelName is passed as the channel id, so on API 26 and up the
                    // notification takes the sound and importance of the channel created above.
                    val builder = NotificationCompat.Builder(ConsumerItrafficApp.instance, channelName)
                    builder.setSmallIcon(2131231552)
                    builder.setContentTitle(ConsumerItrafficApp.instance.getString(2131951729))
                    builder.setContentText(message)
                    builder.priority = 1
                    builder.setContentIntent(pendingIntent)
                    builder.setAutoCancel(true)
                    val app = ConsumerItrafficApp.instance
                    val notificationManager = NotificationManagerCompat.from(app)
                    val notification = builder.build()
                    // The pre-increment gives each notification a new id, so earlier alerts are
                    // not replaced.
                    notificationManager.notify(++NotificationIdCounter.lastId, notification)
                }
            }
        }
    }
}
