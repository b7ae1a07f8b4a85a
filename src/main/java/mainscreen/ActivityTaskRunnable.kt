/*
 * Runs one of two deferred UI steps chosen by taskKey. Key 0 hides the splash container of a
 * MainActivity and shows its startup dialog. Every other key closes a PermissionsActivity and
 * plays a slide transition.
 */
package mainscreen

import android.view.View
import com.zendanex.itraffic.R
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.msgcommons.permission.PermissionsActivity
import androidx.appcompat.app.AppCompatActivity

class ActivityTaskRunnable(private val activity: AppCompatActivity, private val taskKey: Int) : Runnable {

    override fun run() {
        when (taskKey) {
            0 -> {
                val mainActivity = activity as MainActivity
                // Without a binding, key 0 does nothing at all, so the splash stays and no dialog
                // appears.
                mainActivity.binding?.let { binding ->
                    binding.splashContainer.visibility = View.GONE
                    mainActivity.showStartupDialog()
                }
            }
            else -> {
                val permissionsActivity = activity as PermissionsActivity
                permissionsActivity.finish()
                permissionsActivity.overridePendingTransition(
                    R.anim.maindrawer_slide_up_activity,
                    R.anim.permissions_slide_down_activity
                )
            }
        }
    }
}
