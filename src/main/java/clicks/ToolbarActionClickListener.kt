package clicks

import android.view.View
import com.zendanex.itraffic.ui.utils.InfoBannerBinder

/** Click on a toolbar's secondary row. Kind 2 (the only one in use) runs the banner's secondary action. */
class ToolbarActionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as InfoBannerBinder).secondaryAction?.invoke()
    }
}
