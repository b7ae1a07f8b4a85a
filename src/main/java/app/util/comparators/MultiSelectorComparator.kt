/*
 * Compares two values by applying each selector in order and returning the first non-zero result;
 * no selectors, or a tie on every selector, gives 0.
 */
package app.util.comparators

import app.descriptors.ComparisonUtils

class MultiSelectorComparator(val selectors: Array<(Any?) -> Comparable<*>?>) : Comparator<Any?> {

    public override fun compare(a: Any?, b: Any?): Int {
        var res: Int = 0

        for (selector in selectors) {
            res = ComparisonUtils.compare(
                    selector.invoke(a),
                    selector.invoke(b)
            )

            if (res != 0) break
        }

        return res
    }


}
