package app.discover

import app.databinding2.ScrollableHomeBinding

/**
 * The home screen's binding as the discover sheet and the home screen share it; null while the
 * home view is gone.
 */
class BindingHolder {
    var binding: ScrollableHomeBinding? = null
}
