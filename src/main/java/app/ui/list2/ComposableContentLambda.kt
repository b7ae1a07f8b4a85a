/*
 * Runs the wrapped content, passing the stored flags with bit 0 cleared (0b1110 mask). It skips
 * the content when the change flags masked with 0b1011 equal 0b0010 and the composer is skipping.
 */
package app.ui.list2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

internal class ComposableContentLambda(
  private val content: ComposableLambda,
  private val flags: Int
) : (Composer, Int) -> Unit {
  override operator fun invoke(composer: Composer, changed: Int) {
    if (changed and 0b1011 == 0b0010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      content(composer, flags and 0b1110)
    }
  }
}
