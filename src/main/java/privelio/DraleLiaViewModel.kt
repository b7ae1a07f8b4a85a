package privelio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zendanex.msgcommons.viewmodel.Resource
import dralelia.DraleLia
import selnotia.DraleLiaRepository

/**
 * Holds a special place's details: DraleLiaSearchCoroutine loads them through the repository and
 * posts the outcome on live.
 */
class DraleLiaViewModel : ViewModel() {
    val draleLiaRepository = DraleLiaRepository()
    val live: LiveData<Resource<DraleLia>> = MutableLiveData()
}
