/*
 * Provides one shared EqualityChecker that compares g_2 values field by field and hashes them from
 * the same fields, while any other pair falls back to identity, then ordinary == and hashCode.
 * Callers reach it only through differ, since the implementing class is private.
 */
package app.config.compare

import j3.g_2

class ConfigDiffer {
    companion object {
        @JvmField
        val differ: EqualityChecker =
            DifferImpl()
    }

    private class DifferImpl : EqualityChecker {
        override fun areEqual(a: Any?, b: Any?): Boolean {
            // The same reference, including both null, is equal without reading fields.
            if (a === b) return true
            // Fields are compared only when both sides are g_2; a g_2 against anything else falls
            // through to a == b.
            if (a is g_2 && b is g_2) {
                return (
                    a.a == b.a
                        && a.b == b.b
                        && a.E == b.E
                        && a.e == b.e
                        && a.f == b.f
                        && a.g == b.g
                        && a.h == b.h
                        && a.l_2 == b.l_2
                        && a.n == b.n
                        && a.p == b.p
                        && a.q == b.q
                        && a.r == b.r
                        && a.s == b.s
                        && a.t == b.t
                        && a.u == b.u
                        && a.v == b.v
                        && a.B == b.B
                        && a.C == b.C
                        && a.i == b.i
                        && a.D == b.D
                )
            }
            return a == b
        }

        override fun hashCodeOf(i: Any?): Int {
            // Non-g_2 values hash as usual, with null giving 0, matching the == fallback in
            // areEqual.
            if (i !is g_2) return i?.hashCode() ?: 0
            // Fields are folded in with the usual 31-multiplier scheme, in the same order as areEqual
            var result = i.a.hashCode() * 31
            result = (i.b.hashCode() + result) * 31
            result = (result + (i.E?.hashCode() ?: 0)) * 31
            result = (result + (i.e?.hashCode() ?: 0)) * 31
            result = (result + (i.f?.hashCode() ?: 0)) * 31
            result = (i.g.hashCode() + result) * 31
            result = (result + (i.h?.hashCode() ?: 0)) * 31
            result = (result + i.l_2.hashCode()) * 31
            result = (i.n.hashCode() + result) * 31
            result = (result + i.p.hashCode()) * 31
            result = (result + i.q.hashCode()) * 31
            result = (result + i.r.hashCode()) * 31
            result = (result + i.s.hashCode()) * 31
            result = (i.t.hashCode() + result) * 31
            result = (i.u.hashCode() + result) * 31
            result = (i.v.hashCode() + result) * 31
            result = (i.B.hashCode() + result) * 31
            result = (i.C.hashCode() + result) * 31
            result = (i.i.hashCode() + result) * 31
            // The last field is added without a multiply, so a's hash ends up multiplied by 31
            // nineteen times; Int overflow wraps silently.
            return i.D.a.hashCode() + result
        }
    }
}
