package app.personalization.ui.models

import app.personalization.Match

/**
 * A match offered in the wizard with whether the user picked it.
 */
class SortableItem(val item: Match, var selected: Boolean)
