/*
 * Click listener that passes its fixed descriptor to the owning ContributeSubModuleAdapter's
 * listener, and does nothing if that listener is null.
 */
package app.contribute

import android.view.View
import com.zendanex.itraffic.config.ContributeSubModuleDescriptor

internal class ContributeItemClickListener(val this_: ContributeSubModuleAdapter, val descriptor: ContributeSubModuleDescriptor) : View.OnClickListener {
    override fun onClick(v: View?) {
        this_.listener?.onItemClick(descriptor)
    }
}
