package app.navigation3

import android.os.Bundle
import android.util.Log
import com.google.android.exoplayer2.v_2
import com.mapbox.common.movement.GoogleActivityRecognition
import com.zendanex.msgcommons.permission.PermissionsActivity
import java.io.IOException
import listeners.ListenerRegistry
import result.ResultCallback
import tasks.DialogActionListener
import tasks.PendingTask
import tasks.TaskContinuation

class TokenCallback(
    val target: Any,
): ListenerRegistry.Event, TaskContinuation, DialogActionListener, ResultCallback{

    override fun onPermissionResult(o: Any) {
        val results = o as Map<*, *>
        val activity = target as PermissionsActivity
        // An empty results map counts as granted.
        if(results.values.contains(false)) {
            activity.showDeniedSnackbar()
        }
        else {
            activity.advanceOrFinish()
        }
    }

    /**
     * Checked in order: registration_id, then unregistered, returned as is, then error. "RST"
     * becomes INSTANCE_ID_RESET and any other error text is thrown as the message. A null bundle
     * or no known key gives SERVICE_NOT_AVAILABLE.
     */
    override fun parseRegistrationId(task: PendingTask): String? {
        val result = (task.getResult(IOException::class.java) as Bundle?) ?: throw IOException("SERVICE_NOT_AVAILABLE")

        var token = result.getString("registration_id")
        if(token == null) {
            token = result.getString("unregistered")
            if(token == null) {
                token = result.getString("error")
                if("RST" == token) {
                    throw IOException("INSTANCE_ID_RESET")
                }

                if(token != null) {
                    throw IOException(token)
                }

                // The new Throwable adds a stack trace to the log entry.
                Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }

        return token
    }

    override fun invoke(o: Any) {
        (o as v_2.c_2).A((target as PlaybackSnapshot).isLoading)
    }

    override fun onFailure(e: Exception) {
        GoogleActivityRecognition.Companion.b(target as String, e)
    }

}
