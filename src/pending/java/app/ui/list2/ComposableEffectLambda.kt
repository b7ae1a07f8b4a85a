/*
 * Adapts a ComposableLambda into a plain (Composer, Int) -> Unit function with fixed flags; the
 * suppression permits the Compose runtime internals used here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.list2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

internal class ComposableEffectLambda(
  private val content: ComposableLambda,
  private val flags: Int
) : (Composer, Int) -> Unit {
  /**
   * Ignores changed; stored flags, lowest bit forced on, pass through updateChangedFlags.
   */
  override operator fun invoke(composer: Composer, changed: Int) {
    // For example, flags 0b0100 become 0b0101 before updateChangedFlags is applied.
    CyclingDescriptorSource.Content(
      content,
      composer,
      updateChangedFlags(flags or 0b0001)
    )
  }
}
