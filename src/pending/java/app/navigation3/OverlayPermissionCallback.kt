package app.navigation3

import android.provider.Settings
import com.google.android.exoplayer2.v_2
import com.zendanex.msgcommons.permission.PermissionsActivity
import listeners.ListenerRegistry
import result.ResultCallback

class OverlayPermissionCallback(
    val target: Any,
): ListenerRegistry.Event, ResultCallback{

    override fun onPermissionResult(o: Any) {
        val activity = target as PermissionsActivity
        // The overlay permission is checked directly; the result object o is not read.
        if(Settings.canDrawOverlays(activity)) {
            activity.advanceOrFinish()
        }
        else {
            activity.showDeniedSnackbar()
        }
    }

    override fun invoke(o: Any) {
         (o as v_2.c_2)
                        .X((target as PlaybackSnapshot).playbackState, (target as PlaybackSnapshot).playWhenReady)
    }

}
