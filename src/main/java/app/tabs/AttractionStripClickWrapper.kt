/*
 * Wraps an attraction click callback; invoking the wrapper calls the wrapped callback through
 * Kotlin delegation.
 */
package app.tabs

import app.personalization.Attraction

class AttractionStripClickWrapper(private val clickListener: (Attraction) -> Unit) :
    ((Attraction) -> Unit) by clickListener
