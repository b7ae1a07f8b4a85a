package app.banner

import android.view.LayoutInflater
import android.view.ViewGroup
import M1.e_2
import app.ui.databinding.ViewHolderDBinding
import com.zendanex.itraffic.R

/**
 * Inflates view_holder_d straight into parentVG (attachToRoot true).
 */
class ViewHolderD(parentVG: ViewGroup) {
    val binding: ViewHolderDBinding =
        e_2.b(
            LayoutInflater.from(parentVG.context),
            R.layout.view_holder_d,
            parentVG,
            true,
            null,
        ) as ViewHolderDBinding
}
