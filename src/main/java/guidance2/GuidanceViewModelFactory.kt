/*
 * Creates GuidanceViewModel for a saved-state owner, ignoring the key, the requested class and the
 * SavedStateHandle, and always passes the bundle given to this factory.
 */
package guidance2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

public class GuidanceViewModelFactory(owner: SavedStateRegistryOwner, public val bundle: Bundle?) : AbstractSavedStateViewModelFactory(owner, bundle) {
    public override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        return GuidanceViewModel(bundle) as T
    }
}
