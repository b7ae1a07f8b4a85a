/*
 * Click handler whose action depends on type: 0 opens MoreDialogFragment from a MoreFragment, and
 * any other value recenters a MapFragment, turns on location following and hides its icon. The
 * fragment must match the type, or the cast throws ClassCastException.
 */
package app.more.fragments

import android.view.View
import androidx.fragment.app.Fragment
import app.guidance.MapFragment
import com.zendanex.itraffic.modules.more.fragments.MoreFragment

class FragmentClickListener(
    val type: Int,
    val fragment: Fragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val moreFragment = fragment as MoreFragment
                MoreDialogFragment().show(
                    moreFragment.parentFragmentManager, null
                )
            }

            else -> {
                val fragment: MapFragment = fragment as MapFragment
                fragment.updateCameraPosition(true)
                fragment.followLocation = true
                fragment.binding.icon.visibility = View.GONE
            }
        }
    }
}
