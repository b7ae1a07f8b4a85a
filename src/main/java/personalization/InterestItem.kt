package personalization

import app.personalization.Interest

/**
 * An interest offered in the wizard with whether the user picked it.
 */
class InterestItem(val interest: Interest, var selected: Boolean)
