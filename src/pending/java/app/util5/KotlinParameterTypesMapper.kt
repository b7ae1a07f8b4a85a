/*
 * Passes each b_2 to j_2.e and returns the result; instance is one shared copy.
 */
package app.util5

import eg.b_2
import app.descriptors2.j_2

class KotlinParameterTypesMapper : (b_2) -> Any? {

    override fun invoke(descriptor: b_2): Any? =
        j_2.e(descriptor)

    companion object {
        val instance = KotlinParameterTypesMapper()
    }
}
