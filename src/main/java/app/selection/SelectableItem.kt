package app.selection

import app.personalization.TransportationModeOption

/**
 * A transportation option offered in the wizard with whether the user picked it.
 */
class SelectableItem(val item: TransportationModeOption, var selected: Boolean)
