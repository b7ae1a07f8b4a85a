package fragments

/**
 * Hands the outcome of a save to the screen's result function.
 */
class SaveResultCallback(private val kind: Int, private val onResult: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        onResult(success)
    }
}
