/*
 * Draws a titled list of destination cards, or nothing when the list is null or empty. A non-empty
 * list gets a heading from the id resource and a Ge.h_2.b element given 12f through d_2.f. Then
 * comes one DestinationCard per item, each followed by another element given 10f. Every card
 * shares isExpanded, and each gets lambdas that pass its own item to onClick or onLongClick.
 */
package destination.ui

import a0.i_2
import destination.model.DestinationCardInfo

fun DestinationList(
    id: Int,
    list: List<DestinationCardInfo>?,
    isExpanded: Boolean,
    onClick: (DestinationCardInfo) -> Unit,
    onLongClick: (DestinationCardInfo) -> Unit,
    composer: i_2,
    counter: Int,
) {
    val composer = composer.q(-1439413943)
    if (!list.isNullOrEmpty()) {
        ResourceText(id, composer, counter and 0xE)
        n0.h_2.a_2.b.let {
            Ge.h_2.b(
                composer,
                androidx.compose.foundation.layout.d_2.f(it, 0f, 0f, 0f, 12f, 7),
            )
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                // The flags are counter shifted right by 3, masked with 112, then OR 8. For
                // example, counter 0x380 gives 0x70 | 8 = 0x78.
                DestinationCard(item, isExpanded, { onClick(item) }, { onLongClick(item) }, composer, counter shr 3 and 112 or 8)
                Ge.h_2.b(
                    composer,
                    androidx.compose.foundation.layout.d_2.f(it, 0f, 0f, 0f, 10f, 7),
                )
            }
        }
    }
    // The restart lambda is registered even when nothing was drawn. It reruns DestinationList with
    // the same arguments and counter with its lowest bit set.
    val scope = composer.X()
    if (scope != null) {
        scope.d = { nextComposer: i_2, _: Int ->
            DestinationList(id, list, isExpanded, onClick, onLongClick, nextComposer, G.b_2.f(counter or 1))
        }
    }
}
