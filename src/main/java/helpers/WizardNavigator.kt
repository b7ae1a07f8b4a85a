package helpers

/**
 * A multi-page wizard that its pages can move forward.
 */
interface WizardNavigator {
    fun goToNextPage()
}
