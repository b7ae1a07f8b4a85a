package app.selection

import app.personalization.Team

/**
 * A team offered in the wizard with whether the user picked it.
 */
class SelectableElement(val team: Team, var selected: Boolean)
