package app.navigation3

import android.content.Intent
import android.net.Uri
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.v_2
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import com.mapbox.common.movement.GoogleActivityRecognition
import com.zendanex.msgcommons.permission.PermissionsActivity
import components.ComponentSource
import components.InstanceFactory
import components.Qualifier
import listeners.ListenerRegistry
import result.ResultCallback
import tasks.SuccessListener

/**
 * Each method casts target to a different type. Only the method that matches the object target was
 * built with can be called without a ClassCastException.
 */
class CallbackAdapter(
    val target: Any,
): ListenerRegistry.Event, InstanceFactory, SuccessListener, ResultCallback{

    override fun onPermissionResult(o: Any) {
        val results = o as Map<*, *>
        val activity = target as PermissionsActivity
        // A single false value counts as a denial. An empty map takes the else branch and
        // advances.
        if(results.values.contains(false)) {
            // Some permission was denied: open the app's settings page if the activity asks for it.
            if(activity.resolvePendingRequest()) {
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The "package" scheme with this app's package name opens its own details page.
                intent.data = Uri.fromParts("package", activity.packageName, null as String?)
                activity.startActivity(intent)
            }
        }
        else {
            activity.advanceOrFinish()
        }
    }

    override fun toFirebaseToken(container: ComponentSource): Any? {
        return FirebaseMessagingRegistrar.a(target as Qualifier, container)
    }

    override fun invoke(o: Any) {
        val value = target as q_2
        (o as v_2.c_2).K(value)
    }

    override fun onSuccess(o: Any) {
        GoogleActivityRecognition.Companion.a(o, target as String)
    }

}
