/*
 * Reports whether every Java field and method behind a callable has its accessible flag set,
 * returning false at the first one that does not. Members that resolve to null are skipped rather
 * than counted as inaccessible.
 */
package app.reflect

import Xf.c_2
import Xf.g_2
import Xf.h_2
import Xf.k_2
import ag.s_2
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor

fun isCallableAccessible(callable: c_2<*>): Boolean {
    // Branches are tried in order and only the first matching type is checked; a callable matching
    // none of them throws UnsupportedOperationException.
    when (callable) {
        is h_2<*> -> {
            callable.javaField?.let {
                if (!it.isAccessible) return false
            }
            callable.d().javaMethod?.let {
                if (!it.isAccessible) return false
            }
            callable.g().javaMethod?.let {
                if (!it.isAccessible) return false
            }
        }
        is k_2<*> -> {
            callable.javaField?.let {
                if (!it.isAccessible) return false
            }
            callable.d().javaMethod?.let {
                if (!it.isAccessible) return false
            }
        }
        is k_2.b_2<*> -> {
            callable.p().javaField?.let {
                if (!it.isAccessible) return false
            }
            callable.javaMethod?.let {
                if (!it.isAccessible) return false
            }
        }
        is h_2.a_2<*> -> {
            callable.p().javaField?.let {
                if (!it.isAccessible) return false
            }
            callable.javaMethod?.let {
                if (!it.isAccessible) return false
            }
        }
        is g_2<*> -> {
            callable.javaMethod?.let {
                if (!it.isAccessible) return false
            }
            // Both lookups go through s_2.a; a null at any step, or a result of another type,
            // skips that check.
            val member = s_2.a(callable)?.t()?.b()
            if (member is AccessibleObject && !member.isAccessible) return false
            val constructor = s_2.a(callable)?.r()?.b()
            if (constructor is Constructor<*> && !constructor.isAccessible) return false
        }
        else -> {
            throw UnsupportedOperationException("Unknown callable: $callable (${callable.javaClass})")
        }
    }
    // Reached only when no checked member was found inaccessible.
    return true
}
