/*
 * Casts a value to FullPersonalizedAttractionsContainer as a reusable function object; null or any
 * other type throws.
 */
package app.personalization.search

import app.personalization.FullPersonalizedAttractionsContainer

class NonNullCast : (Any?) -> FullPersonalizedAttractionsContainer {
	
	override fun invoke(value: Any?): FullPersonalizedAttractionsContainer = value as FullPersonalizedAttractionsContainer
	
	companion object {
		val instance: NonNullCast = NonNullCast()
	}
}
