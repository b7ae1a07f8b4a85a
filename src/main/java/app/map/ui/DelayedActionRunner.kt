/*
 * Runs one of three deferred UI steps, chosen by taskId. The activity must be the type that the
 * chosen branch casts to.
 */
package app.map.ui

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.zendanex.itraffic.modules.main.activity.MainActivity
import com.zendanex.itraffic.ui.activities.SplashActivity

class DelayedActionRunner(val taskId: Int, val activity: Any) : Runnable {
	override fun run() {
		when (taskId) {
			0 -> {
				val splashActivity = activity as SplashActivity
				// Repeated runs, or a splash screen that is already finishing, do nothing, so
				// MainActivity is started at most once.
				if (splashActivity.hasNavigated || splashActivity.isFinishing) return
				splashActivity.hasNavigated = true
				splashActivity.startActivity(Intent(splashActivity, MainActivity::class.java))
				splashActivity.finish()
			}
			1 -> (this.activity as androidx.car.app.navigation.NavigationManagerCallback).onAutoDriveEnabled()
			else -> (this.activity as Toolbar).showOverflowMenu()
		}
	}
}
