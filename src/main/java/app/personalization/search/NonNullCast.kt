package app.personalization.search

import app.personalization.FullPersonalizedAttractionsContainer

class NonNullCast : (Any?) -> FullPersonalizedAttractionsContainer {
	
	/**
	 * Throws for null or for any other type.
	 */
	override fun invoke(param1: Any?): FullPersonalizedAttractionsContainer = param1 as FullPersonalizedAttractionsContainer
	
	companion object {
		val instance: NonNullCast = NonNullCast()
	}
}
