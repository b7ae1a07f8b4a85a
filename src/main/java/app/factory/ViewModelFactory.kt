/*
 * Creates the listed view models, passing the application object to each constructor.
 */
package app.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contribute.addpoi.AddPoiViewModel
import app.viewmodel.ApplicationViewModel
import com.zendanex.itraffic.app.ConsumerItrafficApp
import app.viewmodel.ContributeViewModel
import listing.ListViewModel

//ViewModel工廠
class ViewModelFactory(val app: ConsumerItrafficApp) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // 將app傳進要使用的ViewModel
        return when {
            // Branches are tried in order and isAssignableFrom also matches supertypes, so asking
            // for a type that several share, such as ViewModel itself, yields a
            // ContributeViewModel; unlisted classes throw.
            modelClass.isAssignableFrom(ContributeViewModel::class.java) -> ContributeViewModel(app) as T
            modelClass.isAssignableFrom(AddPoiViewModel::class.java) -> AddPoiViewModel(app) as T
            modelClass.isAssignableFrom(ApplicationViewModel::class.java) -> ApplicationViewModel(app) as T
            modelClass.isAssignableFrom(ListViewModel::class.java) -> ListViewModel(app) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
