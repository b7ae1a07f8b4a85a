/*
 * Returns the fragment activity's ViewModelStore whenever it is invoked.
 */
package app.dorverix

import androidx.fragment.app.FragmentActivity

class HostViewModelStoreProducer(val activity: FragmentActivity) : () -> Any {

    override fun invoke(): Any {
        return activity.viewModelStore
    }
}
