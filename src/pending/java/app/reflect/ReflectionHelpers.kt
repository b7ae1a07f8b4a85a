/*
 * Extension properties giving k_2 a Field and g_2 a Method, both looked up through s_2.
 */
package app.reflect

import Xf.g_2
import Xf.k_2
import ag.s_2
import java.lang.reflect.Field
import java.lang.reflect.Method

val k_2<*>.javaField: Field?
    get() = s_2.c(this)?.k?.value as Field?

val g_2<*>.javaMethod: Method?
    get() = s_2.a(this)?.r()?.b() as? Method
