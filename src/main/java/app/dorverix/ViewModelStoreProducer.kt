/*
 * Returns the activity's ViewModelStore on each call, typed as ViewModelStore rather than Any.
 */
package app.dorverix

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
