/*
 * Holds an optional street, house number and city; only street is mutable.
 */
package net.norderel

data class Address(var street: String? = null, val number: Int? = null, val city: String? = null)
