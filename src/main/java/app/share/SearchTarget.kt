/*
 * Models what an opened share resolves to: a destination, a route still to be calculated, or a
 * text to search. Each subclass compares and hashes by its one wrapped value, so two instances
 * with equal contents are equal. Instances of different subclasses are never equal.
 */
package app.share

import com.zendanex.itraffic.entity.SharedRouteToBeCalculated
import com.zendanex.msgcommons.entity.Destination

sealed class SearchTarget {
    class DestinationTarget(val destination: Destination) : SearchTarget() {
        /**
         * True only for another DestinationTarget holding an equal destination, consistent with
         * hashCode using the same field.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DestinationTarget) return false
            if (destination != other.destination) return false
            return true
        }

        override fun hashCode(): Int {
            return destination.hashCode()
        }

        override fun toString(): String {
            return "DestinationObject(destination=$destination)"
        }
    }

    class RouteTarget(val route: SharedRouteToBeCalculated) : SearchTarget() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RouteTarget) return false

            if (route != other.route) return false

            return true
        }

        override fun hashCode(): Int {
            return route.hashCode()
        }

        override fun toString(): String {
            return "RouteObject(route=$route)"
        }
    }

    /**
     * Compared by exact text, so case or whitespace differences make targets unequal.
     */
    class SearchTermTarget(val searchText: String) : SearchTarget() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchTermTarget) return false

            if (searchText != other.searchText) return false

            return true
        }

        override fun hashCode(): Int {
            return searchText.hashCode()
        }

        override fun toString(): String {
            return "SearchTermObject(searchText=$searchText)"
        }
    }
}
