/*
 * Inflates loading_icon as a ProgressIndicatorBinding into the parent on construction.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.ProgressIndicatorBinding
import com.zendanex.itraffic.R

class ViewHolderF(parentVG: ViewGroup) {
    /**
     * The root is attached to parentVG, so callers need not add it.
     */
    val binding: ProgressIndicatorBinding =
        DataBindingUtil.inflate<ProgressIndicatorBinding>(
            LayoutInflater.from(parentVG.context),
            R.layout.loading_icon,
            parentVG,
            true,
            null,
        )
}
