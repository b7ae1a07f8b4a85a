package app.model

import app.databinding2.ContentGroupBinding
import app.personalization.Attraction

/** The class itself, so the call below reaches its constructor rather than this file's function. */
private typealias ComponentBindingClass = ComponentBinding

/**
 * Builds a [ComponentBinding] from named arguments, which Kotlin does not allow on the Java
 * constructor. The trailing vararg is never passed; it only keeps this signature apart from the
 * constructor's.
 */
fun ComponentBinding(
    item: Attraction,
    source: ContentGroupBinding,
    visible: Boolean,
    active: Boolean,
    listener: (Attraction) -> Any?,
    vararg unused: Unit
): ComponentBinding = ComponentBindingClass(item, source, visible, active, listener)
