package navigation

/** A screen part that can take the user one step back. */
interface BackNavigator {
    fun navigateBack()
}
