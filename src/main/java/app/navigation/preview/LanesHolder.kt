package app.navigation.preview

import app.databinding.ConstraintContentBinding
import app.lanes.ui.LanesUiManager

/**
 * Keeps the navigation screen's binding together with the helpers built on it (lanes, header
 * card, ETA texts), so the fragment can reach and release them as one.
 */
class LanesHolder {
    var binding: ConstraintContentBinding? = null
    var lanesUiManager: LanesUiManager? = null
    var cardLayoutHelper: CardLayoutHelper? = null
    var etaTextUpdater: EtaTextUpdater? = null
}
