/*
 * Turns indices into names using a string table and a qualified-name table. collectNameParts walks
 * a chain of records, prepending each record's string as a package or class part so that the
 * outermost part comes first. getQualifiedName joins the package parts with "/" and the class
 * parts with ".", and isLocalClassName reports whether a LOCAL part was found.
 */
package metadata

import Df.o_2
import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.h_2

class NameResolverImpl(
    val strings: h_2,
    val qualifiedNames: ProtoBuf.QualifiedNameTable
) : NameResolver {

    /**
     * Example: records PACKAGE "pkg", PACKAGE "sub", CLASS "Outer" and CLASS "Inner", each leading
     * to the one before, give "pkg/sub/Outer.Inner" from the index of "Inner". With no package
     * parts the result is just "Outer.Inner".
     */
    override fun getQualifiedName(index: Int): String {
        val nameParts = collectNameParts(index)
        val packageNames = nameParts.a
        val className = nameParts.b.joinToString(".")
        return if (packageNames.isEmpty()) {
            className
        } else {
            packageNames.joinToString("/") + "/" + className
        }
    }

    override fun getString(index: Int): String = strings.b[index]

    override fun isLocalClassName(index: Int): Boolean = collectNameParts(index).c

    fun collectNameParts(index: Int): o_2<List<String>, List<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var isLocal = false
        var id = index
        // Each step files the record's string by kind and moves on to the index that the record
        // gives. The chain must reach -1; a chain that leads back to an earlier record never ends.
        while (id != -1) {
            val record = qualifiedNames.b[id]
            val string = strings.b[record.d]

            when (record.e) {
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.CLASS -> classNames.addFirst(string)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.PACKAGE -> packageNames.addFirst(string)
                ProtoBuf.QualifiedNameTable.QualifiedName.Kind.LOCAL -> {
                    classNames.addFirst(string)
                    isLocal = true
                }
            }
            id = record.c
        }
        return o_2(packageNames, classNames, isLocal)
    }
}
