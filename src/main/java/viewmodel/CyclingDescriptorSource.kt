package viewmodel

import androidx.lifecycle.ViewModel

/**
 * The 24/7 map fragment's own view model (its cycling state), kept for the fragment's lifetime.
 */
class CyclingDescriptorSource : ViewModel()
