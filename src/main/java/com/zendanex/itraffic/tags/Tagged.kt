/*
 * Holds a tag id with an optional list of values, and @Keep preserves the class. Two instances are
 * equal only when they are the same exact class with equal ids and equal value lists.
 */
package com.zendanex.itraffic.tags

import androidx.annotation.Keep

@Keep
class Tagged(val tagId: String, var values: List<String>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (Tagged::class.java != other?.javaClass) {
            return false
        }
        val t = other as Tagged
        if (tagId != t.tagId) {
            return false
        }
        return if (values != t.values) {
            false
        } else true
    }

    /**
     * The hash uses tagId alone. This still agrees with equals, because equal objects always share
     * a tagId.
     */
    override fun hashCode(): Int {
        return tagId.hashCode()
    }

    override fun toString(): String {
        return "Tagged(" +
                "tag='" + tagId + '\''.toString() +
                ", values=" + values +
                ')'.toString()
    }
}
