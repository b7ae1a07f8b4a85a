package app.viewmodel

import androidx.lifecycle.ViewModel

/** The More screen's view model; its screens only make sure it exists. */
class MoreViewModel : ViewModel()
