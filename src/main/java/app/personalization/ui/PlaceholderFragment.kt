/*
 * Shows a fixed placeholder layout, inflated without attaching to the container because the
 * fragment manager adds the view itself.
 */
package app.personalization.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zendanex.itraffic.R

class PlaceholderFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.placeholder_fragment_layout, container, false)
}
