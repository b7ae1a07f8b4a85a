/*
 * Holds static helpers, exposed to Java through @JvmStatic, for comparing and hashing state
 * objects and validating UTF-8 byte ranges. Others look up serializers by reflection and remember
 * saveable values through a composer. The class has no fields, so calls share no state. The only
 * internal chain is the UTF-8 check: it hands a cut-off trailing sequence to incompleteSequence,
 * which uses twoByteSequence for the two-byte case.
 */
package app.crowd

import a0.O_2
import model.ChangeSet
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Objects
import k0.n_2
import k0.o_2
import n1.x_2

class SaveableStateUtils : ChangeSet {


    companion object {
        @JvmStatic
        fun statesEqual(a: x_2?, b: x_2?): Boolean {
            if (a == null && b == null) return true
            if (a == null || b == null) return false
            val key = a.d
            val otherKey = b.d
            // When neither object has a d value, equality compares a by its string form plus c, e
            // and f. If only one has d, key == otherKey is false.
            return if (key == null && otherKey == null) {
                Objects.toString(a.a) == Objects.toString(b.a)
                        && a.c == b.c
                        && a.e == b.e
                        && a.f == b.f
            } else {
                key == otherKey
            }
        }

        @JvmStatic
        fun unsavedStateMessage(req: Any?): String {
            // req is interpolated through its toString, so a null argument prints as null.
            return "$req cannot be saved using the current SaveableStateRegistry. The default " +
                    "implementation only supports types which can be stored inside the Bundle. " +
                    "Please consider implementing a custom Saver for this class and pass it " +
                    "to rememberSaveable()."
        }

        @JvmStatic
        fun hashState(a: x_2?): Int {
            if (a == null) return 0
            // Hashes on d alone whenever d is set, matching the key-only comparison in
            // statesEqual; otherwise a, c, e and f are combined.
            if (a.d != null) return a.d.hashCode()
            return Objects.hash(a.a, a.c, a.e, a.f)
        }

        // Packs a lead byte and one continuation byte, or -1 if they are invalid
        @JvmStatic
        fun twoByteSequence(b0: Int, b1: Int): Int {
            // -12 and -65 are the signed bytes 0xF4 and 0xBF, so the lead may be at most 0xF4 and
            // the second byte must be a continuation byte. For example, (-30, -126) gives 32226,
            // which cannot be mistaken for 0 or -1.
            return if (b0 <= -12 && b1 <= -65) {
                b0 xor (b1 shl 8)
            } else -1
        }

        @JvmStatic
        fun incompleteSequence(err: Int, limit: Int, bytes: ByteArray): Int {
            // As validUtf8Prefix calls it, err is the index just after the lead byte. So bytes[err
            // - 1] is the lead, and limit - err counts the continuation bytes present, from 0 to
            // 2.
            val b0 = bytes[err - 1]
            return when (limit - err) {
                0 ->             // Incomplete sequence is b0
                    if (b0 > -12) -1 else b0.toInt()
                1 ->             // Incomplete sequence is b0b1
                    twoByteSequence(b0.toInt(), bytes[err].toInt())
                2 -> {           // Incomplete sequence is b0b1b2
                    val b1 = bytes[err].toInt()
                    val b2 = bytes[err + 1].toInt()
                    // Both trailing bytes must be continuation bytes; b0 is combined with b1
                    // shifted 8 bits and b2 shifted 16 bits.
                    if (b0 <= -12 && b1 <= -65 && b2 <= -65) {
                        (b1 shl 8) xor b0.toInt() xor (b2 shl 16)
                    } else -1
                }
                else -> throw AssertionError()
            }
        }

        @JvmStatic
        fun findSerializer(clazz: Any, vararg args: ih.a_2<*>): ih.a_2<*>? = try {
            // One parameter type per argument, all ih.a_2, so only a serializer method whose arity
            // equals args.size matches; with no args it looks for serializer().
            val argsClasses = Array(args.size) {
                ih.a_2::class.java
            }
            val serializerMethod: Method = clazz.javaClass.getDeclaredMethod(
                "serializer",
                *argsClasses
            )
            // Invoked on clazz itself. A result that is not an ih.a_2 becomes null through as?.
            serializerMethod.invoke(clazz, *args) as? ih.a_2<*>
        } catch (e: NoSuchMethodException) {
            // getDeclaredMethod does not see inherited methods, and a class without a matching
            // declared method yields null instead of an exception.
            null
        } catch (e: InvocationTargetException) {
            // Rewraps the target's exception so it carries its own message, or the outer message
            // if it has none; without a cause the original exception is rethrown.
            when (val cause = e.cause) {
                null -> throw e
                else -> throw InvocationTargetException(cause, cause.message ?: e.message)
            }
        }

        // Returns 0 if bytes[x until y] is well-formed UTF-8, -1 if malformed,
        // otherwise the state of the incomplete trailing sequence
        @JvmStatic
        fun validUtf8Prefix(x: Int, y: Int, bytes: ByteArray): Int {
            var b: Int
            var i = x
            // Skips the leading ASCII run; an empty range (x >= y) skips everything and returns 0.
            while (i < y && bytes[i] >= 0) {
                i++ // bytes[i] was an ASCII value
            }
            if (i < y) {
                while (i < y) {
                    b = bytes[i++].toInt()
                    if (b < 0) { // byte is not ascii (> 0x7F)
                        when {
                            (b < -0x20) -> { // b below 0xE0 -> 2-byte sequence
                                // The range ends right after a two-byte lead, so the lead byte
                                // itself is the returned state: [0x41, 0xC3] gives -61.
                                if (i >= y) return b
                                // Leads 0xC0 and 0xC1 (below -0x3e) are overlong and rejected. The
                                // next byte must be a continuation byte, at most 0xBF (-0x41).
                                if (b < -0x3e || bytes[i] > -0x41) return -1
                                i++
                            }
                            (b < -0x10) -> { // b in 0xE0..0xEF -> 3-byte sequence
                                // Fewer than two bytes follow the lead, so the partial sequence is
                                // encoded by incompleteSequence instead of being rejected.
                                if (i >= y - 1) return incompleteSequence(i, y, bytes)
                                val b1 = bytes[i++].toInt()
                                // Rejects a non-continuation second byte, 0xE0 followed by a byte
                                // below 0xA0 (overlong) and 0xED followed by 0xA0 or higher
                                // (surrogate range). For example, 0xE0 0x80 gives -1.
                                if (b1 > -0x41 || b == -0x20 && b1 < -0x60 || b == -0x13 && b1 >= -0x60) return -1
                                if (bytes[i] > -0x41) return -1
                                i++
                            }
                            else -> { // b from 0xF0 -> 4-byte sequence
                                if (i >= y - 2) return incompleteSequence(i, y, bytes)
                                val b1 = bytes[i++].toInt()
                                // Rejects lead and second-byte pairs outside the valid four-byte
                                // range and requires the last two bytes to be continuation bytes.
                                // The || chain stops at the first failure, so later bytes are only
                                // read when needed.
                                val shouldTerminate = b1 > -0x41 ||
                                        (((b1 + 0x70) + (b shl 28)) shr 30) != 0 ||
                                        bytes[i++] > -0x41 || bytes[i++] > -0x41
                                if (shouldTerminate) return -1
                            }
                        }
                    }
                }
            }
            return 0
        }

        // Restores the value from the registry or runs init, then records an effect
        // that keeps the holder registered with the current key, saver and value
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun rememberSaveable(
            inputs: Array<Any?>,
            saver: o_2<Any?, Any>?,
            init: () -> Any?,
            composer: a0.i_2,
            changed: Int,
            defaultMask: Int
        ): Any? {
            // Bit value 2 in defaultMask selects n_2.a_5 instead of the saver argument. Otherwise
            // saver must be non-null, because the cast to a non-null type throws on null.
            val stateSaver = (if (defaultMask and 2 != 0) n_2.a_5 else saver) as o_2<Any?, Any>
            // The Int from composer.C() written in base 36, so 1295 becomes "zz"; this string goes
            // to registry.c, the holder and the effect.
            val compositeKey = composer.C().toString(36)
            val registry = composer.h(k0.l.a_5) as k0.j_2?
            val empty = a0.i_2.a_2.a
            var remembered = composer.f()
            // Only while the slot still holds the sentinel is a holder built. Its value is the
            // restored one, or init() when registry is null or restores nothing, and the holder is
            // handed to composer.B.
            if (remembered == empty) {
                val restored = registry?.c(compositeKey)
                    ?.let { (stateSaver.b as (Any?) -> Any?).invoke(it) }
                remembered = k0.c_2(stateSaver, registry, compositeKey, restored ?: init(), inputs)
                composer.B(remembered)
            }
            val holder = remembered as k0.c_2<Any?>
            var value: Any? = null
            // The holder's value is reused only when inputs equal its recorded inputs element by
            // element. Otherwise, or when that value is null, init() runs again.
            if (inputs.contentEquals(holder.e)) {
                value = holder.d
            }
            if (value == null) {
                value = init()
            }
            // Kotlin's or on Boolean does not short-circuit, so composer.l and composer.G run for
            // all six arguments on every call.
            val changedAny = composer.l(holder) or composer.l(stateSaver) or composer.l(registry) or
                    composer.G(compositeKey) or composer.l(value) or composer.l(inputs)
            var effect = composer.f()
            // A new effect is created when any argument changed or the slot still holds the
            // sentinel; otherwise the previous effect is passed to composer.J again.
            if (changedAny || effect == empty) {
                effect = k0.b_2(holder, stateSaver, registry, compositeKey, value, inputs)
                composer.B(effect)
            }
            O_2.a
            composer.J(effect as () -> Unit)
            // Returns the value itself, not the holder.
            return value
        }
    }
}
