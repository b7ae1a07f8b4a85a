package mainscreen

/** The main screen's bottom navigation, as its tabs see it. */
interface MainNavigation {
    fun showNavigationBar()

    fun hideNavigationBar()

    fun navigateUpOrDeepLink(): Boolean
}
