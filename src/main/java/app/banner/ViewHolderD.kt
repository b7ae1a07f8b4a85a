/*
 * Inflates view_holder_d through data binding when constructed and keeps the resulting binding.
 */
package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.databinding.ViewHolderDBinding
import com.zendanex.itraffic.R

class ViewHolderD(parentVG: ViewGroup) {
    /**
     * attachToParent is true, so the new root joins parentVG during construction.
     */
    val binding: ViewHolderDBinding =
        DataBindingUtil.inflate<ViewHolderDBinding>(
            LayoutInflater.from(parentVG.context),
            R.layout.view_holder_d,
            parentVG,
            true,
            null,
        )
}
