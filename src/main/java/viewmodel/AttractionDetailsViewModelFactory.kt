package viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the details screen's view model from the extras the screen was opened with. */
class AttractionDetailsViewModelFactory(
    private val context: Context,
    private val extras: Bundle?
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AttractionDetailsViewModel(extras) as T
}
