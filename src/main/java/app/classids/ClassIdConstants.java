/*
 * Holds one shared qualified-name constant naming the java.lang.Class type.
 */
package app.classids;

public final class ClassIdConstants {
    public static final kotlin.reflect.jvm.internal.impl.name.FqName JAVA_LANG_CLASS = new kotlin.reflect.jvm.internal.impl.name.FqName("java.lang.Class");
}
