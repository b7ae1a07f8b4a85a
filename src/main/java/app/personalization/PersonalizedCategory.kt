/*
 * Names one category with an optional image and optional attraction ids.
 */
package app.personalization

data class PersonalizedCategory(val id: Int, val name: String, val imageUrl: String?, val attractions: List<Int>?)
