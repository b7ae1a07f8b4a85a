package defaults

/** Values used when the remote configuration leaves a setting out. */
object DefaultSettings {
    /** Road ids (MLS) whose presence in a trip asks for deep logging; none unless configured. */
    val ANALYTICS_NAVIGATION_FINISHED_MLS_OF_INTEREST_LIST: List<Int> = emptyList()
}
