/*
 * Creates a MapViewModelProviderFactory from the activity and the dependencies held in the shared
 * reference, which are read when invoke runs rather than when this object is built.
 */
package app.dorverix

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref
import mapmodel.MapDependencies
import mapmodel.MapViewModelProviderFactory

class MapViewModelFactory(
        val activity: FragmentActivity,
        val dependencies: Ref.ObjectRef<MapDependencies>
) : () -> Any {

    override fun invoke(): Any {
        return MapViewModelProviderFactory(activity, dependencies.element)
    }
}
