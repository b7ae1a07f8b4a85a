/*
 * Builds the view_holder_e layout via DataBindingUtil on construction and exposes its binding.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.ViewHolderEBinding
import com.zendanex.itraffic.R

class ViewHolderE(parentVG: ViewGroup) {
    /**
     * Null selects the default binding component; true attaches the root to parentVG.
     */
    val binding: ViewHolderEBinding =
        DataBindingUtil.inflate<ViewHolderEBinding>(
            LayoutInflater.from(parentVG.context),
            R.layout.view_holder_e,
            parentVG,
            true,
            null,
        )
}
