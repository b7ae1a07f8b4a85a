/*
 * Composer callback whose work is chosen by mode; content and flags are fixed at construction.
 */
package app.compose

internal class ComposeLambda(
    private val content: i0.a_2,
    private val flags: Int,
    private val mode: Int,
) : (a0.i_2, Int) -> Unit {
    // Mode 0 recomposes TopBarContent; any other mode runs the content unless the composer can skip.
    override operator fun invoke(composer: a0.i_2, changed: Int) {
        when (mode) {
            0 -> {
                val updatedFlags = G.b_2.f(flags or 1)
                AppBarStyles.TopBarContent(content, composer, updatedFlags)
            }
            else -> {
                // Content is skipped only when changed and 11 equals 2 and composer.t() is true.
                // For example, changed 3 gives 3, so content runs with flags and 14, and flags 7
                // passes 6.
                if (((changed and 11) == 2) && composer.t()) {
                    composer.v()
                } else {
                    val integer = flags and 14
                    content.invoke(composer, integer)
                }
            }
        }
    }
}
