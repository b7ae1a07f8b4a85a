package flags

/** The state of one feature flag: switched on, and whether it may still be changed. */
data class FlagValue(val enabled: Boolean, val locked: Boolean)
