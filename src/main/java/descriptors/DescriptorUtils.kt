/*
 * Maps a Class to its JVM descriptor: void and the primitives become one letter, an array becomes
 * "[" before its component's descriptor, and any other class becomes "L", its name with slashes,
 * then ";".
 */
package descriptors

/** JVM type descriptors of classes, as used in method signatures. */
object DescriptorUtils {
    @JvmStatic
    fun descriptorOf(type: Class<*>): String = when {
        // Recurses once per dimension: int[][] gives "[[I", and String[] gives
        // "[Ljava/lang/String;".
        type.isArray -> "[" + descriptorOf(type.componentType!!)
        type == Void.TYPE -> "V"
        type == java.lang.Boolean.TYPE -> "Z"
        type == java.lang.Byte.TYPE -> "B"
        type == java.lang.Character.TYPE -> "C"
        type == java.lang.Short.TYPE -> "S"
        type == Integer.TYPE -> "I"
        // long is "J" because "L" already starts class descriptors.
        type == java.lang.Long.TYPE -> "J"
        type == java.lang.Float.TYPE -> "F"
        type == java.lang.Double.TYPE -> "D"
        else -> "L" + type.name.replace('.', '/') + ";"
    }
}
