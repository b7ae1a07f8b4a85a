package viewmodel

import androidx.lifecycle.ViewModel
import app.service.ServiceHolder
import app.store.AbstractStore
import com.zendanex.itraffic.modules.twentyfouroverseven.data.TwentyFourCategory
import twentyfour.TwentyFourContainer

/** Shared by the 24/7 screens: the stored categories and the one the user picked. */
class TwentyFourViewModel : ViewModel() {

    /** The category picked on the home grid; the list and the map show its places. */
    var category: TwentyFourCategory? = null

    /** The categories from the last sync, or null before the first one. */
    fun categories(): TwentyFourContainer? = (ServiceHolder.instance as AbstractStore<*>).get() as TwentyFourContainer?
}
