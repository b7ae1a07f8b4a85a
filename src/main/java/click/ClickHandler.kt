/*
 * A single click listener whose behaviour is chosen by kind: 0 sends a GO command through a
 * CommandSection, 1 opens search in a PersonalizationMainFragment, and 2 finishes a
 * SinglePermissionActivity. Any other kind handles camera and GPS state in a GuidanceActivity.
 * target must be the type that matches kind, otherwise the cast throws ClassCastException on
 * click.
 */
package click

import android.view.View
import app.home.tasks.FragmentCallbacks
import command.CommandSection
import com.example.bottommenu.bottommenuview.COMMAND_TYPE
import com.example.bottommenu.builder.BottomMenuType
import com.zendanex.itraffic.guidance.GuidanceActivity
import com.zendanex.itraffic.personalization.ui.fragments.PersonalizationMainFragment
import com.zendanex.msgcommons.permission.SinglePermissionActivity
import lists.listOfOne
import permissions.PermissionEntry
import permissions.PermissionParam
import permissions.arePermissionsGranted2

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(kind) {
            0 -> with(target as CommandSection) {
                // When the callback or the object it references is null, the safe calls make the
                // click do nothing.
                callback?.get()?.onCommandSelected(
                    COMMAND_TYPE.GO,
                    BottomMenuType.UNKNOWN, null)
            }
            1 -> with(target as PersonalizationMainFragment) { openSearch() }
            2 -> with(target as SinglePermissionActivity) { finish() }
            else -> with(target as GuidanceActivity) {
                // There are three outcomes here. A hidden camera view calls showGpsSearching. A
                // visible view without camera permission requests it. A visible view with
                // permission granted calls showGpsWarning, because that else belongs to the inner
                // if.
                if (binding.cameraView.visibility == View.VISIBLE)
                    if (!arePermissionsGranted2(this, "android.permission.CAMERA".listOfOne())) {
                        val manager = statusHelper
                        val callbacks = FragmentCallbacks(this)
                        // If the context reference has already been cleared, no permission request
                        // is made and the click has no visible effect.
                        val context = manager.contextRef.get()
                        if (context != null) {
                            // The getString arguments are string resource ids passed as literals.
                            // The PermissionParam carries one PermissionEntry, for the camera
                            // permission only.
                            manager.requestPermissions(
                                PermissionParam(
                                    2131230827,
                                    context.getString(2131952585),
                                    context.getString(2131952584),
                                    arrayListOf(
                                        PermissionEntry(
                                            2131230919,
                                            context.getString(2131952588),
                                            context.getString(2131952587),
                                            "android.permission.CAMERA".listOfOne()
                                        )
                                    ),
                                    true,
                                    context.getString(2131952938)
                                ),
                                callbacks
                            )
                        }
                    }
                    else showGpsWarning()
                else showGpsSearching()
            }
        }
    }
}
