package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import M1.e_2
import app.ui.databinding.ViewHolderEBinding
import com.zendanex.itraffic.R

/**
 * Inflates view_holder_e straight into parentVG (attachToRoot true).
 */
class ViewHolderE(parentVG: ViewGroup) {
    val binding: ViewHolderEBinding =
        e_2.b(
            LayoutInflater.from(parentVG.context),
            R.layout.view_holder_e,
            parentVG,
            true,
            null,
        ) as ViewHolderEBinding
}
