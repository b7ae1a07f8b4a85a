package clicks

import android.view.View
import com.zendanex.itraffic.ui.utils.InfoBannerBinder

/**
 * Click on a toolbar's icon. Kind 2 (the only one in use) runs the banner's primary action, or
 * goes back when it has none.
 */
class ToolbarClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        val binder = target as InfoBannerBinder
        val action = binder.primaryAction
        if (action != null) action() else binder.activityRef.get()?.onBackPressed()
    }
}
