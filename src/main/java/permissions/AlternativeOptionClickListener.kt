/*
 * On click, sets the permission activity's resolution result to ALTERNATIVE and only then finishes
 * it, so the activity closes with that result.
 */
package permissions

import android.view.View
import com.zendanex.msgcommons.permission.PermissionResolutionResult
import com.zendanex.msgcommons.permission.SinglePermissionActivity

class AlternativeOptionClickListener(private val activity: SinglePermissionActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        SinglePermissionActivity.DEFAULT_RESULT
        activity.resolutionResult = PermissionResolutionResult.ALTERNATIVE
        activity.finish()
    }
}
