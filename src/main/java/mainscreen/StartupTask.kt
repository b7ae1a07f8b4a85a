package mainscreen

import com.zendanex.itraffic.modules.main.activity.MainActivity
import java.lang.ref.WeakReference

/**
 * Work the main screen starts on its own thread in onCreate. Nothing in the tree shows what that
 * work was, so this stand-in only lets the start run; it holds the activity weakly.
 */
class StartupTask(activity: MainActivity) : Runnable {
    private val activityRef = WeakReference(activity)

    override fun run() {
        activityRef.clear()
    }
}
